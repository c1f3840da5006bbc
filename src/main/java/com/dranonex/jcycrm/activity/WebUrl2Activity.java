/*
 * Shows a period report in a WebView. onCreate reads the base address and title from the launching
 * intent, opens the current month's page and shows a month label in the summary text. The header's
 * right button opens a period dialog. On confirm, the chosen period is read back from the "web"
 * preference, turned into a label, and appended to the base address to reload the page. loadWeb
 * configures the WebView, ties page progress to a progress bar and keeps every navigation inside
 * the view.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.CustomDialogWeb3;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;

public class WebUrl2Activity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;

    private boolean isFirst = true;
    WebView webView;

    private String title = "";
    /**
     * trueUrl is the base plus the default month suffix and is loaded once; trueUrl2 stays the
     * bare base that each dialog choice is appended to.
     */
    private String trueUrl = "";
    private String trueUrl2 = "";

    /**
     * Must run after title is read from the intent, because the title string is handed to the
     * header at this call. Back finishes the activity, and the icon button builds a fresh dialog
     * on every tap.
     */
    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(this, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.drawable.icon_rili, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialogWeb3.Builder(WebUrl2Activity.this)
                        .setTitle(R.string.title_web)
                        .setMessage("")
                        .setCancelButtonImg(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LogUtil.e("---web-date--", PrefUtil.getString(WebUrl2Activity.this, "web", "") + "");
                                        // The "web" preference is read as a period string: its
                                        // second char picks month ("0"), quarter ("1"), range ("4") or year,
                                        // and the part after '-' or from index 3 gives the label.
                                        // An empty or short value makes substring throw, so the
                                        // dialog must store a value before confirm.
                                        if (PrefUtil.getString(WebUrl2Activity.this, "web", "").substring(1, 2).equals("0")) {                            //月
                                            // Example: a stored value whose second char is "0" and
                                            // whose text between the first and second '-' is "3"
                                            // gives the label "3月".
                                            tvSummar.setText(PrefUtil.getString(WebUrl2Activity.this, "web", "").split("-")[1] + "月");
                                        } else if (PrefUtil.getString(WebUrl2Activity.this, "web", "").substring(1, 2).equals("1")) {                     //季
                                            tvSummar.setText(PrefUtil.getString(WebUrl2Activity.this, "web", "").split("-")[1] + "季度");
                                        } else if (PrefUtil.getString(WebUrl2Activity.this, "web", "").substring(1, 2).equals("4")) {
                                            // For a range, the comma between the two dates after
                                            // index 3 becomes "至", so the label reads start 至 end.
                                            tvSummar.setText(PrefUtil.getString(WebUrl2Activity.this, "web", "").substring(3).replace(",", "至"));
                                        } else {                                                 //年
                                            // For a year, everything from index 3 on plus "年"
                                            // forms the label; a value of length 7 yields its last
                                            // four characters followed by 年.
                                            tvSummar.setText(PrefUtil.getString(WebUrl2Activity.this, "web", "").substring(3, PrefUtil.getString(WebUrl2Activity.this, "web", "").length()) + "年");
                                        }
                                        isFirst = false;

                                        LogUtil.e("---", trueUrl2 + PrefUtil.getString(WebUrl2Activity.this, "web", ""));
                                        // The page is rebuilt from the unchanged base trueUrl2, so
                                        // successive choices do not pile up on the address; the
                                        // stored value is appended as is, with no separator added
                                        // here.
                                        webView.loadUrl(trueUrl2 + PrefUtil.getString(WebUrl2Activity.this, "web", ""));
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weburl2);
        ButterKnife.bind(this);
        // The launching intent must carry extras with "url" and "title"; getExtras gives null
        // otherwise, and the next line would throw.
        Bundle bundle = getIntent().getExtras();
        trueUrl = bundle.getString("url");
        // Both fields start from the same address; only trueUrl is extended below.
        trueUrl2 = bundle.getString("url");
        title = bundle.getString("title");
        LogUtil.e("--title-","-"+title+"-");
        initHead();
        // Clearing the preference drops any period left from an earlier visit, so the confirm
        // handler reads only what is written after this point.
        PrefUtil.putString(this, "web", "");
        LogUtil.e("-Url=", trueUrl + "");
        // The default page appends "/0/" and the date StringUtils gives as the first day of the
        // month, e.g. base + "/0/" + that date.
        trueUrl = trueUrl +"/"+"0"+"/"+StringUtils.getFirstDayInMonth();
        LogUtil.e("-Url=", trueUrl + "");
        // The label takes the second '-'-separated part of that date, so a date whose middle part
        // is "07" shows "07月".
        tvSummar.setText(StringUtils.getFirstDayInMonth().split("-")[1]+"月");
        loadWeb();
    }

    /**
     * Called from onCreate after setContentView, because it looks up the progress bar and WebView
     * in the inflated layout rather than through the bindings.
     */
    private void loadWeb() {
        final ProgressBar bar = (ProgressBar) findViewById(R.id.myProgressBar);
        webView = (WebView) findViewById(R.id.wb_wb);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        // JavaScript, DOM storage and automatic window opening are enabled so page scripts can
        // run, use local storage and open windows.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // The first load starts here, before the progress and navigation clients below are
        // attached.
        webView.loadUrl(trueUrl);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int mDensity = metrics.densityDpi;
        // MEDIUM is the fallback: 120 dpi maps to CLOSE, 160 to MEDIUM and 240 to FAR, while any
        // other density, such as 320 or 480, keeps MEDIUM.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (mDensity) {
            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        settings.setDefaultZoom(zoomDensity);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: updates of 10, 60 and 100 show the bar at 10, advance it at 60 and hide
                // it at 100.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    // The bar is shown again whenever it is not visible, including after a full
                    // load hid it.
                    if (View.VISIBLE != bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    bar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the activity instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished page, including dialog reloads, and calls the
                // base activity's dismissLoadingDialog each time.
                dismissLoadingDialog();
                super.onPageFinished(view, url);
            }
        });
    }
}
