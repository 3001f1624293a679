/*
 * Callback for a click on one child view of a FlowTagLayout, reporting its position.
 */
package com.dallazo.baoxianwang.weight.flowtag;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
