// Stand-in for a Play Services data event buffer (not the real library).
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class f implements Iterable<e>
{
    private final List<e> events;

    f(final List<e> events)
    {
        this.events = events;
    }

    @Override
    public Iterator<e> iterator()
    {
        return events.iterator();
    }

    /** Release: the events hold nothing that needs freeing here. */
    public void c()
    {
    }
}
