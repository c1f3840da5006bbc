package com.dranonex.jcycrm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.Map;

/**
 * The verify-code button. A click first runs the screen's own listener, which says through
 * setFlag whether a code goes out; only then does the button disable itself and count down
 * ("N秒后重新获取") until it shows "获取验证码" again. A screen that closes while counting puts the
 * rest of the countdown in the map it gave (onDestroy); the next screen with that map resumes it
 * (onCreate).
 */
public class TimeButton extends Button implements View.OnClickListener {

    private static final String TIME = "time";
    private static final String CTIME = "ctime";

    private long lenght = 60 * 1000;
    private String textafter = "秒后重新获取";
    private String textbefore = "获取验证码";
    private boolean flag = false;
    private Map<String, Long> map;
    private OnClickListener mOnclickListener;
    private long time;
    private long step;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time -= step;
            if (time <= 0) {
                clearTimer();
            } else {
                showTime();
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mOnclickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        if (flag && time <= 0) {
            start(lenght);
        }
    }

    private void start(long millis) {
        time = millis;
        setEnabled(false);
        handler.removeCallbacks(tick);
        showTime();
    }

    /** Shows the whole seconds left and ticks again when the next one is used up. */
    private void showTime() {
        setText((time + 999) / 1000 + textafter);
        step = time % 1000 == 0 ? 1000 : time % 1000;
        handler.postDelayed(tick, step);
    }

    /** Resumes a countdown left in the map by a closed screen, less the time since. */
    public void onCreate() {
        if (map == null || !map.containsKey(TIME) || !map.containsKey(CTIME)) {
            return;
        }
        long rest = map.get(TIME) - (SystemClock.elapsedRealtime() - map.get(CTIME));
        map.clear();
        if (rest > 0) {
            start(rest);
        }
    }

    /** Keeps a running countdown in the map for the next screen. */
    public void onDestroy() {
        if (map == null) {
            handler.removeCallbacks(tick);
            return;
        }
        if (time > 0) {
            map.put(TIME, time);
            map.put(CTIME, SystemClock.elapsedRealtime());
        }
        handler.removeCallbacks(tick);
    }

    /** Stops the countdown and makes the button usable again. */
    public void clearTimer() {
        handler.removeCallbacks(tick);
        time = 0;
        setEnabled(true);
        setText(textbefore);
    }

    public void setMap(Map<String, Long> map) {
        this.map = map;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public TimeButton setTextAfter(String textafter) {
        this.textafter = textafter;
        return this;
    }

    public TimeButton setTextBefore(String textbefore) {
        this.textbefore = textbefore;
        return this;
    }

    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }
}
