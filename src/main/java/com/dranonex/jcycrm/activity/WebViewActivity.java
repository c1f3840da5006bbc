/*
 * Opens a URL from the intent in a WebView, appends the stored username and service number as
 * query parameters, and shows the intent's title in its own header. Back navigation, by the header
 * icon or a key, walks the WebView history first and finishes when there is none. WvViewWebClient
 * watches navigated URLs for marker strings: on a match it posts "refresh" and/or "refresh_list"
 * on the default EventBus, may set result code 2 with the updated bean, and finishes. The activity
 * forwards pause, resume and destroy to the WebView.
 */
package com.dranonex.jcycrm.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.common.GlobalContant;
import com.dranonex.jcycrm.model.ServiceBean;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends Activity {

    private WebView WvViewWeb;
    private TextView tvTitleWeb;
    private ImageView ivBackWeb;
    private String url;
    private String title;
    private Intent intent;
    /**
     * Optional Serializable extra "bean"; when the caller sends none it stays null, and the return
     * marker then sets result code 2 without data.
     */
    private ServiceBean.ListBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    private void initView() {
        bean = (ServiceBean.ListBean) getIntent().getSerializableExtra("bean");
        url = getIntent().getStringExtra("url");
        // Example: "x?a=1" becomes "x?a=1&username=u&toid=s", while "x" becomes
        // "x?username=u&toid=s". A missing "url" extra leaves url null and this line throws.
        if(url.contains("?")){
            url += "&username=" + PrefUtil.getString(this, GlobalContant.USERNAME, "") + "&toid=" + PrefUtil.getString(this, GlobalContant.SERVICENUM, "");
        }else{
            url += "?username=" + PrefUtil.getString(this, GlobalContant.USERNAME, "") + "&toid=" + PrefUtil.getString(this, GlobalContant.SERVICENUM, "");
        }
        title = getIntent().getStringExtra("title");
        intent = new Intent();
        ivBackWeb = (ImageView) findViewById(R.id.iv_back);
        WvViewWeb = (WebView) findViewById(R.id.wv_view);
        tvTitleWeb = (TextView) findViewById(R.id.tv_title);
        tvTitleWeb.setText(title);
    }

    private void initData() {
        WvViewWeb.setWebViewClient(new WvViewWebClient());
        WvViewWeb.setWebChromeClient(new WebChromeClient());

        //支持javascript
        WvViewWeb.getSettings().setJavaScriptEnabled(true);
        WvViewWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持DOM storage API
        WvViewWeb.getSettings().setDomStorageEnabled(true);

        //自适应屏幕
        WvViewWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WvViewWeb.getSettings().setUseWideViewPort(true);
        WvViewWeb.getSettings().setLoadWithOverviewMode(true);

        //加载网页
        WvViewWeb.loadUrl(url);

        ivBackWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canBack();
            }
        });
    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        return canBack(keyCode);

    }
    /**
     * Back with page history goes back one page. In every other case the activity finishes, and
     * true is always returned.
     */
    private boolean canBack(int keyCode){
        if (keyCode == KeyEvent.KEYCODE_BACK && WvViewWeb.canGoBack()) { //表示按返回键 时的操作
            WvViewWeb.goBack(); //后退
            return true; //已处理
        } else{
            finish();
            return true;
        }
    }
    /**
     * Variant for the header icon: the same history check, with no key code.
     */
    private void canBack(){

        if (WvViewWeb.canGoBack()) { //网页可后退时后退
            WvViewWeb.goBack(); //后退
        } else{

            finish();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JS timers for every WebView in the process, so onResume must call
        // resumeTimers again.
        WvViewWeb.onPause();
        WvViewWeb.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        WvViewWeb.resumeTimers();
        WvViewWeb.onResume();
    }

    @Override
    protected void onDestroy() {
        // destroy has to run before the field is nulled and before super.onDestroy. After it, no
        // WebView method may be called.
        WvViewWeb.destroy();
        WvViewWeb = null;
        super.onDestroy();
    }

    private class WvViewWebClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);


        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 默认实现会取消加载
            super.onReceivedSslError(view, handler, error);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("url","=" + url);

        }


        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Marks the passed item handled: its status becomes "已处理" and it is sent back with
            // result code 2.
            if (url.contains("workapp://return")) {
                if (bean != null) {
                    bean.setStatus("已处理");
                    intent.putExtra("bean", bean);
                    setResult(2, intent);
                }else{
                    setResult(2);
                }
                EventBus.getDefault().post("refresh");
                finish();
            } else if (url.contains("back;")) {
                EventBus.getDefault().post("refresh");
                finish();
            } else if (url.contains("popVC")) {
                EventBus.getDefault().post("refresh");
                EventBus.getDefault().post("refresh_list");
                finish();
            } else if (url.contains("bxsendsuccess") || url.contains("ybsendsuccess")) {
                EventBus.getDefault().post("refresh_list");
                finish();
            } else {
                return false;
            }
            return true;
        }

        /**
         * Variant taking a WebResourceRequest that checks the same markers on its URL.
         */
        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("workapp://return")) {
                if (bean != null) {
                    bean.setStatus("已处理");
                    intent.putExtra("bean", bean);
                    setResult(2, intent);
                }else{
                    setResult(2);
                }
                EventBus.getDefault().post("refresh");
                finish();
            } else if (request.getUrl().toString().contains("back;")) {
                EventBus.getDefault().post("refresh");
                finish();
            } else if (request.getUrl().toString().contains("popVC")) {
                EventBus.getDefault().post("refresh");
                EventBus.getDefault().post("refresh_list");
                finish();
            } else if (request.getUrl().toString().contains("bxsendsuccess") || request.getUrl().toString().contains("ybsendsuccess")) {
                EventBus.getDefault().post("refresh_list");
                finish();
            } else {
                return false;
            }
            return true;
        }
    }
}
