/*
 * Composes one text message for several recipients: the user types or pulls in a message template,
 * picks recipients in an embedded web page, and the numbers and text are handed to the system SMS
 * app. Choosing recipients shows a WebView page that reports JSON through console messages; a
 * count message updates the header's confirm button, and a list message replaces sendTel, which
 * the next button reads. The header switches between a plain layout and a selection layout whose
 * right button shows the count and asks the page to push its chosen list. A SOAP helper runs calls
 * on a worker thread and posts the reply to handler1, which fills parallel name and phone lists,
 * or to handlerError. A template picked on another screen comes back through the "hsmb"
 * preference, which onResume reads and clears.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetAddressBookBean;
import com.dranonex.jcycrm.model.H5BeanInQfzs;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class QfzsActivity extends BaseActivity {

    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.tv_xzfsr)
    TextView tvXzfsr;
    @BindView(R.id.tv_syhsmb)
    TextView tvSyhsmb;
    @BindView(R.id.et_qfzs_msg)
    EditText etQfzsMsg;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.wb_qfzs)
    WebView wbQfzs;
    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;

    private GetAddressBookBean getAddressBookBean;
    /**
     * Raw "phone" value from the page's last JSON message: a list of numbers, or a count carried
     * as text.
     */
    private Object phone;
    private String action;
    /**
     * Parallel to stringArrayListTel: index i in both lists is the same address-book entry,
     * because handler1 appends name and tel in one step; entries are appended and never cleared.
     */
    private ArrayList<String> stringArrayList;
    private ArrayList<String> stringArrayListTel;

    private H5BeanInQfzs h5BeanInQfzs;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there and may show toasts and close the loading dialog.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--员工通讯录copy--|->", msg.obj.toString());

            dismissLoadingDialog();
            // Only non-empty payloads are parsed; code 0 means success, and any other code shows
            // the server's msg as a toast.
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                getAddressBookBean = GsonUtil.parseJson(msg.obj.toString(), GetAddressBookBean.class);
                if (getAddressBookBean != null) {
                    if (getAddressBookBean.getCode() == 0) {
                        // An empty item list adds nothing, leaving both lists as they were.
                        if (getAddressBookBean.getData() != null && getAddressBookBean.getData().getItems().size() != 0) {
                            getAddressBookBean = GsonUtil.parseJson(msg.obj.toString(), GetAddressBookBean.class);
                            for (int i = 0; i < getAddressBookBean.getData().getItems().size(); i++) {
                                stringArrayList.add(getAddressBookBean.getData().getItems().get(i).getTruename());
                                stringArrayListTel.add(getAddressBookBean.getData().getItems().get(i).getTel());
                            }

                        }

                    } else {
                        Toast.makeText(QfzsActivity.this, getAddressBookBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);

                }
            }
        }
    };

    /**
     * The toast text is chosen by connectivity at the moment the message is handled, not when the
     * call failed.
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (isNetworkConnected()) {
                Toast.makeText(QfzsActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(QfzsActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Selection count last reported by the page; it feeds the header label, so 3 gives "确定选中(3)",
     * and it is reset to 0 when a new selection starts.
     */
    private int mPhone = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfzs);
        ButterKnife.bind(this);

        // Both lists must exist before any SOAP reply arrives, since handler1 appends to them
        // without a null check.
        stringArrayList = new ArrayList<>();
        stringArrayListTel = new ArrayList<>();

        initHead();
    }

    /**
     * Plain header: back closes the activity, and the right button gets empty text and no
     * listener.
     */
    private void initHead() {
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_qfzs), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                "",
                null);
    }

    /**
     * Selection header; its label is built from mPhone when called, so every count change must
     * call this again to refresh it.
     */
    private void initHeadOther() {
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_qfzs), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back leaves selection mode without asking the page for its list, so
                        // sendTel stays as the empty list set when selection started.
                        wbQfzs.setVisibility(View.GONE);
                        tvHeadRightBtn.setText("");
                        tvXzfsr.setText("选择发送人>");
                        initHead();
                    }
                },
                "确定选中(" + mPhone + ")",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("选中----", "-----选中");
                        // Runs the page's function inside the loaded page; the chosen numbers
                        // arrive later through onConsoleMessage's list branch, not as a result of
                        // this call.
                        wbQfzs.loadUrl("javascript:sendChoosePhoneListToAPP()");
                        tvHeadRightBtn.setText("");
                        initHead();
                        tvXzfsr.setText("已选择发送人");
                        wbQfzs.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requests the first page of up to 500 address-book entries; code 1 routes the reply to
     * handler1.
     */
    private void initView() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("uid", PrefUtil.getString(this, "uid", ""));
        paramMap.put("pageindex", "1");
        paramMap.put("pagesize", "500");

        upLoadAsy(paramMap, "GetAddressBook", 1);

    }

    /**
     * Builds a SOAP request named by mothod, adding each map entry as a property, and blocks on
     * the call inside a new thread; only code 1 has a receiver, so replies for other codes are
     * dropped.
     */
    private void upLoadAsy(final HashMap<String, String> hashMap, final String mothod, final int code) {
        Thread upProgressThread = new Thread(new Runnable() {

            @Override
            public void run() {

                String SOAP_ACTION = "http://tempuri.org/" + mothod;
                SoapObject request = new SoapObject("http://tempuri.org/", mothod);
                SoapSerializationEnvelope envelope;
                envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                if (hashMap != null) {
                    Iterator iter = hashMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        Object key = entry.getKey();
                        Object val = entry.getValue();
                        request.addProperty((String) key, val);
                    }
                }
                envelope.bodyOut = request;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://app.example:9091/WebServices/AppService.asmx");

                // IO and parse failures are only logged; execution falls through to the bodyIn
                // check, which then takes the error path.
                try {
                    transport.call(SOAP_ACTION, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // A fault or missing reply leaves bodyIn as something other than a SoapObject, and
                // both cases go to handlerError.
                SoapObject ro = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (ro == null) {
                    dismissLoadingDialog();
                    // handlerError delivers on its own looper whichever thread posts to it.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    });
                    thread.start();
                } else {
                    // The first property of the reply body is the JSON string that handler1
                    // parses.
                    String sb = ro.getProperty(0).toString();
                    if (code == 1) {
                        Message message = handler1.obtainMessage();
                        message.obj = sb;
                        handler1.sendMessage(message);
                    }

                }

            }
        });
        upProgressThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCode1 = event.getKeyCode();
        // Back finishes the activity at once, even while the selection page is showing.
        if (keyCode1 == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            LogUtil.e("-KeyDownBack-", "返回");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty "hsmb" value is copied into the message box and then cleared, so each stored
        // template is applied only once.
        if (!StringUtils.isEmpty(PrefUtil.getString(QfzsActivity.this, "hsmb", ""))) {
            etQfzsMsg.setText(PrefUtil.getString(QfzsActivity.this, "hsmb", ""));
            PrefUtil.putString(QfzsActivity.this, "hsmb", "");
        }
    }

    @OnClick({R.id.tv_xzfsr, R.id.tv_syhsmb, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xzfsr:
                // A fresh empty list replaces any earlier selection before the page loads, so next
                // stays blocked until the page sends a new list.
                mPhone = 0;
                sendTel = new ArrayList<>();
                loadWeb();
                break;
            case R.id.tv_syhsmb:
                Intent intent = new Intent();
                intent.setClass(this, Glhsmb2Activity.class);
                intent.putExtra("into", "1");
                startActivity(intent);
                break;
            case R.id.tv_next:

                // The list must be non-empty, which also keeps the substring below from receiving
                // a negative end index.
                if (sendTel.size() == 0) {
                    Toast.makeText(this, "请选择发送人", Toast.LENGTH_SHORT).show();
                } else {
                    LogUtil.e("---send-", "" + sendTel);
                    String tel = "";
                    // Joins the numbers with commas and drops the trailing one: ["111", "222"]
                    // gives "111,222," and then "111,222".
                    for (int i = 0; i < sendTel.size(); i++) {
                        tel += (sendTel.get(i).toString() + ",");
                    }
                    String phones = tel.substring(0, tel.length() - 1);
                    LogUtil.e("--sms to--", "" + phones);


                    // The smsto URI plus the sms_body extra open the messaging app prefilled;
                    // nothing is sent from this screen.
                    Uri uri = Uri.parse("smsto:" + phones);
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    it.putExtra("sms_body", "" + etQfzsMsg.getText().toString());
                    startActivity(it);
                }

                break;
        }
    }

    /**
     * Recipient numbers read by the next button; each list message from the page replaces it
     * wholesale.
     */
    private ArrayList<String> sendTel=new ArrayList<>();

    /**
     * Drops the last two characters and parses the rest: "12ab" gives 12, while null, "5" (too
     * short) and "ab" (empty remainder, NumberFormatException) all give -1, and any negative
     * result is ignored by the caller.
     */
    private static int parseSelectedCount(String text) {
        if (text == null || text.length() < 2) {
            return -1;
        }
        try {
            return Integer.parseInt(text.substring(0, text.length() - 2));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void loadWeb() {
        // Enters selection mode with the confirm button greyed out and disabled until the page
        // reports a non-zero count.
        initHeadOther();
        tvHeadRightBtn.setTextColor(Color.GRAY);
        tvHeadRightBtn.setClickable(false);
        tvHeadRightBtn.setEnabled(false);

        wbQfzs.setVisibility(View.VISIBLE);
        wbQfzs.getSettings();

        if (Build.VERSION.SDK_INT > 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // JavaScript is required both for the page itself and for the loadUrl call that asks it
        // for the chosen list.
        wbQfzs.getSettings().setJavaScriptEnabled(true);
        wbQfzs.getSettings().setSupportZoom(false);
        wbQfzs.getSettings().setUseWideViewPort(true);
        wbQfzs.getSettings().setDisplayZoomControls(true);
        wbQfzs.getSettings().setDomStorageEnabled(true);
        wbQfzs.getSettings().setAppCacheEnabled(true);
        wbQfzs.setDrawingCacheEnabled(true);
        // The user's uid and act preferences are passed to the page as query parameters.
        wbQfzs.loadUrl("http://app.example:9091/h5/V1.8.0/views/chooseCust/chooseCust.html?uid=" + PrefUtil.getString(this, "uid", "") +  "&ACT=" + PrefUtil.getString(this, "act", "") + "#/");

        // The page reports its state to the app as JSON through console messages.
        wbQfzs.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                if (!StringUtils.isEmpty(consoleMessage.message())) {

                    LogUtil.e("------action-Qfzs--", "---" + consoleMessage.message().toString() + "--");

                    // Messages that don't parse into a bean are skipped by the null check below.
                    h5BeanInQfzs = GsonUtil.parseJson(consoleMessage.message().toString(), H5BeanInQfzs.class);

                    if (h5BeanInQfzs != null) {
                        if (h5BeanInQfzs.getAction() != null) {
                            action = h5BeanInQfzs.getAction();
                            LogUtil.e("----action---", "action=" + action);
                        }

                        if (h5BeanInQfzs.getPhone() != null) {
                            phone = h5BeanInQfzs.getPhone();

                            // List branch: null elements are dropped and the rest are stored as
                            // strings in a new list that replaces sendTel.
                            if (phone instanceof List) {
                                LogUtil.e("----phone---", "phone[]=" + phone);
                                ArrayList<String> phoneList = new ArrayList<>();
                                for (Object item : (List<?>) phone) {
                                    if (item != null) {
                                        phoneList.add(item.toString());
                                    }
                                }
                                sendTel = phoneList;
                                LogUtil.e("-----mListPhone--", "mListPhone=" + sendTel);
                            } else {
                                LogUtil.e("----phone---", "phoneint=" + phone.toString());
                                // Count branch: text that doesn't parse leaves mPhone and the
                                // button unchanged.
                                int count = parseSelectedCount(phone.toString());
                                if (count < 0) {
                                    return super.onConsoleMessage(consoleMessage);
                                }
                                mPhone = count;

                                // Zero selected greys out and disables the confirm button, while
                                // any other count makes it white and enabled; both branches
                                // rebuild the header so its label shows the new count.
                                if (mPhone == 0) {
                                    tvHeadRightBtn.setTextColor(getResources().getColor(R.color.white_55));
                                    tvHeadRightBtn.setClickable(false);
                                    tvHeadRightBtn.setEnabled(false);

                                    initHeadOther();
                                } else {

                                    tvHeadRightBtn.setTextColor(Color.WHITE);
                                    tvHeadRightBtn.setClickable(true);
                                    tvHeadRightBtn.setEnabled(true);

                                    initHeadOther();
                                }
                            }
                        }
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }
}
