/*
 * Transition settings menu from array_animations_transition_name: row 0 shows the stored speed as
 * a label from ActivityConfigAnimationsTransitionSpeed.speedLabels, and row 1 shows whether
 * oscillation is on (default on). A tap plays the shared entry animation on the row's circle and
 * gives the position to a TransitionMenuListener. A result with request code 12 and RESULT_OK
 * rebuilds only row 0 from preferences.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigAnimationsTransition extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {
        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new TransitionMenuListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Speed is stored as an index into speedLabels, 1 when unset, so the default reads "Speed:
        // Normal"; an index outside 0 to 4 leaves row 0 as it was.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            final int speed = preferences.getInt("KEY_ANIMATIONS_TRANSITION_SPEED", 1);
            for (int i = 0; i < ActivityConfigAnimationsTransitionSpeed.speedLabels.length; i++) {
                if (speed == i) {
                    adapter.setLabel(0, "Speed: " + ActivityConfigAnimationsTransitionSpeed.speedLabels[i]);
                    adapter.c();
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_animations_transition_title));

        String[] array = getResources().getStringArray(R.array.array_animations_transition_name);

        final int speed = preferences.getInt("KEY_ANIMATIONS_TRANSITION_SPEED", 1);
        for (int i = 0; i < ActivityConfigAnimationsTransitionSpeed.speedLabels.length; i++) {
            if (speed == i) {
                array[0] = "Speed: " + ActivityConfigAnimationsTransitionSpeed.speedLabels[i];
                break;
            }
        }

        // The resource array needs at least two entries for these assignments.
        if (preferences.getBoolean("KEY_ANIMATIONS_TRANSITION_OSCILLATION", true)) {
            array[1] = "Oscillation enabled";
        } else {
            array[1] = "Oscillation disabled";
        }

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);
    }
}
