// Stand-in for a Play Services pending result (not the real library): the in-process data layer
// has its result at once and hands it to the callback.
package com.google.android.gms.common.api;

public class t
{
    private final r result;

    public t(final r result)
    {
        this.result = result;
    }

    public void a(final s callback)
    {
        callback.a(result);
    }
}
