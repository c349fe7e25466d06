/*
 * View holder that keeps a typed reference to the ColorPickerItem it was built around.
 */
package org.valnedex.android.wear.watchface.config;

import android.support.wearable.view.ao;

public class ColorItemViewHolder extends ao {
    protected final ColorPickerItem pickerView;

    /**
     * Constructor that caches the picker view.
     */
    public ColorItemViewHolder(ColorPickerItem v) {
        super(v);
        pickerView = v;
    }
}
