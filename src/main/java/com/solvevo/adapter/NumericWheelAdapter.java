/*
 * Maps an index from 0 to count-1 onto minValue+index, builds or reuses a TextView to show it, and
 * keeps a DataSetObservable for observers. The wheel asks for the count, then calls getItem for
 * each visible index, passing back the view it was given before. A single TextView is therefore
 * styled once and only has its text changed afterwards.
 */
package com.solvevo.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter for the whole numbers from minValue to maxValue, each shown as a centred TextView
 * written with the format (String.format) or, without one, as plain digits.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    /** Item text size, in sp. */
    private static final int TEXT_SIZE = 24;

    private final Context context;
    /**
     * Holds the observers that register through the two methods at the end.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private final String format;

    /**
     * Both bounds are inclusive; protected so subclasses can change them.
     */
    protected int minValue;
    protected int maxValue;

    /** The digits 0 to 9. */
    public NumericWheelAdapter(Context context) {
        this(context, 0, 9, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** The text of the item at index, or null outside the items. */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Example: minValue 10 and index 3 give 13; with the format "%02d", a value of 5 is
        // written as 05.
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        // Inclusive range: 0 to 9 gives 10 items. A maxValue below minValue gives zero or fewer.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view;
        // Only a TextView can be reused; any other convertView is ignored and a new styled view is
        // made.
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            // The one-argument setTextSize takes sp, so the size follows the user's font scale.
            view.setTextSize(TEXT_SIZE);
            view.setTextColor(Color.BLACK);
        }
        // An out-of-range index yields null text, which leaves the reused view blank.
        view.setText(getItemText(index));
        return view;
    }

    /** No view: the wheel leaves the places before the first and after the last item blank. */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registration is delegated to the DataSetObservable.
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
