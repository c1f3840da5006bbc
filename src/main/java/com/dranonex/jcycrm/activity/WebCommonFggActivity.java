/*
 * Shows the page given by the "sendurl" extra in a WebView. Both the title bar's back action and
 * the hardware back key first step back through the page's history, and only close the activity
 * when no history is left. onCreate shows a loading dialog, builds the bar with a fixed title, and
 * then loadweb sets up the WebView and its clients. Console messages that parse to an H5Bean with
 * a title rebuild the bar with that title; page titles are only stored in mTitle. The finish,
 * console or full-progress callback closes the loading dialog.
 */
package com.dranonex.jcycrm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.model.H5Bean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;

public class WebCommonFggActivity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.wb_home)
    WebView wbHome;
    /**
     * Last parsed console bean; replaced on each non-empty message.
     */
    private H5Bean h5Bean ;
    private String sendUrl;
    private boolean showReturn;
    /**
     * Title stored from page callbacks; null until the first arrives. onReceivedTitle updates it
     * without redrawing the bar.
     */
    private String mTitle;
    private boolean jump =false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_web_common);
        ButterKnife.bind(this);
        sendUrl = getIntent().getStringExtra("sendurl");
        showLoadingDialog(getResources().getString(R.string.loading_data));
        initHead("已发通知");
        loadweb();
        tvHeadCallBack.setVisibility(View.VISIBLE);
    }


    /**
     * Each call installs fresh listeners on the bar. The back listener reads wbHome only when
     * clicked, so it acts on the history as it stands at that moment.
     */
    private void initHead(String title) {
            InitTitleLayout.getInstance().initByActivity(this,
                    PrefUtil.getString(this, "username", ""),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For example, after pages A then B, one press returns to A. A second
                            // press, with no history left, finishes the activity.
                            if (wbHome.canGoBack()) {
                                wbHome.goBack();
                            }else {
                                finish();
                            }
                        }
                    },
                    0,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        tvHeadTitle.setText(title);

    }

    private void loadweb() {
        if (Build.VERSION.SDK_INT > 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        wbHome.getSettings().setJavaScriptEnabled(true);// 设置是否支持JS脚本
        wbHome.getSettings().setSupportZoom(false);
        wbHome.getSettings().setUseWideViewPort(true);
        wbHome.getSettings().setDisplayZoomControls(true);
        wbHome.getSettings().setDomStorageEnabled(true);
        wbHome.getSettings().setAppCacheEnabled(true);
        wbHome.setDrawingCacheEnabled(true);
        wbHome.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        wbHome.loadUrl(sendUrl);
        LogUtil.e("------comm--||",sendUrl+"||");
        wbHome.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Landing on the task home page for the stored uid ends the screen; other pages
                // just dismiss the loading dialog.
                if (url.endsWith("taskhome.html?uid="+ PrefUtil.getString(WebCommonFggActivity.this, "uid", "")+"#/")){
                    finish();
                }else {
                    dismissLoadingDialog();
                }

                super.onPageFinished(view, url);
            }
        });

        wbHome.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.e("---H5 Comm Click-", consoleMessage.message());
                if(!StringUtils.isEmpty(consoleMessage.message())){
                    // Any non-empty console line is parsed as H5Bean JSON. Only the title is used
                    // here; isHome is not checked.
                    h5Bean = GsonUtil.parseJson(consoleMessage.message().toString(), H5Bean.class);
                    if (h5Bean != null){
                        if (h5Bean.getTitle() != null){
                            LogUtil.e("---Hit Home-Title", h5Bean.getTitle() + "<-");
                            mTitle = h5Bean.getTitle();
                            initHead(mTitle);
                        }
                    }
                    dismissLoadingDialog();
                }else {
                    dismissLoadingDialog();
                    LogUtil.e("---点击输出--", consoleMessage.message());
                }

                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null){
                    mTitle=title;
                    // A URL containing "addClient" gets a fixed title in place of the page's own.
                    // The value is kept but not shown until initHead runs again.
                    if (sendUrl.contains("addClient")){
                        mTitle="新建潜客档案";
                    }else {
                        mTitle=title;
                    }
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //在进度100时进行处理
                super.onProgressChanged(view, newProgress);
                // Dismissal at 100% is one of three places where the loading dialog can close.
                if (newProgress == 100) {
                    //网页加载完毕，关闭加载对话框
                    dismissLoadingDialog();
                    LogUtil.e("--Common-show", "真正加载完  ");
                } else {
                    LogUtil.e("--Common-show", "正在加载呢  ");
                }

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//表示按返回键 时的操作
            LogUtil.e("-KeyDownBack-", "返回");
            // Same history-first rule as the title-bar back button.
            if (wbHome.canGoBack()) {
                wbHome.goBack();
            }else {
                finish();
            }
            return true;   //已处理
        }

        // All other keys get the default activity handling.
        return super.onKeyDown(keyCode, event);
    }

}
