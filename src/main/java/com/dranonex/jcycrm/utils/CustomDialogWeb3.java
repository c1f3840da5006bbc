/*
 * Builds a themed period-picker dialog. The user picks a month, a quarter, a year or a custom
 * start-to-end date range, and on confirm the choice is stored as one encoded string under the
 * preference key "web" before the caller's positive listener is called. The Builder collects texts
 * and listeners. Its create() method inflates the layout, restores the last stored choice or works
 * out a default month, and wires the tab buttons, the minus and plus arrows, the two date pickers
 * and the confirm button. All these listeners share the builder fields sendStrType and sendStr.
 * sendStrType names the active mode: "0" month, "1" quarter, "2" year, "4" range. sendStr holds
 * the encoded value, such as "/0/2024-06-01", "/1/2024-2", "/2/2024" or
 * "/4/2024-01-01,2024-03-31". The button-state methods use the confirm button captured in
 * create(), so they work only after create() has run with a positive button text set.
 */
package com.dranonex.jcycrm.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.OwnTimePickerDialog;

import java.util.Calendar;

/**
 * Plain Dialog whose instances come from Builder.create(), which uses the theme constructor with
 * R.style.Dialog; the class itself adds no behaviour beyond its two constructors.
 */
public class CustomDialogWeb3 extends Dialog {

    public CustomDialogWeb3(Context context) {
        super(context);
    }

