// Stand-in for a Play Services data listener (not the real library).
package com.google.android.gms.wearable;

public interface d
{
    /** Data changed. */
    void a(f events);
}
