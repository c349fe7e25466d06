/*
 * Finishes a pick on the needles-thickness screen once the tapped row's animation ends. The row's
 * position goes into the screen's preferences under KEY_CLOCK_NEEDLES_THICKNESS, and the screen
 * reports RESULT_OK and closes with a fade. For example, tapping row 6 stores 6, which the analog
 * screen labels "6 px", and row 7 reaches the face as a thickness of 7.
 */
package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.view.animation.Animation;

class NeedlesThicknessAnimationListener implements Animation.AnimationListener {
	final ActivityConfigClockNeedlesThickness activity;
	final int position;

	NeedlesThicknessAnimationListener(final ActivityConfigClockNeedlesThickness activity,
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
				.putInt("KEY_CLOCK_NEEDLES_THICKNESS", this.position)
				.apply();
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
		this.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
