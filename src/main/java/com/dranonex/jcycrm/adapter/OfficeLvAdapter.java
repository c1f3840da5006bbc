/*
 * Fills notice rows from a CjNoticeBean's list. Each row gets the notice's title and, when its
 * time text is present, the date text DateUtil makes from it.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.CjNoticeBean;
import com.dranonex.jcycrm.utils.DateUtil;

/** Manufacturer notice rows: title and date. */
public class OfficeLvAdapter extends BaseAdapter {

    private Context context;
    private CjNoticeBean bean;

    public OfficeLvAdapter(Context context, CjNoticeBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so it must be non-null for the view to draw.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_office_lv, null);
        }
        // The entry is fetched once and used for both text fields.
        CjNoticeBean.ListBean item = bean.getList().get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                TextUtils.isEmpty(item.getTtime()) ? "" : DateUtil.parseSecond2Str(item.getTtime()));
        // An empty or null time gives an empty date, so DateUtil.parseSecond2Str only sees
        // non-empty text and a recycled row never keeps an old date.
        return convertView;
    }
}
