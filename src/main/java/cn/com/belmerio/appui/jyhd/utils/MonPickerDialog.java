package cn.com.belmerio.appui.jyhd.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

/**
 * A date picker that picks a year and a month: the day column is hidden.
 */
public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        DatePicker picker = getDatePicker();
        int day = context.getResources().getIdentifier("day", "id", "android");
        View dayView = day == 0 ? null : picker.findViewById(day);
        if (dayView != null) dayView.setVisibility(View.GONE);
    }
}
