package com.dallazo.baoxianwang.utils;

/**
 * The birthday held in an 18-digit Chinese ID number: digits 7-14 are yyyyMMdd. The parts are
 * plain numbers, so "110101199001050011" gives 1990, 1 and 5.
 */
public class IDCardInfoExtractor {

    private int year;
    private int month;
    private int day;

    public IDCardInfoExtractor(String idCard) {
        year = Integer.parseInt(idCard.substring(6, 10));
        month = Integer.parseInt(idCard.substring(10, 12));
        day = Integer.parseInt(idCard.substring(12, 14));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
