// Stand-in for Play Services' data API (not the real library): data items are stored by URI in
// this process, under the local node, and every put is told to each added listener.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.t;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class c
{
    private static final int NOT_CONNECTED = 4;
    private final Map<String, g> items = new ConcurrentHashMap<>();
    private final List<d> listeners = new CopyOnWriteArrayList<>();

    c()
    {
    }

    /** Add listener. */
    public void a(final k client, final d listener)
    {
        listeners.add(listener);
    }

    /** Remove listener. */
    public void b(final k client, final d listener)
    {
        listeners.remove(listener);
    }

    /** Get the item at uri; the result holds no item when none is stored there. */
    public t a(final k client, final Uri uri)
    {
        if (!client.d())
        {
            return new t(new b(new Status(NOT_CONNECTED), null));
        }
        return new t(new b(new Status(0), items.get(uri.toString())));
    }

    /** Put the item and tell the listeners. */
    public t a(final k client, final q request)
    {
        if (!client.d())
        {
            return new t(new b(new Status(NOT_CONNECTED), null));
        }
        final Uri uri = new Uri.Builder().scheme("wear").authority(h.LOCAL.a()).path(request.path).build();
        final g item = new g(uri, request.data);
        items.put(uri.toString(), item);
        // Listeners run inside this put, on the caller's thread, before it returns; the library
        // delivers data events asynchronously.
        for (final d listener : listeners)
        {
            listener.a(new f(Collections.singletonList(new e(1, item))));
        }
        return new t(new b(new Status(0), item));
    }
}
