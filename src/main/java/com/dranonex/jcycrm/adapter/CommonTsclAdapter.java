/*
 * Fills each row of a complaint list from the entries of a CommonTsclBean. getView inflates or
 * reuses a row, then sets the date, dealer, status and its colour, tags, source icon, title,
 * repeat-complaint tag and reassign count. Rows whose source contains 微信 and whose status is still
 * open get a 24-hour countdown through setTime. Sources containing 400, 网络 or 政府 go through
 * setFrom1, which may start a 7-day countdown through setTimeFor400AndOther. Both countdown
 * methods keep one CountDownTimer per TextView in countDownCounters, so a recycled row cancels its
 * old timer first; cancelAllTimers stops them all. The get* helpers split millisecond spans into
 * two-digit day, hour, minute and second text.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.CommonTsclBean;
import com.dranonex.jcycrm.utils.DateUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.bumptech.glide.Glide;

/**
 * @描述 共用投诉处理页面的适配器
 */


public class CommonTsclAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Source of every row; getCount, getItem and getView read getList() on each call, so neither
     * this field nor its list may be null.
     */
    private CommonTsclBean list;
    //存放所有task的hash表（避免viewholder的个体差异）
    private SparseArray<CountDownTimer> countDownCounters;

    public CommonTsclAdapter(Context context, CommonTsclBean list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.context);
        countDownCounters = new SparseArray<CountDownTimer>();
    }

    /** Stops every countdown this adapter started; its screen calls this when it goes away. */
    public void cancelAllTimers() {
        // Cancels every stored timer, including ones already cancelled by a later bind, and leaves
        // all map entries in place.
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
        // The position doubles as the id, so an id follows the row's place in the list, not its
        // complaint.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no recycled row: inflate one, bind a new ViewHolder and keep
        // it in the tag. Otherwise the holder in the tag is reused, so any view property not set
        // below still shows the previous item's state.
        if (view == null) {
            // Inflated with no parent, so the layout's root layout parameters are not applied
            // until the list attaches the row.
            view = View.inflate(context, R.layout.item_home_common_tscl, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //设置时间
        holder.tvDate.setText(DateUtil.parseSecond2Str(list.getList().get(i).getTtime()));
        //设置经销商名称
        holder.tvName.setText(list.getList().get(i).getDealername());
        //设置处理状态
        holder.tvState.setText(list.getList().get(i).getStatus());
        //设置第一个标签
        if (!list.getList().get(i).getDamagepart().equals("")) {
            holder.tvType2.setVisibility(View.VISIBLE);
            holder.tvType2.setText("  " + list.getList().get(i).getDamagepart() + "  ");
        } else {
            holder.tvType2.setVisibility(View.GONE);
        }
        //根据不同的处理状态显示不同的内容
        if ("待处理".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color01));
        } else if ("处理中".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color02));
        } else if ("已处理".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color03));
        } else if ("已关闭".equals(list.getList().get(i).getStatus())) {
            holder.tvState.setTextColor(context.getResources().getColor(R.color.tscl_status_color04));
        }
        //设置投诉问题
        holder.tvType.setText(list.getList().get(i).getComplain_type());
        //设置来源名称
        holder.tvFromName.setText(list.getList().get(i).getFtype());
        //设置编号
        holder.tvCode.setText(list.getList().get(i).getComNo());
        //根据来源不同显示不同的内容
        if (list.getList().get(i).getFtype().contains("微信")) {
            if (list.getList().get(i).getStatus().equals("待处理") || list.getList().get(i).getStatus().equals("处理中") || list.getList().get(i).getStatus().equals("已处理")) {
                Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
                // The countdown is the seconds left in a 24-hour window from ttime: 86400 minus
                // the seconds elapsed since then. Example: ttime one hour ago gives 86400 - 3600 =
                // 82800, which counts down from about 23 hours. ttime 25 hours ago gives -3600,
                // shown as 已超期:00天01时00分.
                holder.tvTimeDis.setVisibility(View.VISIBLE);
                //倒计时 （当前时间 -  服务器返回的时间）-> 倒计时时间 -1s
                String replaceTime = "" + (60 * 60 * 24 - (Long.valueOf(System.currentTimeMillis() / 1000) - Long.valueOf(list.getList().get(i).getTtime())));
                setTime(replaceTime, holder.tvTimeDis, "倒计时");
            } else {
                // A closed or otherwise unlisted status keeps the WeChat icon but shows no
                // countdown, and no new timer is started.
                Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
                holder.tvTimeDis.setVisibility(View.GONE);
            }
            //如果是微信，就隐藏第2个标签
            holder.tvFrom1.setVisibility(View.GONE);
        } else if (list.getList().get(i).getFtype().contains("400")) {
            // The 400, 网络 and 政府 branches differ only in icon; each makes tvTimeDis visible first
            // and lets setFrom1 hide it again or fill it.
            Glide.with(context).load(R.drawable.ic_home_400).into(holder.ivFrom);
            holder.tvFrom1.setVisibility(View.GONE);
            //显示已处理中的倒计时
            holder.tvTimeDis.setVisibility(View.VISIBLE);
            setFrom1(holder, i);
        } else if (list.getList().get(i).getFtype().contains("APP")) {
            // APP sources reuse the WeChat icon and never show a countdown.
            Glide.with(context).load(R.drawable.ic_home_wx).into(holder.ivFrom);
            holder.tvFrom1.setVisibility(View.GONE);
            holder.tvTimeDis.setVisibility(View.GONE);
        } else if (list.getList().get(i).getFtype().contains("网络")) {
            Glide.with(context).load(R.drawable.ic_home_web).into(holder.ivFrom);
            holder.tvFrom1.setVisibility(View.GONE);
            //显示已处理中的倒计时
            holder.tvTimeDis.setVisibility(View.VISIBLE);
            setFrom1(holder, i);
        } else if (list.getList().get(i).getFtype().contains("政府")) {
            Glide.with(context).load(R.drawable.ic_homw_zf).into(holder.ivFrom);
            holder.tvFrom1.setVisibility(View.GONE);
            //显示已处理中的倒计时
            holder.tvTimeDis.setVisibility(View.VISIBLE);
            setFrom1(holder, i);
        }
        //设置描述
        holder.tvMsg.setText(list.getList().get(i).getMs());
        //设置标题
        if (list.getList().get(i).getComTitle() != null) {
            if (StringUtils.isEmpty(list.getList().get(i).getComTitle())) {
                holder.tvTitle.setText("");
            } else {
                holder.tvTitle.setText(list.getList().get(i).getComTitle());
            }
        } else {
            holder.tvTitle.setText("");
        }
        //根据投诉次数显示标签
        if (list.getList().get(i).getTscount().equals("") || list.getList().get(i).getTscount().equals("0")) {
            holder.tvFrom2.setVisibility(View.GONE);
        } else if (list.getList().get(i).getTscount().equals("1")) {
            holder.tvFrom2.setVisibility(View.GONE);
        } else if (list.getList().get(i).getTscount().equals("2")) {
            holder.tvFrom2.setVisibility(View.VISIBLE);
            holder.tvFrom2.setText("2次投诉");
            holder.tvFrom2.setTextColor(context.getResources().getColor(R.color.gray));
            holder.tvFrom2.setBackgroundResource(R.drawable.btn_cancel10);
        } else if (list.getList().get(i).getTscount().equals("3") || list.getList().get(i).getTscount().equals("4")) {
            holder.tvFrom2.setVisibility(View.VISIBLE);
            holder.tvFrom2.setText(list.getList().get(i).getTscount() + "次投诉");
            holder.tvFrom2.setTextColor(holder.tvFrom2Colors);
            holder.tvFrom2.setBackgroundResource(R.drawable.btn_cancel8);
        } else {
            // Only values outside the cases above reach this parse. Non-numeric text throws
            // NumberFormatException, and a parsed value below 5 changes nothing.
            if (Integer.parseInt(list.getList().get(i).getTscount()) >= 5) {
                holder.tvFrom2.setVisibility(View.VISIBLE);
                holder.tvFrom2.setText(list.getList().get(i).getTscount() + "次投诉");
                // The "3" branch restores the layout's text colour, so no recycled colour is kept.
                holder.tvFrom2.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvFrom2.setBackgroundResource(R.drawable.btn_cancel9);
            }
        }
        //设置重派次数
        if (list.getList().get(i).getAssigncount() == null || list.getList().get(i).getAssigncount().equals("0")) {
            holder.tvFrom3Resend.setVisibility(View.GONE);
        }else {
            holder.tvFrom3Resend.setVisibility(View.VISIBLE);
            holder.tvFrom3Resend.setText("重派"+list.getList().get(i).getAssigncount()+"次");
        }
        return view;
    }

    /**
     * Decides the 7-day countdown for the non-WeChat sources. OuttimeDays must not be null. Empty,
     * 0 or a WeChat source hides tvTimeDis, and a parsed value below 4 also hides it. At 4 or
     * more, a countdown runs to ttime plus 604800 seconds. Example: ttime two days ago leaves
     * 432000 s, shown as 倒计时:05天00时00分. ttime eight days ago gives -86400, shown as 已超期:01天00时00分.
     */
    private void setFrom1(ViewHolder holder, int i) {
        if (list.getList().get(i).getOuttimeDays().equals("") || (list.getList().get(i).getOuttimeDays().equals("0")) || list.getList().get(i).getFtype().contains("微信")) {
            holder.tvTimeDis.setVisibility(View.GONE);
        } else {
            holder.tvTimeDis.setVisibility(View.VISIBLE);
            //超期天数小于4天时隐藏，否则从服务器时间起算7天倒计时
            if (Integer.parseInt(list.getList().get(i).getOuttimeDays()) < 4) {
                holder.tvTimeDis.setVisibility(View.GONE);
            } else {
                holder.tvTimeDis.setVisibility(View.VISIBLE);
                //倒计时 （当前时间 -  服务器返回的时间）-> 倒计时时间 -1s
                Long nowTime = Long.valueOf(list.getList().get(i).getTtime()) + 60 * 60 * 24 * 7;
                String replaceTime = "" + (nowTime - Long.valueOf(System.currentTimeMillis() / 1000));
                long count = nowTime - Long.valueOf(System.currentTimeMillis() / 1000);
                if (count < 0) {
                    setTimeFor400AndOther(replaceTime, holder.tvTimeDis, "倒计时", list.getList().get(i).getComNo());
                } else {
                    setTimeFor400AndOther(replaceTime, holder.tvTimeDis, "倒计时", list.getList().get(i).getComNo());
                }

            }
        }
    }

    /**
     * 设置微信红字的倒计时
     */
    private void setTime(final String replaceTime, final TextView textView, final String tag) {
        // Timers are keyed by the TextView's hashCode. A recycled row hands in the same TextView,
        // so it finds and cancels its previous item's timer before new text is set.
        CountDownTimer timer = countDownCounters.get(textView.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        long running = Long.parseLong(replaceTime);
        // A positive remainder starts a timer that ticks every second. Zero or below shows a fixed
        // overdue text instead and stores no new timer.
        if (running > 0) {
            //       倒计时
            long totalTime = running * 1000;
            //最后面的那个是每次回调的间隔时间
            timer = new CountDownTimer(totalTime, 1000) {
                //计时过程显示
                @Override
                public void onTick(long millisUntilFinished) {
                    String hours = getHours(millisUntilFinished);
                    // A remainder of 24 hours or more shows 已超期 instead of the countdown; below
                    // that, hours, minutes and seconds are shown, each padded to two digits.
                    if (Integer.parseInt(hours) < 24) {
                        textView.setText(tag + ":" + hours + "时" + getMinutes(millisUntilFinished) + "分" + getSeconds(millisUntilFinished) + "秒");
                    } else {
                        textView.setText("已超期");
                    }

                }

                //计时完毕时触发
                @Override
                public void onFinish() {
                    textView.setText("已超期");
                }
            }.start();
            // Stored under the same key as the lookup above, so the next bind of this view, or
            // cancelAllTimers, can stop it.
            countDownCounters.put(textView.hashCode(), timer);
        } else {
            //     显示已超期
            long totalCount = -running * 1000;
            String days = getDaysFor400AndOther(totalCount);
            String hours = getHoursFor400AndOther(totalCount);
            String minutes = getMinutesFor400AndOther(totalCount);
            getSecondsFor400AndOther(totalCount);
            textView.setText("已超期" + ":" + days + "天" + hours + "时" + minutes + "分");
        }
    }

    /**
     * 设置400的倒计时
     */
    private void setTimeFor400AndOther(final String replaceTime, final TextView textView, final String tag, final String comNo) {
        // The cancel-then-replace rule is the same as in setTime, with the same hashCode key, so
        // the two countdown kinds share one map and replace each other on a reused view.
        CountDownTimer timer = countDownCounters.get(textView.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        long running = Long.parseLong(replaceTime);
        // The flow matches setTime, but ticks show days, hours and minutes with no seconds and no
        // 24-hour cap. comNo is used only in the log lines.
        if (running > 0) {
            //       倒计时
            LogUtil.e("-----------负之前", running + "" + "---------" + comNo);
            long totalTime = running * 1000;
            //最后面的那个是每次回调的间隔时间
            timer = new CountDownTimer(totalTime, 1000) {
                //计时过程显示
                @Override
                public void onTick(long millisUntilFinished) {
                    String days = getDaysFor400AndOther(millisUntilFinished);
                    String hours = getHoursFor400AndOther(millisUntilFinished);
                    String minutes = getMinutesFor400AndOther(millisUntilFinished);
                    getSecondsFor400AndOther(millisUntilFinished);
                    textView.setText(tag + ":" + days + "天" + hours + "时" + minutes + "分");
                }

                //计时完毕时触发
                @Override
                public void onFinish() {
                    // When the timer runs out, the text becomes plain 已超期 without any elapsed
                    // time; it is not updated afterwards.
                    textView.setText("已超期");
                }
            }.start();
            countDownCounters.put(textView.hashCode(), timer);
        } else {
            //     显示已超期
            long running1 = -running;
            LogUtil.e("-----------负之后", running1 + "" + "---------" + comNo);
            long totalCount = running1 * 1000;
            String days = getDaysFor400AndOther(totalCount);
            String hours = getHoursFor400AndOther(totalCount);
            String minutes = getMinutesFor400AndOther(totalCount);
            getSecondsFor400AndOther(totalCount);
            textView.setText("已超期" + ":" + days + "天" + hours + "时" + minutes + "分");
        }
    }

    /**
     * Whole hours in l milliseconds, padded to two digits; 100 or more print in full. Example:
     * 3723000 ms gives 01.
     */
    private String getHours(long l) {
        String hours = "";
        Long hoursLong = l / (1000 * 60 * 60);
        if (hoursLong < 10) {
            hours = "0" + hoursLong;
        } else {
            hours = hoursLong + "";
        }
        return hours;
    }

    /**
     * 获取毫秒的分钟显示
     */
    private String getMinutes(long l) {
        // Minutes left after removing whole hours. Example: 3723000 ms minus 3600000 leaves
        // 123000, giving 02.
        String minutes = "";
        //除以小时后 取余的分钟数
        //先求出小时数
        Long hours = l / (1000 * 60 * 60);
        Long hL = hours * (1000 * 60 * 60);
        Long mL = l - hL;
        Long minutesLong = mL / (1000 * 60);
        if (minutesLong < 10) {
            minutes = "0" + minutesLong;
        } else {
            minutes = minutesLong + "";
        }
        return minutes + "";
    }

    /**
     * 获取毫秒的秒数显示
     */
    private String getSeconds(long l) {
        // Seconds left after removing whole hours and then whole minutes. Example: 3723000 ms
        // leaves 123000, then 3000, giving 03. The local named minutes holds the seconds text.
        String minutes = "";
        //除以小时后 取余的秒数
        //先求出小时数
        Long hours = l / (1000 * 60 * 60);
        Long hL = hours * (1000 * 60 * 60);
        Long mL = l - hL;
        Long minl = mL / (1000 * 60);
        Long ml = (1000 * 60) * minl;
        Long ll = mL - ml;
        Long secondsLong = ll / 1000;
        if (secondsLong < 10) {
            minutes = "0" + secondsLong;
        } else {
            minutes = secondsLong + "";
        }

        return minutes + "";
    }

    /**
     * Whole days in l milliseconds as two-digit text, or more digits from 100 days up. Example:
     * 90061000 ms gives 01. The int product 86400000 fits in int, so the division does not
     * overflow.
     */
    private String getDaysFor400AndOther(long l) {
        String hours = "";
        Long hoursLong = l / (1000 * 60 * 60 * 24);
        if (hoursLong < 10) {
            hours = "0" + hoursLong;
        } else {
            hours = hoursLong + "";
        }
        return hours;
    }

    /**
     * Hours within the last partial day. Example: 90061000 ms minus 86400000 leaves 3661000,
     * giving 01.
     */
    private String getHoursFor400AndOther(long l) {
        String hours = "";
        //先得到天数
        Long dayCount = l / (1000 * 60 * 60 * 24);
        //再得到天数的毫秒
        Long dayMillis = dayCount * (1000 * 60 * 60 * 24);
        //再得到剩下的时间
        Long restMillis = l - dayMillis;
        Long hoursLong = restMillis / (1000 * 60 * 60);
        if (hoursLong < 10) {
            hours = "0" + hoursLong;
        } else {
            hours = hoursLong + "";
        }
        return hours;
    }

    /**
     * Removes whole days and then whole hours before taking minutes. Example: 90061000 ms leaves
     * 61000 ms, giving 01.
     */
    private String getMinutesFor400AndOther(long l) {
        String minutes = "";
        //除以小时后 取余的分钟数
        //得到天
        Long days = l / (1000 * 60 * 60 * 24);
        //得到的天所用的毫秒
        Long daysD = days * (1000 * 60 * 60 * 24);
        //能求出好几天的时间的剩余时间
        Long dl = l - daysD;
        //这个剩余时间的小时
        Long hours = dl / (1000 * 60 * 60);
        //这个差值时间的小时的时间
        Long hl = hours * (1000 * 60 * 60);
        //剩余截取当前时间的减去几天和小时的时间，
        long currentTimeMillis = l - daysD - hl;
        //再得到剩下的分钟数
        Long minutesLong = currentTimeMillis / (1000 * 60);
        if (minutesLong < 10) {
            minutes = "0" + minutesLong;
        } else {
            minutes = minutesLong + "";
        }
        return minutes + "";
    }

    /**
     * Same steps as the minutes helper, then also strips whole minutes. Example: 90061000 ms
     * leaves 1000 ms, giving 01.
     */
    private String getSecondsFor400AndOther(long l) {
        String minutes = "";
        //除以分钟后 取余的秒数
        //得到天
        Long days = l / (1000 * 60 * 60 * 24);
        //得到的天所用的毫秒
        Long daysD = days * (1000 * 60 * 60 * 24);
        //能求出好几天的时间的剩余时间
        Long dl = l - daysD;
        //这个剩余时间的小时
        Long hours = dl / (1000 * 60 * 60);
        //这个差值时间的小时的时间
        Long hl = hours * (1000 * 60 * 60);
        //剩余截取当前时间的减去几天和小时的时间，
        Long currentTimeMillis = l - daysD - hl;
        //再得到剩下的分钟数
        Long ml = currentTimeMillis / (1000 * 60);
        //剩余的分钟的毫秒数
        Long mLong = ml * (1000 * 60);
        long ll = currentTimeMillis - mLong;
        Long secondsLong = ll / 1000;
        if (secondsLong < 10) {
            minutes = "0" + secondsLong;
        } else {
            minutes = secondsLong + "";
        }

        return minutes + "";
    }

    /**
     * Holds the views of one row so that getView can reuse them without looking them up again. The
     * generated binding fills the annotated fields when ButterKnife.bind runs in the constructor.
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
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_from_3_resend)
        TextView tvFrom3Resend;
        ColorStateList tvFrom2Colors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding and before any setTextColor call, so it keeps the colours
            // from the layout; the 3 and 4 complaint branch reapplies them.
            tvFrom2Colors = tvFrom2.getTextColors();
        }
    }

}
