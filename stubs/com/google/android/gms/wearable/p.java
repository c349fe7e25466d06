// Stand-in for Play Services' get-local-node result (not the real library).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.r;

public class p implements r
{
    private final Status status;
    private final o node;

    p(final Status status, final o node)
    {
        this.status = status;
        this.node = node;
    }

    @Override
    public Status a()
    {
        return status;
    }

    public o b()
    {
        return node;
    }
}
