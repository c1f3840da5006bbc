/*
 * Shows a dialog pinned to the bottom of the screen and stretched to its full width, offering four
 * text choices. The chosen choice's text goes to a callback. The Builder inflates
 * dialog_select_map and wires each of tv1–tv4 to pass its current text and the dialog to the
 * lister. It also wires ivDismiss to close the dialog. Set lister() before create(), then call
 * show() on the result, which applies the width and bottom gravity.
 */
package com.dranonex.jcycrm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMapDialog extends Dialog {
    protected SelectMapDialog(Context context) {
        super(context);
    }

    protected SelectMapDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected SelectMapDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so that the width and gravity written here apply to the window
        // that is now on screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getScreenWidth(getContext());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(params);
    }

    public int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // From API 17, getRealSize reports the full display including system decoration such as
        // the navigation bar. Older versions fall back to getSize, which leaves that area out.
        if (Build.VERSION.SDK_INT >= 17) windowManager.getDefaultDisplay().getRealSize(outSize);
        else windowManager.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    public static class Builder {
        private Context context;
        private SelectMapDialogOnClickLister lister;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder lister(SelectMapDialogOnClickLister lister) {
            this.lister = lister;
            return this;
        }

        public SelectMapDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SelectMapDialog dialog = new SelectMapDialog(context, R.style.dialog);

            View layout = inflater.inflate(R.layout.dialog_select_map, null);

            final List<View> tvList = new ArrayList<>();
            tvList.add(layout.findViewById(R.id.tv1));
            tvList.add(layout.findViewById(R.id.tv2));
            tvList.add(layout.findViewById(R.id.tv3));
            tvList.add(layout.findViewById(R.id.tv4));

            // The bound 4 matches the four views added above. finalI is captured so that each
            // listener reads its own TextView's text at click time, not at creation.
            for (int i = 0; i < 4; i++) {
                final int finalI = i;
                ((TextView) tvList.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A choice does not close the dialog here. Closing it is left to the
                        // lister, which receives the dialog for that purpose.
                        lister.onclick(((TextView) tvList.get(finalI)).getText().toString(), dialog);
                    }
                });
            }

            layout.findViewById(R.id.ivDismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(layout);

            return dialog;
        }
    }

    public interface SelectMapDialogOnClickLister {
        void onclick(String str, SelectMapDialog dialog);
    }
}
