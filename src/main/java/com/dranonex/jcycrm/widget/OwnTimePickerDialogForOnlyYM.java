/*
 * A dialog that wraps a DatePicker with its day column hidden, so the user picks a year and a
 * month. The seeding constructor stores the starting year, month and day, and onCreate inflates
 * the layout, hides the day spinner, loads the picker with those values and registers this class
 * as its change listener. Each wheel change arrives in onDateChanged, which copies it into the
 * fields and into mCalendar through updateTitle. The apply button reads the values straight from
 * the picker and hands them to the OnDateTimeSetListener, which must be set before apply does
 * anything. The picker's values are also saved to and restored from instance state.
 */
package com.dranonex.jcycrm.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

import java.text.DateFormat;
import java.util.Calendar;

public class OwnTimePickerDialogForOnlyYM extends AlertDialog implements DatePicker.OnDateChangedListener {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both sides must use
     * the same strings.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    /**
     * The month is zero-based, as DatePicker and Calendar use it, so March is 2.
     */
    private int year, month, day;// 当前年月日

    private Calendar mCalendar;// 日历对象
    private DatePicker datePicker;// 时间选择控件
    private Context context;
    private OnDateTimeSetListener onDateTimeSetListener;
    private TextView titleTextView;
    private TextView apply;
    private TextView cancel;
    private DateFormat mTitleDateFormat;

    public OwnTimePickerDialogForOnlyYM(Context context) {
        super(context);
        mCalendar = Calendar.getInstance();
    }

    /**
     * The picker only reads these values in onCreate, so they take effect the first time the
     * dialog is shown.
     */
    public OwnTimePickerDialogForOnlyYM(Context context, int year, int month, int day, boolean is24Hour) {
        super(context, R.style.myDialogTheme);
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
        mCalendar = Calendar.getInstance();
        mTitleDateFormat = DateFormat.getDateInstance(DateFormat.FULL);
    }

    protected void onCreate(Bundle sava) {
        super.onCreate(sava);
        setContentView(R.layout.dynamic_datetime_pickerdialog);
        titleTextView = (TextView) findViewById(R.id.dialog_title);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        // 只显示年和月，隐藏日
        ((android.view.ViewGroup) ((android.view.ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.VISIBLE);
        ((android.view.ViewGroup) ((android.view.ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
        ((android.view.ViewGroup) ((android.view.ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
        // The day spinner is found by the framework id "day"; if that id is not in the layout, the
        // null check leaves the day column visible.
        View daySpinner = datePicker.findViewById(android.content.res.Resources.getSystem().getIdentifier("day", "id", "android"));
        if (daySpinner != null) {
            daySpinner.setVisibility(View.GONE);
        }

        apply = (TextView) findViewById(R.id.apply);
        cancel = (TextView) findViewById(R.id.cancel);
        // 初始化控件对象的 当年，当月，以及当日 以及日期改动监听器
        int dayOfMonth = month;
        // Passing this as the listener routes every wheel change to onDateChanged.
        datePicker.init(year, dayOfMonth, day, OwnTimePickerDialogForOnlyYM.this);
        updateTitle(year, month, day);
        apply.setOnClickListener(onClickListener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        // 同步时间控件数据到日历
        updateTitle(this.year, this.month, this.day);

    }

    /**
     * Only mCalendar is updated; the title view is not written. With the default lenient Calendar,
     * a day past the end of the month rolls forward, so in a non-leap year month 1 with day 31
     * reads back as month 2, day 3.
     */
    private void updateTitle(int year, int month, int day) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    // 点击确定后的回调函数
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Without a listener, apply does nothing and the dialog stays open.
            if (onDateTimeSetListener != null) {
                dismiss();
                datePicker.clearFocus();
                // The day is still passed even though it is hidden; it holds the value from init
                // or from the last change.
                onDateTimeSetListener.OnDateTimeSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        }
    };

    public void setOnDateTimeSetListener(OnDateTimeSetListener onDateTimeSetListener) {
        this.onDateTimeSetListener = onDateTimeSetListener;
    }

    public interface OnDateTimeSetListener {
        public void OnDateTimeSet(int year, int month, int day);
    }

    /**
     * 保存当前选择的年月日
     */

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        // Values are read from the picker rather than the fields, so the saved state matches what
        // is shown.
        state.putInt(YEAR, datePicker.getYear());
        state.putInt(MONTH, datePicker.getMonth());
        state.putInt(DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so a bundle without these keys restores year
        // 0, month 0 and day 0.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);

        // Calling init again also registers this as the listener again.
        datePicker.init(year, month, day, this);
        updateTitle(year, month, day);

    }
}
