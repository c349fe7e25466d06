/*
 * Handles the transition settings menu after a row's animation. Row 0 opens the transition-speed
 * picker under request code 12, and row 1 flips the oscillation preference and relabels the row.
 * Other positions do nothing.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.view.animation.Animation;

class TransitionMenuListener implements Animation.AnimationListener {
	final ActivityConfigAnimationsTransition activity;
	final int position;

	TransitionMenuListener(final ActivityConfigAnimationsTransition activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		switch (this.position) {
		case 0:
			// Request code 12 comes back to this activity with the speed picker's result.
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigAnimationsTransitionSpeed.class),
							12);
			break;
		case 1:
			// An unset key reads as true, so the first toggle stores false and shows "Oscillation
			// disabled". The write comes before the label and adapter.c().
			boolean value = activity.preferences.getBoolean("KEY_ANIMATIONS_TRANSITION_OSCILLATION", true) == false;
			this.activity.preferences
					.edit()
					.putBoolean("KEY_ANIMATIONS_TRANSITION_OSCILLATION", value)
					.apply();
			if (value) {
				this.activity.adapter.setLabel(this.position, "Oscillation enabled");
			} else {
				this.activity.adapter.setLabel(this.position, "Oscillation disabled");
			}
			this.activity.adapter.c();
			break;
		}
	}
}
