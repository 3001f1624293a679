/*
 * Callback that reports which positions of a FlowTagLayout are currently selected.
 */
package com.dallazo.baoxianwang.weight.flowtag;

import java.util.List;

public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
