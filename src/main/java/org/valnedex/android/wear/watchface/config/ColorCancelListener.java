package org.valnedex.android.wear.watchface.config;

import android.view.animation.Animation;

class ColorCancelListener implements Animation.AnimationListener {
	final ColorPickCallback outer;

	ColorCancelListener(final ColorPickCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Nothing is stored and no result is set, so the caller sees RESULT_CANCELED.
		this.outer.activity.finish();
		this.outer.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
