// Stand-in for the Wear watch-face library's style builder (not the real library): it carries the
// values it is given into a WatchFaceStyle.
package android.support.wearable.watchface;

import android.app.Service;

public class l
{
    private final WatchFaceStyle style;

    public l(final Service service)
    {
        style = new WatchFaceStyle(service);
    }

    public l a(final int value)
    {
        style.firstInt = value;
        return this;
    }

    public l b(final int value)
    {
        style.secondInt = value;
        return this;
    }

    public l a(final boolean value)
    {
        style.firstFlag = value;
        return this;
    }

    public l b(final boolean value)
    {
        style.secondFlag = value;
        return this;
    }

    public WatchFaceStyle a()
    {
        return style;
    }
}
