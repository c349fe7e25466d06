/*
 * Runs when an animation on an ambient settings row ends, flips the boolean preference tied to
 * that row, and relabels the row through the activity's adapter. The row position is fixed when
 * the listener is built. Positions 0 and 1 each map to one key, and any other position does
 * nothing. The preference is written before the label changes, and adapter.c() is called after it.
 */
package org.valnedex.android.wear.watchface.config;

import android.view.animation.Animation;

class AmbientToggleListener implements Animation.AnimationListener {
	final ActivityConfigAmbient activity;
	final int position;

	AmbientToggleListener(final ActivityConfigAmbient activity,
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
			// An unset key reads as true, so the first toggle stores false and shows "Ring
			// disabled".
			boolean value = activity.preferences.getBoolean(
					"KEY_AMBIENT_DISPLAY_RING", true) == false;
			this.activity.preferences.edit()
					.putBoolean("KEY_AMBIENT_DISPLAY_RING", value)
					.apply();
			if (value) {
				this.activity.adapter.setLabel(this.position, "Ring enabled");
			} else {
				this.activity.adapter.setLabel(this.position, "Ring disabled");
			}
			this.activity.adapter.c();
			break;
		case 1:
			// This key defaults to false, so the first toggle stores true and shows "Entry
			// transition enabled".
			value = this.activity.preferences.getBoolean(
					"KEY_ANIMATIONS_AMBIENT_ENTRY", false) == false;
			this.activity.preferences
					.edit()
					.putBoolean("KEY_ANIMATIONS_AMBIENT_ENTRY", value)
					.apply();
			if (value) {
				this.activity.adapter.setLabel(this.position,
						"Entry transition enabled");
			} else {
				this.activity.adapter.setLabel(this.position,
						"Entry transition disabled");
			}
			this.activity.adapter.c();
			break;
		}
	}
}
