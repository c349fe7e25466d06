// Stand-in for the Wear list view (not the real library): a plain vertical scrolling list that
// inflates and binds its adapter's rows, reports taps and scrolls, and tells the rows which one is
// nearest the centre.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class WearableListView extends ScrollView
{
    private final LinearLayout column;
    private final List<ao> holders = new ArrayList<>();
    private final List<al> scrollListeners = new ArrayList<>();
    private ag adapter;
    private ah clickListener;
    private int centred = -1;
    private int pendingCentre = -1;

    public WearableListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setOnClickListener(v -> clickListener.a());
        addView(column);
    }

    /**
     * This is ignored here, whereas in RecyclerView it lets adapter changes that keep the size
     * skip a full relayout.
     */
    public void setHasFixedSize(final boolean fixedSize)
    {
    }

    public void setClickListener(final ah listener)
    {
        clickListener = listener;
    }

    /** Add scroll listener. */
    public void a(final al listener)
    {
        scrollListeners.add(listener);
    }

    public void setAdapter(final ag adapter)
    {
        this.adapter = adapter;
        adapter.list = this;
        column.removeAllViews();
        holders.clear();
        centred = -1;
        // Every row gets its holder and view at once; the library's RecyclerView creates holders
        // only for rows on screen and recycles them.
        for (int position = 0; position < adapter.a(); position++)
        {
            final ao holder = (ao) adapter.a(column, 0);
            holder.position = position;
            holder.a.setOnClickListener(v -> clickListener.a(holder));
            column.addView(holder.a);
            holders.add(holder);
        }
        bindRows();
    }

    void bindRows()
    {
        for (final ao holder : holders)
        {
            adapter.a(holder, holder.position);
        }
    }

    /** Brings a row to the centre. */
    public void b(final int position)
    {
        pendingCentre = position;
        requestLayout();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (pendingCentre >= 0)
        {
            scrollTo(0, rowMiddle(pendingCentre) - getHeight() / 2);
            pendingCentre = -1;
        }
        updateCentre();
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        for (final al listener : scrollListeners)
        {
            // The listeners' c(int) is never called here, unlike the library, which reports scroll
            // state changes.
            listener.a(t - oldt);
            listener.b(t);
        }
        updateCentre();
    }

    private void updateCentre()
    {
        final int middle = getScrollY() + getHeight() / 2;
        int nearest = -1;
        for (final ao holder : holders)
        {
            if (nearest < 0 || Math.abs(rowMiddle(holder.position) - middle) < Math.abs(rowMiddle(nearest) - middle))
            {
                nearest = holder.position;
            }
        }
        if (nearest == centred)
        {
            return;
        }
        final boolean animate = centred >= 0;
        for (final ao holder : holders)
        {
            if (holder.a instanceof aj && holder.position == nearest)
            {
                ((aj) holder.a).a(animate);
            } else if (holder.a instanceof aj && (holder.position == centred || !animate))
            {
                ((aj) holder.a).b(animate);
            }
        }
        centred = nearest;
        for (final al listener : scrollListeners)
        {
            listener.d(nearest);
        }
    }

    private int rowMiddle(final int position)
    {
        final View row = holders.get(position).a;
        return column.getTop() + row.getTop() + row.getHeight() / 2;
    }
}
