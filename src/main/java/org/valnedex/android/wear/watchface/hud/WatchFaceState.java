/*
 * Static frame state shared by every engine and thread: the clock, per-frame change flags, fade
 * values derived from alpha, animation control and bitmap geometry. The static block sets their
 * values for before the first frame.
 */
package org.valnedex.android.wear.watchface.hud;

import android.text.format.Time;

public abstract class WatchFaceState extends android.support.wearable.watchface.a
{
    public static int lastHour;
    public static int lastMinute;
    public static Time time;
    public static boolean hourChanged;
    public static boolean minuteChanged;
    public static int millisecond;
    /**
     * Ranges from 0 to 255. The fade tasks step it, and updateTime derives the fade and scale
     * factors from it.
     */
    public static int alpha;
    public static Thread animationThread;
    public static boolean fullyOpaque;
    public static float scaleIn;
    public static float fadeIn;
    public static float fadeOut;
    public static float scaleOut;
    /**
     * Left at Java's default of 0, which gives the fade tasks their slowest step of 16 ms.
     */
    public static int speedFactor;
    public static int bitmapWidth;
    public static int bitmapHeight;
    public static float centerX;
    public static float centerY;
    public static boolean updateRequested;
    /**
     * Defaults to false, so entering ambient skips FadeOutTask until something sets it.
     */
    public static boolean useFadeAnimation;

    static
    {
        WatchFaceState.lastHour = -1;
        WatchFaceState.lastMinute = -1;
        WatchFaceState.hourChanged = true;
        WatchFaceState.minuteChanged = true;
        WatchFaceState.alpha = 255;
        WatchFaceState.fullyOpaque = true;
        WatchFaceState.scaleIn = 1.0f;
        WatchFaceState.fadeIn = 1.0f;
        WatchFaceState.fadeOut = 0.0f;
        WatchFaceState.scaleOut = 0.0f;
        // Used until the first initBitmap replaces them with the real frame size and centre.
        WatchFaceState.bitmapWidth = 320;
        WatchFaceState.bitmapHeight = 320;
        WatchFaceState.centerX = 160.0f;
        WatchFaceState.centerY = 160.0f;
        WatchFaceState.updateRequested = false;
    }
}
