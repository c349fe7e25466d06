// Stand-in for the Wear list's adapter (not the real library).
package android.support.wearable.view;

import android.support.v7.widget.bg;
import android.view.ViewGroup;

public abstract class ag
{
    WearableListView list;

    /** Row count. */
    public abstract int a();

    /** Makes a row's holder. */
    public abstract bg a(ViewGroup parent, int viewType);

    /** Binds a row. */
    public abstract void a(bg holder, int position);

    /** Data changed: the list binds its rows again. */
    public void c()
    {
        // Only the present rows are bound again; the library also follows changes in row count.
        if (list != null)
        {
            list.bindRows();
        }
    }
}
