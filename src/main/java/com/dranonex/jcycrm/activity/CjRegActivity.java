/*
 * Runs a registration form: it binds views, asks the OCR SDK for an access token at start, and
 * gives each text field a focus listener and a text watcher. Together these show the field's clear
 * icon when the field has text and hide it when focus leaves. One click switch toggles password
 * visibility, clears fields, and checks the phone number before the code button is allowed to run.
 * Picked or captured ID card images come back through onActivityResult, which finds a file path
 * and passes it, with the card side, to recIDCard; recognition results are only logged.
 * hasGotToken is written by the token callback and read by checkTokenStatus.
 */
package com.dranonex.jcycrm.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.TimeButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 厂家注册
 */
public class CjRegActivity extends BaseActivity {

    /**
     * Request codes tell onActivityResult which launched activity returned; 102, 201 and 202 are
     * the ones matched there.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_yzm)
    TimeButton btnYzm;
    @BindView(R.id.et_glyxm)
    EditText etGlyxm;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_zhmm)
    EditText etZhmm;
    @BindView(R.id.et_zhmm_re)
    EditText etZhmmRe;
    @BindView(R.id.iv_cancel_glyxm)
    ImageView ivCancelGlyxm;
    @BindView(R.id.iv_cancel_sjh)
    ImageView ivCancelSjh;
    @BindView(R.id.iv_cancel_yzm)
    ImageView ivCancelYzm;
    @BindView(R.id.iv_cancel_zhmm)
    ImageView ivCancelZhmm;
    @BindView(R.id.iv_cancel_zhmm_re)
    ImageView ivCancelZhmmRe;
    @BindView(R.id.iv_eye_zhmm)
    ImageView ivEyeZhmm;
    @BindView(R.id.iv_eye_zhmm_re)
    ImageView ivEyeZhmmRe;
    @BindView(R.id.iv_jxs_idcard)
    ImageView ivJxsIdcard;
    @BindView(R.id.tv_cj_gw)
    TextView tvCjGw;
    @BindView(R.id.tv_jxs_dq)
    TextView tvJxsDq;
    @BindView(R.id.tv_jxs_qy)
    TextView tvJxsQy;
    /**
     * One watcher per input field, each bound to a different clear icon, so one class cannot be
     * shared without passing in the icon.
     */
    private MyTextWathcer2 myTextWathcer2;
    private MyTextWathcer3 myTextWathcer3;
    private MyTextWathcer4 myTextWathcer4;
    private MyTextWathcer5 myTextWathcer5;
    private MyTextWathcer6 myTextWathcer6;
    /**
     * Becomes true only inside the token callback's onResult; if the token request fails it stays
     * false for the life of the screen.
     */
    private boolean hasGotToken = false;
    /**
     * 验证码倒计时时常
     */
    private int time;
    /**
     * Tap counters for the two eye icons: an odd count means the password is shown and an even
     * count means it is hidden, so the first tap reveals it.
     */
    private int hitEyeNum = 0;
    private int hitReEyeNum = 0;
    private int hitBack = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in it; setFouc and the watcher setup below use those bound fields, so they
        // must come after the bind.
        setContentView(R.layout.activity_cj_reg);
        ButterKnife.bind(this);

        // 获取OCR的token
        initAccessTokenWithAkSk();
        //初始化头部
        initHead();

        // Focus listeners hide each clear icon when its field loses focus; the watchers added next
        // handle changes while typing.
        setFouc();

        myTextWathcer2 = new MyTextWathcer2();
        myTextWathcer3 = new MyTextWathcer3();
        myTextWathcer4 = new MyTextWathcer4();
        myTextWathcer5 = new MyTextWathcer5();
        myTextWathcer6 = new MyTextWathcer6();

        // Each watcher is paired with one field here; swapping a pairing would make typing in one
        // field toggle another field's clear icon.
        etSjh.addTextChangedListener(myTextWathcer2);
        etYzm.addTextChangedListener(myTextWathcer3);
        etGlyxm.addTextChangedListener(myTextWathcer4);
        etZhmm.addTextChangedListener(myTextWathcer5);
        etZhmmRe.addTextChangedListener(myTextWathcer6);

