/*
 * Adapts the list inside a CommonYyclBean to rows built from item_home_common_yycl, reusing each
 * row through a ViewHolder kept in the view's tag. For entries whose status is "待处理", getView
 * works out a deadline label from the entry's ttime (seconds) and the current clock. When the
 * entry is still inside its 30-minute window, setTime starts a one-second CountDownTimer that
 * rewrites the label. Timers are kept in countDownCounters under the hashCode of the row's
 * tvTimeDis, so binding a reused row cancels that row's old timer. cancelAllTimers stops every
 * timer still held.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.CommonYyclBean;
import com.dranonex.jcycrm.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonYyclAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private CommonYyclBean list;
    private Context context;

    /**
     * Holds at most one timer per deadline label, because each new timer for a label replaces the
     * earlier one under the same key. Entries are never removed, so finished timers stay in the
     * array.
     */
    private SparseArray<CountDownTimer> countDownCounters;//倒计时计数器

    public CommonYyclAdapter(Context context, CommonYyclBean list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        countDownCounters = new SparseArray<>();
    }

    /** Stops every countdown this adapter started; its screen calls this when it goes away. */
    public void cancelAllTimers() {
        // Cancelling does not remove entries, so calling this again is harmless.
        for (int k = 0; k < countDownCounters.size(); k++) {
            countDownCounters.valueAt(k).cancel();
        }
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_home_common_yycl, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Wraps the type in brackets, for example "A" becomes "【A】".
        holder.tvMtype.setText("【" + list.getList().get(i).getMtype() + "】");
        holder.tvDate.setText(DateUtil.parseSecond2Str(list.getList().get(i).getTtime()));
        holder.tvName.setText(list.getList().get(i).getName());
        // tvTime shows the date and slot joined by a space, while tvTime2 and tvMsg show the slot
        // alone.
        holder.tvTime.setText(list.getList().get(i).getYytime() + " " + list.getList().get(i).getYysd());
        holder.tvTime2.setText(list.getList().get(i).getYysd());
        holder.tvTel.setText(list.getList().get(i).getTel());
        // Set on every bind, so the colour does not depend on what the reused row showed before.
        holder.tvTel.setTextColor(context.getResources().getColor(R.color.common_tel));
        holder.tvStatus.setText(list.getList().get(i).getStatus());
        holder.tvDeaName.setText(list.getList().get(i).getDealername());
        holder.tvGwName.setText(list.getList().get(i).getGwname());

        // "待处理" and "已处理" share one colour, "已关闭" and "已过期" another; other statuses get the
        // layout's default colour. A null status throws.
        if (list.getList().get(i).getStatus().equals("待处理")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.common_status_1));
        } else if (list.getList().get(i).getStatus().equals("已处理")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.common_status_1));
        } else if (list.getList().get(i).getStatus().equals("已关闭")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.common_status_2));
        } else if (list.getList().get(i).getStatus().equals("已过期")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.common_status_2));
        } else {
            holder.tvStatus.setTextColor(holder.statusColors);
        }
        holder.tvMsg.setText(list.getList().get(i).getYysd());
        // Only pending rows show the deadline label; every other row hides and clears it, and a
        // recycled view's running countdown stops so it shows no stale deadline.
        CountDownTimer running = countDownCounters.get(holder.tvTimeDis.hashCode());
        if (running != null) {
            running.cancel();
        }
        if (list.getList().get(i).getStatus().equals("待处理")) {


            holder.tvTimeDis.setVisibility(View.VISIBLE);
            ////预约类型  从进入时间开始计算30分钟

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = null;
            Date d2 = null;
            Date d3 = null;
            Date d4 = null;
            Date d5 = null;
            Date d6 = null;
            try {
                // d1 is now and d2 is the entry time, with ttime in seconds multiplied by 1000.
                // d3, d5 and d4 are today at 09:00, 10:00 and 20:00, and d6 is getFrontDay's day
                // at 20:00. A non-numeric ttime throws NumberFormatException, which this catch
                // does not handle.
                d1 = new Date();
                d2 = new Date(new Long(list.getList().get(i).getTtime()) * 1000);
                d3 = df.parse(DateUtil.parseSecondYMD(DateUtil.getCurrectTime()) + " 09:00:00");
                d4 = df.parse(DateUtil.parseSecondYMD(DateUtil.getCurrectTime()) + " 20:00:00");
                d5 = df.parse(DateUtil.parseSecondYMD(DateUtil.getCurrectTime()) + " 10:00:00");
                d6 = df.parse(DateUtil.getFrontDay() + " 20:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //计算差值  是否超过30分钟
            if (d2.getTime() < d6.getTime()) {
                //超时
                holder.tvTimeDis.setText("已超时");
            } else {
                // Entries before d6 are already overdue. Entries after today's 20:00 get the 10:00
                // label. Entries before 09:00 become overdue once now passes 10:00. Entries from
                // 09:00 to 20:00 get 30 minutes from their own time.
                if (d2.getTime() > d4.getTime()) {
                    holder.tvTimeDis.setText("需要（上午）10:00前处理");
                } else {
                    //当天
                    if (d2.getTime() < d3.getTime()) {
                        //当前时间是否大于工作时间10点钟
                        if (d1.getTime() > d5.getTime()) {
                            holder.tvTimeDis.setText("已超时");

                        } else {
                            holder.tvTimeDis.setText("需要（上午）10:00前处理");
                        }
                    } else {
                        // Example: with the entry at 14:00:00 and now at 14:20:00, 1,200,000 ms is
                        // under 1,800,000, so 600 seconds go to setTime. At 14:31 the row is
                        // overdue.
                        if (d1.getTime() > d2.getTime() + 30 * 60 * 1000) {
                            holder.tvTimeDis.setText("已超时");
                        } else {
                            // Integer division drops the leftover milliseconds, and the seconds
                            // are passed as a decimal string.
                            setTime((30 * 60 * 1000 - d1.getTime() + d2.getTime()) / 1000 + "", holder.tvTimeDis, "倒计时");
                        }
                    }
                }
            }

        } else {
            holder.tvTimeDis.setVisibility(View.GONE);
            holder.tvTimeDis.setText("");
        }

        return view;
    }

    /**
     * Restarts the countdown shown in textView. time is a number of seconds as a string. A count
     * of zero or less writes "已超时" at once and starts no timer. A non-numeric time throws
     * NumberFormatException.
     */
    private void setTime(String time, final TextView textView, final String title) {
        //提前获取这个view的唯一标识
        CountDownTimer countDownTimer = countDownCounters.get(textView.hashCode());
        if (countDownTimer != null) { /** 这里是为了防止这个ui已经开始倒计时，但是又重新走这个方法导致的时间的叠加 */
            countDownTimer.cancel();
        }
        long countTime = Long.parseLong(time);
        if (countTime > 0) {
            // The total is in milliseconds and the tick is one second. onFinish writes "已超时" when
            // the time runs out.
            CountDownTimer countDownCounter = new CountDownTimer(countTime * 1000, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Minutes within the hour. For 600,000 ms left this is 10, so the label reads
                    // "倒计时10:00". Thirty minutes or more shows "已超时" instead of a clock.
                    long cutTime = Integer.parseInt(getMinutes(millisUntilFinished));
                    if (cutTime < 30) {
                        textView.setText(title + getMinutes(millisUntilFinished) + ":" +
                                getSeconds(millisUntilFinished));
                    } else {
                        textView.setText("已超时");
                    }
                }

                public void onFinish() {
                    textView.setText("已超时");
                }
            }.start();

            // Stored under the view's hash so the next bind or setTime for this view can cancel
            // it.
            countDownCounters.put(textView.hashCode(), countDownCounter);
        } else {
            textView.setText("已超时");
        }
    }

    /**
     * Whole hours, zero-padded to two digits. For example, 3,600,000 ms gives "01".
     */
    private String getHours(long millisUntilFinished) {
        long hours = millisUntilFinished / (60 * 60 * 1000);
        if (hours < 10) {
            return "0" + hours;
        } else {
            return "" + hours;
        }
    }

    /**
     * Drops the whole hours first, then counts minutes. For example, 4,530,000 ms leaves 930,000,
     * which gives 15 and so "15".
     */
    private String getMinutes(long millisUntilFinished) {
        long minutes = (millisUntilFinished - millisUntilFinished / (60 * 60 * 1000)
                * (60 * 60 * 1000)) / (60 * 1000);
        return minutes < 10 ? "" + "0" + minutes : minutes + "";
    }

    /**
     * The first step keeps the milliseconds left after whole hours, and the second drops whole
     * minutes. For example, 4,530,000 ms leaves 30,000, which gives "30".
     */
    private String getSeconds(long millisUntilFinished) {
        long minutes = (millisUntilFinished - millisUntilFinished / (60 * 60 * 1000)
                * (60 * 60 * 1000));
        long seconds = (minutes - (minutes / (60 * 1000)) * (60 * 1000)) / 1000;
        if (seconds < 10) {
            return "0" + seconds;
        } else {
            return "" + seconds;
        }
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_mtype)
        TextView tvMtype;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tel)
        TextView tvTel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_dea_name)
        TextView tvDeaName;
        @BindView(R.id.tv_gw_name)
        TextView tvGwName;
        @BindView(R.id.tv_time_dis)
        TextView tvTimeDis;
        /**
         * The status label's colours from the layout, recorded after bind. The else branch in
         * getView restores them for statuses with no colour of their own.
         */
        ColorStateList statusColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            statusColors = tvStatus.getTextColors();
        }
    }

}
