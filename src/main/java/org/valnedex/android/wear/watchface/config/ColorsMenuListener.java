/*
 * Acts on the colour menu once a row's animation ends, choosing by holder.d(). Values 0 to 6 open
 * ActivityConfigColor for one colour key and pass the key to edit, a companion key, default
 * colours and a target flag. The value 7 randomises all seven colour keys, and any other value,
 * negatives included, resets them. Those two branches write the preferences first, then copy each
 * new value into the adapter's swatch strings at indices 0 to 6 and call adapter.c(). The swatch
 * strings drop the alpha byte, while the stored ints keep it.
 */
package org.valnedex.android.wear.watchface.config;

import android.content.Intent;
import android.graphics.Color;
import android.support.wearable.view.ao;
import android.view.animation.Animation;

class ColorsMenuListener implements Animation.AnimationListener {
	final ActivityConfigColors activity;
	final ao holder;

	ColorsMenuListener(final ActivityConfigColors activity,
			final ao holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		this.activity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
		// holder.d() is read again in each else-if. Values 0 and 1 both pass KEY_COLOR_FG and
		// KEY_COLOR_BG and differ only in target, 1 or 0, which ColorSelectedListener uses to
		// decide which of the two keys receives the picked colour.
		if (this.holder.d() == 0) {
			// Color.CYAN is 0xFF00FFFF, the opaque form of the #00FFFF swatch set on reset.
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigColor.class)
							.putExtra("keyColorFG","KEY_COLOR_FG")
							.putExtra("keyColorBG","KEY_COLOR_BG")
							.putExtra("colorDefaultFG", Color.CYAN)
							.putExtra("colorDefaultBG", Color.BLACK)
							.putExtra("target", 1),
									30);
		} else if (this.holder.d() == 1) {
			// target 0 makes the picked colour land in KEY_COLOR_BG; request code 31 comes back
			// with the result.
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigColor.class)
							.putExtra("keyColorFG","KEY_COLOR_FG")
							.putExtra("keyColorBG","KEY_COLOR_BG")
							.putExtra("colorDefaultFG", Color.CYAN)
							.putExtra("colorDefaultBG", Color.BLACK)
							.putExtra("target", 0),
									31);
		} else if (this.holder.d() == 2) {
			// Here the pair is shifted: the edited key is KEY_COLOR_TEXT, KEY_COLOR_FG fills the
			// companion slot, and the defaults are black text on white.
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigColor.class)
							.putExtra("keyColorFG","KEY_COLOR_TEXT")
							.putExtra("keyColorBG","KEY_COLOR_FG")
							.putExtra("colorDefaultFG", Color.BLACK)
							.putExtra("colorDefaultBG", Color.WHITE)
							.putExtra("target", 1),
									32);
		} else if (this.holder.d() == 3) {
			// Rows 3 to 6 share one pattern: the clock colour key as keyColorFG, KEY_COLOR_BG as
			// the companion, target 1, and request codes 33 to 36 that follow the row value.
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigColor.class)
							.putExtra("keyColorFG","KEY_COLOR_CLOCK_HOUR")
							.putExtra("keyColorBG","KEY_COLOR_BG")
							.putExtra("colorDefaultFG",
									Color.LTGRAY)
							.putExtra("colorDefaultBG",
									Color.BLACK)
							.putExtra("target", 1),
									33);
		} else if (this.holder.d() == 4) {
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigColor.class)
							.putExtra("keyColorFG","KEY_COLOR_CLOCK_MINUTE")
							.putExtra("keyColorBG","KEY_COLOR_BG")
							.putExtra("colorDefaultFG",
									Color.WHITE)
							.putExtra("colorDefaultBG",
									Color.BLACK)
							.putExtra("target", 1),
									34);
		} else if (this.holder.d() == 5) {
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigColor.class)
							.putExtra("keyColorFG","KEY_COLOR_CLOCK_SECOND")
							.putExtra("keyColorBG","KEY_COLOR_BG")
							.putExtra("colorDefaultFG",
									Color.RED)
							.putExtra("colorDefaultBG",
									Color.BLACK)
							.putExtra("target", 1),
									35);
		} else if (this.holder.d() == 6) {
			this.activity
					.startActivityForResult(new Intent(this.activity,
							ActivityConfigColor.class)
							.putExtra("keyColorFG","KEY_COLOR_CLOCK_DIGITAL")
							.putExtra("keyColorBG","KEY_COLOR_BG")
							.putExtra("colorDefaultFG",
									Color.CYAN)
							.putExtra("colorDefaultBG",
									Color.BLACK)
							.putExtra("target", 1),
									36);
		}		else if (this.holder.d() == 7) {
			final int SIZE = 0xFFFFFF;
			// Each RGB part lies between 0 and 0xFFFFFE, since Math.random() stays below 1; the
			// alpha byte makes each colour opaque.
			int newFGColor = 0xFF000000 | (int) (Math.random() * SIZE);
			int newBGColor = 0xFF000000 | (int) (Math.random() * SIZE);
			int newTextColor = 0xFF000000 | (int) (Math.random() * SIZE);
			int newHoursColor = 0xFF000000 | (int) (Math.random() * SIZE);
			int newMinutesColor = 0xFF000000 | (int) (Math.random() * SIZE);
			int newSecondsColor = 0xFF000000 | (int) (Math.random() * SIZE);
			int newDigitalColor = 0xFF000000 | (int) (Math.random() * SIZE);
			// All seven keys go through one editor, so a single apply() saves them together.
			this.activity.preferences
					.edit()
					.putInt("KEY_COLOR_FG",
							newFGColor)
					.putInt("KEY_COLOR_BG",
							newBGColor)
					.putInt("KEY_COLOR_TEXT",
							newTextColor)
					.putInt("KEY_COLOR_CLOCK_HOUR",
							newHoursColor)
					.putInt("KEY_COLOR_CLOCK_MINUTE",
							newMinutesColor)
					.putInt("KEY_COLOR_CLOCK_SECOND",
							newSecondsColor)
					.putInt("KEY_COLOR_CLOCK_DIGITAL",
							newDigitalColor)
					.apply();
			// Swatch indices 0 to 6 follow the key order written above, which is also the order of
			// menu rows 0 to 6. Masking drops the alpha byte, so for example 0xFF12AB34 becomes
			// "#12AB34".
			this.activity.adapter.setColorValue(0,
					String.format("#%06X", 0xFFFFFF & newFGColor));
			this.activity.adapter.setColorValue(1,
					String.format("#%06X", 0xFFFFFF & newBGColor));
			this.activity.adapter.setColorValue(2,
					String.format("#%06X", 0xFFFFFF & newTextColor));
			this.activity.adapter.setColorValue(3,
					String.format("#%06X", 0xFFFFFF & newHoursColor));
			this.activity.adapter.setColorValue(4,
					String.format("#%06X", 0xFFFFFF & newMinutesColor));
			this.activity.adapter.setColorValue(5,
					String.format("#%06X", 0xFFFFFF & newSecondsColor));
			this.activity.adapter.setColorValue(6,
					String.format("#%06X", 0xFFFFFF & newDigitalColor));
			// adapter.c() is called once, after all seven swatches have changed, as in the reset
			// branch.
			this.activity.adapter.c();
		} else {
			// The reset values match the colorDefault extras above, and each is opaque ARGB, e.g.
			// Color.LTGRAY is 0xFFCCCCCC.
			this.activity.preferences
					.edit()
					.putInt("KEY_COLOR_FG",
							Color.CYAN)
					.putInt("KEY_COLOR_BG",
							Color.BLACK)
					.putInt("KEY_COLOR_TEXT",
							Color.BLACK)
					.putInt("KEY_COLOR_CLOCK_HOUR",
							Color.LTGRAY)
					.putInt("KEY_COLOR_CLOCK_MINUTE",
							Color.WHITE)
					.putInt("KEY_COLOR_CLOCK_SECOND",
							Color.RED)
					.putInt("KEY_COLOR_CLOCK_DIGITAL",
							Color.CYAN)
					.apply();
			// Each swatch is the low 24 bits of the value just stored, e.g. Color.RED & 0xFFFFFF is
			// 0xFF0000.
			this.activity.adapter.setColorValue(0,
					String.format("#%06X", 0x00FFFF));
			this.activity.adapter.setColorValue(1,
					String.format("#%06X", 0x000000));
			this.activity.adapter.setColorValue(2,
					String.format("#%06X", 0x000000));
			this.activity.adapter.setColorValue(3,
					String.format("#%06X", 0xCCCCCC));
			this.activity.adapter.setColorValue(4,
					String.format("#%06X", 0xFFFFFF));
			this.activity.adapter.setColorValue(5,
					String.format("#%06X", 0xFF0000));
			this.activity.adapter.setColorValue(6,
					String.format("#%06X", 0x00FFFF));
			this.activity.adapter.c();
		}
	}
}
