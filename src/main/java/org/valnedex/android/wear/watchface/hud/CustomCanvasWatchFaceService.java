/*
 * Holds the HUD face's drawing resources as static fields that every renderer shares, and
 * recolours them. setPrimaryColor, setSecondaryColor and setThemeColor write Palette's values and
 * push them into the paints, along with darker HSV variants. Those paints must therefore exist
 * before any setter runs. getBatteryLevel and getStorageUsedPercent read device state as whole
 * percentages. The service hands out HudRenderer engines and builds a fresh one on each
 * onCreateEngine.
 */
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
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.service.wallpaper.WallpaperService;

import java.text.DecimalFormat;

public class CustomCanvasWatchFaceService extends WatchFaceState
{
    public static Paint primaryPaint;
    public static Paint primaryDarkPaint;
    public static Path cachedPathF;
    public static Path cachedPathG;
    public static Path cachedPathC;
    public static Path cachedPathD;
    public static Path batteryTextPath;
    public static Paint alertPaint;
    public static Paint dialRingPaint;
    public static int clockMode;

    public static boolean showSecond;
    public static boolean showDay;
    public static boolean showBattery;
    public static boolean showMemory;
    public static boolean showStorage;
    public static boolean showTemperature;
    public static boolean cpuTempAvailable;
    public static boolean showBorder;
    public static boolean showGradient;
    public static boolean ambientRing;
    public static boolean showCosmetic;
    public static boolean oscillationEnabled;
    public static Path cachedPathE;
    public static RectF dialArcRect;
    public static RectF randomArcRect;
    public static RectF innerRing;
    public static RectF rotatingArcRect;
    public static RectF rotatingArcRect2;
    public static RectF ringRectA;
    public static RectF ringRectB;
    public static RectF outerRing;
    public static Paint batteryBgPaint;
    public static Paint batteryFgPaint;

    public static float batteryTextOffset;
    public static float memoryTextOffset;
    public static float diskTextOffset;
    public static float cpuTextOffset;
    public static ActivityManager activityManager;
    public static ActivityManager.MemoryInfo memoryInfo;

    public static Paint innerGaugeBgPaint;
    public static Paint innerGaugeFgPaint;
    public static Paint textPaintRight;
    public static Paint textPaint;
    public static Paint textPaintAccent;
    public static Path subTextPath;
    public static Path innerTextPath;
    public static float discX;
    public static SweepGradient secondarySweep;
    public static SweepGradient primarySweep;

    public static Paint[] sparklePaints;
    public static float[] sparkleLengths;
    public static Paint[] randomArcPaints;
    public static float[] randomArcSweeps;

    public static Paint borderPaintA;
    public static Paint centerDiscPaint;
    public static Paint dateBgPaint;
    public static Paint dateFgPaint;
    public static Paint tickStrokePaint;
    public static Paint ringStrokePaint;
    public static Paint borderPaintB;
    public static Paint strokePaint4;
    public static Paint dashedPaint;
    public static Paint dashedThickPaint;
    public static Paint dialArcPaint;
    public static Paint backgroundPaint;
    public static float textBaseline;
    public static float animationPhase;
    public static RectF dialRect;
    public static IntentFilter batteryIntentFilter;
    public static Paint lowBatteryBgPaint;
    public static Paint lowBatteryFgPaint;
    public static StatFs statFs;

    public static Paint diskBgPaint;
    public static Paint diskFgPaint;
    public static Paint memoryBgPaint;
    public static Paint memoryFgPaint;
    public static float dateTextWidth;
    public static Paint arcPaintThin;
    public static Paint pulsePaint;

    /**
     * Plain colour defaults kept apart from Palette; none of the setters here change them.
     */
    public static int foregroundColor = Color.CYAN;
    public static int backgroundColor = Color.BLACK;
    public static int whiteColor = Color.WHITE;
    public static int textColor = Color.BLACK;

