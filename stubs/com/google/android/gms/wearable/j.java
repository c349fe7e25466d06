// Stand-in for a Play Services data map item (not the real library).
package com.google.android.gms.wearable;

public class j
{
    private final i map;

    private j(final i map)
    {
        this.map = map;
    }

    public static j a(final g item)
    {
        return new j(i.a(item.data));
    }

    public i a()
    {
        return map;
    }
}
