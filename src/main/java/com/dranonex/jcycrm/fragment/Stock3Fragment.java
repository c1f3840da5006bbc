/*
 * Shows an H5 performance chart page in one WebView and keeps the native header, bottom navigation
 * bars and floating button in step with whatever page the WebView is on. The page talks to native
 * code through console messages: onConsoleMessage parses each one as H5Bean JSON, stores the title
 * and route in mTitle and mUrl, and calls initHead to rebuild the header. Because of that, the
 * back-arrow branch of initHead and the calendar header in initHead() depend on h5Bean already
 * being set. Values read through PrefUtil (uid, act, role, username and several one-shot flags)
 * drive the URLs, header variants and reloads. A background SOAP helper posts its results to
 * main-thread Handlers. Back presses first walk the WebView history, then need a second press
 * within two seconds to end the process.
 */
package com.dranonex.jcycrm.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.AXBBindingBean;
import com.dranonex.jcycrm.model.AXBErrorBean;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetNoticeRemind;
import com.dranonex.jcycrm.model.H5Bean;
import com.dranonex.jcycrm.utils.ADTool;
import com.dranonex.jcycrm.utils.BroadCastManager;
import com.dranonex.jcycrm.utils.CustomDialogWeb;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * isNetworkConnected, dismissLoadingDialog and the overridden onBackPressed come from the
 * BaseFragment hierarchy.
 */
