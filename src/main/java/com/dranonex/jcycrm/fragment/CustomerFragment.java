/*
 * Shows the customer page in a WebView under a header bar, and can place calls through a
 * number-binding service. Whenever the fragment resumes, it checks two preference flags and
 * reloads the current page if either one is set for this page. loadDataAsy signs a JSON request
 * and posts it through xUtils, passing handler and LTAXBTEST to CallbackUtils. handler then parses
 * msg.obj and dials the returned number with ACTION_CALL once CALL_PHONE is granted. The back
 * button walks the WebView history first. After that, two presses within 2000 ms end the process,
 * timed by tExit and task.
 */
package com.dranonex.jcycrm.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.AXBBindingBean;
import com.dranonex.jcycrm.model.AXBErrorBean;
import com.dranonex.jcycrm.model.H5Bean;
import com.dranonex.jcycrm.utils.CallbackUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.axb.SignUtil;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.KeyBoardShowListener2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomerFragment extends BaseFragment implements HandleBackInterface {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.wb_kh)
    WebView wbKh;

    private H5Bean h5Bean;
    private View mView;
    private String mTitle;
    /**
     * Request code sent with the CALL_PHONE permission request, so the permission result can be
     * told apart from other requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private boolean showReturn;

    Unbinder unbinder;

    private KeyBoardShowListener2 keyBoardShowListener2;
    private String openid;
    private String custid;
    private String tel;
    private String telOwnNum;
    private String telOtherNum;
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, null);
        LogUtil.e("---onCreat-客户页面---");
        // Fills the @BindView fields through CustomerFragment_ViewBinding; unbinder keeps that
        // binding so the fields can be cleared again.
        unbinder = ButterKnife.bind(this, view);

        mView = view;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("--jcdj-cus-", "" + PrefUtil.getString(getActivity(), "jcdj", ""));
        // The flag is read as two comma-separated parts, and only the value "1,cus" triggers a
        // reload. Writing "0" back afterwards makes each setting of the flag reload the page once.
        if (PrefUtil.getString(getActivity(), "jcdj", "").contains(",")) {
            if (PrefUtil.getString(getActivity(), "jcdj", "").split(",")[0].equals("1") && PrefUtil.getString(getActivity(), "jcdj", "").split(",")[1].equals("cus")) {
                PrefUtil.putString(getActivity(), "jcdj", "0");
                // Reloads whatever URL the WebView currently shows, so the user stays on the same
                // page with fresh content.
                wbKh.loadUrl(wbKh.getUrl());
            }

        }
        LogUtil.e("---select-cus-pic-", PrefUtil.getString(getActivity(), "selectcuspic", "") + "<---");

        // Same scheme as the "jcdj" flag: the value "1,cus" reloads the page once and is then
        // reset to "0".
        if (PrefUtil.getString(getActivity(), "selectcuspic", "").contains(",")) {
            if (PrefUtil.getString(getActivity(), "selectcuspic", "").split(",")[0].equals("1") && PrefUtil.getString(getActivity(), "selectcuspic", "").split(",")[1].equals("cus")) {
                PrefUtil.putString(getActivity(), "selectcuspic", "0");
                LogUtil.e("---cus-selec--", "---reload--");
                wbKh.loadUrl(wbKh.getUrl());
            }

        }
        LogUtil.e("---onResume-客户页面---");

    }

    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that creates the
     * fragment, which is where CallbackUtils' messages end up.
     */
    private Handler handler = new Handler() {
        @Override

        public void handleMessage(Message msg) {

            switch (msg.what) {

                case LTAXBTEST:
                    LogUtil.e("------LTAXBTEST-------", "=" + msg.obj);

                    // The reply is first parsed as AXBBindingBean only to read its code. Any code
                    // other than 0 re-parses the same JSON as AXBErrorBean to show its message.
                    AXBBindingBean response = GsonUtil.parseJson("" + msg.obj, AXBBindingBean.class);

                    if (response.getCode() != 0) {
                        AXBErrorBean errorbean = GsonUtil.parseJson("" + msg.obj, AXBErrorBean.class);
                        Toast.makeText(getActivity(), errorbean.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        LogUtil.e("---LTAXBTEST-tel--->>>", "主叫" + telOwnNum + "去拨打 " + response.getData().getTel_x());

                        // The call goes to tel_x from the reply, not to the numbers sent in the
                        // request.
                        Uri uri = Uri.parse("tel:" + response.getData().getTel_x());
                        Intent dialIntent = new Intent(Intent.ACTION_CALL, uri);
                        /*
         * 判断是否已经获得“打电话”权限。
         */
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // In this branch dialIntent is dropped, so this message places no
                            // call; only the permission dialog is shown.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {

                            /*
                             * 拨号
                             */
                            startActivity(dialIntent);
                        }
                    }


                    break;
            }
        }
    };

    /**
     * Builds a signed request binding aNumber and bNumber in areaCode. All fields except sign go
     * into map and are signed together, then sign is added and the map is sent as the JSON body.
     */
    private void loadDataAsy(String requestUrl, String areaCode, String aNumber,
                             String bNumber) {
        RequestParams keyBeanParams = new RequestParams(requestUrl);
        keyBeanParams.addHeader("Content-Type", "application/json;charset=UTF-8");
        keyBeanParams.addHeader("Accept", "application/json");
        // ts is in seconds while request_id below uses milliseconds.
        String ts = "" + System.currentTimeMillis() / 1000;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appkey", appKey);
        map.put("ts", ts);
        map.put("request_id", "" + System.currentTimeMillis());
        map.put("tel_a", aNumber);
        map.put("tel_b", bNumber);
        map.put("area_code", areaCode);
        map.put("expiration", "1200");//设置过期时间
        // The signature covers only the fields put so far, so sign must be added to map after this
        // step and not before.
        String orderStr = SignUtil.createLinkString(map) + "&secret=" + appSecret;// 拼接参数并加入密钥后签名
        String sign = SignUtil.encode(orderStr);

        System.out.println("sign:" + sign);
        map.put("sign", sign);
        keyBeanParams.setAsJsonContent(true);
        keyBeanParams.setBodyContent(Map2JsonAddUtil.changeToData(map));
        // The post is asynchronous; its result reaches handler as a message whose what is
        // LTAXBTEST.
        x.http().post(keyBeanParams, new CallbackUtils(handler, LTAXBTEST));

    }

    /**
     * Message id shared by the post in loadDataAsy and the switch in handler; both must use the
     * same value.
     */
    private static final int LTAXBTEST = 1;
    private static String appKey = "YOUR_APP_KEY";

    private static String appSecret = "YOUR_APP_SECRET";
    private static String areacode = "021";


    /**
     * Always returns true, so the back press never falls through to the activity. With no history,
     * the first press sets isExit and starts the 2000 ms timer; a second press before the task
     * resets isExit calls System.exit.
     */
    @Override
    public boolean onBackPressed() {
        if (wbKh.canGoBack()) {
            LogUtil.e("----", "-------------Home Fragment -------可以GoBack---------");

            wbKh.goBack();
            return true;
        }        else {
            LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
            if (!isExit) {
                isExit = true;
                LogUtil.e("----", "----------Base Act 再按一次--------------");
                Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
                // A TimerTask can be scheduled only once; scheduling it a second time throws.
                // After the task runs, hasTask marks it as used, so a new task is created before
                // the next schedule and isExit is reset every time.
                if (hasTask) {
                    // task 只能调度一次
                    task = newExitTask();
                }
                tExit.schedule(task, 2000);
            } else {
                LogUtil.e("----", "----------Base Act 退出--------------");
                System.exit(0);
            }
            return true;
        }
    }

    /**
     * isExit is set on the UI thread and cleared by task on the Timer's thread; hasTask tells
     * whether the current task has already run.
     */
    private boolean isExit = false;
    private boolean hasTask = false;

    private Timer tExit = new Timer();
    private TimerTask task = newExitTask();

    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {

                isExit = false; // 取消退出
                hasTask = true; // 标记已经执行
            }
        };
    }

    @Override
    public void onDestroy() {
        // Cancelling tExit ends its background thread together with the fragment.
        tExit.cancel();
        super.onDestroy();
    }


    public static boolean isWeixinAvilible(Context context) {
        return false;
    }


    /**
     * Keeps navigation inside the WebView, logs page events and records the last load error text.
     */
    private class MyWebViewClient extends WebViewClient {
        String errorMsg = "";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("--shouldOverrideUrlLoading-KH-", "" + url);

            // Any URL containing "fps" anywhere is swallowed: returning true without loading means
            // the WebView stays on the current page.
            if (url.contains("fps")) { // 拦截URL
                return true;
            }

            // Every other URL is loaded in the same view instead of being handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("--onPageStarted-KH-", "=" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request, WebResourceError error) {
            LogUtil.e("--onReceivedError-KH-", "" + error);

            // getDescription exists only from API 23, so on older versions errorMsg keeps its
            // previous value, which starts empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                errorMsg = error.getDescription().toString();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.e("--onPageFinished-KH-", "=" + url);
            super.onPageFinished(view, url);
        }
    }

}
