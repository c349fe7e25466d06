// Stand-in for the Wear watch-face library's style (not the real library): the values the builder
// was given, nothing more.
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle
{
    public final Service service;
    public int firstInt;
    public int secondInt;
    public boolean firstFlag;
    public boolean secondFlag;

    WatchFaceStyle(final Service service)
    {
        this.service = service;
    }
}
