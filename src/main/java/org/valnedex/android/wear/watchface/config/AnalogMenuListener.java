/*
 * Opens the needle-thickness screen for a result when the animation on row 0 of the analog clock
 * menu ends; other positions do nothing.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.view.animation.Animation;

class AnalogMenuListener implements Animation.AnimationListener {
	final ActivityConfigClockAnalog activity;
	final int position;

	AnalogMenuListener(final ActivityConfigClockAnalog activity,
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
			// Request code 4 comes back to this activity with the needle-thickness screen's
			// result.
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigClockNeedlesThickness.class),
							4);
			break;
		}
	}
}
