/*
 * Lists the items of a SelectAgencyBean's data, one row each, showing name, user id, true name,
 * phone and an authorization action. getView reuses recycled rows through the holder kept in the
 * view tag and sets the action's label and enabled state from the item's valid and state values.
 * The row position is written into the action view's tag so one shared listener can hand it to the
 * JxsManageObserver given at construction.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.SelectAgencyBean;
import com.dranonex.jcycrm.observer.JxsManageObserver;

public class JxsManageAdapter extends BaseAdapter {
    private SelectAgencyBean list;
    private Context context;
    private JxsManageObserver jxsManageObserver;

    public JxsManageAdapter(Context context, SelectAgencyBean list, JxsManageObserver jxsManageObserver) {
        this.context = context;
        this.list = list;
        this.jxsManageObserver = jxsManageObserver;

    }

    @Override
    public int getCount() {
        // The bean, its data and the item list must all be non-null; an empty item list shows no
        // rows.
        return list.getData().getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;

        if (v == null) {
            v = View.inflate(this.context, R.layout.item_jxsmanage, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // valid "0" with state "2" shows "重新授权", valid "0" with any other state shows "去授权", and
        // any other valid shows "已授权" disabled; getValid and getState must be non-null because
        // equals is called on them.
        if (list.getData().getItems().get(i).getValid().equals("0")) {
            if (list.getData().getItems().get(i).getState().equals("2")) {
                holder.tvJxsmanageSq.setText("重新授权");
                // Enabled and clickable are set in every branch because a recycled row may have
                // been disabled for an authorized item.
                holder.tvJxsmanageSq.setEnabled(true);
                holder.tvJxsmanageSq.setClickable(true);
            } else {
                holder.tvJxsmanageSq.setText("去授权");
                holder.tvJxsmanageSq.setEnabled(true);
                holder.tvJxsmanageSq.setClickable(true);
            }
        } else {
            holder.tvJxsmanageSq.setText("已授权");
            // A disabled view performs no click even though setOnClickListener below makes it
            // clickable again, so only unauthorized rows reach the observer.
            holder.tvJxsmanageSq.setEnabled(false);
            holder.tvJxsmanageSq.setClickable(false);
        }
        holder.tvJxsmanageName.setText(list.getData().getItems().get(i).getAgencyname());
        holder.tvJxsmanageCode.setText(list.getData().getItems().get(i).getUserid());
        holder.tvJxsmanageUsername.setText(list.getData().getItems().get(i).getTruename());
        holder.tvJxsmanageTel.setText(list.getData().getItems().get(i).getTel());


        // The tag is rewritten on every bind so a recycled row reports its current position, not
        // the one it was built for.
        holder.tvJxsmanageSq.setTag(i);
        holder.tvJxsmanageSq.setOnClickListener(itemSqClick);

        return v;
    }

    View.OnClickListener itemSqClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The Integer tag is unboxed; the observer receives the clicked view and the row
            // position.
            int tag = (int) v.getTag();
            jxsManageObserver.itemSqClick(v, tag);
        }
    };


    static class ViewHolder {
        @BindView(R.id.tv_jxsmanage_name)
        TextView tvJxsmanageName;
        @BindView(R.id.tv_jxsmanage_sq)
        TextView tvJxsmanageSq;
        @BindView(R.id.tv_jxsmanage_code)
        TextView tvJxsmanageCode;
        @BindView(R.id.tv_jxsmanage_username)
        TextView tvJxsmanageUsername;
        @BindView(R.id.tv_jxsmanage_tel)
        TextView tvJxsmanageTel;

        ViewHolder(View view) {
            // ButterKnife.bind fills the five annotated fields from the row view when a row is
            // first inflated.
            ButterKnife.bind(this, view);
        }
    }
}
