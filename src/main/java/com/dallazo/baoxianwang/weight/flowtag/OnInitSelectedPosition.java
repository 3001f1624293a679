package com.dallazo.baoxianwang.weight.flowtag;

/**
 * 标题选中
 *
 */
public interface OnInitSelectedPosition {
    /**
     * @param position 当前位置
     * @return true 判定当前位置为选中选项
     */
    boolean isSelectedPosition(int position);
}
