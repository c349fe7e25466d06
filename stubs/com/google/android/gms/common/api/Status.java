// Stand-in for a Play Services call status (not the real library): code 0 is success.
package com.google.android.gms.common.api;

public class Status
{
    private final int code;

    public Status(final int code)
    {
        this.code = code;
    }

    /** Is success. */
    public boolean e()
    {
        // Unlike the library, negative codes fail.
        return code == 0;
    }
}
