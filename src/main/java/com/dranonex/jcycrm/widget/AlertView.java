/*
 * Builds a choice dialog entirely in code: a vertical white column holding an optional title and
 * message in gray, then one tappable row per item, then an optional cancel row. The destructive
 * and other arrays are joined into one list, so a row's position is its index in that list. Each
 * row's click listener closes the dialog and then passes the row's position, fixed when the row
 * was built, to the single listener. The style only decides whether the full-width window sits at
 * the bottom or in the centre.
 */
package com.dranonex.jcycrm.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of choices: a sheet at the bottom of the screen (ActionSheet) or a centred box (Alert).
 * Items are numbered from 0, destructive ones first, then the others; cancel reports
 * CANCELPOSITION. Any tap closes it.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    /**
     * Kept negative so it can never equal an item index, which starts at 0.
     */
    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnAlertItemClickListener onItemClickListener;

    /**
     * Any of title, msg, cancel, destructive or others may be null, and that part is simply left
     * out.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnAlertItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context, R.style.Dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (title != null) {
            root.addView(text(context, title, R.color.gray));
        }
        if (msg != null) {
            root.addView(text(context, msg, R.color.gray));
        }
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        for (int i = 0; i < items.size(); i++) {
            // Rows whose index is below the destructive count are red. For example, destructive
            // {"A"} and others {"B", "C"} give A at 0 in red, and B at 1 and C at 2 in black.
            root.addView(item(context, items.get(i), i < (destructive == null ? 0 : destructive.length)
                    ? R.color.red : R.color.black, i));
        }
        if (cancel != null) {
            root.addView(item(context, cancel, R.color.main_color_select, CANCELPOSITION));
        }
        dialog.setContentView(root);
        // A touch outside closes the dialog without calling the listener, because only the row
        // listeners call it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full screen width, with the height wrapping the rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    private TextView text(Context context, String s, int color) {
        TextView tv = new TextView(context);
        // 12 dp converted to pixels with the screen density, for example 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(color));
        tv.setText(s);
        return tv;
    }

    private TextView item(Context context, String s, int color, final int position) {
        TextView tv = text(context, s, color);
        tv.setTextSize(17);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, so the listener runs with the dialog already
                // dismissed.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return tv;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
