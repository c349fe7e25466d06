/*
 * Glitch effect menu from array_animations_glitch_name: row 0 shows whether the effect is on
 * (default on), row 1 shows the stored period and row 2 the stored tremor level. A tap plays the
 * shared entry animation on the row's circle and gives the row position to a GlitchMenuListener.
 * Results for request codes 1 and 2 with RESULT_OK rebuild rows 1 and 2 from preferences. Row 0 is
 * only set here at creation.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.ah;
import android.support.wearable.view.ao;

import org.valnedex.android.wear.watchface.hud.R;

public class ActivityConfigAnimationsGlitch extends BaseConfigActivity implements ah {

    @Override
    public void a(ao viewHolder) {

        final ColorItemViewHolder colorViewHolder = (ColorItemViewHolder) viewHolder;
        final int position = viewHolder.d();

        entryAnimation.setAnimationListener(new GlitchMenuListener(this, position));
        colorViewHolder.a.findViewById(R.id.circle).startAnimation(entryAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                final int periodValue = preferences.getInt("KEY_ANIMATIONS_GLITCH_PERIOD ", WearConfig.PERIOD_VALUES[0]);
                // A stored period that is not in PERIOD_VALUES leaves row 1 unchanged.
                for (int i = 0; i < WearConfig.PERIOD_VALUES.length; i++) {
                    if (periodValue == WearConfig.PERIOD_VALUES[i]) {
                        adapter.setLabel(1, "Period: " + WearConfig.PERIOD_LABELS[i]);
                        adapter.c();
                        break;
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The stored tremor is an index into tremorLabels, 1 ("Low") when unset; a value
                // outside 0 to 4 leaves row 2 unchanged.
                final int tremorValue = preferences.getInt("KEY_ANIMATIONS_GLITCH_TREMOR ", 1);
                for (int i = 0; i < ActivityConfigAnimationsGlitchTremor.tremorLabels.length; i++) {
                    if (tremorValue == i) {
                        adapter.setLabel(2, "Tremor: " + ActivityConfigAnimationsGlitchTremor.tremorLabels[i]);
                        adapter.c();
                        break;
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        header.setText(getString(R.string.config_animations_glitch_title));

        // The resource array needs at least three entries for the rows set below.
        String[] array = getResources().getStringArray(R.array.array_animations_glitch_name);

        if (preferences.getBoolean("KEY_ANIMATIONS_GLITCH", true)) {
            array[0] = "Effect enabled";
        } else {
            array[0] = "Effect disabled";
        }

        // The period label is found by the index of the stored value in PERIOD_VALUES, which
        // defaults to its first entry. PERIOD_VALUES and PERIOD_LABELS must therefore stay
        // aligned, and an unmatched value keeps the resource text in row 1.
        final int periodValue = preferences.getInt("KEY_ANIMATIONS_GLITCH_PERIOD ", WearConfig.PERIOD_VALUES[0]);
        for (int i = 0; i < WearConfig.PERIOD_VALUES.length; i++) {
            if (periodValue == WearConfig.PERIOD_VALUES[i]) {
                array[1] = "Period: " + WearConfig.PERIOD_LABELS[i];
                break;
            }
        }

        // Tremor levels are stored as positions in tremorLabels; for example, 3 gives "Tremor:
        // High".
        final int tremorValue = preferences.getInt("KEY_ANIMATIONS_GLITCH_TREMOR ", 1);
        for (int i = 0; i < ActivityConfigAnimationsGlitchTremor.tremorLabels.length; i++) {
            if (tremorValue == i) {
                array[2] = "Tremor: " + ActivityConfigAnimationsGlitchTremor.tremorLabels[i];
                break;
            }
        }

        adapter = new ColorListAdapter(this, null, array);
        listView.setAdapter(adapter);
    }
}
