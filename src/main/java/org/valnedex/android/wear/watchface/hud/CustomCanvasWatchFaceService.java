package org.valnedex.android.wear.watchface.hud;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Environment;
import android.os.StatFs;
import android.service.wallpaper.WallpaperService;

import java.text.DecimalFormat;

/**
 * Holds the drawing state shared by every engine as static fields, so all instances see one
 * palette and one set of paints.
 */
public class CustomCanvasWatchFaceService extends WatchFaceState
{
    public static Paint primaryPaint;
    public static Paint primaryDarkPaint;
    public static Path dialPath;
    public static Path hourHandPath;
    public static Path minuteHandPath;
    public static Path secondHandPath;
    public static Path batteryArcPath;
    public static Paint alertPaint;
    public static Paint tertiaryPaint;
    public static int dialIndex;

    public static boolean showSeconds;
    public static boolean showDate;
    public static boolean showBattery;
    public static boolean showMemory;
    public static boolean showStorage;
    public static boolean showTemperature;
    public static boolean showCpu;
    public static boolean showDialArcs;
    public static boolean gradientEnabled;
    public static boolean showOrbit;
    public static boolean showStars;
    public static boolean showSubDial;
    public static Path shapePath;
    public static RectF batteryBounds;
    public static RectF memoryBounds;
    public static RectF cpuBounds;
    public static RectF diskBounds;
    public static RectF dateBounds;
    public static RectF pulseBounds;
    public static RectF spinBounds;
    public static RectF orbitBounds;
    public static Paint quaternaryPaint;
    public static Paint secondaryGradientPaint;

    public static float batteryFraction;
    public static float memoryFraction;
    public static float diskFraction;
    public static float cpuFraction;
    public static ActivityManager activityManager;
    public static ActivityManager.MemoryInfo memoryInfo;

    public static Paint quaternaryRingPaint;
    public static Paint secondaryRingPaint;
    public static Paint accentStrokePaint;
    public static Paint accentFillPaint;
    public static Paint quaternaryDotPaint;
    public static Path trackPath;
    public static Path glowPath;
    public static float sweepAngle;
    public static SweepGradient secondarySweep;
    public static SweepGradient primarySweep;

    public static Paint[] ringPaints;
    public static float[] ringPositions;
    public static Paint[] tickPaints;
    public static float[] tickPositions;

    public static Paint shadowPaintA;
    public static Paint shadowPaintB;
    public static Paint ringPaintA;
    public static Paint ringPaintB;
    public static Paint dotPaintA;
    public static Paint dotPaintB;
    public static Paint dotPaintC;
    public static Paint markerPaintA;
    public static Paint markerPaintB;
    public static Paint markerPaintC;
    public static Paint markerPaintD;
    public static Paint primaryFillPaint;
    public static float sweepOffset;
    public static float pulsePhase;
    public static RectF dialBounds;
    public static IntentFilter batteryFilter;
    public static Paint ringPaintC;
    public static Paint ringPaintD;
    public static StatFs statFs;

    public static Paint hourPaintA;
    public static Paint hourPaintB;
    public static Paint minutePaintA;
    public static Paint minutePaintB;
    public static float dateArcAngle;
    public static Paint orbitPaintA;
    public static Paint orbitPaintB;

    public static int cyanColor = Color.CYAN;
    public static int blackColor = Color.BLACK;
    public static int whiteColor = Color.WHITE;
    public static int shadowColor = Color.BLACK;

    public static Paint accentPaint;
    public static Paint handPaint;
    public static int frameCount;
    public static float rotationAngle;
    public static float pulseAngle;

    public static Bitmap cacheBitmap;
    public static Canvas cacheCanvas;

    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    public static float firstReading = 0.0f;
    public static String firstReadingText = "";
    public static float secondReading = 0.0f;
    public static String secondReadingText = "";
    public static int thirdReading = 0;
    public static String thirdReadingText = "";
    public static int fourthReading = 100;
    public static String fourthReadingText = "";
    public static int fifthReading = 0;
    public static String fifthReadingText = "";
    public static String statusText = "";

