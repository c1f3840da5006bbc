package com.dranonex.jcycrm.utils;

import android.content.Context;

/**
 * The update offer: a CustomDialog2 (title, notes, buttons); a cancel button given no text is
 * hidden, which makes the update a forced one.
 */
public class CustomDialogUpdate extends CustomDialog2 {

    public CustomDialogUpdate(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomDialog2.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