        //设置短信验证码相关属性
        time = 60;
        btnYzm.setMap(MyApplication.map2);
        btnYzm.onCreate();
        // setLenght takes milliseconds, so time = 60 gives 60 * 1000 = 60000.
        btnYzm.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(time * 1000);
    }

    /**
     * 用ak，sk获取token
     */
    private void initAccessTokenWithAkSk() {
        // The request is asynchronous, so hasGotToken is still false when onCreate returns, and
        // checkTokenStatus fails with a toast until the callback has run.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // The token string is only held in a local; the flag is the only state kept.
                String token = result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                // No retry happens here; after a failure the flag stays false.
                error.printStackTrace();
                LogUtil.e("--AK--", "AK，SK方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    //初始化头部布局
    private void initHead() {
        // The click listener passed in closes the screen, the same result as the hardware back key
        // in onKeyDown.
        InitTitleLayout.getInstance().initByActivity(this, getResources().getString(R.string.title_cj_reg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
    }

    /**
     * Shows a toast when the token is missing but still returns the flag, so a caller must check
     * the return value itself to stop.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_SHORT).show();
        }
        return hasGotToken;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择图片后，身份证正面识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            //通过uri 获得图片的本地路径
            String path = getRealPathFromURI(data.getData());
            // Gallery picks hand the content URI to getRealPathFromURI; the front and back
            // branches use different request codes, so at most one of them runs.
            recIDCard("front", path);
        }
        // 选择图片后，身份证反面识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            String path = getRealPathFromURI(data.getData());
            recIDCard("back", path);
        }

        // 拍照后识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            //获得身份证正反面类型
            String contentType = data.getStringExtra("contentType");
            // A camera result reads the image from the fixed save file, not from the intent, so
            // the camera step must have written to that same file.
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            // The contentType extra picks the card side; an empty value or any other string means
            // no recognition is run.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                }
            }
        }
    }

    /**
     * 通过uri 或得图片在设备图库的路径,
     * *    注意:要获得的是图片的路径而不是图片本身
     */
    private String getRealPathFromURI(Uri contentUri) {
        String path;
        // Queries the content provider for all columns; when the resolver returns no cursor, the
        // URI's own path is used instead.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            // Only the first row is read, and from it the MediaStore DATA column, which holds the
            // image's file-system path rather than its bytes.
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            if (path == null) {
                path = contentUri.getPath();
            }
            // The cursor is closed once the path is copied into a String, so the result does not
            // depend on the cursor.
            cursor.close();
        }

        return path;
    }


    //数据解析，身份证图片解析
    private void recIDCard(String idCardSide, final String filePath) {
        // Builds the recognition request from the image file and the side string, either "front"
        // or "back", chosen by onActivityResult.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // 设置方向侦测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(20);
        // Recognition is asynchronous; a result is only logged with its file path and no form
        // field is filled, while an error shows a retry toast.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogUtil.e("--Msg-OK-", result.toString());
                    LogUtil.e("--Msg-OK-", filePath + "");
                }
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.e("--Msg-Error-", error.getMessage());
                Toast.makeText(CjRegActivity.this, "未识别到身份证号，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new list of four fixed role labels on every call.
     */
    private List<String> showGwjs() {
        List<String> gwList = new ArrayList<>();
        gwList.add("岗位角色1");
        gwList.add("岗位角色2");
        gwList.add("岗位角色3");
        gwList.add("岗位角色4");
        return gwList;
    }

    @Override
    protected void onDestroy() {
        // 释放百度OCR相关资源
        CameraNativeHelper.release();
        // Camera resources are released before the superclass teardown and before the countdown
        // button is shut down.
        super.onDestroy();

        //获取验证码倒计时
        if (null != btnYzm) {
            btnYzm.onDestroy();
        }
        btnYzm.clearTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press finishes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.e("-KeyDownBack-", "返回");
            finish();
            return true;
        }
        // Other key events go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves every listed view; a case below runs only if its id is also in this
     * annotation list.
     */
    @OnClick({R.id.iv_eye_zhmm, R.id.iv_eye_zhmm_re, R.id.tv_cj_gw, R.id.tv_jxs_dq, R.id.tv_jxs_qy, R.id.btn_yzm, R.id.btn_submit, R.id.iv_cancel_sjh, R.id.iv_cancel_yzm, R.id.iv_cancel_glyxm, R.id.iv_cancel_zhmm, R.id.iv_cancel_zhmm_re, R.id.iv_jxs_idcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye_zhmm:
                //管理员设置账户密码，点击切换密码的可见性
                hitEyeNum++;
                // Example: first tap gives 1 % 2 = 1, so the text shows; second tap gives 2 % 2 =
                // 0, so it is masked again.
                if (hitEyeNum % 2 == 1) {
                    //黑
                    ivEyeZhmm.setImageResource(R.drawable.ic_eye_check);
                    //密码可见
                    etZhmm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //白色显示
                    ivEyeZhmm.setImageResource(R.drawable.ic_eye);
                    //密码不可见
                    etZhmm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_eye_zhmm_re:
                //管理员再次输入一致的密码，点击切换密码的可见性
                hitReEyeNum++;
                // Same parity scheme as the first password field, with its own counter so the two
                // fields toggle independently.
                if (hitReEyeNum % 2 == 1) {
                    //黑
                    ivEyeZhmmRe.setImageResource(R.drawable.ic_eye_check);
                    //密码可见
                    etZhmmRe.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //白色显示
                    ivEyeZhmmRe.setImageResource(R.drawable.ic_eye);
                    //密码不可见
                    etZhmmRe.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // These four cases only write a log line; no picker, list or camera is opened.
            case R.id.iv_jxs_idcard:
                //拍照上传身份证
                LogUtil.e("---厂家注册  -", "拍照上传身份证");
                break;
            case R.id.tv_cj_gw:
                //点击岗位列表
                LogUtil.e("---厂家注册  -", "岗位");
                break;
            case R.id.tv_jxs_dq:
                //点击大区信息列表
                LogUtil.e("---厂家Pop -", "大区");
                break;
            case R.id.tv_jxs_qy:
                //点击区域信息列表
                LogUtil.e("---厂家Pop -", "区域");
                break;
            case R.id.btn_yzm:
                //获取验证码
                if (StringUtils.isEmpty(etSjh.getText().toString())) {
                    Toast.makeText(this, "请输入认证手机号,来获取验证码", Toast.LENGTH_SHORT).show();
                    btnYzm.setFlag(false);
                } else if (!StringUtils.isMobileNO(etSjh.getText().toString())) {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    btnYzm.setFlag(false);
                } else {
                    btnYzm.setFlag(true);
                }
                break;
            case R.id.btn_submit:
                // Submit only logs; no field values are read or checked here.
                LogUtil.e("---厂家注册  -", "下一步");
                break;
            case R.id.iv_cancel_sjh:
                //输入手机号后，点击清除
                etSjh.setText("");
                ivCancelSjh.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_yzm:
                //输入验证码后，点击清除
                etYzm.setText("");
                ivCancelYzm.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_glyxm:
                //输入管理员姓名后，点击清除
                etGlyxm.setText("");
                ivCancelGlyxm.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_zhmm://输入管理员账户密码
                etZhmm.setText("");
                // Password clear icons use INVISIBLE, which keeps their layout space, while the
                // other fields use GONE, which removes it; the focus listeners and watchers follow
                // the same split.
                ivCancelZhmm.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_cancel_zhmm_re://再次输入同样的管理员密码
                etZhmmRe.setText("");
                ivCancelZhmmRe.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Gaining focus shows the clear icon only when the field has text; losing focus always hides
     * it, so at most the focused field shows an icon after a focus change.
     */
    private void setFouc() {
        etSjh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
        // The password fields hide with INVISIBLE, matching MyTextWathcer5 and MyTextWathcer6, so
        // the icon does not switch between GONE and INVISIBLE.
        etZhmm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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

    /**
     * Watcher for the phone field; only afterTextChanged acts, reading the full text after every
     * edit, including programmatic setText calls.
     */
    private class MyTextWathcer2 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入内容不为空时显示清除按钮
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelSjh.setVisibility(View.VISIBLE);
            } else {
                ivCancelSjh.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same show-or-hide rule applied to the verification code field and its clear icon.
     */
    private class MyTextWathcer3 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入内容不为空时显示清除按钮
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelYzm.setVisibility(View.VISIBLE);
            } else {
                ivCancelYzm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule for the administrator name field.
     */
    private class MyTextWathcer4 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入内容不为空时显示清除按钮
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelGlyxm.setVisibility(View.VISIBLE);
            } else {
                ivCancelGlyxm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Password field watcher; hides its icon with INVISIBLE to match the focus listener for this
     * field.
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
            //输入内容不为空时显示清除按钮
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelZhmm.setVisibility(View.VISIBLE);
            } else {
                ivCancelZhmm.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Confirm-password watcher; same INVISIBLE rule as the first password field.
     */
    private class MyTextWathcer6 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入内容不为空时显示清除按钮
            if (!StringUtils.isEmpty(s.toString())) {
                ivCancelZhmmRe.setVisibility(View.VISIBLE);
            } else {
                ivCancelZhmmRe.setVisibility(View.INVISIBLE);
            }
        }
    }
}
