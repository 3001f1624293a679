package com.dallazo.baoxianwang.weight.sortlistview;

import java.util.Comparator;

/**
 * Orders SortModels by their letter, A to Z, with "#" (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if ("#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters())) {
            return 0;
        } else if ("#".equals(o1.getSortLetters())) {
            return 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
