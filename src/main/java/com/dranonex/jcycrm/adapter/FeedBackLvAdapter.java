/*
 * Shows feedback entries in a list, one row per element of the bean's inner list, each with
 * question text, a time formatted by DateUtil and a coloured status tag. getView inflates a row
 * only when the list passes no recycled view, keeps the ButterKnife-filled holder in the view tag,
 * and then rewrites every field for the current position. The bean is read on each call, so
 * getCount and getView always see its list as it is at that moment.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.FeedBackDetailListBean;
import com.dranonex.jcycrm.utils.DateUtil;
import com.dranonex.jcycrm.utils.StringUtils;

public class FeedBackLvAdapter extends BaseAdapter {
    private FeedBackDetailListBean list;
    private Context context;
    private LayoutInflater inflater;

    public FeedBackLvAdapter(Context context, FeedBackDetailListBean list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The bean and its list must be non-null; the row count is the list size, so an empty list
        // shows no rows.
        return list.getList().size();
    }

    @Override
    public Object getItem(int i) {
        return list.getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null v means a new row is built and its holder is stored with setTag; otherwise the
        // holder saved on creation is fetched back from the recycled view.
        if (v == null) {
            v = View.inflate(this.context, R.layout.item_feedback, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.tvContent.setText(list.getList().get(i).getQues());
        holder.tvDate.setText(DateUtil.parseSecond2Str(list.getList().get(i).getTtime()));

        // Visibility, background and text colour are set on every branch because a recycled row
        // may still carry another entry's status; an empty status hides the tag and takes no
        // space.
        if (StringUtils.isEmpty(list.getList().get(i).getStatus())) {
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("  " + list.getList().get(i).getStatus() + "  ");
            // "未处理" and "待处理" share the first background with white text, "处理中" and "已关闭" each get
            // their own background with black text, and any other status gets the fallback style
            // with white text; e.g. "处理中" shows as "  处理中  " on bg_feedback_status1.
            if (list.getList().get(i).getStatus().equals("未处理") || list.getList().get(i).getStatus().equals("待处理")) {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_feedback_status0);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            } else if (list.getList().get(i).getStatus().equals("处理中")) {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_feedback_status1);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.black));
            } else if (list.getList().get(i).getStatus().equals("已关闭")) {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_feedback_status2);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_feedback_status_other);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            }
        }


        return v;
    }

    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view; the holder is only
         * built for a freshly inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
