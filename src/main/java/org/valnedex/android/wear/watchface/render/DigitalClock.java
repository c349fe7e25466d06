/*
 * Draws the digital time, an optional AM/PM label and a two-digit seconds counter, centred and
 * turned about the screen centre. init reads the colour, format, colon and rotation settings and
 * builds the three text paints, and onPreferenceChanged keeps those fields in step. draw reads the
 * time and the change flags from CustomCanvasWatchFaceService. The formatted time and period
 * strings are cached in static fields and rebuilt only when the service reports a new minute or a
 * requested update; other frames redraw the cached text.
 */
package org.valnedex.android.wear.watchface.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.CustomCanvasWatchFaceService;

public class DigitalClock {
	/**
	 * Cached between frames; it stays empty until draw first sees minuteChanged or
	 * updateRequested.
	 */
	public static String timeText = "";

	public static String periodText = "";

	/* text paints */
	public static Paint timePaint;

	public static Paint secondsPaint;

	public static Paint periodPaint;

	/* clock properties */
	public static int color;

	public static int format;

	public static boolean colonsEnabled;

	public static int rotation;

	public static void init() {
		SharedPreferences prefs = App.getAppContext()
				.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		color = prefs.getInt("KEY_COLOR_CLOCK_DIGITAL", Color.CYAN);
		// format 0 selects the 24-hour layout; any other value selects the 12-hour layout with a
		// period label.
		format = prefs.getInt("KEY_CLOCK_FORMAT", 0);
		colonsEnabled = prefs.getBoolean("KEY_CLOCK_COLONS_ENABLED", true);
		// rotation is in degrees and is passed straight to Canvas.rotate.
		rotation = prefs.getInt("KEY_CLOCK_ROTATE", 0);

		// Paint colours are not set here; they come from applyColor or a colour preference change.
		timePaint = new Paint();
		timePaint.setTextSize(42f);
		timePaint.setAntiAlias(true);
		timePaint.setTypeface(Typeface.create("sans-serif-condensed-light", Typeface.BOLD));
		timePaint.setSubpixelText(true);

		periodPaint = new Paint();
		periodPaint.setTextSize(16f);
		periodPaint.setAntiAlias(true);
		periodPaint.setSubpixelText(true);

		secondsPaint = new Paint();
		secondsPaint.setTextSize(16f);
		secondsPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
		secondsPaint.setAntiAlias(true);
		secondsPaint.setSubpixelText(true);
	}

