/*
 * Builds a dialog with store name, phone and address fields, used both to add a store and to edit
 * one. setMessageStore prefills the fields and supplies the id. On confirm, the id and the trimmed
 * texts are written to preferences before the positive listener runs, so the listener reads them
 * from PrefUtil. Nothing is shown until show is called on the returned dialog.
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
 * A new store (setMessage) or an edited one (setMessageStore). Confirm writes the store id ("" for
 * a new one), name, phone and address to change_md_par_5..8 before the positive listener runs.
 */
public class CustomDialogNewStore extends Dialog {

    public CustomDialogNewStore(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * Optional note. The message view is only filled and made visible when this has been set.
         */
        private String message;
        /**
         * Selects edit mode: it prefills the fields and supplies the store id that confirm saves.
         */
        private GetStoreInfoBean.DataBean.StoreBean store;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageStore(GetStoreInfoBean.DataBean.StoreBean store) {
            this.store = store;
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

        public CustomDialogNewStore create() {
            final CustomDialogNewStore dialog = new CustomDialogNewStore(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_new_store, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // Without a message, the view keeps the visibility the layout gives it.
            if (message != null) {
                TextView messageView = (TextView) layout.findViewById(R.id.message);
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
            final EditText name = (EditText) layout.findViewById(R.id.et_storename);
            final EditText tel = (EditText) layout.findViewById(R.id.et_tel);
            final EditText address = (EditText) layout.findViewById(R.id.et_address);
            // With no store, the fields keep their layout text and confirm saves an empty id.
            if (store != null) {
                name.setText(store.getStorename());
                tel.setText(store.getTel());
                address.setText(store.getAddress());
            }
            TextView positive = (TextView) layout.findViewById(R.id.positiveButton);
            positive.setText(positiveButtonText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the store at click time; the other three keys take the
                    // current field text rather than the prefilled values.
                    PrefUtil.putString(context, "change_md_par_5", store == null ? "" : store.getStoreid());
                    // Values are trimmed before saving, so a phone typed as " 0755 " is stored as
                    // "0755".
                    PrefUtil.putString(context, "change_md_par_6", name.getText().toString().trim());
                    PrefUtil.putString(context, "change_md_par_7", tel.getText().toString().trim());
                    PrefUtil.putString(context, "change_md_par_8", address.getText().toString().trim());
                    // Called only after all four keys are written. This code does not dismiss the
                    // dialog, so the listener must close it if needed.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            TextView negative = (TextView) layout.findViewById(R.id.negativeButton);
            negative.setText(negativeButtonText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes nothing, so change_md_par_5..8 keep the values of the last confirm.
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
