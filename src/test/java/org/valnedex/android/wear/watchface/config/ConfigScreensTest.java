/*
 * Drives the watch face's settings screens under Robolectric the way a wearer would. Each test
 * opens a screen, taps rows of its WearableListView, lets the row animation run out on the main
 * looper, and checks what went into the shared "preferences" file and what the rows now show.
 * Screens that open a picker for a result are chained: tapFor checks the request code, and pick
 * runs the picker and feeds its result code back to the parent. The last test starts a face and
 * checks that the stored values reach the renderer's static fields.
 */
package org.valnedex.android.wear.watchface.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.valnedex.android.wear.watchface.hud.App;
import org.valnedex.android.wear.watchface.hud.CustomCanvasWatchFaceService;
import org.valnedex.android.wear.watchface.hud.FaceHost;
import org.valnedex.android.wear.watchface.hud.Palette;
import org.valnedex.android.wear.watchface.hud.R;
import org.valnedex.android.wear.watchface.hud.RenderThread;
import org.valnedex.android.wear.watchface.hud.WatchFaceState;
import org.valnedex.android.wear.watchface.render.ClockHands;
import org.valnedex.android.wear.watchface.render.DigitalClock;
import org.valnedex.android.wear.watchface.render.GlitchEffect;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigScreensTest
{
    /**
     * Starts the screen with an explicit intent to its own class, built from the application
     * context.
     */
    private static <T extends Activity> T open(final Class<T> screen)
    {
        return open(screen, new Intent(App.getAppContext(), screen));
    }

    /**
     * Runs the activity up to resumed and visible, so that its list has laid out its rows before a
     * test reads or taps them.
     */
    private static <T extends Activity> T open(final Class<T> screen, final Intent intent)
    {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * This is the file every assertion reads; the tests rely on the screens writing to the same
     * file name.
     */
    private static SharedPreferences preferences()
    {
        return App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Assumes the list's first child is a ViewGroup whose children are the rows in order, with
     * position 0 as the first row. A position past the laid-out rows gives null, and the call that
     * follows then throws.
     */
    private static View row(final Activity screen, final int position)
    {
        final WearableListView list = screen.findViewById(R.id.wearable_listview);
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    /**
     * Calls toString because getText gives a CharSequence, and the assertions compare it with
     * plain strings.
     */
    private static String label(final Activity screen, final int position)
    {
        return ((TextView) row(screen, position).findViewById(R.id.label)).getText().toString();
    }

    /**
     * Gives the fill colour of the row's circle as an ARGB int, so it can be compared directly
     * with the stored colour ints.
     */
    private static int swatch(final Activity screen, final int position)
    {
        return ((CircledImageView) row(screen, position).findViewById(R.id.circle)).getDefaultCircleColor();
    }

    /** Taps a row and lets its animation run out. */
    private static void tap(final Activity screen, final int position)
    {
        row(screen, position).performClick();
        // One second of main-looper time lets the click animation finish. By then its listener has
        // stored the value and, on a picker, finished the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps a row that opens a screen for a result; checks the request code and gives the intent. */
    private static Intent tapFor(final Activity screen, final int position, final Class<?> opened, final int requestCode)
    {
        tap(screen, position);
        // Takes the oldest started-for-result intent not yet read. If the tap started nothing,
        // this is null and the next line throws.
        final ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(opened.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /** Taps a row of a picker screen and hands its result back to the screen that opened it. */
    private static void pick(final Activity parent, final Intent request, final int position)
    {
        // The picker is built from the request intent itself, so it sees the same extras the
        // parent sent.
        final Activity picker = open(classOf(request), request);
        tap(picker, position);
        assertTrue(picker.isFinishing());
        // receiveResult makes the parent see the picker's result code. The label checks that
        // follow pick depend on that delivery.
        shadowOf(parent).receiveResult(request, shadowOf(picker).getResultCode(), null);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(final Intent intent)
    {
        try
        {
            // The intent's component holds a class name from this app. A missing class becomes an
            // unchecked exception so that the test fails.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        }
        catch (ClassNotFoundException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    private static void touch(final View view, final int action, final float x, final float y)
    {
        // Builds a single-pointer event at (x, y), with both down time and event time set to 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void menuOpensEachSettingsScreen()
    {
        final ActivityConfigMenu menu = open(ActivityConfigMenu.class);
        final Class<?>[] screens = {ActivityConfigColors.class, ActivityConfigDisplay.class, ActivityConfigClock.class,
                ActivityConfigAnimations.class, ActivityConfigAmbient.class, ActivityConfigTemperature.class};
        assertEquals("Settings", ((TextView) menu.findViewById(R.id.header)).getText().toString());
        // Row i of the menu must start screens[i]. Each tap queues one intent, which
        // getNextStartedActivity reads off in turn.
        for (int position = 0; position < screens.length; position++)
        {
            tap(menu, position);
            assertEquals(screens[position].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aColorIsPickedAndConfirmedOrCancelled()
    {
        // The foreground colour is stored before the screen opens, so the first swatch can be
        // checked against it.
        preferences().edit().putInt("KEY_COLOR_FG", 0xFF123456).apply();
        final ActivityConfigColors colors = open(ActivityConfigColors.class);
        assertEquals("Foreground", label(colors, 0));
        assertEquals(0xFF123456, swatch(colors, 0));

        final Intent request = tapFor(colors, 0, ActivityConfigColor.class, 30);
        ActivityConfigColor screen = open(ActivityConfigColor.class, request);
        final ColorPicker picker = screen.findViewById(R.id.color_picker);
        // Touch points are measured from the picker's centre. r is the smaller half-size, so the
        // points stay inside the picker even if the view is not square.
        final float cx = picker.getWidth() / 2f;
        final float cy = picker.getHeight() / 2f;
        final float r = Math.min(cx, cy);
        // Halfway across the ring at 3 o'clock is pure red; the centre's upper half confirms.
        touch(picker, MotionEvent.ACTION_DOWN, cx + 0.725f * r, cy);
        touch(picker, MotionEvent.ACTION_UP, cx, cy - 0.2f * r);
        // Waits out the confirm animation before reading the stored colour and the result code.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Color.RED, preferences().getInt("KEY_COLOR_FG", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The parent sees the result only through receiveResult; after it, row 0's swatch must
        // show red.
        shadowOf(colors).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(Color.RED, swatch(colors, 0));

        // The centre's lower half cancels: nothing is stored.
        screen = open(ActivityConfigColor.class, request);
        touch(picker, MotionEvent.ACTION_DOWN, cx - 0.725f * r, cy);
        touch(screen.findViewById(R.id.color_picker), MotionEvent.ACTION_UP, cx, cy + 0.2f * r);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Color.RED, preferences().getInt("KEY_COLOR_FG", 0));
        // No result was set on this path, so Robolectric reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void randomAndResetRewriteAllSevenColors()
    {
        final String[] keys = {"KEY_COLOR_FG", "KEY_COLOR_BG", "KEY_COLOR_TEXT", "KEY_COLOR_CLOCK_HOUR",
                "KEY_COLOR_CLOCK_MINUTE", "KEY_COLOR_CLOCK_SECOND", "KEY_COLOR_CLOCK_DIGITAL"};
        final int[] defaults = {0xFF00FFFF, 0xFF000000, 0xFF000000, 0xFFCCCCCC, 0xFFFFFFFF, 0xFFFF0000, 0xFF00FFFF};
        final ActivityConfigColors colors = open(ActivityConfigColors.class);

        // Rows 0 to 6 show the seven colours in the order of keys; row 7 randomises them all and
        // row 8 resets them.
        tap(colors, 7);
        for (int i = 0; i < keys.length; i++)
        {
            final int stored = preferences().getInt(keys[i], 0);
            // A random colour can have any red, green and blue, so only full opacity and agreement
            // with the swatch are checked.
            assertEquals(0xFF, Color.alpha(stored));
            assertEquals(stored, swatch(colors, i));
        }
        tap(colors, 8);
        for (int i = 0; i < keys.length; i++)
        {
            // defaults[i] is the value that row 8 must write back to keys[i] and show in row i.
            assertEquals(defaults[i], preferences().getInt(keys[i], 0));
            assertEquals(defaults[i], swatch(colors, i));
        }
    }

    @Test
    public void displayTogglesEachFlagAndItsLabel()
    {
        final String[] names = {"Battery", "Memory", "Disk", "Temperature", "Day", "Second", "Border", "Cosmetic", "Gradient"};
        final String[] keys = {"BATTERY", "MEMORY", "DISK", "TEMPERATURE", "DAY", "SECOND", "BORDER", "COSMETIC", "GRADIENT"};
        final ActivityConfigDisplay display = open(ActivityConfigDisplay.class);
        for (int i = 0; i < names.length; i++)
        {
            // Rows 6 and 7, Border and Cosmetic, start disabled; every other flag starts enabled.
            final boolean on = i != 6 && i != 7;
            assertEquals(names[i] + (on ? " enabled" : " disabled"), label(display, i));
            tap(display, i);
            // The default given to getBoolean is the starting state. So the check fails both when
            // nothing was written and when the old value stayed.
            assertEquals(!on, preferences().getBoolean("KEY_DISPLAY_" + keys[i], on));
            assertEquals(names[i] + (on ? " disabled" : " enabled"), label(display, i));
        }
    }

    @Test
    public void clockModeAndAnalogNeedles()
    {
        final ActivityConfigClock clock = open(ActivityConfigClock.class);
        assertEquals("Mode: Analog", label(clock, 0));
        // The mode picker is opened with request code 11, and its row 1 is picked, storing 1.
        pick(clock, tapFor(clock, 0, ActivityConfigClockMode.class, 11), 1);
        assertEquals(1, preferences().getInt("KEY_CLOCK_MODE", 0));
        assertEquals("Mode: Digital", label(clock, 0));

        tap(clock, 1);
        // Row 1 starts the analog screen without asking for a result, so its intent is read with
        // getNextStartedActivity and the screen is opened directly.
        final ActivityConfigClockAnalog analog = open(ActivityConfigClockAnalog.class, shadowOf(clock).getNextStartedActivity());
        pick(analog, tapFor(analog, 0, ActivityConfigClockNeedlesThickness.class, 4), 6);
        assertEquals(6, preferences().getInt("KEY_CLOCK_NEEDLES_THICKNESS", 0));
        assertEquals("Needles thickness\n6 px", label(analog, 0));
    }

    @Test
    public void digitalClockFormatColonsAndRotation()
    {
        final ActivityConfigClock clock = open(ActivityConfigClock.class);
        tap(clock, 2);
        final ActivityConfigClockDigital digital = open(ActivityConfigClockDigital.class, shadowOf(clock).getNextStartedActivity());

        tap(digital, 0);
        // Row 0 turns the hour format from 0 to 1, which the row labels "12-hour".
        assertEquals(1, preferences().getInt("KEY_CLOCK_FORMAT", 0));
        assertEquals("12-hour", label(digital, 0));
        tap(digital, 1);
        // Colons start enabled, so a single tap must store false.
        assertFalse(preferences().getBoolean("KEY_CLOCK_COLONS_ENABLED", true));
        pick(digital, tapFor(digital, 2, ActivityConfigClockRotate.class, 5), 8);
        // Row 8 here stores -30, while row 0 gives a rotation of 90 in the last test, so this
        // picker does not store its row position as the others do.
        assertEquals(-30, preferences().getInt("KEY_CLOCK_ROTATE", 0));
        assertEquals("Rotate -30\u00b0", label(digital, 2));
    }

    @Test
    public void glitchTransitionAndFrameRate()
    {
        final ActivityConfigAnimationsGlitch glitch = open(ActivityConfigAnimationsGlitch.class);
        tap(glitch, 0);
        // The glitch effect starts on, so one tap on row 0 stores false.
        assertFalse(preferences().getBoolean("KEY_ANIMATIONS_GLITCH", true));
        assertEquals("Effect disabled", label(glitch, 0));
        pick(glitch, tapFor(glitch, 1, ActivityConfigAnimationsGlitchPeriod.class, 1), 3);
        // Row 3 of the period picker stores 30, which the glitch screen labels "Period: 30s".
        assertEquals(30, preferences().getInt("KEY_ANIMATIONS_GLITCH_PERIOD ", 0));
        assertEquals("Period: 30s", label(glitch, 1));
        pick(glitch, tapFor(glitch, 2, ActivityConfigAnimationsGlitchTremor.class, 2), 3);
        assertEquals(3, preferences().getInt("KEY_ANIMATIONS_GLITCH_TREMOR ", 0));
        assertEquals("Tremor: High", label(glitch, 2));

        final ActivityConfigAnimationsTransition transition = open(ActivityConfigAnimationsTransition.class);
        pick(transition, tapFor(transition, 0, ActivityConfigAnimationsTransitionSpeed.class, 12), 4);
        assertEquals(4, preferences().getInt("KEY_ANIMATIONS_TRANSITION_SPEED", 0));
        assertEquals("Speed: Fastest", label(transition, 0));
        tap(transition, 1);
        assertFalse(preferences().getBoolean("KEY_ANIMATIONS_TRANSITION_OSCILLATION", true));
        assertEquals("Oscillation disabled", label(transition, 1));

        final ActivityConfigAnimations animations = open(ActivityConfigAnimations.class);
        pick(animations, tapFor(animations, 2, ActivityConfigAnimationsFPS.class, 10), 0);
        // Row 0 of the frame-rate picker stores 35 and also sets RenderThread.targetFps at once,
        // with no face running.
        assertEquals(35, preferences().getInt("KEY_ANIMATIONS_FPS", 0));
        assertEquals(35, RenderThread.targetFps);
        assertEquals("Frame rate\n(35 FPS)", label(animations, 2));
    }

    @Test
    public void ambientTogglesRingAndEntryTransition()
    {
        final ActivityConfigAmbient ambient = open(ActivityConfigAmbient.class);
        // The ring starts on and the entry transition off, so one tap on each row flips both. The
        // defaults given to getBoolean are the opposite of the expected values, so a key that was
        // never written fails.
        tap(ambient, 0);
        tap(ambient, 1);
        assertFalse(preferences().getBoolean("KEY_AMBIENT_DISPLAY_RING", true));
        assertTrue(preferences().getBoolean("KEY_ANIMATIONS_AMBIENT_ENTRY", false));
        assertEquals("Ring disabled", label(ambient, 0));
        assertEquals("Entry transition enabled", label(ambient, 1));
    }

    @Test
    public void temperatureTogglesTheUnit()
    {
        final ActivityConfigTemperature temperature = open(ActivityConfigTemperature.class);
        // false stands for Fahrenheit; one tap stores true, and the label turns to Celsius.
        assertEquals("Fahrenheit", label(temperature, 0));
        tap(temperature, 0);
        assertTrue(preferences().getBoolean("KEY_TEMPERATURE_UNIT", false));
        assertEquals("Celsius", label(temperature, 0));
    }

    @Test
    public void theRunningFacePicksTheChangesUp()
    {
        // The face is started first so that it is running while each screen stores its value. The
        // finally block stops it even when an assertion fails.
        final FaceHost face = new FaceHost();
        try
        {
            // Each line opens one screen and taps one row: clock mode 2, thickness 7, rotate row
            // 0, tremor 4 and speed 3, then battery off, a colour reset, the ambient ring off and
            // Celsius on.
            tap(open(ActivityConfigClockMode.class), 2);
            tap(open(ActivityConfigClockNeedlesThickness.class), 7);
            tap(open(ActivityConfigClockRotate.class), 0);
            tap(open(ActivityConfigAnimationsGlitchTremor.class), 4);
            tap(open(ActivityConfigAnimationsTransitionSpeed.class), 3);
            tap(open(ActivityConfigDisplay.class), 0);
            tap(open(ActivityConfigColors.class), 8);
            tap(open(ActivityConfigAmbient.class), 0);
            tap(open(ActivityConfigTemperature.class), 0);

            assertEquals(2, CustomCanvasWatchFaceService.clockMode);
            assertEquals(7, ClockHands.needleThickness);
            // Rotate row 0 reaches the face as 90 degrees.
            assertEquals(90, DigitalClock.rotation);
            assertEquals(4, GlitchEffect.tremor);
            assertEquals(3, WatchFaceState.speedFactor);
            assertFalse(CustomCanvasWatchFaceService.showBattery);
            // After the reset, the alert colour is 0xFF00FFFF, the same value the reset test
            // expects for the foreground.
            assertEquals(0xFF00FFFF, Palette.alertColor);
            assertFalse(CustomCanvasWatchFaceService.ambientRing);
            assertTrue(CustomCanvasWatchFaceService.useCelsius);
        }
        finally
        {
            face.stop();
        }
    }
}
