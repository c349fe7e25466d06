// Stand-in for the recycler's row layout params (not the real library): a row's size and margins
// in the stand-in list's vertical column.
package android.support.v7.widget;

import android.widget.LinearLayout;

public class at extends LinearLayout.LayoutParams
{
    public at(final int width, final int height)
    {
        super(width, height);
    }
}
