/*
 * Fills a list view with rows built from one response object, one row per entry in its data's item
 * list. getView reuses recycled rows through a holder kept in the row's tag, writes the item's
 * text fields, and loads one or two images with Glide depending on whether the item has a paper
 * photo. Two shared click listeners read the row position from the clicked view's tag and pass the
 * view and position to the observer given at construction.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.GetDriveListBean;
import com.dranonex.jcycrm.observer.SjjlObserver;
import com.dranonex.jcycrm.utils.StringUtils;
import com.bumptech.glide.Glide;

public class SjjlAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * Holds the whole response rather than a list; every access goes through getData().getItems(),
     * so both must be non-null before the list view asks for a count or a row.
     */
    private GetDriveListBean list;
    private SjjlObserver sjjlObserver;

    public SjjlAdapter(Context context, GetDriveListBean list, SjjlObserver sjjlObserver) {
        this.context = context;
        this.list = list;
        this.sjjlObserver = sjjlObserver;
    }

    @Override
    public int getCount() {
        return list.getData().getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and bound; a recycled convertView already carries its holder
        // in its tag, so the view lookups are not repeated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sjjl, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(list.getData().getItems().get(position).getName());
        viewHolder.tvDate.setText(list.getData().getItems().get(position).getPlandate());
        viewHolder.tvTel.setText(list.getData().getItems().get(position).getPhone());
        viewHolder.tvNum.setText(list.getData().getItems().get(position).getDrivieno());
        viewHolder.tvCx.setText(list.getData().getItems().get(position).getIntentioncar());
        viewHolder.tvCxi.setText(list.getData().getItems().get(position).getIntentionarctic());

        // With a paper photo, only iv1 shows it, and iv2 is hidden but keeps its space (INVISIBLE,
        // not GONE). Otherwise iv1 shows the sign image and iv2 shows the card photo. Both
        // branches set the visibility of both views because a recycled row may still carry the
        // other branch's state.
        if (!StringUtils.isEmpty(list.getData().getItems().get(position).getPaperphoto())){
            viewHolder.iv2.setVisibility(View.INVISIBLE);
            viewHolder.iv1.setVisibility(View.VISIBLE);
            // The stored path is appended to a fixed server base to form the image address.
            Glide.with(context).load("http://server.example:9091/"+list.getData().getItems().get(position).getPaperphoto()).into(viewHolder.iv1);
        }else {
            viewHolder.iv2.setVisibility(View.VISIBLE);
            viewHolder.iv1.setVisibility(View.VISIBLE);
            Glide.with(context).load("http://server.example:9091/"+list.getData().getItems().get(position).getSign()).into(viewHolder.iv1);
            Glide.with(context).load("http://server.example:9091/"+list.getData().getItems().get(position).getCardphoto()).into(viewHolder.iv2);
        }
        
        // Position is written on every bind; a recycled row's views would otherwise report the
        // position of the item they showed last.
        viewHolder.tvFs.setTag(position);
        viewHolder.tvFs.setOnClickListener(itemFsClick);

        viewHolder.tvCk.setTag(position);
        viewHolder.tvCk.setOnClickListener(itemCkClick);
        return convertView;
    }

    /**
     * All rows share this one listener instance; getView stores the position as a boxed int in the
     * tag, which the cast unboxes.
     */
    View.OnClickListener itemFsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int which = (int) v.getTag();
            sjjlObserver.itemFsClick(v,which);
        }
    };

    View.OnClickListener itemCkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int which = (int) v.getTag();
            sjjlObserver.itemCkClick(v,which);
        }
    };

    /**
     * ButterKnife.bind fills these fields in the constructor through the generated binding class;
     * this adapter never calls unbind on it.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_fs)
        TextView tvFs;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_ck)
        TextView tvCk;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_cx)
        TextView tvCx;
        @BindView(R.id.tv_cxi)
        TextView tvCxi;
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.iv2)
        ImageView iv2;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
