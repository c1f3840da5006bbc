/*
 * Shows a dialog's list of strings as rows and lets the user select several of them, with a tap on
 * a row's layout flipping that row between selected and unselected. The selection lives in a
 * static map keyed by row position. Every instance shares that map, and each new instance resets
 * it to empty. getExView reads the map to style each row: a btn_bc2 background with white text
 * when selected, btn_cancel233 with black text when not. Each position therefore needs a Boolean
 * entry before rows are drawn.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.LogUtil;

import java.util.LinkedHashMap;

public class DialogChoiceMultiAdapter extends ArrayListAdapter<String> {

    /**
     * Static, so any later constructor call or setIsSelected replaces the selection for every
     * instance. Keys are list positions, kept in insertion order.
     */
    private static LinkedHashMap<Integer, Boolean> isSelected;

    private String morenS = "";
    private String[] s2;

    public DialogChoiceMultiAdapter(Context context, String morenS, String[] s2) {
        super(context);
        // Starts empty; one entry per position must be added before the list binds rows, since
        // getExView unboxes the stored Boolean.
        isSelected = new LinkedHashMap<Integer, Boolean>();

        this.morenS = morenS;
        this.s2 = s2;


        // s2 must be non-null because its length is read here.
        LogUtil.e("----morens-", "-->" + morenS + "<--");
        for (int i = 0; i < s2.length; i++) {
            LogUtil.e("----s2-", "-->" + s2[i] + "<--");
        }


    }

    @Override
    protected View getExView(final int position, View convertView,
                             ViewGroup parent) {
        // Inflate only when no view is handed in for reuse; a reused view still carries the
        // previous row's colours and listener.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.dialog_item_multi_choice, parent, false);
        }

        final String name = list.get(position);
        CheckBox children = ViewHolder.get(convertView, R.id.item_check_box);
        final RelativeLayout layRe = ViewHolder.get(convertView, R.id.lay_re);
        final TextView nameTv = ViewHolder.get(convertView, R.id.children_name);

        nameTv.setText(name);


        final View finalConvertView = convertView;
        // A new listener is set on each bind and replaces the old one, so a reused view always
        // toggles the position it currently shows.
        layRe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Flip the stored flag and restyle at once, so the tap shows without waiting for a
                // redraw.
                if (isSelected.get(position)) {

                    LogUtil.e("----pos-", "false--");
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                    layRe.setBackgroundResource(R.drawable.btn_cancel233);

                    nameTv.setTextColor(finalConvertView.getResources().getColor(R.color.black));

                } else {
                    isSelected.put(position, true);
                    LogUtil.e("----pos-", "true--");
                    setIsSelected(isSelected);
                    layRe.setBackgroundResource(R.drawable.btn_bc2);

                    nameTv.setTextColor(finalConvertView.getResources().getColor(R.color.white));

                }


            }
        });

        // Both branches are needed: if a selected row's view is reused for an unselected position,
        // the else branch resets it to black text on btn_cancel233.
        if (getIsSelected().get(position)) {
            layRe.setBackgroundResource(R.drawable.btn_bc2);
            nameTv.setTextColor(convertView.getResources().getColor(R.color.white));
        } else {
            layRe.setBackgroundResource(R.drawable.btn_cancel233);
            nameTv.setTextColor(convertView.getResources().getColor(R.color.black));
        }


        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    protected void onReachBottom() {

    }

    @Override
    protected void onReachTop() {

    }


    /**
     * Returns the live map, so edits made through it appear when rows are next bound.
     */
    public static LinkedHashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(LinkedHashMap<Integer, Boolean> isSelected) {
        DialogChoiceMultiAdapter.isSelected = isSelected;
    }


}
