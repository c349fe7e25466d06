/*
 * Raises the shared alpha one step at a time up to 255, after waking the render thread, and stops
 * early when the face's c() returns true.
 */
package org.valnedex.android.wear.watchface.hud;

class FadeInTask implements Runnable
{
    final AbstractWatchFace watchFace;

    FadeInTask(final AbstractWatchFace watchFace)
    {
        this.watchFace = watchFace;
    }

    @Override
    public void run()
    {
        WatchFaceState.updateRequested = true;
        watchFace.renderThread.resetFrameTiming();
        while (WatchFaceState.alpha < 255)
        {
            if (this.watchFace.c())
            {
                break;
            }
            ++WatchFaceState.alpha;
            try
            {
                // Integer division: speedFactor 0 sleeps 16 ms, so a full fade from 0 takes about
                // 4 seconds. speedFactor 1 gives 8 ms, and 16 or more gives 0.
                Thread.sleep(16 / (WatchFaceState.speedFactor + 1));
            }
            catch (InterruptedException ex)
            {
            }
        }
    }
}
