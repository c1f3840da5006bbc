/*
 * Feeds complaint rows from a TsSearchNextListBean into a list widget, reusing one ViewHolder per
 * row view. getView fills in the date, dealer, status colour, source icon, an overdue badge
 * (setFrom1) and a repeat-complaint badge. For 微信 items whose status is 待处理, 处理中 or 已处理, it starts
 * a per-second countdown of the time left in a 24-hour window measured from the item's ttime.
 * Timers are stored in countDownCounters under the hash code of the row's tvTimeDis view. That
 * lets a recycled row cancel its previous timer before a new one starts, and lets cancelAllTimers
 * reach every timer.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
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

public class TsSearchTsclAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every method reads items through list.getList() at call time, so positions always refer to
     * the bean's current list.
     */
    private TsSearchNextListBean list;
    private LayoutInflater inflater;

    /**
     * One timer per countdown view, keyed by that view's hashCode. put replaces an entry, but
     * nothing ever removes one, so cancelled timers stay here until they are replaced.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public TsSearchTsclAdapter(Context context, TsSearchNextListBean list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.context);
        countDownCounters = new SparseArray<>();
    }

    /** Stops every countdown this adapter started; its screen calls this when it goes away. */
    public void cancelAllTimers() {
        for (int k = 0; k < countDownCounters.size(); k++) {
            countDownCounters.valueAt(k).cancel();
        }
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
        // The row id is just the position, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound. A recycled convertView brings its holder in its
        // tag, so any view a branch below does not set keeps the value from the item the row
        // showed before.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_common_tscl, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // ttime is treated as epoch seconds, both here and in the countdown arithmetic below.
        holder.tvDate.setText(DateUtil.parseSecond2Str(list.getList().get(position).getTtime()));
        holder.tvName.setText(list.getList().get(position).getDealername());
        holder.tvState.setText(list.getList().get(position).getStatus());
        // damagepart must be non-null. An empty string hides the tag, and the padding spaces widen
        // its background.
        if (!list.getList().get(position).getDamagepart().equals("")) {
            holder.tvType2.setVisibility(View.VISIBLE);
            holder.tvType2.setText("  " + list.getList().get(position).getDamagepart() + "  ");
        } else {
            holder.tvType2.setVisibility(View.GONE);
        }
        // 待处理 and 处理中 use common_status_1, while 已处理 and 已关闭 use common_status_2. Any other status
        // changes neither the colour nor tvTimeDis. For each ftype matched below, the tvTimeDis
        // visibility set here is overwritten.
        if (list.getList().get(position).getStatus().equals("待处理")) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_1));
            holder.tvTimeDis.setVisibility(View.VISIBLE);
        } else if (list.getList().get(position).getStatus().equals("处理中")) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_1));
            holder.tvTimeDis.setVisibility(View.VISIBLE);
        } else if (list.getList().get(position).getStatus().equals("已处理")) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_2));
            holder.tvTimeDis.setVisibility(View.VISIBLE);
        } else if (list.getList().get(position).getStatus().equals("已关闭")) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.common_status_2));
            holder.tvTimeDis.setVisibility(View.GONE);
        }
        holder.tvType.setText(list.getList().get(position).getComplain_type());
        holder.tvFromName.setText(list.getList().get(position).getFtype());
        holder.tvCode.setText(list.getList().get(position).getComNo());
        // The old timer is cancelled before any branch is chosen. Without this, a recycled row
        // moving to an item with no countdown would keep ticking the previous item's time into
        // tvTimeDis.
        CountDownTimer oldTimer = countDownCounters.get(holder.tvTimeDis.hashCode());
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        // Branches test ftype by substring in order, and the first match wins. Only 400, 网络 and 政府
        // call setFrom1, while 微信 and APP hide tvFrom1. An ftype matching none leaves the icon,
        // tvTimeDis and tvFrom1 as they were.
        if (list.getList().get(position).getFtype().contains("微信")) {
            if (list.getList().get(position).getStatus().equals("待处理") || list.getList().get(position).getStatus().equals("处理中") || list.getList().get(position).getStatus().equals("已处理")) {
                Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
                holder.tvTimeDis.setVisibility(View.VISIBLE);
                // Seconds left = 86400 - (now - ttime). For a ttime 1000 seconds ago this gives
                // 85400, shown as 23:43:20. The number is turned into a string only because
                // setTime parses it back, and a non-numeric ttime throws at Long.valueOf.
                setTime((86400 - (Long.valueOf(System.currentTimeMillis() / 1000) - Long.valueOf(list.getList().get(position).getTtime()))) + "", holder.tvTimeDis, "倒计时");
            } else {
                Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
                holder.tvTimeDis.setVisibility(View.GONE);
            }
            holder.tvFrom1.setVisibility(View.GONE);
        } else if (list.getList().get(position).getFtype().contains("400")) {
            Glide.with(context).load(R.drawable.ic_home_400).into(holder.ivFrom);
            holder.tvTimeDis.setVisibility(View.GONE);
            setFrom1(holder, position);
        } else if (list.getList().get(position).getFtype().contains("APP")) {
            Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
            holder.tvTimeDis.setVisibility(View.GONE);
            holder.tvFrom1.setVisibility(View.GONE);
        } else if (list.getList().get(position).getFtype().contains("网络")) {
            Glide.with(context).load(R.drawable.ic_home_web).into(holder.ivFrom);
            holder.tvTimeDis.setVisibility(View.GONE);
            setFrom1(holder, position);
        } else if (list.getList().get(position).getFtype().contains("政府")) {
            Glide.with(context).load(R.drawable.ic_homw_zf).into(holder.ivFrom);
            holder.tvTimeDis.setVisibility(View.GONE);
            setFrom1(holder, position);
        }
        holder.tvMsg.setText(list.getList().get(position).getMs());

        // Badge rules by tscount: "", "0" or "1" hide it; "2" is gray on btn_cancel10; "3" or "4"
        // are white on btn_cancel8; 5 and above are white on btn_cancel9. For example, "7" fails
        // every string test and reaches parseInt, and 7 >= 5. A negative count changes nothing,
        // and non-numeric text throws NumberFormatException.
        if (list.getList().get(position).getTscount().equals("") || list.getList().get(position).getTscount().equals("0")) {
            holder.tvFrom2.setVisibility(View.GONE);
        } else if (list.getList().get(position).getTscount().equals("1")) {
            holder.tvFrom2.setVisibility(View.GONE);
        } else if (list.getList().get(position).getTscount().equals("2")) {
            holder.tvFrom2.setVisibility(View.VISIBLE);
            holder.tvFrom2.setText("2次投诉");
            holder.tvFrom2.setTextColor(context.getResources().getColor(R.color.gray));
            holder.tvFrom2.setBackgroundResource(R.drawable.btn_cancel10);
        } else if (list.getList().get(position).getTscount().equals("3") || list.getList().get(position).getTscount().equals("4")) {
            holder.tvFrom2.setVisibility(View.VISIBLE);
            holder.tvFrom2.setText(list.getList().get(position).getTscount() + "次投诉");
            holder.tvFrom2.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvFrom2.setBackgroundResource(R.drawable.btn_cancel8);

        } else if (Integer.parseInt(list.getList().get(position).getTscount()) >= 5) {
            holder.tvFrom2.setVisibility(View.VISIBLE);
            holder.tvFrom2.setText(list.getList().get(position).getTscount() + "次投诉");
            holder.tvFrom2.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvFrom2.setBackgroundResource(R.drawable.btn_cancel9);
        }
        return convertView;
    }

    /**
     * Shows the overdue badge from outtimeDays: "", "0" and anything below 4 hide it; "6", "5" and
     * "4" show a one-, two- or three-day notice with fading emphasis; any other value of at least
     * 4, such as 7, shows 已超时. A non-numeric outtimeDays throws at parseInt.
     */
    private void setFrom1(ViewHolder holder, int position) {
        if (list.getList().get(position).getOuttimeDays().equals("") || list.getList().get(position).getOuttimeDays().equals("0")) {
            holder.tvFrom1.setVisibility(View.GONE);
        } else if (!list.getList().get(position).getFtype().contains("微信")) {
            holder.tvFrom1.setVisibility(View.VISIBLE);
            if (Integer.parseInt(list.getList().get(position).getOuttimeDays()) < 4) {
                holder.tvFrom1.setVisibility(View.GONE);
            } else {
                holder.tvFrom1.setVisibility(View.VISIBLE);
                if (list.getList().get(position).getOuttimeDays().equals("6")) {
                    holder.tvFrom1.setText("一天后超时");
                    holder.tvFrom1.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvFrom1.setBackgroundResource(R.drawable.btn_cancel9);
                } else if (list.getList().get(position).getOuttimeDays().equals("5")) {
                    holder.tvFrom1.setText("两天后超时");
                    holder.tvFrom1.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvFrom1.setBackgroundResource(R.drawable.btn_cancel8);
                } else if (list.getList().get(position).getOuttimeDays().equals("4")) {
                    holder.tvFrom1.setText("三天后超时");
                    holder.tvFrom1.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.tvFrom1.setBackgroundResource(R.drawable.btn_cancel10);
                } else {
                    holder.tvFrom1.setText("已超时");
                    holder.tvFrom1.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvFrom1.setBackgroundResource(R.drawable.btn_cancel22);
                }
            }

        } else {
            holder.tvFrom1.setVisibility(View.GONE);
        }
    }

    /**
     * time is a count of seconds as a decimal string. A value of zero or less writes 已超时 at once
     * and stores no timer. Otherwise a timer ticking every 1000 ms writes text + hh:mm:ss and
     * switches to 已超时 when it finishes.
     */
    private void setTime(String time, TextView view, String text) {
        // Cancels a timer still running on the same view, so the view is never driven by two
        // timers.
        CountDownTimer date = countDownCounters.get(view.hashCode());
        if (date != null) {
            date.cancel();
        }
        long millisInFuture = Long.parseLong(time) * 1000;
        if (millisInFuture > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                @Override
                public void onFinish() {
                    view.setText("已超时");
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Because the window is 24 hours, a full hour count of 24 or more happens only
                    // when ttime is later than now, and that case is shown as 已超时.
                    if (Integer.parseInt(getHours(millisUntilFinished)) < 24) {
                        view.setText(text + getHours(millisUntilFinished) + ":" + getMinutes(millisUntilFinished) + ":" + getSeconds(millisUntilFinished));
                    } else {
                        view.setText("已超时");
                    }
                }
            }.start();
            // Stored under the same key that getView and this method look up, so the next rebind
            // of this row can cancel it.
            countDownCounters.put(view.hashCode(), countDownTimer);
        } else {

            view.setText("已超时");
        }
    }

    /**
     * Whole hours, zero-padded to at least two digits; 85,400,000 ms gives 23.
     */
    private String getHours(long millisUntilFinished) {
        long hours = millisUntilFinished / (60 * 60 * 1000);
        if (hours < 10) {
            return "0" + hours;
        } else {
            return "" + hours;
        }
    }

    private String getMinutes(long millisUntilFinished) {
        // Minutes within the current hour: whole hours are removed, then the rest is divided by
        // 60,000. For 85,400,000 ms, 85,400,000 - 82,800,000 = 2,600,000, which gives 43.
        long minutes = (millisUntilFinished - (millisUntilFinished / (60 * 60 * 1000) * (60 * 60 * 1000))) / (60 * 1000);
        String strMin = "";
        if (minutes < 10) {
            strMin = "0" + minutes;
        } else {
            strMin = minutes + "";
        }
        return strMin;
    }

    private String getSeconds(long millisUntilFinished) {
        // Seconds within the current minute: whole hours and minutes are removed, then the rest is
        // divided by 1000. For example, 2,600,000 - 2,580,000 = 20,000 gives 20, and leftover
        // milliseconds are dropped.
        long seconds = (millisUntilFinished - (millisUntilFinished / (60 * 60 * 1000) * (60 * 60 * 1000)) - ((millisUntilFinished - (millisUntilFinished / (60 * 60 * 1000) * (60 * 60 * 1000))) / (60 * 1000) * (60 * 1000))) / 1000;
        String strSec = "";
        if (seconds < 10) {
            strSec = "0" + seconds;
        } else {
            strSec = seconds + "";
        }
        return strSec;
    }

    /**
     * All twelve ids must exist in item_home_common_tscl, because the matching binding requires
     * every one.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time_dis)
        TextView tvTimeDis;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_type2)
        TextView tvType2;
        @BindView(R.id.iv_from)
        ImageView ivFrom;
        @BindView(R.id.tv_from_name)
        TextView tvFromName;
        @BindView(R.id.tv_from_1)
        TextView tvFrom1;
        @BindView(R.id.tv_from_2)
        TextView tvFrom2;
        @BindView(R.id.tv_msg)
        TextView tvMsg;

        ViewHolder(View view) {
            // Fills the annotated fields from the row. The returned Unbinder is not kept, so these
            // fields are never cleared.
            ButterKnife.bind(this, view);
        }
    }
}
