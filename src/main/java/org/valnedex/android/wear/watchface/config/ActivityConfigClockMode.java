/*
 * Picker listing the four clock modes, where the preference stores the chosen row index. After the
 * adapter is set, the row matching the stored mode, 0 ("Analog") when unset, gets the highlight
 * color string and is passed to listView.b. A tap sets a ClockModeAnimationListener with the row
 * position on the shared entry animation and starts it on the row's circle. Pause and destroy each
 * broadcast an APPCLOSED intent.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigClockMode extends BaseConfigActivity implements ah {

    /**
     * Public so the clock menu can label its mode row; the order fixes what each stored index
     * means, for example 3 is "None".
     */
    public static final String[] modeLabels = {"Analog", "Digital", "Hybrid", "None"};

    @Override
    public void a(ao viewHolder) {
        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new ClockModeAnimationListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_clock_mode_title));

        adapter = new ColorListAdapter(this, null, modeLabels);
        listView.setAdapter(adapter);

        // Highlight the currently selected clock mode
        final int mode = preferences.getInt("KEY_CLOCK_MODE", 0);
        for (int i = 0; i < modeLabels.length; i++) {
            if (mode == i) {
                // The format "#%06X" pads the number to six uppercase hex digits after '#', so
                // setColorValue is given a hex string rather than an int.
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
        i.putExtra("activity", ActivityConfigClockMode.class.getName());
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigClockMode.class.getName());
        sendBroadcast(i);
        super.onPause();
    }
}
