/*
 * Draws a glitch overlay of random blocks, vertical streaks, scan lines and sweeping bars, all
 * timed by the current millisecond within the second. It also builds a jittered perspective
 * matrix. init must run first: it reads the enabled, period and tremor settings, creates the
 * matrix and the three paints from the shared Palette, and records the bitmap corners. jitter then
 * fills dstPoints with randomly displaced corners and maps srcPoints onto them.
 */
package org.valnedex.android.wear.watchface.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.valnedex.android.wear.watchface.config.WearConfig;
import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.CustomCanvasWatchFaceService;
import org.valnedex.android.wear.watchface.hud.Palette;

/**
 * A class for a glitch effect.
 */
public class GlitchEffect {
    /**
     * Four bitmap corners as x,y pairs in the order top-left, top-right, bottom-left,
     * bottom-right. They are sized at init, so a change of bitmap size needs init again.
     */
    public static float srcPoints[];

    /**
     * Same corner order as srcPoints; jitter overwrites all eight values on each call.
     */
    public static float dstPoints[];

    /* matrix used to transform the image */
    public static Matrix matrix;

    /* various paints used */
    public static Paint linePaint;

    public static Paint fillPaint;

    public static Paint blackPaint;

    /* current status of the effect */
    public static boolean enabled;

    /* period of the effect */
    public static int period;

    /**
     * Scale for jitter: each corner moves up to 16 px per unit of tremor.
     */
    public static int tremor;

    public static void init() {
        matrix = new Matrix();

        /* retrieve options from the preferences */
        SharedPreferences prefs = App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Defaults are enabled, the first entry of WearConfig.PERIOD_VALUES and tremor 1;
        // onPreferenceChanged reads the same keys with the same defaults.
        enabled = prefs.getBoolean("KEY_ANIMATIONS_GLITCH", true);
        period = prefs.getInt("KEY_ANIMATIONS_GLITCH_PERIOD ", WearConfig.PERIOD_VALUES[0]);
        tremor = prefs.getInt("KEY_ANIMATIONS_GLITCH_TREMOR ", 1);

        /* Paint used to draw lines for effect */
        linePaint = new Paint();
        linePaint.setColor(Palette.tertiaryColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(Palette.alertColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        /* Paint used to draw black lines for effect */
        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.STROKE);
        blackPaint.setStrokeWidth(1.5f);
        blackPaint.setAntiAlias(true);

        srcPoints =
                new float[] {0, 0, CustomCanvasWatchFaceService.bitmapWidth, 0, 0, CustomCanvasWatchFaceService.bitmapHeight, CustomCanvasWatchFaceService.bitmapWidth, CustomCanvasWatchFaceService.bitmapHeight};
        // dstPoints starts equal to srcPoints, and matrix stays identity until the first jitter
        // call.
        dstPoints =
                new float[] {0, 0, CustomCanvasWatchFaceService.bitmapWidth, 0, 0, CustomCanvasWatchFaceService.bitmapHeight, CustomCanvasWatchFaceService.bitmapWidth, CustomCanvasWatchFaceService.bitmapHeight};
    }

    /**
     * Randomly move canvas.
     */
    public static void jitter(float w, float h) {
        // Each corner moves only outward by a random 0..16*tremor px: top-left goes up and left,
        // bottom-right down and right. The quad therefore always contains the w by h rectangle.
        dstPoints[0] = 0 - (float) Math.random() * 16f * tremor;
        dstPoints[1] = 0 - (float) Math.random() * 16f * tremor;
        dstPoints[2] = (float) Math.random() * 16f * tremor + w;
        dstPoints[3] = 0 - (float) Math.random() * 16f * tremor;
        dstPoints[4] = 0 - (float) Math.random() * 16f * tremor;
        dstPoints[5] = (float) Math.random() * 16f * tremor + h;
        dstPoints[6] = (float) Math.random() * 16f * tremor + w;
        dstPoints[7] = (float) Math.random() * 16f * tremor + h;

        // Maps the four source corners onto the jittered ones, giving a perspective warp of up to
        // 16*tremor px at each corner.
        matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
    }

    public static void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // key must be non-null. For KEY_COLOR_FG the current Palette colours are read again into
        // the line and fill paints, and draw resets their alpha each frame.
        if (key.equals("KEY_ANIMATIONS_GLITCH")) {
            enabled = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_ANIMATIONS_GLITCH_PERIOD ")) {
            period = sharedPreferences.getInt(key, WearConfig.PERIOD_VALUES[0]);
        } else if (key.equals("KEY_ANIMATIONS_GLITCH_TREMOR ")) {
            tremor = sharedPreferences.getInt(key, 1);
        } else if (key.equals("KEY_COLOR_FG")) {
        	linePaint.setColor(Palette.tertiaryColor);
            fillPaint.setColor(Palette.alertColor);
        }
    }

