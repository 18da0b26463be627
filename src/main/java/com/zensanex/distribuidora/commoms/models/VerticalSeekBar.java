/*
 * Swaps width and height everywhere the horizontal SeekBar looks at them. onMeasure measures with
 * the specs swapped, onSizeChanged passes the swapped size up, and onDraw rotates the canvas so
 * the bar stands upright. Touch is handled here rather than by the superclass, which would read
 * the finger's horizontal position. setProgress then reruns onSizeChanged so the thumb is placed
 * on the rotated bar.
 */
package com.zensanex.distribuidora.commoms.models;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the minimum at the bottom, the maximum at the top. It is measured
 * and drawn as a horizontal bar turned by -90 degrees, and a touch sets the progress from its
 * height.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its drawables for a bar h wide and w tall, which matches the
        // rotated drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps back, so the view's real size is tall and narrow.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Bar point (x, y) lands at screen (y, height - x): x = 0 sits at the bottom and x =
        // height at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /**
     * Also lays the thumb out again, which the horizontal bar would do from its own size.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar takes no touches, leaving them to the parent.
        if (!isEnabled()) {
            return false;
        }
        // getAction is not masked, so a second finger's events fall to default and are consumed
        // unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: height 200 with 10 px of padding at top and bottom gives 180 available;
                // a touch at y 100 is 90 from the bottom, so with max 100 the progress is
                // round(100*90/180) = 50.
                int available = getHeight() - getPaddingTop() - getPaddingBottom();
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                // Clamped to 0 through available, so touches in the padding or beyond the view
                // give 0 or max.
                setProgress(Math.round(getMax() * Math.max(0, Math.min(available, fromBottom)) / available));
                return true;
            default:
                // Other actions are consumed without changing the progress.
                return true;
        }
    }

    public void setThumbColor(int color) {
        // Tint lists exist from API 21; before that a SRC_IN colour filter paints the thumb's
        // opaque shape in the given colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setThumbTintList(ColorStateList.valueOf(color));
        } else {
            getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setProgressBackgroundColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setProgressBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            // Before API 21 the filter applies to the whole progress drawable.
            getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