    public static Paint bitmapPaint;
    public static Paint handPaint;
    public static int orbitDotCount;
    public static float tickOffset;
    public static float discY;

    public static Bitmap discBitmap;
    public static Canvas discCanvas;

    /**
     * Formats to one decimal place; for example, 36.64 becomes 36.6.
     */
    public static final DecimalFormat tempFormat = new DecimalFormat("0.0");
    public static float batteryTempGauge = 0.0f;
    public static String batteryTempText = "";
    public static float cpuTempGauge = 0.0f;
    public static String cpuTempText = "";
    public static int memoryPercent = 0;
    public static String memoryText = "";
    public static int batteryLevel = 100;
    public static String batteryLevelText = "";
    public static int storagePercent = 0;
    public static String storageText = "";
    public static String dateText = "";

    // Scratch buffers for HSV conversions
    public static final float[] hsvPrimary = {0.0f, 0.0f, 0.0f};
    public static final float[] hsvTheme = {0.0f, 0.0f, 0.0f};
    public static final float[] hsvSource = {0.0f, 0.0f, 0.0f};
    public static final float[] hsvTarget = {0.0f, 0.0f, 0.0f};
    public static boolean useCelsius = true;

    /**
     * Set by onCreateEngine, or by getEngine when it is still null.
     */
    private HudRenderer engine;



    /**
     * Derives the dark variant by dividing the HSV value by 1.2 while keeping hue and saturation,
     * so a value of 0.9 becomes 0.75. backgroundPaint gets the undimmed colour.
     */
    public static void setPrimaryColor(final int color)
    {
        Palette.primaryColor = color;
        Color.colorToHSV(color, hsvPrimary);
        hsvPrimary[2] = hsvPrimary[2] / 1.2f;
        Palette.primaryDarkColor = Color.HSVToColor(hsvPrimary);
        primaryPaint.setColor(Palette.primaryColor);
        primaryDarkPaint.setColor(Palette.primaryDarkColor);
        backgroundPaint.setColor(Palette.primaryColor);
    }

    /**
     * Only the two text paints follow the accent. Until this runs, accentColor holds the copy of
     * primaryColor taken at class load.
     */
    public static void setSecondaryColor(final int color)
    {
        Palette.accentColor = color;
        textPaint.setColor(Palette.accentColor);
        textPaintRight.setColor(Palette.accentColor);
    }

