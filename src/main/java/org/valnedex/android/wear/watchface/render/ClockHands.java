/*
 * Draws the analogue hour, minute and second hands from shared static state. init must run first,
 * with centerX already set, because it sizes the hands from it and builds the four paints from
 * stored preferences. Each frame, draw reads the time, the centre and the animation values
 * (fullyOpaque, scaleOut, scaleIn, alpha) from CustomCanvasWatchFaceService and strokes the hands
 * with those paints. The other methods change the same paints in place, so a preference change, an
 * anti-alias toggle, a colour fade or a thickness switch shows on the next draw without rebuilding
 * anything.
 */
package org.valnedex.android.wear.watchface.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.CustomCanvasWatchFaceService;

public class ClockHands {
  /**
   * One full turn in radians, used to turn scaleOut (0..1) into extra hand rotation.
   */
  public static final float TWO_PI = (float) Math.toRadians(360.0);

  public static int defaultColor = Color.RED;

  /* hand lengths, computed, will be relative to screen size */
  public static float secondLength;

  public static float minuteLength;

  public static float hourLength;

  /* hand paints */
  public static Paint hourPaint;

  public static Paint minutePaint;

  public static Paint secondPaint;

  public static Paint centerPaint;

  /* hands properties */
  public static int needleThickness;

  public static int hourColor;

  public static int minuteColor;

  public static int secondColor;

  public static void init() {
    // Each length is centerX minus a fraction of it, so all three scale with the screen: with
    // centerX 200 the second hand is 150, the minute hand about 109.1 and the hour hand about 66.7
    // pixels long.
    secondLength = CustomCanvasWatchFaceService.centerX - (CustomCanvasWatchFaceService.centerX / 4f);
    minuteLength = CustomCanvasWatchFaceService.centerX - (CustomCanvasWatchFaceService.centerX / 2.2f);
    hourLength = CustomCanvasWatchFaceService.centerX - (CustomCanvasWatchFaceService.centerX / 1.5f);

    // Missing keys fall back to a thickness of 4 and light grey, white and red hands;
    // onPreferenceChanged uses the same defaults, so both paths agree.
    SharedPreferences prefs = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    needleThickness = prefs.getInt("KEY_CLOCK_NEEDLES_THICKNESS", 4);
    hourColor = prefs.getInt("KEY_COLOR_CLOCK_HOUR", Color.LTGRAY);
    minuteColor = prefs.getInt("KEY_COLOR_CLOCK_MINUTE", Color.WHITE);
    secondColor = prefs.getInt("KEY_COLOR_CLOCK_SECOND", Color.RED);

    hourPaint = new Paint();
    hourPaint.setColor(hourColor);
    hourPaint.setStyle(Paint.Style.STROKE);
    hourPaint.setStrokeWidth(needleThickness);
    hourPaint.setAntiAlias(true);
    hourPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
    hourPaint.setStrokeCap(Paint.Cap.ROUND);

    minutePaint = new Paint();
    minutePaint.setColor(minuteColor);
    minutePaint.setStyle(Paint.Style.STROKE);
    minutePaint.setStrokeWidth(needleThickness);
    minutePaint.setAntiAlias(true);
    minutePaint.setShadowLayer(1f, 0f, 0f, Color.BLACK);
    minutePaint.setStrokeCap(Paint.Cap.ROUND);

    secondPaint = new Paint();
    secondPaint.setColor(secondColor);
    secondPaint.setStyle(Paint.Style.STROKE);
    // The second hand is stroked at half the needle thickness, for example 2 px for the default of
    // 4; every place that sets the thickness keeps this ratio.
    secondPaint.setStrokeWidth(needleThickness / 2f);
    secondPaint.setAntiAlias(true);
    secondPaint.setShadowLayer(1.5f, 0f, 0f, Color.BLACK);
    secondPaint.setStrokeCap(Paint.Cap.ROUND);

    centerPaint = new Paint();
    centerPaint.setAntiAlias(true);
    // centerPaint both fills the hub circle and strokes the short tail behind the hour hand, so it
    // uses FILL_AND_STROKE at the needle width.
    centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    centerPaint.setStrokeWidth(needleThickness);
    centerPaint.setColor(Color.DKGRAY);
  }

