/*
 * Acts on the glitch settings menu once a row's animation ends. Row 0 flips the glitch effect
 * preference and relabels the row, while rows 1 and 2 open the period and tremor pickers for a
 * result. Other positions do nothing.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.view.animation.Animation;

class GlitchMenuListener implements Animation.AnimationListener {
	final ActivityConfigAnimationsGlitch activity;
	final int position;

	GlitchMenuListener(final ActivityConfigAnimationsGlitch activity,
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
			// An unset key reads as true, so the first toggle stores false and shows "Effect
			// disabled".
			boolean value = activity.preferences.getBoolean("KEY_ANIMATIONS_GLITCH", true) == false;
			this.activity.preferences.edit()
					.putBoolean("KEY_ANIMATIONS_GLITCH", value)
					.apply();
			if (value) {
				this.activity.adapter.setLabel(this.position, "Effect enabled");
			} else {
				this.activity.adapter.setLabel(this.position, "Effect disabled");
			}
			this.activity.adapter.c();
			break;
		case 1:
			// Request codes 1 and 2 tell the period and tremor results apart when they come back
			// to this activity.
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigAnimationsGlitchPeriod.class),
							1);
			break;
		case 2:
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigAnimationsGlitchTremor.class),
							2);
			break;
		}
	}
}
