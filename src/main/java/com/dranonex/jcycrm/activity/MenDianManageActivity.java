/*
 * Shows one dealer agency's details and its list of stores, and lets the user edit the agency,
 * create a store, edit a store, or enable or disable a store, all through calls to a SOAP web
 * service. Each action builds a parameter map and passes it to upLoadAsy with a type code from 1
 * to 5; the call runs on a new thread and hands the response's first property to the matching
 * handler1 to handler5. Those handlers parse the JSON, show a toast, and after any successful
 * write call getData again, so the screen always reloads from the server. The handlers and click
 * callbacks share getStoreInfoBean, the result of the last load, and jyState, which records the
 * requested enable or disable direction.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.MenDianManageAdapter;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetStoreInfoBean;
import com.dranonex.jcycrm.observer.MenDianManageObserver;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.CustomDialogInput;
import com.dranonex.jcycrm.utils.CustomDialogNewStore;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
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

/**
 * Also acts as the adapter's observer, so row buttons call back into itemBjClick and itemJyClick
 * with the row's index.
 */
public class MenDianManageActivity extends BaseActivity implements MenDianManageObserver {
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_md_name)
    TextView tvMdName;
    @BindView(R.id.tv_md_code)
    TextView tvMdCode;
    @BindView(R.id.tv_md_gly)
    TextView tvMdGly;
    @BindView(R.id.tv_md_tel)
    TextView tvMdTel;
    @BindView(R.id.tv_md_xg)
    TextView tvMdXg;
    @BindView(R.id.tv_md_new)
    TextView tvMdNew;
    @BindView(R.id.scr)
    ScrollView scr;
    @BindView(R.id.lv_mylist)
    MyListView lvMylist;
    /**
     * Replaced with a new adapter on every successful load rather than updated in place.
     */
    private MenDianManageAdapter menDianManageAdapter;
    private ErrorBean errorBean;
    /**
     * The last successfully parsed store-info response, and null until the first load succeeds.
     * The click handlers index into its store list, so a row position is only meaningful against
     * this bean.
     */
    private GetStoreInfoBean getStoreInfoBean;

    /**
     * Set to "0" when a disable is requested and "1" when an enable is requested, in itemJyClick
     * before the request goes out; handler5 reads it only to choose the success toast.
     */
    private String jyState;

    /**
     * 错误捕捉
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The failure has no detail of its own, so the message is chosen from connectivity:
            // with a connection the server is blamed, without one the network is.
            if (isNetworkConnected()) {
                Toast.makeText(MenDianManageActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MenDianManageActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 门店管理
     */
    private Handler handler1 = new Handler() {
        // msg.obj is the raw JSON string that upLoadAsy took from the SOAP response.
        public void handleMessage(Message msg) {

            LogUtil.e("|--门店管理-|->", msg.obj.toString());
            // Dismissed before any parsing, so the loading dialog goes away whatever the outcome.
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                getStoreInfoBean = GsonUtil.parseJson(msg.obj.toString(), GetStoreInfoBean.class);
                if (getStoreInfoBean != null) {
                    // A nonzero code means the server rejected the request, and its own msg text
                    // is shown as is.
                    if (getStoreInfoBean.getCode() != 0) {
                        Toast.makeText(MenDianManageActivity.this, getStoreInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // The header is filled only when data is present; code 0 with null data
                        // leaves the screen as it was.
                        if (getStoreInfoBean.getData() != null) {
                            tvMdName.setText(getStoreInfoBean.getData().getAgency().getAgencyname());
                            tvMdCode.setText("经销商代码：" + getStoreInfoBean.getData().getAgency().getAgencyid());
                            tvMdGly.setText("管理员：" + getStoreInfoBean.getData().getAgency().getUsername());
                            tvMdTel.setText("管理员电话：" + getStoreInfoBean.getData().getAgency().getPhone());

                            // The adapter receives the whole bean plus this activity as observer,
                            // so a row's buttons can report their position back here.
                            menDianManageAdapter = new MenDianManageAdapter(MenDianManageActivity.this, getStoreInfoBean, MenDianManageActivity.this);
                            lvMylist.setAdapter(menDianManageAdapter);
                            // Setting a new adapter changes the content height, so the outer
                            // scroll view is moved back to the top.
                            scr.smoothScrollTo(0, 0);
                        }
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    // A body that GsonUtil cannot turn into a bean falls through to the generic
                    // error toast.
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };
    /**
     * 门店管理 修改经销商
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {

            // Handles the UpdateAgency response (type 2); the body is parsed only as the generic
            // code/msg/data shape.
            LogUtil.e("|--门店管理 修改经销商-|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(MenDianManageActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Success needs both code 0 and non-null data; only then is the toast
                        // shown and a reload started.
                        if (errorBean.getData() != null) {
                            Toast.makeText(MenDianManageActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                            // The reload shows the loading dialog again, and its result arrives in
                            // handler1, which rebuilds the header and the list.
                            showLoadingDialog(getResources().getString(R.string.loading_data));
                            getData();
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
     * 门店管理 新建门店
     */
    private Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {

            // Handles SaveStore for a new store (type 3); it differs from handler4 only in the
            // success text.
            LogUtil.e("|--门店管理 新建门店-|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(MenDianManageActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // As in handler2, success means code 0 with non-null data, followed by a
                        // full reload.
                        if (errorBean.getData() != null) {
                            Toast.makeText(MenDianManageActivity.this, "创建成功！", Toast.LENGTH_SHORT).show();
                            showLoadingDialog(getResources().getString(R.string.loading_data));
                            getData();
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
     * 门店管理 修改门店
     */
    private Handler handler4 = new Handler() {
        public void handleMessage(Message msg) {

            // Handles SaveStore for an edited store (type 4); the server method is the same one
            // the create path uses.
            LogUtil.e("|--门店管理 修改门店-|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(MenDianManageActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // On success the list is fetched again, so the edited row shows the
                        // server's stored values.
                        if (errorBean.getData() != null) {
                            Toast.makeText(MenDianManageActivity.this, "编辑成功！", Toast.LENGTH_SHORT).show();
                            showLoadingDialog(getResources().getString(R.string.loading_data));
                            getData();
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
     * 门店管理 禁、启用门店
     */
    private Handler handler5 = new Handler() {
        public void handleMessage(Message msg) {

            // Handles the enable or disable request (type 5).
            LogUtil.e("|--门店管理 禁、启用门店-|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(MenDianManageActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            // jyState holds the requested new state, so "0" means a disable was
                            // just confirmed and anything else means an enable.
                            if (jyState.equals("0")) {
                                Toast.makeText(MenDianManageActivity.this, "禁用成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MenDianManageActivity.this, "启用成功！", Toast.LENGTH_SHORT).show();
                            }
                            showLoadingDialog(getResources().getString(R.string.loading_data));
                            getData();
                        }
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mendian_manage);
        ButterKnife.bind(this);
        // Shown before getData so the load's result handler or the error path can dismiss it.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        initHead();
        getData();
    }

    private void initHead() {
        // Sets the title bar; its back action simply finishes the activity.
        InitTitleLayout.getInstance().initByActivity(MenDianManageActivity.this, getResources().getString(R.string.title_mdgl), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
    }

    /**
     * 获取数据
     */
    private void getData() {
        //获得用户id
        HashMap<String, String> temp = new HashMap<>();
        // The user id is read from preferences, and if none is stored it defaults to an empty
        // string.
        temp.put("uid", PrefUtil.getString(MenDianManageActivity.this, "uid", ""));
        // Type 1 routes the response to handler1, which fills the header and the list.
        upLoadAsy(temp, "GetStoreInfo", 1);
    }

    /**
     * 异步加载数据
     * param 参数集合
     * mothodName 方法名
     * type 1 门店管理，2 修改经销商，3 新建门店，4 修改门店，5 禁、启用门店
     */
    private void upLoadAsy(final HashMap<String, String> param, final String mothodName, final int type) {
        // A new thread is started for each request with no cancellation, so two overlapping
        // requests can complete in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String MethodName = mothodName;
                String url = "http://crm.example:9091/WebServices/AppService.asmx";
                String nameSpace = "http://tempuri.org/";
                // The SOAPAction is the namespace followed by the method name; for example,
                // GetStoreInfo is appended to the namespace string.
                String chartSoap = nameSpace + MethodName;
                SoapObject request = new SoapObject(nameSpace, MethodName);
                if (param != null) {
                    // Each map entry becomes one SOAP property, and because a HashMap has no fixed
                    // order, the properties go out in no set order.
                    for (Map.Entry<String, String> entry : param.entrySet()) {
                        request.addProperty(entry.getKey(), entry.getValue());
                    }
                }
                // A SOAP 1.0 envelope with dotNet set to true, which is ksoap2's switch for the
                // namespace handling that .NET ASMX services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransportSE = new HttpTransportSE(url);
                try {
                    // Transport and parse errors are only printed; failure is then detected below
                    // because bodyIn is not a SoapObject.
                    httpTransportSE.call(chartSoap, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

                // After a failure or a SOAP fault, bodyIn is null or a fault object, and the
                // instanceof test turns both into null.
                SoapObject result = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;//result变量调用SoapObject对象中的bodyIn，获取返回的数据
                if (result == null) {
                    //加载失败，dialog消失
                    dismissLoadingDialog();
                    // handlerError is bound to the main looper, so its toast shows on the UI
                    // thread whichever thread sends the message.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // The service returns a single property holding a JSON string, which is what
                    // the handlers parse.
                    String re = result.getProperty(0).toString();//获取第一条数据
                    // Routes by type code: 1 load, 2 agency edit, 3 store create, 4 store edit, 5
                    // enable or disable. A type outside 1 to 5 matches no branch and nothing is
                    // delivered.
                    if (type == 1) {
                        //门店管理
                        Message msg = handler1.obtainMessage();
                        msg.obj = re;
                        handler1.sendMessage(msg);
                    } else if (type == 2) {
                        //门店管理 修改经销商
                        Message msg = handler2.obtainMessage();
                        msg.obj = re;
                        handler2.sendMessage(msg);
                    } else if (type == 3) {
                        //门店管理 新建门店
                        Message msg = handler3.obtainMessage();
                        msg.obj = re;
                        handler3.sendMessage(msg);
                    } else if (type == 4) {
                        //门店管理 修改门店
                        Message msg = handler4.obtainMessage();
                        msg.obj = re;
                        handler4.sendMessage(msg);
                    } else if (type == 5) {
                        //门店管理 禁、启用门店
                        Message msg = handler5.obtainMessage();
                        msg.obj = re;
                        handler5.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    @OnClick({R.id.tv_md_xg, R.id.tv_md_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_md_xg:
                //修改 经销商信息
                if (getStoreInfoBean == null || getStoreInfoBean.getData() == null) {
                    break;
                }
                // The dialog is prefilled with the current agency; the confirm handler reads the
                // edited values from preference keys change_md_par_1 to change_md_par_4, not from
                // the dialog object.
                new CustomDialogInput.Builder(this).setMessage(getStoreInfoBean.getData().getAgency()).setTitle("修改经销商信息")
                        .setNegativeButton(R.string.cancel,
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(R.string.confirm,
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        HashMap<String, String> tempSend = new HashMap<String, String>();
                                        tempSend.put("agencyname", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_1", ""));
                                        tempSend.put("username", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_2", ""));
                                        tempSend.put("phone", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_3", ""));
                                        tempSend.put("address", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_4", ""));
                                        HashMap<String, String> temp = new HashMap<String, String>();
                                        temp.put("uid", PrefUtil.getString(MenDianManageActivity.this, "uid", ""));
                                        // Every write request sends uid plus a single "param"
                                        // entry that holds the fields as converted by
                                        // Map2JsonAddUtil.changeToData.
                                        temp.put("param", Map2JsonAddUtil.changeToData(tempSend));
                                        showLoadingDialog(getResources().getString(R.string.loading_data));
                                        // Type 2 sends the response to handler2.
                                        upLoadAsy(temp, "UpdateAgency", 2);
                                    }
                                }).create().show();
                break;
            // A null message gives an empty form for a new store.
            case R.id.tv_md_new:
                //创建门店
                new CustomDialogNewStore.Builder(this).setMessage(null)
                        .setTitle("新建卖场门店")
                        .setNegativeButton(R.string.cancel,
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(R.string.cjmd,
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        HashMap<String, String> tempSend = new HashMap<String, String>();
                                        // Keys 6 to 8 carry the name, phone and address; no
                                        // storeid is sent, unlike the edit path, though both call
                                        // SaveStore.
                                        tempSend.put("storename", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_6", ""));
                                        tempSend.put("tel", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_7", ""));
                                        tempSend.put("address", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_8", ""));
                                        HashMap<String, String> temp = new HashMap<String, String>();
                                        temp.put("uid", PrefUtil.getString(MenDianManageActivity.this, "uid", ""));
                                        temp.put("param", Map2JsonAddUtil.changeToData(tempSend));
                                        showLoadingDialog(getResources().getString(R.string.loading_data));
                                        // Type 3 differs from the edit's type 4 only in which
                                        // handler, and so which toast, receives the response.
                                        upLoadAsy(temp, "SaveStore", 3);
                                    }
                                }).create().show();
                break;
        }
    }

    //listview的item点击
    @Override
    public void itemBjClick(View view, final int i) {
        //修改门店
        new CustomDialogNewStore.Builder(this).setMessageStore(getStoreInfoBean.getData().getStore().get(i)).setTitle("编辑门店")
                .setNegativeButton(R.string.cancel,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.confirm,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                HashMap<String, String> tempSend = new HashMap<String, String>();
                                // Key 5 supplies the storeid, which is what distinguishes this
                                // SaveStore call as an edit of an existing store.
                                tempSend.put("storeid", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_5", ""));
                                tempSend.put("storename", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_6", ""));
                                tempSend.put("tel", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_7", ""));
                                tempSend.put("address", PrefUtil.getString(MenDianManageActivity.this, "change_md_par_8", ""));
                                HashMap<String, String> temp = new HashMap<String, String>();
                                temp.put("uid", PrefUtil.getString(MenDianManageActivity.this, "uid", ""));
                                temp.put("param", Map2JsonAddUtil.changeToData(tempSend));
                                showLoadingDialog(getResources().getString(R.string.loading_data));
                                LogUtil.e("----编辑门店--temp=", "" + temp);
                                LogUtil.e("----编辑门店--tempSend=", "" + tempSend);
                                // Type 4 sends the response to handler4, which reloads the list on
                                // success.
                                upLoadAsy(temp, "SaveStore", 4);
                            }
                        }).create().show();
    }

    //listview的item点击
    @Override
    public void itemJyClick(View view, final int pos) {
        String mes = "";
        String tempJy = "";
        // The new state is the opposite of the row's current one. For example, a row with state
        // "1" gets the disable prompt and sends "0"; any other value, such as "0", gets the enable
        // prompt and sends "1".
        if (getStoreInfoBean.getData().getStore().get(pos).getState().equals("1")) {
            //禁用
            mes = "是否禁用该门店？";
            tempJy = "0";
            // jyState is set as soon as the prompt opens, even if the user then cancels; handler5
            // uses whatever value was set last.
            jyState = "0";
        } else {
            //启用
            mes = "是否启用该门店？";
            tempJy = "1";
            jyState = "1";
        }
        // A final copy is needed so the anonymous confirm listener can capture it.
        final String state = tempJy;
        new CustomDialog2.Builder(this)
                .setTitle(R.string.title_ts)
                .setMessage(mes)
                .setNegativeButton(R.string.cancel,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.confirm,
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                HashMap<String, String> tempJy2 = new HashMap<String, String>();
                                // The storeid is read when the user confirms, from whichever bean
                                // is current at that moment, by the row position.
                                tempJy2.put("storeid", getStoreInfoBean.getData().getStore().get(pos).getStoreid());
                                tempJy2.put("state", state);
                                //param 请求
                                HashMap<String, String> temp2 = new HashMap<String, String>();
                                temp2.put("uid", PrefUtil.getString(MenDianManageActivity.this, "uid", ""));
                                temp2.put("param", Map2JsonAddUtil.changeToData(tempJy2));
                                showLoadingDialog(getResources().getString(R.string.loading_data));
                                LogUtil.e("----禁/启用门店--temp=", "" + temp2);
                                LogUtil.e("----禁/启用门店--tempSend=", "" + tempJy2);
                                // Type 5 sends the response to handler5, which chooses its toast
                                // from jyState.
                                upLoadAsy(temp2, "SaveStore", 5);
                            }
                        }).create().show();
    }
}
