// Stand-in for Play Services' node API (not the real library): this device is the only node.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.t;

public class h
{
    static final o LOCAL = new o("local");

    h()
    {
    }

    /** Get the local node. */
    public t a(final k client)
    {
        // Ignores the client and always succeeds at once, unlike Play Services, which asks its own
        // service.
        return new t(new p(new Status(0), LOCAL));
    }
}
