/*
 * Hosts a WebView that loads the URL passed in the "sendurl" extra and reacts to JSON that the
 * page writes to its JavaScript console. Each console message is parsed into an H5Bean: its title,
 * openid and name are kept in fields, its isHome flag decides whether initHead rebuilds the header
 * with or without a back button, and its action can open another activity (JcdjActivity,
 * WebSjdjActivity or ServiceListActivity). The header back button steps back through WebView history
 * and finishes the activity only when there is none, while the hardware back key always finishes
 * at once.
 */
package com.dranonex.jcycrm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class WebCommonJdActivity extends BaseActivity {

    @BindView(R.id.wb_home)
    WebView wbHome;
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    /**
     * False while the page reports itself as the home page, true after any non-home message;
     * passed to initHead to choose the header variant.
     */
    private boolean showReturn;
    private String sendUrl;
    private String mTitle;
    /**
     * Holds only the most recently parsed console message; each new message replaces it.
     */
    private H5Bean h5Bean;
    private boolean jump = false;
    /**
     * openid and name are only overwritten when a message carries them, so a later "WeChat" action
     * can use values that arrived in an earlier message.
     */
    private String openid;
    private String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_web_jd_common);
        ButterKnife.bind(this);
        // Used as-is by loadweb; nothing here checks it for null or empty.
        sendUrl = getIntent().getStringExtra("sendurl");
        showReturn = false;
        loadweb();
        // No console message has arrived yet, so mTitle is still null and the title starts blank.
        initHead(showReturn, mTitle);
        // initHead(false) hides the back icon, so this line shows it again for the first screen.
        tvHeadCallBack.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false for every context.
     */
    public static boolean isWeixinAvilible(Context context) {
        return false;
    }

    // 初始化自定义标题
    private void initHead(boolean showReturnBtn, String title) {
        // 判断是否显示返回主页按钮
        if (showReturnBtn) {
            if (PrefUtil.getString(WebCommonJdActivity.this, "role", "").equals("1")) {
                // The role "1" branch and the other-role branch make identical calls and differ
                // only in log tags. The left listener goes back in WebView history when it can and
                // otherwise finishes; the right listener is empty.
                InitTitleLayout.getInstance().initByActivity(WebCommonJdActivity.this, PrefUtil.getString(this, "username", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (wbHome.canGoBack()) {
                            wbHome.goBack();
                        } else {
                            finish();
                            LogUtil.e("---", "--JD--back3");
                        }
                    }
                }, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                tvHeadTitle.setText(title);
            } else {
                InitTitleLayout.getInstance().initByActivity(WebCommonJdActivity.this, PrefUtil.getString(this, "username", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (wbHome.canGoBack()) {
                            wbHome.goBack();
                        } else {
                            finish();
                            LogUtil.e("---", "--JD--back4");
                        }
                    }
                }, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                tvHeadTitle.setText(title);
            }
        } else {
            if (PrefUtil.getString(WebCommonJdActivity.this, "role", "").equals("1")) {
                InitTitleLayout.getInstance().initByActivity(WebCommonJdActivity.this, PrefUtil.getString(this, "username", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (wbHome.canGoBack()) {
                            wbHome.goBack();
                        } else {
                            finish();
                            LogUtil.e("---", "--JD--back4");
                        }
                    }
                }, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                tvHeadTitle.setText(title);
                // In the home state the back icon is hidden after the header is built, so the user
                // stays on this page from the header.
                tvHeadCallBack.setVisibility(View.GONE);
            } else {
                InitTitleLayout.getInstance().initByActivity(WebCommonJdActivity.this, PrefUtil.getString(this, "username", ""), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (wbHome.canGoBack()) {
                            wbHome.goBack();
                        } else {
                            finish();
                            LogUtil.e("---", "--JD--back3");
                        }
                    }
                }, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                tvHeadTitle.setText(title);
                tvHeadCallBack.setVisibility(View.GONE);
            }
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private void loadweb() {
        // Runs only when the SDK level is strictly above LOLLIPOP, because
        // enableSlowWholeDocumentDraw is a static WebView call gated on the platform version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // JavaScript must be on for the page's scripts to run, including the console output this
        // activity depends on.
        wbHome.getSettings().setJavaScriptEnabled(true);
        wbHome.getSettings().setSupportZoom(false);
        wbHome.getSettings().setUseWideViewPort(true);
        wbHome.getSettings().setDisplayZoomControls(true);
        // DOM storage lets the page keep state in localStorage between loads inside this WebView.
        wbHome.getSettings().setDomStorageEnabled(true);
        wbHome.getSettings().setAppCacheEnabled(true);
        wbHome.setDrawingCacheEnabled(true);
        String url = sendUrl;
        wbHome.loadUrl(url);
        // The chrome client is the only channel from page to app here: every console line goes
        // through onConsoleMessage below.
        wbHome.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // 页面通过控制台输出 JSON 与原生端通信
                if (!StringUtils.isEmpty(consoleMessage.message())) {
                    // A message that parses to null is skipped and only reaches the super call at
                    // the end.
                    h5Bean = GsonUtil.parseJson(consoleMessage.message().toString(), H5Bean.class);
                    if (h5Bean != null) {
                        // Each field is applied only when present, so a message without a title
                        // leaves the previous mTitle in place for the header.
                        if (h5Bean.getTitle() != null) {
                            LogUtil.e("---Hit Home-Title", h5Bean.getTitle() + "<-");
                            mTitle = h5Bean.getTitle();
                        }
                        if (h5Bean.getUrl() != null) {
                            LogUtil.e("---Hit Home-Url", h5Bean.getUrl() + "<-");
                        }
                        if (h5Bean.getPhone() != null) {
                            LogUtil.e("---Hit Home-Url", h5Bean.getPhone() + "<-");
                        }
                        if (h5Bean.getOpenID() != null) {
                            LogUtil.e("---Hit Home-Url", h5Bean.getOpenID() + "<-");
                            openid = h5Bean.getOpenID();
                        }
                        if (h5Bean.getName() != null) {
                            LogUtil.e("---Hit Home-Url", h5Bean.getName() + "<-");
                            name = h5Bean.getName();
                        }
                        if (h5Bean != null) {
                            // A home message rebuilds the header without the back button; any
                            // other message marks showReturn true.
                            if (h5Bean.isIsHome()) {
                                LogUtil.e("---Hit Home-Home", "首页" + "<-");
                                showReturn = false;
                                initHead(showReturn, mTitle);
                            } else {
                                showReturn = true;
                                // The header is rebuilt only for messages without an action, so an
                                // action message leaves the current header untouched.
                                if (h5Bean.getAction() == null) {
                                    initHead(showReturn, mTitle);

                                }
                                if (h5Bean.getAction() != null) {
                                    // For "TakeCar" the text after the last "/" in the url holds
                                    // "custid,orderno": for example, ".../list/123,456" gives
                                    // result "123,456", custid "123" and orderno "456", which are
                                    // passed to JcdjActivity. A url that is null does nothing at
                                    // all.
                                    if (h5Bean.getAction().equals("TakeCar")) {
                                        if (h5Bean.getUrl() != null) {
                                            if (h5Bean.getUrl().contains(",")) {
                                                int number = h5Bean.getUrl().lastIndexOf("/");
                                                String result = h5Bean.getUrl().substring(number + 1, h5Bean.getUrl().length());
                                                // split drops trailing empty strings, so ".../123,"
                                                // yields one element and shows the
                                                // missing-order-number toast instead of opening the
                                                // next screen.
                                                if (result.split(",").length == 1) {
                                                    String custid = result.split(",")[0];
                                                    Toast.makeText(WebCommonJdActivity.this, "缺少订单编号", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    String custid = result.split(",")[0];
                                                    String orderno = result.split(",")[1];
                                                    Intent intent = new Intent();
                                                    intent.setClass(WebCommonJdActivity.this, JcdjActivity.class);
                                                    intent.putExtra("custid", custid);
                                                    intent.putExtra("orderno", orderno);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                // A url without any comma is treated as a server
                                                // failure and only shows a toast.
                                                Toast.makeText(WebCommonJdActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else if (h5Bean.getAction().equals("TestDrive")) {
                                        // TestDrive opens the test-drive registration with no extras.
                                        Intent intent = new Intent();
                                        intent.setClass(WebCommonJdActivity.this, WebSjdjActivity.class);
                                        startActivity(intent);
                                    } else if (h5Bean.getAction().equals("SMS")) {
                                    } else if (h5Bean.getAction().equals("WeChat")) {
                                        // openid or name may still be null here if no earlier
                                        // message supplied them; they are passed through unchanged
                                        // as "userid" and "name".
                                        LogUtil.e("-----WXWXWXWX", "openid=" + openid + "  name=" + name);
                                        Intent intent = new Intent();
                                        intent.setClass(WebCommonJdActivity.this, ServiceListActivity.class);
                                        intent.putExtra("name", name);
                                        intent.putExtra("userid", openid);
                                        startActivity(intent);
                                    } else if (h5Bean.getAction().equals("Call")) {
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LogUtil.e("---点击输出--", consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress only produces log lines; no view is shown or hidden based on it.
                if (newProgress == 100) {
                    LogUtil.e("--Home-show", "真正加载完  ");
                } else {
                    LogUtil.e("--Home-show", "正在加载呢  ");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed; other key events go to the default handling. Only a back key-down finishes the
        // activity, so hardware back never walks WebView history the way the header button does.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.e("-KeyDownBack-", "返回");
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
