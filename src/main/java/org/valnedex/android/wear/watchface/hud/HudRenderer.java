/*
 * Draws a HUD-style watch face: rings, rotating arcs, tick marks, arc gauges for battery,
 * temperature, memory, storage and day of month, then hands and/or a digital clock. onCreate
 * builds the shared Paint objects and loads settings, initBitmap derives every rectangle, path,
 * stroke width and cached bitmap from the surface size, and drawFrame animates and paints one
 * frame from that state. Nearly all state lives in static fields of CustomCanvasWatchFaceService
 * and WatchFaceState, so onCreate has to run before initBitmap, and both before the first
 * drawFrame. onSharedPreferenceChanged writes the same fields and sets
 * WatchFaceState.updateRequested so the next frame refreshes texts and colors.
 */
package org.valnedex.android.wear.watchface.hud;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.wearable.watchface.l;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import org.valnedex.android.wear.watchface.config.WearConfig;
import org.valnedex.android.wear.watchface.render.ClockHands;
import org.valnedex.android.wear.watchface.render.DigitalClock;
import org.valnedex.android.wear.watchface.render.GlitchEffect;

public class HudRenderer extends AbstractWatchFace {
    /**
     * Full-face ARGB bitmaps and their canvases, sized in initBitmap. dialCanvas receives the two
     * border circles drawn by initMinuteTicks, and overlayCanvas receives one pass of
     * drawRandomArcs from renderOverlay.
     */
    private Bitmap dialBitmap = null;
    private android.graphics.Canvas dialCanvas = null;
    private Bitmap faceBitmap = null;
    private android.graphics.Canvas faceCanvas = null;
    private Bitmap overlayBitmap = null;
    private android.graphics.Canvas overlayCanvas = null;

    /**
     * Reused for every gauge label to avoid a new builder per refresh; each use starts with
     * setLength(0), so text from the previous label never carries into the next one.
     */
    private StringBuilder textBuilder;

    private Path dialArcPath;

    /**
     * Shared by initMarkerTicks, which uses fixed angles, and initSecondMarkers, which animates
     * the same ticks by scaleIn; drawSubDial strokes whichever of the two wrote it last.
     */
    private Path markerPath;
    private Path hourTickPath;
    private Path minuteTickPath;
    private Path ringPath;
    /**
     * Filled by initArcPaths with four 60° arcs each on rotatingArcRect; the B set is turned 45°
     * back from the A set.
     */
    private Path arcPathA;
    private Path arcPathB;
    private Path innerRingPath;
    /**
     * Kept for the style builder in onCreate and for getSystemService when the activity manager is
     * fetched.
     */
    final CustomCanvasWatchFaceService service;
    protected HudRenderer(CustomCanvasWatchFaceService service) {
        super(service);
        this.service=service;
    }

