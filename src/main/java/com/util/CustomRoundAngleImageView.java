/*
 * Image view that clips its drawing to a rectangle whose four rounded corners can each have a
 * different size. init() takes the corner sizes from layout attributes, and any corner left at 0
 * takes the shared radius. onLayout() caches the view size, and onDraw() uses both to build the
 * clip path before the image is drawn.
 */
package com.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meltafen.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    private int leftTopRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int rightBottomRadius;
    private int radius;
    private int defaultRadius = 0;
    float width, height;
    /**
     * Delegates to the three-argument constructor, which already runs init(). init() then runs
     * again with the same attributes and arrives at the same values.
     */
    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    /**
     * Only changes radius. The corners were already resolved in init(), so this call updates none
     * of them.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Sets the corners directly, with no fallback to radius and no redraw request, so the change
     * shows on the next draw.
     */
    public void setFourRadius(int leftTopRadius, int rightTopRadius, int leftBottomRadius, int rightBottomRadius) {
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius;
        this.leftBottomRadius = leftBottomRadius;
        this.rightBottomRadius = rightBottomRadius;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);

            // Styleable indices: 0 left bottom, 1 left top, 2 radius, 3 right bottom, 4 right top
            radius = array.getDimensionPixelOffset(2, defaultRadius);
            leftTopRadius = array.getDimensionPixelOffset(1, defaultRadius);
            rightTopRadius = array.getDimensionPixelOffset(4, defaultRadius);
            rightBottomRadius = array.getDimensionPixelOffset(3, defaultRadius);
            leftBottomRadius = array.getDimensionPixelOffset(0, defaultRadius);
            array.recycle();
        }

        // A corner still at 0 here falls back to radius. For example, radius 16 with only rightTop
        // set to 8 gives corners of 16, 8, 16 and 16. While radius is nonzero, a corner cannot be
        // made sharp through attributes.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }

        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }

        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }

        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips only when the view fits the larger corner on each side. For example, leftTop 30,
        // leftBottom 10, rightTop 20 and rightBottom 0 need a width of at least 50. Height must be
        // strictly greater than its sum. Otherwise the image is drawn unclipped.
        int maxLeft = Math.max(leftTopRadius, leftBottomRadius);
        int maxRight = Math.max(rightTopRadius, rightBottomRadius);
        int minWidth = maxLeft + maxRight;

        int maxTop = Math.max(leftTopRadius, rightTopRadius);
        int maxBottom = Math.max(leftBottomRadius, rightBottomRadius);
        int minHeight = maxTop + maxBottom;

        if (width >= minWidth && height > minHeight) {
            Path path = new Path();
            // The path runs clockwise from the top edge. Each quadTo uses the corner point itself
            // as its control point, which gives a curved rather than exactly circular corner.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
