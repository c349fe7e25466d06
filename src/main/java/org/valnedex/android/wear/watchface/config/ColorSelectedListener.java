/*
 * Stores a picked colour once the picker's squash animation ends, then closes the colour screen
 * with RESULT_OK and a fade.
 */
package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.view.animation.Animation;

class ColorSelectedListener implements Animation.AnimationListener {
	final ColorPickCallback callback;
	final int color;

	ColorSelectedListener(final ColorPickCallback callback, final int color) {
		this.callback = callback;
		this.color = color;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// target 1 writes the colour to the key named by keyColorFG, and any other target writes
		// it to keyColorBG. Both names are fields of the activity, so one listener serves every
		// colour row.
		if (this.callback.activity.target == 1) {
			this.callback.activity.preferences
					.edit()
					.putInt(this.callback.activity.keyColorFG, this.color)
					.apply();
		} else {
			this.callback.activity.preferences
					.edit()
					.putInt(this.callback.activity.keyColorBG, this.color)
					.apply();
		}
		this.callback.activity.setResult(Activity.RESULT_OK);
		this.callback.activity.finish();
		this.callback.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