    /**
     * Draw the glitch effect: on even milliseconds a random filled rectangle and two random
     * vertical lines, then fading scan lines and horizontal bars moving over the screen.
     */
    public static void draw(Canvas canvas) {
        // Alpha falls linearly over the second with integer division: 255 at 0 ms, 128 at 500 ms
        // and 1 at 999 ms.
        int alpha = 255 - ((CustomCanvasWatchFaceService.millisecond * 255) / 1000);
        fillPaint.setAlpha(alpha);
        // The random block and streaks are drawn only on even millisecond values.
        if (CustomCanvasWatchFaceService.millisecond % 2 == 0) {
            // The rectangle's left and top are random over the whole bitmap, but its right and
            // bottom only range up to centerX and centerY.
            canvas.drawRect(
                    (float) (Math.random() * CustomCanvasWatchFaceService.bitmapWidth),
                    (float) (Math.random() * CustomCanvasWatchFaceService.bitmapHeight),
                    (float) (Math.random() * CustomCanvasWatchFaceService.centerX),
                    (float) (Math.random() * CustomCanvasWatchFaceService.centerY), fillPaint);
            // Each streak runs from top to bottom between two random x positions, first a black
            // one and then one in the palette colour.
            canvas.drawLine((float) (Math.random() * CustomCanvasWatchFaceService.bitmapWidth), 0,
                    (float) (Math.random() * CustomCanvasWatchFaceService.bitmapWidth), CustomCanvasWatchFaceService.bitmapHeight, blackPaint);
            canvas.drawLine((float) (Math.random() * CustomCanvasWatchFaceService.bitmapWidth), 0,
                    (float) (Math.random() * CustomCanvasWatchFaceService.bitmapWidth), CustomCanvasWatchFaceService.bitmapHeight, linePaint);
        }
        
        // draw scroll lines
        blackPaint.setAlpha(alpha);
        // Scan lines fall on rows 1, 5, 9 and so on. Each right end drops by millisecond*0.01 px,
        // nearly 10 px late in the second, so the lines tilt as the second passes.
        for (int y = 0; y < CustomCanvasWatchFaceService.bitmapHeight; y++) {
            if (y % 4 == 1) {
                canvas.drawLine(0, y, CustomCanvasWatchFaceService.bitmapWidth, y + (CustomCanvasWatchFaceService.millisecond * 0.01f), blackPaint);
            }
        }
        // draw flash bar
        linePaint.setAlpha(255 - ((CustomCanvasWatchFaceService.millisecond * 127) / 1000));
        // The flash bar moves down the screen once per second and reaches half the height at 500
        // ms, while its alpha falls from 255 to about 129.
        float y = CustomCanvasWatchFaceService.millisecond * CustomCanvasWatchFaceService.bitmapHeight / 1000;
        canvas.drawLine(0, y, CustomCanvasWatchFaceService.bitmapWidth, y, linePaint);
        // A half-second cycle with v falling from bitmapHeight toward 0. At height 400 and cycle
        // 250, v is 200 and the lines fall at 300, 400 and 500, so any beyond the screen are not
        // seen.
        long cycle = CustomCanvasWatchFaceService.millisecond % 500;
        float v = CustomCanvasWatchFaceService.bitmapHeight - cycle * CustomCanvasWatchFaceService.bitmapHeight / 500L;
        canvas.drawLine(0, v * 1.5f, CustomCanvasWatchFaceService.bitmapWidth, v * 1.5f, linePaint);
        canvas.drawLine(0, v * 2, CustomCanvasWatchFaceService.bitmapWidth, v * 2, linePaint);
        canvas.drawLine(0, v * 2.5f, CustomCanvasWatchFaceService.bitmapWidth, v * 2.5f, linePaint);
    }

    /**
     * Toggles smoothing on all three paints; it takes effect on the next draw.
     */
    public static void setAntiAlias(boolean enabled) {
        blackPaint.setAntiAlias(enabled);
        fillPaint.setAntiAlias(enabled);
        linePaint.setAntiAlias(enabled);
    }
}
