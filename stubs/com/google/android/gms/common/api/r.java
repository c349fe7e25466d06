// Stand-in for a Play Services call result (not the real library).
package com.google.android.gms.common.api;

public interface r
{
    Status a();
}
