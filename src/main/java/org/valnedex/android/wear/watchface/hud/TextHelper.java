/*
 * Keeps one static text paint and buffer. resetTextPaint restores white, 24-size, centred text and
 * empties the buffer, and AbstractWatchFace.initBitmap calls it every time it runs.
 */
package org.valnedex.android.wear.watchface.hud;

import android.graphics.Color;
import android.graphics.Paint;

public class TextHelper
{
    private static double cachedWidth = 0.0;
    private static double cachedHeight = 0.0;
    private static final StringBuilder textBuffer = new StringBuilder();
    private static final Paint textPaint = new Paint();

    public static void resetTextPaint()
    {
        TextHelper.textPaint.setColor(Color.WHITE);
        TextHelper.textPaint.setTextSize(24.0f);
        TextHelper.textPaint.setTextAlign(Paint.Align.CENTER);
        TextHelper.textBuffer.setLength(0);
    }
}
