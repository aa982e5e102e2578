/*
 * Turns pinch and scroll gestures into view scale and translation. The scale listener clamps zoom
 * to 1..4 and then re-clamps the position for the new zoom. The scroll listener moves the view by
 * the finger's distance within the same bounds. A confirmed single tap goes to performClick.
 * Before the first gesture, either both screen sizes must be set or setmActivity must have been
 * called, because moveBy reads one or the other.
 */
package com.meltafen;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full-screen image that can be zoomed with two fingers and dragged while zoomed, never past the
 * screen size it is given; a tap clicks it.
 */
public class DragImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Activity mActivity;
    private int screenW;
    private int screenH;
    private float zoom = 1f;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // zoom multiplies in the factor of each step, and a pinch that would leave 1..4
                // stops at the bound.
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                // Moving by nothing re-clamps the current offset, so zooming out pulls the image
                // back inside the smaller bounds.
                moveBy(0, 0);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances run opposite to the finger's movement, hence the negation.
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public void setScreen_W(int width) {
        screenW = width;
    }

    public void setScreen_H(int height) {
        screenH = height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the zoomed image, keeping it over the whole screen (its window's, until one is set). */
    private void moveBy(float dx, float dy) {
        int width = screenW > 0 ? screenW : mActivity.getWindow().getDecorView().getWidth();
        int height = screenH > 0 ? screenH : mActivity.getWindow().getDecorView().getHeight();
        // The view scales about its centre, so at zoom z each edge reaches width*(z-1)/2 past the
        // screen. For example, width 1080 at zoom 2 allows 540 either way, and zoom 1 allows no
        // movement.
        float maxX = width * (zoom - 1) / 2;
        float maxY = height * (zoom - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
