/*
 * Picker for the glitch tremor level that lists the five tremorLabels; the stored preference is
 * the chosen row index, not a separate value. After the adapter is set, the row whose index equals
 * the stored level, 1 ("Low") when unset, gets the highlight color string and is passed to
 * listView.b. A tap plays the shared entry animation on the row's circle and passes the position
 * to a GlitchTremorAnimationListener.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigAnimationsGlitchTremor extends BaseConfigActivity implements ah {

    /**
     * Public so the glitch menu can turn a stored level into its label; reordering entries changes
     * what every stored level means.
     */
    public static final String[] tremorLabels = {"None", "Low", "Medium", "High", "Highest"};

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new GlitchTremorAnimationListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_animations_glitch_tremor));

        adapter = new ColorListAdapter(this, null, tremorLabels);
        listView.setAdapter(adapter);

        // Highlight the currently selected tremor level
        final int tremorValue = preferences.getInt("KEY_ANIMATIONS_GLITCH_TREMOR ", 1);
        // A stored level outside 0 to 4 highlights no row.
        for (int i = 0; i < tremorLabels.length; i++) {
            if (tremorValue == i) {
                adapter.setColorValue(i, String.format("#%06X", 0x4F9FFF));
                adapter.c();
                listView.b(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimationsGlitchTremor.class.getName());
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimationsGlitchTremor.class.getName());
        sendBroadcast(i);
        super.onPause();
    }
}
