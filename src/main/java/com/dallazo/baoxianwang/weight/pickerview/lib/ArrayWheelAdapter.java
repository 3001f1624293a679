/*
 * Exposes a list of strings to WheelView, counting a null list as empty.
 */
package com.dallazo.baoxianwang.weight.pickerview.lib;

import java.util.List;

/**
 * A WheelAdapter over a list of strings.
 */
public class ArrayWheelAdapter implements WheelAdapter {

    private List<String> mItems;

    public ArrayWheelAdapter(List<String> items) {
        this.mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public String getItem(int index) {
        return mItems.get(index);
    }

    @Override
    public int getMaximumLength() {
        // Length of the longest item in Java chars, or 0 when there are no items.
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, mItems.get(i).length());
        }
        return max;
    }
}
