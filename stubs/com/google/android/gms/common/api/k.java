// Stand-in for Play Services' API client (not the real library). The data layer is in this
// process, so connecting always succeeds at once and tells the connection callbacks.
package com.google.android.gms.common.api;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class k
{
    private final List<m> callbacks;
    private boolean connected;

    k(final List<m> callbacks)
    {
        this.callbacks = callbacks;
    }

    /** Connect. */
    public void b()
    {
        if (!connected)
        {
            connected = true;
            for (final m callback : callbacks)
            {
                // Calls back at once, with a null hint; the library connects asynchronously.
                callback.b(null);
            }
        }
    }

    /** Blocking connect. */
    public com.google.android.gms.common.a a(final long time, final TimeUnit unit)
    {
        b();
        return new com.google.android.gms.common.a(0);
    }

    /** Disconnect. */
    public void c()
    {
        connected = false;
    }

    /** Is connected. */
    public boolean d()
    {
        return connected;
    }
}
