/*
 * Callbacks that receive the wheel when its scrolling starts and finishes.
 */
package com.solvevo.wheellistener;

import com.solvevo.view.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
