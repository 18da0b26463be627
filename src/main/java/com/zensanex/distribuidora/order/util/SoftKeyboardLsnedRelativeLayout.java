/*
 * Infers whether the on-screen keyboard is showing from this layout's measured height and tells
 * registered listeners when that changes. onMeasure keeps the largest height seen. A drop to 80%
 * or less of it sets a shown flag and calls onSoftKeyboardShow on each listener; a rise above 80%
 * clears the flag and calls onSoftKeyboardHide. The flag makes each transition notify only once,
 * however many measure passes follow.
 */
package com.zensanex.distribuidora.order.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardLsnedRelativeLayout extends RelativeLayout{
    
    private static final float DETECT_ON_SIZE_PERCENT = 0.8f;

    private boolean isKeyboardShown;
    private List<SoftKeyboardLsner> lsners;
    /**
     * This is the largest height ever measured and it never decreases. While it is 0 no ratio is
     * computed, which avoids dividing by zero.
     */
    private float layoutMaxH;

    public SoftKeyboardLsnedRelativeLayout(Context context) {
        super(context);
        isKeyboardShown = false;
        lsners = new ArrayList<>();
        layoutMaxH = 0;
    }

    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        isKeyboardShown = false;
        lsners = new ArrayList<>();
        layoutMaxH = 0;
    }

    @SuppressLint("NewApi")
    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isKeyboardShown = false;
        lsners = new ArrayList<>();
        layoutMaxH = 0;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         float h = View.MeasureSpec.getSize(heightMeasureSpec);
        if(h > layoutMaxH) layoutMaxH = h;

        // The keyboard is considered shown when the height shrinks to 80% or less of the largest seen height
        if(layoutMaxH != 0){
            // Example: with a largest height of 1000 px, a measure of 780 gives 0.78 and reports
            // the keyboard shown; a later 850 gives 0.85 and reports it hidden.
            float ratio = h / layoutMaxH;
            if(!isKeyboardShown && ratio <= DETECT_ON_SIZE_PERCENT){
                isKeyboardShown = true;
                for(SoftKeyboardLsner lsner : lsners){
                    lsner.onSoftKeyboardShow();
                }
            } else if(isKeyboardShown && ratio > DETECT_ON_SIZE_PERCENT){
                isKeyboardShown = false;
                for(SoftKeyboardLsner lsner : lsners){
                    lsner.onSoftKeyboardHide();
                }
            }
        }
        // The layout is still measured after the listeners run, so their callbacks happen before
        // this pass measures the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner){
        lsners.add(lsner);
    }

    public void removeSoftKeyboardLsner(SoftKeyboardLsner lsner){
        lsners.remove(lsner);
    }

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow();
        void onSoftKeyboardHide();
    }
}
