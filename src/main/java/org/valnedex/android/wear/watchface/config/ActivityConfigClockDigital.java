/*
 * Digital clock settings menu from array_clock_digital_name: row 0 shows the hour format (stored 0
 * means 24-hour, anything else 12-hour), row 1 whether colons are on (default on) and row 2 the
 * stored rotation. A tap plays the shared entry animation on the row's circle and gives the
 * position to a DigitalToggleListener. A result with request code 5 and RESULT_OK rebuilds only
 * row 2.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigClockDigital extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new DigitalToggleListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // Rereads the private "preferences" file from the app context and keeps it in the
            // inherited field for later reads.
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            final int grades = preferences.getInt("KEY_CLOCK_ROTATE", 0);
            // Only positive angles get an explicit plus: 15 gives "Rotate +15°", -10 gives "Rotate
            // -10°" through the integer's own sign, and 0 gives "Rotate 0°".
            String rotateLabel = "Rotate ";
            if (grades > 0) {
                rotateLabel += "+";
            }
            rotateLabel += grades + "\u00b0";

            adapter.setLabel(2, rotateLabel);
            adapter.c();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_clock_digital_title));

        String[] array = getResources().getStringArray(R.array.array_clock_digital_name);

        final int format = preferences.getInt("KEY_CLOCK_FORMAT", 0);

        if (format == 0) {
            array[0] = "24-hour";
        } else {
            array[0] = "12-hour";
        }

        if (preferences.getBoolean("KEY_CLOCK_COLONS_ENABLED", true)) {
            array[1] = "Colons enabled";
        } else {
            array[1] = "Colons disabled";
        }

        // Row 2 shows the stored rotation in the same form as onActivityResult.
        final int grades = preferences.getInt("KEY_CLOCK_ROTATE", 0);
        array[2] = "Rotate " + (grades > 0 ? "+" : "") + grades + "\u00b0";

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);
    }
}
