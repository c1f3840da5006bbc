package com.dranonex.jcycrm.adapter;

import android.content.Context;

import com.dranonex.jcycrm.model.TsSearchListBean;

/** Dealer rows of the complaint dealer search: ShareSearchLvAdapter's dealer rows (type "1"). */
public class TsSearchLvAdapter extends ShareSearchLvAdapter {

    public TsSearchLvAdapter(Context context, TsSearchListBean bean) {
        super(context, bean, "1");
    }
}
