// Stand-in for a Play Services message event (not the real library): a path and data bytes.
package com.google.android.gms.wearable;

public class m
{
    private final String path;
    private final byte[] data;

    public m(final String path, final byte[] data)
    {
        this.path = path;
        this.data = data;
    }

    public String a()
    {
        return path;
    }

    public byte[] b()
    {
        return data;
    }
}
