// Stand-in for the colour picker view (not the real library). How a person uses it: touch or drag
// on the outer ring to pick a colour (the angle gives the hue; from the ring's inner edge outwards
// it runs from black through the full colour to white). The centre disc shows the choice: its upper
// half, "OK", confirms it; its lower half, "Cancel", cancels. The thin ring around the centre shows
// the fixed colour the choice goes with.
package com.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View
{
    private static final float INNER = 0.45f;
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private int colorFixed;
    private a listener;

    public ColorPicker(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(final int color)
    {
        this.color = color;
        invalidate();
    }

    public void setColorFixed(final int color)
    {
        colorFixed = color;
        invalidate();
    }

    /** Which of the owner's two colours is edited; the picker draws both the same way. */
    public void setTarget(final int target)
    {
    }

    public void setOnSelectedListener(final a listener)
    {
        this.listener = listener;
    }

    private float radius()
    {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        final float r = radius();
        final float band = r * (1 - INNER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(band);
        paint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, r - band / 2, paint);
        paint.setShader(new RadialGradient(cx, cy, r, new int[]{Color.BLACK, Color.TRANSPARENT, Color.WHITE},
                new float[]{INNER, (1 + INNER) / 2, 1}, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r - band / 2, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        final float centre = r * INNER * 0.9f;
        paint.setColor(colorFixed);
        canvas.drawCircle(cx, cy, r * INNER, paint);
        paint.setColor(color);
        canvas.drawArc(cx - centre, cy - centre, cx + centre, cy + centre, 180, 180, true, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(cx - centre, cy - centre, cx + centre, cy + centre, 0, 180, true, paint);
        paint.setTextSize(centre / 3);
        paint.setColor(Color.WHITE);
        canvas.drawText("Cancel", cx, cy + centre / 2, paint);
        paint.setColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawText("OK", cx, cy - centre / 3, paint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        final float dx = event.getX() - getWidth() / 2f;
        final float dy = event.getY() - getHeight() / 2f;
        final float distance = (float) Math.hypot(dx, dy) / radius();
        if (distance >= INNER && distance <= 1)
        {
            final float hue = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
            final float t = (distance - INNER) / (1 - INNER);
            color = Color.HSVToColor(new float[]{hue, Math.min(1, 2 - 2 * t), Math.min(1, 2 * t)});
            invalidate();
        } else if (distance < INNER && event.getAction() == MotionEvent.ACTION_UP && listener != null)
        {
            if (dy < 0)
            {
                listener.a(color);
            } else
            {
                listener.a();
            }
        }
        return true;
    }
}
