/*
 * Lists the users of a GetStoreAndServerBean.DataBean alongside a flag list kept by reference. Row
 * n is drawn selected when flag n is "1", so the dialog changes flags and calls
 * notifyDataSetChanged to redraw.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.GetStoreAndServerBean;

import java.util.List;

/**
 * Advisers of the notice recipient picker; an adviser shows selected while its flag (kept by the
 * dialog, by reference) is "1".
 */
public class SelectPerGwAdapter extends BaseAdapter {
    private Context context;
    private GetStoreAndServerBean.DataBean data;
    /**
     * Parallel to data.getUser(): flag n belongs to user n.
     */
    private List<String> flags;

    public SelectPerGwAdapter(Context context, GetStoreAndServerBean.DataBean data, List<String> flags) {
        this.context = context;
        this.data = data;
        this.flags = flags;
    }

    @Override
    public int getCount() {
        // The count comes from the users, so the flag list must be at least as long or getView
        // throws for the later rows.
        return data.getUser().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getUser().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_per_gw, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        // The literal's equals is used, so a null flag counts as not selected.
        boolean selected = "1".equals(flags.get(position));
        name.setText(data.getUser().get(position).getServername());
        // Both the background colour and the text colour are set on every call, so a recycled row
        // shows only its own state.
        name.setBackgroundResource(selected ? R.color.main_color_select : R.color.manage_line);
        name.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.black));
        return convertView;
    }
}
