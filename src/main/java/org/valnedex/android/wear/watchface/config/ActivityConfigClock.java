/*
 * Clock settings menu from array_clock_name whose row 0 shows the stored clock mode as a label
 * from ActivityConfigClockMode.modeLabels. A tap plays the shared entry animation on the row's
 * circle and gives the position to a ClockMenuListener. A result with request code 11 and
 * RESULT_OK rebuilds row 0 from preferences. Pause and destroy each broadcast an APPCLOSED intent
 * naming this package and class.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigClock extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new ClockMenuListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11 && resultCode == RESULT_OK) {

            // Mode is a modeLabels index, 0 ("Analog") when unset; for example, 2 gives "Mode:
            // Hybrid", and a value outside 0 to 3 keeps the old label.
            final int mode = preferences.getInt("KEY_CLOCK_MODE", 0);
            for (int i = 0; i < ActivityConfigClockMode.modeLabels.length; i++) {
                if (mode == i) {
                    adapter.setLabel(0, "Mode: " + ActivityConfigClockMode.modeLabels[i]);
                    adapter.c();
                    break;
                }
            }

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_clock_title));

        String[] array = getResources().getStringArray(R.array.array_clock_name);

        // This is the same lookup as onActivityResult, so both paths show the same text; the
        // resource array needs at least one entry.
        final int mode = preferences.getInt("KEY_CLOCK_MODE", 0);

        for (int i = 0; i < ActivityConfigClockMode.modeLabels.length; i++) {
            if (mode == i) {
                array[0] = "Mode: " + ActivityConfigClockMode.modeLabels[i];
                break;
            }
        }

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The extras carry this app's package name and this class's full name, so a receiver can
        // tell which screen closed.
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigClock.class.getName());
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigClock.class.getName());
        sendBroadcast(i);
        super.onPause();
    }
}
