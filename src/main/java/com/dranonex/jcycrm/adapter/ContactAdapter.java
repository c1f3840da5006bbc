/*
 * Lists PhoneInfoBean entries from a list the caller passes in and keeps by reference. Each row
 * shows one entry's name and number, and recycled rows are refilled in full.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.PhoneInfoBean;

import java.util.List;

/** The device's contacts: name and number per row. */
public class ContactAdapter extends BaseAdapter {

    private Context context;
    private List<PhoneInfoBean> list;

    public ContactAdapter(Context context, List<PhoneInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read live, so entries the caller adds show after notifyDataSetChanged. It
        // must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only inflated when the list view has no row to reuse. Both texts are overwritten on
        // every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_contact_phone)).setText(list.get(position).getNumber());
        return convertView;
    }
}
