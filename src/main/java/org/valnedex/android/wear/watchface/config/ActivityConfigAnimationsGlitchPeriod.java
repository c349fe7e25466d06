/*
 * Picker for the glitch period whose rows are WearConfig.PERIOD_LABELS. After the adapter is set,
 * the stored period is matched in PERIOD_VALUES, so that row alone gets the highlight color string
 * and is passed to listView.b. A tap plays the shared entry animation on the row's circle and
 * passes the row position to a GlitchPeriodListener. Pause and destroy each broadcast an APPCLOSED
 * intent with this package and class name.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

/**
 * Period picker listing PERIOD_LABELS. The stored value is looked up in PERIOD_VALUES but its
 * index is used on the labels, so both arrays must stay aligned.
 */
public class ActivityConfigAnimationsGlitchPeriod extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new GlitchPeriodListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_animations_glitch_period));

        adapter = new ColorListAdapter(this, null, WearConfig.PERIOD_LABELS);
        listView.setAdapter(adapter);

        // Highlight the currently selected period
        final int periodValue = preferences.getInt("KEY_ANIMATIONS_GLITCH_PERIOD ", WearConfig.PERIOD_VALUES[0]);
        for (int i = 0; i < WearConfig.PERIOD_VALUES.length; i++) {
            if (periodValue == WearConfig.PERIOD_VALUES[i]) {
                adapter.setColorValue(i, String.format("#%06X", 0x4F9FFF));
                adapter.c();
                listView.b(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Android calls onPause before onDestroy, so a screen that is finishing sends this same
        // broadcast twice.
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimationsGlitchPeriod.class.getName());
        sendBroadcast(i);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Intent i = new Intent();
        i.setAction("com.npi.wearminilauncher.APPCLOSED");
        i.putExtra("package", getPackageName());
        i.putExtra("activity", ActivityConfigAnimationsGlitchPeriod.class.getName());
        sendBroadcast(i);
        super.onPause();
    }
}