public class Stock3Fragment extends BaseFragment {
    @BindView(R.id.view_stub)
    RelativeLayout viewStub;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after that the bound
     * views below must not be touched.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.wb_home)
    WebView wbHome;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;
    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    /**
     * Last page title the page reported in a console message; it is only replaced when a message
     * carries a non-null title.
     */
    private String mTitle;
    /**
     * Last route the page reported; the date dialog splits it on "/" to choose how to call the
     * page's DateChange function.
     */
    private String mUrl;
    /**
     * Fixed header title used on the home page for roles other than "0" and "3"; it is assigned in
     * onCreateView before the first initHead call.
     */
    private String mTitle2;
    /**
     * False while the page reports it is home, true otherwise; it selects the back-arrow header.
     * It starts false, so the first initHead call in onCreateView builds the home header.
     */
    private boolean showReturn;
    private View mView;
    /**
     * Most recent parsed console message. initHead with showReturn true and initHead() both
     * dereference it, so they run only after a console message has set it.
     */
    private H5Bean h5Bean;
    /**
     * Created only for act values outside the management roles checked in onCreateView; it stays
     * null otherwise, which onDestroyView checks before unregistering.
     */
    private AddReceiver addReceiver;
    /**
     * Last notice-count result parsed by handler1.
     */
    private GetNoticeRemind getNoticeRemind;
    //自己电话号
    private String telOwnNum;

    /**
     * Request code passed to requestPermissions when the dial handler finds CALL_PHONE not
     * granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Message code for a number-binding response; handler ignores any other what value.
     */
    private static final int LTAXBTEST = 0X001;
    /**
     * Handles a number-binding JSON response on the looper of the thread that builds the fragment.
     * Code 0 dials the returned tel_x number with ACTION_CALL; any other code is parsed again as
     * AXBErrorBean and its message is shown as a toast.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (msg.what == LTAXBTEST) {
                LogUtil.e("------LTAXBTEST-------", "=" + msg.obj);
                // Concatenating with "" turns a null obj into the text "null" instead of passing
                // null to the parser.
                AXBBindingBean axbBindingBean = GsonUtil.parseJson(msg.obj + "", AXBBindingBean.class);
                if (axbBindingBean.getCode() == 0) {

                    LogUtil.e("---LTAXBTEST-tel--->>>", "主叫" + telOwnNum + "去拨打 " + axbBindingBean.getData().getTel_x());
                    // ACTION_CALL dials at once without showing the dialer, so it needs the
                    // CALL_PHONE runtime permission.
                    Uri uri_call = Uri.parse("tel:" + axbBindingBean.getData().getTel_x());
                    Intent callIntent = new Intent(Intent.ACTION_CALL, uri_call);

                    //判断是否获取了权限
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // When the permission is missing, this message only raises the prompt; no
                        // call is placed for it.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        startActivity(callIntent);
                    }
                } else {
                    AXBErrorBean axbErrorBean = GsonUtil.parseJson(msg.obj + "", AXBErrorBean.class);
                    Toast.makeText(getActivity(), axbErrorBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Receives the notice-count JSON that upLoadAsy posts when what is 1, and swaps the header
     * speaker icon to match.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            LogUtil.e("|--notice Num--|->", msg.obj.toString());
            // Null or empty payloads leave the header untouched.
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                getNoticeRemind = GsonUtil.parseJson(msg.obj.toString(), GetNoticeRemind.class);
                if (getNoticeRemind != null) {
                    if (getNoticeRemind.getCode() == 0) {
                        // A count above zero shows the highlighted speaker icon, and zero or less
                        // shows the plain one. Both cases clear the text and make the button
                        // visible.
                        if (getNoticeRemind.getData() > 0) {
                            tvHeadRightBtn.setBackgroundResource(R.drawable.ic_laba_re);
                            tvHeadRightBtn.setText("");
                            tvHeadRightBtn.setVisibility(View.VISIBLE);
                        } else {
                            tvHeadRightBtn.setBackgroundResource(R.drawable.ic_laba);
                            tvHeadRightBtn.setText("");
                            //通知
                            tvHeadRightBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ErrorBean getNoticeRemind1 = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                }
            }
        }
    };
    /**
     * Runs when a SOAP call returned no usable body. isNetworkConnected picks the toast: a
     * server-error message when a network is present, and a check-your-network message when it is
     * not.
     */
    private Handler handlerError = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(getActivity(), "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Chart page address with uid, act and a trailing "#", built in onCreateView from preferences
     * and used only inside the date dialog.
     */
    private String homeTitleUrl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's XML layout params are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_stock2, null);

        // Views must be bound before loadweb and initHead, because both use the bound WebView and
        // header views.
        unbinder = ButterKnife.bind(this, view);
        LogUtil.e("---onCreat-ZB3页面---");
        mTitle2 = "业绩诊断";
        mView = view;
        // loadweb runs before initHead, so the WebView and its console listener are set up before
        // the header is first drawn.
        loadweb();
        initHead(showReturn, mTitle);
        // The login name kept here is only written to the log when a bound number is dialled.
        telOwnNum = PrefUtil.getString(getActivity(),
                "loginname", "");

        homeTitleUrl = "http://crm.example:9091/h5/V1.8.0/views/advancetageChart/advancetageChart.html?uid=" + PrefUtil.getString(getActivity(),
                "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(),
                "act", "") + "#";
        // Clears the stored date selection on every view creation; the date dialog later reads
        // "web" expecting a selection to have been written into it.
        PrefUtil.putString(getActivity(), "web", "");
        // The broadcast reload receiver is registered only when act matches none of five role
        // words (three by contains, two by exact match). loadweb's route check adds a sixth word,
        // so an act matching only that word gets both the receiver and the diagnosis route.
        if (!PrefUtil.getString(getActivity(),
                "act", "").contains("战区")
                && !PrefUtil.getString(getActivity(),
                "act", "").contains("区域")
                && !PrefUtil.getString(getActivity(),
                "act", "").equals("管理员")
                && !PrefUtil.getString(getActivity(),
                "act", "").equals("系统管理员")
                && !PrefUtil.getString(getActivity(),
                "act", "").contains("店长")) {
            // A failure while registering is only printed, and the view is still returned.
            try {
                IntentFilter inf = new IntentFilter();
                inf.addAction(BroadCastManager.Broad);
                addReceiver = new AddReceiver();
                BroadCastManager.getInstance().registerReceiver(getActivity(), addReceiver, inf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return view;
    }

    /**
     * Configures the WebView, builds the chart page URL from preferences, loads it, and attaches
     * the console and navigation clients that feed header updates.
     */
    private void loadweb() {
        WebSettings settings = wbHome.getSettings();
        // enableSlowWholeDocumentDraw exists from API 21; this check calls it only on API 22 and
        // up.
        if (Build.VERSION.SDK_INT > 21) {
            wbHome.enableSlowWholeDocumentDraw();
        }
        //支持JS
        wbHome.getSettings().setJavaScriptEnabled(true);
        // 不支持缩放
        wbHome.getSettings().setSupportZoom(false);
        // With a wide viewport, the page's viewport meta tag decides the layout width.
        wbHome.getSettings().setUseWideViewPort(true);
        // 显示缩放控件
        wbHome.getSettings().setDisplayZoomControls(true);
        //启用DOM存储
        wbHome.getSettings().setDomStorageEnabled(true);
        //启用缓存
        wbHome.getSettings().setAppCacheEnabled(true);
        // The app cache is kept under the app files directory with a cap of 1024*1024*20 =
        // 20,971,520 bytes. LOAD_CACHE_ELSE_NETWORK serves any cached copy even when stale and
        // uses the network only for resources that are not cached, so changed pages can keep
        // showing old content.
        wbHome.setDrawingCacheEnabled(true);
        //设置缓存
        settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath()
                + "/cache/");
        //设置缓存大小为20M
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        //启用缓存;
        settings.setAppCacheEnabled(true);
        //启用数据库
        settings.setDatabaseEnabled(true);
        //优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Preference values are appended as they are, without encoding, so a missing preference
        // gives an empty parameter such as "storeid=".
        String loadurl;
        if ("V1.8.0".equals("zhztV1.0")) {
            loadurl = "http://crm.example:9091/h5/V1.8.0/views/advancetageChart/advancetageChart.html?uid=" + PrefUtil.getString(getActivity(),
                    "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(),
                    "act", "") + "&storeid=" + PrefUtil.getString(getActivity(),
                    "storeid", "") + "&agencyid=" + PrefUtil.getString(getActivity(),
                    "agencyid", "");


        } else {
            loadurl = "http://crm.example:9091/h5/V1.8.0/views/advancetageChart/advancetageChart.html?uid=" + PrefUtil.getString(getActivity(),
                    "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(),
                    "act", "") + "&storeid=" + PrefUtil.getString(getActivity(),
                    "storeid", "") + "&agencyid=" + PrefUtil.getString(getActivity(),
                    "agencyid", "");

        }
        // An act containing or equal to one of six management role words gets
        // "#/performanceDiagnosis" added, so the page opens on that client-side route; other acts
        // land on the page's default route.
        if (PrefUtil.getString(getActivity(),
                "act", "").contains("战区")
                || PrefUtil.getString(getActivity(),
                "act", "").contains("区域")
                || PrefUtil.getString(getActivity(),
                "act", "").equals("管理员")
                || PrefUtil.getString(getActivity(),
                "act", "").equals("系统管理员")
                || PrefUtil.getString(getActivity(),
                "act", "").contains("店长")
                || PrefUtil.getString(getActivity(),
                "act", "").contains("总经理")) {
            loadurl += "#/performanceDiagnosis";
        }


        // loadUrl only starts loading. Both clients are set in this same main-thread call, before
        // any page callbacks can arrive.
        wbHome.loadUrl(loadurl);
        // Console output is the page-to-native channel: each non-empty console line is treated as
        // an H5Bean JSON message.
        wbHome.setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint("RestrictedApi")

            public boolean onConsoleMessage(ConsoleMessage cm) {


                // If parsing yields null, nothing changes; empty messages are only logged.
                if (!StringUtils.isEmpty(cm.message())) {
                    h5Bean = GsonUtil.parseJson(cm.message().toString(), H5Bean.class);
                    if (h5Bean != null) {
                        // Title and url overwrite the fields only when present, so a message
                        // without a title keeps the previous header title.
                        if (h5Bean.getTitle() != null) {
                            LogUtil.e("---Hit Home-Title", h5Bean.getTitle() + "<-");
                            mTitle = h5Bean.getTitle();
                        }
                        if (h5Bean.getUrl() != null) {
                            LogUtil.e("---Hit Home-Url", h5Bean.getUrl() + "<-");
                            mUrl = h5Bean.getUrl();
                        }
                        if (h5Bean != null) {
                            // Home state: hide the back arrow, rebuild the header, show the bottom
                            // bar, show the floating button only for role "0", and let the
                            // keyboard pan the window instead of resizing it.
                            if (h5Bean.isIsHome()) {
                                LogUtil.e("---Hit Home-Home", "首页<-");
                                showReturn = false;
                                initHead(showReturn, mTitle);
                                BottomNavigationViewEx bnve =
                                        (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve);
                                FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
                                bnve.setVisibility(View.VISIBLE);
                                // Both inner branches make the button visible for role "0"; every
                                // other role hides it.
                                if (PrefUtil.getString(getActivity(),
                                        "role", "").equals("0")) {


                                    if ("V1.8.0".equals("zhztV1.0")) {
                                        fab.setVisibility(View.VISIBLE);
                                    } else {
                                        fab.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    fab.setVisibility(View.GONE);
                                }

                                // bnve2 may be absent from the host layout. When it is present, an
                                // act containing one role word shows bnve2 in place of bnve.
                                BottomNavigationViewEx bnve2 =
                                        (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve2);
                                if (bnve2 != null) {
                                    if (PrefUtil.getString(getActivity(),
                                            "act", "").contains("销售经理")) {
                                        bnve.setVisibility(View.GONE);
                                        bnve2.setVisibility(View.VISIBLE);
                                    } else {
                                        bnve.setVisibility(View.VISIBLE);
                                        bnve2.setVisibility(View.GONE);
                                    }

                                }
                                // ADJUST_PAN on the home page keeps the bottom bars from being
                                // pushed up by the keyboard.
                                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            } else {
                                // Any non-home message turns on the back arrow. A message with a
                                // non-null action skips the block below, so bars and keyboard mode
                                // stay as they were.
                                showReturn = true;
                                // Pages without an action hide every bottom bar and the floating
                                // button and switch the keyboard to resize mode. Both bnve2
                                // branches below hide both bars.
                                if (h5Bean.getAction() == null) {
                                    initHead(showReturn, mTitle);
                                    BottomNavigationViewEx bnve =
                                            (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve);
                                    FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
                                    bnve.setVisibility(View.GONE);
                                    fab.setVisibility(View.GONE);

                                    BottomNavigationViewEx bnve2 =
                                            (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve2);
                                    if (bnve2 != null) {
                                        if (PrefUtil.getString(getActivity(),
                                                "act", "").contains("销售经理")) {
                                            bnve.setVisibility(View.GONE);
                                            bnve2.setVisibility(View.GONE);
                                        } else {
                                            bnve.setVisibility(View.GONE);
                                            bnve2.setVisibility(View.GONE);
                                        }
                                    }

                                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                }
                                // For these three routes the header is rebuilt again, even after
                                // the action block already did so; initHead's own URL checks then
                                // choose the variant.
                                if (h5Bean.getUrl() != null) {
                                    if (h5Bean.getUrl().contains("saleTaskList")) {
                                        //任务目标
                                        initHead(showReturn, mTitle);
                                    } else if (h5Bean.getUrl().contains("currentMonth")) {
                                        //任务当前月
                                        initHead(showReturn, mTitle);

                                    } else if (h5Bean.getUrl().contains("monthTable")) {
                                        initHead(showReturn, mTitle);

                                    }

                                }
                            }
                            LogUtil.e("-------load-----", "--" + h5Bean.isLoaded() + "----");
                            // The page sets loaded once its content is ready. Only then is the
                            // loading dialog from BaseFragment dismissed; false only logs.
                            if (!h5Bean.isLoaded()) {
                                LogUtil.e("--Home--->>>Load=--", h5Bean.isLoaded() + "");
                            } else {
                                LogUtil.e("--Home--->>>Load!=--", h5Bean.isLoaded() + "");
                                dismissLoadingDialog();

                            }
                        }

                    }

                } else {

                    LogUtil.e("---点击输出--", cm.message());
                }
                return super.onConsoleMessage(cm);
            }

            // Progress reaching 100 is only logged; page readiness is signalled through the
            // console loaded flag instead.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //  newProgress == 100表示加载完毕
                if (newProgress == 100) {
                    LogUtil.e("--Home-show", "真正加载完  ");

                } else {
                    LogUtil.e("--Home-show", "正在加载呢  ");
                }
            }
        });
        // MyWebViewClient keeps every navigation inside this WebView; this subclass adds ad
        // filtering and a finish-time log.
        wbHome.setWebViewClient(new MyWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.e("--Time", StringUtils.getCurrentDate());
                super.onPageFinished(view, url);

            }

            @Override
            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Called on a WebView background thread, and only on API 21 and up for this
                // overload. URLs that ADTool.hasNotAd accepts get default handling through the
                // string overload. Rejected URLs get an empty response with null MIME type,
                // encoding and data, so that resource is not loaded.
                if (ADTool.hasNotAd(request.getUrl().toString())) {
                    // ... 非广告链接，正常加载
                    return super.shouldInterceptRequest(view, request.getUrl().toString());

                } else {
                    // ... 广告链接，不去加载
                    return new WebResourceResponse(null, null, null);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The parameters shadow the fields of the same name. The home branch chooses the header by
     * role: roles other than "0" and "3" get mTitle2; role "0" gets the username and a speaker
     * button that opens the notice list; role "3" gets the username with the back button hidden.
     * The return branch adds a back arrow that steps the WebView history, then applies
     * route-specific headers from h5Bean.
     */
    private void initHead(boolean showReturn, String mTitle) {

        if (!showReturn) {
            LogUtil.e("------回到了首页---", "---------回首页--------");
            // role defaults to "", so a missing role falls into this first branch.
            if (!PrefUtil.getString(getActivity(),
                    "role", "").equals("0")
                    && !PrefUtil.getString(getActivity(),
                    "role", "").equals("3")) {
                // After the shared layout helper runs, the bound title and callback views are
                // patched directly, with the back text and background cleared.
                InitTitleLayout2.getInstance().initByFragment2(mView,
                        mTitle2, null, "我的",
                        "", null);
                tvHeadTitle.setText(mTitle2);
                tvHeadCallBack.setText("");
                tvHeadCallBack.setBackground(null);
            } else if (PrefUtil.getString(getActivity(),
                    "role", "").equals("0")) {
                InitTitleLayout2.getInstance().initByFragment2(mView,
                        PrefUtil.getString(getActivity(),
                                "username", ""), null, "",
                        "", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                //喇叭：打开通知列表
                                LogUtil.e("----喇叭----", "----");
                                // The speaker loads the notice list route in this same WebView;
                                // that page then reports its own title through the console, which
                                // rebuilds the header.
                                String tempUrl = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid="
                                        + PrefUtil.getString(getActivity(),
                                        "uid", "") + "&ACT="
                                        + PrefUtil.getString(getActivity(),
                                        "act", "") + "#/noticeList";
                                wbHome.loadUrl(tempUrl);
                            }
                        });
                // The plain speaker icon is set here; handler1 swaps in the highlighted icon when
                // a positive notice count arrives.
                tvHeadRightBtn.setBackgroundResource(R.drawable.ic_laba);
                tvHeadRightBtn.setText("");
                tvHeadTitle.setText(PrefUtil.getString(getActivity(),
                        "username", ""));
                tvHeadRightBtn.setVisibility(View.VISIBLE);
                tvHeadCallBack.setBackground(null);
            } else {
                InitTitleLayout2.getInstance().initByFragment(mView,
                        PrefUtil.getString(getActivity(),
                                "username", ""), null, "",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                tvHeadTitle.setText(PrefUtil.getString(getActivity(),
                        "username", ""));
                // Role "3" has no back control on the home header.
                tvHeadCallBack.setVisibility(View.GONE);
            }

        } else {
            if (PrefUtil.getString(getActivity(),
                    "role", "").equals("0")
                    && PrefUtil.getString(getActivity(),
                    "role", "").equals("2")) {
                InitTitleLayout2.getInstance().initByFragment(mView,
                        PrefUtil.getString(getActivity(),
                                "username", ""),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Back steps the WebView history only when there is an entry to go
                                // back to; otherwise the click does nothing.
                                if (wbHome.canGoBack()) {
                                    wbHome.goBack();
                                }
                            }
                        }, "", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        });
                // The back icon and the current page title replace the home header content.
                tvHeadCallBack.setBackgroundResource(R.mipmap.icon_back);
                tvHeadTitle.setText(mTitle);
            } else {
                // This branch also hides the right button, so the plain back header shows only the
                // arrow and the title.
                InitTitleLayout2.getInstance().initByFragment(mView,
                        PrefUtil.getString(getActivity(),
                                "username", ""),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (wbHome.canGoBack()) {
                                    wbHome.goBack();
                                }
                            }
                        }, "", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        });
                tvHeadCallBack.setText("");
                tvHeadCallBack.setVisibility(View.VISIBLE);
                tvHeadCallBack.setBackgroundResource(R.mipmap.icon_back);
                tvHeadRightBtn.setVisibility(View.GONE);
                tvHeadTitle.setText(mTitle);
            }
            // This branch is reached only from the console handler after h5Bean is set. Each route
            // below replaces the header just built; a URL matching none of them keeps the plain
            // back header.
            if (h5Bean.getUrl() != null&&h5Bean.getTitle()!=null) {
                // Sales task list pages whose title contains the sales-task word get a right label
                // that opens the task-editing route in the same WebView.
                if (h5Bean.getUrl().contains("saleTaskList")&&h5Bean.getTitle().contains("销售任务")) {
                    //任务目标
                    InitTitleLayout2.getInstance().initByFragment(mView,
                            PrefUtil.getString(getActivity(),
                                    "username", ""),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (wbHome.canGoBack()) {
                                        wbHome.goBack();
                                    }
                                }
                            }, "修改任务", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String tempUrl = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid="
                                            + PrefUtil.getString(getActivity(),
                                            "uid", "") + "&ACT="
                                            + PrefUtil.getString(getActivity(),
                                            "act", "") + "#/setSaleTaskList";
                                    wbHome.loadUrl(tempUrl);
                                }
                            });

                    tvHeadTitle.setText(mTitle);
                    // Clearing the background leaves the right button showing its text label
                    // instead of an icon.
                    tvHeadRightBtn.setBackground(null);
                } else if(h5Bean.getUrl().contains("saleAgencyTaskList")&&h5Bean.getTitle().contains("销售任务")){
                    // The agency variant of the task list works the same way but opens the agency
                    // task-editing route.
                    InitTitleLayout2.getInstance().initByFragment(mView,
                            PrefUtil.getString(getActivity(),
                                    "username", ""),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (wbHome.canGoBack()) {
                                        wbHome.goBack();
                                    }
                                }
                            }, "修改任务", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String tempUrl = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid="
                                            + PrefUtil.getString(getActivity(),
                                            "uid", "") + "&ACT="
                                            + PrefUtil.getString(getActivity(),
                                            "act", "") + "#/setSaleAgencyTaskList";
                                    wbHome.loadUrl(tempUrl);
                                }
                            });

                    tvHeadTitle.setText(mTitle);
                    tvHeadRightBtn.setBackground(null);
                }else if (h5Bean.getUrl().contains("currentMonth")) {
                    //任务当前月
                    initHead();

                } else if (h5Bean.getUrl().contains("monthTable")) {
                    // Month-table routes, like current-month routes just above, get the calendar
                    // header from initHead(), which replaces the username title with the page
                    // title.
                    initHead();

                } else if (h5Bean.getUrl().equals("/defeatReview/1")) {
                    // This route must match exactly, unlike the contains checks above. Its right
                    // label opens the remind list route.
                    InitTitleLayout2.getInstance().initByFragment(mView,
                            PrefUtil.getString(getActivity(),
                                    "username", ""),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (wbHome.canGoBack()) {
                                        wbHome.goBack();
                                    }
                                }
                            }, "点评记录", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String tempUrl = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid="
                                            + PrefUtil.getString(getActivity(),
                                            "uid", "") + "&ACT="
                                            + PrefUtil.getString(getActivity(),
                                            "act", "") + "#/remindList";
                                    wbHome.loadUrl(tempUrl);
                                }
                            });

                    tvHeadTitle.setText(mTitle);
                    tvHeadRightBtn.setBackground(null);
                }
            }

        }
    }

    /**
     * Runs one SOAP call on a new thread. Each map entry becomes a request property, and a null
     * map sends none. A missing body dismisses the loading dialog and posts to handlerError. A
     * present body's first property goes to handler1 only when what is 1; results for any other
     * what value are dropped.
     */
    private void upLoadAsy(final HashMap<String, String> map, final String mothodName, final int what) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The action is the namespace followed directly by the method name, and it matches
                // the namespace given to the SoapObject below.
                String SOAP_ACTION = "http://tempuri.org/" + mothodName;
                SoapObject rpc = new SoapObject("http://tempuri.org/", mothodName);

                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        rpc.addProperty(entry.getKey(), entry.getValue());


                    }
                }

                // SOAP 1.1 envelope; dotNet true makes ksoap2 encode the parameters the way .NET
                // ASMX services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = rpc;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(rpc);
                HttpTransportSE ht = new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx");

                try {

                    // Network and XML parse failures are only printed. bodyIn is then not a
                    // SoapObject, for example null or a SoapFault, so the error path below reports
                    // it.
                    ht.call(SOAP_ACTION, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;

                if (object == null) {
                    dismissLoadingDialog();

                    // sendEmptyMessage may be called from any thread; the toast itself runs on
                    // handlerError's looper.
                    new Thread(new Runnable() {
                        public void run() {
                            handlerError.sendEmptyMessage(0);

                        }
                    }).start();

                } else {

                    // Only the first property of the response body is used, turned into a string.
                    String msg = object.getProperty(0).toString();

                    // 1：通知数量
                    if (what == 1) {
                        Message message = handler1.obtainMessage();
                        message.obj = msg;
                        handler1.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Builds the calendar header for month routes from h5Bean's title: back calls goBack without
     * checking history, and the right button opens the date dialog. A null title leaves the header
     * unchanged.
     */
    private void initHead() {

        if (h5Bean.getTitle() != null) {
            InitTitleLayout2.getInstance().initByFragment3(mView,
                    h5Bean.getTitle(), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //返回上级
                            wbHome.goBack();
                        }
                    }, "", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog expects "web" to hold at least three characters: the
                            // period type digit at index 1 and its data from index 3. Types 0, 1
                            // and 3 take a part after "-", type 4 shows a range, and any other
                            // digit shows the data as a year.
                            CustomDialogWeb.Builder builder = new CustomDialogWeb.Builder(getActivity());
                            builder.setTitle(R.string.title_web).
                                    setMessage("").setCancelButtonImg(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            }).

                                    setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            LogUtil.e("---web-date--", PrefUtil.getString(getActivity(),
                                                    "web", "") + "");
                                            if (PrefUtil.getString(getActivity(),
                                                    "web", "").substring(1, 2).equals("0")) {
                                                // Month: the text after the first "-" plus the month
                                                // word; for "k0,x-7", split("-")[1] is "7".
                                                tvSummar.setText(PrefUtil.getString(getActivity(),
                                                        "web", "").split("-")[1] + "月");
                                            } else if (PrefUtil.getString(getActivity(),
                                                    "web", "").substring(1, 2).equals("1")) {
                                                tvSummar.setText(PrefUtil.getString(getActivity(),
                                                        "web", "").split("-")[1] + "季度");
                                            } else if (PrefUtil.getString(getActivity(),
                                                    "web", "").substring(1, 2).equals("3")) {
                                                // Day: the third "-" part with any "|" removed.
                                                tvSummar.setText(PrefUtil.getString(getActivity(),
                                                        "web", "").split("-")[2].replace("|", "") + "日");
                                            } else if (PrefUtil.getString(getActivity(), "web", "").substring(1, 2).equals("4")) {
                                                // Range: for "k4,A,B", substring(3) is "A,B", and
                                                // replacing the comma gives "A" + range word + "B".
                                                tvSummar.setText(PrefUtil.getString(getActivity(), "web", "").substring(3).replace(",", "至"));
                                            } else {
                                                tvSummar.setText(PrefUtil.getString(getActivity(),
                                                        "web", "").substring(3,
                                                        PrefUtil.getString(getActivity(),
                                                                "web", "").length()) + "年");
                                            }

                                            // The route is split on "/": "/a/b/c" gives 4 parts,
                                            // so the stored selection is sent; "/a/b" gives 3, so
                                            // the else branch resets to the first day of the
                                            // month.
                                            if (mUrl.split("/").length > 3) {
                                                if (PrefUtil.getString(getActivity(),
                                                        "web", "").contains("|")) {
                                                    // With a "|" the last character is dropped: for
                                                    // "k3,a|", DateChange gets type "3" and data "a".
                                                    wbHome.loadUrl(
                                                            "javascript:DateChange(" +
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").substring(1, 2) + ",'" +
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").substring(3,
                                                                            PrefUtil.getString(getActivity(),
                                                                                    "web", "").length() - 1) + "')");


                                                    LogUtil.e("---wvwvw-url -1-", "->" +
                                                            "javascript:DateChange(" +
                                                            PrefUtil.getString(getActivity(),
                                                                    "web", "").substring(1, 2) + ",'" +
                                                            PrefUtil.getString(getActivity(),
                                                                    "web", "").substring(3,
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").length() - 1) + "')" + "<-");
                                                } else if (PrefUtil.getString(getActivity(),
                                                        "web", "").contains(",")) {
                                                    // Comma ranges pass everything from index 3 to the
                                                    // end, commas included, as one quoted string.
                                                    wbHome.loadUrl(
                                                            "javascript:DateChange(" +
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").substring(1, 2) + ",'" +
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").substring(3,
                                                                            PrefUtil.getString(getActivity(),
                                                                                    "web", "").length()) + "')");


                                                    LogUtil.e("---wvwvw-url -3-", "->" +
                                                            "javascript:DateChange(" +
                                                            PrefUtil.getString(getActivity(),
                                                                    "web", "").substring(1, 2) + ",'" +
                                                            PrefUtil.getString(getActivity(),
                                                                    "web", "").substring(3,
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").length()) + "')" + "<-");


                                                } else {
                                                    wbHome.loadUrl(
                                                            "javascript:DateChange(" +
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").substring(1, 2) + ",'" +
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").substring(3,
                                                                            PrefUtil.getString(getActivity(),
                                                                                    "web", "").length()) + "')");


                                                    LogUtil.e("---wvwvw-url -3-", "->" +
                                                            "javascript:DateChange(" +
                                                            PrefUtil.getString(getActivity(),
                                                                    "web", "").substring(1, 2) + ",'" +
                                                            PrefUtil.getString(getActivity(),
                                                                    "web", "").substring(3,
                                                                    PrefUtil.getString(getActivity(),
                                                                            "web", "").length()) + "')" + "<-");
                                                }
                                            } else {
                                                // tempUrl is built but only the DateChange call
                                                // below reaches the page, with type 0 and the first
                                                // day of the current month.
                                                String tempUrl = homeTitleUrl + mUrl + "/0/" + StringUtils.getFirstDayInMonth();

                                                wbHome.loadUrl(
                                                        "javascript:DateChange(" + 0 + ",'" +
                                                                StringUtils.getFirstDayInMonth() + "')");

                                            }
                                            dialog.dismiss();
                                        }
                                    }).

                                    create().show();

                        }
                    });
            // Once the header is built, the back arrow and calendar icon are applied to the bound
            // views, replacing any speaker icon.
            tvHeadCallBack.setVisibility(View.VISIBLE);
            tvHeadCallBack.setBackgroundResource(R.mipmap.icon_back);
            tvHeadRightBtn.setBackgroundResource(R.drawable.icon_rili);
            tvHeadRightBtn.setText("");
        }
    }


    /**
     * Reloads the current page whenever BroadCastManager delivers its Broad action; the null check
     * covers a view that is no longer bound.
     */
    class AddReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("----接收到广播---");
            if (wbHome != null) {
                wbHome.reload();
            }
        }
    }

    /**
     * Views are unbound first; the receiver, if one was created, is then removed from
     * BroadCastManager with the same activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (addReceiver != null) {
            BroadCastManager.getInstance().unregisterReceiver(getActivity(), addReceiver);
        }
    }

    /**
     * Checks three one-shot preference flags on every resume. A "1,home" value in jcdj or
     * selectcuspic reloads the current page and resets that flag to "0", so the reload happens
     * once. A pending address-book payload is passed to the page and then cleared.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtil.e("---onResume-任务页面---");
        LogUtil.e("--jcdj-home-", PrefUtil.getString(getActivity(),
                "jcdj", "") + "");
        if (PrefUtil.getString(getActivity(),
                "jcdj", "").contains(",")) {
            // Only the first two comma parts are compared; "1,home" splits into "1" and "home".
            if (PrefUtil.getString(getActivity(),
                    "jcdj", "").split(",")[0].equals("1")
                    && PrefUtil.getString(getActivity(),
                    "jcdj", "").split(",")[1].equals("home")) {
                PrefUtil.putString(getActivity(), "jcdj", "0");
                // Loading the current URL again re-runs the page, which reports its state again
                // through the console.
                wbHome.loadUrl(wbHome.getUrl());
            }


        }

        if (PrefUtil.getString(getActivity(),
                "selectcuspic", "").contains(",")) {
            if (PrefUtil.getString(getActivity(),
                    "selectcuspic", "").split(",")[0].equals("1")
                    && PrefUtil.getString(getActivity(),
                    "selectcuspic", "").split(",")[1].equals("home")) {
                PrefUtil.putString(getActivity(), "selectcuspic", "0");
                LogUtil.e("---home-selec--","---reload--");
                wbHome.loadUrl(wbHome.getUrl());
            }


        }

        if (PrefUtil.getString(getActivity(),
                "importPhoneAddressBook", "") != null) {
            LogUtil.e("--home-re-", PrefUtil.getString(getActivity(),
                    "importPhoneAddressBook", "") + ">");
            if (!PrefUtil.getString(getActivity(),
                    "importPhoneAddressBook", "").equals("")) {
                // The stored text is inserted unquoted as the JavaScript argument, so it must
                // already be a valid expression such as a JSON object. Clearing it afterwards
                // delivers each payload once.
                wbHome.loadUrl("javascript:phoneSendCustInfo(" + PrefUtil.getString(getActivity(),
                        "importPhoneAddressBook", "") + ")");

                PrefUtil.putString(getActivity(),
                        "importPhoneAddressBook", "");
            }
        }


    }

    public static boolean isWeixinAvilible(Context context) {
        return false;
    }


    /**
     * Hides the soft keyboard using the window token of the activity's decor view. It returns
     * silently when the activity is null, the decor view has not been created yet, or it has no
     * token.
     */
    public void hideInputWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            IBinder binder = view.getWindowToken();
            if (binder != null) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(binder, 0);
            }
        }
    }


    /**
     * The annotated method can be called from page script once an instance is added to a WebView
     * as a JavaScript interface; it shows the text as a long toast.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void toastMessage(String message) {

            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Navigations are loaded into wbHome itself, and returning true stops the system from opening
     * another app. Page start and finish are only logged.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            wbHome.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap
                favicon) {
            LogUtil.e("--onPageStarted-Home-", "" + "=" + url);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("--onPageFinished-Home-", "" + "=" + url);
            super.onPageFinished(view, url);
        }


    }

    /**
     * True during the two-second window after the first back press at the root of the WebView
     * history.
     */
    private boolean isExit = false;

    /**
     * Set once the exit task has run. A TimerTask cannot be scheduled twice, so later rounds need
     * a fresh task; it is never reset, so every round after the first builds one.
     */
    private boolean hasTask = false;
    /**
     * A single Timer thread lives as long as the fragment; the exit task runs on it, not on the
     * main thread.
     */
    private Timer tExit = new Timer();
    private TimerTask task = newExitTask();

    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                isExit = false;
                hasTask = true;
            }
        };
    }


    /**
     * Always returns true, so the host treats every back press as handled here.
     */
    @Override
    public boolean onBackPressed() {
        //if your webview can go back it will go back
        if (wbHome.canGoBack()) {
            LogUtil.e("----", "-------------Home Fragment -------可以GoBack---------");
            wbHome.goBack();
            return true;
        }
        else {
            LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
            // 再按一次退出
            if (!isExit) {
                // First press at the root: show the exit toast and start the window. For example,
                // a press at t=0 followed by one at t=1500 ms exits; a press at t=2500 ms starts a
                // new window instead.
                isExit = true;
                LogUtil.e("----", "----------Base Act 再按一次--------------");

                Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();

                if (hasTask) {
                    task = newExitTask();
                }
                // After 2000 ms the task clears isExit, so the window closes.
                tExit.schedule(task, 2000);
            } else {
                LogUtil.e("----", "----------Base Act 退出--------------");
                // System.exit(0) ends the whole app process, not just this fragment or its
                // activity.
                System.exit(0);
            }
        }
        return true;
    }
}
