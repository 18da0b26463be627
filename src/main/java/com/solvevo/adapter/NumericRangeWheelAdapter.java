/*
 * Wheel adapter whose items are multiples of range. For example, maxValue 60 and range 15 give 00,
 * 15, 30, 45.
 */
package com.solvevo.adapter;

import android.content.Context;

public class NumericRangeWheelAdapter extends NumericWheelAdapter {

    private int range = 0;

    public NumericRangeWheelAdapter(Context context, int maxValue, int minValue, int range) {
        super(context);

        this.maxValue = maxValue;
        this.minValue = minValue;
        this.range = range;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index == 0) {
            return String.format("%02d", 0);
        }
        return range * index + "";
    }

    @Override
    public int getItemsCount() {
        // Divides by range, so range must be nonzero. Any remainder of maxValue is dropped.
        return maxValue / range;
    }
}
