/*
 * Shows a page whose url, title and tid come from the launching intent's extras, in a WebView
 * under a shared header, with a progress bar. Leaving the page never just closes it: onClose
 * either sends the user to LoginActivity with type "2", or, when the stored is_auto_login flag is
 * set, posts the saved credentials to the login endpoint. login's callback stores the returned
 * profile in preferences and opens LoginActivity (type "0") or OtherMainActivity, finishing this
 * activity on every path. The Chrome client shows JS alert and confirm as CustomDialog2 dialogs
 * and drives the progress bar.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.common.GlobalContant;
import com.dranonex.jcycrm.model.BaseBean;
import com.dranonex.jcycrm.model.LoginCrmBean;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class WebUrlSpActivity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * Not bound by ButterKnife; onCreate looks it up by id, so it is null before onCreate runs.
     */
    WebView webView;
    private String title = "";
    private String trueUrl = "";
    private String tid = "";
    /**
     * Never assigned in the code here, so the uid log in onCreate always prints it empty.
     */
    private String uid = "";


    /**
     * Puts the intent's title in the shared header. Its back click goes through onClose, the same
     * path as the back key, so it must run after title has been read from the extras.
     */
    private void initHead() {
        InitTitleLayout2.getInstance().initByActivity(this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        }, "", null);
    }



    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back ACTION_DOWN calls onClose, so back never walks the WebView history. Other
        // key events go to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) { //表示按返回键
            onClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An is_auto_login of "0", or "" when the key was never written, means there is no session to
     * restore, so the user goes to the login screen with type "2". Any other value, such as the
     * "1" that login writes on success, shows the loading dialog and logs in again in the
     * background.
     */
    private void onClose() {
        if (PrefUtil.getString(WebUrlSpActivity.this, "is_auto_login", "").equals("0") || PrefUtil.getString(WebUrlSpActivity.this, "is_auto_login", "").equals("")) {
            Intent it = new Intent();
            it.setClass(WebUrlSpActivity.this, LoginActivity.class);
            it.putExtra("type", "2");
            startActivity(it);
            finish();
        } else {
            // Every login callback branch dismisses this dialog before it navigates away.
            showLoadingDialog(getResources().getString(R.string.loading_data));
            login();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_weburl3);
        // Binding after setContentView lets ButterKnife find the header views and the progress bar
        // in activity_weburl3.
        ButterKnife.bind(this);

        // getExtras returns null when the intent carries no extras, which would throw on the next
        // line, so callers must pass url, title and tid.
        Bundle bundle = getIntent().getExtras();
        trueUrl = bundle.getString("url");
        title = bundle.getString("title");
        tid = bundle.getString("tid");


        LogUtil.e("--title-", "-" + title + "-");
        LogUtil.e("--uid-", "-" + uid + "-");
        LogUtil.e("--tid-", "-" + tid + "-");

        initHead();
        LogUtil.e("-------------Url=", "" + trueUrl);


        // The same id as the bound myProgressBar field, held in a final local so the anonymous
        // Chrome client below can use it.
        final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
        webView = (WebView) findViewById(R.id.wb_wb);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(true); //设置可以访问文件
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);     //不显示缩放按钮
        mWebSettings.setSupportZoom(false);             //不支持缩放
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);

        webView.loadUrl(trueUrl);

        //按屏幕密度设置默认缩放
        WebSettings.ZoomDensity mDensity = WebSettings.ZoomDensity.MEDIUM;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensityDpi = metrics.densityDpi;
        // Example: a 240 dpi screen gets FAR, 120 dpi gets CLOSE, and any other density such as
        // 320 or 480 falls to default and keeps MEDIUM.
        switch (mDensityDpi) {
            case 120:
                mDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                mDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:
                mDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                break;
        }
        mWebSettings.setDefaultZoom(mDensity);

        WebChromeClient webChromeClient = new WebChromeClient() {

            // 对应Js 的alert函数
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // Returning true tells the WebView the app shows the alert itself. The page's
                // alert call stays blocked until result.confirm() runs from the positive button.
                new CustomDialog2.Builder(WebUrlSpActivity.this).setTitle(R.string.title_ts).setMessage(message)
                        .setPositiveButton(R.string.confirm,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        result.confirm();
                                    }
                                }).create().show();
                return true;
            }

            // 对应js 的confirm函数
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                // The positive button answers the page's confirm() through result.confirm(), the
                // negative button through result.cancel().
                new CustomDialog2.Builder(WebUrlSpActivity.this).setTitle(R.string.title_ts)
                        .setMessage(message)
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        result.cancel();
                                    }
                                })
                        .setPositiveButton(R.string.confirm,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        result.confirm();
                                    }
                                }).create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 35 sets the bar to 35 and shows it if it was INVISIBLE, while
                // 100 removes it from the layout with GONE.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };



        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
            }

            // Always returns true, so the WebView never follows a link on its own. URLs containing
            // "openfile" only show the loading dialog, which stays until an onPageFinished
            // dismisses it. "clickzan" URLs are only logged. Every other URL is loaded again into
            // the same view with loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("----------url-",url);
                // Lower-casing makes both markers match case-insensitively, so "OpenFile" in a URL
                // takes this branch too.
                if (url.toLowerCase().contains("openfile"))
                {
                    LogUtil.e("----------------","openfile-");
                    showLoadingDialog(getResources().getString(R.string.loading_data));
                }else if (url.toLowerCase().contains("clickzan"))
                {
                    LogUtil.e("----------------","clickzan-");

                }else{
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, closing any loading dialog that an openfile link
                // left open.
                dismissLoadingDialog();
                super.onPageFinished(view,url);
            }
        });



    }

    /**
     * Reads the saved username, agencyid and pwd preferences and posts them to GlobalContant.URL +
     * LOGIN_URL. The result decides where the user lands, and this activity is finished whatever
     * the outcome.
     */
    private void login() {
        String loginname = PrefUtil.getString(WebUrlSpActivity.this, "username", "");
        String toId = PrefUtil.getString(WebUrlSpActivity.this, "agencyid", "");
        String pwd = PrefUtil.getString(WebUrlSpActivity.this, "pwd", "");
        // Built by string concatenation. Example: username "a", agencyid "7" and pwd "p" give
        // {"username":"a","toid":"7","password":"p"}.
        String json = "{\"username\":\"" + loginname + "\",\"toid\":\"" + toId + "\",\"password\":\"" + pwd + "\"}";

        OkHttpUtils
                .postString()
                .url(GlobalContant.URL + GlobalContant.LOGIN_URL)
                .content(json)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body string returned here is what onResponse receives as its
                        // Object argument.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure ends on the login screen with type "2", the same
                        // place onClose sends users when auto-login is off.
                        dismissLoadingDialog();

                        Intent it = new Intent();
                        it.setClass(WebUrlSpActivity.this, LoginActivity.class);
                        it.putExtra("type", "2");
                        startActivity(it);
                        finish();

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        dismissLoadingDialog();
                        LogUtil.e("----------login--", response.toString() + "");
                        // Success is errcode "0". Any other code reparses the same body as
                        // BaseBean to toast its errmsg, then opens the login screen.
                        final LoginCrmBean bean = GsonUtil.parseJson(response.toString(), LoginCrmBean.class);

                        if (bean.getErrcode().equals("0")) {
                            // Setting is_auto_login to "1" makes the next onClose log in silently.
                            // The agencyid and pwd keys are written back with the values they
                            // already hold, and toid copies agencyid.
                            PrefUtil.putString(WebUrlSpActivity.this, "is_auto_login", "1");
                            PrefUtil.putString(WebUrlSpActivity.this, "agencyid", PrefUtil.getString(WebUrlSpActivity.this, "agencyid", ""));
                            // loginname must copy the stored username before the username key is
                            // overwritten below with the server's value.
                            PrefUtil.putString(WebUrlSpActivity.this, "loginname", PrefUtil.getString(WebUrlSpActivity.this, "username", ""));
                            PrefUtil.putString(WebUrlSpActivity.this, "pwd", PrefUtil.getString(WebUrlSpActivity.this, "pwd", ""));
                            PrefUtil.putString(WebUrlSpActivity.this, "act", bean.getAct());
                            PrefUtil.putString(WebUrlSpActivity.this, "username", bean.getUsername());
                            PrefUtil.putString(WebUrlSpActivity.this, "headimg", bean.getHeadimg());
                            PrefUtil.putString(WebUrlSpActivity.this, "phone", bean.getTel());
                            PrefUtil.putString(WebUrlSpActivity.this, "toid", PrefUtil.getString(WebUrlSpActivity.this, "agencyid", ""));
                            PrefUtil.putString(WebUrlSpActivity.this, "tel", bean.getTel());
                            PrefUtil.putString(WebUrlSpActivity.this, "web", "");
                            PrefUtil.putString(WebUrlSpActivity.this, "hsmb", "");
                            PrefUtil.putString(WebUrlSpActivity.this, "userqc", bean.getMenu());
                            PrefUtil.putString(WebUrlSpActivity.this, "Workbench", bean.getWorkbench());
                            PrefUtil.putString(WebUrlSpActivity.this, "user_id", bean.getUser_id());

                            // A verifyCode of "0" opens LoginActivity with type "0"; null or any
                            // other value opens OtherMainActivity.
                            if (bean.getVerifyCode() != null && bean.getVerifyCode().equals("0")) {
                                Intent it = new Intent();
                                it.setClass(WebUrlSpActivity.this, LoginActivity.class);
                                it.putExtra("type", "0");
                                startActivity(it);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(WebUrlSpActivity.this, OtherMainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            BaseBean baseBean = GsonUtil.parseJson(response.toString(), BaseBean.class);

                            ToastUtil.show(baseBean.getErrmsg());
                            Intent it = new Intent();
                            it.setClass(WebUrlSpActivity.this, LoginActivity.class);
                            it.putExtra("type", "2");
                            startActivity(it);
                            finish();

                        }

                    }
                });


    }

}