  /**
   * Event handler for preferences changed. It will trigger a reload of the colors, needles
   * thickness if necessary.
   */
  public static void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // key must be non-null because equals is called on it, and unlisted keys are ignored. A colour
    // set here is the raw stored colour and stays on the paint until applyColors next overwrites
    // it.
    if (key.equals("KEY_CLOCK_NEEDLES_THICKNESS")) {
      needleThickness = sharedPreferences.getInt(key, 4);
      hourPaint.setStrokeWidth(needleThickness);
      minutePaint.setStrokeWidth(needleThickness);
      secondPaint.setStrokeWidth(needleThickness / 2f);
      centerPaint.setStrokeWidth(needleThickness);
    } else if (key.equals("KEY_COLOR_CLOCK_HOUR")) {
      hourColor = sharedPreferences.getInt(key, Color.LTGRAY);
      hourPaint.setColor(hourColor);
    } else if (key.equals("KEY_COLOR_CLOCK_MINUTE")) {
      minuteColor = sharedPreferences.getInt(key, Color.WHITE);
      minutePaint.setColor(minuteColor);
    } else if (key.equals("KEY_COLOR_CLOCK_SECOND")) {
      secondColor = sharedPreferences.getInt(key, Color.RED);
      secondPaint.setColor(secondColor);
    }
  }

  public static void draw(Canvas canvas) {
    /* compute angles and drawn a line for each needle, using their color */
    float minRot = CustomCanvasWatchFaceService.time.minute / 30f * (float) Math.PI;
    // Angles run clockwise from twelve o'clock in radians: 15 minutes gives 15/30*π = π/2,
    // pointing right. The hour angle adds the minute fraction, so 3:30 gives 3.5/6*π, about 105
    // degrees; hours 12..23 land one full turn further and point the same way.
    float hrRot =
        ((CustomCanvasWatchFaceService.time.hour + (CustomCanvasWatchFaceService.time.minute / 60f)) / 6f) * (float) Math.PI;
    float hrLength, hrY;
    
    
    // During the intro the hour hand gets scaleOut extra turns forward. Progress 0 and 1
    // both add a whole number of turns, so the hand ends where the time puts it.
    if (CustomCanvasWatchFaceService.fullyOpaque) {
      // sin gives the x offset and -cos the y offset because canvas y grows downward: at angle 0
      // the tip is at (0, -hourLength), straight up.
      hrLength = (float) Math.sin(hrRot) * hourLength;
      hrY = (float) -Math.cos(hrRot) * hourLength;
    } else {
      hrLength = (float) Math.sin(hrRot + (CustomCanvasWatchFaceService.scaleOut * TWO_PI)) * hourLength;
      hrY = (float) -Math.cos(hrRot + (CustomCanvasWatchFaceService.scaleOut * TWO_PI)) * hourLength;
    }
    canvas.drawLine(CustomCanvasWatchFaceService.centerX, CustomCanvasWatchFaceService.centerY, CustomCanvasWatchFaceService.centerX + hrLength, CustomCanvasWatchFaceService.centerY + hrY,
        hourPaint);

    // The second hand is skipped entirely while it is hidden or its alpha is 0.
    if (CustomCanvasWatchFaceService.showSecond && CustomCanvasWatchFaceService.alpha > 0) {
      // Milliseconds are folded in so the hand sweeps smoothly: 15.5 s gives 15.5/30*π.
      float secRot = (CustomCanvasWatchFaceService.time.second + CustomCanvasWatchFaceService.millisecond / 1000f) / 30f * (float) Math.PI;

      float secLength;
      if (CustomCanvasWatchFaceService.fullyOpaque) {
        secLength = (float) Math.sin(secRot) * secondLength;
        // The seconds hand alone is shortened by scaleIn.
        secLength *= CustomCanvasWatchFaceService.scaleIn;
        // From here secRot holds the y offset of the tip, not an angle.
        secRot = (float) -Math.cos(secRot) * secondLength;
        secRot *= CustomCanvasWatchFaceService.scaleIn;
      } else {
        // During the intro the second hand gets two extra turns per unit of scaleOut, twice the
        // hour hand's rate.
        secLength =
            (float) Math.sin(secRot + (2 * (CustomCanvasWatchFaceService.scaleOut * TWO_PI))) * secondLength;
        secLength *= CustomCanvasWatchFaceService.scaleIn;
        secRot =
            (float) -Math.cos(secRot + (2 * (CustomCanvasWatchFaceService.scaleOut * TWO_PI))) * secondLength;
        secRot *= CustomCanvasWatchFaceService.scaleIn;
      }
      canvas.drawLine(CustomCanvasWatchFaceService.centerX, CustomCanvasWatchFaceService.centerY, CustomCanvasWatchFaceService.centerX + secLength, CustomCanvasWatchFaceService.centerY + secRot,
          secondPaint);
    }

    // A short tail of 1/4.5 of the hour hand's offset is drawn on the opposite side of the centre,
    // then a hub circle of radius 6 px over the hour and second hands.
    canvas.drawLine(CustomCanvasWatchFaceService.centerX - (hrLength / 4.5f), CustomCanvasWatchFaceService.centerY - (hrY / 4.5f), CustomCanvasWatchFaceService.centerX, CustomCanvasWatchFaceService.centerY,
        centerPaint);

    canvas.drawCircle(CustomCanvasWatchFaceService.centerX, CustomCanvasWatchFaceService.centerY, 6f, centerPaint);

    float minLength, minY;
    if (CustomCanvasWatchFaceService.fullyOpaque) {
      minLength = (float) Math.sin(minRot) * minuteLength;
      minY = (float) -Math.cos(minRot) * minuteLength;
    } else {
      // During the intro the minute hand turns backward by scaleOut turns, against the hour and
      // second hands.
      minLength = (float) Math.sin(minRot - (CustomCanvasWatchFaceService.scaleOut * TWO_PI)) * minuteLength;
      minY = (float) -Math.cos(minRot - (CustomCanvasWatchFaceService.scaleOut * TWO_PI)) * minuteLength;
    }

    // The minute hand starts a quarter of its length behind the centre and is drawn last, so it
    // lies over the hub and the other hands.
    canvas.drawLine(CustomCanvasWatchFaceService.centerX - minLength / 4f, CustomCanvasWatchFaceService.centerY - minY / 4f, CustomCanvasWatchFaceService.centerX + minLength, CustomCanvasWatchFaceService.centerY + minY,
        minutePaint);
  }

  /**
   * Toggles smoothing on all four paints at once; it takes effect on the next draw.
   */
  public static void setAntiAlias(boolean enabled) {
    hourPaint.setAntiAlias(enabled);
    minutePaint.setAntiAlias(enabled);
    secondPaint.setAntiAlias(enabled);
    centerPaint.setAntiAlias(enabled);
  }

  /**
   * Saturation is scaled by scaleIn, and value is lifted toward 1 by scaleOut: V 0.6 at
   * progress 0.5 becomes 0.8. Only the paints change; the stored colours stay as read from
   * preferences. The shared hsv arrays make this single-threaded only.
   */
  public static void applyColors() {
    // Hue is kept. With scaleIn 0 all colour drains to grey, and with scaleOut 1 the value reaches
    // full brightness.
    Color.colorToHSV(hourColor, CustomCanvasWatchFaceService.hsvSource);
    CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
    CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * CustomCanvasWatchFaceService.scaleIn;
    CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] + (1.0f - CustomCanvasWatchFaceService.hsvSource[2]) * CustomCanvasWatchFaceService.scaleOut;
    hourPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));

    Color.colorToHSV(minuteColor, CustomCanvasWatchFaceService.hsvSource);
    CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
    CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * CustomCanvasWatchFaceService.scaleIn;
    CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] + (1.0f - CustomCanvasWatchFaceService.hsvSource[2]) * CustomCanvasWatchFaceService.scaleOut;
    minutePaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));

    Color.colorToHSV(secondColor, CustomCanvasWatchFaceService.hsvSource);
    CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
    CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * CustomCanvasWatchFaceService.scaleIn;
    CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] + (1.0f - CustomCanvasWatchFaceService.hsvSource[2]) * CustomCanvasWatchFaceService.scaleOut;
    secondPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
  }

  /**
   * Only the second hand fades; the hour and minute paints keep their alpha.
   */
  public static void setAlpha() {
    secondPaint.setAlpha(CustomCanvasWatchFaceService.alpha);
  }

  /**
   * Thin mode forces a 2 px stroke, 1 px for the second hand. Otherwise the stored preference is
   * read again (default 4), so leaving thin mode restores the chosen thickness.
   */
  public static void setThickness(boolean thinStroke) {
    if (thinStroke)
      needleThickness  = 2;
    else
      needleThickness = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("KEY_CLOCK_NEEDLES_THICKNESS", 4);
    hourPaint.setStrokeWidth(needleThickness);
    minutePaint.setStrokeWidth(needleThickness);
    secondPaint.setStrokeWidth(needleThickness / 2f);
    centerPaint.setStrokeWidth(needleThickness);
  }
}
