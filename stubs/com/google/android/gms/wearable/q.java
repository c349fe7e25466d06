// Stand-in for a Play Services put-data request (not the real library): a path and data bytes.
package com.google.android.gms.wearable;

public class q
{
    final String path;
    final byte[] data;

    q(final String path, final byte[] data)
    {
        this.path = path;
        this.data = data;
    }
}
