package com.dranonex.jcycrm.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.dranonex.jcycrm.R;

/**
 * The month picker: OwnTimePickerDialogForOnlyYM with only the month spinner shown, found by its
 * id so the locale's field order does not matter. The month is zero-based.
 */
public class OwnTimePickerDialogForOnlyMonth extends OwnTimePickerDialogForOnlyYM {

    public OwnTimePickerDialogForOnlyMonth(Context context, int year, int month, int day, boolean is24Hour) {
        super(context, year, month, day, is24Hour);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        show(datePicker, "year", View.GONE);
        show(datePicker, "month", View.VISIBLE);
        show(datePicker, "day", View.GONE);
    }

    private static void show(DatePicker datePicker, String spinner, int visibility) {
        View view = datePicker.findViewById(Resources.getSystem().getIdentifier(spinner, "id", "android"));
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
