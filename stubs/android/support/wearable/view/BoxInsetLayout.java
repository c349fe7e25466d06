// Stand-in for the Wear box-inset layout (not the real library): a plain frame layout.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BoxInsetLayout extends FrameLayout
{
    public BoxInsetLayout(final Context context, final AttributeSet attrs)
    {
        // Unlike the library's layout, this applies no box insets.
        super(context, attrs);
    }
}
