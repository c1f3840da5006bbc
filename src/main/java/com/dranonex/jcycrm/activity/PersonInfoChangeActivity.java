/*
 * Lets the user edit profile values kept in shared preferences and save them through a SOAP web
 * service. initView fills the screen from preferences on create and on every resume. The title
 * bar's save button validates the editable fields, then upLoadAsy sends them on a worker thread. A
 * reply reaches the main thread through handler1, which on success writes the entered values back
 * to the same preference keys and closes the screen. A missing or non-object reply goes to
 * handlerError, which shows a server or network message.
 */
package com.dranonex.jcycrm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.IDCard;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class PersonInfoChangeActivity extends BaseActivity {

    /**
     * Holds the most recently parsed save response. handler1 overwrites it on each reply.
     */
    private ErrorBean errorBean;
    /**
     * Set after the first initView so that later calls from onResume leave the three editable
     * fields alone and keep whatever the user has typed.
     */
    private boolean editFieldsLoaded;
    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;
    @BindView(R.id.tv_yhm)
    TextView tvYhm;
    @BindView(R.id.tv_yhm_other)
    EditText tvYhmOther;
    @BindView(R.id.tv_zsxm)
    TextView tvZsxm;
    @BindView(R.id.tv_zsxm_other)
    EditText tvZsxmOther;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_lxdh_other)
    TextView tvLxdhOther;
    @BindView(R.id.tv_yhjs)
    TextView tvYhjs;
    @BindView(R.id.tv_yhjs_other)
    TextView tvYhjsOther;
    @BindView(R.id.tv_ssmd)
    TextView tvSsmd;
    @BindView(R.id.tv_ssmd_other)
    TextView tvSsmdOther;
    @BindView(R.id.tv_id_num)
    EditText tvIdNum;
    @BindView(R.id.tv_xuel)
    TextView tvXuel;
    @BindView(R.id.tv_xl_other)
    TextView tvXlOther;
    @BindView(R.id.tv_gw)
    TextView tvGw;
    @BindView(R.id.tv_gv_other)
    TextView tvGvOther;
    @BindView(R.id.tv_rzsj)
    TextView tvRzsj;
    @BindView(R.id.tv_rzsj_other)
    TextView tvRzsjOther;
    @BindView(R.id.tv_dzyj)
    TextView tvDzyj;
    @BindView(R.id.tv_dzyj_other)
    TextView tvDzyjOther;
    /**
     * Created during field initialization on the main thread, so this handler delivers the worker
     * thread's result on that thread, where views, toasts and finish are allowed.
     */
    private Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--修改个人信息--|->",msg.obj.toString());
            dismissLoadingDialog();
            // Parses only a non-empty reply. An empty string leaves the screen open with the
            // loading dialog already dismissed.
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    // A non-zero code is treated as failure, and the server's own message is shown
                    // to the user.
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(PersonInfoChangeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Success needs both code 0 and non-null data. With code 0 but null data
                        // nothing is saved and the screen stays open.
                        if (errorBean.getData() != null) {
                            // Writes the entered values to the keys initView reads ("username",
                            // "cardname", "cardno"), so the next time the screen opens it shows
                            // the saved values.
                            PrefUtil.putString(PersonInfoChangeActivity.this,"username",tvYhmOther.getText().toString());
                            PrefUtil.putString(PersonInfoChangeActivity.this,"cardname",tvZsxmOther.getText().toString());
                            PrefUtil.putString(PersonInfoChangeActivity.this,"cardno",tvIdNum.getText().toString());
                            Toast.makeText(PersonInfoChangeActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } else {
                    ErrorBean bean = GsonUtil
                            .parseJson(msg.obj.toString(), ErrorBean.class);
                }
            }
        }
    };
    /**
     * Receives an empty message when the SOAP call produced no usable SoapObject. The message text
     * depends only on whether the device currently reports a network connection.
     */
    private Handler handlerError = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(PersonInfoChangeActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PersonInfoChangeActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_change);
        ButterKnife.bind(this);
        initHead();
        initView();

        // Caps both name fields at 6 characters. A 7th typed or pasted character is rejected by
        // the filter.
        InputFilter[] filters1 = { new InputFilter.LengthFilter(6) };
        tvYhmOther.setFilters(filters1);

        InputFilter[] filters2 = { new InputFilter.LengthFilter(6) };
        tvZsxmOther.setFilters(filters2);

    }

    /**
     * Sets up the title bar. The left action closes the screen, and the right "保存" action runs
     * validation and, if it passes, the save request.
     */
    private void initHead(){
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_grxx),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, "保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order and only the first failure is shown. For example,
                        // with both names filled but an empty ID field, only the ID prompt
                        // appears. IDCard.IDCardValidate is called only when the ID field is
                        // non-empty.
                        if(StringUtils.isEmpty(tvYhmOther.getText().toString())){
                            Toast.makeText(PersonInfoChangeActivity.this, "请输入用户姓名", Toast.LENGTH_SHORT).show();
                        }else if(StringUtils.isEmpty(tvZsxmOther.getText().toString())){
                            Toast.makeText(PersonInfoChangeActivity.this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                        }else if(StringUtils.isEmpty(tvIdNum.getText().toString())){
                            Toast.makeText(PersonInfoChangeActivity.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                        }else if(!IDCard.IDCardValidate(tvIdNum.getText().toString())){
                            Toast.makeText(PersonInfoChangeActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        }else{
                            // The dialog opened here is dismissed by handler1, or by the worker
                            // thread on the error path.
                            showLoadingDialog(PersonInfoChangeActivity.this.getResources().getString(R.string.loading_data));
                            HashMap<String, String> properties1 = new HashMap<>( );
                            properties1.put("cardname", tvZsxmOther.getText().toString());//真实姓名
                            properties1.put("cardno", tvIdNum.getText().toString());//身份证号码
                            properties1.put("truename", tvYhmOther.getText().toString());
                            HashMap<String, String> properties = new HashMap<>( );
                            properties.put("uid", PrefUtil.getString(PersonInfoChangeActivity.this, "uid", ""));
                            // The three form values are nested into a single "param" string by
                            // Map2JsonAddUtil.changeToData. The stored uid goes next to it, and an
                            // empty string is sent when no uid is stored.
                            properties.put("param", Map2JsonAddUtil.changeToData(properties1));
                            // Method name "SaveInfo" with works = 1 routes the reply to handler1.
                            upLoadAsy(properties, "SaveInfo", 1);
                            LogUtil.e("---","保存");
                        }
                    }
                });
    }

    /**
     * Makes a blocking SOAP call off the main thread. mothodName becomes both the SOAP operation
     * name and the suffix of the action URI. works chooses which handler receives a successful
     * result.
     */
    private void upLoadAsy(final HashMap<String, String> properties,
                           final String mothodName, final int works) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String nameSpace = "http://tempuri.org/";
                final String mothodNamePost = "http://tempuri.org/" + mothodName;
                final String endPoint = "http://service.example:9091/WebServices/AppService.asmx";
                SoapObject soapObject = new SoapObject(nameSpace, mothodName);
                // Each map entry becomes one SOAP property. HashMap iteration order is
                // unspecified, so the properties are not guaranteed to be sent in insertion order.
                if (properties != null) {
                    Iterator iterator = properties.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                        soapObject.addProperty(entry.getKey(), entry.getValue());
                    }
                }
                //创建SoapSerializationEnvelope对象，同时指定soap版本号
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
                envelope.bodyOut = soapObject;//由于是发送请求，所以是设置bodyOut
                envelope.dotNet = true;//由于是.net开发的webservice，所以这里要设置为true
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTranstion = new HttpTransportSE(endPoint);
                // Both exception types are only printed. Execution continues, and a failed call is
                // detected by the bodyIn check below.
                try {
                    httpTranstion.call(mothodNamePost, envelope);//调用
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // bodyIn is null when the call threw, and it is some other type when the server
                // returned a fault. Either case counts as failure here.
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (object == null) {
                    dismissLoadingDialog();
                    new Thread(new Runnable() {
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // Only the first property of the response body is used, as the raw reply
                    // string passed on to the handler.
                    String result = object.getProperty(0).toString();
                    // Only works == 1 is handled. Any other value drops a successful result, and
                    // no dialog is dismissed for it.
                    if (works == 1) {
                        Message msg = handler1.obtainMessage();
                        msg.obj = result;
                        handler1.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * Runs from both onCreate and onResume. The read-only rows are refreshed from preferences each
     * time, so changes stored elsewhere appear when the user returns to this screen.
     */
    private void initView(){
        if (!editFieldsLoaded) {
            tvYhmOther.setText(PrefUtil.getString(PersonInfoChangeActivity.this,"username",""));
            tvZsxmOther.setText(PrefUtil.getString(PersonInfoChangeActivity.this,"cardname",""));
        }
        // Missing preference keys show as empty text because of the "" default.
        tvLxdhOther.setText(PrefUtil.getString(PersonInfoChangeActivity.this,"phone",""));
        tvYhjsOther.setText(PrefUtil.getString(PersonInfoChangeActivity.this,"act",""));
        tvSsmdOther.setText(PrefUtil.getString(PersonInfoChangeActivity.this,"storename",""));//所属门店
        if (!editFieldsLoaded) {
            tvIdNum.setText(PrefUtil.getString(PersonInfoChangeActivity.this,"cardno",""));
        }
        tvGvOther.setText(PrefUtil.getString(PersonInfoChangeActivity.this,"act",""));
        // Set only after the editable fields have been filled once, so the checks above skip them
        // on every later call.
        editFieldsLoaded = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }
}
