/*
 * Settings screen with two toggle rows built from array_ambient_name: row 0 shows whether the
 * ambient ring is on (default on) and row 1 whether the ambient entry transition is on (default
 * off). Both labels are read from the inherited preferences only at creation. A tap plays the
 * shared entry animation on the row's circle and hands the row position to an
 * AmbientToggleListener. Each pause and destroy broadcasts an APPCLOSED intent naming this package
 * and class.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigAmbient extends BaseConfigActivity implements ah {

    /**
     * The cast throws ClassCastException unless the list supplies ColorItemViewHolder rows.
     * Setting the listener replaces any earlier one on the shared animation, so only the latest
     * tap's position is carried.
     */
    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new AmbientToggleListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_ambient_title));

        // The resource array needs at least two entries for the assignments below.
        String[] array = getResources().getStringArray(R.array.array_ambient_name);

        if (preferences.getBoolean("KEY_AMBIENT_DISPLAY_RING", true)) {
            array[0] = "Ring enabled";
        } else {
            array[0] = "Ring disabled";
        }

        if (preferences.getBoolean("KEY_ANIMATIONS_AMBIENT_ENTRY", false)) {
            array[1] = "Entry transition enabled";
        } else {
            array[1] = "Entry transition disabled";
        }

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAmbient.class.getName());
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Tell the launcher that this screen is no longer shown
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAmbient.class.getName());
        sendBroadcast(i);
        super.onPause();
    }
}
