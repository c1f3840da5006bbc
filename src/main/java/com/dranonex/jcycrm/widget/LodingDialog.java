/*
 * Lays out a padded vertical column with an indeterminate spinner above the message, then places
 * it in a new RequestDialog. The dialog is returned without being shown, so the caller shows and
 * dismisses it.
 */
package com.dranonex.jcycrm.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Builds the loading dialog: a spinner and the given text. */
public class LodingDialog {

    public static RequestDialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels, for example 48 px at density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        RequestDialog dialog = new RequestDialog(context);
        // The back key can close it, but a touch outside cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        return dialog;
    }
}
