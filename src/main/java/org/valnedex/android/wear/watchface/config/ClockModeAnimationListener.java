/*
 * Finishes a pick on the clock-mode screen once the tapped row's animation ends. The row's
 * position goes into the screen's preferences under KEY_CLOCK_MODE, and the screen reports
 * RESULT_OK and closes with a fade. For example, tapping row 1 stores 1, which the clock screen
 * then shows as "Mode: Digital".
 */
package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.view.animation.Animation;

class ClockModeAnimationListener implements Animation.AnimationListener {
	final ActivityConfigClockMode activity;
	final int position;

	ClockModeAnimationListener(final ActivityConfigClockMode activity,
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
		// The row's position is the stored value.
		this.activity.preferences.edit()
				.putInt("KEY_CLOCK_MODE", this.position)
				.apply();
		// The result is set before finish so that it goes back with the closing screen.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
		this.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
