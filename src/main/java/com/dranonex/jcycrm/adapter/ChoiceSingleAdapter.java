/*
 * Draws a list of strings with one row marked. setCheckPosition stores the marked index and
 * redraws, and each row compares its position with that index to pick its background and text
 * colour.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

import java.util.List;

/** Rows of a single-choice list; the row at the checked position is drawn selected. */
public class ChoiceSingleAdapter extends ArrayListAdapter<String> {

    /**
     * -1 matches no row, so nothing is marked until setCheckPosition is called.
     */
    private int checkPosition = -1;

    public ChoiceSingleAdapter(Context context, List<String> data) {
        super(context);
        setList(data);
    }

    /** Selects the row at the given position (a number as text). */
    public void setCheckPosition(String position) {
        // The text must be a whole number: "2" marks the third row, and non-numeric text throws
        // NumberFormatException. An index past the end simply marks nothing.
        checkPosition = Integer.parseInt(position);
        notifyDataSetChanged();
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row's layout parameters
            // from the parent.
            convertView = mInflater.inflate(R.layout.dialog_item_single_choice, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.children_name);
        name.setText(list.get(position));
        boolean checked = position == checkPosition;
        // Both branches set the background and the colour, so a recycled row that was marked is
        // reset when it no longer is.
        name.setBackgroundResource(checked ? R.drawable.btn_bc2 : R.drawable.btn_cancel233);
        name.setTextColor(convertView.getResources().getColor(checked ? R.color.white : R.color.black));
        return convertView;
    }

    /**
     * No paging is done, so reaching either end of the list does nothing.
     */
    @Override
    protected void onReachBottom() {
    }

    @Override
    protected void onReachTop() {
    }
}
