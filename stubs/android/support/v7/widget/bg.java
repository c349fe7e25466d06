// Stand-in for the recycler's view holder (not the real library): field a is the row's view.
package android.support.v7.widget;

import android.view.View;

public abstract class bg
{
    public final View a;

    /**
     * Accepts null, unlike RecyclerView.
     */
    public bg(final View view)
    {
        a = view;
    }
}
