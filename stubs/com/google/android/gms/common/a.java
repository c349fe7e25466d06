// Stand-in for Play Services' connection result (not the real library): code 0 is success.
package com.google.android.gms.common;

public class a
{
    private final int code;

    public a(final int code)
    {
        this.code = code;
    }

    /** Is success. */
    public boolean b()
    {
        return code == 0;
    }
}
