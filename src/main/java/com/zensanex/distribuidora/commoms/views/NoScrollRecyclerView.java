/*
 * RecyclerView variant that measures itself tall enough to hold all of its items and keeps that
 * height as its layout height, so it shows the whole list instead of scrolling.
 */
package com.zensanex.distribuidora.commoms.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class NoScrollRecyclerView extends RecyclerView {
	public NoScrollRecyclerView(Context context) {
		super(context);
	}

	public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * MeasureSpec stores its mode in the top two bits of an int, so the size is shifted right by
	 * two to fit the remaining bits; AT_MOST lets the list stop at its content height.
	 */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Measure with the largest possible height so every item is laid out and the list never scrolls
		super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
		getLayoutParams().height = getMeasuredHeight();
	}
}
