/*
 * Handles a finished row animation on the digital clock screen. Row 0 swaps the stored clock
 * format between 0 and 1, row 1 flips whether colons are shown, and row 2 opens the rotation
 * screen. Each toggle updates its row label and calls adapter.c().
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.view.animation.Animation;

class DigitalToggleListener implements Animation.AnimationListener {
	final ActivityConfigClockDigital activity;
	final int position;

	DigitalToggleListener(final ActivityConfigClockDigital activity,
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
		int value = 0;
		switch (this.position) {
		case 0:
			value = this.activity.preferences.getInt(
					"KEY_CLOCK_FORMAT", 0);
			// A stored 0 becomes 1 with the label "12-hour", and any other value becomes 0 with
			// "24-hour", so an out-of-range int also goes back to 0.
			if (value == 0) {
				value = 1;
				this.activity.adapter.setLabel(this.position, "12-hour");
			} else {
				value = 0;
				this.activity.adapter.setLabel(this.position, "24-hour");
			}
			// Unlike the colon toggle, the label and adapter.c() come before the preference write
			// here.
			this.activity.adapter.c();
			this.activity.preferences.edit()
					.putInt("KEY_CLOCK_FORMAT", value).apply();
			break;
		case 1:
			// The flipped boolean is carried as 1 or 0 in the shared int. An unset key reads as
			// true, so the first toggle stores false and shows "Colon disabled".
			value = this.activity.preferences.getBoolean(
					"KEY_CLOCK_COLONS_ENABLED", true) == false ? 1 : 0;
			this.activity.preferences
					.edit()
					.putBoolean("KEY_CLOCK_COLONS_ENABLED",
							value != 0).apply();
			if (value != 0) {
				this.activity.adapter.setLabel(this.position, "Colon enabled");
			} else {
				this.activity.adapter.setLabel(this.position, "Colon disabled");
			}
			this.activity.adapter.c();
			break;
		case 2:
			// The rotate screen's result comes back under request code 5.
			this.activity.startActivityForResult(new Intent(this.activity,
					ActivityConfigClockRotate.class),
					5);
			break;
		}
	}
}
