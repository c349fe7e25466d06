// Stand-in for a Play Services result callback (not the real library).
package com.google.android.gms.common.api;

public interface s
{
    void a(r result);
}
