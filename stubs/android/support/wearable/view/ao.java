// Stand-in for the Wear list's view holder (not the real library): d() is its row's position.
package android.support.wearable.view;

import android.support.v7.widget.bg;
import android.view.View;

public class ao extends bg
{
    int position;

    public ao(final View view)
    {
        super(view);
    }

    public int d()
    {
        return position;
    }
}
