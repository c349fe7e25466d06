package org.valnedex.android.wear.watchface.config;

import android.app.Activity;
import android.view.animation.Animation;

import org.valnedex.android.wear.watchface.hud.RenderThread;

class FpsSelectListener implements Animation.AnimationListener {
	final ActivityConfigAnimationsFPS activity;
	final int position;

	FpsSelectListener(final ActivityConfigAnimationsFPS activity,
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
		// position must index WearConfig.FPS_VALUES. The value is applied to the render
		// thread at once and is also persisted.
		final int value = WearConfig.FPS_VALUES[position];
		RenderThread.setTargetFps(value);
		activity.preferences
				.edit()
				.putInt("KEY_ANIMATIONS_FPS",
						value).apply();
		// overridePendingTransition comes after finish, so the fade replaces the default exit
		// animation.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
		this.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
