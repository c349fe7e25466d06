// Stand-in for Play Services' connection callbacks (not the real library).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface m
{
    /** Connected. */
    void b(Bundle hint);

    /** Connection suspended. */
    void c(int cause);
}
