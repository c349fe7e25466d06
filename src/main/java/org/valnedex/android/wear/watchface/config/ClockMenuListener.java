/*
 * Dispatches a finished row animation in the clock menu: position 0 opens the clock-mode screen
 * for a result, 1 the analog settings and 2 the digital settings. Other positions do nothing.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.view.animation.Animation;

class ClockMenuListener implements Animation.AnimationListener {
	final ActivityConfigClock activity;
	final int position;

	ClockMenuListener(final ActivityConfigClock activity, final int position) {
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
			// Request code 11 comes back with the mode screen's result; the analog and digital
			// screens are started plainly, with no result.
			this.activity.startActivityForResult(new Intent(this.activity,
					ActivityConfigClockMode.class),
					11);
			break;
		case 1:
			this.activity.startActivity(new Intent(this.activity,
					ActivityConfigClockAnalog.class));
			break;
		case 2:
			this.activity.startActivity(new Intent(this.activity,
					ActivityConfigClockDigital.class));
			break;
		}
	}
}
