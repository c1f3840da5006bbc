package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.TsSearchListBean;

/** Dealer rows of the complaint dealer search: dealer name and its account. */
public class TsSearchLvAdapter extends BaseAdapter {

    private Context context;
    private TsSearchListBean bean;

    public TsSearchLvAdapter(Context context, TsSearchListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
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
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getDealername());
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(item.getUsername());
        return convertView;
    }
}
