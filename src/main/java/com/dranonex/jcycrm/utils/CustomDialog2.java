/*
 * Builds a themed confirm dialog from a chained builder. The setters only store the title,
 * message, button texts and listeners, and later calls overwrite earlier ones. create inflates
 * dialog_normal_layout, fills the texts and wires both buttons through one shared helper. Nothing
 * is shown until the caller calls show on the returned dialog.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

/** A confirm dialog: title, message and up to two buttons; a button given no text is hidden. */
public class CustomDialog2 extends Dialog {

    public CustomDialog2(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog's content until create; one builder can create several dialogs, each with
     * its own freshly inflated layout.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The int overloads resolve the string resource at once through the builder's context, so
         * they must run while that context can still load resources.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Delegates to the String overload, so both overloads store the button text and listener
         * the same way.
         */
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog with the Dialog style; the buttons' click handlers capture
         * that dialog, so a listener always receives the instance it was clicked in.
         */
        public CustomDialog2 create() {
            final CustomDialog2 dialog = new CustomDialog2(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            bindButton((TextView) layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, dialog, DialogInterface.BUTTON_POSITIVE);
            bindButton((TextView) layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, dialog, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Only a null text hides the button: an empty string still shows a blank, clickable
         * button. With no listener a click just dismisses the dialog; when a listener is given,
         * this code does not dismiss, so the listener must do it if the dialog should close.
         */
        private void bindButton(TextView button, String text, final DialogInterface.OnClickListener listener,
                                final Dialog dialog, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
