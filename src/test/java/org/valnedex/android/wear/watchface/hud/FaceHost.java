/*
 * Stands in for the Wear host around one face engine so that tests can look at its frames. The
 * constructor sets a battery state, turns the glitch off, takes the engine through create, surface
 * creation and visibility, and then waits for a frame. change and shot synchronize on the screen
 * object, so an edit or a copy falls between frames. stop undoes the start in reverse order.
 */
package org.valnedex.android.wear.watchface.hud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.wearable.watchface.i;

import org.robolectric.Robolectric;

/**
 * Does the Wear host's part for the tests: the watch's battery broadcast, then the face's engine
 * through create, surface created and visible.
 */
public class FaceHost
{
    /**
     * This is the engine under test; tests call its callbacks and read its members directly.
     */
    final HudRenderer face;
    final i.Screen screen;

    public FaceHost()
    {
        // Builds a fresh service and asks it for an engine. The cast to HudRenderer is needed
        // because the tests use members of its own.
        this((HudRenderer) Robolectric.setupService(CustomCanvasWatchFaceService.class).onCreateEngine());
    }

    FaceHost(final HudRenderer face)
    {
        // The broadcast is sticky, so whenever the face registers for battery changes it finds
        // level 100 of scale 100 and a temperature of 312.
        App.getAppContext().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 100).putExtra("scale", 100).putExtra("temperature", 312));
        // The glitch shakes frames at moments of its own; tests that look at pixels keep it off.
        preferences().edit().putBoolean("KEY_ANIMATIONS_GLITCH", false).apply();
        this.face = face;
        // The holder is cast to the screen type whose bitmap shot copies, and the same object
        // serves as the lock for change and shot.
        screen = (i.Screen) face.getSurfaceHolder();
        face.onCreate(screen);
        face.onSurfaceCreated(screen);
        face.onVisibilityChanged(true);
        awaitFrame();
    }

    public static SharedPreferences preferences()
    {
        return App.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /** Changes a setting between two frames, as the settings screens do, then lets frames pass. */
    void change(final Runnable edit)
    {
        synchronized (screen)
        {
            edit.run();
        }
        awaitFrame();
    }

    /** Lets frames pass, at least until one has taken up the last change, which a busy machine's first frame can delay. */
    private static void awaitFrame()
    {
        // Waits a fixed 300 ms, then checks up to 100 more times, 50 ms apart, while
        // WatchFaceState.updateRequested stays set. That adds at most five seconds, after which
        // the test goes on without failing here.
        pause(300);
        for (int i = 0; i < 100 && WatchFaceState.updateRequested; i++)
        {
            pause(50);
        }
    }

    Bitmap shot()
    {
        synchronized (screen)
        {
            // The copy is made under the lock, so the test works on an image that later frames
            // cannot change.
            return screen.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** The colour on the outer ring at the given angle, clockwise from 3 o'clock. */
    int outerRing(final double degrees)
    {
        final double radians = Math.toRadians(degrees);
        // The centre is (160, 160) and the radius 136. At -90 degrees, cos is 0 and sin is -1, so
        // the pixel read is (160, 24), the top of the ring, because y grows downward.
        return shot().getPixel((int) (160 + 136 * Math.cos(radians)), (int) (160 + 136 * Math.sin(radians)));
    }

    /** How many pixels are close to the colour. */
    int count(final int color)
    {
        final Bitmap bitmap = shot();
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
        {
            for (int y = 0; y < bitmap.getHeight(); y++)
            {
                final int p = bitmap.getPixel(x, y);
                // A pixel is close when its red, green and blue differences add up to less than
                // 60; alpha is ignored. For example, 0xFF00F000 counts as green 0xFF00FF00, with a
                // difference of 15.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 60)
                {
                    n++;
                }
            }
        }
        return n;
    }

    public void stop()
    {
        // Runs the start in reverse: hidden, then surface destroyed, then the engine destroyed.
        face.onVisibilityChanged(false);
        face.onSurfaceDestroyed(screen);
        face.onDestroy();
    }

    /**
     * Turns an interruption into an unchecked exception, so callers need no throws clause.
     */
    static void pause(final long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
