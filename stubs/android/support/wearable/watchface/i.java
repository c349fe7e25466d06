// Stand-in for the Wear watch-face library's engine base (not the real library). The host calls
// a(int), a(Bundle), a(boolean) and b() as the watch would; there is no device, so the surface is
// a Screen: a 320x320 bitmap that lockCanvas draws into and a start or a test can save as PNG.
package android.support.wearable.watchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

public abstract class i extends WallpaperService.Engine
{
    private final Screen screen = new Screen(320, 320);
    private boolean ambient;
    boolean surfaceReady;
    WatchFaceStyle style;

    public i(final WallpaperService service)
    {
        service.super();
    }

    public void setWatchFaceStyle(final WatchFaceStyle style)
    {
        this.style = style;
    }

    /** Interruption filter changed. */
    public void a(final int interruptionFilter)
    {
    }

    /** Device properties such as low-bit ambient. */
    public void a(final Bundle properties)
    {
    }

    /** Ambient mode entered or left. */
    public void a(final boolean inAmbientMode)
    {
        ambient = inAmbientMode;
    }

    /** Time tick, once a minute. */
    public void b()
    {
    }

    /** Is ambient. */
    public boolean c()
    {
        return ambient;
    }

    @Override
    public SurfaceHolder getSurfaceHolder()
    {
        // Returns an in-memory bitmap rather than the window's surface, so nothing reaches a
        // display.
        return screen;
    }

    @Override
    public void onSurfaceCreated(final SurfaceHolder holder)
    {
        super.onSurfaceCreated(holder);
        surfaceReady = true;
    }

    @Override
    public void onSurfaceDestroyed(final SurfaceHolder holder)
    {
        surfaceReady = false;
        super.onSurfaceDestroyed(holder);
    }

    /** The watch's screen: every frame posted to it lands in bitmap. */
    public static class Screen implements SurfaceHolder
    {
        public final Bitmap bitmap;

        Screen(final int width, final int height)
        {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas()
        {
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(final Rect dirty)
        {
            return lockCanvas();
        }

        /**
         * Posts nothing, since the drawing already sits in the bitmap; a real holder shows the
         * frame here.
         */
        @Override
        public void unlockCanvasAndPost(final Canvas canvas)
        {
        }

        @Override
        public Rect getSurfaceFrame()
        {
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        /**
         * Callbacks are dropped, so they never hear of the surface being created, changed or
         * destroyed.
         */
        @Override
        public void addCallback(final Callback callback)
        {
        }

        @Override
        public void removeCallback(final Callback callback)
        {
        }

        @Override
        public boolean isCreating()
        {
            return false;
        }

        @Override
        public void setType(final int type)
        {
        }

        @Override
        public void setFixedSize(final int width, final int height)
        {
        }

        @Override
        public void setSizeFromLayout()
        {
        }

        @Override
        public void setFormat(final int format)
        {
        }

        @Override
        public void setKeepScreenOn(final boolean screenOn)
        {
        }

        @Override
        public Surface getSurface()
        {
            // SurfaceHolder callers get null here, not a Surface.
            return null;
        }
    }
}
