// Stand-in for Play Services' API client builder (not the real library).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class l
{
    private final List<m> callbacks = new ArrayList<>();

    public l(final Context context)
    {
    }

    public l a(final m callback)
    {
        callbacks.add(callback);
        return this;
    }

    /** A failed connection is never reported here: connecting cannot fail in this process. */
    public l a(final n listener)
    {
        return this;
    }

    /**
     * Ignores the api, unlike the library, whose build() needs one.
     */
    public l a(final a api)
    {
        return this;
    }

    public k b()
    {
        return new k(callbacks);
    }
}
