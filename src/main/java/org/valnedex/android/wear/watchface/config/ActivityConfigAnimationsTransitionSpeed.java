/*
 * Picker listing the five transition speeds, where the preference stores the chosen row index.
 * After the adapter is set, the row matching the stored speed, 1 ("Normal") when unset, gets the
 * highlight color string and is passed to listView.b. A tap sets a
 * TransitionSpeedAnimationListener carrying the row position on the shared entry animation, then
 * starts it on that row's circle.
 */
package org.valnedex.android.wear.watchface.config;

import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigAnimationsTransitionSpeed extends BaseConfigActivity implements ah {

    /**
     * Order defines the stored values: 0 is "Slow" and 4 is "Fastest".
     */
    public static final String[] speedLabels = {"Slow", "Normal", "Fast", "Faster", "Fastest"};

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new TransitionSpeedAnimationListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_animations_transition_speed_title));

        adapter = new ColorListAdapter(this, null, speedLabels);
        listView.setAdapter(adapter);

        // Highlight the currently selected speed
        final int speed = preferences.getInt("KEY_ANIMATIONS_TRANSITION_SPEED", 1);
        for (int i = 0; i < speedLabels.length; i++) {
            if (speed == i) {
                adapter.setColorValue(i, String.format("#%06X", 0x4F9FFF));
                adapter.c();
                listView.b(i);
                break;
            }
        }
    }
}
