/*
 * One list row: a label beside a circle, with two prebuilt 150 ms animator sets. One grows the
 * circle to its full radius with the label at full opacity; the other shrinks it to three quarters
 * with the label at half opacity. a(boolean) and b(boolean) pick the state: when passed true they
 * animate after cancelling the opposite set, and when passed false they snap at once.
 */
package org.valnedex.android.wear.watchface.config;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.aj;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.valnedex.android.wear.watchface.hud.R;

public class ColorPickerItem extends LinearLayout implements aj {
    private final TextView label;

    private final CircledImageView circle;
    private final float normalRadius;
    private final float selectedRadius;
    private final ObjectAnimator shrinkCircle, dimLabel;
    private final AnimatorSet shrinkSet;
    private final ObjectAnimator growCircle, brightenLabel;
    private final AnimatorSet growSet;

    public ColorPickerItem(Context context) {
        super(context);
        inflate(context, R.layout.color_picker_text_item, this);
        label = (TextView) findViewById(R.id.label);
        circle = (CircledImageView) findViewById(R.id.circle);
        normalRadius=circle.getCircleRadius();
        // normalRadius is measured from the inflated layout, so with a 20 px circle the smaller
        // radius is 15 px.
        selectedRadius=normalRadius * 0.75f;
        shrinkCircle = ObjectAnimator.ofFloat(
                circle, "circleRadius", normalRadius, selectedRadius);
        dimLabel = ObjectAnimator.ofFloat(label, "alpha", 1f, .5f);
        shrinkSet = new AnimatorSet().setDuration(150L);
        shrinkSet.playTogether(shrinkCircle, dimLabel);

        growCircle = ObjectAnimator.ofFloat(
                circle, "circleRadius", selectedRadius, normalRadius);
        brightenLabel = ObjectAnimator.ofFloat(label, "alpha", .5f, 1f);
        growSet = new AnimatorSet().setDuration(150L);
        growSet.playTogether(growCircle, brightenLabel);
    }

    /**
     * Sets the color and label for this item.
     */
    final void setColorAndLabel(String color, String text) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color
        // should be a form such as "#4F9FFF".
        circle.setCircleColor(Color.parseColor(color));
        label.setText(text);
    }

    @Override
    public void a(boolean selected) {
        if (selected) {
            shrinkSet.cancel();
            // If growSet is already running, it is left alone rather than restarted.
            if (!growSet.isRunning()) {
                // Start values come from the current state, so a shrink cut off halfway grows back
                // from where it stopped instead of jumping.
                growCircle.setFloatValues(circle.getCircleRadius(), normalRadius);
                brightenLabel.setFloatValues(label.getAlpha(), 1f);
                growSet.start();
            }
        } else {
            growSet.cancel();
            circle.setCircleRadius(normalRadius);
            label.setAlpha(1f);
        }
    }

    @Override
    public void b(boolean selected) {
        if (selected) {
            growSet.cancel();
            if (!shrinkSet.isRunning()) {
                shrinkCircle.setFloatValues(circle.getCircleRadius(), selectedRadius);
                dimLabel.setFloatValues(label.getAlpha(), .5f);
                shrinkSet.start();
            }
        } else {
            // This mirrors a(false): the smaller size and half opacity are applied at once.
            shrinkSet.cancel();
            circle.setCircleRadius(selectedRadius);
            label.setAlpha(.5f);
        }
    }

    /**
     * Get the color represented by this item.
     */
    protected int getColor() {
        return circle.getDefaultCircleColor();
    }
}