    public CustomDialogWeb3(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters store values and return this for chaining; the listeners attached in create() keep
     * writing the selection fields below, so the builder's state follows the user's taps in the
     * dialog it created.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Called with BUTTON_NEGATIVE when the close image is tapped; create() attaches it only
         * inside the branch that handles a positive button text.
         */
        private DialogInterface.OnClickListener cancelButtonClickListener;
        private ImageView cancelButtonImg;
        /**
         * Flags read only by modifyButtonEnabled, which sums them, so their positions carry no
         * meaning there, only whether the total is zero.
         */
        private int[] statuses;
        private View messageView;

        /**
         * Selected month as text, either zero-padded ("05", from the stored value or a default) or
         * not ("6", after arithmetic); every use parses it with Integer.parseInt first, so both
         * forms compare the same.
         */
        private String curMonth;

        /**
         * Selected quarter, "1" to "4"; the arrow handlers keep it inside that range.
         */
        private String curJi;
        /**
         * Selected year as bare digits without the "/2/" prefix; the arrows change it by one with
         * no bound.
         */
        private String curYear;

        /**
         * Encoded selection, "/" mode "/" value; rebuilt by the tab and arrow handlers and written
         * to the "web" preference by the confirm handler.
         */
        private String sendStr;
        /**
         * Active mode that every click handler branches on; each restore branch in create() sets
         * it, so the arrow and confirm handlers never see it unset once the dialog is built.
         */
        private String sendStrType;
        /**
         * Receives the date last picked in either date picker; the picker-opening handlers use
         * their own local Calendar for the initial date.
         */
        private Calendar calendar = Calendar.getInstance();
        /**
         * Assigned in create() only when a positive button text exists; setEnabled, textIsEmpty
         * and modifyButtonEnabled dereference it.
         */
        private Button positiveButton;
        /**
         * Root of the inflated layout, kept so the inner date listener classes can find the start
         * and end text views after create() has returned.
         */
        private View lay;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Stores only the listener; the close image itself is looked up and wired in create().
         */
        public Builder setCancelButtonImg(DialogInterface.OnClickListener listener) {
            this.cancelButtonClickListener = listener;
            return this;
        }
        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setMessageView(View v) {
            this.messageView = v;
            return this;
        }
        public Builder setStatuses(int[] statuses) {
            this.statuses = statuses;
            return this;
        }
        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * Enabled gets the btn_cancel_selector background and disabled gets
         * dialog_positivebutton_bg, so look and clickability switch together; calling it before
         * create(), or when no positive text was set, fails on the null positiveButton.
         */
        public void setEnabled(boolean isEnabled){
            if(isEnabled){
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            }else{
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(isEnabled);
        }
        /**
         * Inverse form of setEnabled that returns the builder: empty input disables the confirm
         * button with dialog_positivebutton_bg, non-empty input enables it with
         * btn_cancel_selector.
         */
        public Builder textIsEmpty(boolean isEmpty){
            if(isEmpty){
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }else{
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            }
            positiveButton.setEnabled(!isEmpty);
            return this;
        }
        /**
         * Sums statuses and enables the confirm button when the total is non-zero. For example {0,
         * 1, 0} sums to 1 and enables it, while {0, 0, 0} or an empty array disables it.
         * setStatuses must have been called first.
         */
        public Builder modifyButtonEnabled(){
            int count = 0;
        for (int i=0;i<statuses.length;i++){
            count+=statuses[i];
        }
        if(count==0){
            setEnabled(false);
        }else{
            setEnabled(true);
        }
        return this;
    }
        /**
         * Inflates the dialog, sets or restores the initial selection, attaches every click
         * listener and returns the dialog without showing it. Each call builds a new dialog, but
         * all of them write the same builder fields.
         */
        @SuppressLint({"InflateParams", "ResourceAsColor"})
        public CustomDialogWeb3 create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The theme constructor applies R.style.Dialog to the new dialog.
        final CustomDialogWeb3 dialog = new CustomDialogWeb3(context, R.style.Dialog);
        // Inflated with a null parent, so the LayoutParams given on the next call decide its size:
        // full width, content height.
        View layout = inflater.inflate(R.layout.dialog_normal_layout_web3, null);
        lay = layout;
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // set the dialog title
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        // Four mode tabs (month, quarter, year, custom range); the selected one gets btn_bc with
        // white text and the others btn_cancel with black text.
        final TextView btnMoth = layout.findViewById(R.id.btn_month);
        final TextView btnJi = layout.findViewById(R.id.btn_ji);
        final TextView btnYear = layout.findViewById(R.id.btn_year);
        final TextView btnSelect = layout.findViewById(R.id.btn_select);
        // layLr is shown for month, quarter and year modes, laySel only for the custom range; each
        // handler below shows one and hides the other.
        final LinearLayout layLr = layout.findViewById(R.id.lay_lr);
        final LinearLayout laySel = layout.findViewById(R.id.lay_sel);
        final TextView tvStartTime = layout.findViewById(R.id.tv_start_time);
        final TextView tvEndTime = layout.findViewById(R.id.tv_end_time);
        final TextView tvSummary = layout.findViewById(R.id.tv_summary);
        final ImageView subButton = layout.findViewById(R.id.iv_sub);
        final ImageView addButton = layout.findViewById(R.id.iv_add);

        // restore the last selection from prefs, or default to the current month
         if (StringUtils.isEmpty(PrefUtil.getString(context, "web", ""))) {
            // Month mode is the default. The current date is read by splitting getCurrentDate() on
            // "-" into year, month and day, and from day 29 on the default moves to the following
            // month.
            sendStrType = "0";
            // In December from day 29 the default rolls into January of the next year; 2024-12-30
            // gives "/0/2025-01-01" and the label "01月".
            if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 12) {
                if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                    sendStr = "/0/" + (Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + 1) + "-" + "01-01";
                    curMonth = "01";
                    tvSummary.setText("01" + "月");
                } else {
                    // Before day 29 the default is the first day of the current month from
                    // getFirstDayInMonth(), whose middle part becomes curMonth.
                    sendStr = "/0/" + StringUtils.getFirstDayInMonth();
                    curMonth = StringUtils.getFirstDayInMonth().split("-")[1];
                    tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[1] + "月");
                }
            } else {
                // In February, day 29 (reached only in leap years) jumps to March 1; 2024-02-29
                // gives "/0/2024-03-01".
                if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 2) {
                    if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                        sendStr = "/0/" + Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + "-" + "03-01";
                        curMonth = "03";
                        tvSummary.setText("03" + "月");
                    } else {
                        sendStr = "/0/" + StringUtils.getFirstDayInMonth();
                        curMonth = StringUtils.getFirstDayInMonth().split("-")[1];
                        tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[1] + "月");
                    }
                } else {
                    // Other months from day 29 advance by one, and the unpadded result is padded
                    // here: 2024-05-30 gives curMonth "6", "/0/2024-06-01" and "06月", while
                    // 2024-09-30 gives "10" and "/0/2024-10-01". December is handled above, so the
                    // result never exceeds 12.
                    if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                        curMonth = Integer.parseInt(StringUtils.getFirstDayInMonth().split("-")[1]) + 1 + "";
                        if (Integer.parseInt(curMonth) >= 10) {
                            sendStr = "/0/" + StringUtils.getCurrentDate().split("-")[0] + "-" + curMonth + "-" + "01";
                            tvSummary.setText(curMonth + "月");
                        } else {
                            sendStr = "/0/" + Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + "-0" + curMonth + "-" + "01";
                            tvSummary.setText("0" + curMonth + "月");
                        }
                    } else {
                        sendStr = "/0/" + StringUtils.getFirstDayInMonth();
                        curMonth = StringUtils.getFirstDayInMonth().split("-")[1];
                        tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[1] + "月");
                    }
                }
            }
            // Month mode shows the arrow row and hides the date range fields.
            layLr.setVisibility(View.VISIBLE);
            laySel.setVisibility(View.GONE);
        } else {
            // A stored value is decoded by its shape: with a "-" it is a month, a quarter or a
            // range; without one it is a year.
            if (PrefUtil.getString(context, "web", "").contains("-")) {
                // A month value such as "/0/2024-05-01" splits on "-" into three parts, and the
                // middle one, "05", is the month.
                if (PrefUtil.getString(context, "web", "").split("-").length == 3) {
                    curMonth = PrefUtil.getString(context, "web", "").split("-")[1];
                    sendStr = PrefUtil.getString(context, "web", "");
                    sendStrType = "0";
                    tvSummary.setText(curMonth + "月");
                    layLr.setVisibility(View.VISIBLE);
                    laySel.setVisibility(View.GONE);
                } else if (PrefUtil.getString(context, "web", "").split("-").length == 2) {
                    curJi = PrefUtil.getString(context, "web", "").split("-")[1];
                    sendStr = PrefUtil.getString(context, "web", "");
                    sendStrType = "1";
                    tvSummary.setText(curJi + "季度");
                    btnMoth.setBackgroundResource(R.drawable.btn_cancel);
                    btnJi.setBackgroundResource(R.drawable.btn_bc);
                    btnYear.setBackgroundResource(R.drawable.btn_cancel);
                    btnSelect.setBackgroundResource(R.drawable.btn_cancel);
                    layLr.setVisibility(View.VISIBLE);
                    laySel.setVisibility(View.GONE);
                    btnMoth.setTextColor(Color.BLACK);
                    btnJi.setTextColor(Color.WHITE);
                    btnYear.setTextColor(Color.BLACK);
                    btnSelect.setTextColor(Color.BLACK);
                    layLr.setVisibility(View.VISIBLE);
                    laySel.setVisibility(View.GONE);
                } else {
                    // Any other count means a range value such as "/4/2024-01-01,2024-03-31",
                    // which splits into five parts on "-". The part after "," fills the end field,
                    // and the part before it, minus the three-character "/4/" prefix, fills the
                    // start field. sendStr is left alone because the confirm handler rebuilds it
                    // from those fields.
                    sendStrType = "4";
                    tvEndTime.setText(PrefUtil.getString(context, "web", "").split(",")[1] + "");
                    tvStartTime.setText(PrefUtil.getString(context, "web", "").split(",")[0].substring(3, PrefUtil.getString(context, "web", "").split(",")[0].length()));
                    btnMoth.setBackgroundResource(R.drawable.btn_cancel);
                    btnJi.setBackgroundResource(R.drawable.btn_cancel);
                    btnYear.setBackgroundResource(R.drawable.btn_cancel);
                    btnSelect.setBackgroundResource(R.drawable.btn_bc);
                    btnMoth.setTextColor(Color.BLACK);
                    btnJi.setTextColor(Color.BLACK);
                    btnYear.setTextColor(Color.BLACK);
                    btnSelect.setTextColor(Color.WHITE);
                    layLr.setVisibility(View.GONE);
                    laySel.setVisibility(View.VISIBLE);
                }
            } else {
                // A year value such as "/2/2024" has no "-"; dropping the three-character prefix
                // leaves "2024".
                curYear = PrefUtil.getString(context, "web", "").substring(3, PrefUtil.getString(context, "web", "").length());
                tvSummary.setText(curYear + "年");
                sendStrType = "2";
                sendStr = PrefUtil.getString(context, "web", "");
                btnMoth.setBackgroundResource(R.drawable.btn_cancel);
                btnJi.setBackgroundResource(R.drawable.btn_cancel);
                btnYear.setBackgroundResource(R.drawable.btn_bc);
                btnMoth.setTextColor(Color.BLACK);
                btnJi.setTextColor(Color.BLACK);
                btnYear.setTextColor(Color.WHITE);
                layLr.setVisibility(View.VISIBLE);
                laySel.setVisibility(View.GONE);
            }
        }
        // Minus arrow: steps the active mode's value down by one, rebuilding sendStr and the
        // label; in range mode it does nothing.
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (sendStrType.equals("0")) {
                        LogUtil.e("---month-", curMonth + "-");
                        // Months stop at 1: at January curMonth is left unchanged, but sendStr and
                        // the label are still rebuilt.
                        if (Integer.parseInt(curMonth) != 1) {
                            curMonth = (Integer.parseInt(curMonth) - 1) + "";
                        }
                        if (Integer.parseInt(curMonth) >= 10) {
                            tvSummary.setText(curMonth + "月");
                            // The year part comes from getFirstDayInMonth(), the current year; the
                            // confirm handler replaces it with next year's digits only from
                            // December 29 on.
                            sendStr = "/0/" + StringUtils.getFirstDayInMonth().split("-")[0] + "-" + curMonth + "-" + "01";
                        } else {
                            tvSummary.setText("0" + curMonth + "月");
                            // Single-digit months get a "0" prefix; curMonth "3" gives
                            // "/0/2024-03-01" and "03月".
                            sendStr = "/0/" + StringUtils.getFirstDayInMonth().split("-")[0] + "-0" + curMonth + "-" + "01";
                        }

                    } else {
                        if (sendStrType.equals("1")) {
                            // Quarters stop at 1, and at that limit neither sendStr nor the label
                            // is touched.
                            if (Integer.parseInt(curJi) != 1) {
                                curJi = (Integer.parseInt(curJi) - 1) + "";
                                int curJin = Integer.parseInt(curJi);
                                sendStr = "/1/" + StringUtils.getFirstDayInMonth().split("-")[0] + "-" + curJin;
                                tvSummary.setText(curJin + "季度");
                            }

                        } else {
                            if (sendStrType.equals("2")) {
                                // Years have no lower bound; "2024" becomes "2023" and sendStr
                                // "/2/2023".
                                int curYear1 = Integer.parseInt(curYear);
                                curYear = (curYear1 - 1) + "";
                                tvSummary.setText(curYear + "年");
                                sendStr = "/2/" + curYear;

                            }

                        }

                    }

            }
        });
        // Plus arrow: mirrors the minus arrow, with upper limits of 12 for months and 4 for
        // quarters; years are unbounded and range mode does nothing.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (sendStrType.equals("0")) {
                        LogUtil.e("---month-", curMonth + "-");
                        // At December curMonth stays 12, and sendStr is rebuilt as "/0/" plus the
                        // current year plus "-12-01".
                        if (Integer.parseInt(curMonth) != 12) {
                            curMonth = (Integer.parseInt(curMonth) + 1) + "";
                        }
                        if (Integer.parseInt(curMonth) >= 10) {
                            tvSummary.setText(curMonth + "月");
                            sendStr = "/0/" + StringUtils.getFirstDayInMonth().split("-")[0] + "-" + curMonth + "-" + "01";
                        } else {
                            tvSummary.setText("0" + curMonth + "月");
                            sendStr = "/0/" + StringUtils.getFirstDayInMonth().split("-")[0] + "-0" + curMonth + "-" + "01";
                        }
                    } else {
                        if (sendStrType.equals("1")) {
                            if (Integer.parseInt(curJi) != 4) {
                                curJi = (Integer.parseInt(curJi) + 1) + "";
                                int curJin = Integer.parseInt(curJi);
                                sendStr = "/1/" + StringUtils.getFirstDayInMonth().split("-")[0] + "-" + curJin;
                                tvSummary.setText(curJin + "季度");
                            }

                        } else {
                            if (sendStrType.equals("2")) {
                                int curYear1 = Integer.parseInt(curYear);
                                curYear = (curYear1 + 1) + "";
                                tvSummary.setText(curYear + "年");
                                sendStr = "/2/" + curYear;

                            }

                        }

                    }

            }
        });
        // Opens a date picker for the range start. It starts at today unless the stored value is a
        // range, in which case it starts at the stored start date, not at the text now shown in
        // the field.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                if (StringUtils.isEmpty(PrefUtil.getString(context, "web", ""))) {
                    OwnTimePickerDialog dialog = new OwnTimePickerDialog(context,
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH), false);
                    // OnDateTimeSetListenerImp0 writes the picked date into tv_start_time.
                    dialog.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();


                } else {
                    if (PrefUtil.getString(context, "web", "").contains(",")) {
                        // Drops the "/4/" prefix from the part before "," and splits a date such
                        // as "2024-01-15" into its numbers. The picker takes months on the
                        // zero-based Calendar.MONTH scale, so stored 01 becomes 0.
                        String[] dateParts = (PrefUtil.getString(context, "web", "").split(",")[0].substring(3, PrefUtil.getString(context, "web", "").split(",")[0].length())).split("-");
                        int year = Integer.parseInt(dateParts[0]);
                        int month = Integer.parseInt(dateParts[1]) - 1;
                        int day = Integer.parseInt(dateParts[2]);
                        OwnTimePickerDialog dialog = new OwnTimePickerDialog(context,
                                year, month,
                                day, false);
                        dialog.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        OwnTimePickerDialog dialog = new OwnTimePickerDialog(context,
                                calendar.get(calendar.YEAR), calendar.get(calendar.MONTH),
                                calendar.get(calendar.DAY_OF_MONTH), false);
                        dialog.setOnDateTimeSetListener(new OnDateTimeSetListenerImp0());
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                }

            }
        });
        // End-date picker: the same flow as the start picker, seeded from the part after "," and
        // answered by OnDateTimeSetListenerImp1, which fills tv_end_time.
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                if (StringUtils.isEmpty(PrefUtil.getString(context, "web", ""))) {
                    OwnTimePickerDialog dialog = new OwnTimePickerDialog(context,
                            calendar.get(calendar.YEAR), calendar.get(calendar.MONTH),
                            calendar.get(calendar.DAY_OF_MONTH), false);
                    dialog.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    if (PrefUtil.getString(context, "web", "").contains(",")) {
                        // The end part carries no prefix; "/4/2024-01-01,2024-03-31" gives year
                        // 2024, month 2 (zero-based March) and day 31.
                        String[] dateParts = (PrefUtil.getString(context, "web", "").split(",")[1]).split("-");
                        int year = Integer.parseInt(dateParts[0]);
                        int month = Integer.parseInt(dateParts[1]) - 1;
                        int day = Integer.parseInt(dateParts[2]);
                        OwnTimePickerDialog dialog = new OwnTimePickerDialog(context,
                                year, month,
                                day, false);
                        dialog.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();

                    } else {
                        OwnTimePickerDialog dialog = new OwnTimePickerDialog(context,
                                calendar.get(calendar.YEAR), calendar.get(calendar.MONTH),
                                calendar.get(calendar.DAY_OF_MONTH), false);
                        dialog.setOnDateTimeSetListener(new OnDateTimeSetListenerImp1());
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }

                }

            }
        });
        // Month tab: recomputes the same default month as the empty-preference case, discarding
        // any earlier arrow steps, then highlights this tab and shows the arrow row.
        btnMoth.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                sendStrType = "0";
                if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 12) {
                    if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                        sendStr = "/0/" + (Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + 1) + "-" + "01-01";
                        curMonth = "01";
                        tvSummary.setText("01" + "月");
                    } else {
                        sendStr = "/0/" + StringUtils.getFirstDayInMonth();
                        curMonth = StringUtils.getFirstDayInMonth().split("-")[1];
                        tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[1] + "月");
                    }
                } else {
                    if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 2) {

                        if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                            sendStr = "/0/" + Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + "-" + "03-01";
                            curMonth = "03";
                            tvSummary.setText("03" + "月");
                        } else {
                            sendStr = "/0/" + StringUtils.getFirstDayInMonth();
                            curMonth = StringUtils.getFirstDayInMonth().split("-")[1];
                            tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[1] + "月");
                        }
                    } else {
                        if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                            curMonth = Integer.parseInt(StringUtils.getFirstDayInMonth().split("-")[1]) + 1 + "";
                            if (Integer.parseInt(curMonth) >= 10) {
                                sendStr = "/0/" + StringUtils.getCurrentDate().split("-")[0] + "-" + curMonth + "-" + "01";
                                tvSummary.setText(curMonth + "月");
                            } else {
                                sendStr = "/0/" + Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + "-0" + curMonth + "-" + "01";
                                tvSummary.setText("0" + curMonth + "月");
                            }
                        } else {
                            sendStr = "/0/" + StringUtils.getFirstDayInMonth();
                            curMonth = StringUtils.getFirstDayInMonth().split("-")[1];
                            tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[1] + "月");
                        }
                    }
                }
                btnMoth.setBackgroundResource(R.drawable.btn_bc);
                btnJi.setBackgroundResource(R.drawable.btn_cancel);
                btnYear.setBackgroundResource(R.drawable.btn_cancel);
                btnSelect.setBackgroundResource(R.drawable.btn_cancel);
                btnMoth.setTextColor(Color.WHITE);
                btnJi.setTextColor(Color.BLACK);
                btnYear.setTextColor(Color.BLACK);
                btnSelect.setTextColor(Color.BLACK);
                layLr.setVisibility(View.VISIBLE);
                laySel.setVisibility(View.GONE);
            }
        });
        // Quarter tab: picks the quarter that contains the current month; month "05" gives curJi
        // "2", sendStr "/1/2024-2" and "2季度". Unlike the month and year tabs, it has no day-29
        // roll-over.
        btnJi.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                sendStrType = "1";
                // The month is compared in its padded form such as "04", and the four branches
                // together cover "01" to "12".
                String firstYear = StringUtils.getFirstDayInMonth().split("-")[0];
                String fMonth = StringUtils.getFirstDayInMonth().split("-")[1];
                if (fMonth.equals("01") || fMonth.equals("02") || fMonth.equals("03")) {
                    sendStr = "/1/" + firstYear + "-" + 1;
                    tvSummary.setText("1季度");
                    curJi = "1";
                } else if (fMonth.equals("04") || fMonth.equals("05") || fMonth.equals("06")) {
                    sendStr = "/1/" + firstYear + "-" + 2;
                    tvSummary.setText("2季度");
                    curJi = "2";
                } else if (fMonth.equals("07") || fMonth.equals("08") || fMonth.equals("09")) {
                    sendStr = "/1/" + firstYear + "-" + 3;
                    tvSummary.setText("3季度");
                    curJi = "3";

                } else if (fMonth.equals("10") || fMonth.equals("11") || fMonth.equals("12")) {
                    sendStr = "/1/" + firstYear + "-" + 4;
                    tvSummary.setText("4季度");
                    curJi = "4";
                }

                btnMoth.setBackgroundResource(R.drawable.btn_cancel);
                btnJi.setBackgroundResource(R.drawable.btn_bc);
                btnYear.setBackgroundResource(R.drawable.btn_cancel);
                btnSelect.setBackgroundResource(R.drawable.btn_cancel);
                btnMoth.setTextColor(Color.BLACK);
                btnJi.setTextColor(Color.WHITE);
                btnYear.setTextColor(Color.BLACK);
                btnSelect.setTextColor(Color.BLACK);
                layLr.setVisibility(View.VISIBLE);
                laySel.setVisibility(View.GONE);
            }
        });
        // Year tab: selects the current year, or from December 29 on the next year; 2024-12-30
        // gives "/2/2025" and "2025年".
        btnYear.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                sendStrType = "2";
                if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 12) {
                    if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                        sendStr = "/2/" + (Integer.parseInt(StringUtils.getFirstDayInMonth().split("-")[0]) + 1);
                        tvSummary.setText((Integer.parseInt(StringUtils.getFirstDayInMonth().split("-")[0]) + 1) + "年");
                        curYear = (Integer.parseInt(StringUtils.getFirstDayInMonth().split("-")[0]) + 1) + "";
                    } else {
                        sendStr = "/2/" + StringUtils.getFirstDayInMonth().split("-")[0];
                        tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[0] + "年");
                        curYear = StringUtils.getFirstDayInMonth().split("-")[0];
                    }
                } else {
                    sendStr = "/2/" + StringUtils.getFirstDayInMonth().split("-")[0];
                    tvSummary.setText(StringUtils.getFirstDayInMonth().split("-")[0] + "年");
                    curYear = StringUtils.getFirstDayInMonth().split("-")[0];
                }
                btnMoth.setBackgroundResource(R.drawable.btn_cancel);
                btnJi.setBackgroundResource(R.drawable.btn_cancel);
                btnYear.setBackgroundResource(R.drawable.btn_bc);
                btnSelect.setBackgroundResource(R.drawable.btn_cancel);
                btnMoth.setTextColor(Color.BLACK);
                btnJi.setTextColor(Color.BLACK);
                btnYear.setTextColor(Color.WHITE);
                btnSelect.setTextColor(Color.BLACK);
                layLr.setVisibility(View.VISIBLE);
                laySel.setVisibility(View.GONE);
            }
        });
        // Range tab: sendStr holds only the "/4/" placeholder until confirm appends the two dates;
        // the date fields keep whatever text they already show.
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                sendStrType = "4";
                sendStr = "/4/";
                btnMoth.setBackgroundResource(R.drawable.btn_cancel);
                btnJi.setBackgroundResource(R.drawable.btn_cancel);
                btnYear.setBackgroundResource(R.drawable.btn_cancel);
                btnSelect.setBackgroundResource(R.drawable.btn_bc);
                btnMoth.setTextColor(Color.BLACK);
                btnJi.setTextColor(Color.BLACK);
                btnYear.setTextColor(Color.BLACK);
                btnSelect.setTextColor(Color.WHITE);
                layLr.setVisibility(View.GONE);
                laySel.setVisibility(View.VISIBLE);

            }
        });
        // set the confirm button

        if (positiveButtonText != null) {
            ((Button) layout.findViewById(R.id.positiveButton))
                    .setText(positiveButtonText);
            // Captured for the enable and disable methods; with no positive text this line never
            // runs and the field stays null.
            positiveButton = layout.findViewById(R.id.positiveButton);
            // The confirm handler is attached only when a listener was supplied; otherwise the
            // button is visible but has no click handler.
            if (positiveButtonClickListener != null) {
                layout.findViewById(R.id.positiveButton)
                        .setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("ResourceAsColor")
                            public void onClick(View v) {
                                // Range mode validates before saving: a start date is set, an end
                                // date is set, the start is not later than the end, and the span
                                // is at most 365 days. Each failure shows a toast (pick a start
                                // time, pick an end time, start later than end, span over one
                                // year) and leaves the dialog open.
                                if (sendStrType.equals("4")) {
                                    if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                                        Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
                                    } else {

                                        if (StringUtils.isEmpty(tvEndTime.getText().toString())) {
                                            Toast.makeText(context, "请选择截止时间", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // A compare_date result of 1 is treated as start after
                                            // end; any other result passes.
                                            if (StringUtils.compare_date(tvStartTime.getText().toString(), tvEndTime.getText().toString()) == 1) {
                                                Toast.makeText(context, "开始时间不能晚于结束时间，请重新选择", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // getDay returns the span between the two
                                                // "yyyy-MM-dd" dates as text, which is parsed and
                                                // checked against 365.
                                                if (Integer.parseInt(StringUtils.getDay(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "yyyy-MM-dd")) > 365) {
                                                    Toast.makeText(context, "间隔时间不能超过一年，请重新选择", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Only here does sendStr get its dates, for example
                                                    // "/4/2024-01-01,2024-03-31"; it is stored before
                                                    // the listener runs, so anything the listener reads
                                                    // from the "web" preference is already the new
                                                    // range.
                                                    sendStr = "/4/" + tvStartTime.getText().toString() + "," + tvEndTime.getText().toString();
                                                    PrefUtil.putString(context, "web", sendStr);
                                                    positiveButtonClickListener.onClick(
                                                            dialog,
                                                            DialogInterface.BUTTON_POSITIVE);
                                                }

                                            }

                                        }

                                    }
                                } else {
                                    // Month, quarter and year modes need no validation; only the
                                    // end-of-month roll-over cases rewrite sendStr before it is
                                    // saved.
                                    if (sendStrType.equals("0")) {
                                        // From December 29 on, the saved month is placed in next
                                        // year whichever month is selected: with current year
                                        // 2024, curMonth "01" gives "/0/2025-01-01" and "5" gives
                                        // "/0/2025-05-01".
                                        if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 12) {
                                            if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                                                // Months from 10 up are written as is. "01" already
                                                // carries its zero. Any other month gets a "0"
                                                // prefix.
                                                if (Integer.parseInt(curMonth) >= 10) {
                                                    sendStr = "/0/" + (Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + 1) + "-" + curMonth + "-01";
                                                } else if (curMonth.equals("01")) {
                                                    sendStr = "/0/" + (Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + 1) + "-" + curMonth + "-01";

                                                } else {
                                                    sendStr = "/0/" + (Integer.parseInt(StringUtils.getCurrentDate().split("-")[0]) + 1) + "-0" + Integer.parseInt(curMonth) + "-01";

                                                }


                                            }

                                        } else {
                                            // In February, a selected month of 2 on day 29 is
                                            // saved as March 1 of this year, the same date the
                                            // default computed on opening.
                                            if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 2) {
                                                if (Integer.parseInt(curMonth) == Integer.parseInt(StringUtils.getCurrentDate().split("-")[1])) {

                                                    if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                                                        sendStr = "/0/" + StringUtils.getCurrentDate().split("-")[0] + "-" + "03-01";

                                                    }
                                                }

                                            }

                                        }
                                    } else if (sendStrType.equals("2")) {
                                        // In December both day branches write "/2/" plus curYear,
                                        // so the saved year is exactly the one on screen; in other
                                        // months the sendStr left by the tab or arrows is kept.
                                        if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[1]) == 12) {
                                            if (Integer.parseInt(StringUtils.getCurrentDate().split("-")[2]) >= 29) {
                                                sendStr = "/2/" + curYear;

                                            } else {
                                                sendStr = "/2/" + curYear;

                                            }

                                        }
                                    }
                                    // Stored for every non-range mode, so the quarter, year or
                                    // month the user ended on is restored the next time create()
                                    // runs.
                                    PrefUtil.putString(context, "web", sendStr);
                                    LogUtil.e("----<<<<----", "sendStr--->" + sendStr + "<---");

                                    // The dialog is passed as the DialogInterface; this handler
                                    // does not dismiss it.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }

                            }
                        });
            }
            // Attached inside the positive-button branch, so a dialog built without positive text
            // gets no close handler.
            if (cancelButtonClickListener != null) {
                cancelButtonImg = layout.findViewById(R.id.cancelButtonImg);
                ((ImageView) layout.findViewById(R.id.cancelButtonImg))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                // Reports BUTTON_NEGATIVE; nothing is written to the preference on
                                // this path, so the stored choice stays as it was.
                                cancelButtonClickListener.onClick(
                                        dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }

        }
        else {
            // if no confirm button just set the visibility to GONE
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        // set the content message
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (contentView != null) {
            // if no message set
            // add the contentView to the dialog body
            ((LinearLayout) layout.findViewById(R.id.content_layout))
                    .removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content_layout))
                    .addView(contentView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Outside taps do not cancel the dialog; it closes through the confirm or close handlers.
        dialog.setCanceledOnTouchOutside(false);
        // Re-applies the already inflated layout as the content view, after all the views above
        // have been found and wired.
        dialog.setContentView(layout);

        return dialog;
    }

        /**
         * Answers the start-date picker. It formats the zero-based month and the day as a
         * zero-padded "yyyy-MM-dd" string and writes it into tv_start_time, so year 2024, month 0,
         * day 5 gives "2024-01-05".
         */
        private class OnDateTimeSetListenerImp0 implements OwnTimePickerDialog.OnDateTimeSetListener {
            @Override
            public void OnDateTimeSet(int year, int month, int day) {
                // Copies the picked date into the builder's shared calendar field, which the
                // end-date listener also overwrites.
                calendar.set(calendar.YEAR, year);
                calendar.set(calendar.MONTH, month);
                calendar.set(calendar.DAY_OF_MONTH, day);
                System.out.println("month=" + month + "    day=" + day);
                String monthStr;
                // month below 9 means a displayed month of 1 to 9, which needs padding: month 8
                // becomes "09" and month 9 becomes "10".
                if (month < 9) {
                    monthStr = "0" + String.valueOf(month + 1);
                }else{
                    monthStr=String.valueOf(month + 1);
                }
                String dayStr;
                if (day < 10) {
                    dayStr = "0" + String.valueOf(day);
                }else{
                    dayStr=String.valueOf(day);
                }
                // Looked up through lay because this runs after create() has returned; the confirm
                // handler validates and saves this text.
                TextView tvS=lay.findViewById(R.id.tv_start_time);
                LogUtil.e("--tvS--","->"+tvS+"<-");
                tvS.setText(year+"-"+monthStr+"-"+dayStr);
                LogUtil.e("--Date--",""+year+"-"+monthStr+"-"+dayStr);
            }
        }

        /**
         * Answers the end-date picker with the same formatting as the start listener, but writes
         * into tv_end_time; year 2024, month 11, day 31 gives "2024-12-31".
         */
        private class OnDateTimeSetListenerImp1 implements OwnTimePickerDialog.OnDateTimeSetListener {
        @Override
        public void OnDateTimeSet(int year, int month, int day) {
            calendar.set(calendar.YEAR, year);
            calendar.set(calendar.MONTH, month);
            calendar.set(calendar.DAY_OF_MONTH, day);
            System.out.println("month=" + month + "    day=" + day);
            String monthStr;
            if (month < 9) {
                monthStr = "0" + String.valueOf(month + 1);
            }else{
                monthStr=String.valueOf(month + 1);
            }
            String dayStr;
            if (day < 10) {
                dayStr = "0" + String.valueOf(day);
            }else{
                dayStr=String.valueOf(day);
            }
            // This text becomes the part after "," in the "/4/start,end" value that confirm saves.
            TextView tvE=lay.findViewById(R.id.tv_end_time);
            LogUtil.e("--tvE--","->"+tvE+"<-");
            tvE.setText(year+"-"+monthStr+"-"+dayStr);
            LogUtil.e("--Date--",""+year+"-"+monthStr+"-"+dayStr);
        }
    }



}
}
