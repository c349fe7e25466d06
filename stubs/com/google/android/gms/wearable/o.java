// Stand-in for a Play Services node (not the real library).
package com.google.android.gms.wearable;

public class o
{
    private final String id;

    o(final String id)
    {
        this.id = id;
    }

    /** Node id. */
    public String a()
    {
        return id;
    }
}
