/*
 * Runs a real face through FaceHost and checks its frames and the static state the renderer
 * updates: frame rate, clock modes, ambient fading, the interruption filter, time zones, settings
 * changes and the digital clock. Each test writes its starting preferences before constructing
 * FaceHost, so the first frames already use them. Later edits go through change, so a frame has
 * taken them up before anything is checked. The After method stops whichever host the test left in
 * the field.
 */
package org.valnedex.android.wear.watchface.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.valnedex.android.wear.watchface.render.DigitalClock;
import org.valnedex.android.wear.watchface.render.GlitchEffect;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest
{
    /**
     * GREEN and MAGENTA are far from the default colours, so pixels near them belong to whatever
     * the test coloured with them.
     */
    private static final int GREEN = 0xFF00FF00;
    private static final int MAGENTA = 0xFFFF00FF;
    private FaceHost host;

    @After
    public void stop()
    {
        host.stop();
    }

    /**
     * Bright means the channel sum is over 300 of a possible 765. Pure red, at 255, is not bright;
     * 0xFF00FFFF, at 510, is.
     */
    private static boolean bright(final int color)
    {
        return Color.red(color) + Color.green(color) + Color.blue(color) > 300;
    }

    private void waitForAlpha(final int alpha)
    {
        // Polls up to 100 times, 50 ms apart, for about five seconds, then asserts so that a
        // timeout fails and shows the actual alpha.
        for (int i = 0; i < 100 && WatchFaceState.alpha != alpha; i++)
        {
            FaceHost.pause(50);
        }
        assertEquals(alpha, WatchFaceState.alpha);
    }

    @Test
    public void drawsTheHudFrameAfterFrameAtTheStoredRate()
    {
        FaceHost.preferences().edit().putInt("KEY_ANIMATIONS_FPS", 20).apply();
        host = new FaceHost();

        // 20 FPS gives a frame interval of 1000 / 20 = 50 ms.
        assertEquals(50, RenderThread.frameIntervalMs);
        // The top of the ring is bright here and goes dark once KEY_DISPLAY_BATTERY is false, as
        // the settings test checks.
        assertTrue(bright(host.outerRing(-90)));
        // FaceHost's broadcast set level 100 of scale 100.
        assertEquals("100%", CustomCanvasWatchFaceService.batteryLevelText);
        assertEquals(String.valueOf(WatchFaceState.time.monthDay), CustomCanvasWatchFaceService.dateText);
        final Bitmap first = host.shot();
        FaceHost.pause(200);
        // Two shots 200 ms apart, about four frames at 50 ms, must differ.
        assertFalse(first.sameAs(host.shot()));
        // A rate of 0 is ignored.
        host.change(() -> FaceHost.preferences().edit().putInt("KEY_ANIMATIONS_FPS", 0).apply());
        assertEquals(20, RenderThread.targetFps);
    }

    @Test
    public void eachClockModeDrawsItsOwnClock()
    {
        FaceHost.preferences().edit().putInt("KEY_COLOR_CLOCK_HOUR", GREEN).putInt("KEY_COLOR_CLOCK_MINUTE", GREEN)
                .putInt("KEY_COLOR_CLOCK_SECOND", GREEN).putInt("KEY_COLOR_CLOCK_DIGITAL", MAGENTA).apply();
        host = new FaceHost();

        // Modes 0 to 3: green hands must appear in modes 0 and 2, magenta time in modes 1 and 2,
        // and neither in mode 3.
        for (int mode = 0; mode < 4; mode++)
        {
            final int clockMode = mode;
            host.change(() -> FaceHost.preferences().edit().putInt("KEY_CLOCK_MODE", clockMode).apply());
            // More than 20 matching pixels counts as drawn, which leaves room for a few stray
            // pixels near the colour.
            assertEquals("analog hands in mode " + mode, mode == 0 || mode == 2, host.count(GREEN) > 20);
            assertEquals("digital time in mode " + mode, mode == 1 || mode == 2, host.count(MAGENTA) > 20);
        }
    }

    @Test
    public void eachEngineTheHostAsksForDrawsItsOwnCentreDisc()
    {
        host = new FaceHost();
        host.stop();
        final HudRenderer first = host.face;
        // The same service is asked for a second engine after the first has been stopped.
        host = new FaceHost((HudRenderer) first.service.onCreateEngine());

        // The second engine must be a new object, not the first one returned again.
        assertNotSame(first, host.face);
        // Between the disc's inner black circle and its hour ticks.
        assertNotEquals(Color.BLACK, host.shot().getPixel(160 + 70, 160));
    }

    @Test
    public void ambientHidesTheGaugesAndLeavingFadesThemBackWithTheGlitch()
    {
        host = new FaceHost();

        host.face.a(true);
        FaceHost.pause(200);
        // Alpha 0 means the gauges are fully hidden, and the top of the ring must be dark.
        assertEquals(0, WatchFaceState.alpha);
        assertFalse(bright(host.outerRing(-90)));

        // reset makes the glitch matrix the identity, so afterwards it shows whether a shake was
        // applied on the way back.
        GlitchEffect.matrix.reset();
        host.face.a(false);
        waitForAlpha(255);
        FaceHost.pause(200);
        assertTrue(bright(host.outerRing(-90)));
        // FaceHost turned the glitch off, so the matrix must still be the identity.
        assertTrue(GlitchEffect.matrix.isIdentity());

        // With the glitch on, the way back shakes.
        host.change(() -> FaceHost.preferences().edit().putBoolean("KEY_ANIMATIONS_GLITCH", true).apply());
        host.face.a(true);
        host.face.a(false);
        waitForAlpha(255);
        // With the glitch on, the matrix must no longer be the identity once the fade has
        // finished.
        assertFalse(GlitchEffect.matrix.isIdentity());
    }

    @Test
    public void ambientEntryFadesOutWhenItsTransitionIsOn()
    {
        // Speed 4 is the fastest transition, so the fade ends well within waitForAlpha's five
        // seconds.
        FaceHost.preferences().edit().putBoolean("KEY_ANIMATIONS_AMBIENT_ENTRY", true)
                .putInt("KEY_ANIMATIONS_TRANSITION_SPEED", 4).apply();
        host = new FaceHost();

        host.face.a(true);
        FaceHost.pause(100);
        // 100 ms in, alpha must be strictly between 0 and 255, so the gauges fade rather than
        // vanish at once.
        assertTrue(WatchFaceState.alpha > 0 && WatchFaceState.alpha < 255);
        waitForAlpha(0);
    }

    @Test
    public void interruptionFilterSetsTheOrbitDotsAndTheMuteFlag()
    {
        host = new FaceHost();

        host.face.a(3);
        // After the call with 3, the test expects 3 orbit dots and mute on; after the call with 1,
        // it expects 1 dot and mute off.
        assertEquals(3, CustomCanvasWatchFaceService.orbitDotCount);
        assertTrue(host.face.muteMode);
        host.face.a(1);
        assertEquals(1, CustomCanvasWatchFaceService.orbitDotCount);
        assertFalse(host.face.muteMode);
    }

    @Test
    public void timeZoneChangeMovesTheShownTimeAndDate()
    {
        host = new FaceHost();
        // The two zones are 25 hours apart, so one of them is on another day than this machine.
        final String zone = ZonedDateTime.now(ZoneId.of("Pacific/Kiritimati")).getDayOfMonth() != ZonedDateTime.now().getDayOfMonth() ? "Pacific/Kiritimati" : "Pacific/Pago_Pago";

        // The zone goes in the "time-zone" extra, and idling the main looper delivers the
        // broadcast before the 200 ms wait for a new frame.
        App.getAppContext().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", zone));
        ShadowLooper.idleMainLooper();
        FaceHost.pause(200);

        assertEquals(zone, WatchFaceState.time.timezone);
        // The shown hour and day are checked against java.time for the same zone.
        assertEquals(ZonedDateTime.now(ZoneId.of(zone)).getHour(), WatchFaceState.time.hour);
        assertEquals(String.valueOf(ZonedDateTime.now(ZoneId.of(zone)).getDayOfMonth()), CustomCanvasWatchFaceService.dateText);

        // Shown again, the face is back on this machine's zone and day.
        host.face.onVisibilityChanged(false);
        host.face.onVisibilityChanged(true);
        FaceHost.pause(200);
        assertEquals(String.valueOf(ZonedDateTime.now().getDayOfMonth()), CustomCanvasWatchFaceService.dateText);
    }

    @Test
    public void settingsChangesReachTheRunningFace()
    {
        host = new FaceHost();
        final int before = host.outerRing(-90);

        host.change(() -> FaceHost.preferences().edit().putInt("KEY_COLOR_FG", Color.RED).apply());
        final int red = host.outerRing(-90);
        assertNotEquals(before, red);
        assertTrue(Color.red(red) > 150 && Color.green(red) < 60 && Color.blue(red) < 60);

        host.change(() -> FaceHost.preferences().edit().putBoolean("KEY_DISPLAY_BATTERY", false).apply());
        assertFalse(bright(host.outerRing(-90)));

        host.change(() -> FaceHost.preferences().edit().putBoolean("KEY_TEMPERATURE_UNIT", true).apply());
        // The broadcast temperature of 312 is read as 31.2 °C; in Fahrenheit this is 31.2 × 9 / 5
        // + 32 = 88.16, shown as 88.2.
        assertEquals("BAT 31.2°C", CustomCanvasWatchFaceService.batteryTempText);
        host.change(() -> FaceHost.preferences().edit().putBoolean("KEY_TEMPERATURE_UNIT", false).apply());
        assertEquals("BAT 88.2°F", CustomCanvasWatchFaceService.batteryTempText);
    }

    @Test
    public void digitalClockFollowsFormatColonsAndRotation()
    {
        FaceHost.preferences().edit().putInt("KEY_CLOCK_MODE", 1).putInt("KEY_COLOR_CLOCK_DIGITAL", MAGENTA).apply();
        host = new FaceHost();

        // Mode 1 with the default format must show a 24-hour %H and %M joined by the same
        // separator the clock uses.
        assertEquals(WatchFaceState.time.format("%H\ua789%M"), DigitalClock.timeText);
        // Without the period label the clock is far wider than tall, so a quarter turn shows plainly.
        final int[] upright = magentaBox();
        host.change(() -> FaceHost.preferences().edit().putInt("KEY_CLOCK_ROTATE", 90).apply());
        final int[] turned = magentaBox();
        // Upright, the width exceeds the height; after the 90-degree turn, the height exceeds the
        // width.
        assertTrue(upright[0] > upright[1]);
        assertTrue(turned[0] < turned[1]);
        // Moves the face to a zone where it is now the hour after noon.
        final int offset = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // Etc/GMT signs run opposite to the offset. At 09:00 UTC the offset is 3, and Etc/GMT-3 is
        // three hours ahead, so it is 12:00 there. The offset always falls between -11 and 12, and
        // each of these names an existing zone.
        App.getAppContext().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
        ShadowLooper.idleMainLooper();
        // Format 1 with colons off must give %I, a space and %M, and at hour 12 the period label
        // is PM.
        host.change(() -> FaceHost.preferences().edit().putInt("KEY_CLOCK_FORMAT", 1)
                .putBoolean("KEY_CLOCK_COLONS_ENABLED", false).apply());
        assertEquals(WatchFaceState.time.format("%I %M"), DigitalClock.timeText);
        assertEquals(12, WatchFaceState.time.hour);
        assertEquals("PM", DigitalClock.periodText);
    }

    /** Width and height of the digital clock's pixels. */
    private int[] magentaBox()
    {
        final Bitmap bitmap = host.shot();
        // left and top start at the far edges and right and bottom at 0, so without any magenta
        // pixel both sizes come out negative.
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = 0, bottom = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
        {
            for (int y = 0; y < bitmap.getHeight(); y++)
            {
                final int p = bitmap.getPixel(x, y);
                // The test is loose, with red and blue over 200 and green under 60, so shades near
                // magenta count, not only the exact value.
                if (Color.red(p) > 200 && Color.blue(p) > 200 && Color.green(p) < 60)
                {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Sizes run from the first pixel to the last, so a shape one pixel wide gives 0.
        return new int[]{right - left, bottom - top};
    }
}
