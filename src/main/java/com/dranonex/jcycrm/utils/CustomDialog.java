package com.dranonex.jcycrm.utils;

import android.content.Context;

/** The same confirm dialog as CustomDialog2, under the name ChangeTelActivity uses. */
public class CustomDialog extends CustomDialog2 {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends CustomDialog2.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
