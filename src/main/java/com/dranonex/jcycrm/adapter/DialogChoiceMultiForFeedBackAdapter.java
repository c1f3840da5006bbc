/*
 * Shows a feedback dialog's list of strings, each row with an ImageView acting as a checkbox whose
 * drawable mirrors a per-position flag in a static map. Taps on a row's layout toggle the flag
 * only when canClick is "1", so the same rows can also be shown read-only. Every instance shares
 * the map, and each constructor call replaces it with an empty one. Each position needs an entry
 * before rows are bound. getSelectStr then turns the map, in insertion order, into a
 * comma-separated string of selected positions with "*" in place of unselected ones.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class DialogChoiceMultiForFeedBackAdapter extends ArrayListAdapter<String> {

    /**
     * Static and keyed by row position; the insertion order fixes the order getSelectStr reports
     * in.
     */
    private static LinkedHashMap<Integer, Boolean> isSelected;

    private String morenS = "";
    private String canClick = "";
    private String[] s2;

    public DialogChoiceMultiForFeedBackAdapter(Context context, String morenS, String[] s2, String canClick) {
        super(context);
        // Empty on construction, which also clears the selection other instances read.
        isSelected = new LinkedHashMap<Integer, Boolean>();

        this.morenS = morenS;
        this.s2 = s2;

        // Only the exact string "1" enables toggling. Any other value, including the default "",
        // leaves rows read-only.
        this.canClick = canClick;


        LogUtil.e("----morens-", "-->" + morenS + "<--");
        // s2 must be non-null because its length is read.
        for (int i = 0; i < s2.length; i++) {
            LogUtil.e("----s2-", "-->" + s2[i] + "<--");
        }


    }

    @Override
    protected View getExView(final int position, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            // A reused view keeps the previous row's icon, so the icon is set for both states
            // below.
            convertView = mInflater.inflate(
                    R.layout.dialog_item_multi_choice_feed_back, parent, false);
        }

        final String name = list.get(position);

        final ImageView iv = ViewHolder.get(convertView, R.id.ivxxx);

        final RelativeLayout layRe = ViewHolder.get(convertView, R.id.lay_re);
        final TextView nameTv = ViewHolder.get(convertView, R.id.children_name);

        nameTv.setText(name);

        layRe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Example: canClick "0" means a tap changes nothing; canClick "1" with entry false
                // at position 1 stores true and shows dialog_checkbox_checked.
                if (canClick.equals("1")) {
                    if (isSelected.get(position)) {

                        LogUtil.e("----pos-", "false--");
                        isSelected.put(position, false);
                        setIsSelected(isSelected);
                        iv.setBackgroundResource(R.drawable.dialog_checkbox_check);


                    } else {
                        isSelected.put(position, true);
                        LogUtil.e("----pos-", "true--");
                        setIsSelected(isSelected);
                        iv.setBackgroundResource(R.drawable.dialog_checkbox_checked);


                    }
                }

            }
        });

        // Set the icon from the map on every bind, so a reused view does not show another row's
        // check state.
        if (getIsSelected().get(position)) {
            iv.setBackgroundResource(R.drawable.dialog_checkbox_checked);

        } else {
            iv.setBackgroundResource(R.drawable.dialog_checkbox_check);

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


    // Builds "pos," for each selected position and "*," for each unselected one.
    public static String getSelectStr() {
        // Example: entries in order 0→true, 1→false, 2→true build "0,*,2," and the trailing comma
        // is kept in the return value.
        String nb = "";
        for (Map.Entry<Integer, Boolean> entry : getIsSelected().entrySet()) {
            Integer key = entry.getKey();
            Boolean value = entry.getValue();
            if (value) {
                nb += key + ",";
            } else {
                nb += "*,";
            }

        }

        String flags = "";
        // split drops the trailing empty piece, so "0,*,2," gives three parts and flags becomes
        // "101".
        for (int i = 0; i < nb.split(",").length; i++) {

            if (nb.split(",")[i].equals("*")) {
                flags += 0;
            } else {
                flags += 1;
            }

        }

        // Everything from here on only writes log lines; the value returned is nb as built above.
        if (flags.contains("1")) {
            LogUtil.e("-------------", nb);

            // The substring drops nb's final comma before splitting. With the example above,
            // selected ends as " , ," and " , " is logged.
            String[] parts = nb.substring(0, nb.length() - 1).split(",");
            String selected = "";
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].equals("*")) {

                    selected += " ,";
                }
            }

            if (selected.contains(",")) {
                LogUtil.e("-------------", selected.substring(0, selected.length() - 1));
            } else {
                LogUtil.e("-------------", selected);
            }


        }
        // Positions come in map insertion order, not sorted order.
        return nb;
    }

    /**
     * Replaces the map every instance reads, both for styling and for getSelectStr.
     */
    public static void setIsSelected(LinkedHashMap<Integer, Boolean> isSelected) {
        DialogChoiceMultiForFeedBackAdapter.isSelected = isSelected;
    }


}