    // Scratch buffers for HSV conversions
    public static final float[] hsvPrimary = {0.0f, 0.0f, 0.0f};
    public static final float[] hsvTheme = {0.0f, 0.0f, 0.0f};
    public static final float[] hsvScratch = {0.0f, 0.0f, 0.0f};
    public static boolean firstRun = true;

    private HudRenderer engine;



    /**
     * The paints must already exist before this is called. The dark variant divides the HSV value
     * by 1.2, so a value of 0.9 becomes 0.75.
     */
    public static void setPrimaryColor(final int color)
    {
        Palette.primaryColor = color;
        // hsvPrimary is a shared scratch buffer, so concurrent callers would overwrite each
        // other's values.
        Color.colorToHSV(color, hsvPrimary);
        hsvPrimary[2] = hsvPrimary[2] / 1.2f;
        Palette.primaryDarkColor = Color.HSVToColor(hsvPrimary);
        primaryPaint.setColor(Palette.primaryColor);
        primaryDarkPaint.setColor(Palette.primaryDarkColor);
        primaryFillPaint.setColor(Palette.primaryColor);
    }

    public static void setSecondaryColor(final int color)
    {
        Palette.accentColor = color;
        accentFillPaint.setColor(Palette.accentColor);
        accentStrokePaint.setColor(Palette.accentColor);
    }

    /**
     * Derives four darker shades from one colour by dividing its HSV value. A value of 1.0 gives
     * 0.9, about 0.75, 0.5 and 0.3.
     */
    public static void setThemeColor(final int color)
    {
        Palette.alertColor = color;
        Color.colorToHSV(color, hsvTheme);
        // Saved because hsvTheme[2] is overwritten for each shade, and every shade must divide the
        // original value.
        final float v = hsvTheme[2];
        hsvTheme[2] = v / 1.111f;
        Palette.secondaryColor = Color.HSVToColor(hsvTheme);
        hsvTheme[2] = v / 1.33f;
        Palette.tertiaryColor = Color.HSVToColor(hsvTheme);
        hsvTheme[2] = v / 2.0f;
        Palette.quaternaryColor = Color.HSVToColor(hsvTheme);
        hsvTheme[2] = v / 3.33f;
        Palette.ambientColor = Color.HSVToColor(hsvTheme) - 1140850688;
        handPaint.setColor(Palette.alertColor);
        alertPaint.setColor(Palette.alertColor);
        tertiaryPaint.setColor(Palette.tertiaryColor);
        shadowPaintA.setColor(Palette.ambientColor);
        shadowPaintB.setColor(Palette.ambientColor);
        ringPaintA.setColor(Palette.quaternaryColor);
        ringPaintB.setColor(Palette.secondaryColor);
        ringPaintC.setColor(Palette.quaternaryColor);
        ringPaintD.setColor(Palette.secondaryColor);
        minutePaintA.setColor(Palette.quaternaryColor);
        minutePaintB.setColor(Palette.secondaryColor);
        quaternaryPaint.setColor(Palette.quaternaryColor);
        secondaryGradientPaint.setColor(Palette.secondaryColor);
        quaternaryRingPaint.setColor(Palette.quaternaryColor);
        secondaryRingPaint.setColor(Palette.secondaryColor);
        orbitPaintA.setColor(Palette.quaternaryColor);
        orbitPaintB.setColor(Palette.secondaryColor);
        // The gradients are built around the current centerX and centerY. Call this again after
        // the surface size changes, or they stay centred on the old point.
        if (gradientEnabled)
        {
            // SweepGradient starts at 3 o'clock, and the -90 degree rotation moves that start to
            // 12 o'clock. The secondaryColor band (0.4 to 0.6) is therefore centred at 6 o'clock.
            primarySweep = new SweepGradient(centerX, centerY, new int[]{Palette.quaternaryColor, Palette.secondaryColor, Palette.secondaryColor, Palette.quaternaryColor}, new float[]{0.25f, 0.4f, 0.6f, 0.75f});
            final Matrix matrix = new Matrix();
            primarySweep.getLocalMatrix(matrix);
            matrix.setRotate(-90.0f, centerX, centerY);
            primarySweep.setLocalMatrix(matrix);
            minutePaintB.setShader(primarySweep);
            secondaryGradientPaint.setShader(primarySweep);
            // Same colours spread over the whole turn: quaternaryColor at 12 o'clock, blending to
            // secondaryColor between 0.375 and 0.625, around 6 o'clock.
            secondarySweep = new SweepGradient(centerX, centerY, new int[]{Palette.quaternaryColor, Palette.secondaryColor, Palette.secondaryColor, Palette.quaternaryColor}, new float[]{0.0f, 0.375f, 0.625f, 1.0f});
            final Matrix matrix2 = new Matrix();
            secondarySweep.getLocalMatrix(matrix2);
            matrix2.setRotate(-90.0f, centerX, centerY);
            secondarySweep.setLocalMatrix(matrix2);
            secondaryRingPaint.setShader(secondarySweep);
        } else
        {
            minutePaintB.setShader(null);
            secondaryGradientPaint.setShader(null);
            secondaryRingPaint.setShader(null);
        }
        dotPaintA.setColor(Palette.quaternaryColor);
        tertiaryPaint.setColor(Palette.tertiaryColor);
        dotPaintB.setColor(Palette.quaternaryColor);
        dotPaintC.setColor(Palette.secondaryColor);
        markerPaintA.setColor(Palette.tertiaryColor);
        markerPaintB.setColor(Palette.tertiaryColor);
        markerPaintC.setColor(Palette.tertiaryColor);
        markerPaintD.setColor(Palette.ambientColor);
        alertPaint.setColor(Palette.alertColor);
        quaternaryDotPaint.setColor(Palette.quaternaryColor);
        // Tick paints use the same dimmed ambient colour as the shadow paints.
        for (int i = 0; i < tickPaints.length; ++i)
        {
            tickPaints[i].setColor(Palette.ambientColor);
        }
    }

