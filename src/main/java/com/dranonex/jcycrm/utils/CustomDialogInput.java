/*
 * Builds a dialog with four editable agency fields, prefilled from an AgencyBean when one is
 * given. On confirm, the trimmed field texts are written to preferences first and then the
 * positive listener runs, so the listener reads the edited values from PrefUtil rather than from
 * the views. Nothing is shown until show is called on the result.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.GetStoreInfoBean;

/**
 * Edits the agency's name, administrator, phone and address. Confirm writes them to the
 * preferences change_md_par_1..4 before the positive listener runs.
 */
public class CustomDialogInput extends Dialog {

    public CustomDialogInput(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * Only the source of the initial field texts; edits are never written back to this bean.
         */
        private GetStoreInfoBean.DataBean.AgencyBean agency;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(GetStoreInfoBean.DataBean.AgencyBean agency) {
            this.agency = agency;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getString(text);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context.getString(text);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialogInput create() {
            final CustomDialogInput dialog = new CustomDialogInput(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // The array order fixes the preference keys: index 0 (agency name) is saved as
            // change_md_par_1, and index 3 (address) as change_md_par_4.
            final EditText[] fields = {(EditText) layout.findViewById(R.id.et_agencyname),
                    (EditText) layout.findViewById(R.id.et_username),
                    (EditText) layout.findViewById(R.id.et_phone),
                    (EditText) layout.findViewById(R.id.et_address)};
            // With no agency, the fields keep whatever text the layout gives them.
            if (agency != null) {
                fields[0].setText(agency.getAgencyname());
                fields[1].setText(agency.getUsername());
                fields[2].setText(agency.getPhone());
                fields[3].setText(agency.getAddress());
            }
            TextView positive = (TextView) layout.findViewById(R.id.positiveButton);
            positive.setText(positiveButtonText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves each field under change_md_par_(i+1) after trimming, so "  Shop A " is
                    // stored as "Shop A". apply updates the in-memory preferences at once, so the
                    // listener below already sees these values.
                    for (int i = 0; i < fields.length; i++) {
                        PrefUtil.putString(context, "change_md_par_" + (i + 1), fields[i].getText().toString().trim());
                    }
                    // Runs only after all four values are stored; the dialog is not dismissed
                    // here, so the listener decides whether it closes.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            TextView negative = (TextView) layout.findViewById(R.id.negativeButton);
            negative.setText(negativeButtonText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes no preferences, so a cancel leaves the previous change_md_par values
                    // in place.
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
