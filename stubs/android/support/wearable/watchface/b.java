// Stand-in for the Wear watch-face library's canvas engine (not the real library): a() redraws one
// frame onto the screen through a(Canvas, Rect), as does a redraw request.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class b extends i
{
    public b(final WallpaperService service)
    {
        super(service);
    }

    /** Draws the face onto the canvas. */
    public abstract void a(Canvas canvas, Rect bounds);

    /** Invalidate: draws a frame now, once the surface exists. */
    public void a()
    {
        if (!surfaceReady)
        {
            return;
        }
        // Draws at once on the caller's thread; the library's invalidate only schedules a frame.
        final SurfaceHolder holder = getSurfaceHolder();
        final Canvas canvas = holder.lockCanvas();
        synchronized (holder)
        {
            a(canvas, holder.getSurfaceFrame());
        }
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void onSurfaceRedrawNeeded(final SurfaceHolder holder)
    {
        super.onSurfaceRedrawNeeded(holder);
        a();
    }
}
