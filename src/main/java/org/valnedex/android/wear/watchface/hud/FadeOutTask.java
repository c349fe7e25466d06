/*
 * Lowers the shared alpha step by step while the face's c() stays true, then sets alpha to 0
 * however the loop ended. If c() is still true, it draws one final frame, pauses the render
 * thread, waits 500 ms, and calls a() if c() still holds.
 */
package org.valnedex.android.wear.watchface.hud;

class FadeOutTask implements Runnable
{
    final AbstractWatchFace watchFace;

    FadeOutTask(final AbstractWatchFace watchFace)
    {
        this.watchFace = watchFace;
    }

    @Override
    public void run()
    {
        // Each step sleeps 16 / (speedFactor + 1) ms before decrementing. An interrupt is printed
        // and the step still counts.
        while (WatchFaceState.alpha > 0)
        {
            if (!this.watchFace.c())
            {
                break;
            }
            try
            {
                Thread.sleep(16 / (WatchFaceState.speedFactor + 1));
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
            --WatchFaceState.alpha;
        }
        WatchFaceState.alpha = 0;
        if (this.watchFace.c())
        {
            WatchFaceState.updateRequested = true;
            this.watchFace.updateTime();
            this.watchFace.onSurfaceRedrawNeeded(this.watchFace.getSurfaceHolder());
            this.watchFace.renderThread.pauseRendering();
            try
            {
                Thread.sleep(500L);
            }
            catch (InterruptedException ex2)
            {
                ex2.printStackTrace();
            }
            if (this.watchFace.c())
            {
                this.watchFace.a();
            }
        }
    }
}
