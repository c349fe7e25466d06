package org.valnedex.android.wear.watchface.hud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Moves the shared Time to the new zone; the next render-thread frame shows the change.
 */
class TimeZoneReceiver extends BroadcastReceiver
{
    final AbstractWatchFace abstractWatchFace;

    TimeZoneReceiver(final AbstractWatchFace abstractWatchFace)
    {
        this.abstractWatchFace = abstractWatchFace;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // clear sets the zone and resets the fields, so setToNow is needed to refill them. Both run
        // under the render thread's lock, so no frame sees the cleared fields. The next frame
        // rebuilds its texts, so the date follows the new zone too.
        synchronized (this.abstractWatchFace.getSurfaceHolder())
        {
            WatchFaceState.time.clear(intent.getStringExtra(Intent.EXTRA_TIMEZONE));
            WatchFaceState.time.setToNow();
            WatchFaceState.updateRequested = true;
        }
    }
}
