/*
 * Routes a finished row animation in the animations menu to a sub-screen: position 0 opens the
 * glitch settings, 1 the transition settings and 2 the frame-rate picker. Any other position does
 * nothing.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.view.animation.Animation;

class AnimationsMenuListener implements Animation.AnimationListener {
	final ActivityConfigAnimations activity;
	final int position;

	AnimationsMenuListener(final ActivityConfigAnimations activity,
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
			this.activity.startActivity(new Intent(this.activity,
					ActivityConfigAnimationsGlitch.class));
			break;
		case 1:
			this.activity.startActivity(new Intent(this.activity,
					ActivityConfigAnimationsTransition.class));
			break;
		case 2:
			// Only the frame-rate screen is started for a result, so its outcome returns here with
			// request code 10; the other two screens return nothing.
			this.activity.startActivityForResult(new Intent(this.activity,
					ActivityConfigAnimationsFPS.class),
					10);
			break;
		}
	}
}