	/**
	 * Event handler for preferences changed. It will trigger a reload of the
	 * color and clock settings if necessary.
	 */
	public static void onPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// key must be non-null. A new colour goes straight onto all three paints, without the HSV
		// mix that applyColor applies.
		if (key.equals("KEY_COLOR_CLOCK_DIGITAL")) {
			color = sharedPreferences.getInt(key, Color.CYAN);
			periodPaint.setColor(color);
			secondsPaint.setColor(color);
			timePaint.setColor(color);
		} else if (key.equals("KEY_CLOCK_FORMAT")) {
			format = sharedPreferences.getInt(key, 0);
		} else if (key.equals("KEY_CLOCK_COLONS_ENABLED")) {
			colonsEnabled = sharedPreferences.getBoolean(key, true);
		} else if (key.equals("KEY_CLOCK_ROTATE")) {
			rotation = sharedPreferences.getInt(key, 0);
		}
	}

	public static void draw(Canvas canvas) {
		// The whole clock turns by rotation degrees about the centre.
		canvas.save();
		canvas.rotate(rotation, CustomCanvasWatchFaceService.centerX, CustomCanvasWatchFaceService.centerY);
		// 24-hour text uses %H (00..23) and is re-formatted only on a new minute or a requested
		// update.
		if (format == 0) {
			if (CustomCanvasWatchFaceService.minuteChanged || CustomCanvasWatchFaceService.updateRequested) {
				if (colonsEnabled) {
					timeText = CustomCanvasWatchFaceService.time
							.format("%H\ua789%M");
				} else {
					timeText = CustomCanvasWatchFaceService.time.format("%H %M");
				}
			}
		} else {
			if (CustomCanvasWatchFaceService.minuteChanged || CustomCanvasWatchFaceService.updateRequested) {
				if (CustomCanvasWatchFaceService.hourChanged || CustomCanvasWatchFaceService.updateRequested) {
					// The period label is recomputed only when the hour changes. Hours 0..11 give
					// AM and 12..23 give PM.
					if (CustomCanvasWatchFaceService.time.hour < 1)
						periodText = "AM";
					else if (CustomCanvasWatchFaceService.time.hour >= 1
							&& CustomCanvasWatchFaceService.time.hour < 12)
						periodText = "AM";
					else
						periodText = "PM";
				}
				if (colonsEnabled) {
					timeText = CustomCanvasWatchFaceService.time
							.format("%I\ua789%M");
				} else {
					timeText = CustomCanvasWatchFaceService.time.format("%I %M");
				}
			}
			// The label sits 32 px above centre, shifted left by half of a measured width to
			// centre it.
			canvas.drawText(periodText, CustomCanvasWatchFaceService.centerX
					- (secondsPaint.measureText(periodText) * 0.5f),
					CustomCanvasWatchFaceService.centerY - 32, periodPaint);
		}

		// The time baseline is 14 px below centre and the seconds 40 px below, each centred by
		// subtracting half the text width.
		canvas.drawText(timeText, CustomCanvasWatchFaceService.centerX
				- (timePaint.measureText(timeText) * 0.5f),
				CustomCanvasWatchFaceService.centerY + 14, timePaint);
		if (CustomCanvasWatchFaceService.showSecond && CustomCanvasWatchFaceService.alpha > 0) {
			String secondsText = "";
			// Seconds below 10 get a leading zero, so 7 becomes 07.
			if (CustomCanvasWatchFaceService.time.second < 10)
				secondsText = "0" + CustomCanvasWatchFaceService.time.second;
			else
				secondsText = CustomCanvasWatchFaceService.time.second + "";
			canvas.drawText(secondsText, CustomCanvasWatchFaceService.centerX
					- (secondsPaint.measureText(secondsText) * 0.5f),
					CustomCanvasWatchFaceService.centerY + 32 + 8, secondsPaint);
		}
		// restore undoes the rotation so later drawing on the canvas is not turned.
		canvas.restore();

	}

	public static void setAntiAlias(boolean enabled) {
		timePaint.setAntiAlias(enabled);
		secondsPaint.setAntiAlias(enabled);
		periodPaint.setAntiAlias(enabled);
	}

	/* Apply the HSV-adjusted clock color to all text paints. */
	public static void applyColor() {
		// This is the same HSV mix as the clock hands: saturation is scaled by scaleIn and value
		// is lifted toward 1 by scaleOut. One result is shared by all three paints.
		Color.colorToHSV(color, CustomCanvasWatchFaceService.hsvSource);
		CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
		CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1]
				* CustomCanvasWatchFaceService.scaleIn;
		CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2]
				+ ((1.0f - CustomCanvasWatchFaceService.hsvSource[2]) * CustomCanvasWatchFaceService.scaleOut);
		int darkerColor = Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget);
		timePaint.setColor(darkerColor);
		secondsPaint.setColor(darkerColor);
		periodPaint.setColor(darkerColor);
	}

	/**
	 * Replaces the condensed light typeface from init with the default or default bold face; only
	 * the time text changes.
	 */
	public static void setRegularFont(boolean regular) {
		Typeface type = regular ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;
		timePaint.setTypeface(type);
	}

	/**
	 * Only the seconds text fades, and draw skips it at alpha 0.
	 */
	public static void setAlpha() {
		secondsPaint.setAlpha(CustomCanvasWatchFaceService.alpha);
	}
}