    /**
     * Builds four dimmer shades by dividing the theme colour's HSV value by 1.111, 1.33, 2 and
     * 3.33. For a value of 1.0 that gives about 0.9, 0.75, 0.5 and 0.3. The last shade is then
     * shifted by a fixed integer constant to give ambientColor. v holds the original value because
     * hsvTheme[2] is overwritten at each step.
     */
    public static void setThemeColor(final int color)
    {
        Palette.alertColor = color;
        Color.colorToHSV(color, hsvTheme);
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
        dialRingPaint.setColor(Palette.tertiaryColor);
        borderPaintA.setColor(Palette.ambientColor);
        centerDiscPaint.setColor(Palette.ambientColor);
        dateBgPaint.setColor(Palette.quaternaryColor);
        dateFgPaint.setColor(Palette.secondaryColor);
        lowBatteryBgPaint.setColor(Palette.quaternaryColor);
        lowBatteryFgPaint.setColor(Palette.secondaryColor);
        memoryBgPaint.setColor(Palette.quaternaryColor);
        memoryFgPaint.setColor(Palette.secondaryColor);
        batteryBgPaint.setColor(Palette.quaternaryColor);
        batteryFgPaint.setColor(Palette.secondaryColor);
        innerGaugeBgPaint.setColor(Palette.quaternaryColor);
        innerGaugeFgPaint.setColor(Palette.secondaryColor);
        arcPaintThin.setColor(Palette.quaternaryColor);
        pulsePaint.setColor(Palette.secondaryColor);
        // With gradients on, the foreground paints get sweep shaders centred on centerX and
        // centerY, which come from initBitmap or default to 160. With gradients off, the shaders
        // are removed, so each paint draws its plain secondary colour again.
        if (showGradient)
        {
            // Full secondary colour spans stops 0.4 to 0.6 and fades to the quaternary shade by
            // 0.25 and 0.75. The second gradient below spreads the same colours over the whole
            // circle, with full strength from 0.375 to 0.625.
            primarySweep = new SweepGradient(centerX, centerY, new int[]{Palette.quaternaryColor, Palette.secondaryColor, Palette.secondaryColor, Palette.quaternaryColor}, new float[]{0.25f, 0.4f, 0.6f, 0.75f});
            final Matrix matrix = new Matrix();
            primarySweep.getLocalMatrix(matrix);
            // Rotating the local matrix by -90 degrees about the centre moves the sweep's start
            // from three o'clock to twelve o'clock, so stop 0.5 falls at six o'clock.
            matrix.setRotate(-90.0f, centerX, centerY);
            primarySweep.setLocalMatrix(matrix);
            memoryFgPaint.setShader(primarySweep);
            batteryFgPaint.setShader(primarySweep);
            secondarySweep = new SweepGradient(centerX, centerY, new int[]{Palette.quaternaryColor, Palette.secondaryColor, Palette.secondaryColor, Palette.quaternaryColor}, new float[]{0.0f, 0.375f, 0.625f, 1.0f});
            final Matrix matrix2 = new Matrix();
            secondarySweep.getLocalMatrix(matrix2);
            matrix2.setRotate(-90.0f, centerX, centerY);
            secondarySweep.setLocalMatrix(matrix2);
            innerGaugeFgPaint.setShader(secondarySweep);
        } else
        {
            memoryFgPaint.setShader(null);
            batteryFgPaint.setShader(null);
            innerGaugeFgPaint.setShader(null);
        }
        tickStrokePaint.setColor(Palette.quaternaryColor);
        dialRingPaint.setColor(Palette.tertiaryColor);
        ringStrokePaint.setColor(Palette.quaternaryColor);
        borderPaintB.setColor(Palette.secondaryColor);
        strokePaint4.setColor(Palette.tertiaryColor);
        dashedPaint.setColor(Palette.tertiaryColor);
        dashedThickPaint.setColor(Palette.tertiaryColor);
        dialArcPaint.setColor(Palette.ambientColor);
        alertPaint.setColor(Palette.alertColor);
        textPaintAccent.setColor(Palette.quaternaryColor);
        // The random arc paints use the same dimmed ambient colour as the border and disc paints.
        for (int i = 0; i < randomArcPaints.length; ++i)
        {
            randomArcPaints[i].setColor(Palette.ambientColor);
        }
    }

    public static int getBatteryLevel()
    {
        // With a null receiver, registerReceiver returns the current sticky battery broadcast and
        // registers nothing.
        final Intent batteryStatus = App.getAppContext().registerReceiver(null, batteryIntentFilter);
        final float level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final float scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        float batteryLevel;
        // A missing extra reads as -1, the guard turns that into -1, and the method returns -100.
        // Example: level 45 of scale 100 gives 0.45 and returns 45. The int cast truncates, so 2
        // of 3 returns 66.
        if (level >= 0.0f && scale > 0.0f)
        {
            batteryLevel = level / scale;
        } else
        {
            batteryLevel = -1.0f;
        }
        return (int) (batteryLevel * 100.0f);
    }

    public static int getStorageUsedPercent()
    {
        statFs.restat(Environment.getExternalStorageDirectory().getPath());
        // Percentage of external storage in use, truncated. restat refreshes the figures on each
        // call. Example: 2 GB free of 8 GB gives 100 - 25 = 75.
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
     * Built lazily, so a() and b() hand out the last renderer that onCreateEngine built.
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
        // Each engine the host asks for (the face, a preview) is attached on its own.
        engine = new HudRenderer(this);
        return engine;
    }
}
