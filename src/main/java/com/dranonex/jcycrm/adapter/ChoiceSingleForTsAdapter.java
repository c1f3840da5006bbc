/*
 * Shows option labels with at most one checked. setCheckPosition parses and stores an index and
 * redraws. Each cell then compares its position with that index to set its selected state,
 * background and text colour.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

import java.util.List;

/** A grid of option labels of which one is checked (the complaint search). */
public class ChoiceSingleForTsAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    /**
     * -1 means no label is checked, since no position equals it.
     */
    private int checkPosition = -1;

    public ChoiceSingleForTsAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /** Checks the label at this position (given as text) and unchecks the others. */
    public void setCheckPosition(String pos) {
        // Only numeric text is accepted: "0" checks the first label, and other text throws
        // NumberFormatException. An out-of-range number checks none.
        checkPosition = Integer.parseInt(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused, and every styled property is reset below so no earlier
            // check carries over.
            convertView = View.inflate(context, R.layout.item_choice_ts, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_choice);
        name.setText(data.get(position));
        boolean checked = position == checkPosition;
        // The selected state is set along with the background, so any state-based drawables in the
        // cell also follow the check.
        name.setSelected(checked);
        name.setBackgroundResource(checked ? R.drawable.btn_bc2 : R.drawable.btn_cancel233);
        // White text on the checked background and black otherwise, read through the adapter's
        // context.
        name.setTextColor(context.getResources().getColor(checked ? R.color.white : R.color.black));
        return convertView;
    }
}
