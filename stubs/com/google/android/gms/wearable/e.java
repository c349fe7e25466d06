// Stand-in for a Play Services data event (not the real library): type 1 is a changed item.
package com.google.android.gms.wearable;

public class e
{
    private final int type;
    private final g item;

    e(final int type, final g item)
    {
        this.type = type;
        this.item = item;
    }

    public int c()
    {
        return type;
    }

    public g b()
    {
        return item;
    }
}
