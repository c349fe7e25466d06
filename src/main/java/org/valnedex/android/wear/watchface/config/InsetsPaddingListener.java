package org.valnedex.android.wear.watchface.config;

import android.view.View;
import android.view.WindowInsets;

import org.valnedex.android.wear.watchface.hud.R;

class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    final BaseConfigActivity activity;

    InsetsPaddingListener(BaseConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v,
                                            WindowInsets insets) {
        // Adjust padding based on whether device is round or not. This ensures the
        // elements are visible on round and square devices.
        if (!insets.isRound()) {
            v.setPaddingRelative(
                    activity.getResources().getDimensionPixelSize(R.dimen
                            .content_padding_start),
                    v.getPaddingTop(),
                    activity.getResources().getDimensionPixelSize(R.dimen
                            .content_padding_start),
                    v.getPaddingBottom());
        }
        // Hands the insets back to the view for its default handling.
        return v.onApplyWindowInsets(insets);
    }
}
