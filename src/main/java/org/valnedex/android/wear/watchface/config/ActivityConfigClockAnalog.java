/*
 * Analog clock settings menu from array_clock_analog_name, with row 0 replaced by the stored
 * needle thickness, 4 when unset, shown on two lines as "Needles thickness\n4 px". A tap plays the
 * shared entry animation on the row's circle and gives the position to an AnalogMenuListener. A
 * result with request code 4 and RESULT_OK reloads the thickness and rebuilds row 0.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigClockAnalog extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new AnalogMenuListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // This replaces the inherited preferences field with the private "preferences" file
            // from the app context, so later reads on this screen use that instance.
            preferences = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
            final String needlesLabel = "Needles thickness\n" + preferences.getInt("KEY_CLOCK_NEEDLES_THICKNESS", 4) + " px";

            adapter.setLabel(0, needlesLabel);
            adapter.c();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_clock_analog_title));

        String[] array = getResources().getStringArray(R.array.array_clock_analog_name);

        final String needlesLabel = "Needles thickness\n" + preferences.getInt("KEY_CLOCK_NEEDLES_THICKNESS", 4) + " px";
        array[0] = needlesLabel;

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);
    }
}
