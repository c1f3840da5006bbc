/*
 * Shows speech-script templates in one list that switches between the user's own templates and the
 * system presets. Depending on how it was opened, the screen lets the user add, edit and delete
 * templates, or pick one. Every server call goes through upLoadAsy, which calls a SOAP web service
 * on a background thread and hands the text result to one of three main-thread handlers chosen by
 * an integer flag. The last parsed list is kept in getWordListBean, and the adapter's item
 * callbacks read from it by position. onResume reloads the own-template list, so returning from
 * the edit screen refreshes it.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.WdmbAdapter;
import com.dranonex.jcycrm.adapter.XtysmbAdapter;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetWordListBean;
import com.dranonex.jcycrm.observer.WdmbItemEditObserver;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.MyListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 管理话术模板，点击可编辑
 */
public class Glhsmb2Activity extends BaseActivity implements WdmbItemEditObserver {
    @BindView(R.id.tv_own)
    TextView tvOwn;
    @BindView(R.id.tv_xt)
    TextView tvXt;
    @BindView(R.id.tv_own_title)
    TextView tvOwnTitle;
    @BindView(R.id.lv)
    MyListView lv;
    private XtysmbAdapter xtysmbAdapter;
    private WdmbAdapter wdmbAdapter;
    /**
     * Holds the last successfully parsed list response, own or system. itemEditClick, itemDelClick
     * and itemLayClick index into its data by the adapter position, so that position must be
     * within its data.
     */
    private GetWordListBean getWordListBean;
    private ErrorBean errorBean;
    private String type;//  1是我的模板   2是系统预设模板
    private String into;//  1表示选择话术模板跳转过来的   否则表示管理话术模板

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glhsmb2);
        // Read before initHead, which compares it with "1". Callers must pass this extra, because
        // a missing one leaves it null and the equals call would throw.
        into = getIntent().getStringExtra("into");
        // Fills tvOwn, tvXt, tvOwnTitle and lv, which the handlers, the add button and the tab
        // clicks use later.
        ButterKnife.bind(this);
        // Starts on the own-template tab; the add button checks this to restyle the header when
        // the system tab is showing.
        type = "1";
        initHead();
        initView();
    }

    /**
     * Shows the loading dialog and asks the service for the current user's own templates. It sends
     * the stored uid with request type "1", and the result arrives in handler1.
     */
    private void initView() {
        showLoadingDialog(getResources().getString(R.string.loading_data));
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", PrefUtil.getString(this, "uid", ""));
        map.put("type", "1");
        //为了减少重复代码，这里用了封装的方法，为了区分获取的是"我的模板"  还是 “系统预设模板”  对应的请求参数是不一样的 用的标志判断handler
        upLoadAsy(map, "GetWordList", 1);
    }


    /**
     * Runs on the main thread, because the no-argument Handler binds to the looper of the thread
     * that builds the activity. It parses the JSON into GetWordListBean. A non-zero code shows the
     * server's message. Code 0 with data builds a WdmbAdapter that gets this activity as its
     * observer, together with into.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            LogUtil.e("|--我的模板-|->", msg.obj.toString());
            if (!type.equals("1")) return;
            dismissLoadingDialog();
            // A null or empty result leaves the current list untouched.
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                GetWordListBean bean = GsonUtil.parseJson(msg.obj.toString(), GetWordListBean.class);
                if (bean != null) {
                    if (bean.getCode() != 0) {
                        Toast.makeText(Glhsmb2Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Code 0 without data only closes the dialog, so the previously shown
                        // adapter stays in place.
                        if (bean.getData() == null) {
                            dismissLoadingDialog();
                        } else {
                            getWordListBean = bean;
                            wdmbAdapter = new WdmbAdapter(Glhsmb2Activity.this, bean, Glhsmb2Activity.this, into);
                            lv.setAdapter(wdmbAdapter);
                        }
                    }

                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };
    /**
     * Same parsing as handler1, but for system presets. It builds an XtysmbAdapter that is given
     * only the context and the bean, with no observer reference.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            LogUtil.e("|--系统模板-|->", msg.obj.toString());
            if (!type.equals("2")) return;
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                getWordListBean = GsonUtil.parseJson(msg.obj.toString(), GetWordListBean.class);
                if (getWordListBean != null) {
                    if (getWordListBean.getCode() != 0) {
                        Toast.makeText(Glhsmb2Activity.this, getWordListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (getWordListBean.getData() != null) {
                            xtysmbAdapter = new XtysmbAdapter(Glhsmb2Activity.this, getWordListBean);
                            lv.setAdapter(xtysmbAdapter);
                            dismissLoadingDialog();
                        }
                    }

                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };
    /**
     * Handles the DeleteWord reply, parsed as ErrorBean. Success is code 0 with non-null data. It
     * then shows a toast and repeats the own-template request from initView, so the deleted row
     * disappears from the list.
     */
    private Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
            LogUtil.e("|--删除模板-|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(Glhsmb2Activity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            Toast.makeText(Glhsmb2Activity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                            showLoadingDialog(getResources().getString(R.string.loading_data));
                            HashMap<String, String> map = new HashMap<>();
                            map.put("uid", PrefUtil.getString(Glhsmb2Activity.this, "uid", ""));
                            map.put("type", "1");
                            upLoadAsy(map, "GetWordList", 1);
                        }
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };


    /**
     * Posted when the SOAP call yields no response body. The toast says server error if the device
     * has a network connection, and network error otherwise.
     */
    private Handler handlerError = new Handler() {
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(Glhsmb2Activity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Glhsmb2Activity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Each map entry becomes a SOAP property of the method named mothodName, and the call uses a
     * SOAP 1.0 envelope. The first property of the reply is sent as a string to handler1, handler2
     * or handler3 according to handlerType. Any other flag value drops the result.
     */
    private void upLoadAsy(final HashMap<String, String> properties, final String mothodName, final int handlerType) {//1 是我的模板  2是系统模板  3是删除模板
        new Thread(new Runnable() {
            public void run() {
                String soapAction = "http://tempuri.org/" + mothodName;
                SoapObject request = new SoapObject("http://tempuri.org/", mothodName);
                if (properties != null) {
                    // HashMap iteration order is unspecified, so the order of properties in the
                    // request is not fixed.
                    for (Iterator i = properties.entrySet().iterator(); i.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) i.next();
                        request.addProperty(entry.getKey().toString(), entry.getValue());
                    }
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                // Makes ksoap2 encode the request in the form .NET services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht = new HttpTransportSE("http://jm.app.example:9091/WebServices/AppService.asmx");
                try {
                    // Network and XML parse failures are only printed. The null check on bodyIn
                    // below turns them into the error toast.
                    ht.call(soapAction, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                String result = null;
                // No response body, e.g. after an IOException: the dialog is closed and
                // handlerError reports the failure.
                if (object == null) {
                    dismissLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();

                } else {
                    // The first child of the response holds the JSON text that the handlers parse.
                    result = object.getProperty(0).toString();
                    if (handlerType == 1) {
                        Message message = handler1.obtainMessage();
                        message.obj = result;
                        handler1.sendMessage(message);
                    } else if (handlerType == 2) {
                        Message message = handler2.obtainMessage();
                        message.obj = result;
                        handler2.sendMessage(message);
                    } else if (handlerType == 3) {
                        Message message = handler3.obtainMessage();
                        message.obj = result;
                        handler3.sendMessage(message);
                    }

                }
            }
        }).start();
    }

    /**
     * When into is "1" the title shows the select-template heading with no right button. Otherwise
     * it shows the manage heading with an add button. The add button restyles the tabs to the
     * own-template look if the system tab is showing, then opens BjmbActivity with empty fields
     * and type "0". itemEditClick sends type "1" with existing values.
     */
    private void initHead() {
        if (into.equals("1")) {
            InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_xzhsmb), v -> finish(), "", null);
        } else {
            InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_gjhsmb), v -> finish(),
                    "添加", v -> {
                        if (type.equals("2")) {
                            tvOwnTitle.setText("我的模板");
                            tvOwn.setTextColor(Color.WHITE);
                            tvOwn.setBackgroundResource(R.drawable.btn_title);
                            tvXt.setTextColor(Color.parseColor("#333333"));
                            tvXt.setBackgroundResource(R.drawable.btn_title2);
                        }
                        Intent intent = new Intent();
                        intent.setClass(this, BjmbActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("name", "");
                        intent.putExtra("type", "0");
                        intent.putExtra("id", "");
                        startActivity(intent);
                    });
        }
    }

    /**
     * Opens BjmbActivity for the entry at position, passing its title, its content under "name",
     * its id, and type "1". The refreshed list comes back through onResume.
     */
    @Override
    public void itemEditClick(View view, int position) {
        //编辑
        LogUtil.e("--Edit--", "" + position);
        Intent intent = new Intent();
        intent.setClass(this, BjmbActivity.class);
        intent.putExtra("title", getWordListBean.getData().get(position).getTitle());
        intent.putExtra("name", getWordListBean.getData().get(position).getContent());
        intent.putExtra("type", "1");
        intent.putExtra("id", getWordListBean.getData().get(position).getId());
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. Only the positive button sends DeleteWord with the uid and the
     * entry's id, and the reply goes to handler3.
     */
    @Override
    public void itemDelClick(View view, int pos) {
        //删除
        LogUtil.e("--Del--", "" + pos);
        CustomDialog2.Builder builder = new CustomDialog2.Builder(this);
        builder.setTitle(R.string.title_ts);
        builder.setMessage("确定要删除话术模板吗？");
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        showLoadingDialog(getResources().getString(R.string.loading_data));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("uid", PrefUtil.getString(Glhsmb2Activity.this, "uid", ""));
                        // pos is resolved against getWordListBean when confirm is pressed, not
                        // when the dialog opened.
                        map.put("id", getWordListBean.getData().get(pos).getId());
                        upLoadAsy(map, "DeleteWord", 3);
                    }
                });
        builder.create().show();
    }

    /**
     * In select mode the chosen template's content is stored in preferences under "hsmb" and the
     * screen closes, so the calling screen can read it there. In manage mode the click is only
     * logged.
     */
    @Override
    public void itemLayClick(View view, int position) {
        //点击item
        LogUtil.e("------>>", "msg=" + getWordListBean.getData().get(position).getContent() + "<=");
        if (into.equals("1")) {
            PrefUtil.putString(this, "hsmb", getWordListBean.getData().get(position).getContent());
            finish();
        }
    }

    /**
     * Switches tabs. The type field uses "1" and "2", but the request sends "1" for own templates
     * and "0" for system ones. For example, tapping tv_xt sets type to "2", sends type "0", and
     * routes the result to handler2. It also swaps the tab colours and backgrounds.
     */
    @OnClick({R.id.tv_own, R.id.tv_xt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_own:
                type = "1";
                //我的模板
                showLoadingDialog(getResources().getString(R.string.loading_data));
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", PrefUtil.getString(this, "uid", ""));
                map.put("type", "1");
                //为了减少重复代码，这里用了封装的方法，为了区分获取的是"我的模板"  还是 “系统预设模板”  对应的请求参数是不一样的 用的标志判断handler
                upLoadAsy(map, "GetWordList", 1);
                tvOwnTitle.setText("我的模板");
                tvOwn.setTextColor(Color.WHITE);
                tvOwn.setBackgroundResource(R.drawable.btn_title);
                tvXt.setTextColor(Color.parseColor("#333333"));
                tvXt.setBackgroundResource(R.drawable.btn_title2);
                break;
            case R.id.tv_xt:
                type = "2";
                //系统预设模板
                showLoadingDialog(getResources().getString(R.string.loading_data));
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("uid", PrefUtil.getString(this, "uid", ""));
                map2.put("type", "0");
                //为了减少重复代码，这里用了封装的方法，为了区分获取的是"我的模板"  还是 “系统预设模板”  对应的请求参数是不一样的 用的标志判断handler
                upLoadAsy(map2, "GetWordList", 2);
                tvOwnTitle.setText("系统预设");
                tvOwn.setTextColor(Color.parseColor("#333333"));
                tvOwn.setBackgroundResource(R.drawable.btn_title_left);
                tvXt.setTextColor(Color.WHITE);
                tvXt.setBackgroundResource(R.drawable.btn_title_right);
                break;
        }
    }

    /**
     * Reloads the shown list every time the screen returns to the foreground, for example after
     * BjmbActivity finishes: the own templates, or the system ones while that tab is chosen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type.equals("2")) {
            onViewClicked(tvXt);
        } else {
            initView();
        }
    }
}
