// Stand-in for a Play Services data item (not the real library): its URI and its data bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

public class g
{
    private final Uri uri;
    final byte[] data;

    g(final Uri uri, final byte[] data)
    {
        this.uri = uri;
        this.data = data;
    }

    public Uri b()
    {
        return uri;
    }
}
