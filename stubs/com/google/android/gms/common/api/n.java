// Stand-in for Play Services' connection-failed listener (not the real library).
package com.google.android.gms.common.api;

public interface n
{
    void a(com.google.android.gms.common.a result);
}
