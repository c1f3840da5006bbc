/*
 * Shows two tabs of records returned by a SOAP service's SelectAgency call, labelled pending
 * authorization and authorized, and lets the user approve or reject a pending entry through a
 * dialog. Every request goes through upLoadAsy, which runs the call on a new thread and passes the
 * returned string to one of four main-thread Handlers by number. Handlers 1 and 2 rebuild the list
 * for the left and right tabs, and 3 and 4 report approve and reject results and then reload the
 * left tab. selectAgencyBean holds the latest list response, which the dialog reads by row
 * position. type records the active tab so onResume reloads that tab. Empty responses and parse
 * failures end in handlerError, which chooses its toast by network state.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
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
import com.dranonex.jcycrm.adapter.JxsManageAdapter;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.SelectAgencyBean;
import com.dranonex.jcycrm.observer.JxsManageObserver;
import com.dranonex.jcycrm.utils.CustomDialog3Btn;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.MyListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class JingXiaoShangManageActivity extends BaseActivity implements JxsManageObserver {

    @BindView(R.id.tv_own)
    TextView tvOwn;
    @BindView(R.id.tv_xt)
    TextView tvXt;
    @BindView(R.id.tv_own_title)
    TextView tvOwnTitle;
    @BindView(R.id.lv)
    MyListView lv;
    /**
     * The latest list response from handler1 or handler2. itemSqClick indexes its items by the
     * adapter position, so it must be the same object the current adapter was built from.
     */
    private SelectAgencyBean selectAgencyBean;

    /**
     * Parsed reply of the latest approve or reject call.
     */
    private ErrorBean errorBean;

    private JxsManageAdapter jxsManageAdapter;

    private boolean isMore = false;

    /**
     * UI tab marker: "1" for the left tab and "2" for the right. It is separate from the "type"
     * request parameter, which is "0" and "1" for those same tabs.
     */
    private String type;
    private String into;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxs_manage);
        into = getIntent().getStringExtra("into");
        // Binding happens after setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        type = "1";
        initHead();
        initView();
    }
    private void initView() {
        // The dialog is closed by whichever handler receives the reply, or by the failure branch
        // in upLoadAsy.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        if (!isMore) {
            // The same request the left tab sends: page 1, 50 rows, service type "0", reply to
            // handler1.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uid", PrefUtil.getString(this, "uid", ""));
            params.put("pageindex", "1");
            params.put("pagesize", "50");
            params.put("type", "0");
            upLoadAsy(params, "SelectAgency", 1);
        }
    }

    //调用 SOAP 接口，结果按 handlerNo 分发给对应的 Handler
    private void upLoadAsy(final HashMap<String, String> params, final String mothodName, final int handlerNo) {
        // The SOAP call blocks, so it runs on its own new thread. The results return to the main
        // thread only through the Handlers below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String methodName = mothodName;

                String url = "http://service.example:9091/WebServices/AppService.asmx";

                String namespace = "http://tempuri.org/";
                // The SOAPAction is the namespace with the method name appended directly, with no
                // separator added.
                String soapAction = namespace + methodName;
                SoapObject request = new SoapObject(namespace, methodName);
                if (params != null) {
                    // Each map entry becomes one named request property. HashMap order is
                    // unspecified, so the properties are sent in no fixed order.
                    for (Map.Entry<String, String> entry : params.entrySet()) {

                        request.addProperty(entry.getKey(), entry.getValue());
                    }
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                // dotNet makes ksoap2 qualify the parameters with the namespace in the way ASMX
                // services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE ht = new HttpTransportSE(url);
                // IO and XML errors are only printed. The bodyIn check below decides the outcome,
                // so a missing or non-SoapObject reply goes to the error path.
                try {
                    ht.call(soapAction, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (object == null) {
                    dismissLoadingDialog();
                    // sendEmptyMessage queues onto handlerError's main-thread looper, where the
                    // toast is shown.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }


                    }).start();
                } else {
                    // The first property of the response holds the JSON string that the handlers
                    // parse.
                    String result = object.getProperty(0).toString();

                    // handlerNo picks the receiving handler. Any number other than 1 to 4 sends
                    // nothing, and the loading dialog stays open.
                    if (handlerNo == 1) {
                        Message message = handler1.obtainMessage();
                        message.obj = result;
                        handler1.sendMessage(message);
                    } else if (handlerNo == 2) {
                        Message message = handler2.obtainMessage();
                        message.obj = result;
                        handler2.sendMessage(message);
                    } else if (handlerNo == 3) {
                        Message message = handler3.obtainMessage();
                        message.obj = result;
                        handler3.sendMessage(message);
                    }else if (handlerNo == 4) {
                        Message message = handler4.obtainMessage();
                        message.obj = result;
                        handler4.sendMessage(message);
                    }
                }

            }
        }).start();
    }

    private void initHead() {
        // The back action finishes the activity.
        InitTitleLayout.getInstance().initByActivity(JingXiaoShangManageActivity.this, getResources().getString(R.string.title_glsq), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
    }
    /**
     * Both tabs request page 1 with 50 rows. The left tab sends type "0" to handler1, and the
     * right tab sends type "1" to handler2.
     */
    @OnClick({R.id.tv_own, R.id.tv_xt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_own://管理员待授权
                // Set before the request so that onResume reloads this tab.
                type = "1";
                showLoadingDialog(getResources().getString(R.string.loading_data));
                HashMap<String, String> params1 = new HashMap<String, String>();
                params1.put("uid", PrefUtil.getString(this, "uid", ""));
                params1.put("pageindex", "1");
                params1.put("pagesize", "50");
                params1.put("type", "0");
                upLoadAsy(params1, "SelectAgency", 1);
                // The request is only queued here. The tab styling changes at once, before any
                // reply arrives.
                tvOwnTitle.setText("管理员待授权");// 管理员待授权
                // The selected tab gets white text and the other gets dark grey. Each tab also
                // swaps its background drawable.
                tvOwn.setTextColor(Color.parseColor("#ffffff"));// 管理员待授权-选中
                tvOwn.setBackgroundResource(R.drawable.btn_title);
                tvXt.setTextColor(Color.parseColor("#333333"));// 协同跟进-没选中
                tvXt.setBackgroundResource(R.drawable.btn_title2);

                break;
            case R.id.tv_xt://已授权
                type = "2";
                showLoadingDialog(getResources().getString(R.string.loading_data));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("uid", PrefUtil.getString(this, "uid", ""));
                params.put("pageindex", "1");
                params.put("pagesize", "50");
                params.put("type", "1");
                upLoadAsy(params, "SelectAgency", 2);
                tvOwnTitle.setText("已授权");// 已授权
                tvOwn.setTextColor(Color.parseColor("#333333"));// 管理员待授权-没选中
                tvOwn.setBackgroundResource(R.drawable.btn_title_left);
                tvXt.setTextColor(Color.parseColor("#ffffff"));// 协同跟进-选中
                tvXt.setBackgroundResource(R.drawable.btn_title_right);

                break;

        }

    }
    @Override
    protected void onResume() {
        super.onResume();

        // Reloads whichever tab was active. The right tab replays its click. The left tab calls
        // initView, which sends the left-tab request without touching the tab styling.
        if ("2".equals(type)) {
            onViewClicked(tvXt);
        } else {
            initView();
        }
    }
    @Override
    public void itemSqClick(View v, int pos) {
        LogUtil.e("-----授权-", "-" + pos + "-");
        new CustomDialog3Btn.Builder(this)
                .setTitle(R.string.title_sq)
                .setMessageStore(selectAgencyBean.getData().getItems().get(pos))
                .setMessage("")
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                LogUtil.e("----", "取消");
                            }
                        })
                .setPositiveButton(R.string.cancel_sqbtg,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                LogUtil.e("----", "授权不通过");
                                dialog.dismiss();
                                showLoadingDialog(getResources().getString(R.string.loading_data));
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("uid", PrefUtil.getString(JingXiaoShangManageActivity.this, "uid", ""));
                                // The tid is read from selectAgencyBean when the button is
                                // pressed. If a reload replaced the list while the dialog was
                                // open, pos points into the new list.
                                params.put("tid", selectAgencyBean.getData().getItems().get(pos).getTid());
                                params.put("state", "0");
                                upLoadAsy(params, "CheckAdminUser", 4);
                            }
                        })
                .setPositiveButton2(R.string.confirm_sq,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                LogUtil.e("----", "授权通过");
                                dialog.dismiss();
                                showLoadingDialog(getResources().getString(R.string.loading_data));
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("uid", PrefUtil.getString(JingXiaoShangManageActivity.this, "uid", ""));
                                params.put("tid", selectAgencyBean.getData().getItems().get(pos).getTid());
                                params.put("state", "1");
                                upLoadAsy(params, "CheckAdminUser", 3);

                            }
                        })
                .create().show();
    }

    //    tid：需要授权人员的Tid
