// Stand-in for BottomNavigationViewEx's com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
// (not served by any registry here). Written from the app's use: the support library's
// BottomNavigationView, declared in layouts under this name; the app only shows and hides it.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
