/*
 * Shows a dialog's list of strings using the dialog_item_multi_choice2 row layout and toggles a
 * per-position flag when a row's layout is tapped. The flags sit in a static map that all
 * instances share, and each constructor call replaces that map with an empty one. Both the click
 * handler and row binding first check that the map is non-null and non-empty. An unfilled map
 * therefore leaves rows untoggleable and unstyled by this code. Selected rows use btn_bc2 with
 * white text, and unselected rows use btn_cancel233 with black text.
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

public class DialogChoiceMultiAdapter4 extends ArrayListAdapter<String> {

    /**
     * Static and keyed by list position; the caller fills it with one Boolean per row.
     */
    private static LinkedHashMap<Integer, Boolean> isSelected2;

    private String morenS = "";
    private String[] s2;

    public DialogChoiceMultiAdapter4(Context context, String morenS, String[] s2) {
        super(context);
        // Resets the shared selection for every instance.
        isSelected2 = new LinkedHashMap<Integer, Boolean>();

        this.morenS = morenS;
        this.s2 = s2;


        // s2 must be non-null because its length is read.
        LogUtil.e("----morens-", "-->" + morenS + "<--");
        for (int i = 0; i < s2.length; i++) {
            LogUtil.e("----s2-", "-->" + s2[i] + "<--");
        }


    }

    @Override
    protected View getExView(final int position, View convertView,
                             ViewGroup parent) {
        // Reused views arrive with another row's styling, which is why both states are set below.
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
        layRe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // No effect until the map has entries; after that, each tapped position needs an
                // entry.
                if (isSelected2!=null&&isSelected2.size()!=0){
                    // Example: entry false at position 4, then a tap stores true and the row
                    // becomes white on btn_bc2.
                    if (isSelected2.get(position)) {

                        LogUtil.e("----pos-", "false--");
                        isSelected2.put(position, false);
                        setIsSelected(isSelected2);
                        layRe.setBackgroundResource(R.drawable.btn_cancel233);

                        nameTv.setTextColor(finalConvertView.getResources().getColor(R.color.black));

                    } else {
                        isSelected2.put(position, true);
                        LogUtil.e("----pos-", "true--");
                        setIsSelected(isSelected2);
                        layRe.setBackgroundResource(R.drawable.btn_bc2);

                        nameTv.setTextColor(finalConvertView.getResources().getColor(R.color.white));

                    }
                }



            }
        });



        // Mirrors the click guard. An empty map skips styling, so a reused view shows its old
        // state.
        if (getIsSelected2()!=null&&getIsSelected2().size()!=0){
            if (getIsSelected2().get(position)) {
                layRe.setBackgroundResource(R.drawable.btn_bc2);
                nameTv.setTextColor(convertView.getResources().getColor(R.color.white));
            } else {
                layRe.setBackgroundResource(R.drawable.btn_cancel233);
                nameTv.setTextColor(convertView.getResources().getColor(R.color.black));
            }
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
     * Returns the live shared map.
     */
    public static LinkedHashMap<Integer, Boolean> getIsSelected2() {
        return isSelected2;
    }

    /**
     * Sets isSelected2, the map read by all instances, even though the method is named
     * setIsSelected.
     */
    public static void setIsSelected(LinkedHashMap<Integer, Boolean> isSelected2) {
        DialogChoiceMultiAdapter4.isSelected2 = isSelected2;
    }


}
