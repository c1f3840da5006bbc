/*
 * Hosts a single WebView that shows the CRM's target-overview H5 pages and drives the native title
 * bar, bottom navigation and soft-input mode from what those pages report. The page reports its
 * state by logging JSON to the console; onConsoleMessage parses it into h5Bean, stores the title
 * and URL in mTitle and mUrl, and calls initHead to rebuild the header for either the home page or
 * an inner page. On the home header, a SOAP request runs on a worker thread and posts its JSON
 * reply to handler1, which swaps the notice icon. Preference flags written elsewhere are read in
 * onResume and in the date dialog to reload the page or to call page JavaScript functions.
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
import com.dranonex.jcycrm.activity.SettingZbActivity;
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
 * The WebView is the main content. The ButterKnife-bound header views must be bound before loadweb
 * or initHead touch them, and they are unbound in onDestroyView.
 */
public class StockFragment extends BaseFragment {
    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.wb_home)
    WebView wbHome;
    @BindView(R.id.view_stub)
    RelativeLayout viewStub;
    /**
     * Set in onCreateView and released in onDestroyView. After unbind, the bound view fields are
     * reset to null.
     */
    Unbinder unbinder;
    /**
     * Request code passed to requestPermissions when the CALL_PHONE permission is missing.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * mTitle holds the latest page title reported by the page. mTitle2 is the fixed home header
     * title set in onCreateView.
     */
    private String mTitle, mTitle2;
    /**
     * Last page URL reported through the console. The date dialog splits it on "/" to choose how
     * to call DateChange.
     */
    private String mUrl;
    /**
     * False while the page reports that it is home. True on inner pages, where initHead shows a
     * back button.
     */
    private boolean showReturn;
    private H5Bean h5Bean;
    private OwnFragment ownFragment;
    private View mView;
    /**
     * Login name read in onCreateView. It is used only in the call log of the LTAXBTEST handler.
     */
    private String telOwnNum;
    /**
     * The what-code that the call-binding handler reacts to; messages with any other code are
     * ignored.
     */
    private static final int LTAXBTEST = 0x0001;
    private GetNoticeRemind getNoticeRemind;
    /**
     * Non-null only when the receiver was registered in onCreateView, which tells onDestroyView
     * whether to unregister it.
     */
    private AddReceiver addReceiver;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LTAXBTEST) {
                LogUtil.e("------LTAXBTEST-------", "=" + msg.obj);
                // msg.obj is expected to hold the JSON reply. It is parsed once to read the code,
                // and parsed again as the error shape when the code is non-zero.
                AXBBindingBean axbBindingBean = GsonUtil.parseJson(msg.obj + "", AXBBindingBean.class);
                if (axbBindingBean.getCode() != 0) {
                    AXBErrorBean axbErrorBean = GsonUtil.parseJson(msg.obj + "", AXBErrorBean.class);
                    // A non-zero code shows the server's message as a toast, and no call is
                    // placed.
                    Toast.makeText(getActivity(), axbErrorBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    LogUtil.e("---LTAXBTEST-tel--->>>", "主叫" + telOwnNum + "去拨打 " + axbBindingBean.getData().getTel_x());
                    /*********通话权限************/
                    Uri uri = Uri.parse("tel:" + axbBindingBean.getData().getTel_x());
                    // ACTION_CALL dials immediately without a confirmation screen, which is why
                    // the CALL_PHONE permission is checked first.
                    Intent intentPhone = new Intent(Intent.ACTION_CALL, uri);
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, only the request is made. The call is not
                        // retried from this handler once permission is granted.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        startActivity(intentPhone);
                    }
                }
            }
        }
    };
    /**
     * Receives the GetNoticeRemind reply that upLoadAsy posts when its third argument is 1.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--notice Num--|->", msg.obj.toString());
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                getNoticeRemind = GsonUtil.parseJson(msg.obj.toString(), GetNoticeRemind.class);
                if (getNoticeRemind != null) {
                    // tvHeadRightBtn is null-checked because the reply can arrive after
                    // onDestroyView has unbound the views.
                    if (getNoticeRemind.getCode() == 0 && tvHeadRightBtn != null) {
                        // A count above zero shows the highlighted notice icon, and zero or less
                        // shows the plain one. Either way the button stays visible with no text.
                        if (getNoticeRemind.getData() > 0) {
                            tvHeadRightBtn.setBackgroundResource(R.drawable.ic_laba_re);
                            tvHeadRightBtn.setText("");
                            tvHeadRightBtn.setVisibility(View.VISIBLE);
                        } else {
                            tvHeadRightBtn.setBackgroundResource(R.drawable.ic_laba);
                            tvHeadRightBtn.setText("");
                            tvHeadRightBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                }
            }
        }
    };
    /**
     * Fed by upLoadAsy when the SOAP call yields no SoapObject body. It tells a server-side
     * failure apart from a lost connection.
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(getActivity(), "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null root, so the layout's own root parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_stock, null);
        unbinder = ButterKnife.bind(this, view);
        LogUtil.e("---onCreat-ZB3页面---");
        // The result of getIntent is not used.
        getActivity().getIntent();
        mTitle2 = "目标概况";
        mView = view;
        // loadweb runs right after binding because it configures wbHome. initHead then draws the
        // home header, since showReturn is still false and mTitle is still null at this point.
        loadweb();
        initHead(showReturn, mTitle);
        telOwnNum = PrefUtil.getString(getActivity(), "loginname", "");
        // Base page address used by the date dialog when mUrl has three or fewer "/" parts. The
        // trailing "#" lets a hash route be appended.
        homeTitleUrl = "http://crm.example:9091/h5/V1.8.0/views/advancetageChart/advancetageChart.html?" + "uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "#";
        // Clears the date selection that the calendar dialog reads in initHead().
        PrefUtil.putString(getActivity(), "web", "");
        // Users whose "act" preference matches one of these role-name substrings or exact names
        // get no receiver. All other users register AddReceiver so that a broadcast reloads the
        // page.
        if (PrefUtil.getString(getActivity(), "act", "").contains("战区") || PrefUtil.getString(getActivity(), "act", "").contains("区域") || PrefUtil.getString(getActivity(), "act", "").equals("管理员") || PrefUtil.getString(getActivity(), "act", "").equals("系统管理员") || PrefUtil.getString(getActivity(), "act", "").contains("店长")) {
        } else {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BroadCastManager.Broad);
                addReceiver = new AddReceiver();
                // Registration failures are only printed, so the fragment still shows the page
                // without live reloads.
                BroadCastManager.getInstance().registerReceiver(getActivity(), addReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Reloads the current page on each broadcast. The null check covers a broadcast that arrives
     * after the views are unbound.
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
     * Configures wbHome for script, DOM storage, the app cache and database storage, then loads
     * the role-specific start URL. It also installs the chrome client and a client that blocks
     * requests ADTool rejects.
     */
    private void loadweb() {
        WebSettings settings = wbHome.getSettings();
        // enableSlowWholeDocumentDraw exists from API 21. It makes the WebView draw the whole
        // document rather than only the visible part.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wbHome.enableSlowWholeDocumentDraw();
        }
        wbHome.getSettings().setJavaScriptEnabled(true);
        wbHome.getSettings().setSupportZoom(false);
        wbHome.getSettings().setUseWideViewPort(true);
        wbHome.getSettings().setDisplayZoomControls(true);
        wbHome.getSettings().setDomStorageEnabled(true);
        wbHome.getSettings().setAppCacheEnabled(true);
        wbHome.setDrawingCacheEnabled(true);
        // App cache files go under the app's private files directory.
        settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath()
                + "/cache/");
        // 20971520 bytes is 20 × 1024 × 1024, so the app cache is capped at 20 MiB.
        settings.setAppCacheMaxSize(20971520L);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when they have expired, and goes to
        // the network only when no copy exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String url = "";
        // The query carries uid, ACT, storeid and agencyid, all read from stored preferences, with
        // empty strings when a preference is absent.
        if ("V1.8.0".equals("zhztV1.0")) {
            url = "http://crm.example:9091/h5/V1.8.0/views/advancetageChart/advancetageChart.html?" + "uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "&storeid=" + PrefUtil.getString(getActivity(), "storeid", "") + "&agencyid=" + PrefUtil.getString(getActivity(), "agencyid", "");
        } else {
            url = "http://crm.example:9091/h5/V1.8.0/views/advancetageChart/advancetageChart.html?" + "uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "&storeid=" + PrefUtil.getString(getActivity(), "storeid", "") + "&agencyid=" + PrefUtil.getString(getActivity(), "agencyid", "");
        }
        // This role check has one more role-name substring than the receiver check in
        // onCreateView. Matching users open the page at the "#/targetOverview" route.
        if ((PrefUtil.getString(getActivity(), "act", "").contains("战区") || PrefUtil.getString(getActivity(), "act", "").contains("区域") || PrefUtil.getString(getActivity(), "act", "").equals("管理员") || PrefUtil.getString(getActivity(), "act", "").equals("系统管理员") || PrefUtil.getString(getActivity(), "act", "").contains("店长") || PrefUtil.getString(getActivity(), "act", "").contains("总经理"))) {
            url = url + "#/targetOverview";
        }
        wbHome.loadUrl(url);
        // Console messages from the page are the channel that drives the header. See
        // onConsoleMessage below.
        wbHome.setWebChromeClient(spaceUgreyWebChromeClient);
        wbHome.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.e("--Time", StringUtils.getCurrentDate());
                super.onPageFinished(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // An empty WebResourceResponse, with null MIME type, encoding and data, stands in
                // for any URL that ADTool flags, so nothing is fetched. Other URLs fall through to
                // the default handling through the String-URL overload.
                if (ADTool.hasNotAd(request.getUrl().toString())) {
                    return super.shouldInterceptRequest(view, request.getUrl().toString());
                } else {
                    return new WebResourceResponse(null, null, null);
                }
            }
        });
    }

    /**
     * Besides logging progress, this client turns the page's console output into header and
     * navigation changes.
     */
    private WebChromeClient spaceUgreyWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100. Only 100 marks the load as complete, and the log is
            // the only effect.
            if (newProgress == 100) {
                LogUtil.e("--Home-show", "真正加载完  ");
            } else {
                LogUtil.e("--Home-show", "正在加载呢  ");
            }
        }

        @SuppressLint("RestrictedApi")
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Every non-empty console message is parsed as H5Bean, so the page is expected to log
            // its state as JSON. Text that does not parse to a bean is ignored.
            if (!StringUtils.isEmpty(consoleMessage.message())) {
                h5Bean = GsonUtil.parseJson(consoleMessage.message().toString(), H5Bean.class);
                if (h5Bean != null) {
                    // Title and URL are stored only when present, so a message that omits them
                    // keeps the earlier values.
                    if (h5Bean.getTitle() != null) {
                        LogUtil.e("---Hit Home-Title", h5Bean.getTitle() + "<-");
                        mTitle = h5Bean.getTitle();
                    }
                    if (h5Bean.getUrl() != null) {
                        LogUtil.e("---Hit Home-Url", h5Bean.getUrl() + "<-");
                        mUrl = h5Bean.getUrl();
                    }
                    if (h5Bean != null) {
                        // Home page: show the bottom navigation, show the floating button only for
                        // role "0", and use ADJUST_PAN so the keyboard does not resize the layout.
                        if (h5Bean.isIsHome()) {
                            LogUtil.e("---Hit Home-Home", "首页<-");
                            showReturn = false;
                            initHead(showReturn, mTitle);
                            BottomNavigationViewEx navigation = (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve);
                            FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
                            navigation.setVisibility(View.VISIBLE);
                            if (PrefUtil.getString(getActivity(), "role", "").equals("0")) {
                                if ("V1.8.0".equals("zhztV1.0")) {
                                    fab.setVisibility(View.VISIBLE);
                                } else {
                                    fab.setVisibility(View.VISIBLE);
                                }
                            } else {
                                fab.setVisibility(View.GONE);
                            }
                            // bnve2 exists only in some host layouts. When present, users whose
                            // "act" contains the sales-manager substring see it instead of bnve.
                            final BottomNavigationViewEx navigation2 = (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve2);
                            if (navigation2 != null) {
                                if (PrefUtil.getString(getActivity(), "act", "").contains("销售经理")) {
                                    navigation.setVisibility(View.GONE);
                                    navigation2.setVisibility(View.VISIBLE);
                                } else {
                                    navigation.setVisibility(View.VISIBLE);
                                    navigation2.setVisibility(View.GONE);
                                }
                            }
                            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        } else {
                            // Inner page: when the message carries no action, hide every
                            // navigation bar and the floating button so the page fills the screen.
                            showReturn = true;
                            if (h5Bean.getAction() == null) {
                                initHead(showReturn, mTitle);
                                BottomNavigationViewEx navigation = (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve);
                                FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
                                navigation.setVisibility(View.GONE);
                                fab.setVisibility(View.GONE);

                                final BottomNavigationViewEx navigation2 = (BottomNavigationViewEx) getActivity().findViewById(R.id.bnve2);
                                if (navigation2 != null) {
                                    if (PrefUtil.getString(getActivity(), "act", "").contains("销售经理")) {
                                        navigation.setVisibility(View.GONE);
                                        navigation2.setVisibility(View.GONE);
                                    } else {
                                        navigation.setVisibility(View.GONE);
                                        navigation2.setVisibility(View.GONE);
                                    }
                                }
                                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                // The second setSoftInputMode replaces the first, adding
                                // STATE_VISIBLE so the keyboard may show when the window gains
                                // focus.
                                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            }
                            // These pages rebuild the header with their own right-hand button.
                            // When the action was null, initHead has already run once above, and
                            // this second call redraws the header.
                            if (h5Bean.getUrl() != null) {
                                if (h5Bean.getUrl().contains("saleTaskList")) {
                                    initHead(showReturn, mTitle);
                                } else if (h5Bean.getUrl().contains("currentMonth")) {
                                    initHead(showReturn, mTitle);
                                } else if (h5Bean.getUrl().contains("monthTable")) {
                                    initHead(showReturn, mTitle);
                                }
                            }
                        }
                        LogUtil.e("-------load-----", "--" + h5Bean.isLoaded() + "----");
                        // The loading dialog is dismissed only when the page reports loaded as
                        // true.
                        if (!h5Bean.isLoaded()) {
                            LogUtil.e("--Home--->>>Load=--", "" + h5Bean.isLoaded());
                        } else {
                            LogUtil.e("--Home--->>>Load!=--", "" + h5Bean.isLoaded());
                            dismissLoadingDialog();
                        }
                    }
                }
            } else {
                LogUtil.e("---点击输出--", consoleMessage.message());
            }
            // The base WebChromeClient returns false, so the message is also passed on to the
            // default console handling.
            return super.onConsoleMessage(consoleMessage);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the title bar. When b is false it draws the home header for the stored role and
     * then requests the notice count. When b is true it draws a back header titled mtitle, with an
     * extra right-hand action chosen by h5Bean's URL and title.
     */
    private void initHead(boolean b, String mtitle) {
        if (!b) {
            LogUtil.e("------回到了首页---", "---------回首页--------");
            // Roles other than "0" and "3" get the settings shortcut on the left and the notice
            // button on the right. Role "0" gets the username as title and no left action. The
            // remaining case shows the username and hides the left button.
            if (!PrefUtil.getString(getActivity(), "role", "").equals("0") && !PrefUtil.getString(getActivity(), "role", "").equals("3")) {
                InitTitleLayout2.getInstance().initByFragment2(mView, mTitle2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SettingZbActivity.class);
                        getActivity().startActivity(intent);
                    }
                }, "我的", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.e("----喇叭----", "----");
                        // The notice list opens inside the same WebView as a hash route of the
                        // task page, with uid and ACT in the query.
                        String url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "#" + "/noticeList";
                        wbHome.loadUrl(url);
                    }
                });
                tvHeadRightBtn.setBackgroundResource(R.drawable.ic_laba);
                tvHeadRightBtn.setText("");
                tvHeadRightBtn.setVisibility(View.VISIBLE);
                tvHeadTitle.setText(mTitle2);
                tvHeadCallBack.setText("");
                tvHeadCallBack.setBackgroundResource(R.drawable.zb_left);
            } else if (PrefUtil.getString(getActivity(), "role", "").equals("0")) {
                InitTitleLayout2.getInstance().initByFragment2(mView, PrefUtil.getString(getActivity(), "username", ""), null, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.e("----喇叭----", "----");
                        String url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "#" + "/noticeList";
                        wbHome.loadUrl(url);
                    }
                });
                tvHeadRightBtn.setBackgroundResource(R.drawable.ic_laba);
                tvHeadRightBtn.setText("");
                tvHeadTitle.setText(PrefUtil.getString(getActivity(), "username", ""));
                tvHeadRightBtn.setVisibility(View.VISIBLE);
                tvHeadCallBack.setBackground(null);
            } else {
                // The title passed here is overwritten by setText on the next line.
                InitTitleLayout2.getInstance().initByFragment(mView, mTitle2, null, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                tvHeadTitle.setText(PrefUtil.getString(getActivity(), "username", ""));
                tvHeadCallBack.setVisibility(View.GONE);
            }
            /********消息推送************/
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", PrefUtil.getString(getActivity(), "uid", ""));
            upLoadAsy(map, "GetNoticeRemind", 1);
        } else {
            // Both branches make the left button go back in the WebView history only when
            // canGoBack is true, so a back tap on the first page does nothing.
            if (PrefUtil.getString(getActivity(), "role", "").equals("0") && PrefUtil.getString(getActivity(), "role", "").equals("2")) {
                InitTitleLayout2.getInstance().initByFragment(mView, PrefUtil.getString(getActivity(), "username", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wbHome.canGoBack()) {
                            wbHome.goBack();
                        }
                    }
                }, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                tvHeadCallBack.setBackgroundResource(R.mipmap.icon_back);
                tvHeadTitle.setText(mtitle);
            } else {
                InitTitleLayout2.getInstance().initByFragment(mView, PrefUtil.getString(getActivity(), "username", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wbHome.canGoBack()) {
                            wbHome.goBack();
                        }
                    }
                }, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                tvHeadCallBack.setText("");
                tvHeadCallBack.setVisibility(View.VISIBLE);
                tvHeadCallBack.setBackgroundResource(R.mipmap.icon_back);
                tvHeadRightBtn.setVisibility(View.GONE);
                tvHeadTitle.setText(mtitle);
            }
            // Picks the right-hand action from the reported URL and title. No branch matches when
            // either is null, and the back header drawn above stays.
            if (h5Bean.getUrl() != null && h5Bean.getTitle() != null) {
                // Task list pages whose title contains the sales-task text get a button that opens
                // the matching set-task route. The "saleTaskList" and "saleAgencyTaskList" checks
                // cannot both match, because neither string contains the other.
                if (h5Bean.getUrl().contains("saleTaskList") && h5Bean.getTitle().contains("销售任务")) {
                    InitTitleLayout2.getInstance().initByFragment(mView, PrefUtil.getString(getActivity(), "username", ""), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wbHome.canGoBack()) {
                                wbHome.goBack();
                            }
                        }
                    }, "修改任务", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "#" + "/setSaleTaskList";
                            wbHome.loadUrl(url);
                        }
                    });
                    tvHeadTitle.setText(mtitle);
                    tvHeadRightBtn.setBackground(null);
                } else if (h5Bean.getUrl().contains("saleAgencyTaskList") && h5Bean.getTitle().contains("销售任务")) {
                    InitTitleLayout2.getInstance().initByFragment(mView, PrefUtil.getString(getActivity(), "username", ""), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wbHome.canGoBack()) {
                                wbHome.goBack();
                            }
                        }
                    }, "修改任务", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "#" + "/setSaleAgencyTaskList";
                            wbHome.loadUrl(url);
                        }
                    });
                    tvHeadTitle.setText(mtitle);
                    tvHeadRightBtn.setBackground(null);
                } else if (h5Bean.getUrl().contains("currentMonth")) {
                    // Month pages switch to the calendar header built by initHead().
                    initHead();
                } else if (h5Bean.getUrl().contains("monthTable")) {
                    initHead();
                } else if (h5Bean.getUrl().equals("/defeatReview/1")) {
                    InitTitleLayout2.getInstance().initByFragment(mView, PrefUtil.getString(getActivity(), "username", ""), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wbHome.canGoBack()) {
                                wbHome.goBack();
                            }
                        }
                    }, "点评记录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=" + PrefUtil.getString(getActivity(), "uid", "") + "&ACT=" + PrefUtil.getString(getActivity(), "act", "") + "#" + "/remindList";
                            wbHome.loadUrl(url);
                        }
                    });
                    tvHeadTitle.setText(mtitle);
                    tvHeadRightBtn.setBackground(null);
                }
            }
        }
    }

    /**
     * Calls the SOAP method named s on a worker thread, adding each map entry as a request
     * property. When i is 1 the first reply property goes to handler1, and a missing reply goes to
     * handlerError.
     */
    private void upLoadAsy(HashMap<String, String> map, String s, int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The SOAP action is the tempuri namespace followed by the method name.
                String namespace = "http://tempuri.org/" + s;
                SoapObject rpc = new SoapObject("http://tempuri.org/", s);
                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        rpc.addProperty(entry.getKey(), entry.getValue());
                    }
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = rpc;
                // dotNet = true makes ksoap2 encode the request for an ASP.NET ASMX service.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(rpc);
                HttpTransportSE ht = new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx");
                SoapObject result = null;

                // Network and parse failures are only printed. The code then relies on bodyIn not
                // being a SoapObject to report the error.
                try {
                    ht.call(namespace, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // bodyIn can also be a SoapFault or null, and both are treated as no result.
                result = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                String msg = "";
                if (result == null) {
                    dismissLoadingDialog();
                    // handlerError.sendEmptyMessage can be called from any thread. The message is
                    // still handled on the thread that created handlerError.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // Only the first property of the reply body is read, as a string.
                    msg = result.getProperty(0).toString();
                    if (i == 1) {
                        Message mess = handler1.obtainMessage();
                        mess.obj = msg;
                        handler1.sendMessage(mess);
                    }
                }
            }
        }).start();
    }

    /**
     * Draws the calendar header for month pages, but only when the page reported a title. Its
     * right button opens a date dialog whose confirm button reads the "web" preference, updates
     * tvSummar and calls the page's DateChange function.
     */
    private void initHead() {
        if (h5Bean.getTitle() != null) {
            InitTitleLayout2.getInstance().initByFragment3(mView, h5Bean.getTitle(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other back buttons, this one calls goBack without checking
                    // canGoBack first.
                    wbHome.goBack();
                }
            }, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDialogWeb.Builder(getActivity()).setTitle(R.string.title_web).setMessage("").setCancelButtonImg(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.e("---web-date--", PrefUtil.getString(getActivity(), "web", "") + "");
                            // The character at index 1 of "web" selects the period type, and the
                            // text from index 3 onward is its value. For example "a0|X-7" splits
                            // on "-" into ["a0|X", "7"], so "0" shows "7" with the month suffix.
                            if (PrefUtil.getString(getActivity(), "web", "").substring(1, 2).equals("0")) {
                                tvSummar.setText(PrefUtil.getString(getActivity(), "web", "").split("-")[1] + "月");
                            } else if (PrefUtil.getString(getActivity(), "web", "").substring(1, 2).equals("1")) {
                                tvSummar.setText(PrefUtil.getString(getActivity(), "web", "").split("-")[1] + "季度");
                            } else if (PrefUtil.getString(getActivity(), "web", "").substring(1, 2).equals("3")) {
                                // For type "3", the third "-" part with "|" removed becomes the
                                // day. Type "4" shows the range from index 3 with each comma
                                // replaced by the joining word.
                                tvSummar.setText(PrefUtil.getString(getActivity(), "web", "").split("-")[2].replace("|", "") + "日");
                            } else if (PrefUtil.getString(getActivity(), "web", "").substring(1, 2).equals("4")) {
                                tvSummar.setText(PrefUtil.getString(getActivity(), "web", "").substring(3).replace(",", "至"));
                            } else {
                                tvSummar.setText(PrefUtil.getString(getActivity(), "web", "").substring(3, PrefUtil.getString(getActivity(), "web", "").length()) + "年");
                            }
                            // mUrl "/a/b/c" splits into ["", "a", "b", "c"], and since 4 > 3 the
                            // stored selection goes to DateChange. A URL like "/currentMonth"
                            // splits into only 2 parts, so DateChange gets type 0 and the first
                            // day of the month.
                            if (mUrl.split("/").length > 3) {
                                if (PrefUtil.getString(getActivity(), "web", "").contains("|")) {
                                    // When the value contains "|", its last character is cut off
                                    // before being passed to DateChange as a quoted string.
                                    wbHome.loadUrl("javascript:DateChange(" + PrefUtil.getString(getActivity(), "web", "").substring(1, 2) + "," + "'" + PrefUtil.getString(getActivity(), "web", "").substring(3, PrefUtil.getString(getActivity(), "web", "").length() - 1) + "'" + ")");
                                    LogUtil.e("---wvwvw-url -1-", "->javascript:DateChange(" + PrefUtil.getString(getActivity(), "web", "").substring(1, 2) + "," + "'" + PrefUtil.getString(getActivity(), "web", "").substring(3, PrefUtil.getString(getActivity(), "web", "").length() - 1) + "'" + ")" + "<-");
                                } else if (PrefUtil.getString(getActivity(), "web", "").contains(",")) {
                                    wbHome.loadUrl("javascript:DateChange(" + PrefUtil.getString(getActivity(), "web", "").substring(1, 2) + "," + "'" + PrefUtil.getString(getActivity(), "web", "").substring(3, PrefUtil.getString(getActivity(), "web", "").length()) + "'" + ")");
                                    LogUtil.e("---wvwvw-url -3-", "->javascript:DateChange(" + PrefUtil.getString(getActivity(), "web", "").substring(1, 2) + "," + "'" + PrefUtil.getString(getActivity(), "web", "").substring(3, PrefUtil.getString(getActivity(), "web", "").length()) + "'" + ")" + "<-");
                                } else {
                                    wbHome.loadUrl("javascript:DateChange(" + PrefUtil.getString(getActivity(), "web", "").substring(1, 2) + "," + "'" + PrefUtil.getString(getActivity(), "web", "").substring(3, PrefUtil.getString(getActivity(), "web", "").length()) + "'" + ")");
                                    LogUtil.e("---wvwvw-url -3-", "->javascript:DateChange(" + PrefUtil.getString(getActivity(), "web", "").substring(1, 2) + "," + "'" + PrefUtil.getString(getActivity(), "web", "").substring(3, PrefUtil.getString(getActivity(), "web", "").length()) + "'" + ")" + "<-");
                                }
                            } else {
                                String url = homeTitleUrl + mUrl + "/0/" + StringUtils.getFirstDayInMonth();
                                wbHome.loadUrl("javascript:DateChange(" + 0 + "," + "'" + StringUtils.getFirstDayInMonth() + "'" + ")");
                            }
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
            tvHeadCallBack.setVisibility(View.VISIBLE);
            tvHeadCallBack.setBackgroundResource(R.mipmap.icon_back);
            tvHeadRightBtn.setBackgroundResource(R.drawable.icon_rili);
            tvHeadRightBtn.setText("");
        }
    }

    /**
     * peekDecorView does not create the decor view. The keyboard is hidden only when a window is
     * already attached and has a token.
     */
    public void hideInputWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().peekDecorView();
        if (decorView != null && decorView.getWindowToken() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("---onResume-任务页面---");
        LogUtil.e("--jcdj-home-", PrefUtil.getString(getActivity(), "jcdj", "") + "");
        // "jcdj" holds a flag in the form "1,home". It triggers one reload of the current URL, and
        // resetting it to "0" first stops the next resume from reloading again.
        if (PrefUtil.getString(getActivity(), "jcdj", "").contains(",") && PrefUtil.getString(getActivity(), "jcdj", "").split(",")[0].equals("1") && PrefUtil.getString(getActivity(), "jcdj", "").split(",")[1].equals("home")) {
            PrefUtil.putString(getActivity(), "jcdj", "0");
            wbHome.loadUrl(wbHome.getUrl());
        }
        // "selectcuspic" follows the same "1,home" one-shot reload rule as "jcdj".
        if (PrefUtil.getString(getActivity(), "selectcuspic", "").contains(",") && PrefUtil.getString(getActivity(), "selectcuspic", "").split(",")[0].equals("1") && PrefUtil.getString(getActivity(), "selectcuspic", "").split(",")[1].equals("home")) {
            PrefUtil.putString(getActivity(), "selectcuspic", "0");
            LogUtil.e("---home-selec--","---reload--");
            wbHome.loadUrl(wbHome.getUrl());
        }
        if (PrefUtil.getString(getActivity(), "importPhoneAddressBook", "") != null) {
            LogUtil.e("--home-re-", PrefUtil.getString(getActivity(), "importPhoneAddressBook", "") + ">");
            if (!PrefUtil.getString(getActivity(), "importPhoneAddressBook", "").equals("")) {
                // The stored text is inserted unquoted as the argument to phoneSendCustInfo.
                // Clearing it afterwards delivers each import once.
                wbHome.loadUrl("javascript:phoneSendCustInfo(" + PrefUtil.getString(getActivity(), "importPhoneAddressBook", "") + ")");
                PrefUtil.putString(getActivity(), "importPhoneAddressBook", "");
            }
        }
    }

    /**
     * Loads every link inside wbHome and returns true, so navigation never leaves for an outside
     * browser. The lifecycle hooks only log.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            wbHome.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("--onPageStarted-Home-", "=" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("--onPageFinished-Home-", "=" + url);
            super.onPageFinished(view, url);
        }
    }

    /**
     * Returns false for any context.
     */
    public static boolean isWeixinAvilible(Context context) {
        return false;
    }

    /**
     * Returns true in every branch, so the back press is always consumed. The first press at the
     * root page starts a two-second window, and a second press inside that window ends the
     * process.
     */
    @Override
    public boolean onBackPressed() {
        if (wbHome.canGoBack()) {
            LogUtil.e("----", "-------------Home Fragment -------可以GoBack---------");
            wbHome.goBack();
            return true;
        } else {
            LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
            if (!isExit) {
                isExit = true;
                LogUtil.e("----", "----------Base Act 再按一次--------------");
                Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
                // A TimerTask cannot be scheduled twice. Once the first task has run and set
                // hasTask, each later first press needs a fresh task.
                if (hasTask) {
                    task = newExitTask();
                }
                tExit.schedule(task, 2000);
                return true;
            } else {
                LogUtil.e("----", "----------Base Act 退出--------------");
                System.exit(0);
                return true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (addReceiver != null) {
            BroadCastManager.getInstance().unregisterReceiver(getActivity(), addReceiver);
        }
    }

    public class JsInteraction {
        @JavascriptInterface
        public void toastMessage(String message) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Filled in onCreateView. It is empty until then.
     */
    private String homeTitleUrl = "";
    /**
     * True only during the two-second window after the first root back press. The exit task clears
     * it.
     */
    private boolean isExit = false;
    private boolean hasTask = false;
    private Timer tExit = new Timer();
    /**
     * The first exit task comes from the field initializer. Later tasks come from newExitTask in
     * onBackPressed.
     */
    private TimerTask task = newExitTask();

    /**
     * When a task runs, it closes the exit window and marks that a new task is needed for the next
     * first press.
     */
    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                isExit = false;
                hasTask = true;
            }
        };
    }
}
