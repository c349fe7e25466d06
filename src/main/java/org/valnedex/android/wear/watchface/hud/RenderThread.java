/*
 * Drawing loop for one watch face. Each pass locks the surface, has the face update and draw its
 * bitmap under the holder's lock, posts it, and then sleeps for the rest of a static frame
 * interval. The interval is shared by all instances, so pausing or retiming one thread changes it
 * for every thread.
 */
package org.valnedex.android.wear.watchface.hud;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

public class RenderThread extends Thread
{
    private volatile boolean running;
    private AbstractWatchFace watchFace;
    public static long targetFps = 30L;
    /**
     * 1000 / 30 truncates to 33 ms.
     */
    public static long frameIntervalMs = 1000L / targetFps;

    public RenderThread(final AbstractWatchFace watchFace)
    {
        this.running = false;
        this.watchFace = watchFace;
        watchFace.initBitmap(watchFace.getSurfaceHolder().getSurfaceFrame());
    }

    public static void setTargetFps(final long fps)
    {
        // A rate of zero is ignored, so the division cannot throw ArithmeticException; a rate of
        // 60 gives 16 ms.
        if (fps != 0L)
        {
            targetFps = fps;
            frameIntervalMs = 1000L / fps;
        }
    }

    public void pauseRendering()
    {
        // One day in milliseconds. The loop stays alive, and the interrupt in resetFrameTiming
        // ends the wait.
        frameIntervalMs = 86400000L;
    }

    public void setRunning(final boolean running)
    {
        this.running = running;
    }

    public void resetFrameTiming()
    {
        frameIntervalMs = 1000L / targetFps;
        interrupt();
    }

    @Override
    public void run()
    {
        final SurfaceHolder surfaceHolder = this.watchFace.getSurfaceHolder();
        // Read once, so this thread never sees a later change in frame size.
        final Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
        while (this.running)
        {
            final long currentTimeMillis = System.currentTimeMillis();
            Canvas lockCanvas = null;
            try
            {
                lockCanvas = surfaceHolder.lockCanvas(null);
                // The visibility and time zone handlers take this same lock, so updateTime and the
                // draw run as one step against their changes.
                synchronized (surfaceHolder)
                {
                    this.watchFace.updateTime();
                    this.watchFace.a(lockCanvas, surfaceFrame);
                }
            }
            finally
            {
                if (lockCanvas != null)
                {
                    surfaceHolder.unlockCanvasAndPost(lockCanvas);
                }
            }
            // At 33 ms, a 12 ms frame sleeps 21 ms, and a frame of 33 ms or more still sleeps 10
            // ms. The catch also swallows the interrupt from resetFrameTiming, which just ends the
            // sleep early.
            final long sleepMs = RenderThread.frameIntervalMs - (System.currentTimeMillis() - currentTimeMillis);
            try
            {
                if (sleepMs > 0L)
                {
                    Thread.sleep(sleepMs);
                } else
                {
                    Thread.sleep(10L);
                }
            }
            catch (Exception ex)
            {
            }
        }
    }
}
