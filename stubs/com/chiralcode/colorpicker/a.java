// Stand-in for the colour picker's listener (not the real library).
package com.chiralcode.colorpicker;

public interface a
{
    /** A colour was chosen. */
    void a(int color);

    /** The pick was cancelled. */
    void a();
}
