package com.dranonex.jcycrm.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

/** A tab's unread-count badge (HomeFragment keeps a list of them). */
public class NewBadgeView extends AppCompatTextView {

    public NewBadgeView(Context context) {
        super(context);
    }
}
