/*
 * Shows a dialog's list of strings using the dialog_item_multi_choice2 row layout, and tapping a
 * row's layout toggles that position in a static selection map. The map is shared by all instances
 * and emptied by each constructor call. Callers read or swap it through the static getter and
 * setter. getExView unboxes the map entry for its position on every bind, so each position needs a
 * Boolean before the list draws. Selected rows show btn_bc2 with white text, and unselected rows
 * show btn_cancel233 with black text.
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

public class DialogChoiceMultiAdapter2 extends ArrayListAdapter<String> {

    /**
     * Static, keyed by row position, and kept in insertion order.
     */
    private static LinkedHashMap<Integer, Boolean> isSelected;

    private String morenS = "";
    private String[] s2;

    public DialogChoiceMultiAdapter2(Context context, String morenS, String[] s2) {
        super(context);
        // Starts empty; entries must be added before rows are bound.
        isSelected = new LinkedHashMap<Integer, Boolean>();

        this.morenS = morenS;
        this.s2 = s2;


        // s2 must be non-null since its length is read.
        LogUtil.e("----morens-", "-->" + morenS + "<--");
        for (int i = 0; i < s2.length; i++) {
            LogUtil.e("----s2-", "-->" + s2[i] + "<--");
        }


    }

    @Override
    protected View getExView(final int position, View convertView,
                             ViewGroup parent) {
        // Inflate only when there is no view to reuse; a reused view keeps the last row's styling
        // until reset below.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.dialog_item_multi_choice2, parent, false);
        }

        final String name = list.get(position);
        CheckBox children = ViewHolder.get(convertView, R.id.item_check_box);
        final RelativeLayout layRe = ViewHolder.get(convertView, R.id.lay_re);
        final TextView nameTv = ViewHolder.get(convertView, R.id.children_name);

        nameTv.setText(name);


        final View finalConvertView = convertView;
        // Replaces any listener left on a reused view, so the tap acts on the position now shown.
        layRe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggle the flag and restyle right away. Example: true becomes false and the row
                // switches to black text on btn_cancel233.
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

        // Style from the map on every bind; the else branch clears a selected look left behind by
        // a reused view.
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
     * Returns the live map, not a copy.
     */
    public static LinkedHashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(LinkedHashMap<Integer, Boolean> isSelected) {
        DialogChoiceMultiAdapter2.isSelected = isSelected;
    }


}
