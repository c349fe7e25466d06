/*
 * Lists the entries of array_settings_name. When a row is tapped, it plays entryAnimation on the
 * row's circle with a MenuTransitionListener that receives the row's view holder.
 */
package org.valnedex.android.wear.watchface.config;

import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigMenu extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        ColorItemViewHolder holder =
                (ColorItemViewHolder) viewHolder;

        // The listener gets the holder itself rather than an index, as the colors screen also
        // does.
        entryAnimation.setAnimationListener(new MenuTransitionListener(this, viewHolder));
        holder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.setText(getString(R.string.config_menu_title));
        String labels[]=getResources().getStringArray(R.array.array_settings_name);
        adapter = new ColorListAdapter(this, null,labels);
        listView.setAdapter(adapter);

    }
}
