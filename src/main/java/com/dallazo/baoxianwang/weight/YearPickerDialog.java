package com.dallazo.baoxianwang.weight;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * A DatePickerDialog with its day wheel hidden (year and month), or also its month wheel hidden
 * when built without a day (year only). The listener gets the day it was built with.
 */
public class YearPickerDialog extends DatePickerDialog {

    /**
     * Year and month picker.
     */
    public YearPickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        hideField("day");
    }

    /**
     * Year picker.
     */
    public YearPickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear) {
        super(context, theme, listener, year, monthOfYear, 1);
        hideField("day");
        hideField("month");
    }

    private void hideField(String name) {
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        View field = id == 0 ? null : getDatePicker().findViewById(id);
        if (field != null) {
            field.setVisibility(View.GONE);
        }
    }
}
