/*
 * Callback fired when a WheelView's value changes, giving old and new values.
 */
package com.dallazo.baoxianwang.weight.pickerview.lib;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
