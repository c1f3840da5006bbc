/*
 * Adapts the list inside a CommonTsshBean to rows built from item_home_common_tssh, one row per
 * list entry. A new row is inflated only when the list offers no recycled view, and its ViewHolder
 * is stored in the view's tag for reuse. getView then writes every field of the entry into the
 * holder. Each optional label and colour is set on both branches, so a reused row never keeps the
 * previous entry's state. getCount and getItem read bean.getList() on every call, so the bean must
 * return a non-null list.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.CommonTsshBean;
import com.dranonex.jcycrm.utils.DateUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.bumptech.glide.Glide;

public class CommonTsshAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Held by reference; every row reads bean.getList() at bind time rather than from a copy.
     */
    private CommonTsshBean list;
    private Context context;

    public CommonTsshAdapter(Context context, CommonTsshBean list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.getList().size();
    }

    @Override
    public Object getItem(int i) {
        return list.getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // The holder goes into the tag here so the reuse branch below can read it back without a
        // second bind.
        if (view == null) {
            view = View.inflate(context, R.layout.item_home_common_tssh, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only these four status strings change the state colour; any other status gets the
        // layout's original state colour.
        if ("已关闭".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color04));
        } else if ("待审核".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color01));
        } else if ("已通过".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color03));
        } else if ("已驳回".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color05));
        } else {
            holder.tvState.setTextColor(holder.defaultStateColors);
        }

        // The conversion of ttime into text is left to DateUtil.parseSecond2Str.
        holder.tvDate.setText(DateUtil.parseSecond2Str(list.getList().get(i).getTtime()));
        holder.tvName.setText(list.getList().get(i).getDealername());
        holder.tvState.setText(list.getList().get(i).getStatus());
        holder.tvType.setText(list.getList().get(i).getComplain_type());
        holder.tvFromName.setText(list.getList().get(i).getFtype());
        holder.tvCode.setText(list.getList().get(i).getComNo());
        // getDamagepart must be non-null. An empty value hides the label; any other value is
        // padded with two spaces on each side, for example "abc" becomes "  abc  ".
        if(!list.getList().get(i).getDamagepart().equals("")){
            holder.tvType2.setVisibility(View.VISIBLE);
            holder.tvType2.setText("  "+ list.getList().get(i).getDamagepart() + "  ");
        }else {
            holder.tvType2.setVisibility(View.GONE);
        }

        // A null title and one that StringUtils.isEmpty rejects both end as empty text. A reused
        // row therefore never shows the last entry's title.
        if (list.getList().get(i).getComTitle() != null) {
            if (StringUtils.isEmpty(list.getList().get(i).getComTitle())) {
                holder.tvTitle.setText("");
            } else {
                holder.tvTitle.setText(list.getList().get(i).getComTitle());
            }
        } else {
            holder.tvTitle.setText("");
        }

        // Hidden by default. Only a "400" source whose readshno is "0" shows it again below.
        holder.tvTimeDis.setVisibility(View.GONE);
        // Order matters: the first matching keyword wins, so a source containing both "微信" and
        // "400" gets the WeChat icon. A source matching none of these shows no icon.
        // getFtype() must be non-null.
        if (list.getList().get(i).getFtype().contains("微信")) {
            Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
        } else if (list.getList().get(i).getFtype().contains("400")) {
            Glide.with(context).load(R.drawable.ic_home_400).into(holder.ivFrom);
            // getReadshno must be non-null. Any value other than "0" counts as viewed and keeps
            // the label hidden.
            if (!list.getList().get(i).getReadshno().equals("0")) {
                holder.tvTimeDis.setText("已查看");
                holder.tvTimeDis.setVisibility(View.GONE);
            } else {
                holder.tvTimeDis.setText("未查看");

                holder.tvTimeDis.setVisibility(View.VISIBLE);
                holder.tvTimeDis.setTextColor(context.getResources().getColor(R.color.red));
            }
        } else if (list.getList().get(i).getFtype().contains("APP")) {
            // APP sources use the same drawable as the 微信 branch.
            Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
        } else if (list.getList().get(i).getFtype().contains("网络")) {
            Glide.with(context).load(R.drawable.ic_home_web).into(holder.ivFrom);
        }  else if (list.getList().get(i).getFtype().contains("政府")) {
            Glide.with(context).load(R.drawable.ic_homw_zf).into(holder.ivFrom);
        } else {
            // Loading a null model clears the icon, so a reused row does not show the last entry's
            // source image.
            Glide.with(context).load((String) null).into(holder.ivFrom);
        }
        holder.tvMsg.setText(list.getList().get(i).getMs());

        // A null count and "0" both hide the label. Any other value is shown inside the text, for
        // example "2" gives "重派2次".
        if(list.getList().get(i).getAssigncount()!=null&&!list.getList().get(i).getAssigncount().equals("0")) {
            holder.tvFrom3Resend.setVisibility(View.VISIBLE);
            holder.tvFrom3Resend.setText("重派" + list.getList().get(i).getAssigncount() + "次");
        }else {
            holder.tvFrom3Resend.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * Caches one row's child views. ButterKnife fills the annotated fields when the holder is
     * built.
     */
    static
    class ViewHolder {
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
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_from_3_resend)
        TextView tvFrom3Resend;
        /**
         * The state label's colours as the layout defines them. These are restored for statuses
         * with no colour of their own.
         */
        ColorStateList defaultStateColors;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must run after bind, because tvState is null until then. It also runs before any
            // status colour is applied, so it records the layout's own colours.
            defaultStateColors = tvState.getTextColors();
        }
    }
}
