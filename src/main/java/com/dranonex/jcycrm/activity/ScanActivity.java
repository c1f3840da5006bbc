/*
 * Runs a camera barcode scan with an animated scan line and returns the first decoded text to the
 * caller. onCreate wires the views, the back button and the animation, then starts the preview.
 * onScanResult sets RESULT_OK with the text under "result" and closes the screen, and onPause
 * stops the camera.
 */
package com.dranonex.jcycrm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.LogUtil;
import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

/*
* 扫描界面*/
public class ScanActivity extends Activity {
    private CameraPreview mPreview;
    private ImageView scanLine;
    private LinearLayout ivBackWeb;
    private boolean mScanStopped;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initView();
        initListener();
        initData();
        startScan();
    }
    private void initView() {
        // 返回按钮
        ivBackWeb = (LinearLayout) findViewById(R.id.common_left_ll);
        // 标题
        TextView tvTitle = (TextView) findViewById(R.id.common_title_tv);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("卡券核销");
        mPreview= (CameraPreview) findViewById(R.id.capture_preview);
        scanLine= (ImageView)findViewById(R.id.capture_scan_line);
        // callback is a field initialised when the instance is built, so it is already non-null
        // here during onCreate.
        mPreview.setScanCallback(callback);
    }

    private void initData() {
        //扫描线移动画面
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(4500);
        // -1 repeats forever, and RESTART jumps back to the top each 4500 ms cycle rather than
        // reversing.
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(mAnimation);
    }

    private void initListener() {
        ivBackWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startScan() {
        mPreview.start();
    }

    private void stopScan() {
        mPreview.stop();
    }

    @Override
    protected void onPause() {
        // The preview is stopped before the superclass pause runs.
        stopScan();
        mScanStopped = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScanStopped) {
            mScanStopped = false;
            startScan();
        }
    }
    private ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            LogUtil.e("监听结果",result);
            // The scanned text is handed back to the caller under the key "result", and the screen
            // then closes.
            setResult(RESULT_OK, new Intent().putExtra("result", result));
            finish();
        }
    };

}
