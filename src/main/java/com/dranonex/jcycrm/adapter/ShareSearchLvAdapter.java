/*
 * Rows come from the bean's list, read again on every call, and each recycled row view is
 * refilled. The type string is fixed when the adapter is built and chooses which name field each
 * row shows.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.TsSearchListBean;

/**
 * Search rows for sharing: type "1" lists dealers (dealer name, account), any other type a
 * dealer's employees (real name, account).
 */
public class ShareSearchLvAdapter extends BaseAdapter {

    private Context context;
    private TsSearchListBean bean;
    /**
     * Compared with "1" through String.equals on the literal, so a null type falls to the employee
     * case.
     */
    private String type;

    public ShareSearchLvAdapter(Context context, TsSearchListBean bean, String type) {
        this.context = context;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A bean with a null list shows no rows instead of failing.
        return bean.getList() == null ? 0 : bean.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ts_search_lv, null);
        }
        TsSearchListBean.ListBean item = bean.getList().get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText("1".equals(type) ? item.getDealername() : item.getTruename());
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(item.getUsername());
        return convertView;
    }
}
