/*
 * Feeds a grid of office entries from an OfficeGvBean. Each cell shows the entry's type label, an
 * icon picked from that label, and a count badge. getCount and getItem read the bean's inner list
 * on every call, so the bean must hold a non-null list whenever the grid asks. getView reuses
 * recycled cells through a ViewHolder stored as the view's tag, so every cell state is set again
 * on each bind.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.OfficeGvBean;
import com.bumptech.glide.Glide;

public class OfficeGvAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds the whole bean rather than a list; rows are reached through getList() on each access.
     */
    private OfficeGvBean list;
    private Context context;

    public OfficeGvAdapter(Context context, OfficeGvBean list) {
        this.context = context;
        this.list=list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return list.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A cell is inflated and its holder built only when no recycled view is passed in.
        // Otherwise the holder saved in the tag is reused, so the views are not looked up again
        // for every row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_office_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemOwnName.setText(list.getList().get(position).getMtype());
        // Order matters: exact matches and substring tests are checked top to bottom, so a label
        // containing two keywords gets the first icon listed. A label matching none shows no icon.
        if (list.getList().get(position).getMtype().equals("增换购审核")) {
            Glide.with(context).load(R.drawable.ic_office_zhg).into(holder.itemOwnPic);
        } else if (list.getList().get(position).getMtype().equals("车友会审核")) {
            Glide.with(context).load(R.drawable.ic_office_cy).into(holder.itemOwnPic);
        } else if (list.getList().get(position).getMtype().contains("标准化")) {
            Glide.with(context).load(R.drawable.ic_office_bz).into(holder.itemOwnPic);
        } else if (list.getList().get(position).getMtype().contains("在线")) {
            Glide.with(context).load(R.drawable.ic_office_dy).into(holder.itemOwnPic);
        } else if (list.getList().get(position).getMtype().contains("标杆")) {
            Glide.with(context).load(R.drawable.ic_office_bg).into(holder.itemOwnPic);
        } else if (list.getList().get(position).getMtype().contains("三包")) {
            Glide.with(context).load(R.drawable.ic_office_sb).into(holder.itemOwnPic);
        } else if (list.getList().get(position).getMtype().contains("技术")) {
            Glide.with(context).load(R.drawable.ic_office_js).into(holder.itemOwnPic);
        } else if (list.getList().get(position).getMtype().contains("查询")) {
            Glide.with(context).load(R.drawable.ic_office_cx).into(holder.itemOwnPic);
        }else if (list.getList().get(position).getMtype().equals("再次派单")){
            Glide.with(context).load(R.drawable.ic_office_again).into(holder.itemOwnPic);
        }else  if (list.getList().get(position).getMtype().equals("投诉派单")){
            Glide.with(context).load(R.drawable.ic_office_tspd).into(holder.itemOwnPic);
        } else {
            // Clearing the image matters for recycled cells: without it, a cell reused for a label
            // that matches no branch would keep the icon of its earlier row.
            holder.itemOwnPic.setImageDrawable(null);
        }
        // A count of zero hides the badge, and any other value is shown as text. For example,
        // getSl() of 3 shows "3". Visibility is set both ways because a recycled cell may still
        // carry the state of its earlier row.
        if (list.getList().get(position).getSl()==0){
            holder.itemOwnHeadNum.setVisibility(View.GONE);
        }else {
            holder.itemOwnHeadNum.setVisibility(View.VISIBLE);
            // Concatenating with the empty string turns the count into its decimal text before it
            // is set.
            holder.itemOwnHeadNum.setText(""+list.getList().get(position).getSl());

        }
        return convertView;
    }



    static class ViewHolder {

        @BindView(R.id.item_own_pic)
        ImageView itemOwnPic;
        @BindView(R.id.item_own_name)
        TextView itemOwnName;
        @BindView(R.id.lay_pic)
        LinearLayout layPic;
        @BindView(R.id.item_own_head_num)
        TextView itemOwnHeadNum;
        /**
         * Fills the annotated fields from the cell view. Each id must exist in item_office_gv, or
         * the binding throws.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
