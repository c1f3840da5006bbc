/*
 * Supplies report tiles from a BbResponseBean. The count, items and tile text are all read from
 * the bean's list on each call, so the bean and its list must not be null.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.BbResponseBean;

/** Report tiles of the 报表 tab: one tile per report, showing its name. */
public class BbAdapter extends BaseAdapter {

    private Context context;
    private BbResponseBean bean;

    public BbAdapter(Context context, BbResponseBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // The list is read live, so entries added to the bean's list show after
        // notifyDataSetChanged.
        return bean.getList().size();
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
        // A tile view handed back by the grid is reused, and only its name text is reset.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bb, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_bb_name)).setText(bean.getList().get(position).getName());
        return convertView;
    }
}
