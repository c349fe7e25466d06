/*
 * Flips one of nine display preferences when the animation on the matching row ends, then relabels
 * that row and calls adapter.c(). Each position from 0 to 8 pairs one boolean key with an
 * "enabled" and a "disabled" label, and other positions change nothing. The new value is the
 * stored value negated, written with apply() before the label is set, so the label matches what
 * was just saved.
 */
package org.valnedex.android.wear.watchface.config;

import android.view.animation.Animation;

class DisplayToggleListener implements Animation.AnimationListener {
	final ActivityConfigDisplay display;
	final int position;

	DisplayToggleListener(final ActivityConfigDisplay display,
			final int position) {
		this.display = display;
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
		boolean value = false;
		// position is fixed when the listener is built, so each row's animation carries its own
		// listener.
		switch (this.position) {
		case 0:
			// Battery, memory, disk, temperature, day and second, at positions 0 to 5, default to
			// true, so their first toggle turns them off.
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_BATTERY", true) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_BATTERY", value)
					.apply();
			// The label is chosen from the new value, not the old one.
			if (value) {
				this.display.adapter
						.setLabel(this.position, "Battery enabled");
			} else {
				this.display.adapter.setLabel(this.position,
						"Battery disabled");
			}
			// adapter.c() is called only after setLabel has changed the label array.
			this.display.adapter.c();
			break;
		case 1:
			// For example, if memory is stored as false, negation gives true, which is saved and
			// shown as "Memory enabled".
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_MEMORY", true) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_MEMORY", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position, "Memory enabled");
			} else {
				this.display.adapter.setLabel(this.position, "Memory disabled");
			}
			this.display.adapter.c();
			break;
		case 2:
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_DISK", true) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_DISK", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position, "Disk enabled");
			} else {
				this.display.adapter.setLabel(this.position, "Disk disabled");
			}
			this.display.adapter.c();
			break;
		case 3:
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_TEMPERATURE", true) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_TEMPERATURE", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position,
						"Temperature enabled");
			} else {
				this.display.adapter.setLabel(this.position,
						"Temperature disabled");
			}
			this.display.adapter.c();
			break;
		case 4:
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_DAY", true) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_DAY", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position,
						"Day enabled");
			} else {
				this.display.adapter.setLabel(this.position,
						"Day disabled");
			}
			this.display.adapter.c();
			break;
		case 5:
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_SECOND", true) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_SECOND", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position,
						"Second enabled");
			} else {
				this.display.adapter.setLabel(this.position,
						"Second disabled");
			}
			this.display.adapter.c();
			break;
		case 6:
			// Border and cosmetic, at positions 6 and 7, default to false, so their first toggle
			// turns them on.
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_BORDER", false) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_BORDER", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position,
						"Border enabled");
			} else {
				this.display.adapter.setLabel(this.position,
						"Border disabled");
			}
			this.display.adapter.c();
			break;
		case 7:
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_COSMETIC", false) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_COSMETIC", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position,
						"Cosmetic enabled");
			} else {
				this.display.adapter.setLabel(this.position,
						"Cosmetic disabled");
			}
			this.display.adapter.c();
			break;
		case 8:
			// Gradient uses a default of true, like the first six rows.
			value = this.display.preferences.getBoolean(
					"KEY_DISPLAY_GRADIENT", true) == false;
			this.display.preferences
					.edit()
					.putBoolean("KEY_DISPLAY_GRADIENT", value)
					.apply();
			if (value) {
				this.display.adapter.setLabel(this.position,
						"Gradient enabled");
			} else {
				this.display.adapter.setLabel(this.position,
						"Gradient disabled");
			}
			this.display.adapter.c();
			break;
		}
	}
}
