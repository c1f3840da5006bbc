/*
 * A Dialog that holds a cancel flag and turns off back-button cancelling when it closes. Each
 * dismiss calls setCancelable(false) first, and each show installs a cancel listener that clears
 * both the flag and cancelability. Only setCancel can set the flag to true.
 */
package com.dranonex.jcycrm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class RequestDialog extends Dialog {
    private boolean misCancel;

    public boolean isCancel() {
        return misCancel;
    }

    public void setCancel(boolean misCancel){
        this.misCancel=misCancel;
        Log.d("ssssss","cannl="+misCancel);
    }

    public RequestDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RequestDialog(Context context) {
        super(context);
    }

    protected RequestDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss(){
        // Runs before the parent dismiss, so the dialog is not cancelable after it closes.
        setCancelable(false);
        super.dismiss();
    }

    @Override
    public void show(){
        super.show();

        // Installed after the parent show, and replaced on every show.
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setCancel(false);
                setCancelable(false);
            }
        });
    }
}
