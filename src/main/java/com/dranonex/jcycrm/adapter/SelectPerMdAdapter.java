/*
 * Lists the stores of a GetStoreAndServerBean.DataBean beside a flag list kept by reference. Each
 * row shows the store's name and people count and a checkbox image chosen by the store's flag, so
 * the dialog toggles flags and calls notifyDataSetChanged to redraw.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.GetStoreAndServerBean;

import java.util.List;

/**
 * Stores of the notice recipient picker; a store shows checked while its flag (kept by the
 * dialog, by reference) is "1".
 */
public class SelectPerMdAdapter extends BaseAdapter {
    private Context context;
    private GetStoreAndServerBean.DataBean data;
    /**
     * Flag n belongs to store n of data.getStore(), in the same order.
     */
    private List<String> flags;

    public SelectPerMdAdapter(Context context, GetStoreAndServerBean.DataBean data, List<String> flags) {
        this.context = context;
        this.data = data;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        // The row count follows the stores, so the flag list must have at least as many entries.
        return data.getStore().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getStore().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_per_md, null);
        }
        // The name text joins the store name and count in full-width brackets. For example, name
        // "A" with count 12 shows "A（12人）".
        GetStoreAndServerBean.DataBean.StoreBean store = data.getStore().get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(store.getStorename() + "（" + store.getMendianNum() + "人）");
        ((ImageView) convertView.findViewById(R.id.iv_select)).setImageResource(
                "1".equals(flags.get(position)) ? R.drawable.dialog_checkbox_checked : R.drawable.dialog_checkbox_check);
        return convertView;
    }
}
