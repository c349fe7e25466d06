// Stand-in for the Wear watch-face library's service base (not the real library): a wallpaper
// service whose a() and b() hand out the face's engine.
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class a extends WallpaperService
{
    public abstract b a();

    public abstract i b();
}
