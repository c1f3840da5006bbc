package com.dranonex.jcycrm.adapter;

import android.content.Context;

import com.dranonex.jcycrm.model.GetWordListBean;
import com.dranonex.jcycrm.observer.WdmbItemEditObserver;

/**
 * The system templates: WdmbAdapter's rows without edit and delete (they are not the user's);
 * a row tap goes to the screen when it observes the rows.
 */
public class XtysmbAdapter extends WdmbAdapter {

    public XtysmbAdapter(Context context, GetWordListBean list) {
        super(context, list, context instanceof WdmbItemEditObserver ? (WdmbItemEditObserver) context : null, "1");
    }
}
