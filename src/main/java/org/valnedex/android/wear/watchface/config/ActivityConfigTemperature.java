/*
 * Shows temperature options from array_temperature_name and replaces the first label with the unit
 * in force. A tap plays entryAnimation on the row's circle with a TemperatureToggleListener that
 * holds the value from d().
 */
package org.valnedex.android.wear.watchface.config;

import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;
import org.valnedex.android.wear.watchface.hud.ThermalTemperatureReader;

public class ActivityConfigTemperature extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        ColorItemViewHolder holder =
                (ColorItemViewHolder) viewHolder;

        int position = viewHolder.d();
        entryAnimation.setAnimationListener(new TemperatureToggleListener(this, position));
        holder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.setText(getString(R.string.config_temperature_title));
        String labels[]=getResources().getStringArray(R.array.array_temperature_name);
        // True means Celsius. When the key is unset, the default follows
        // ThermalTemperatureReader.isUsLocale(), so a US locale starts on Fahrenheit and any other
        // locale on Celsius.
        if (preferences.getBoolean("KEY_TEMPERATURE_UNIT", !ThermalTemperatureReader.isUsLocale()  )) {


            labels[0]="Celsius";
        }
        else

        {
            labels[0]="Fahrenheit";
        }
        adapter = new ColorListAdapter(this, null,labels);
        listView.setAdapter(adapter);

    }
}
