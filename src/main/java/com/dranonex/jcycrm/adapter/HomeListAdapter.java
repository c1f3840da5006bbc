/*
 * Shows home list entries with avatar, display name, content, phone, time and a count badge. The
 * whole list can be replaced through updateDatas, which makes the list view redraw. getView builds
 * a row only when no recycled view is given, finds its views and creates its badge once, keeps
 * them in a holder stored in the view tag, and then rebinds every value for the position.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.HomeBean;
import com.dranonex.jcycrm.utils.DateUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeListAdapter extends BaseAdapter {

    private List<HomeBean.ListBean> list;
    private LayoutInflater layoutInflater;
    private Context context;

    public HomeListAdapter(Context context, List<HomeBean.ListBean> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is swapped; notifyDataSetChanged then makes the attached list view call
     * getCount and getView again with the new list.
     */
    public void updateDatas(List<HomeBean.ListBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always equal to list.size(): a positive size is returned as is and an empty list yields
        // zero.
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (v == null) {
            holder = new ViewHolder();
            v = layoutInflater.inflate(R.layout.fragment_home_item, viewGroup, false);
            holder.ivHomeHead = v.findViewById(R.id.iv_home_head);
            holder.tvHomeName = v.findViewById(R.id.tv_home_name);
            holder.tvHomeReason = v.findViewById(R.id.tv_home_reason);
            holder.tvHomeTel = v.findViewById(R.id.tv_home_phone);
            holder.tvHomeTime = v.findViewById(R.id.tv_home_time);

            // The badge is created once per new row and attached to the v_badge view, then kept in
            // the holder so recycled rows reuse it instead of stacking new badges.
            holder.badge = new QBadgeView(this.context).bindTarget(v.findViewById(R.id.v_badge));
            holder.badge.setBadgeGravity(Gravity.TOP | Gravity.END);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Loading with the application context ties the request to the application rather than a
        // screen; thumbnail(0.1f) first shows a copy at a tenth of the target size, e.g. 20 px for
        // a 200 px image view.
        Glide.with(this.context.getApplicationContext())
                .load(list.get(i).getHeadimg())
                .thumbnail(0.1f)
                .into(holder.ivHomeHead);

        // An empty company name falls back to the nickname, so the name field is always rewritten
        // on recycled rows.
        if (StringUtils.isEmpty(list.get(i).getCname())) {
            holder.tvHomeName.setText(list.get(i).getNikeName());
        } else {
            holder.tvHomeName.setText(list.get(i).getCname());
        }


        holder.tvHomeReason.setText(list.get(i).getContent());
        holder.tvHomeTel.setText(list.get(i).getTel());
        String time = DateUtil.parseSecond3Str(list.get(i).getWtime());
        holder.tvHomeTime.setText(time);

        // getSl must hold an integer string: "3" shows a badge of 3, and a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        holder.badge.setBadgeNumber(Integer.parseInt(list.get(i).getSl()));

        // A fresh listener with an empty body is set on each bind, so drag changes on the badge
        // trigger nothing here.
        holder.badge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
            }
        });

        return v;
    }


    /**
     * Caches the row's views and badge so getView does not look them up again for recycled rows.
     */
    class ViewHolder {
        private ImageView ivHomeHead;
        private TextView tvHomeName;
        private Badge badge;
        private TextView tvHomeReason;
        private TextView tvHomeTel;
        private TextView tvHomeTime;
    }
}
