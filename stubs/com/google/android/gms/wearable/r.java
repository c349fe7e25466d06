// Stand-in for a Play Services put-data-map request (not the real library).
package com.google.android.gms.wearable;

public class r
{
    private final String path;
    private final i map = new i();

    private r(final String path)
    {
        this.path = path;
    }

    public static r a(final String path)
    {
        return new r(path);
    }

    public i a()
    {
        return map;
    }

    /** The request, with the map as it is now. */
    public q b()
    {
        return new q(path, map.d());
    }
}
