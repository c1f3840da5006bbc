/*
 * Fills reminder rows from a RemindBean's list. A row sets four views from one entry: title,
 * content, a date made by DateUtil from the time text, and the unread dot.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.RemindBean;
import com.dranonex.jcycrm.utils.DateUtil;

/** Reminder rows: title, content, date, and a dot while unread. */
public class RemindLvAdapter extends BaseAdapter {

    private Context context;
    private RemindBean bean;

    public RemindLvAdapter(Context context, RemindBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A bean with a null list shows no rows. The bean itself must not be null.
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
            convertView = View.inflate(context, R.layout.item_remind, null);
        }
        // The entry is fetched once for all four views.
        RemindBean.ListBean item = bean.getList().get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                TextUtils.isEmpty(item.getTtime()) ? "" : DateUtil.parseSecond2Str(item.getTtime()));
        // Only an isread value of exactly "0" shows the dot. "1", any other text or null hides it,
        // and a recycled row's dot is always reset.
        convertView.findViewById(R.id.tv_unread).setVisibility("0".equals(item.getIsread()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
