/*
 * Builds a three-button dialog that can describe one dealer administrator. The setters store texts
 * and listeners in slots 0 to 2, and create inflates dialog_3btn, fills the title, message and
 * agency fields, then wires or hides each button in a loop. Nothing is shown until the caller
 * calls show on the returned dialog.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.SelectAgencyBean;

/**
 * Shows one dealer administrator with three buttons: negative, positive and positive2. Each button
 * hands its listener the dialog (BUTTON_NEGATIVE, BUTTON_POSITIVE, BUTTON_NEUTRAL).
 */
public class CustomDialog3Btn extends Dialog {

    public CustomDialog3Btn(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private SelectAgencyBean.DataBean.ItemsBean item;
        /**
         * Slot 0 is negative, 1 positive and 2 positive2; these indices match the order of ids and
         * which in create, so the three arrays must stay aligned.
         */
        private String[] texts = new String[3];
        private DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        /**
         * When an item is set, create fills four fields with label prefixes, for example 电话：
         * followed by the phone. With no item, those views keep their layout text.
         */
        public Builder setMessageStore(SelectAgencyBean.DataBean.ItemsBean item) {
            this.item = item;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return button(0, text, listener);
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return button(1, text, listener);
        }

        public Builder setPositiveButton2(int text, DialogInterface.OnClickListener listener) {
            return button(2, text, listener);
        }

        /**
         * Shared by all three button setters; the resource string is resolved here, and a later
         * call for the same slot replaces both its text and its listener.
         */
        private Builder button(int index, int text, DialogInterface.OnClickListener listener) {
            texts[index] = context.getString(text);
            listeners[index] = listener;
            return this;
        }

        public CustomDialog3Btn create() {
            final CustomDialog3Btn dialog = new CustomDialog3Btn(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_3btn, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            if (item != null) {
                ((TextView) layout.findViewById(R.id.tv_agencyname)).setText(item.getAgencyname());
                ((TextView) layout.findViewById(R.id.tv_userid)).setText("账号：" + item.getUserid());
                ((TextView) layout.findViewById(R.id.tv_truename)).setText("姓名：" + item.getTruename());
                ((TextView) layout.findViewById(R.id.tv_tel)).setText("电话：" + item.getTel());
            }
            // Parallel to texts and listeners: index 2 puts positive2 on BUTTON_NEUTRAL, so one
            // handler can tell the three buttons apart by the which value.
            int[] ids = {R.id.negativeButton, R.id.positiveButton, R.id.positiveButton2};
            final int[] which = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL};
            for (int i = 0; i < ids.length; i++) {
                // A final copy of the loop index, so each click handler reads its own slot rather
                // than the loop variable.
                final int index = i;
                TextView button = (TextView) layout.findViewById(ids[i]);
                // A slot whose setter was never called has null text, so its button is removed
                // from the layout instead of being shown empty.
                if (texts[i] == null) {
                    button.setVisibility(View.GONE);
                    continue;
                }
                button.setText(texts[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click goes straight to the slot's listener with the dialog; nothing
                        // here dismisses it.
                        listeners[index].onClick(dialog, which[index]);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