    /**
     * Registering a null receiver returns the last sticky battery broadcast without subscribing to
     * it. For example, level 50 with scale 100 gives 50. Missing extras give -1.0, so the method
     * returns -100.
     */
    public static int getBatteryLevel()
    {
        final Intent batteryStatus = App.getAppContext().registerReceiver(null, batteryFilter);
        final float level = batteryStatus.getIntExtra("level", -1);
        final float scale = batteryStatus.getIntExtra("scale", -1);
        float batteryLevel;
        if (level >= 0.0f && scale > 0.0f)
        {
            batteryLevel = level / scale;
        } else
        {
            batteryLevel = -1.0f;
        }
        return (int) (batteryLevel * 100.0f);
    }

    /**
     * Returns the used share of external storage. For example, 2 GB free of 8 GB gives 100 - 25 =
     * 75.
     */
    public static int getStorageUsedPercent()
    {
        // restat refreshes the figures, which would otherwise be those of the last path read.
        statFs.restat(Environment.getExternalStorageDirectory().getPath());
        return (int) (100.0f - statFs.getAvailableBytes() * 100.0f / statFs.getTotalBytes());
    }

    @Override
    public android.support.wearable.watchface.b a()
    {
        return this.getEngine();
    }

    @Override
    public android.support.wearable.watchface.i b()
    {
        return this.getEngine();
    }

    /**
     * Built lazily and reused, so a(), b() and onCreateEngine all hand out the same renderer.
     */
    public HudRenderer getEngine()
    {
        if (engine == null)
        {
            engine = new HudRenderer(this);
        }
        return engine;
    }

    @Override
    public WallpaperService.Engine onCreateEngine()
    {
        return getEngine();
    }
}
