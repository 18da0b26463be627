package com.solvevo.wheellistener;

import com.solvevo.view.WheelView;

/**
 * The wheel passes itself, so one listener can serve several wheels.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when wheel item clicked
     *
     * @param wheel the wheel view
     * @param index the index of clicked wheel item
     */
    void onItemClicked(WheelView wheel, int index);
}
