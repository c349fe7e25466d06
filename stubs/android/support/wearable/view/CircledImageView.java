// Stand-in for the Wear circled image view (not the real library): a filled circle of a colour and
// a radius, 20dp until it is set.
package android.support.wearable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircledImageView extends ImageView
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float circleRadius;

    public CircledImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        // The library reads the circle's colour and radius from attrs; this stub ignores attrs and
        // starts at 20dp.
        circleRadius = 20 * getResources().getDisplayMetrics().density;
    }

    public void setCircleColor(final int color)
    {
        paint.setColor(color);
        invalidate();
    }

    public int getDefaultCircleColor()
    {
        return paint.getColor();
    }

    public float getCircleRadius()
    {
        return circleRadius;
    }

    public void setCircleRadius(final float radius)
    {
        circleRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, paint);
        super.onDraw(canvas);
    }
}
