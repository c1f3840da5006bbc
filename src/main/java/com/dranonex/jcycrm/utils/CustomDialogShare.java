/*
 * Builds a dialog that spans the full screen width, sits at the bottom of the window and offers
 * two tappable options, share_wx and share_fm. These map to the positive and negative listener.
 * Builder stores texts, listeners and optional views through chained setters. create() wires or
 * hides each option, fills the message area, then changes the window attributes to place the
 * dialog. An option's text only decides whether that option is shown; the text itself is never put
 * on screen.
 */
package com.dranonex.jcycrm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

/**
 * Content and window placement come from Builder.create(); the constructors only pass the context
 * and theme through.
 */
public class CustomDialogShare extends Dialog {

    public CustomDialogShare(Context context) {
        super(context);
    }

    public CustomDialogShare(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns this. The click handlers read the listener fields when a click happens,
     * so setting a listener again later changes what an existing dialog calls.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView, messageView;
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        /**
         * positiveButton points at the share_wx layout and is assigned only in create() when
         * positiveButtonText is non-null.
         */
        private LinearLayout positiveButton, negativeButton;
        private int[] statuses;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setMessageView(View msView) {
            this.messageView = msView;
            return this;
        }

        public Builder setStatuses(int[] statuses) {
            this.statuses = statuses;
            return this;
        }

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

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Enabling uses btn_cancel_selector as the background and disabling uses
         * dialog_positivebutton_bg. Like textIsEmpty and modifyButtonEnabled, this needs create()
         * to have run with a positive text set.
         */
        public void setEnabled(boolean flag) {
            if (flag) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(flag);
        }

        /**
         * true disables share_wx and false enables it, the opposite of setEnabled.
         */
        public Builder textIsEmpty(boolean flag) {
            if (!flag) {
                positiveButton.setBackgroundResource(R.drawable.btn_cancel_selector);
            } else {
                positiveButton.setBackgroundResource(R.drawable.dialog_positivebutton_bg);
            }
            positiveButton.setEnabled(!flag);

            return this;
        }

        /**
         * statuses must be non-null. A zero sum, from {0, 0} or an empty array for example,
         * disables share_wx; any other sum enables it.
         */
        public Builder modifyButtonEnabled() {
            int i = 0;
            for (int j = 0; j < statuses.length; j++) {
                i += statuses[j];
            }
            if (i == 0) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
            return this;
        }

        /**
         * Makes a new dialog with R.style.Dialog on each call. For the body, message is set as
         * text if present; otherwise contentView replaces the children of content_layout;
         * otherwise messageView replaces the children of message_layout at full width.
         */
        public CustomDialogShare create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialogShare dialog = new CustomDialogShare(context,
                    R.style.Dialog);

            // Inflated with a null parent, so the LayoutParams below decide its size.
            View layout = inflater.inflate(R.layout.dialog_normal_layout_share, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            layout.findViewById(R.id.v_null);
            // set the confirm button
            if (positiveButtonText != null) {
                // Keeping share_wx in positiveButton lets the enable helpers change it later. Its
                // click handler is added only when a listener exists too, so a text with no
                // listener shows an option that does nothing when tapped.
                positiveButton = (LinearLayout) layout.findViewById(R.id.share_wx);
                if (positiveButtonClickListener != null) {
                    ((LinearLayout) layout.findViewById(R.id.share_wx))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reports BUTTON_POSITIVE with this dialog; nothing here
                                    // dismisses it.
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });

                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.share_wx).setVisibility(
                        View.GONE);
            }
            // share_fm follows the same rule: a null negative text hides it, and it reports
            // BUTTON_NEGATIVE only when a listener is set.
            if (negativeButtonText != null) {
                if (negativeButtonClickListener != null) {
                    ((LinearLayout) layout.findViewById(R.id.share_fm)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no negative button just set the visibility to GONE
                layout.findViewById(R.id.share_fm).setVisibility(
                        View.GONE);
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
            } else if (messageView != null) {
                ((LinearLayout) layout.findViewById(R.id.message_layout)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.message_layout)).addView(messageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The attributes are read, their gravity is changed, and they are written back with
            // setAttributes so the change takes effect. Together with zero decor padding and
            // MATCH_PARENT width, this pins the dialog across the bottom edge of the screen.
            final WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(p);     //设置生效
            return dialog;
        }


    }

}
