// Stand-in for Play Services' data item result (not the real library).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.r;

public class b implements r
{
    private final Status status;
    private final g item;

    b(final Status status, final g item)
    {
        this.status = status;
        this.item = item;
    }

    @Override
    public Status a()
    {
        return status;
    }

    /** The item, or null when there is none. */
    public g b()
    {
        return item;
    }
}
