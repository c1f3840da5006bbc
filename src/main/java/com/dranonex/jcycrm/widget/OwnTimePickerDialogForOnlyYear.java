/*
 * A dialog that wraps a DatePicker with only the year column left visible. The seeding constructor
 * stores the starting year, month and day, and onCreate hides every spinner except the year, loads
 * the picker with those values and listens for changes. Each change is copied into the fields and
 * into mCalendar through updateTitle. The apply button passes the picker's year, month and day to
 * the OnDateTimeSetListener, if one is set. The same values are saved to and restored from
 * instance state.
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

public class OwnTimePickerDialogForOnlyYear extends AlertDialog implements DatePicker.OnDateChangedListener {

    /**
     * Keys used by both onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private int year, month, day;// 当前年月日

    private Calendar mCalendar;// 日历对象
    private DatePicker datePicker;// 时间选择控件
    private Context context;
    private OnDateTimeSetListener onDateTimeSetListener;
    private TextView titleTextView;
    private TextView apply;
    private TextView cancel;
    private DateFormat mTitleDateFormat;

    public OwnTimePickerDialogForOnlyYear(Context context) {
        super(context);
        mCalendar = Calendar.getInstance();
    }

    /**
     * The values stay in the fields until onCreate passes them to the picker on the first show.
     */
    public OwnTimePickerDialogForOnlyYear(Context context, int year, int month, int day, boolean is24Hour) {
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
        // 只显示年，隐藏月和日
        android.view.ViewGroup spinners = (android.view.ViewGroup) ((android.view.ViewGroup) datePicker.getChildAt(0)).getChildAt(0);
        // getIdentifier returns 0 when the id is not found, so no spinner matches and all of them
        // are hidden.
        int yearId = android.content.res.Resources.getSystem().getIdentifier("year", "id", "android");
        for (int i = 0; i < spinners.getChildCount(); i++) {
            // Each child is set to visible or gone by comparing its id, so the order of the
            // spinners does not matter.
            spinners.getChildAt(i).setVisibility(spinners.getChildAt(i).getId() == yearId ? View.VISIBLE : View.GONE);
        }

        apply = (TextView) findViewById(R.id.apply);
        cancel = (TextView) findViewById(R.id.cancel);
        // 初始化控件对象的 当年，当月，以及当日 以及日期改动监听器
        int dayOfMonth = month;
        // The month is zero-based, so 0 is January; the hidden month and day still set the
        // picker's full date.
        datePicker.init(year, dayOfMonth, day, OwnTimePickerDialogForOnlyYear.this);
        // Seeds mCalendar before any change event arrives.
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
     * Fills mCalendar field by field; a day beyond the month's length rolls into the next month
     * when the lenient calendar recomputes.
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
            // With no listener set, apply neither closes the dialog nor reports anything.
            if (onDateTimeSetListener != null) {
                dismiss();
                datePicker.clearFocus();
                // The month and day are passed unchanged from the hidden spinners, so callers get
                // the seeded values unless the picker changed them.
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
        state.putInt(YEAR, datePicker.getYear());
        state.putInt(MONTH, datePicker.getMonth());
        state.putInt(DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key yields 0 from getInt.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);

        // Calling init again re-registers this as the listener.
        datePicker.init(year, month, day, this);
        updateTitle(year, month, day);

    }
}
