/*
 * Keeps currentItem, a pixel offset smaller than one item, and a single reused item view.
 * onMeasure makes the wheel three item heights tall. onDraw paints the items around currentItem
 * shifted by offset. Touch events feed scroll, which turns each whole item height of offset into a
 * step of currentItem. On release, the leftover offset is rounded to the nearest item and cleared.
 * Item height comes from measuring the adapter's item 0 once, is cleared with a new adapter, and
 * is used for every item.
 */
package com.solvevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solvevo.adapter.WheelViewAdapter;
import com.solvevo.wheellistener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It draws its adapter's current item between two lines, with the items
 * before and after it above and below, and turns when dragged: one item per item height, ending on
 * the nearest item. A drag tells the scrolling listeners when it starts and when it ends. With
 * cyclic on, indices past either end wrap around; without it they are ignored.
 */
public class WheelView extends View {

    /** Items shown: the current one and one on each side. */
    private static final int VISIBLE_ITEMS = 3;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    /**
     * How far in pixels a finger must move before a touch counts as a drag, taken from the
     * platform's scaled setting.
     */
    private final int touchSlop;

    private WheelViewAdapter viewAdapter;
    private boolean cyclic;
    /**
     * Changed only through setCurrentItem, which accepts only indices that itemIndex maps to an
     * item.
     */
    private int currentItem;

    /** The view the adapter last gave, handed back to it for reuse. */
    private View itemView;
    /**
     * Zero means not yet measured; getItemHeight fills it in lazily.
     */
    private int itemHeight;

    /**
     * True from the moment a drag passes the slop until it is released or cancelled.
     */
    private boolean scrolling;
    /**
     * Finger Y at the last handled event, used to get each move's delta.
     */
    private float lastY;
    /** How far the items are dragged from their places, in pixels; less than one item. */
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.GRAY);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clearing the cached view and height makes the next measure read them from the new
        // adapter; requestLayout follows because the height may change.
        itemView = null;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Only a redraw is needed, since wrapping changes which neighbours exist; currentItem is
        // kept.
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Cyclic with 3 items: 5 becomes 2. Not cyclic: an out-of-range index gives -1 and
        // currentItem stays unchanged.
        index = itemIndex(index);
        if (index >= 0) {
            currentItem = index;
            invalidate();
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter != null ? viewAdapter.getItemsCount() : 0;
    }

    /** The item shown at index: wrapped when cyclic, else -1 outside the items. */
    private int itemIndex(int index) {
        int count = getItemsCount();
        if (count == 0 || (!cyclic && (index < 0 || index >= count))) {
            return -1;
        }
        // Java's remainder keeps the sign of the dividend, so count is added before the second
        // modulo: -1 with 5 items gives (-1 % 5 + 5) % 5 = 4.
        return (index % count + count) % count;
    }

    private int getItemHeight() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            // Measures item 0 once, unconstrained, handing back the cached view for reuse; later
            // items are assumed to be as tall.
            itemView = viewAdapter.getItem(0, itemView, null);
            itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = itemView.getMeasuredHeight();
        }
        // At least 1, so the divisions in scroll and on release never divide by zero, even with no
        // adapter or an empty item.
        return Math.max(itemHeight, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three item heights. The width is item 0's measured width, or zero before any adapter has
        // been set.
        int height = getItemHeight() * VISIBLE_ITEMS;
        int width = itemView != null ? itemView.getMeasuredWidth() : 0;
        // resolveSize lets an exact or at-most spec from the parent override these sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getItemsCount() == 0) {
            return;
        }
        int height = getItemHeight();
        // Top of the selection band: with a 300 px view and 100 px items, middle is 100, so item i
        // is drawn at 100 + i*100 + offset, for i from -2 to 2.
        int middle = (getHeight() - height) / 2;
        int width = getWidth();
        // One more item on each side fills the gap a drag opens.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            // Without cyclic, indices before the first or after the last give -1 and are skipped,
            // leaving blank space.
            int index = itemIndex(currentItem + i);
            if (index < 0) {
                continue;
            }
            // The one itemView is rebound for every index, so the adapter must set all of its
            // content on each call.
            itemView = viewAdapter.getItem(index, itemView, null);
            // Measured and laid out to exactly one item box, so every item draws at the same size
            // whatever its content.
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            itemView.layout(0, 0, width, height);
            // save and restore undo the translation, so each item is placed from the view's
            // origin.
            canvas.save();
            canvas.translate(0, middle + i * height + offset);
            itemView.draw(canvas);
            canvas.restore();
        }
        // Drawn after the items so the lines stay on top of them.
        canvas.drawLine(0, middle, width, middle, linePaint);
        canvas.drawLine(0, middle + height, width, middle + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture once the wheel has
                // received the down event.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what makes the view receive the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastY is not moved while the finger is within the slop, so the slop is measured
                // from the down point.
                float dy = event.getY() - lastY;
                if (!scrolling) {
                    // A touch that stays within the slop is no scroll.
                    if (Math.abs(dy) < touchSlop) {
                        return true;
                    }
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // Updated only after the slop check, so the first scroll includes the whole
                // distance moved to pass the slop.
                lastY = event.getY();
                scroll(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap that never passed the slop changes nothing and notifies no listener.
                if (scrolling) {
                    scrolling = false;
                    // Rounds the leftover to the nearest item: with 100 px items, an offset of 60
                    // moves back one item and an offset of 40 stays put; -60 moves forward one.
                    setCurrentItem(currentItem - Math.round(offset / getItemHeight()));
                    offset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
        }
        // Other actions, such as a second pointer, go to the default handling.
        return super.onTouchEvent(event);
    }

    /** Drags the items by dy pixels: down brings the earlier items. */
    private void scroll(float dy) {
        offset += dy;
        // The cast truncates toward zero, keeping the remainder's sign: with 100 px items, an
        // offset of 250 gives 2 steps and leaves 50; -250 gives -2 and leaves -50.
        int steps = (int) (offset / getItemHeight());
        if (steps != 0) {
            // A positive offset (dragging down) lowers currentItem. Without cyclic, a step past an
            // end is ignored, but offset is still reduced, so the drag never carries the wheel
            // more than one item past an end.
            setCurrentItem(currentItem - steps);
            offset -= steps * getItemHeight();
        }
        invalidate();
    }
}
