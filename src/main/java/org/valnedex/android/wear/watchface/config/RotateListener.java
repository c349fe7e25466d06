/*
 * Saves the chosen clock rotation when a row's animation ends, then closes the screen with
 * RESULT_OK and a fade.
 */
package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.view.animation.Animation;

class RotateListener implements Animation.AnimationListener {
	final ActivityConfigClockRotate activity;
	final int position;

	RotateListener(final ActivityConfigClockRotate activity,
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
		// The angle is (6 - position) * 15, so row 0 stores 90, row 6 stores 0 and row 8 stores
		// -30; any row past 6 gives a negative value.
		this.activity.preferences.edit()
				.putInt("KEY_CLOCK_ROTATE", ((6 - this.position) * 15))
				.apply();
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
		this.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
