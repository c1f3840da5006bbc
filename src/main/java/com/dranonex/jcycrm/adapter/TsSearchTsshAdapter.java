/*
 * Feeds the same TsSearchNextListBean rows into a list through item_home_common_tssh_new, with no
 * timers or badges. getView reuses the ViewHolder tagged on a recycled row and fills the date,
 * dealer name, an audit label built from actname, the complaint type, the source name, the damage
 * part and the message. It then picks the source icon. Every view it touches is set on each path,
 * so a recycled row shows nothing from the item it held before.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.TsSearchNextListBean;
import com.dranonex.jcycrm.utils.DateUtil;
import com.bumptech.glide.Glide;

public class TsSearchTsshAdapter extends BaseAdapter {
    private Context context;
    /**
     * Items are read through list.getList() on every call rather than copied.
     */
    private TsSearchNextListBean list;
    private LayoutInflater inflater;

    public TsSearchTsshAdapter(Context context, TsSearchNextListBean list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.context);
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
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound; a recycled one gets its holder back from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_common_tssh_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // ttime goes to DateUtil.parseSecond2Str as a string of seconds.
        holder.tvDate.setText(DateUtil.parseSecond2Str(list.getList().get(position).getTtime()));
        holder.tvName.setText(list.getList().get(position).getDealername());
        // actname must be non-null. An empty value hides the label; otherwise "审核" is appended, so
        // an actname of X shows as X审核.
        if(!list.getList().get(position).getActname().equals("")){
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText(list.getList().get(position).getActname() + "审核");
        }else{
            holder.tvState.setVisibility(View.GONE);
        }
        holder.tvType.setText(list.getList().get(position).getComplain_type());
        holder.tvFromName.setText(list.getList().get(position).getFtype());
        // Same damagepart rule as the label above: it must be non-null, empty hides the tag, and
        // the padding spaces widen the tag's background.
        if (!list.getList().get(position).getDamagepart().equals("")) {
            holder.tvType2.setVisibility(View.VISIBLE);
            holder.tvType2.setText("  " + list.getList().get(position).getDamagepart() + "  ");
        } else {
            holder.tvType2.setVisibility(View.GONE);
        }
        // The first matching substring picks the icon; APP uses the 微信 icon, and an ftype matching
        // none shows no icon.
        if (list.getList().get(position).getFtype().contains("微信")) {
            Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
        } else if (list.getList().get(position).getFtype().contains("400")) {
            Glide.with(context).load(R.drawable.ic_home_400).into(holder.ivFrom);
        } else if (list.getList().get(position).getFtype().contains("APP")) {
            Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
        } else if (list.getList().get(position).getFtype().contains("网络")) {
            Glide.with(context).load(R.drawable.ic_home_web).into(holder.ivFrom);
        } else if (list.getList().get(position).getFtype().contains("政府")) {
            Glide.with(context).load(R.drawable.ic_homw_zf).into(holder.ivFrom);
        } else {
            // Clears the recycled row's old icon, since no Glide load replaces it on this path.
            holder.ivFrom.setImageDrawable(null);
        }
        holder.tvMsg.setText(list.getList().get(position).getMs());
        return convertView;
    }

    /**
     * All ten ids, including tv_time_dis and tv_status_2, must exist in the row layout, because
     * the binding requires each one.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time_dis)
        TextView tvTimeDis;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_status_2)
        TextView tvStatus2;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_type2)
        TextView tvType2;
        @BindView(R.id.iv_from)
        ImageView ivFrom;
        @BindView(R.id.tv_from_name)
        TextView tvFromName;
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        ViewHolder(View view) {
            // The returned Unbinder is discarded, so these fields are never cleared.
            ButterKnife.bind(this, view);
        }
    }
}
