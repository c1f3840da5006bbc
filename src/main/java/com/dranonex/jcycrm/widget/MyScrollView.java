/*
 * Adds nothing to ScrollView beyond its two constructors, so it scrolls and measures exactly as
 * the platform class does.
 */
package com.dranonex.jcycrm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The ScrollView of the registration form. */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
