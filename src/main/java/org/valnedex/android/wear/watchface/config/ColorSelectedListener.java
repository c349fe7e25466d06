package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.view.animation.Animation;

class ColorSelectedListener implements Animation.AnimationListener {
	final ColorPickCallback outer;
	final int color;

	ColorSelectedListener(final ColorPickCallback outer, final int color) {
		this.outer = outer;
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
		// target 1 writes the picked colour under keyColorFG, and any other target writes
		// keyColorBG. The picker's int is stored unchanged.
		if (this.outer.activity.target == 1) {
			this.outer.activity.preferences
					.edit()
					.putInt(this.outer.activity.keyColorFG, this.color)
					.apply();
		} else {
			this.outer.activity.preferences
					.edit()
					.putInt(this.outer.activity.keyColorBG, this.color)
					.apply();
		}
		// Returns RESULT_OK, then a fade replaces the default exit animation.
		this.outer.activity.setResult(Activity.RESULT_OK);
		this.outer.activity.finish();
		this.outer.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