    /**
     * Runs once per engine, before initBitmap. It creates every shared Paint, takes first readings
     * of battery, storage and memory, and loads all settings from preferences. The stroke widths
     * set here for the ring, border and gauge paints are provisional: initBitmap replaces them
     * with values derived from the surface size, so only colors, styles and dash effects carry
     * over from this method.
     */
    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        this.setWatchFaceStyle(new l(this.service).a(0).b(0).b(true).a(false).a());
        textBuilder = new StringBuilder();
        // Any reading above absolute zero in Celsius counts as a working sensor. When the flag is
        // false, drawFrame neither reads the CPU temperature nor draws the CPU gauge.
        if (ThermalTemperatureReader.getAverageThermalTemperature() > -273.15F) {
            CustomCanvasWatchFaceService.cpuTempAvailable = true;
        } else {
            CustomCanvasWatchFaceService.cpuTempAvailable = false;
        }
        // Used by drawCachedBitmap. Filtering matters because discX and discY can land on half
        // pixels, for example 87.5 on a 454 px face.
        CustomCanvasWatchFaceService.bitmapPaint = new Paint();
        CustomCanvasWatchFaceService.bitmapPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.bitmapPaint.setFilterBitmap(true);
        CustomCanvasWatchFaceService.bitmapPaint.setDither(false);
        // Red is only a starting color: drawFrame recolors handPaint from Palette.alertColor on
        // the first frame, because this method ends by setting updateRequested.
        CustomCanvasWatchFaceService.handPaint = new Paint();
        CustomCanvasWatchFaceService.handPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.handPaint.setStrokeWidth(2f);
        CustomCanvasWatchFaceService.handPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.handPaint.setColor(Color.RED);
        // Both fill paints get their alpha from WatchFaceState.alpha on every frame in drawFrame,
        // so only their color comes from here.
        CustomCanvasWatchFaceService.primaryPaint = new Paint();
        CustomCanvasWatchFaceService.primaryPaint.setStyle(Paint.Style.FILL);
        CustomCanvasWatchFaceService.primaryPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.primaryPaint.setColor(Palette.primaryColor);
        CustomCanvasWatchFaceService.primaryDarkPaint = new Paint();
        CustomCanvasWatchFaceService.primaryDarkPaint.setStyle(Paint.Style.FILL);
        CustomCanvasWatchFaceService.primaryDarkPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.primaryDarkPaint.setColor(Palette.primaryDarkColor);
        // The paths are static and may already exist from an earlier engine, so they are created
        // only when null. initBitmap resets D, E, F and G; C keeps whatever it holds.
        if (CustomCanvasWatchFaceService.cachedPathF == null) {
            CustomCanvasWatchFaceService.cachedPathF = new Path();
        }
        if (CustomCanvasWatchFaceService.cachedPathG == null) {
            CustomCanvasWatchFaceService.cachedPathG = new Path();
        }
        if (CustomCanvasWatchFaceService.cachedPathC == null) {
            CustomCanvasWatchFaceService.cachedPathC = new Path();
        }
        if (CustomCanvasWatchFaceService.cachedPathD == null) {
            CustomCanvasWatchFaceService.cachedPathD = new Path();
        }
        if (CustomCanvasWatchFaceService.cachedPathE == null) {
            CustomCanvasWatchFaceService.cachedPathE = new Path();
        }
        CustomCanvasWatchFaceService.alertPaint = new Paint();
        CustomCanvasWatchFaceService.alertPaint.setStyle(Paint.Style.FILL);
        CustomCanvasWatchFaceService.alertPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.alertPaint.setColor(Palette.alertColor);
        // Strokes the two border circles in dialCanvas and the outline of the 38% disc in
        // drawCenterDisc; during transitions drawFrame replaces its color with a brightened,
        // desaturated tertiary color.
        CustomCanvasWatchFaceService.dialRingPaint = new Paint();
        CustomCanvasWatchFaceService.dialRingPaint.setColor(Palette.tertiaryColor);
        CustomCanvasWatchFaceService.dialRingPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.dialRingPaint.setStrokeWidth(1.5f);
        CustomCanvasWatchFaceService.dialRingPaint.setAntiAlias(true);
        // The battery filter must exist before getBatteryLevel is called, and the first reading
        // fills batteryLevel before any text is built for it.
        CustomCanvasWatchFaceService.batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        CustomCanvasWatchFaceService.batteryLevel = CustomCanvasWatchFaceService.getBatteryLevel();
        // StatFs is bound to the external storage path once here; getStorageUsedPercent is called
        // again on each minute refresh in drawFrame.
        CustomCanvasWatchFaceService.statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        CustomCanvasWatchFaceService.storagePercent = CustomCanvasWatchFaceService.getStorageUsedPercent();
        // Strokes hour and minute ticks, markerPath and the inner rotating arcs. Its alpha is set
        // by drawMinuteTicks and drawHourTicks, which run before drawRotatingArcs and drawSubDial
        // in drawFrame, so those later layers inherit the same alpha.
        CustomCanvasWatchFaceService.tickStrokePaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.tickStrokePaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.tickStrokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.tickStrokePaint.setStrokeWidth(1.5f);
        CustomCanvasWatchFaceService.tickStrokePaint.setAntiAlias(true);
        // Outlines the center disc. drawFrame recolors it during transitions; its alpha follows
        // WatchFaceState.alpha only when ambientRing is false, otherwise it keeps its last alpha.
        CustomCanvasWatchFaceService.ringStrokePaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.ringStrokePaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.ringStrokePaint.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.ringStrokePaint.setStrokeWidth(1.5f);
        CustomCanvasWatchFaceService.ringStrokePaint.setAntiAlias(true);
        // Strokes the center pulse circle and the battery ripple; both set its alpha from the
        // millisecond count just before drawing.
        CustomCanvasWatchFaceService.pulsePaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.pulsePaint.setColor(Palette.secondaryColor);
        CustomCanvasWatchFaceService.pulsePaint.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.pulsePaint.setStrokeWidth(1.5f);
        CustomCanvasWatchFaceService.pulsePaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.strokePaint4 = new android.graphics.Paint();
        CustomCanvasWatchFaceService.strokePaint4.setColor(Palette.tertiaryColor);
        CustomCanvasWatchFaceService.strokePaint4.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.strokePaint4.setStrokeWidth(4f);
        CustomCanvasWatchFaceService.strokePaint4.setAntiAlias(true);
        // Dash pattern of 1 px on and 3 px off, a 4 px period. On the pulse ring (radius 40% of
        // centerX, 90.8 px for centerX 227) the 570.5 px circumference holds about 143 dashes.
        CustomCanvasWatchFaceService.dashedPaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.dashedPaint.setColor(Palette.tertiaryColor);
        CustomCanvasWatchFaceService.dashedPaint.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.dashedPaint.setStrokeWidth(1.5f);
        CustomCanvasWatchFaceService.dashedPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.dashedPaint.setPathEffect(new DashPathEffect(new float[]{
                1.0f, 3.0f
        }, 0));
        // Dash period of 7.9 px. On the spinning ring of radius 143 px (centerX 227), the
        // circumference of about 898.5 px holds about 114 dashes.
        CustomCanvasWatchFaceService.dashedThickPaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.dashedThickPaint.setColor(Palette.tertiaryColor);
        CustomCanvasWatchFaceService.dashedThickPaint.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.dashedThickPaint.setStrokeWidth(2.2f);
        CustomCanvasWatchFaceService.dashedThickPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.dashedThickPaint.setPathEffect(new DashPathEffect(new float[]{
                1.0f, 6.9f
        }, 0));
        // Fills the center disc; drawFrame dims it toward black during transitions and
        // renderBitmapCache restores the full color before baking the cache.
        CustomCanvasWatchFaceService.centerDiscPaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.centerDiscPaint.setStyle(android.graphics.Paint.Style.FILL);
        CustomCanvasWatchFaceService.centerDiscPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.centerDiscPaint.setColor(Palette.ambientColor);
        // Fill for drawStarDots and drawOrbitDots; both change its alpha and set it back to 255
        // afterwards, so neither leaks its alpha into the other.
        CustomCanvasWatchFaceService.alertPaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.alertPaint.setStyle(android.graphics.Paint.Style.FILL);
        CustomCanvasWatchFaceService.alertPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.alertPaint.setColor(Palette.alertColor);
        // Black until first recolor. drawFrame clears the canvas with this paint's color, and
        // drawCenterDisc fills the 38% inner disc with it, which makes that disc match the
        // background.
        CustomCanvasWatchFaceService.backgroundPaint = new Paint();
        CustomCanvasWatchFaceService.backgroundPaint.setStyle(Paint.Style.FILL);
        CustomCanvasWatchFaceService.backgroundPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.backgroundPaint.setColor(Color.BLACK);
        // Background and foreground of the battery arc in drawSubDial; initBitmap sets them 4 px
        // apart so the foreground sits inside the background.
        CustomCanvasWatchFaceService.borderPaintA = new android.graphics.Paint();
        CustomCanvasWatchFaceService.borderPaintA.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.borderPaintA.setStrokeWidth(8f);
        CustomCanvasWatchFaceService.borderPaintA.setAntiAlias(true);
        CustomCanvasWatchFaceService.borderPaintA.setColor(Palette.ambientColor);
        // Strokes the four moving arcs of drawDialArcs.
        CustomCanvasWatchFaceService.dialArcPaint = new android.graphics.Paint();
        CustomCanvasWatchFaceService.dialArcPaint.setStyle(android.graphics.Paint.Style.STROKE);
        CustomCanvasWatchFaceService.dialArcPaint.setStrokeWidth(8f);
        CustomCanvasWatchFaceService.dialArcPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.dialArcPaint.setColor(Palette.ambientColor);
        // A stroke width of 16/3 px, used for the three outer rotating arcs in drawRotatingArcs.
        CustomCanvasWatchFaceService.arcPaintThin = new Paint();
        CustomCanvasWatchFaceService.arcPaintThin.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.arcPaintThin.setStrokeWidth(5.3333335f);
        CustomCanvasWatchFaceService.arcPaintThin.setAntiAlias(true);
        CustomCanvasWatchFaceService.arcPaintThin.setColor(Palette.quaternaryColor);
        // First reading of memory: 100 × availMem / totalMem, so 300 MB free of 1000 MB gives 30.
        // The first drawFrame, triggered by updateRequested, replaces it with the used share when
        // showMemory is on.
        CustomCanvasWatchFaceService.memoryInfo = new ActivityManager.MemoryInfo();
        CustomCanvasWatchFaceService.activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        CustomCanvasWatchFaceService.activityManager.getMemoryInfo(CustomCanvasWatchFaceService.memoryInfo);
        CustomCanvasWatchFaceService.memoryPercent = (int) (100.0f * CustomCanvasWatchFaceService.memoryInfo.availMem / CustomCanvasWatchFaceService.memoryInfo.totalMem);
        // Each gauge comes as a pair whose background is 4 px wider than its foreground, leaving 2
        // px of background on each side of the fill; initBitmap keeps that +2/−2 pattern when it
        // rescales them. The disk and CPU gauges both draw with the innerGauge pair.
        CustomCanvasWatchFaceService.innerGaugeBgPaint = new Paint();
        CustomCanvasWatchFaceService.innerGaugeBgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.innerGaugeBgPaint.setStrokeWidth(40.0f);
        CustomCanvasWatchFaceService.innerGaugeBgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.innerGaugeBgPaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.innerGaugeFgPaint = new Paint();
        CustomCanvasWatchFaceService.innerGaugeFgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.innerGaugeFgPaint.setStrokeWidth(36.0f);
        CustomCanvasWatchFaceService.innerGaugeFgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.innerGaugeFgPaint.setColor(Palette.secondaryColor);
        CustomCanvasWatchFaceService.dateBgPaint = new Paint();
        CustomCanvasWatchFaceService.dateBgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.dateBgPaint.setStrokeWidth(40.0f);
        CustomCanvasWatchFaceService.dateBgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.dateBgPaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.dateFgPaint = new Paint();
        CustomCanvasWatchFaceService.dateFgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.dateFgPaint.setStrokeWidth(36.0f);
        CustomCanvasWatchFaceService.dateFgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.dateFgPaint.setColor(Palette.secondaryColor);
        CustomCanvasWatchFaceService.lowBatteryBgPaint = new Paint();
        CustomCanvasWatchFaceService.lowBatteryBgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.lowBatteryBgPaint.setStrokeWidth(40.0f);
        CustomCanvasWatchFaceService.lowBatteryBgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.lowBatteryBgPaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.lowBatteryFgPaint = new Paint();
        CustomCanvasWatchFaceService.lowBatteryFgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.lowBatteryFgPaint.setStrokeWidth(36.0f);
        CustomCanvasWatchFaceService.lowBatteryFgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.lowBatteryFgPaint.setColor(Palette.secondaryColor);
        CustomCanvasWatchFaceService.diskBgPaint = new Paint();
        CustomCanvasWatchFaceService.diskBgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.diskBgPaint.setStrokeWidth(40.0f);
        CustomCanvasWatchFaceService.diskBgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.diskBgPaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.diskFgPaint = new Paint();
        CustomCanvasWatchFaceService.diskFgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.diskFgPaint.setStrokeWidth(36.0f);
        CustomCanvasWatchFaceService.diskFgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.diskFgPaint.setColor(Palette.secondaryColor);
        CustomCanvasWatchFaceService.memoryBgPaint = new Paint();
        CustomCanvasWatchFaceService.memoryBgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.memoryBgPaint.setStrokeWidth(40.0f);
        CustomCanvasWatchFaceService.memoryBgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.memoryBgPaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.memoryFgPaint = new Paint();
        CustomCanvasWatchFaceService.memoryFgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.memoryFgPaint.setStrokeWidth(36.0f);
        CustomCanvasWatchFaceService.memoryFgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.memoryFgPaint.setColor(Palette.secondaryColor);
        CustomCanvasWatchFaceService.batteryBgPaint = new Paint();
        CustomCanvasWatchFaceService.batteryBgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.batteryBgPaint.setStrokeWidth(40.0f);
        CustomCanvasWatchFaceService.batteryBgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.batteryBgPaint.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.batteryFgPaint = new Paint();
        CustomCanvasWatchFaceService.batteryFgPaint.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.batteryFgPaint.setStrokeWidth(36.0f);
        CustomCanvasWatchFaceService.batteryFgPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.batteryFgPaint.setColor(Palette.secondaryColor);
        // Three 16 px text paints: textPaint is left-aligned, textPaintRight right-aligned so its
        // text ends at the path offset, and textPaintAccent uses the quaternary color. drawFrame
        // ties the alpha of the first two to fadeIn.
        CustomCanvasWatchFaceService.textPaint = new Paint();
        CustomCanvasWatchFaceService.textPaint.setTextSize(16.0f);
        CustomCanvasWatchFaceService.textPaint.setAntiAlias(true);
        CustomCanvasWatchFaceService.textPaint.setColor(Color.BLACK);
        CustomCanvasWatchFaceService.textPaint.setSubpixelText(true);
        CustomCanvasWatchFaceService.textPaintRight = new Paint();
        CustomCanvasWatchFaceService.textPaintRight.setTextAlign(Paint.Align.RIGHT);
        CustomCanvasWatchFaceService.textPaintRight.setTextSize(16.0f);
        CustomCanvasWatchFaceService.textPaintRight.setAntiAlias(true);
        CustomCanvasWatchFaceService.textPaintRight.setColor(Color.BLACK);
        CustomCanvasWatchFaceService.textPaintRight.setSubpixelText(true);
        CustomCanvasWatchFaceService.textPaintAccent = new Paint();
        CustomCanvasWatchFaceService.textPaintAccent.setTextSize(16.0f);
        CustomCanvasWatchFaceService.textPaintAccent.setAntiAlias(true);
        CustomCanvasWatchFaceService.textPaintAccent.setColor(Palette.quaternaryColor);
        CustomCanvasWatchFaceService.textPaintAccent.setSubpixelText(true);
        CustomCanvasWatchFaceService.borderPaintB = new Paint();
        CustomCanvasWatchFaceService.borderPaintB.setStyle(Paint.Style.STROKE);
        CustomCanvasWatchFaceService.borderPaintB.setStrokeWidth(8.0f);
        CustomCanvasWatchFaceService.borderPaintB.setAntiAlias(true);
        CustomCanvasWatchFaceService.borderPaintB.setColor(Palette.secondaryColor);
        // textBaseline is the shift from a line's center to the baseline that centers the glyphs
        // on it. For example, ascent −14.8 and descent 3.9 give (14.8 − 3.9) / 2 = 5.45.
        Paint.FontMetrics fontMetrics = CustomCanvasWatchFaceService.textPaint.getFontMetrics();
        CustomCanvasWatchFaceService.textBaseline = (Math.abs(fontMetrics.ascent) - Math.abs(fontMetrics.descent)) / 2.0f;
        // Random per engine start: stroke widths from 4 to 24 px and lengths from 10 to 38.
        CustomCanvasWatchFaceService.sparklePaints = new Paint[6];
        CustomCanvasWatchFaceService.sparkleLengths = new float[6];
        for (int i = 0; i < 6; ++i) {
            CustomCanvasWatchFaceService.sparklePaints[i] = new Paint();
            CustomCanvasWatchFaceService.sparklePaints[i].setStyle(Paint.Style.STROKE);
            CustomCanvasWatchFaceService.sparklePaints[i].setStrokeWidth(4.0f + 20.0f * (float) Math.random());
            CustomCanvasWatchFaceService.sparklePaints[i].setAntiAlias(true);
            CustomCanvasWatchFaceService.sparklePaints[i].setColor(Palette.ambientColor);
            CustomCanvasWatchFaceService.sparkleLengths[i] = 10.0f + (float) Math.random() * 28.0f;
        }
        // Random per engine start: stroke widths from 4 to 24 px and sweeps from 8° to 38° (8 +
        // random × 30); drawRandomArcs reads these, so each start gives a different arc pattern.
        CustomCanvasWatchFaceService.randomArcPaints = new Paint[6];
        CustomCanvasWatchFaceService.randomArcSweeps = new float[6];
        for (int i = 0; i < 6; ++i) {
            CustomCanvasWatchFaceService.randomArcPaints[i] = new Paint();
            CustomCanvasWatchFaceService.randomArcPaints[i].setStyle(Paint.Style.STROKE);
            CustomCanvasWatchFaceService.randomArcPaints[i].setStrokeWidth(4.0f + 20.0f * (float) Math.random());
            CustomCanvasWatchFaceService.randomArcPaints[i].setAntiAlias(true);
            CustomCanvasWatchFaceService.randomArcPaints[i].setColor(Palette.ambientColor);
            CustomCanvasWatchFaceService.randomArcSweeps[i] = 8.0f + (float) Math.random() * 60 / 2;
        }
        // Each stored color is pushed through its setter right away. backgroundColor feeds
        // setPrimaryColor and textColor feeds setSecondaryColor; initBitmap and
        // onSharedPreferenceChanged call the same setters again.
        CustomCanvasWatchFaceService.foregroundColor = preferences.getInt("KEY_COLOR_FG", Color.CYAN);
        CustomCanvasWatchFaceService.setThemeColor(CustomCanvasWatchFaceService.foregroundColor);
        CustomCanvasWatchFaceService.backgroundColor = preferences.getInt("KEY_COLOR_BG", Color.BLACK);
        CustomCanvasWatchFaceService.setPrimaryColor(CustomCanvasWatchFaceService.backgroundColor);
        CustomCanvasWatchFaceService.textColor = preferences.getInt("KEY_COLOR_TEXT", Color.BLACK);
        CustomCanvasWatchFaceService.setSecondaryColor(CustomCanvasWatchFaceService.textColor);
        // drawFrame draws hands for 0, the digital clock for 1 and both for 2; 3 adds a second
        // pulse circle but draws no clock.
        CustomCanvasWatchFaceService.clockMode = preferences.getInt("KEY_CLOCK_MODE", 0);
        // Each flag gates a section of drawFrame: its data refresh and its gauge drawing.
        CustomCanvasWatchFaceService.showBattery = preferences.getBoolean("KEY_DISPLAY_BATTERY", true);
        CustomCanvasWatchFaceService.showMemory = preferences.getBoolean("KEY_DISPLAY_MEMORY", true);
        CustomCanvasWatchFaceService.showTemperature = preferences.getBoolean("KEY_DISPLAY_TEMPERATURE", true);
        CustomCanvasWatchFaceService.showStorage = preferences.getBoolean("KEY_DISPLAY_DISK", true);
        CustomCanvasWatchFaceService.showDay = preferences.getBoolean("KEY_DISPLAY_DAY", true);
        CustomCanvasWatchFaceService.showSecond = preferences.getBoolean("KEY_DISPLAY_SECOND", true);
        CustomCanvasWatchFaceService.showBorder = preferences.getBoolean("KEY_DISPLAY_BORDER", false);
        CustomCanvasWatchFaceService.showCosmetic = preferences.getBoolean("KEY_DISPLAY_COSMETIC", false);
        CustomCanvasWatchFaceService.showGradient = preferences.getBoolean("KEY_DISPLAY_GRADIENT", true);
        // Animation settings are stored in shared state for other components to read; the frame
        // rate goes straight to RenderThread.
        WatchFaceState.speedFactor = preferences.getInt("KEY_ANIMATIONS_TRANSITION_SPEED", 1);
        WatchFaceState.useFadeAnimation = preferences.getBoolean("KEY_ANIMATIONS_AMBIENT_ENTRY", false);
        CustomCanvasWatchFaceService.oscillationEnabled = preferences.getBoolean("KEY_ANIMATIONS_TRANSITION_OSCILLATION", true);
        RenderThread.setTargetFps(preferences.getInt("KEY_ANIMATIONS_FPS", 30));
        CustomCanvasWatchFaceService.ambientRing = preferences.getBoolean("KEY_AMBIENT_DISPLAY_RING", true);
        // Without a stored choice, Celsius is used everywhere except in a US locale.
        CustomCanvasWatchFaceService.useCelsius = preferences.getBoolean("KEY_TEMPERATURE_UNIT", !ThermalTemperatureReader.isUsLocale());
        // Makes the first drawFrame build all gauge texts and recolor the paints even before a
        // minute has passed.
        WatchFaceState.updateRequested = true;
    }

    /**
     * Runs super.initBitmap first; everything below reads WatchFaceState.bitmapWidth,
     * bitmapHeight, centerX and centerY. It rebuilds every size-dependent rect, path, stroke width
     * and bitmap, so it can run again when the surface changes.
     */
    @Override
    public void initBitmap(Rect rect) {
        super.initBitmap(rect);
        // Inset 8 px on each side; initMinuteTicks uses half its width as the radius of the inner
        // border circle, centerX − 8 on a square face.
        CustomCanvasWatchFaceService.dialRect = new RectF(8.0F, 8.0F, WatchFaceState.bitmapWidth - 8.0F, WatchFaceState.bitmapHeight - 8.0F);
        // All geometry scales from the center, so insets are percentages of centerX/centerY. For a
        // 454 px face (centerX 227): ringInset is 45.4, insetW 22.7, dialArcRect is inset 22.7
        // and randomArcRect 45.4.
        float ringInset = 20.0f * WatchFaceState.centerX * 0.01f;
        float ringInsetY = 20.0f * WatchFaceState.centerY * 0.01f;
        float insetW = ringInset / 2.0F;
        float insetH = ringInsetY / 2.0F;
        CustomCanvasWatchFaceService.dialArcRect = new RectF(ringInset - insetW, ringInsetY - insetH, WatchFaceState.bitmapWidth - (ringInset - insetW), WatchFaceState.bitmapHeight - (ringInsetY - insetH));
        CustomCanvasWatchFaceService.randomArcRect = new RectF(ringInset, ringInsetY, WatchFaceState.bitmapWidth - ringInset, WatchFaceState.bitmapHeight - ringInsetY);
        // The rotating-arc insets mix 20% and 35% of (centerX + 24) with half the gap between 35%
        // and 20% of centerX. For centerX 227: 50.2 + 17.025 = 67.2 for rotatingArcRect and 87.85
        // − 17.025 = 70.8 for rotatingArcRect2, so the second ring sits 3.6 px inside the first.
        float arcInset = 20.0f * (WatchFaceState.centerX + 24.0f) / 100.0F + (35.0f * WatchFaceState.centerX / 100.0F - 20.0f * WatchFaceState.centerX / 100.0F) / 2.0F;
        float arcInsetY = 20.0f * (WatchFaceState.centerY + 24.0f) / 100.0F + (35.0f * WatchFaceState.centerY / 100.0F - 20.0f * WatchFaceState.centerY / 100.0F) / 2.0F;
        float arcInset2 = 35.0f * (WatchFaceState.centerX + 24.0f) / 100.0F - (35.0f * WatchFaceState.centerX / 100.0F - 20.0f * WatchFaceState.centerX / 100.0F) / 2.0F;
        float arcInsetY2 = (24.0f + WatchFaceState.centerY) * 35.0f / 100.0F - (35.0f * WatchFaceState.centerY / 100.0F - 20.0f * WatchFaceState.centerY / 100.0F) / 2.0F;
        CustomCanvasWatchFaceService.rotatingArcRect = new RectF(arcInset, arcInsetY, WatchFaceState.bitmapWidth - arcInset, WatchFaceState.bitmapHeight - arcInsetY);
        CustomCanvasWatchFaceService.rotatingArcRect2 = new RectF(arcInset2, arcInsetY2, WatchFaceState.bitmapWidth - arcInset2, WatchFaceState.bitmapHeight - arcInsetY2);
        // With insetW 22.7 the battery border strokes are 13.35 and 9.35 px, 4 px apart so the
        // level arc shows a 2 px rim on each side.
        CustomCanvasWatchFaceService.borderPaintA.setStrokeWidth(insetW / 2.0F + 2.0f);
        CustomCanvasWatchFaceService.borderPaintB.setStrokeWidth(insetW / 2.0F - 2.0f);
        // With insetW 22.7 the inner gauges get 30.4 / 26.4 px and the outer bands 36.05 / 32.05
        // px.
        CustomCanvasWatchFaceService.innerGaugeBgPaint.setStrokeWidth(insetW * 1.25f + 2.0f);
        CustomCanvasWatchFaceService.innerGaugeFgPaint.setStrokeWidth(insetW * 1.25f - 2.0f);
        CustomCanvasWatchFaceService.diskBgPaint.setStrokeWidth(insetW * 1.25f + 2.0f);
        CustomCanvasWatchFaceService.diskFgPaint.setStrokeWidth(insetW * 1.25f - 2.0f);
        CustomCanvasWatchFaceService.dateBgPaint.setStrokeWidth(insetW * 1.5f + 2.0f);
        CustomCanvasWatchFaceService.dateFgPaint.setStrokeWidth(insetW * 1.5f - 2.0f);
        CustomCanvasWatchFaceService.lowBatteryBgPaint.setStrokeWidth(insetW * 1.5f + 2.0f);
        CustomCanvasWatchFaceService.lowBatteryFgPaint.setStrokeWidth(insetW * 1.5f - 2.0f);
        CustomCanvasWatchFaceService.memoryBgPaint.setStrokeWidth(insetW * 1.5f + 2.0f);
        CustomCanvasWatchFaceService.memoryFgPaint.setStrokeWidth(insetW * 1.5f - 2.0f);
        CustomCanvasWatchFaceService.batteryBgPaint.setStrokeWidth(insetW * 1.5f + 2.0f);
        CustomCanvasWatchFaceService.batteryFgPaint.setStrokeWidth(insetW * 1.5f - 2.0f);
        // outerRing is inset by ringInset − insetW / 2: 45.4 − 11.35 = 34.05 for centerX 227, a
        // radius of 192.95 px.
        float ringLeft = ringInset - insetW / 2.0F;
        float ringTop = ringInsetY - insetH / 2.0F;
        CustomCanvasWatchFaceService.outerRing = new RectF(ringLeft, ringTop, WatchFaceState.bitmapWidth - ringLeft, WatchFaceState.bitmapHeight - ringTop);
        // innerRing sits one outer-band stroke width plus 2 px further in on each side: 34.05 +
        // 36.05 + 2 = 72.1, a radius of 154.9 px. The outer band then ends at 174.9 px and the
        // inner gauge at about 170.1 px, leaving a gap of about 4.8 px.
        float cpuExtra = insetW * 1.5f + 2.0F;
        float innerLeft = ringLeft + (2.0f + cpuExtra);
        float innerTop = ringTop + (cpuExtra + 2.0f);
        CustomCanvasWatchFaceService.innerRing = new RectF(innerLeft, innerTop, WatchFaceState.bitmapWidth - innerLeft, WatchFaceState.bitmapHeight - innerTop);
        // Text offsets are arc lengths, the angle in radians times the radius. 306° on radius
        // 192.95 gives about 1030.5 px; on the counter-clockwise batteryTextPath that lands at 54°
        // clockwise, near the lower end of the memory arc (0°…57°).
        CustomCanvasWatchFaceService.memoryTextOffset = (float) (Math.toRadians(303.0F + 3.0F) * CustomCanvasWatchFaceService.outerRing.width() / 2.0);
        // On the inner counter-clockwise path, 318° lands at 42° clockwise, near the lower end of
        // the disk arc (−45°…45°).
        CustomCanvasWatchFaceService.diskTextOffset = (float) (Math.toRadians(315.0F + 3.0F) * CustomCanvasWatchFaceService.innerRing.width() / 2.0);
        // A negative angle gives a negative distance: −138° on radius 154.9 is about −373 px.
        // drawCpuGauge draws it with the right-aligned textPaintRight.
        CustomCanvasWatchFaceService.cpuTextOffset = (float) (Math.toRadians(-135.0F - 3.0F) * CustomCanvasWatchFaceService.innerRing.width() / 2.0);
        float outerRadius = CustomCanvasWatchFaceService.outerRing.width() / 2.0F;
        // −126° on radius 192.95 is about −424 px; drawBatteryGauge draws it right-aligned on
        // batteryTextPath.
        CustomCanvasWatchFaceService.batteryTextOffset = (float) (Math.toRadians(-123.0F - 3.0F) * CustomCanvasWatchFaceService.outerRing.width() / 2.0);
        // The same outer circle is built in both directions: the counter-clockwise path carries
        // the battery temperature and memory labels, and the clockwise one carries the battery
        // level in drawSubDial.
        CustomCanvasWatchFaceService.batteryTextPath = new Path();
        CustomCanvasWatchFaceService.batteryTextPath.addCircle(WatchFaceState.centerX, WatchFaceState.centerY, outerRadius, Path.Direction.CCW);
        CustomCanvasWatchFaceService.subTextPath = new Path();
        CustomCanvasWatchFaceService.subTextPath.addCircle(WatchFaceState.centerX, WatchFaceState.centerY, outerRadius, Path.Direction.CW);
        float innerRadius = CustomCanvasWatchFaceService.innerRing.width() / 2.0F;
        // Carries the disk and CPU labels at the radius of the inner gauges.
        CustomCanvasWatchFaceService.innerTextPath = new Path();
        CustomCanvasWatchFaceService.innerTextPath.addCircle(WatchFaceState.centerX, WatchFaceState.centerY, innerRadius, Path.Direction.CCW);
        // Clears geometry left from an earlier surface size.
        CustomCanvasWatchFaceService.cachedPathD.reset();
        CustomCanvasWatchFaceService.cachedPathE.reset();
        CustomCanvasWatchFaceService.cachedPathF.reset();
        CustomCanvasWatchFaceService.cachedPathG.reset();
        // New full-size bitmaps each call; default density keeps drawBitmap from scaling them by
        // the device density.
        dialBitmap = Bitmap.createBitmap(WatchFaceState.bitmapWidth, WatchFaceState.bitmapHeight, Bitmap.Config.ARGB_8888);
        dialBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        if (dialCanvas == null) {
            dialCanvas = new android.graphics.Canvas(dialBitmap);
        }
        faceBitmap = Bitmap.createBitmap(WatchFaceState.bitmapWidth, WatchFaceState.bitmapHeight, Bitmap.Config.ARGB_8888);
        faceBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        if (faceCanvas == null) {
            faceCanvas = new android.graphics.Canvas(faceBitmap);
        }
        overlayBitmap = Bitmap.createBitmap(WatchFaceState.bitmapWidth, WatchFaceState.bitmapHeight, Bitmap.Config.ARGB_8888);
        overlayBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        if (overlayCanvas == null) {
            overlayCanvas = new android.graphics.Canvas(overlayBitmap);
        }
        // The side is the center disc diameter (2 × 58% of centerX) plus 16 px, so strokes on the
        // disc edge are not clipped. With centerX 227 that is 263 + 16 = 279 px, placed at discX =
        // 227 − 139.5 = 87.5.
        CustomCanvasWatchFaceService.discBitmap = Bitmap.createBitmap((int) (116.0f * WatchFaceState.centerX * 0.01f) + 16, (int) (116.0f * WatchFaceState.centerX * 0.01f) + 16, Bitmap.Config.ARGB_8888);
        CustomCanvasWatchFaceService.discBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        if (CustomCanvasWatchFaceService.discCanvas == null) {
            CustomCanvasWatchFaceService.discCanvas = new Canvas(CustomCanvasWatchFaceService.discBitmap);
        } else {
            // A later surface or engine draws its cache into the new bitmap, not the old one.
            CustomCanvasWatchFaceService.discCanvas.setBitmap(CustomCanvasWatchFaceService.discBitmap);
        }
        CustomCanvasWatchFaceService.discX = WatchFaceState.centerX - CustomCanvasWatchFaceService.discBitmap.getWidth() * 0.5f;
        CustomCanvasWatchFaceService.discY = WatchFaceState.centerY - CustomCanvasWatchFaceService.discBitmap.getHeight() * 0.5f;
        // The colors are applied again before renderBitmapCache, because the cache bakes the
        // current center disc and background colors into discBitmap.
        CustomCanvasWatchFaceService.setPrimaryColor(CustomCanvasWatchFaceService.backgroundColor);
        CustomCanvasWatchFaceService.setThemeColor(CustomCanvasWatchFaceService.foregroundColor);
        CustomCanvasWatchFaceService.setSecondaryColor(CustomCanvasWatchFaceService.textColor);
        // Order matters from here. The cache needs discCanvas from above, the minute ticks draw
        // into dialCanvas, and the overlay and marker ticks need randomArcRect and outerRing,
        // which are set earlier in this method.
        renderBitmapCache();
        initMinuteTicks();
        initHourTicks();
        initDialArcs();
        renderOverlay();
        initArcPaths();
        initRingPaths();
        initMarkerTicks();
        // The three drawing components are set up last, after every shared rect and path in this
        // method exists.
        ClockHands.init();
        DigitalClock.init();
        GlitchEffect.init();
    }

    /**
     * Paints one frame: advance the animation counters, optionally rotate and shake the canvas,
     * recolor paints during transitions, refresh gauge texts about once a minute, then draw
     * background, disc, HUD layers and the clock. Everything between canvas.save and
     * canvas.restore is undone at the end, so rotation and matrix changes stay in this frame.
     */
    @Override
    public void drawFrame(Canvas canvas) {
        // Decays 6% per frame toward zero. After the ambient switch sets it to −1, about 38 frames
        // bring it under 0.1 in magnitude; initMinuteTicks reads it as a radian offset.
        CustomCanvasWatchFaceService.tickOffset *= 0.94F;
        // Grows per frame, not per second, so every rotation driven by it depends on the frame
        // rate: at 30 fps the phase grows 0.03 per second and drawSpinningRing's factor of 500
        // turns 15° per second.
        CustomCanvasWatchFaceService.animationPhase += 0.001F;
        canvas.save();
        // The swing is scaleOut × sin(2π × scaleOut) × 30°: 7.5° at scaleOut 0.25, −22.5° at 0.75,
        // and zero at 0, 0.5 and 1, so the face rests unrotated at both ends.
        if (CustomCanvasWatchFaceService.oscillationEnabled && !WatchFaceState.fullyOpaque) {
            canvas.rotate(WatchFaceState.scaleOut * (float) Math.sin(WatchFaceState.scaleOut * 2.0F * Math.PI) * 30.0F, WatchFaceState.centerX, WatchFaceState.centerY);
        }

        // Starts true only when GlitchEffect.enabled is set and c() returns false; the test below
        // narrows it to short moments.
        boolean shakeActive = GlitchEffect.enabled && !c();

        // Shake while fading in and at a few moments of every period-th second
        if (shakeActive && (WatchFaceState.alpha < 48 || WatchFaceState.alpha > 128 && WatchFaceState.alpha < 150 || WatchFaceState.alpha > 170 && WatchFaceState.alpha < 180 || WatchFaceState.alpha > 200 && WatchFaceState.alpha < 215 || WatchFaceState.time.second % GlitchEffect.period == 0 && (WatchFaceState.millisecond < 42 || WatchFaceState.millisecond > 400 && WatchFaceState.millisecond < 440 || WatchFaceState.millisecond > 500 && WatchFaceState.millisecond < 535 || WatchFaceState.millisecond > 600 && WatchFaceState.millisecond < 620))) {
            // The alpha windows are below 48, 129–149, 171–179 and 201–214. On seconds divisible
            // by GlitchEffect.period the millisecond windows are 0–41, 401–439, 501–534 and
            // 601–619, so second 10 with period 5 at 420 ms shakes.
            shakeActive = true;
        } else {
            shakeActive = false;
        }

        // Runs on transition frames (alpha above 0 but not fullyOpaque) and once after any
        // settings change. Each paint keeps its palette hue, scales saturation by scaleIn, and
        // either dims or brightens its value.
        if (WatchFaceState.alpha > 0 && !WatchFaceState.fullyOpaque || WatchFaceState.updateRequested) {
            // The hand color is brightened as scaleOut grows: value 0.6 with scaleOut 0.5 becomes
            // 0.6 + 0.4 × 0.5 = 0.8.
            Color.colorToHSV(Palette.alertColor, CustomCanvasWatchFaceService.hsvSource);
            CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
            CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * WatchFaceState.scaleIn;
            CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] + (1.0F - CustomCanvasWatchFaceService.hsvSource[2]) * WatchFaceState.scaleOut;
            CustomCanvasWatchFaceService.handPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
            // Value becomes V × scaleIn, so the disc fades to black at scaleIn 0: value 0.8 at
            // scaleIn 0.25 gives 0.2.
            Color.colorToHSV(Palette.ambientColor, CustomCanvasWatchFaceService.hsvSource);
            CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
            CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * WatchFaceState.scaleIn;
            CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] - CustomCanvasWatchFaceService.hsvSource[2] * (1.0F - WatchFaceState.scaleIn);
            CustomCanvasWatchFaceService.centerDiscPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
            // Value is pulled toward 1 by (1 − scaleIn) while saturation drops, so at scaleIn 0
            // the ring is white and at 1 it has its palette color.
            Color.colorToHSV(Palette.quaternaryColor, CustomCanvasWatchFaceService.hsvSource);
            CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
            CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * WatchFaceState.scaleIn;
            CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] + (1.0F - CustomCanvasWatchFaceService.hsvSource[2]) * (1.0F - WatchFaceState.scaleIn);
            CustomCanvasWatchFaceService.ringStrokePaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
            // Hands and digital clock recolor inside the same block, so they change on the same
            // frames as these paints.
            ClockHands.applyColors();
            DigitalClock.applyColor();
            // Same brighten-toward-white rule as ringStrokePaint.
            Color.colorToHSV(Palette.tertiaryColor, CustomCanvasWatchFaceService.hsvSource);
            CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
            CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * WatchFaceState.scaleIn;
            CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] + (1.0F - CustomCanvasWatchFaceService.hsvSource[2]) * (1.0F - WatchFaceState.scaleIn);
            CustomCanvasWatchFaceService.dialRingPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
            // Same dim-toward-black rule as the center disc, so the background also goes black at
            // scaleIn 0.
            Color.colorToHSV(Palette.primaryColor, CustomCanvasWatchFaceService.hsvSource);
            CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
            CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1] * WatchFaceState.scaleIn;
            CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] - CustomCanvasWatchFaceService.hsvSource[2] * (1.0F - WatchFaceState.scaleIn);
            CustomCanvasWatchFaceService.backgroundPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
        }

        // Alpha is applied on every frame, not just transition frames, so these paints follow
        // WatchFaceState.alpha at all times.
        CustomCanvasWatchFaceService.primaryPaint.setAlpha(WatchFaceState.alpha);
        CustomCanvasWatchFaceService.primaryDarkPaint.setAlpha(WatchFaceState.alpha);
        // fadeIn is scaled to the 0–255 alpha range: fadeIn 0.5 gives 127 after the cast.
        CustomCanvasWatchFaceService.textPaint.setAlpha((int) (WatchFaceState.fadeIn * 255.0F));
        CustomCanvasWatchFaceService.textPaintRight.setAlpha((int) (WatchFaceState.fadeIn * 255.0F));
        ClockHands.setAlpha();
        DigitalClock.setAlpha();

        // setMatrix replaces the whole current matrix, so on a shaken frame the jitter matrix
        // takes the place of the oscillation rotation applied above.
        if (shakeActive) {
            GlitchEffect.jitter(WatchFaceState.bitmapWidth, WatchFaceState.bitmapHeight);
            canvas.setMatrix(GlitchEffect.matrix);
        }

        // The texts refresh on a minute change while the face is visible, or once after a settings
        // change; the && binds before the ||.
        if (WatchFaceState.minuteChanged && WatchFaceState.alpha > 0 || WatchFaceState.updateRequested) {
            if (CustomCanvasWatchFaceService.showBattery) {
                // The level and a percent sign: 64 becomes "64%".
                CustomCanvasWatchFaceService.batteryLevel = CustomCanvasWatchFaceService.getBatteryLevel();
                textBuilder.setLength(0);
                textBuilder.append(CustomCanvasWatchFaceService.batteryLevel);
                textBuilder.append("%");
                CustomCanvasWatchFaceService.batteryLevelText = textBuilder.toString();
            }

            if (CustomCanvasWatchFaceService.showTemperature) {
                // The gauge maps 0–70 degrees onto 0–100: 35 gives 50. The reading is labelled °C
                // directly, or converted by toFahrenheit first.
                float batteryTemp = ThermalTemperatureReader.getBatteryTemperature();
                CustomCanvasWatchFaceService.batteryTempGauge = 100.0F * batteryTemp / 70.0F;
                textBuilder.setLength(0);
                textBuilder.append("BAT ");
                if (CustomCanvasWatchFaceService.useCelsius) {
                    textBuilder.append(CustomCanvasWatchFaceService.tempFormat.format(batteryTemp));
                    textBuilder.append("°C");
                } else {
                    textBuilder.append(CustomCanvasWatchFaceService.tempFormat.format(ThermalTemperatureReader.toFahrenheit(batteryTemp)));
                    textBuilder.append("°F");
                }

                CustomCanvasWatchFaceService.batteryTempText = textBuilder.toString();
                // The CPU reading uses the same 70-degree scale and is skipped when onCreate found
                // no sensor.
                if (CustomCanvasWatchFaceService.cpuTempAvailable) {
                    float cpuTemp = ThermalTemperatureReader.getAverageThermalTemperature();
                    CustomCanvasWatchFaceService.cpuTempGauge = 100.0F * cpuTemp / 70.0F;
                    textBuilder.setLength(0);
                    textBuilder.append("CPU ");
                    if (CustomCanvasWatchFaceService.useCelsius) {
                        textBuilder.append(CustomCanvasWatchFaceService.tempFormat.format(cpuTemp));
                        textBuilder.append("°C");
                    } else {
                        textBuilder.append(CustomCanvasWatchFaceService.tempFormat.format(ThermalTemperatureReader.toFahrenheit(cpuTemp)));
                        textBuilder.append("°F");
                    }

                    CustomCanvasWatchFaceService.cpuTempText = textBuilder.toString();
                }
            }

            if (CustomCanvasWatchFaceService.showMemory) {
                // Here the used share is shown: 300 MB free of 1000 MB gives 100 − 30 = 70 and the
                // text "70% MEM".
                CustomCanvasWatchFaceService.activityManager.getMemoryInfo(CustomCanvasWatchFaceService.memoryInfo);
                CustomCanvasWatchFaceService.memoryPercent = (int) (100.0F - CustomCanvasWatchFaceService.memoryInfo.availMem * 100.0F / CustomCanvasWatchFaceService.memoryInfo.totalMem);
                textBuilder.setLength(0);
                textBuilder.append(CustomCanvasWatchFaceService.memoryPercent);
                textBuilder.append("%");
                textBuilder.append(" MEM");
                CustomCanvasWatchFaceService.memoryText = textBuilder.toString();
            }

            if (CustomCanvasWatchFaceService.showStorage) {
                // Refreshed with the other gauges once a minute; the text reads, for example, "45%
                // DISK".
                CustomCanvasWatchFaceService.storagePercent = CustomCanvasWatchFaceService.getStorageUsedPercent();
                textBuilder.setLength(0);
                textBuilder.append(CustomCanvasWatchFaceService.storagePercent);
                textBuilder.append("%");
                textBuilder.append(" DISK");
                CustomCanvasWatchFaceService.storageText = textBuilder.toString();
            }

            // The day text changes only when the hour flips to 0, the start of a new day, or after
            // a settings change; the && terms bind before the ||.
            if (CustomCanvasWatchFaceService.showDay && WatchFaceState.hourChanged && WatchFaceState.time.hour == 0 || WatchFaceState.updateRequested) {
                textBuilder.setLength(0);
                textBuilder.append(WatchFaceState.time.monthDay);
                CustomCanvasWatchFaceService.dateText = textBuilder.toString();
                // Half the text width is stored so drawDateArc can center the number on
                // outerRing.right.
                CustomCanvasWatchFaceService.dateTextWidth = CustomCanvasWatchFaceService.textPaint.measureText(CustomCanvasWatchFaceService.dateText) * 0.5F;
            }
        }

        // Clears with the background paint's color, which during transitions is the dimmed primary
        // color.
        canvas.drawColor(CustomCanvasWatchFaceService.backgroundPaint.getColor());
        // Fully opaque frames reuse the baked disc; transition frames draw it live so it can scale
        // with scaleIn.
        if (WatchFaceState.fullyOpaque) {
            drawCachedBitmap(canvas);
        } else {
            drawCenterDisc(canvas);
        }

        // The HUD layers draw only while alpha is above 0; the clock below draws regardless.
        if (WatchFaceState.alpha > 0) {
            // The minute ticks and outer border circles appear only with the border setting on.
            if (CustomCanvasWatchFaceService.showBorder) {
                drawMinuteTicks(canvas);
            }

            drawHourTicks(canvas);
            drawDialArcs(canvas);
            drawRandomArcs(canvas);
            drawRotatingArcs(canvas);
            drawSpinningRing(canvas);
            if (CustomCanvasWatchFaceService.showBattery) {
                drawSubDial(canvas);
            }

            if (CustomCanvasWatchFaceService.showTemperature) {
                drawBatteryGauge(canvas, CustomCanvasWatchFaceService.batteryTempGauge, CustomCanvasWatchFaceService.batteryTempText);
                if (CustomCanvasWatchFaceService.cpuTempAvailable) {
                    drawCpuGauge(canvas, CustomCanvasWatchFaceService.cpuTempGauge, CustomCanvasWatchFaceService.cpuTempText);
                }
            }

            // drawStarDots draws only during transitions, so this setting has no effect on fully
            // opaque frames.
            if (CustomCanvasWatchFaceService.showCosmetic) {
                drawStarDots(canvas);
            }

            if (CustomCanvasWatchFaceService.showMemory) {
                drawMemoryGauge(canvas, CustomCanvasWatchFaceService.memoryPercent, CustomCanvasWatchFaceService.memoryText);
            }

            if (CustomCanvasWatchFaceService.showStorage) {
                drawDiskGauge(canvas, CustomCanvasWatchFaceService.storagePercent, CustomCanvasWatchFaceService.storageText);
            }

            // The pulse ring and orbit dots have no setting and always draw while alpha is above
            // 0.
            drawPulseRing(canvas);
            drawOrbitDots(canvas);
            if (CustomCanvasWatchFaceService.showDay) {
                drawDateArc(canvas);
            }

            // Integer math fades the pulse over each second: 500 ms gives 255 − 127 = 128, and 999
            // ms gives 1.
            CustomCanvasWatchFaceService.pulsePaint.setAlpha(255 - WatchFaceState.millisecond * 255 / 1000);
            // Mode 0 grows a small circle to about 40 px each second. Modes 1 and 2 start at 39%
            // of centerX times scaleIn and grow by millisecond / (15 + second % 8): for centerX
            // 227 that is 88.5 + 66.6 px at second % 8 = 0 and 88.5 + 45.4 px at 7. Mode 3 draws
            // both circles.
            switch (CustomCanvasWatchFaceService.clockMode) {
                case 0:
                    canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.millisecond / 25.0F, CustomCanvasWatchFaceService.pulsePaint);
                    break;
                case 1:
                    canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, 39.0F * WatchFaceState.centerX * 0.01F * WatchFaceState.scaleIn + WatchFaceState.millisecond / (15.0F + WatchFaceState.time.second % 8), CustomCanvasWatchFaceService.pulsePaint);
                    break;
                case 2:
                    canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, 39.0F * WatchFaceState.centerX * 0.01F * WatchFaceState.scaleIn + WatchFaceState.millisecond / (15.0F + WatchFaceState.time.second % 8), CustomCanvasWatchFaceService.pulsePaint);
                    break;
                case 3:
                    canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.millisecond / 25.0F, CustomCanvasWatchFaceService.pulsePaint);
                    canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, 39.0F * WatchFaceState.centerX * 0.01F * WatchFaceState.scaleIn + WatchFaceState.millisecond / (15.0F + WatchFaceState.time.second % 8), CustomCanvasWatchFaceService.pulsePaint);
            }
        }

        // The clock draws last so it sits above every HUD layer; modes other than 0, 1 and 2 draw
        // no clock.
        switch (CustomCanvasWatchFaceService.clockMode) {
            case 0:
                ClockHands.draw(canvas);
                break;
            case 1:
                DigitalClock.draw(canvas);
                break;
            case 2:
                DigitalClock.draw(canvas);
                ClockHands.draw(canvas);
        }

        canvas.restore();

        // Resets the canvas to identity so the glitch overlay below is drawn without the jitter.
        if (shakeActive) {
            canvas.setMatrix(null);
        }

        // The glitch layer is drawn after restore, outside the rotation and jitter of the frame.
        if (!c() && shakeActive) {
            GlitchEffect.draw(canvas);
        }

        // Cleared only at the end, so every step of this frame saw the request.
        if (WatchFaceState.updateRequested) {
            WatchFaceState.updateRequested = false;
        }
    }

    /**
     * Applies the flag to the shared paints and to ClockHands, DigitalClock and GlitchEffect. The
     * per-arc randomArcPaints and sparklePaints keep the anti-alias setting from onCreate.
     */
    @Override
    public void setAntiAlias(boolean antiAlias) {
        CustomCanvasWatchFaceService.handPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.primaryDarkPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.primaryPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.alertPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.dialRingPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.arcPaintThin.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.dialArcPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.borderPaintA.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.borderPaintB.setAntiAlias(antiAlias);
        ClockHands.setAntiAlias(antiAlias);
        DigitalClock.setAntiAlias(antiAlias);
        GlitchEffect.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.dialRingPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.tickStrokePaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.ringStrokePaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.pulsePaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.strokePaint4.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.dashedPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.dashedThickPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.centerDiscPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.alertPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.backgroundPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.innerGaugeBgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.innerGaugeFgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.dateBgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.dateFgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.lowBatteryBgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.lowBatteryFgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.diskBgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.diskFgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.memoryBgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.memoryFgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.batteryBgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.batteryFgPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.textPaintRight.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.textPaint.setAntiAlias(antiAlias);
        CustomCanvasWatchFaceService.textPaintAccent.setAntiAlias(antiAlias);
    }

    @Override
    public void a(Bundle properties) {
        super.a(properties);
    }

    /**
     * Passes the flag to ClockHands.setThickness and DigitalClock.setRegularFont before super.a
     * runs, then sets tickOffset to −1 radian, which drawFrame decays back toward 0.
     */
    @Override
    public void a(boolean inAmbientMode) {
        ClockHands.setThickness(inAmbientMode);
        DigitalClock.setRegularFont(inAmbientMode);
        super.a(inAmbientMode);
        CustomCanvasWatchFaceService.tickOffset = -1.0F;
    }

    /**
     * The argument becomes the number of dots drawOrbitDots draws; zero or a negative value draws
     * none.
     */
    @Override
    public void a(int interruptionFilter) {
        super.a(interruptionFilter);
        CustomCanvasWatchFaceService.orbitDotCount = interruptionFilter;
    }

    /**
     * Four 60° arcs per path with 30° gaps: A starts at −30°, 60°, 150° and 240°, B at −75°, 15°,
     * 105° and 195°, all on rotatingArcRect.
     */
    public void initArcPaths() {
        arcPathA = new Path();
        arcPathB = new Path();
        arcPathA.addArc(CustomCanvasWatchFaceService.rotatingArcRect, -30.0f, 60.0f);
        arcPathA.addArc(CustomCanvasWatchFaceService.rotatingArcRect, 60.0f, 60.0f);
        arcPathA.addArc(CustomCanvasWatchFaceService.rotatingArcRect, 150.0f, 60.0f);
        arcPathA.addArc(CustomCanvasWatchFaceService.rotatingArcRect, 240.0f, 60.0f);
        arcPathB.addArc(CustomCanvasWatchFaceService.rotatingArcRect, -75.0f, 60.0f);
        arcPathB.addArc(CustomCanvasWatchFaceService.rotatingArcRect, 15.0f, 60.0f);
        arcPathB.addArc(CustomCanvasWatchFaceService.rotatingArcRect, 105.0f, 60.0f);
        arcPathB.addArc(CustomCanvasWatchFaceService.rotatingArcRect, 195.0f, 60.0f);
    }

    /**
     * Builds seven short radial ticks on the outer ring. Angles are measured clockwise from 12
     * o'clock, with x = sin and y = −cos because screen y grows downward; each moveTo starts a
     * separate segment.
     */
    public void initMarkerTicks() {
        if (markerPath == null) {
            markerPath = new Path();
        } else {
            markerPath.reset();
        }
        float tickWidth = WatchFaceState.centerX * 20.0f * 0.01f;
        float tickHeight = WatchFaceState.centerY * 20.0f * 0.01f;
        // The ticks straddle the outer ring by an eighth of 20% of the center on each side: with
        // centerX 227 and radius 192.95 that is 192.95 ∓ 5.675, so about 187.3 to 198.6 px.
        float innerRadius = CustomCanvasWatchFaceService.outerRing.width() / 2.0f - tickWidth / 2.0F / 4.0f;
        float outerRadius = tickHeight / 2.0F / 4.0f + CustomCanvasWatchFaceService.outerRing.height() / 2.0F;
        float angle;
        float innerX;
        float innerY;
        float outerX;
        float outerY;
        // Seven angles from −65.06° to 49° from 12 o'clock, across the top of the battery arc
        // drawn by drawSubDial.
        angle = (float) Math.toRadians(-65.0625);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(-62.25);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(-54.75);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(-43.5);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(-21.0);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(9.0);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(49.0);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = innerRadius * (float) -Math.cos(angle);
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = outerRadius * (float) -Math.cos(angle);
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
    }

    /**
     * Rebuilds markerPath every transition frame. Each angle is base × scaleIn − 90° + 180° × (1 −
     * scaleIn), and tick length is scaled by scaleIn. At scaleIn 1 this gives the same angles and
     * radii as initMarkerTicks; at 0 every tick collapses to a zero-length point at 3 o'clock.
     */
    public void initSecondMarkers() {
        if (markerPath == null) {
            markerPath = new Path();
        } else {
            markerPath.reset();
        }
        float tickWidth = 20.0f * WatchFaceState.centerX * 0.01F;
        float tickHeight = 20.0f * WatchFaceState.centerY * 0.01F;
        float innerRadius = CustomCanvasWatchFaceService.outerRing.width() / 2.0F - tickWidth / 2.0F / 4.0f * WatchFaceState.scaleIn;
        float halfHeight = CustomCanvasWatchFaceService.outerRing.height() / 2.0F;
        float outerRadius = tickHeight / 2.0F / 4.0f * WatchFaceState.scaleIn + halfHeight;
        float angle;
        float innerX;
        float innerY;
        float outerX;
        float outerY;
        // At scaleIn 0.5 the first tick sits at 24.9375 × 0.5 − 90 + 90 ≈ 12.5° from 12 o'clock,
        // halfway between 3 o'clock and its rest angle of −65.06°.
        angle = (float) Math.toRadians(24.9375f * WatchFaceState.scaleIn + -90.0f + (1.0f - WatchFaceState.scaleIn) * 180.0f);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(27.75f * WatchFaceState.scaleIn + -90.0f + (1.0f - WatchFaceState.scaleIn) * 180.0f);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(35.25f * WatchFaceState.scaleIn + -90.0f + (1.0f - WatchFaceState.scaleIn) * 180.0f);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(46.5f * WatchFaceState.scaleIn + -90.0f + (1.0f - WatchFaceState.scaleIn) * 180.0f);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(69.0f * WatchFaceState.scaleIn + -90.0f + (1.0f - WatchFaceState.scaleIn) * 180.0f);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(99.0f * WatchFaceState.scaleIn + -90.0f + (1.0f - WatchFaceState.scaleIn) * 180.0f);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = (float) -Math.cos(angle) * innerRadius;
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = (float) -Math.cos(angle) * outerRadius;
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
        angle = (float) Math.toRadians(139.0f * WatchFaceState.scaleIn + -90.0f + (1.0f - WatchFaceState.scaleIn) * 180.0f);
        innerX = (float) Math.sin(angle) * innerRadius;
        innerY = innerRadius * (float) -Math.cos(angle);
        outerX = (float) Math.sin(angle) * outerRadius;
        outerY = outerRadius * (float) -Math.cos(angle);
        markerPath.moveTo(innerX + WatchFaceState.centerX, innerY + WatchFaceState.centerY);
        markerPath.lineTo(WatchFaceState.centerX + outerX, outerY + WatchFaceState.centerY);
    }

    /**
     * Sixty ticks 6° apart, from radius centerX − 7 to centerX − 2 (220 to 225 px for centerX
     * 227). tickOffset is added in radians, so a value of −1 turns the whole set about 57°
     * counter-clockwise.
     */
    public void initMinuteTicks() {
        minuteTickPath = new Path();
        float tickRadiusA = 1.0F + (WatchFaceState.centerX - 8.0F);
        float tickRadiusB = WatchFaceState.centerX - 2.0F;

        for (int i = 0; i < 60; ++i) {
            float angle = (float) (i * Math.PI * 2.0D / 60.0D) + CustomCanvasWatchFaceService.tickOffset;
            float tickA = (float) Math.sin(angle) * tickRadiusA;
            float tickB = (float) -Math.cos(angle) * tickRadiusA;
            float tickC = (float) Math.sin(angle) * tickRadiusB;
            float tickD = (float) -Math.cos(angle) * tickRadiusB;
            minuteTickPath.moveTo(tickA + WatchFaceState.centerX, tickB + WatchFaceState.centerY);
            minuteTickPath.lineTo(WatchFaceState.centerX + tickC, tickD + WatchFaceState.centerY);
        }

        // The two border circles are painted into dialCanvas and also added to the path, so
        // drawMinuteTicks strokes them along with the ticks.
        dialCanvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, CustomCanvasWatchFaceService.dialRect.width() * 0.5F, CustomCanvasWatchFaceService.dialRingPaint);
        minuteTickPath.addCircle(WatchFaceState.centerX, WatchFaceState.centerY, CustomCanvasWatchFaceService.dialRect.width() * 0.5F, Path.Direction.CW);
        dialCanvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.bitmapWidth * 0.5F - 1.5F, CustomCanvasWatchFaceService.dialRingPaint);
        minuteTickPath.addCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.bitmapHeight * 0.5F - 1.5F, Path.Direction.CW);
    }

    /**
     * Twelve ticks 30° apart, from 58% of centerX minus 16 px out to 58% of centerX (115.7 to
     * 131.7 px for 227); the outer end meets the edge of the center disc.
     */
    public void initHourTicks() {
        hourTickPath = new Path();
        float tickRadiusA = WatchFaceState.centerX * 58.0F * 0.01F - 16.0F;
        float tickRadiusB = 0.01F * (WatchFaceState.centerX * 58.0F);

        for (int i = 0; i < 12; ++i) {
            float angle = (float) (i * Math.PI * 2.0D / 12.0D);
            float x1 = (float) Math.sin(angle) * tickRadiusA;
            float y1 = (float) -Math.cos(angle) * tickRadiusA;
            float x2 = (float) Math.sin(angle) * tickRadiusB;
            float y2 = (float) -Math.cos(angle) * tickRadiusB;
            hourTickPath.moveTo(x1 + WatchFaceState.centerX, y1 + WatchFaceState.centerY);
            hourTickPath.lineTo(WatchFaceState.centerX + x2, y2 + WatchFaceState.centerY);
        }
    }

    public void initDialArcs() {
        dialArcPath = new Path();
        // The four arcs cover 207° of dialArcRect, leaving gaps between them.
        dialArcPath.addArc(CustomCanvasWatchFaceService.dialArcRect, -40.0F, 60.0F);
        dialArcPath.addArc(CustomCanvasWatchFaceService.dialArcRect, 40.0F, 35.0F);
        dialArcPath.addArc(CustomCanvasWatchFaceService.dialArcRect, 120.0F, 70.0F);
        dialArcPath.addArc(CustomCanvasWatchFaceService.dialArcRect, 230.0F, 42.0F);
    }

    /**
     * ringRectA is inset 35% and ringRectB 37% of the center: radii 147.55 and 143.01 px for
     * centerX 227. drawSpinningRing uses ringRectB's width.
     */
    public void initRingPaths() {
        ringPath = new Path();
        innerRingPath = new Path();
        float insetA = WatchFaceState.centerX * 35.0F * 0.01F;
        float insetAY = WatchFaceState.centerY * 35.0F * 0.01F;
        float insetB = WatchFaceState.centerX * 37.0F * 0.01F;
        float insetBY = WatchFaceState.centerY * 37.0F * 0.01F;
        CustomCanvasWatchFaceService.ringRectA = new RectF(insetA, insetAY, WatchFaceState.bitmapWidth - insetA, WatchFaceState.bitmapHeight - insetAY);
        CustomCanvasWatchFaceService.ringRectB = new RectF(insetB, insetBY, WatchFaceState.bitmapWidth - insetB, WatchFaceState.bitmapHeight - insetBY);
        ringPath.addCircle(WatchFaceState.centerX, WatchFaceState.centerY, CustomCanvasWatchFaceService.ringRectA.width() / 2.0F, Path.Direction.CCW);
        innerRingPath.addCircle(WatchFaceState.centerX, WatchFaceState.centerY, CustomCanvasWatchFaceService.ringRectB.width() / 2.0F, Path.Direction.CCW);
    }

    /**
     * Draws one pass of the random arcs into overlayCanvas, using the animation phase and scaleIn
     * at the moment it is called.
     */
    public void renderOverlay() {
        drawRandomArcs(overlayCanvas);
    }

    /**
     * Bakes the center disc into discBitmap using the full palette colors: value minus value × 0
     * leaves the value as is, and saturation is not scaled. The translate maps face coordinates
     * onto the smaller bitmap, −87.5 px on both axes for a 454 px face and a 279 px disc. The
     * cache also keeps whatever alpha and scaleIn held while it was drawn.
     */
    public void renderBitmapCache() {
        Color.colorToHSV(Palette.ambientColor, CustomCanvasWatchFaceService.hsvSource);
        CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
        CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1];
        CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] - CustomCanvasWatchFaceService.hsvSource[2] * 0.0F;
        CustomCanvasWatchFaceService.centerDiscPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
        Color.colorToHSV(Palette.primaryColor, CustomCanvasWatchFaceService.hsvSource);
        CustomCanvasWatchFaceService.hsvTarget[0] = CustomCanvasWatchFaceService.hsvSource[0];
        CustomCanvasWatchFaceService.hsvTarget[1] = CustomCanvasWatchFaceService.hsvSource[1];
        CustomCanvasWatchFaceService.hsvTarget[2] = CustomCanvasWatchFaceService.hsvSource[2] - CustomCanvasWatchFaceService.hsvSource[2] * 0.0F;
        CustomCanvasWatchFaceService.backgroundPaint.setColor(Color.HSVToColor(CustomCanvasWatchFaceService.hsvTarget));
        CustomCanvasWatchFaceService.discCanvas.save();
        CustomCanvasWatchFaceService.discCanvas.translate(-((float) WatchFaceState.bitmapWidth - CustomCanvasWatchFaceService.discBitmap.getWidth()) / 2.0F, -((float) WatchFaceState.bitmapHeight - CustomCanvasWatchFaceService.discBitmap.getHeight()) / 2.0F);
        drawCenterDisc(CustomCanvasWatchFaceService.discCanvas);
        CustomCanvasWatchFaceService.discCanvas.restore();
    }

    /**
     * Disc of radius 58% of centerX with an outline. While alpha is above 0 it adds a ring at 56%
     * and an inner disc at 38%, both scaled by scaleIn; the inner disc is filled with the
     * background color and outlined with dialRingPaint.
     */
    public void drawCenterDisc(Canvas canvas) {
        canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.centerX * 58.0f * 0.01F, CustomCanvasWatchFaceService.centerDiscPaint);
        if (!CustomCanvasWatchFaceService.ambientRing) {
            CustomCanvasWatchFaceService.ringStrokePaint.setAlpha(WatchFaceState.alpha);
        }

        canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.centerX * 58.0f * 0.01F, CustomCanvasWatchFaceService.ringStrokePaint);
        if (WatchFaceState.alpha > 0) {
            canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, 56.0F * WatchFaceState.centerX * 0.01F * WatchFaceState.scaleIn, CustomCanvasWatchFaceService.ringStrokePaint);
            canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.centerX * 38.0F * 0.01F * WatchFaceState.scaleIn, CustomCanvasWatchFaceService.backgroundPaint);
            canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.centerX * 38.0F * 0.01F * WatchFaceState.scaleIn, CustomCanvasWatchFaceService.dialRingPaint);
        }
    }

    /**
     * Gauge on the outer ring from 123° to 180°, lower left. The fill starts 1° inside and spans
     * 55° × percentage / 100: 50 gives 27.5°. During transitions both sweeps are scaled by
     * scaleIn.
     */
    public void drawBatteryGauge(Canvas batteryCanvas, float percentage, String content) {
        if (WatchFaceState.fullyOpaque) {
            batteryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing, 123.0f, 57.0f, false, CustomCanvasWatchFaceService.batteryBgPaint);
            batteryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing, 124.0f, 0.01F * percentage * 55.0F, false, CustomCanvasWatchFaceService.batteryFgPaint);
        } else {
            batteryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing, 123.0f, WatchFaceState.scaleIn * 57.0f, false, CustomCanvasWatchFaceService.batteryBgPaint);
            batteryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing.left, CustomCanvasWatchFaceService.outerRing.top, CustomCanvasWatchFaceService.outerRing.right, CustomCanvasWatchFaceService.outerRing.bottom, 124.0f, WatchFaceState.scaleIn * (55.0F * (0.01F * percentage)), false, CustomCanvasWatchFaceService.batteryFgPaint);
        }
        batteryCanvas.drawTextOnPath(content, CustomCanvasWatchFaceService.batteryTextPath, CustomCanvasWatchFaceService.batteryTextOffset, CustomCanvasWatchFaceService.textBaseline, CustomCanvasWatchFaceService.textPaintRight);
    }

    /**
     * Dashed circle at 40% of centerX that turns counter-clockwise with the phase. During
     * transitions the radius is multiplied by (2 − scaleIn), so it starts at twice its size and
     * shrinks to rest.
     */
    public void drawPulseRing(Canvas canvas) {
        CustomCanvasWatchFaceService.dashedPaint.setAlpha(WatchFaceState.alpha);
        canvas.save();
        canvas.rotate(-CustomCanvasWatchFaceService.animationPhase * 700.0f, WatchFaceState.centerX, WatchFaceState.centerY);
        if (WatchFaceState.fullyOpaque) {
            canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.centerX * 40.0F * 0.01F, CustomCanvasWatchFaceService.dashedPaint);
        } else {
            canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.centerX * 40.0F * 0.01F * (2.0F - WatchFaceState.scaleIn), CustomCanvasWatchFaceService.dashedPaint);
        }
        canvas.restore();
    }

    /**
     * Six arcs spaced 60° apart, the first at 12° when phase and scaleOut are 0 (then 72°, 132°
     * and so on). They drift back by phase × 170° and by up to 50° with scaleOut, and their sweeps
     * grow with scaleIn.
     */
    public void drawRandomArcs(Canvas canvas) {
        float startAngle;
        for (int i = 0; i < 6; ++i) {
            startAngle = i * 60 + 12.0F - CustomCanvasWatchFaceService.animationPhase * 170.0f - WatchFaceState.scaleOut * 50.0f;
            canvas.drawArc(CustomCanvasWatchFaceService.randomArcRect, startAngle, WatchFaceState.scaleIn * CustomCanvasWatchFaceService.randomArcSweeps[i], false, CustomCanvasWatchFaceService.randomArcPaints[i]);
        }
    }

    /**
     * Four arcs whose base starts are −10°, 75°, 170° and 255°, each advanced by phase × 150° and
     * by up to 40° with scaleOut; sweeps of 20° and 30° alternate and are scaled by scaleIn.
     */
    public void drawDialArcs(Canvas canvas) {
        float offset = -10.0F + CustomCanvasWatchFaceService.animationPhase * 150.0F;
        canvas.drawArc(CustomCanvasWatchFaceService.dialArcRect, WatchFaceState.scaleOut * 40.0F + offset, 20.0F * WatchFaceState.scaleIn, false, CustomCanvasWatchFaceService.dialArcPaint);
        offset = 75.0F + CustomCanvasWatchFaceService.animationPhase * 150.0F;
        canvas.drawArc(CustomCanvasWatchFaceService.dialArcRect, WatchFaceState.scaleOut * 40.0F + offset, 30.0F * WatchFaceState.scaleIn, false, CustomCanvasWatchFaceService.dialArcPaint);
        offset = 170.0F + CustomCanvasWatchFaceService.animationPhase * 150.0F;
        canvas.drawArc(CustomCanvasWatchFaceService.dialArcRect, WatchFaceState.scaleOut * 40.0F + offset, 20.0F * WatchFaceState.scaleIn, false, CustomCanvasWatchFaceService.dialArcPaint);
        offset = 255.0F + CustomCanvasWatchFaceService.animationPhase * 150.0F;
        canvas.drawArc(CustomCanvasWatchFaceService.dialArcRect, WatchFaceState.scaleOut * 40.0F + offset, 30.0F * WatchFaceState.scaleIn, false, CustomCanvasWatchFaceService.dialArcPaint);
    }

    /**
     * Disk gauge on the inner ring from −45° to 45°, centered on 3 o'clock, labelled along
     * innerTextPath.
     */
    public void drawDiskGauge(Canvas diskCanvas, float percentage, String content) {
        if (WatchFaceState.fullyOpaque) {
            diskCanvas.drawArc(CustomCanvasWatchFaceService.innerRing, -45.0f, 90.0f, false, CustomCanvasWatchFaceService.innerGaugeBgPaint);
            // A negative sweep grows counter-clockwise from 44°, upward from just below 3 o'clock.
            // At most 88°, 1° inside each end of the background; 60% ends at −8.8°.
            diskCanvas.drawArc(CustomCanvasWatchFaceService.innerRing, 44.0f, -(88.0f * percentage * 0.01F), false, CustomCanvasWatchFaceService.innerGaugeFgPaint);
        } else {
            // During transitions both arcs start 45° × fadeOut further in and sweep fadeIn × 90°:
            // with fadeIn and fadeOut both 0.5 the background runs from −22.5° to 22.5°, centered
            // on 3 o'clock.
            diskCanvas.drawArc(CustomCanvasWatchFaceService.innerRing, 90.0F * WatchFaceState.fadeOut / 2.0F + -45.0F, WatchFaceState.fadeIn * 90.0f, false, CustomCanvasWatchFaceService.innerGaugeBgPaint);
            diskCanvas.drawArc(CustomCanvasWatchFaceService.innerRing.left, CustomCanvasWatchFaceService.innerRing.top, CustomCanvasWatchFaceService.innerRing.right, CustomCanvasWatchFaceService.innerRing.bottom, 44.0F - 90.0F * WatchFaceState.fadeOut / 2.0F, WatchFaceState.fadeIn * -(88.0F * percentage * 0.01F), false, CustomCanvasWatchFaceService.innerGaugeFgPaint);
        }

        diskCanvas.drawTextOnPath(content, CustomCanvasWatchFaceService.innerTextPath, CustomCanvasWatchFaceService.diskTextOffset, CustomCanvasWatchFaceService.textBaseline, CustomCanvasWatchFaceService.textPaint);
    }

    /**
     * Memory gauge on the outer ring from 0° to 57° below 3 o'clock. Both arcs use negative
     * sweeps, so the fill grows counter-clockwise from 56°: 70% sweeps 38.5° and ends at 17.5°.
     */
    public void drawMemoryGauge(Canvas memoryCanvas, float percentage, String content) {
        if (WatchFaceState.fullyOpaque) {
            memoryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing, 57.0f, -57.0f, false, CustomCanvasWatchFaceService.memoryBgPaint);
            memoryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing, 56.0f, -(55.0F * percentage * 0.01F), false, CustomCanvasWatchFaceService.memoryFgPaint);
        } else {
            memoryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing, 57.0F, WatchFaceState.scaleIn * -57.0f, false, CustomCanvasWatchFaceService.memoryBgPaint);
            memoryCanvas.drawArc(CustomCanvasWatchFaceService.outerRing.left, CustomCanvasWatchFaceService.outerRing.top, CustomCanvasWatchFaceService.outerRing.right, CustomCanvasWatchFaceService.outerRing.bottom, 56.0F, WatchFaceState.scaleIn * -(55.0F * percentage * 0.01F), false, CustomCanvasWatchFaceService.memoryFgPaint);
        }

        memoryCanvas.drawTextOnPath(content, CustomCanvasWatchFaceService.batteryTextPath, CustomCanvasWatchFaceService.memoryTextOffset, CustomCanvasWatchFaceService.textBaseline, CustomCanvasWatchFaceService.textPaint);
    }

    /**
     * CPU gauge on the inner ring from 135° to 225°, centered on 9 o'clock. The fill grows
     * clockwise from 136° by 88° × percentage / 100: a gauge value of 60 (42 degrees) sweeps
     * 52.8°. During transitions the start moves in by 45° × fadeOut and the sweeps scale by
     * fadeIn.
     */
    public void drawCpuGauge(Canvas cpuCanvas, float percentage, String content) {
        if (WatchFaceState.fullyOpaque) {
            cpuCanvas.drawArc(CustomCanvasWatchFaceService.innerRing, 135.0f, 90.0f, false, CustomCanvasWatchFaceService.innerGaugeBgPaint);
            cpuCanvas.drawArc(CustomCanvasWatchFaceService.innerRing, 136.0f, 0.01F * percentage * 88.0F, false, CustomCanvasWatchFaceService.innerGaugeFgPaint);
        } else {
            cpuCanvas.drawArc(CustomCanvasWatchFaceService.innerRing, 90.0F * WatchFaceState.fadeOut / 2.0F + 135.0F, WatchFaceState.fadeIn * 90.0f, false, CustomCanvasWatchFaceService.innerGaugeBgPaint);
            cpuCanvas.drawArc(CustomCanvasWatchFaceService.innerRing.left, CustomCanvasWatchFaceService.innerRing.top, CustomCanvasWatchFaceService.innerRing.right, CustomCanvasWatchFaceService.innerRing.bottom, 90.0F * WatchFaceState.fadeOut / 2.0F + 136.0F, WatchFaceState.fadeIn * (88.0F * (0.01F * percentage)), false, CustomCanvasWatchFaceService.innerGaugeFgPaint);
        }

        cpuCanvas.drawTextOnPath(content, CustomCanvasWatchFaceService.innerTextPath, CustomCanvasWatchFaceService.cpuTextOffset, CustomCanvasWatchFaceService.textBaseline, CustomCanvasWatchFaceService.textPaintRight);
    }

    /**
     * Places the baked disc so its center lands on the face center, using discX and discY from
     * initBitmap.
     */
    public void drawCachedBitmap(Canvas canvas) {
        canvas.drawBitmap(CustomCanvasWatchFaceService.discBitmap, CustomCanvasWatchFaceService.discX, CustomCanvasWatchFaceService.discY, CustomCanvasWatchFaceService.bitmapPaint);
    }

    /**
     * Three 75° arcs 120° apart on rotatingArcRect turn clockwise at phase × 200°, while four 60°
     * arcs 90° apart on rotatingArcRect2 turn the other way. During transitions both sets shift by
     * up to 40° with scaleOut and their sweeps, held in finalAlpha and finalAlpha2, scale with
     * scaleIn.
     */
    public void drawRotatingArcs(Canvas canvas) {
        float finalOffset = CustomCanvasWatchFaceService.animationPhase * 200.0f;
        float finalOffset2;
        float finalAlpha;
        float finalAlpha2;
        if (WatchFaceState.fullyOpaque) {
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect, finalOffset, 75.0f, false, CustomCanvasWatchFaceService.arcPaintThin);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect, 120.0f + finalOffset, 75.0f, false, CustomCanvasWatchFaceService.arcPaintThin);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect, 240.0f + finalOffset, 75.0f, false, CustomCanvasWatchFaceService.arcPaintThin);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, -finalOffset, 60.0f, false, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, 90.0f - finalOffset, 60.0f, false, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, 180.0f - finalOffset, 60.0f, false, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, 270.0f - finalOffset, 60.0f, false, CustomCanvasWatchFaceService.tickStrokePaint);
        } else {
            finalOffset2 = 40.0F * WatchFaceState.scaleOut;
            finalAlpha = 60.0F * WatchFaceState.scaleIn;
            finalAlpha2 = 75.0F * WatchFaceState.scaleIn;
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect, finalOffset + finalOffset2, finalAlpha2, false, CustomCanvasWatchFaceService.arcPaintThin);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect, 120.0f + finalOffset + finalOffset2, finalAlpha2, false, CustomCanvasWatchFaceService.arcPaintThin);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect, 240.0f + finalOffset + finalOffset2, finalAlpha2, false, CustomCanvasWatchFaceService.arcPaintThin);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, -finalOffset - finalOffset2, finalAlpha, false, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, 90.0f - finalOffset - finalOffset2, finalAlpha, false, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, 180.0f - finalOffset - finalOffset2, finalAlpha, false, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.drawArc(CustomCanvasWatchFaceService.rotatingArcRect2, 270.0f - finalOffset - finalOffset2, finalAlpha, false, CustomCanvasWatchFaceService.tickStrokePaint);
        }
    }

    /**
     * Dashed ring at ringRectB's radius, turning clockwise at phase × 500°; during transitions its
     * radius grows from 0 with scaleIn.
     */
    public void drawSpinningRing(Canvas canvas) {
        canvas.save();
        canvas.rotate(CustomCanvasWatchFaceService.animationPhase * 500.0F, WatchFaceState.centerX, WatchFaceState.centerY);
        if (WatchFaceState.fullyOpaque) {
            canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, CustomCanvasWatchFaceService.ringRectB.width() * 0.5F, CustomCanvasWatchFaceService.dashedThickPaint);
        } else {
            canvas.drawCircle(WatchFaceState.centerX, WatchFaceState.centerY, WatchFaceState.scaleIn * CustomCanvasWatchFaceService.ringRectB.width() * 0.5F, CustomCanvasWatchFaceService.dashedThickPaint);
        }
        canvas.restore();
    }

    /**
     * During transitions the ticks turn by up to 60° with scaleOut and scale by 1 + sin((255 −
     * alpha) / 42): alpha 255 gives 1, alpha 189 about 2, alpha 123 about 1, and alpha 0 about
     * 0.79.
     */
    public void drawHourTicks(Canvas canvas) {
        CustomCanvasWatchFaceService.tickStrokePaint.setAlpha(WatchFaceState.alpha);
        if (WatchFaceState.fullyOpaque) {
            canvas.drawPath(hourTickPath, CustomCanvasWatchFaceService.tickStrokePaint);
        } else {
            float pulse = 1.0F + (float) Math.sin((255.0F - WatchFaceState.alpha) / 42.0F);
            canvas.save();
            canvas.rotate(WatchFaceState.scaleOut * 60.0f, WatchFaceState.centerX, WatchFaceState.centerY);
            canvas.scale(pulse, pulse, WatchFaceState.centerX, WatchFaceState.centerY);
            canvas.drawPath(hourTickPath, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.restore();
        }
    }

    /**
     * During transitions the ticks and border circles turn by scaleOut × 100°, so scaleOut 0.5
     * gives 50°.
     */
    public void drawMinuteTicks(Canvas canvas) {
        CustomCanvasWatchFaceService.tickStrokePaint.setAlpha(WatchFaceState.alpha);
        if (WatchFaceState.fullyOpaque) {
            canvas.drawPath(minuteTickPath, CustomCanvasWatchFaceService.tickStrokePaint);
        } else {
            float pulse = 1.0F + (float) Math.sin((255.0F - WatchFaceState.alpha) / 42.0F);
            canvas.save();
            canvas.rotate(WatchFaceState.scaleOut * 100.0f, WatchFaceState.centerX, WatchFaceState.centerY);
            canvas.drawPath(minuteTickPath, CustomCanvasWatchFaceService.tickStrokePaint);
            canvas.restore();
        }
    }

    /**
     * Battery dial across the top half of the outer ring, from 9 o'clock clockwise to 3 o'clock.
     * The level arc starts 1° in and spans batteryLevel% of 178°: 64% sweeps about 113.9°.
     */
    public void drawSubDial(Canvas canvas) {
        canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -180.0F, WatchFaceState.scaleIn * 180.0F, false, CustomCanvasWatchFaceService.borderPaintA);
        canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -179.0F, CustomCanvasWatchFaceService.batteryLevel * 0.01F * 178.0F * WatchFaceState.scaleIn, false, CustomCanvasWatchFaceService.borderPaintB);
        if (!WatchFaceState.fullyOpaque) {
            // Transition frames rebuild markerPath so the ticks sweep into place; fully opaque
            // frames reuse whichever tick path was built last.
            initSecondMarkers();
        }
        canvas.drawPath(markerPath, CustomCanvasWatchFaceService.tickStrokePaint);
        // A 24° band at 9 o'clock marks the low range. Below 12% the fill is level × 1.8°, so 8%
        // gives 14.4°; from 12% up it stays at 21.5°, close to the 21.6° that 12% would give.
        canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -180.0F * WatchFaceState.scaleIn, WatchFaceState.scaleIn * 24.0f, false, CustomCanvasWatchFaceService.lowBatteryBgPaint);
        if (CustomCanvasWatchFaceService.batteryLevel < 12) {
            canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -178.75F * WatchFaceState.scaleIn, WatchFaceState.scaleIn * (CustomCanvasWatchFaceService.batteryLevel * 0.01F * 180.0f), false, CustomCanvasWatchFaceService.lowBatteryFgPaint);
        } else {
            canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -178.75F * WatchFaceState.scaleIn, WatchFaceState.scaleIn * 21.5f, false, CustomCanvasWatchFaceService.lowBatteryFgPaint);
        }

        // The label starts half a circle plus 6 px along the clockwise path, just past 9 o'clock.
        // As scaleOut rises toward 1 the added 178.75° moves it to about 358.75°, near 3 o'clock,
        // so the text slides around the top while the face opens.
        canvas.drawTextOnPath(CustomCanvasWatchFaceService.batteryLevelText, CustomCanvasWatchFaceService.subTextPath, 6.0F + (float) ((Math.PI - Math.toRadians(-178.75) * WatchFaceState.scaleOut) * CustomCanvasWatchFaceService.outerRing.width() * 0.5), CustomCanvasWatchFaceService.textBaseline, CustomCanvasWatchFaceService.textPaint);
        // Every fifth second, in its second half, a ripple grows from the point −66° + level ×
        // 1.32° from 12 o'clock (0° at 50%) and fades out by 1000 ms. The radius is (ms − 500) /
        // (level / 2 + 1): at 999 ms about 19 px for 50% and 83 px for 10%, so a lower battery
        // gives a larger ripple.
        if (WatchFaceState.time.second % 5 == 0 && WatchFaceState.millisecond >= 500) {
            float angle = (float) Math.toRadians(-66.0F + CustomCanvasWatchFaceService.batteryLevel * 0.01F * 132.0F);
            float x = (float) Math.sin(angle) * (CustomCanvasWatchFaceService.outerRing.width() / 2.0f);
            float y = (float) -Math.cos(angle) * (CustomCanvasWatchFaceService.outerRing.height() / 2.0f);
            CustomCanvasWatchFaceService.pulsePaint.setAlpha(255 - (WatchFaceState.millisecond - 500) * 255 / 500);
            canvas.drawCircle(x + WatchFaceState.centerX, y + WatchFaceState.centerY, (WatchFaceState.millisecond - 500) / (CustomCanvasWatchFaceService.batteryLevel / 2.0f + 1.0f), CustomCanvasWatchFaceService.pulsePaint);
        }
    }

    /**
     * Only on transition frames. Alpha follows sin(scaleOut × π), peaking at 0.5 and zero at both
     * ends. Dot i turns (i + 1) half-turns over the transition, so at scaleOut 1 dot 0 sits at 6
     * o'clock; the sin term adds at most 1°. Radii wobble between 3 and 5 px.
     */
    public void drawStarDots(Canvas canvas) {
        if (!WatchFaceState.fullyOpaque) {
            CustomCanvasWatchFaceService.alertPaint.setAlpha((int) (255.0 * Math.sin(WatchFaceState.scaleOut * Math.PI)));
            float finalRadius = 0.01F * (47.0F * WatchFaceState.centerX);

            for (int i = 0; i < 8; ++i) {
                float angle = WatchFaceState.scaleOut * (i + 1) * (float) Math.PI
                        + (float) Math.toRadians((float) Math.sin(WatchFaceState.scaleOut * Math.PI / 2.0D));
                float x = (float) Math.sin(angle) * finalRadius;
                float y = (float) -Math.cos(angle) * finalRadius;
                canvas.drawCircle(x + WatchFaceState.centerX, y + WatchFaceState.centerY, 4.0F + 1.0F * (float) Math.sin(CustomCanvasWatchFaceService.animationPhase * 5.0F * (i + 30)), CustomCanvasWatchFaceService.alertPaint);
            }

            CustomCanvasWatchFaceService.alertPaint.setAlpha(255);
        }
    }

    /**
     * Dots 8° apart on a 47% circle. The group swings back and forth by sin(−phase) × 360°, a full
     * cycle taking about 6283 frames, and spreads apart with scaleOut. Their alpha follows the
     * face alpha.
     */
    public void drawOrbitDots(Canvas canvas) {
        if (CustomCanvasWatchFaceService.orbitDotCount > 0) {
            CustomCanvasWatchFaceService.alertPaint.setAlpha(WatchFaceState.alpha);
            float finalWidth = 0.01F * (47.0F * WatchFaceState.centerX);

            for (int i = 0; i < CustomCanvasWatchFaceService.orbitDotCount; ++i) {
                float angle = WatchFaceState.scaleOut * (i + 1) * (float) Math.PI
                        + (float) Math.toRadians((float) Math.sin(-CustomCanvasWatchFaceService.animationPhase) * 360.0f)
                        + (float) Math.toRadians(8.0f * i);
                float x = (float) Math.sin(angle) * finalWidth;
                float y = (float) -Math.cos(angle) * finalWidth;
                canvas.drawCircle(x + WatchFaceState.centerX, y + WatchFaceState.centerY, 4.0f + 1.0f * (float) Math.sin(CustomCanvasWatchFaceService.animationPhase * 10.0f * (i + 30)), CustomCanvasWatchFaceService.alertPaint);
            }

            CustomCanvasWatchFaceService.alertPaint.setAlpha(255);
        }
    }

    /**
     * Short band at 3 o'clock, −6° to 6° with the fill 1° inside, with the day number centered on
     * outerRing.right and dropped by textBaseline + 1 to sit vertically centered.
     */
    public void drawDateArc(Canvas canvas) {
        if (WatchFaceState.fullyOpaque) {
            canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -6.0f, 12.0f, false, CustomCanvasWatchFaceService.dateBgPaint);
            canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -5.0f, 10.0f, false, CustomCanvasWatchFaceService.dateFgPaint);
        } else {
            canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -6.0f * WatchFaceState.scaleIn, 12.0f * WatchFaceState.scaleIn, false, CustomCanvasWatchFaceService.dateBgPaint);
            canvas.drawArc(CustomCanvasWatchFaceService.outerRing, -5.0f * WatchFaceState.scaleIn, 10.0f * WatchFaceState.scaleIn, false, CustomCanvasWatchFaceService.dateFgPaint);
        }

        canvas.drawText(CustomCanvasWatchFaceService.dateText, CustomCanvasWatchFaceService.outerRing.right - CustomCanvasWatchFaceService.dateTextWidth, WatchFaceState.centerY + CustomCanvasWatchFaceService.textBaseline + 1.0F, CustomCanvasWatchFaceService.textPaint);
    }

    /**
     * Sets updateRequested first so the next frame rebuilds texts and paint colors for any key.
     * Foreground and background changes apply both setters and re-bake the disc cache, whose
     * colors come from them; a text color change needs no re-bake. Every key is also forwarded to
     * ClockHands, DigitalClock and GlitchEffect before the per-key branches below.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        WatchFaceState.updateRequested = true;

        if (key.equals("KEY_COLOR_FG")) {
            CustomCanvasWatchFaceService.foregroundColor = sharedPreferences.getInt(key, Color.CYAN);
            CustomCanvasWatchFaceService.setThemeColor(CustomCanvasWatchFaceService.foregroundColor);
            CustomCanvasWatchFaceService.setPrimaryColor(CustomCanvasWatchFaceService.backgroundColor);
            renderBitmapCache();
        }

        if (key.equals("KEY_COLOR_BG")) {
            CustomCanvasWatchFaceService.backgroundColor = sharedPreferences.getInt(key, Color.BLACK);
            CustomCanvasWatchFaceService.setThemeColor(CustomCanvasWatchFaceService.foregroundColor);
            CustomCanvasWatchFaceService.setPrimaryColor(CustomCanvasWatchFaceService.backgroundColor);
            renderBitmapCache();
        }

        if (key.equals("KEY_COLOR_TEXT")) {
            CustomCanvasWatchFaceService.textColor = sharedPreferences.getInt(key, Color.BLACK);
            CustomCanvasWatchFaceService.setSecondaryColor(CustomCanvasWatchFaceService.textColor);
        }

        ClockHands.onPreferenceChanged(sharedPreferences, key);
        DigitalClock.onPreferenceChanged(sharedPreferences, key);
        GlitchEffect.onPreferenceChanged(sharedPreferences, key);

        if (key.equals("KEY_CLOCK_MODE")) {
            CustomCanvasWatchFaceService.clockMode = sharedPreferences.getInt(key, 2);
        } else if (key.equals("KEY_DISPLAY_BATTERY")) {
            CustomCanvasWatchFaceService.showBattery = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_DISPLAY_MEMORY")) {
            CustomCanvasWatchFaceService.showMemory = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_DISPLAY_TEMPERATURE")) {
            CustomCanvasWatchFaceService.showTemperature = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_DISPLAY_DISK")) {
            CustomCanvasWatchFaceService.showStorage = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_DISPLAY_DAY")) {
            CustomCanvasWatchFaceService.showDay = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_DISPLAY_SECOND")) {
            CustomCanvasWatchFaceService.showSecond = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_DISPLAY_BORDER")) {
            CustomCanvasWatchFaceService.showBorder = sharedPreferences.getBoolean(key, false);
        } else if (key.equals("KEY_DISPLAY_COSMETIC")) {
            CustomCanvasWatchFaceService.showCosmetic = sharedPreferences.getBoolean(key, false);
        } else if (key.equals("KEY_DISPLAY_GRADIENT")) {
            CustomCanvasWatchFaceService.showGradient = sharedPreferences.getBoolean(key, true);
            // The theme color is applied again after the flag changes, so setThemeColor runs with
            // the new value in place.
            CustomCanvasWatchFaceService.setThemeColor(CustomCanvasWatchFaceService.foregroundColor);
        } else if (key.equals("KEY_ANIMATIONS_TRANSITION_SPEED")) {
            WatchFaceState.speedFactor = sharedPreferences.getInt(key, WearConfig.PERIOD_VALUES[0]);
        } else if (key.equals("KEY_ANIMATIONS_AMBIENT_ENTRY")) {
            WatchFaceState.useFadeAnimation = sharedPreferences.getBoolean(key, false);
        } else if (key.equals("KEY_ANIMATIONS_TRANSITION_OSCILLATION")) {
            CustomCanvasWatchFaceService.oscillationEnabled = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("KEY_ANIMATIONS_FPS")) {
            RenderThread.setTargetFps(preferences.getInt(key, 30));
        } else {
            // The last two keys are tested separately inside the final else, so each still updates
            // when its key arrives.
            if (key.equals("KEY_AMBIENT_DISPLAY_RING")) {
                CustomCanvasWatchFaceService.ambientRing = sharedPreferences.getBoolean(key, true);
            }
            if (key.equals("KEY_TEMPERATURE_UNIT")) {
                CustomCanvasWatchFaceService.useCelsius = sharedPreferences.getBoolean(key, !ThermalTemperatureReader.isUsLocale());
            }
        }
    }
}
