/*
 * Shows a splash image, then opens SpActivity about one second after onCreate and finishes. A
 * Timer runs task every second, starting after one second. task hops to the UI thread, decrements
 * recLen, and once it falls below zero cancels the timer and switches screens. When the activity
 * was only brought to front, it finishes at once without starting the timer; a screen destroyed
 * earlier (back) cancels it.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.LoginBean;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Starting at 0, the first tick makes it -1, so the switch happens on that first tick, about
     * 1000 ms in.
     */
    private int recLen = 0;
    Timer timer = new Timer();
    private LoginBean loginBean;
    private int screenWidth;
    private int screenHeight;
    TimerTask task = new TimerTask() {

        @Override
        public void run() {

            runOnUiThread(new Runnable() { // UI thread

                @Override
                public void run() {

                    recLen--;
                    if (recLen < 0) {
                        timer.cancel();
                        Intent intent = new Intent();
                        intent.setClass(WelcomeActivity.this,
                                SpActivity.class);
                        WelcomeActivity.this.startActivity(intent);
                        WelcomeActivity.this.finish();
                    }
                }
            });

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 应用已在运行、只是被带到前台时，直接结束，避免重复显示欢迎页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }




        setContentView(R.layout.activity_wel);
        ButterKnife.bind(this);
        // Delay 1000 ms and period 1000 ms. The early return above means the timer is never
        // scheduled on the brought-to-front path.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the first tick (back) must not open the next screen later.
        timer.cancel();
    }
}
