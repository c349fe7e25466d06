package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.view.animation.Animation;

class GlitchPeriodListener implements Animation.AnimationListener {
	final ActivityConfigAnimationsGlitchPeriod activity;
	final int position;

	GlitchPeriodListener(final ActivityConfigAnimationsGlitchPeriod activity,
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
		// position must index WearConfig.PERIOD_VALUES. The stored int is the array entry, not
		// the position.
		activity.preferences
				.edit()
				.putInt("KEY_ANIMATIONS_GLITCH_PERIOD ",
						WearConfig.PERIOD_VALUES[this.position]).apply();
		// Returns RESULT_OK and fades out instead of using the default exit animation.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
		this.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
