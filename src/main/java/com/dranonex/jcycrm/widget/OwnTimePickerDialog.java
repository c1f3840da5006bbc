/*
 * Starts from the superclass's dialog, then forces every child of the DatePicker's spinner row to
 * be visible. Any spinner that the superclass setup hid is therefore shown again.
 */
package com.dranonex.jcycrm.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.dranonex.jcycrm.R;

/**
 * The year-month-day picker: OwnTimePickerDialogForOnlyYM with every spinner shown. The month is
 * zero-based, in and out.
 */
public class OwnTimePickerDialog extends OwnTimePickerDialogForOnlyYM {

    public OwnTimePickerDialog(Context context, int year, int month, int day, boolean is24Hour) {
        super(context, year, month, day, is24Hour);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, so that the content view, and any hiding the superclass does, exist
        // before this code reveals the spinners.
        super.onCreate(savedInstanceState);
        DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        // Relies on the DatePicker's inner view tree, taking its first child's first child as the
        // row of spinners.
        ViewGroup spinners = (ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < spinners.getChildCount(); i++) {
            spinners.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
