/*
 * Closes the colour screen without a choice once its cancel animation ends. It finishes the
 * activity held by the callback with a fade and leaves the stored colour as it was, so the swatch
 * in the colours list does not change.
 */
package org.valnedex.android.wear.watchface.config;

import android.view.animation.Animation;

class ColorCancelListener implements Animation.AnimationListener {
	final ColorPickCallback callback;

	ColorCancelListener(final ColorPickCallback callback) {
		this.callback = callback;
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
		this.callback.activity.finish();
		this.callback.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