//    state： 1 通过  0不通过
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The reply is parsed as an ErrorBean. A non-zero code toasts the server's message.
            // Code 0 with data toasts success and reloads the left tab. Code 0 without data only
            // closes the dialog.
            LogUtil.e("|--通过--|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(JingXiaoShangManageActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            Toast.makeText(JingXiaoShangManageActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                            tabLeftCheck();
                        }
                    }
                } else {
                    ErrorBean error = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    // A reply that cannot be parsed to an ErrorBean shows the generic error toast.
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };


/**
 * Sends the same request and applies the same styling as tapping the left tab, but leaves type
 * unchanged.
 */
private void tabLeftCheck(){
    showLoadingDialog(getResources().getString(R.string.loading_data));
    HashMap<String, String> params1 = new HashMap<String, String>();
    params1.put("uid", PrefUtil.getString(JingXiaoShangManageActivity.this, "uid", ""));
    params1.put("pageindex", "1");
    params1.put("pagesize", "50");
    params1.put("type", "0");
    upLoadAsy(params1, "SelectAgency", 1);
    tvOwnTitle.setText("管理员待授权");// 管理员待授权
    tvOwn.setTextColor(Color.parseColor("#ffffff"));// 管理员待授权-选中
    tvOwn.setBackgroundResource(R.drawable.btn_title);
    tvXt.setTextColor(Color.parseColor("#333333"));// 协同跟进-没选中
    tvXt.setBackgroundResource(R.drawable.btn_title2);
}
    private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Same flow as handler3; only the log tag and the success toast text differ.
            LogUtil.e("|--不通过--|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(JingXiaoShangManageActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            Toast.makeText(JingXiaoShangManageActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            // After a rejection, the pending list is fetched again.
                            tabLeftCheck();
                        }
                    }
                } else {
                    ErrorBean error = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };

    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Parses the left-tab list reply. A non-zero code toasts the server message, and a
            // null parse goes to handlerError.
            LogUtil.e("|--获取员工管理的人员-left-|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                // This replaces the list used by itemSqClick, even when the reply carries an error
                // code.
                selectAgencyBean = GsonUtil.parseJson(msg.obj.toString(), SelectAgencyBean.class);
                if (selectAgencyBean != null) {
                    if (selectAgencyBean.getCode() != 0) {
                        Toast.makeText(JingXiaoShangManageActivity.this, selectAgencyBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // With no data, the old adapter stays and its rows remain visible.
                        if (selectAgencyBean.getData() == null) {
                            dismissLoadingDialog();
                        } else {
                            // Both branches build a fresh adapter, so an empty item list clears
                            // the rows shown before.
                            if (selectAgencyBean.getData().getItems().size() == 0) {
                                jxsManageAdapter = new JxsManageAdapter(JingXiaoShangManageActivity.this, selectAgencyBean, JingXiaoShangManageActivity.this);
                                lv.setAdapter(jxsManageAdapter);
                            } else {
                                jxsManageAdapter = new JxsManageAdapter(JingXiaoShangManageActivity.this, selectAgencyBean, JingXiaoShangManageActivity.this);
                                lv.setAdapter(jxsManageAdapter);
                            }
                        }
                    }
                } else {
                    ErrorBean error = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }


        }
    };

    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Same handling as handler1, but for the right-tab list.
            LogUtil.e("|--获取员工管理的人员-right-|->", msg.obj.toString());

            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {

                // The right-tab reply also overwrites selectAgencyBean, so dialog positions then
                // refer to this list.
                selectAgencyBean = GsonUtil.parseJson(msg.obj.toString(), SelectAgencyBean.class);
                if (selectAgencyBean != null) {
                    if (selectAgencyBean.getCode() != 0) {
                        Toast.makeText(JingXiaoShangManageActivity.this, selectAgencyBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {

                        if (selectAgencyBean.getData() == null) {
                            dismissLoadingDialog();
                        } else {
                            // Both branches set a new adapter, so an empty result still replaces
                            // the old rows.
                            if (selectAgencyBean.getData().getItems().size() == 0) {


                                jxsManageAdapter = new JxsManageAdapter(JingXiaoShangManageActivity.this, selectAgencyBean, JingXiaoShangManageActivity.this);
                                lv.setAdapter(jxsManageAdapter);

                            } else {
                                jxsManageAdapter = new JxsManageAdapter(JingXiaoShangManageActivity.this, selectAgencyBean, JingXiaoShangManageActivity.this);
                                lv.setAdapter(jxsManageAdapter);
                            }
                        }

                    }
                } else {
                    ErrorBean error = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }

        }
    };

    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // isNetworkConnected chooses the message: connected means a server fault, and not
            // connected asks the user to check the network.
            if (isNetworkConnected()) {

                Toast.makeText(JingXiaoShangManageActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(JingXiaoShangManageActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

}
