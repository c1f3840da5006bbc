/*
 * Runs a registration form for a dealer or maker account: it binds the layout's views, keeps each
 * field's clear icon and each password field's eye toggle in step with its text and focus, and
 * asks a SOAP web service for a phone verification code. The code request runs on a worker thread,
 * which hands the reply string to handlers on the main thread, and those handlers turn it into
 * toasts. A separate path lets the user take or pick an ID card photo. The photo is decoded,
 * shrunk when wider than 1200 pixels, written as PNG to the ID card file and, for camera shots, shown
 * in the form.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.YzmBean;
import com.dranonex.jcycrm.utils.BitmapUtil;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.utils.UiUtil;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;
import com.dranonex.jcycrm.widget.TimeButton;
import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 经销商\生产厂家 注册
 */

public class JxsRegActivity extends BaseActivity {
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_jxsmc)
    EditText etJxsmc;
    @BindView(R.id.iv_cancel_jxsmc)
    ImageView ivCancelJxsmc;
    @BindView(R.id.tv_jxs_dq)
    TextView tvJxsDq;
    @BindView(R.id.tv_jxs_qy)
    TextView tvJxsQy;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.iv_cancel_sjh)
    ImageView ivCancelSjh;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.iv_cancel_yzm)
    ImageView ivCancelYzm;
    @BindView(R.id.btn_yzm)
    TimeButton btnYzm;
    @BindView(R.id.et_glyxm)
    EditText etGlyxm;
    @BindView(R.id.iv_cancel_glyxm)
    ImageView ivCancelGlyxm;
    @BindView(R.id.et_zhmm)
    EditText etZhmm;
    @BindView(R.id.iv_cancel_zhmm)
    ImageView ivCancelZhmm;
    @BindView(R.id.iv_eye_zhmm)
    ImageView ivEyeZhmm;
    @BindView(R.id.et_zhmm_re)
    EditText etZhmmRe;
    @BindView(R.id.iv_cancel_zhmm_re)
    ImageView ivCancelZhmmRe;
    @BindView(R.id.iv_eye_zhmm_re)
    ImageView ivEyeZhmmRe;
    @BindView(R.id.tv_sqcjzh)
    TextView tvSqcjzh;
    @BindView(R.id.iv_jxs_idcard)
    ImageView ivJxsIdcard;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * One watcher per text field. Each only reacts in afterTextChanged, where it shows the field's
     * clear icon while the text is non-empty and hides it once the text is emptied.
     */
    private MyTextWathcer1 myTextWathcer1;
    private MyTextWathcer2 myTextWathcer2;
    private MyTextWathcer3 myTextWathcer3;
    private MyTextWathcer4 myTextWathcer4;
    private MyTextWathcer5 myTextWathcer5;
    private MyTextWathcer6 myTextWathcer6;
    /**
     * Countdown length in seconds for the verification button. It is set to 60 in onCreate and
     * passed on as 60 * 1000 = 60000 ms.
     */
    private int time;
    /**
     * Holds the most recent parsed verification-code reply, replaced by every reply that handler0
     * receives.
     */
    private YzmBean yzmBean;
    /**
     * Tap counters for the two eye icons. Odd counts show the password as plain text and even
     * counts mask it: tap 1 gives count 1, shown; tap 2 gives count 2, masked again.
     */
    private int hitEyeNum = 0;
    private int hitReEyeNum = 0;
    private int hitBack = 0;
    /**
     * Created while the activity is being constructed, so it runs on the main thread and may show
     * toasts even when a worker thread sends to it. The message content is ignored. Connectivity
     * is checked when the message is handled, which picks a server-error toast or a network-error
     * toast.
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(JxsRegActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(JxsRegActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Receives the JSON string that upLoadAsy posts for request type 0, the verification-code
     * call, and turns it into a success or failure toast on the main thread.
     */
    private Handler handler0 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--经销商注册-验证码--|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {

                // A parsed code of 0 means success, and the success toast also needs non-null
                // data. Any other code shows the failure toast.
                yzmBean = GsonUtil.parseJson(msg.obj.toString(), YzmBean.class);
                if (yzmBean != null) {
                    if (yzmBean.getCode() == 0) {
                        if (yzmBean.getData() != null) {
                            Toast.makeText(JxsRegActivity.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(JxsRegActivity.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    Toast.makeText(JxsRegActivity.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and bind must run before
        // initHead, setFouc and the watcher registration, because all of them use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxs_reg);
        ButterKnife.bind(this);
        initHead();
        setFouc();
        // Screen size is stored here because both image handlers read mScreens[0] and mScreens[1]
        // after a photo comes back.
        mScreens = UiUtil.getDisplaySize(this);
        mBaseDir = FileUtils.getBaseDirPath(this);
        mImageDir = mBaseDir;
        getIntent().getExtras();
        myTextWathcer1 = new MyTextWathcer1();
        myTextWathcer2 = new MyTextWathcer2();
        myTextWathcer3 = new MyTextWathcer3();
        myTextWathcer4 = new MyTextWathcer4();
        myTextWathcer5 = new MyTextWathcer5();
        myTextWathcer6 = new MyTextWathcer6();
        etJxsmc.addTextChangedListener(myTextWathcer1);
        etSjh.addTextChangedListener(myTextWathcer2);
        etYzm.addTextChangedListener(myTextWathcer3);
        etGlyxm.addTextChangedListener(myTextWathcer4);
        etZhmm.addTextChangedListener(myTextWathcer5);
        etZhmmRe.addTextChangedListener(myTextWathcer6);
        time = 60;
        // The countdown button is configured only after it is bound. The before and after labels
        // and the 60000 ms length feed its timer.
        btnYzm.setMap(MyApplication.map1);
        btnYzm.onCreate();
        btnYzm.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(time * 1000);
    }

    private void initHead() {
        // Builds the shared title bar with this screen's title string. Its back arrow simply
        // finishes the activity.
        InitTitleLayout.getInstance().initByActivity(JxsRegActivity.this, getResources().getString(R.string.title_jxs_reg), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
                , 0, null);
    }

    /**
     * Clear-icon watcher for the name field. It uses GONE, so the icon gives up its layout space
     * when hidden.
     */
    private class MyTextWathcer1 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelJxsmc.setVisibility(View.VISIBLE);
            } else {
                ivCancelJxsmc.setVisibility(View.GONE);
            }
        }
    }

    private class MyTextWathcer2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelSjh.setVisibility(View.VISIBLE);
            } else {
                ivCancelSjh.setVisibility(View.GONE);
            }
        }
    }

    private class MyTextWathcer3 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelYzm.setVisibility(View.VISIBLE);
            } else {
                ivCancelYzm.setVisibility(View.GONE);
            }
        }
    }

    private class MyTextWathcer4 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelGlyxm.setVisibility(View.VISIBLE);
            } else {
                ivCancelGlyxm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The two password watchers use INVISIBLE instead of GONE, so the hidden clear icon keeps its
     * space in the layout next to the eye icon.
     */
    private class MyTextWathcer5 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelZhmm.setVisibility(View.VISIBLE);
            } else {
                ivCancelZhmm.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class MyTextWathcer6 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelZhmmRe.setVisibility(View.VISIBLE);
            } else {
                ivCancelZhmmRe.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Display size from UiUtil, filled in onCreate. Index 0 and index 1 are passed to
     * BitmapUtil.zoomImg as the two screen dimensions.
     */
    private int[] mScreens;

    private String getRealPathFromURI(Uri contentUri) {
        String fileName = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null,
                null, null);
        if (cursor == null) {
            fileName = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            fileName = cursor.getString(index);
            cursor.close();
        }
        return fileName;
    }

    private void recIDCard(final String idCardSide, final String mFilePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(mFilePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogUtil.e("--Msg-OK-", result.toString());
                    LogUtil.e("--Msg-OK-", "" + mFilePath);
                }
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.e("--Msg-Error-", error.getMessage());
                Toast.makeText(JxsRegActivity.this, "未识别到身份证号，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private List<String> showGwjs() {
        List<String> gwjsList = new ArrayList<>();
        gwjsList.add("岗位角色1");
        gwjsList.add("岗位角色2");
        gwjsList.add("岗位角色3");
        gwjsList.add("岗位角色4");
        return gwjsList;
    }

    /**
     * The OCR camera helper's native resources are released first. After super.onDestroy the
     * countdown button is told to stop and its timer is cleared.
     */
    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();
        if (btnYzm != null) {
            btnYzm.onDestroy();
        }
        btnYzm.clearTimer();
    }

    /**
     * Back finishes the screen at once. Every other key is passed on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.e("-KeyDownBack-", "返回");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Action sheet for the ID card photo. showIdCardInView builds a fresh one on every tap of the
     * card image.
     */
    private AlertView mChangeHeaderAlertView;

    /**
     * One click handler for all listed view ids, dispatched by view id.
     */
    @OnClick({R.id.tv_sqcjzh, R.id.iv_cancel_jxsmc, R.id.tv_jxs_dq, R.id.tv_jxs_qy,
            R.id.iv_cancel_glyxm, R.id.iv_cancel_zhmm, R.id.iv_eye_zhmm, R.id.iv_cancel_zhmm_re,
            R.id.iv_eye_zhmm_re, R.id.iv_jxs_idcard, R.id.btn_submit, R.id.iv_cancel_sjh,
            R.id.iv_cancel_yzm, R.id.btn_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jxs_dq:
                LogUtil.e("---Pop -", "战区");

                break;
            case R.id.tv_jxs_qy:
                LogUtil.e("---Pop -", "区域");

                break;
            // Emptying the text also fires the watcher, which hides the icon too. Hiding it here
            // as well keeps the icon hidden even if the field already held no text.
            case R.id.iv_cancel_jxsmc:
                etJxsmc.setText("");
                ivCancelJxsmc.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_sjh:
                etSjh.setText("");
                ivCancelSjh.setVisibility(View.GONE);
                break;
            // The phone number is checked twice: it must be non-empty and it must pass
            // StringUtils.isMobileNO. btnYzm.setFlag(false) is called for either failure and
            // setFlag(true) only when both checks pass. The checks run on the untrimmed text,
            // while the value sent is trimmed. The map {phone: number} goes to GetVerifyCode as
            // type 0, so its reply lands in handler0.
            case R.id.btn_yzm:
                if (StringUtils.isEmpty(etSjh.getText().toString())) {
                    Toast.makeText(this, "请输入认证手机号,来获取验证码", Toast.LENGTH_SHORT).show();
                    btnYzm.setFlag(false);
                } else {
                    if (!StringUtils.isMobileNO(etSjh.getText().toString())) {
                        Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        btnYzm.setFlag(false);
                    } else {
                        btnYzm.setFlag(true);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("phone", etSjh.getText().toString().trim());
                        upLoadAsy(map, "GetVerifyCode", 0);
                    }
                }
                break;
            case R.id.iv_cancel_yzm:
                etYzm.setText("");
                ivCancelYzm.setVisibility(View.GONE);
                break;

            case R.id.iv_cancel_glyxm:
                etGlyxm.setText("");
                ivCancelGlyxm.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_zhmm:
                etZhmm.setText("");
                ivCancelZhmm.setVisibility(View.INVISIBLE);
                break;
            // The parity of hitEyeNum chooses both the icon and the transformation, so the icon
            // always matches the field's current masking.
            case R.id.iv_eye_zhmm:
                hitEyeNum++;
                if (hitEyeNum % 2 == 1) {
                    ivEyeZhmm.setImageResource(R.drawable.ic_eye_check);
                    etZhmm.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
                } else {
                    ivEyeZhmm.setImageResource(R.drawable.ic_eye);
                    etZhmm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_cancel_zhmm_re:
                etZhmmRe.setText("");
                ivCancelZhmmRe.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_eye_zhmm_re:
                hitReEyeNum++;
                if (hitReEyeNum % 2 == 1) {
                    ivEyeZhmmRe.setImageResource(R.drawable.ic_eye_check);
                    etZhmmRe.setTransformationMethod((HideReturnsTransformationMethod.getInstance()));
                } else {
                    ivEyeZhmmRe.setImageResource(R.drawable.ic_eye);
                    etZhmmRe.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // Opens the maker registration screen. This activity is not finished, so back returns
            // to it.
            case R.id.tv_sqcjzh:
                LogUtil.e("------申请经销商账户--", "跳转到申请厂家账号");
                Intent cjIntent = new Intent();
                cjIntent.setClass(JxsRegActivity.this, CjRegActivity.class);
                startActivity(cjIntent);
                break;
            // Opens the photo source sheet. Its result comes back through onActivityResult.
            case R.id.iv_jxs_idcard:
                LogUtil.e("---经销商注册  -", "拍照上传身份证");
                showIdCardInView();
                break;
            case R.id.btn_submit:
                LogUtil.e("---经销商注册  -", "下一步");
                break;
        }
    }

    /**
     * Each call starts a new thread, so the network call never blocks the UI. The method name
     * serves both as the SOAP operation and as the suffix of the SOAPAction header. Every map
     * entry becomes one request property, in HashMap iteration order, which is not fixed.
     */
    private void upLoadAsy(final HashMap<String, String> map, final String method, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String SOAP_ACTION = "http://tempuri.org/" + method;

                SoapObject request = new SoapObject("http://tempuri.org/", method);
                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        request.addProperty(entry.getKey(), entry.getValue());
                    }
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                // dotNet = true sets ksoap2's .NET-style serialization, which matches the .asmx
                // service named below.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE ht = new HttpTransportSE("http://api.example:9091/WebServices/AppService.asmx");
                // IO and XML parse failures are only printed and execution goes on. If no response
                // was parsed, bodyIn is still null and the error branch below handles it.
                try {
                    ht.call(SOAP_ACTION, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

                final SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (object == null) {
                    dismissLoadingDialog();
                    // sendEmptyMessage may be called from any thread. handlerError then shows its
                    // toast on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // The first property of the response body carries the JSON text. Only type 0
                    // is routed, to handler0, so any other type value gets no callback at all.
                    String jsonStr = object.getProperty(0).toString();
                    if (type == 0) {
                        // obtainMessage takes a Message from the shared pool instead of allocating
                        // one, and it targets handler0.
                        Message msg = handler0.obtainMessage();
                        msg.obj = jsonStr;
                        handler0.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * 输入框焦点变化时显示或隐藏清除按钮
     */
    private void setFouc() {
        // Each focus listener works with its field's text watcher: on gaining focus the clear icon
        // shows only if the field has text, and on losing focus it is always hidden, so only the
        // focused field ever shows its icon.
        etJxsmc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (StringUtils.isEmpty(etJxsmc.getText().toString())) {
                        ivCancelJxsmc.setVisibility(View.GONE);
                    } else {
                        ivCancelJxsmc.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCancelJxsmc.setVisibility(View.GONE);
                }
            }
        });
        etSjh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (StringUtils.isEmpty(etSjh.getText().toString())) {
                        ivCancelSjh.setVisibility(View.GONE);
                    } else {
                        ivCancelSjh.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCancelSjh.setVisibility(View.GONE);
                }
            }
        });
        etYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
        etGlyxm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (StringUtils.isEmpty(etGlyxm.getText().toString())) {
                        ivCancelGlyxm.setVisibility(View.GONE);
                    } else {
                        ivCancelGlyxm.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCancelGlyxm.setVisibility(View.GONE);
                }
            }
        });
        // The password fields hide with INVISIBLE, matching their watchers, so the eye icons keep
        // their place.
        etZhmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (StringUtils.isEmpty(etZhmm.getText().toString())) {
                        ivCancelZhmm.setVisibility(View.INVISIBLE);
                    } else {
                        ivCancelZhmm.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCancelZhmm.setVisibility(View.INVISIBLE);
                }
            }
        });
        etZhmmRe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (StringUtils.isEmpty(etZhmmRe.getText().toString())) {
                        ivCancelZhmmRe.setVisibility(View.INVISIBLE);
                    } else {
                        ivCancelZhmmRe.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCancelZhmmRe.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //------图片-----
    private File mTempFile;
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell a camera
     * shot from a gallery pick.
     */
    private static final int REQUEST_TO_PICTURE = 1;
    private static final int REQUEST_TO_GALLERY = 11;
    private String mBaseDir;
    private String mImageDir;
    private int mAddPicPosition;

    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    /**
     * Asked for as one group whenever the camera or read-storage permission is missing. The group
     * also asks for write storage, which the check itself does not look at.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    /**
     * mTempFile is set before the sheet opens, so the camera intent and setPicToView use the same
     * file. Position 0 starts the camera, position 1 the gallery, and cancel does nothing.
     */
    private void showIdCardInView() {
        LogUtil.e("------Add-", "---------------" + mAddPicPosition);
        mTempFile = new File(mImageDir + "/idcard.jpg");
        //弹出对话框
        mChangeHeaderAlertView = new AlertView("上传身份证照片", null, "取消",
                null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnAlertItemClickListener() {

            @Override
            public void onItemClick(AlertView alert, int position) {

                if (position == 0) {
                    //拍照获取照片

                    //判断是否有权限
                    //Manifest.permission.CAMERA:相机权限参数
                    //Manifest.permission.READ_EXTERNAL_STORAGE：文件读取权限
                    int i_camera = ContextCompat.checkSelfPermission(JxsRegActivity.this, Manifest.permission.CAMERA);
                    // Both camera and read-storage permission must be granted before the camera
                    // branch can start.
                    int i_write = ContextCompat.checkSelfPermission(JxsRegActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    //有一个权限没有则申请
                    if (i_camera != PackageManager.PERMISSION_GRANTED
                            || i_write != PackageManager.PERMISSION_GRANTED) {
                        // This tap ends after the permission request. The camera is started only
                        // from the else branch, once both permissions are already granted.
                        ActivityCompat.requestPermissions(JxsRegActivity.this, PERMISSIONS_STORAGE, CAMERA_PERMISSIONS_REQUEST_CODE);
                    } else {
                        //权限都有了，则启动相机，并创建存放相片的文件
                        Intent mTOcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //7.0+以上版本，不能使用file://URI的形式把文件URI暴露给其他应用，包括拍照，所以我们的目标是把file://URI转换为content://URI
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mTOcamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                                    JxsRegActivity.this, getApplicationContext()
                                    .getPackageName() + ".provider", mTempFile));
                        } else {
                            //7.0-以下版本
                            //直接把相片的Uri传给MediaStore.EXTRA_OUTPUT
                            mTOcamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                        }
                        //打开相机
                        startActivityForResult(mTOcamera, REQUEST_TO_PICTURE);
                    }

                } else if (position == 1) {
                    //从相册获取照片
                    Intent mTogallery = new Intent(Intent.ACTION_PICK, null);
                    // ACTION_PICK over the external images collection, limited to image MIME
                    // types.
                    mTogallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(mTogallery, REQUEST_TO_GALLERY);
                }
            }
        });
        mChangeHeaderAlertView.show();
    }

    //接收activity回调的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Cancelled camera or gallery returns fall through to
        // super without any change.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TO_PICTURE:
                    setPicToView(data);
                    break;
                case REQUEST_TO_GALLERY:
                    setPicGallToView(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拍照后在onActivityResult里设置图片
     *
     * @param picData
     */
    private void setPicToView(Intent picData) {
        // The camera writes straight to mTempFile, so the intent data is not read. inSampleSize 2
        // decodes at half width and half height: for example, a 4000x3000 shot becomes 2000x1500,
        // a quarter of the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        LogUtil.d("file==>" + mTempFile.getAbsolutePath());
        // The copy gives an immutable ARGB_8888 bitmap, whatever config the decode produced.
        Bitmap decoded = BitmapFactory.decodeFile(mTempFile.getAbsolutePath(), options);
        Bitmap bitmap = decoded != null ? decoded.copy(Bitmap.Config.ARGB_8888, false) : null;
        if (bitmap != null) {
            BitmapUtil.zoomImg(bitmap, mScreens[0] / 1, mScreens[1] / 1);
            // Bitmaps wider than 1200 pixels are replaced by BitmapUtil.zoomImg's result for width
            // 1200. A 2000-wide half-size decode takes this branch, while a 1000-wide one is saved
            // as is.
            if (bitmap.getWidth() > 1200) {
                bitmap = BitmapUtil.zoomImg(bitmap, 1200);
            }
            // Overwrites mTempFile with PNG data. PNG is lossless, so the quality argument has no
            // effect on it. Glide then loads the saved file rather than this bitmap, which is why
            // the bitmap can be recycled right after.
            saveBitmap(bitmap, mTempFile, 100);
            LogUtil.e("File---->根目录", mTempFile.getAbsolutePath());
            Glide.with(this).load(mTempFile.getAbsoluteFile()).into(ivJxsIdcard);
            bitmap.recycle();
        }
    }

    /**
     * DocumentsContract was added in API 19 (KitKat), hence the target annotation on the method
     * that resolves picked URIs.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setPicGallToView(Intent picData) {
        // The URI is turned into a file path in one of three ways. A media document id such as
        // "image:42" is split at the colon and queried as _id=42 in external images. A downloads
        // document id is parsed as a long and appended to the public downloads URI. Any other
        // content URI is queried directly, and a file URI gives its path as is.
        Uri uri = picData.getData();
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(JxsRegActivity.this, uri)) {
            //4.4及以上系统使用这个方法处理图片
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1]; //解析出数字的ImageID
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的Uri,直接获取图片路径即可
            imagePath = uri.getPath();
        }
        // Unlike the camera path, default options decode at full size, with no sampling.
        BitmapFactory.Options options = new BitmapFactory.Options();
        LogUtil.d("file==>" + imagePath);
        Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
        Bitmap bitmap = decoded != null ? decoded.copy(Bitmap.Config.ARGB_8888, false) : null;
        if (bitmap != null) {
            BitmapUtil.zoomImg(bitmap, mScreens[0] / 1, mScreens[1] / 1);
            if (bitmap.getWidth() > 1200) {
                bitmap = BitmapUtil.zoomImg(bitmap, 1200);
            }
            // The resized PNG is written to the ID card temp file, then shown.
            saveBitmap(bitmap, mTempFile, 100);
            LogUtil.e("File_1---->根目录", imagePath);
            Glide.with(this).load(mTempFile.getAbsoluteFile()).into(ivJxsIdcard);
            bitmap.recycle();
        }
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String getPhotoBase64(File file, int qt) {
        // base64编码后的图片
        String base64Code = "";
        // 非压缩资源
        Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath(), JxsRegActivity.getBitmapOption(2));
        // 压缩内存
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 作用是把b的数据压缩到out中
        b.compress(Bitmap.CompressFormat.PNG, qt, out);
        // base64编码读取流
        base64Code = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        // The string is the PNG encoding of a half-size decode. NO_WRAP keeps it on one line with
        // no line breaks.
        return base64Code;
    }

    private static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Asks for a garbage collection before the decode these options are used for. inSampleSize
        // divides each dimension by the given factor, so 2 gives half width and half height.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * 保存bitmap到文件中
     */
    public static void saveBitmap(Bitmap bitmap, File filePath, int quality) {
        // A null bitmap returns before any stream is opened, so the target file is left untouched.
        if (bitmap == null) {
            return;
        }
        BufferedOutputStream fos = null;
        try {
            // FileOutputStream truncates an existing file, so the previous image bytes are
            // replaced. Closing in finally also flushes the buffered stream.
            fos = new BufferedOutputStream(new FileOutputStream(filePath));
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //根据URI和selection获取图片真实路径
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Returns the DATA column of the first matching row. The result is null when the query
        // gives no cursor or no rows, and the cursor is closed in every case.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
