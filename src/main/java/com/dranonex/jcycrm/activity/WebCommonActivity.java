/*
 * Hosts a web page, given by the "sendurl" intent extra, in a WebView and keeps the native title
 * bar in step with it. onCreate shows a loading dialog and builds the title bar; loadweb then
 * configures the WebView and installs the page and chrome clients. After that the page drives the
 * screen. Console messages are read as H5Bean JSON that either close the activity or switch the
 * bar to a titled, back-enabled form. Page titles rebuild the bar, and a finished load of the task
 * home page closes the screen. Whichever callback comes first dismisses the loading dialog.
 */
package com.dranonex.jcycrm.activity;

import android.content.Context;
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

public class WebCommonActivity extends BaseActivity {
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.wb_home)
    WebView wbHome;
    /**
     * Last bean parsed from a console message; overwritten on every non-empty message.
     */
    private H5Bean h5Bean ;
    private String sendUrl;
    /**
     * Set false in onCreate; a console message that is not the home page sets it true, so later
     * titles keep the back-enabled bar.
     */
    private boolean showReturn;
    /**
     * Title taken from the page, either from a console bean or from onReceivedTitle; null until
     * one arrives.
     */
    private String mTitle;
    private boolean jump =false;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_web_common);
        ButterKnife.bind(this);
        sendUrl = getIntent().getStringExtra("sendurl");
        showLoadingDialog(getResources().getString(R.string.loading_data));
        showReturn = false;
        initHead(showReturn,mTitle);
        loadweb();
        // These lines run after initHead and override it. Even for role "1", which initHead gives
        // its own title and a hidden back view, the screen starts with this title and a visible
        // back view.
        tvHeadTitle.setText("新建潜客档案");
        tvHeadCallBack.setVisibility(View.VISIBLE);


    }
    /**
     * Rebuilds the title bar. With showBack false, the title argument is unused. Role "1" gets no
     * back listener, a fixed title and a hidden back view; any other role gets a back listener
     * that finishes and a different fixed title. With showBack true, both roles get a finishing
     * back listener, an empty right-button listener and the given title.
     */
    private void initHead(boolean showBack,String title) {
        if (!showBack){
            // Role is read from preferences on each call; a missing value reads as empty and
            // counts as not "1".
            if (PrefUtil.getString(WebCommonActivity.this, "role", "").equals("1")) {
                InitTitleLayout.getInstance().initByActivity(this,
                        PrefUtil.getString(this, "username", ""),
                        null,
                        0,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                tvHeadTitle.setText("客户");
                tvHeadCallBack.setVisibility(View.GONE);

            }else {
                InitTitleLayout.getInstance().initByActivity(this,
                        PrefUtil.getString(this, "username", ""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        },
                        0,
                        null);
                tvHeadTitle.setText("新建潜客档案");
                tvHeadCallBack.setVisibility(View.VISIBLE);
            }
        }else {
            if (PrefUtil.getString(WebCommonActivity.this, "role", "").equals("1")) {
                InitTitleLayout.getInstance().initByActivity(this,
                        PrefUtil.getString(this, "username", ""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        },
                        0,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }
                        );
                tvHeadTitle.setText(title);
            }else {
                InitTitleLayout.getInstance().initByActivity(this,
                        PrefUtil.getString(this, "username", ""),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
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

        }
    }

    private void loadweb() {
        // Only above API 21, this makes the WebView draw the whole document rather than only its
        // visible part.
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
        // Returning false consumes no key event here, which leaves each one to the WebView's own
        // handling.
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
                // Reaching the task home page ends the screen. For example, with stored uid "42",
                // a URL ending "taskhome.html?uid=42#/" finishes the activity. Any other finished
                // page just drops the loading dialog.
                if (url.endsWith("taskhome.html?uid="+ PrefUtil.getString(WebCommonActivity.this, "uid", "")+"#/")){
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
                    // Every non-empty console message is treated as H5Bean JSON, so the page's
                    // console output is its channel to the app.
                    h5Bean = GsonUtil.parseJson(consoleMessage.message().toString(), H5Bean.class);
                    if (h5Bean != null){
                        if (h5Bean.getTitle() != null){
                            LogUtil.e("---Hit Home-Title", h5Bean.getTitle() + "<-");
                            mTitle = h5Bean.getTitle();
                        }
                        if (h5Bean != null){
                            // isHome true closes the activity. Otherwise the bar switches to its
                            // back-enabled form with the latest known title, which is still null
                            // if no title has arrived yet.
                            if (h5Bean.isIsHome()){
                                finish();
                            }else {
                                showReturn = true;
                                initHead(showReturn,mTitle);
                            }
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
                    // For a URL containing "addClient", the fixed title replaces the page's own
                    // title.
                    if (sendUrl.contains("addClient")){
                        mTitle="新建潜客档案";
                    }else {
                        mTitle=title;
                    }
                    // Until a console message has set showReturn, this rebuilds the no-back bar,
                    // whose fixed title is shown instead of mTitle.
                    initHead(showReturn,mTitle);
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //在进度100时进行处理
                super.onProgressChanged(view, newProgress);
                // Full progress is one of the places the loading dialog is closed; the finish and
                // console callbacks are the others.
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
        // On press-down, back closes the activity directly rather than stepping back in the page's
        // history.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//表示按返回键 时的操作
            LogUtil.e("-KeyDownBack-", "返回");
            finish();
            return true;   //已处理
        }

        // Every other key, and the back key's release, goes to the default activity handling.
        return super.onKeyDown(keyCode, event);
    }

    public static boolean isWeixinAvilible(Context context) {
        return false;
    }
}
