/*
 * Flips the stored temperature unit once an animation ends and relabels the matching row in the
 * temperature config activity.
 */
package org.valnedex.android.wear.watchface.config;

import android.view.animation.Animation;

import org.valnedex.android.wear.watchface.hud.ThermalTemperatureReader;

class TemperatureToggleListener implements Animation.AnimationListener
{
    final ActivityConfigTemperature activity;
    final int option;

    TemperatureToggleListener(final ActivityConfigTemperature activity, final int option)
    {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onAnimationStart(final Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(final Animation animation)
    {
        // Only option 0 has a case, so any other option ends the animation with no change.
        switch (option)
        {
            case 0:
                // With no stored value, the unit defaults to true unless isUsLocale() returns
                // true, and a new value of true is labelled Celsius. Example: a default of true is
                // read, false is written, and the label becomes Fahrenheit.
                final boolean def = !ThermalTemperatureReader.isUsLocale();
                final boolean enabled = activity.preferences.getBoolean("KEY_TEMPERATURE_UNIT", def);

                activity.preferences.edit().putBoolean("KEY_TEMPERATURE_UNIT", !enabled).apply();

                if (!enabled)
                {
                    activity.adapter.setLabel(option, "Celsius");
                }
                else
                {
                    activity.adapter.setLabel(option, "Fahrenheit");
                }
                activity.adapter.c();
                break;
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation)
    {
    }
}
