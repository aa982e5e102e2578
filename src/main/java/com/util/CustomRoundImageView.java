/*
 * Sets the same radius on all four corners of the parent's rounded image.
 */
package com.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image with rounded corners whose radius the code sets.
 */
public class CustomRoundImageView extends CustomRoundAngleImageView {

    public CustomRoundImageView(Context context) {
        super(context);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The float is truncated to int, so 7.9 becomes 7. invalidate() redraws with the new corners.
     */
    public void SetRoundValue(float radius) {
        setFourRadius((int) radius, (int) radius, (int) radius, (int) radius);
        invalidate();
    }
}
