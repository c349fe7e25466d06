/*
 * Answers the colour picker's two callbacks by playing an animation on the picker view and leaving
 * the work to a listener that runs when it ends. a() fades out with ColorCancelListener, and
 * a(int) squashes with a ColorSelectedListener that carries the colour.
 */
package org.valnedex.android.wear.watchface.config;

class ColorPickCallback implements com.chiralcode.colorpicker.a {
	final ActivityConfigColor activity;

	ColorPickCallback(final ActivityConfigColor activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		this.activity.fadeOutAnimation
				.setAnimationListener(new ColorCancelListener(this));
		this.activity.colorPicker
				.startAnimation(this.activity.fadeOutAnimation);
	}

	@Override
	public void a(final int color) {
		this.activity.squashAnimation
				.setAnimationListener(new ColorSelectedListener(this, color));
		this.activity.colorPicker
				.startAnimation(this.activity.squashAnimation);
	}
}
