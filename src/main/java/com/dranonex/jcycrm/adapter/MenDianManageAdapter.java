/*
 * Lists the stores of a GetStoreInfoBean, one row each, with id and name, address, phone, a state
 * label and two actions. getView reuses recycled rows through the holder kept in the view tag and
 * rewrites every value, including visibility, for the position. Each action view carries the row
 * position in its tag, and one listener per action passes that position to the
 * MenDianManageObserver given at construction.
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
import com.dranonex.jcycrm.model.GetStoreInfoBean;
import com.dranonex.jcycrm.observer.MenDianManageObserver;

public class MenDianManageAdapter extends BaseAdapter {
    private GetStoreInfoBean list;
    private Context context;
    private MenDianManageObserver menDianManageObserver;

    public MenDianManageAdapter(Context context, GetStoreInfoBean list, MenDianManageObserver menDianManageObserver) {
        this.context = context;
        this.list = list;
        this.menDianManageObserver = menDianManageObserver;
    }

    @Override
    public int getCount() {
        // The bean, its data and the store list must be non-null; an empty store list shows no
        // rows.
        return list.getData().getStore().size();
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
            v = View.inflate(this.context, R.layout.item_mendian_manage, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }


        // The id and name are joined by a space, e.g. storeid "12" and storename "A" show as "12
        // A".
        holder.itemMdName.setText(list.getData().getStore().get(i).getStoreid() + " " + list.getData().getStore().get(i).getStorename());
        holder.itemMdPos.setText("门店地址：" + list.getData().getStore().get(i).getAddress());
        holder.itemMdTel.setText("门店电话：" + list.getData().getStore().get(i).getTel());

        // getState must be non-null; "1" sets the label to "禁用" and any other value to "启用".
        if (list.getData().getStore().get(i).getState().equals("1")) {
            holder.itemMdJy.setText("禁用");
        } else {
            holder.itemMdJy.setText("启用");
        }

        // An ismarket of 0 makes the two views INVISIBLE, which keeps their space so the row
        // layout does not shift; any other value shows them, and both branches run so recycled
        // rows are reset.
        if (list.getData().getStore().get(i).getIsmarket() == 0) {
            holder.layMc.setVisibility(View.INVISIBLE);
            holder.itemMdBj.setVisibility(View.INVISIBLE);
        } else {
            holder.layMc.setVisibility(View.VISIBLE);
            holder.itemMdBj.setVisibility(View.VISIBLE);
        }

        // Tags are rewritten on every bind so a recycled row reports its current position.
        holder.itemMdBj.setTag(i);
        holder.itemMdBj.setOnClickListener(itemBjClick);
        holder.itemMdJy.setTag(i);
        holder.itemMdJy.setOnClickListener(itemJyClick);

        return v;
    }

    /**
     * The two listeners are shared by all rows and differ only in which observer method receives
     * the clicked view and its position.
     */
    View.OnClickListener itemBjClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Integer tag set in getView is unboxed here.
            int tag = (int) v.getTag();
            menDianManageObserver.itemBjClick(v, tag);
        }
    };
    View.OnClickListener itemJyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            menDianManageObserver.itemJyClick(v, tag);
        }
    };

    static class ViewHolder {
        @BindView(R.id.item_md_bj)
        TextView itemMdBj;
        @BindView(R.id.item_md_name)
        TextView itemMdName;
        @BindView(R.id.item_md_jy)
        TextView itemMdJy;
        @BindView(R.id.item_md_pos)
        TextView itemMdPos;
        @BindView(R.id.item_md_tel)
        TextView itemMdTel;
        @BindView(R.id.lay_mc)
        TextView layMc;

        /**
         * ButterKnife.bind fills the six annotated fields from the row view when a row is first
         * inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
