/*
 * Lets a signed-in user change their phone number. Fields are checked on the UI thread, then
 * upLoadAsy sends one of two SOAP calls, "GetVerifyCode" or "ChangePhone", from a background
 * thread. It posts the first result property as a string to yzmHandler (msgType 0) or telHandler
 * (msgType 1), and falls back to handlerError when no SoapObject comes back. Each field's clear
 * icon follows its field: a text watcher shows it whenever the field has text, and a focus
 * listener hides it when the field loses focus. After a successful change, confirming the dialog
 * resets stored login values, closes every activity and opens LoginActivity.
 */
package com.dranonex.jcycrm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.YzmBean;
import com.dranonex.jcycrm.utils.CustomDialog;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.TimeButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 修改手机号界面
 */
public class ChangeTelActivity extends BaseActivity {


    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.et_mm)
    EditText etMm;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.btn_yzm)
    TimeButton btnYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.iv_cancel_pswd)
    ImageView ivCancelPswd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_cancel_wdzh)
    ImageView ivCancelWdzh;
    @BindView(R.id.iv_cancel_yzm)
    ImageView ivCancelYzm;
    /**
     * Set true and false only by the password field's focus listener, following whether etMm has
     * focus.
     */
    private boolean foucPs = false;
    /**
     * Counts taps on the eye icon; its parity picks the mode. One tap (odd) shows the password as
     * plain text, a second tap (even) masks it again.
     */
    private int hitEyeNum = 0;
    private MyTextWathcer1 myTextWathcer1;
    private MyTextWathcer2 myTextWathcer2;
    private MyTextWathcer3 myTextWathcer3;
    /**
     * Replaced by each parsed response; held only between parsing and the toast or dialog that
     * follows.
     */
    private YzmBean yzmBean;
    private ErrorBean errorBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tel);
        ButterKnife.bind(this);
        initHead();
        // Caps typed input for the new number at 11 characters; format is still checked with
        // isMobileNO when a button is clicked.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        etSjh.setFilters(filters);
        setFouc();
        // Each watcher touches only its own field's clear icon, so one instance per field is
        // attached.
        myTextWathcer1 = new MyTextWathcer1();
        myTextWathcer2 = new MyTextWathcer2();
        myTextWathcer3 = new MyTextWathcer3();
        etMm.addTextChangedListener(myTextWathcer1);
        etSjh.addTextChangedListener(myTextWathcer2);
        etYzm.addTextChangedListener(myTextWathcer3);
    }

    /**
     * 设置属性
     */
    private void setFouc() {
        //手机号
        etSjh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the icon depends on existing text, so returning to a filled
                // field shows the X; on losing focus it is always hidden.
                if (hasFocus) {
                    if (StringUtils.isEmpty(etSjh.getText().toString())) {
                        ivCancelWdzh.setVisibility(View.GONE);
                    } else {
                        ivCancelWdzh.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCancelWdzh.setVisibility(View.GONE);
                }
            }
        });
        //密码
        etMm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Mirrors the focus state in foucPs on both gain and loss.
                    foucPs = true;
                    if (StringUtils.isEmpty(etMm.getText().toString())) {
                        ivCancelPswd.setVisibility(View.GONE);
                    } else {
                        ivCancelPswd.setVisibility(View.VISIBLE);
                    }
                } else {
                    foucPs = false;
                    ivCancelPswd.setVisibility(View.GONE);
                }
            }
        });
        //验证码
        etYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Same rule as the number field: X shown on focus only if there is already
                    // text.
                    if (StringUtils.isEmpty(etYzm.getText().toString())) {
                        ivCancelYzm.setVisibility(View.GONE);
                    } else {
                        ivCancelYzm.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCancelYzm.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initHead() {
        // Sets the header title from a string resource; the back action just finishes this screen.
        InitTitleLayout.getInstance().initByActivity(this,
                getResources().getString(R.string.title_change_tel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, 0, null);
    }

    /**
     * Single entry point for all six clickable views; the binding class routes each of these ids
     * here.
     */
    @OnClick({R.id.btn_yzm, R.id.btn_submit, R.id.iv_cancel_pswd, R.id.iv_eye, R.id.iv_cancel_wdzh, R.id.iv_cancel_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yzm:
                // Empty check runs before the format check, so an empty field reports "enter a
                // number" rather than "wrong format"; both failures call btnYzm.setFlag(false)
                // before returning.
                if (StringUtils.isEmpty(etSjh.getText().toString())) {
                    Toast.makeText(ChangeTelActivity.this, "请输入新的手机号码,来获取验证码", Toast.LENGTH_SHORT).show();
                    btnYzm.setFlag(false);
                    return;
                }
                if (!StringUtils.isMobileNO(etSjh.getText().toString())) {
                    Toast.makeText(ChangeTelActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                    btnYzm.setFlag(false);
                    return;
                }
                // A network failure returns without calling setFlag at all.
                if (!isNetworkConnected()) {
                    Toast.makeText(ChangeTelActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                // setFlag(true) is reached only after every check passes; the request uses msgType
                // 0 so its reply lands in yzmHandler.
                btnYzm.setFlag(true);
                showLoadingDialog(getResources().getString(R.string.loading_data));
                HashMap<String, String> mapYzm = new HashMap<>();
                mapYzm.put("phone", etSjh.getText().toString().trim());
                upLoadAsy(mapYzm, "GetVerifyCode", 0);
                break;
            case R.id.btn_submit:
                // Checks run in the order password, number present, number format, code; only the
                // first failure is reported. For example, an empty password with an empty number
                // shows only the password toast.
                if (StringUtils.isEmpty(etMm.getText().toString())) {
                    Toast.makeText(ChangeTelActivity.this, "请输入账户密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etSjh.getText().toString())) {
                    Toast.makeText(ChangeTelActivity.this, "请输入新的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isMobileNO(etSjh.getText().toString())) {
                    Toast.makeText(ChangeTelActivity.this, "请输入正确的新手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(etYzm.getText().toString())) {
                    Toast.makeText(ChangeTelActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingDialog(getResources().getString(R.string.loading_data));
                HashMap<String, String> map = new HashMap<>();
                // The user id is read from stored preferences, not from the screen.
                map.put("uid", PrefUtil.getString(this, "uid", ""));
                map.put("pwd", etMm.getText().toString().trim());
                map.put("newphone", etSjh.getText().toString().trim());
                map.put("verifycode", etYzm.getText().toString().trim());
                // msgType 1 routes the reply to telHandler.
                upLoadAsy(map, "ChangePhone", 1);
                break;
            case R.id.iv_cancel_pswd:
                // Clearing the text also fires the watcher, which hides the icon; the icon is
                // hidden here directly as well.
                etMm.setText("");
                ivCancelPswd.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_wdzh:
                etSjh.setText("");
                ivCancelWdzh.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_yzm:
                etYzm.setText("");
                ivCancelYzm.setVisibility(View.GONE);
                break;
            case R.id.iv_eye:
                hitEyeNum++;
                // Odd count: plain-text mode with the open-eye image; even count: password mask
                // with the other image.
                if (hitEyeNum % 2 == 1) {
                    ivEye.setImageResource(R.drawable.ic_eye_2);
                    etMm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    CharSequence text = etMm.getText();
                    if (text instanceof Spannable) {
                        Selection.setSelection((Spannable) text, text.length());
                    }
                } else {
                    ivEye.setImageResource(R.drawable.ic_eye_check);
                    etMm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    CharSequence text = etMm.getText();
                    if (text instanceof Spannable) {
                        Selection.setSelection((Spannable) text, text.length());
                    }
                }
                break;
            default:
                break;
        }
    }

    //监听获取验证码接口
    private Handler yzmHandler = new Handler() {
        // Created during field initialisation on the main thread, so handleMessage runs there and
        // may show toasts and dismiss the loading dialog.
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--注册-验证码--|->", msg.obj.toString());
            dismissLoadingDialog();
            // Parses only a non-empty reply. Code 0 with non-null data shows success; code 0 with
            // null data shows nothing; any other code shows failure.
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                yzmBean = GsonUtil.parseJson(msg.obj.toString(), YzmBean.class);
                if (yzmBean != null) {
                    if (yzmBean.getCode() != 0) {
                        Toast.makeText(ChangeTelActivity.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
                    } else {
                        if (yzmBean.getData() != null) {
                            Toast.makeText(ChangeTelActivity.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // When the reply does not parse as YzmBean, a generic failure toast is shown
                    // either way.
                    ErrorBean json = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    Toast.makeText(ChangeTelActivity.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    //监听修改手机号接口
    private Handler telHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--修改手机号--|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                // Parsed as ErrorBean. A non-zero code shows the server's own message; code 0
                // needs non-null data before the success dialog appears.
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(ChangeTelActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            // Cancel only dismisses the dialog and leaves the user on this screen
                            // with the number already changed on the server side.
                            new CustomDialog.Builder(ChangeTelActivity.this)
                                    .setTitle(R.string.title_ts)
                                    .setMessage("手机号码修改成功！请重新登录账户")
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Before leaving, stores "0" under version and
                                            // is_auto_login, and stores the new number under
                                            // loginname.
                                            PrefUtil.putString(ChangeTelActivity.this, "version", "0");
                                            PrefUtil.putString(ChangeTelActivity.this, "is_auto_login", "0");
                                            PrefUtil.putString(ChangeTelActivity.this, "loginname", etSjh.getText().toString());
                                            Intent mIntent = new Intent();
                                            mIntent.setClass(ChangeTelActivity.this, LoginActivity.class);
                                            mIntent.putExtra("type", "2");
                                            // Every activity is finished before LoginActivity
                                            // starts, and this one is finished explicitly as well.
                                            MyApplication.getInstance().finishAllActivity();
                                            startActivity(mIntent);
                                            ChangeTelActivity.this.finish();

                                        }
                                    })
                                    .create().show();
                        }
                    }
                } else {
                    // A reply that does not parse goes to handlerError for the generic toast.
                    ErrorBean json = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };
    //接口无响应时的提示
    private Handler handlerError = new Handler() {
        // Picks its message from connectivity at the moment it runs: a server-error toast if
        // connected, a network toast otherwise.
        @Override
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(ChangeTelActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ChangeTelActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Builds a SOAP 1.0 request named after methodName in the fixed namespace, with one property
     * per map entry. It calls the endpoint on a new thread and hands the first response property,
     * as a string, to the handler chosen by msgType; a msgType other than 0 or 1 sends nothing.
     */
    private void upLoadAsy(final HashMap<String, String> mapy, final String methodName, final int msgType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String nameSpace = "http://tempuri.org/";
                // 调用的方法名称
                String methodNamey = methodName;
                // EndPoint
                String endPointy = "http://service.example:9091/WebServices/AppService.asmx";
                // SOAP Action
                String soapActiony = "http://tempuri.org/" + methodNamey;
                // The SOAP action is the namespace followed by the method name, e.g.
                // "GetVerifyCode" becomes namespace + "GetVerifyCode".
                SoapObject rpy = new SoapObject(nameSpace, methodNamey);
                // 设置需调用WebService接口需要传入的参数
                if (mapy != null) {
                    // Properties are added in HashMap iteration order, which that class does not
                    // define.
                    for (Map.Entry<String, String> entry : mapy.entrySet()) {
                        rpy.addProperty(entry.getKey(), entry.getValue());
                    }
                }
                // 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
                SoapSerializationEnvelope envelopey = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelopey.bodyOut = rpy;
                // The dotNet flag makes ksoap2 write the request in the form ASP.NET web services
                // expect.
                envelopey.dotNet = true;
                // 设置envelopey的outputSoapObject
                envelopey.setOutputSoapObject(rpy);
                HttpTransportSE aht = new HttpTransportSE(endPointy);
                // Transport and parse errors are only printed; execution continues, and the bodyIn
                // check below then takes the error path.
                try {
                    aht.call(soapActiony, envelopey);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // 获取服务器响应返回的SoapObject
                final SoapObject resSo = envelopey.bodyIn instanceof SoapObject ? (SoapObject) envelopey.bodyIn : null;
                if (resSo != null) {
                    // Property 0 is the method's result string, which the handlers parse as JSON.
                    String ss = resSo.getProperty(0).toString();
                    if (msgType == 0) {
                        Message message = yzmHandler.obtainMessage();
                        message.obj = ss;
                        yzmHandler.sendMessage(message);
                    } else if (msgType == 1) {
                        Message message = telHandler.obtainMessage();
                        message.obj = ss;
                        telHandler.sendMessage(message);
                    }
                } else {
                    dismissLoadingDialog();
                    // The error message is posted through handlerError, so its toast runs on that
                    // handler's thread rather than this worker thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                }
            }
        }).start();
    }

    //输入框后面的X ,密码框
    private class MyTextWathcer1 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Runs for typed text and for setText from the clear icon, without regard to focus: any
         * non-empty password shows the X, and empty text hides it.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (!StringUtils.isEmpty(editable.toString())) {
                ivCancelPswd.setVisibility(View.VISIBLE);
            } else {
                ivCancelPswd.setVisibility(View.GONE);
            }
        }
    }

    //输入框后面的X ,手机号
    private class MyTextWathcer2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Same rule for the new-number field and its X icon.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (!StringUtils.isEmpty(editable.toString())) {
                ivCancelWdzh.setVisibility(View.VISIBLE);
            } else {
                ivCancelWdzh.setVisibility(View.GONE);
            }
        }
    }

    //输入框后面的X ,验证码
    private class MyTextWathcer3 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Same rule for the verification-code field and its X icon.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (!StringUtils.isEmpty(editable.toString())) {
                ivCancelYzm.setVisibility(View.VISIBLE);
            } else {
                ivCancelYzm.setVisibility(View.GONE);
            }
        }
    }
}
