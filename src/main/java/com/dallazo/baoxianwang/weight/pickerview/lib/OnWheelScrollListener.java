/*
 * Callback pair marking when a WheelView's scrolling starts and when it finishes.
 */
package com.dallazo.baoxianwang.weight.pickerview.lib;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
