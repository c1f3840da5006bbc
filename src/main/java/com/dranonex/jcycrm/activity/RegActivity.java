/*
 * Drives the account registration form. Six text fields each get a clear icon handled by watch and
 * clear, and two eye icons switch password masking by tap count. The code button checks the
 * account phone, then getVerifyCode sends it over SOAP on a worker thread and hands the reply to
 * handler0, or a failure to handlerError, so the toasts appear on the main thread. The ID-card
 * picker offers camera or gallery, and onActivityResult feeds either image through setIdCard,
 * which rewrites mTempFile and shows it in btnIdcard. The views are filled in by ButterKnife.bind
 * in onCreate, so every listener set up there depends on that call coming first.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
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
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.model.YzmBean;
import com.dranonex.jcycrm.utils.BitmapUtil;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.MyScrollView;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;
import com.dranonex.jcycrm.widget.TimeButton;

import java.io.File;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 账号注册: the fields of RegActivity_ViewBinding, handled as JxsRegActivity handles the same
 * views (clear icons, eye toggles, GetVerifyCode for the account phone with the countdown, ID-card
 * photo; the pickers and the submit only log).
 */
public class RegActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate. The matching layout ids appear in onViewClicked,
     * for example iv_cancel_gsdm for ivCancelGsdm.
     */
    EditText etGsdm;
    ImageView ivCancelGsdm;
    EditText etJxsmc;
    ImageView ivCancelJxsmc;
    TextView tvRegGw;
    TextView tvJxsDq;
    TextView tvJxsQy;
    LinearLayout layDaqu;
    EditText etWdzh;
    ImageView ivCancelWdzh;
    EditText etYzm;
    ImageView ivCancelYzm;
    TimeButton btnYzm;
    EditText etPswd;
    ImageView ivCancelPswd;
    ImageView ivEye;
    EditText etRePswd;
    ImageView ivCancelRePswd;
    ImageView ivReEye;
    ImageView btnIdcard;
    TextView btnSubmit;
    MyScrollView layScro;
    TextView tvRegMd;
    LinearLayout layMd;
    TextView tvBhName;
    TextView tvGxfw;
    LinearLayout layGxfw;

    /**
     * Request codes that let onActivityResult tell the camera result, decoded at sample size 2,
     * from the gallery result, decoded at sample size 1.
     */
    private static final int REQUEST_TO_PICTURE = 1;
    private static final int REQUEST_TO_GALLERY = 11;
    /**
     * Tap counts for the two eye icons. Only their parity matters to eye, and each password field
     * keeps its own count.
     */
    private int hitEyeNum = 0;
    private int hitReEyeNum = 0;
    /**
     * One file is both the camera's output target and the saved, resized ID-card image for either
     * source, so a later pick overwrites the earlier one.
     */
    private File mTempFile;

    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, the
     * main thread, so this toast can show even though the worker thread in getVerifyCode sends the
     * message. The text depends on isNetworkConnected at the moment the message is handled.
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(RegActivity.this, isNetworkConnected() ? "服务器发生异常，请重试" : "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * msg.obj holds the first property of the SOAP body as a string, parsed here as a YzmBean. A
     * nonzero code shows failure, and code 0 with data present shows success. Code 0 with null
     * data, or a null bean, shows nothing.
     */
    private Handler handler0 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            YzmBean yzmBean = GsonUtil.parseJson(msg.obj.toString(), YzmBean.class);
            if (yzmBean != null) {
                if (yzmBean.getCode() != 0) {
                    Toast.makeText(RegActivity.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
                } else if (yzmBean.getData() != null) {
                    Toast.makeText(RegActivity.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        InitTitleLayout.getInstance().initByActivity(this, getResources().getString(R.string.title_reg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
        // Built here, before any photo request, because both the camera intent and setIdCard read
        // it.
        mTempFile = new File(FileUtils.getBaseDirPath(this) + "/idcard_reg.jpg");
        // Password fields hide their clear icon as INVISIBLE, which keeps its space in the layout.
        // The others use GONE, which removes it.
        watch(etGsdm, ivCancelGsdm, View.GONE);
        watch(etJxsmc, ivCancelJxsmc, View.GONE);
        watch(etWdzh, ivCancelWdzh, View.GONE);
        watch(etYzm, ivCancelYzm, View.GONE);
        watch(etPswd, ivCancelPswd, View.INVISIBLE);
        watch(etRePswd, ivCancelRePswd, View.INVISIBLE);
        // setMap and onCreate run before the text and length setters, and onDestroy later calls
        // btnYzm.onDestroy. The length passed is 60 * 1000 = 60000.
        btnYzm.setMap(MyApplication.map1);
        btnYzm.onCreate();
        btnYzm.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
    }

    /** The clear icon shows while the focused field has text, and hides as hidden otherwise. */
    private void watch(final EditText field, final ImageView clear, final int hidden) {
        // The text watcher ignores focus: any non-empty text shows the icon, including text set in
        // code, and text cleared to "" applies hidden.
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(StringUtils.isEmpty(s.toString()) ? hidden : View.VISIBLE);
            }
        });
        // On focus change the icon also needs focus, so leaving a filled field hides it and
        // returning to that field shows it again.
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clear.setVisibility(hasFocus && !StringUtils.isEmpty(field.getText().toString()) ? View.VISIBLE : hidden);
            }
        });
    }

    /**
     * Any id without a case falls to default, which logs the resource entry name of the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_gsdm:
                clear(etGsdm, ivCancelGsdm, View.GONE);
                break;
            case R.id.iv_cancel_jxsmc:
                clear(etJxsmc, ivCancelJxsmc, View.GONE);
                break;
            case R.id.iv_cancel_wdzh:
                clear(etWdzh, ivCancelWdzh, View.GONE);
                break;
            case R.id.iv_cancel_yzm:
                clear(etYzm, ivCancelYzm, View.GONE);
                break;
            case R.id.iv_cancel_pswd:
                clear(etPswd, ivCancelPswd, View.INVISIBLE);
                break;
            case R.id.iv_cancel_re_pswd:
                clear(etRePswd, ivCancelRePswd, View.INVISIBLE);
                break;
            // The counter is raised before eye reads it, so the first tap passes 1, which is odd,
            // and reveals the password.
            case R.id.iv_eye:
                hitEyeNum++;
                eye(etPswd, ivEye, hitEyeNum);
                break;
            case R.id.iv_re_eye:
                hitReEyeNum++;
                eye(etRePswd, ivReEye, hitReEyeNum);
                break;
            // Both checks read the untrimmed text, and only the request uses the trimmed number.
            // setFlag is called on every path, so TimeButton holds the outcome of the latest tap.
            case R.id.btn_yzm:
                if (StringUtils.isEmpty(etWdzh.getText().toString())) {
                    Toast.makeText(this, "请输入认证手机号,来获取验证码", Toast.LENGTH_SHORT).show();
                    btnYzm.setFlag(false);
                } else if (!StringUtils.isMobileNO(etWdzh.getText().toString())) {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    btnYzm.setFlag(false);
                } else {
                    btnYzm.setFlag(true);
                    getVerifyCode(etWdzh.getText().toString().trim());
                }
                break;
            case R.id.btn_idcard:
                showIdCardInView();
                break;
            default:
                LogUtil.e("---账号注册  -", getResources().getResourceEntryName(view.getId()));
                break;
        }
    }

    /**
     * setText("") also fires the watcher from watch, which applies hidden for empty text, and the
     * explicit setVisibility gives the same end state.
     */
    private void clear(EditText field, ImageView clear, int hidden) {
        field.setText("");
        clear.setVisibility(hidden);
    }

    /** Odd tap counts show the password, even counts mask it again. */
    private void eye(EditText field, ImageView eye, int hits) {
        // Example: the second tap passes 2, and 2 % 2 == 0, so ic_eye comes back and
        // PasswordTransformationMethod masks the text again.
        eye.setImageResource(hits % 2 == 1 ? R.drawable.ic_eye_check : R.drawable.ic_eye);
        field.setTransformationMethod(hits % 2 == 1 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    /**
     * The SOAP call runs on a new thread because HttpTransportSE.call blocks on network I/O, which
     * Android does not allow on the main thread.
     */
    private void getVerifyCode(final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject request = new SoapObject("http://tempuri.org/", "GetVerifyCode");
                request.addProperty("phone", phone);
                // A version 1.0 envelope with dotNet set, as ksoap2 uses for an ASMX service.
                // bodyOut and setOutputSoapObject both hold the same request.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // An exception is only printed, and the code then falls through to the bodyIn
                // check below.
                try {
                    new HttpTransportSE("http://api.example:9091/WebServices/AppService.asmx").call("http://tempuri.org/GetVerifyCode", envelope);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a SoapObject body is read. Anything else, such as a fault or an empty body
                // after an exception, goes to handlerError.
                if (envelope.bodyIn instanceof SoapObject) {
                    Message msg = handler0.obtainMessage();
                    // getProperty(0) takes the first child of the response, and handler0 parses
                    // its string form as JSON.
                    msg.obj = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
                    handler0.sendMessage(msg);
                } else {
                    dismissLoadingDialog();
                    handlerError.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * The sheet has two items: position 0 opens the camera and position 1 the gallery.
     */
    private void showIdCardInView() {
        new AlertView("上传身份证照片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this,
                AlertView.Style.ActionSheet, new OnAlertItemClickListener() {
            @Override
            public void onItemClick(AlertView alert, int position) {
                if (position == 0) {
                    // If camera or read-storage permission is missing, all three permissions are
                    // requested with code 3 and no camera opens. The user has to pick 拍照 again
                    // after granting.
                    if (ContextCompat.checkSelfPermission(RegActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(RegActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(RegActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 3);
                    } else {
                        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        camera.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(RegActivity.this, getPackageName() + ".provider", mTempFile)
                                : Uri.fromFile(mTempFile));
                        startActivityForResult(camera, REQUEST_TO_PICTURE);
                    }
                } else if (position == 1) {
                    // The gallery branch asks for no permission before it launches. Its result
                    // comes back as a URI that pathOf resolves.
                    Intent gallery = new Intent(Intent.ACTION_PICK, null);
                    gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(gallery, REQUEST_TO_GALLERY);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes into mTempFile, so its result is read from there and data is not used.
        // Sample size 2 halves each side, while gallery images decode at full size.
        if (resultCode == RESULT_OK && requestCode == REQUEST_TO_PICTURE) {
            setIdCard(mTempFile.getAbsolutePath(), 2);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_TO_GALLERY && data != null) {
            setIdCard(pathOf(data.getData()), 1);
        }
        // super runs after the image handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Decodes the photo, narrows it to 1200 px, saves it as the ID-card file and shows it. */
    private void setIdCard(String path, int sampleSize) {
        // Example: a 4000 x 3000 camera photo decodes at sample size 2 as 2000 x 1500. That is
        // wider than 1200, so it goes through zoomImg, while a 1000 px wide gallery image is kept
        // as decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // A null path, or a file BitmapFactory can't decode, returns before mTempFile is touched,
        // so the previous ID-card image stays.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        if (bitmap.getWidth() > 1200) {
            bitmap = BitmapUtil.zoomImg(bitmap, 1200);
        }
        // Gallery picks are written into mTempFile as well, so both sources end in the same file
        // that Glide loads into btnIdcard.
        JxsRegActivity.saveBitmap(bitmap, mTempFile, 100);
        Glide.with(this).load(mTempFile.getAbsoluteFile()).into(btnIdcard);
    }

    /**
     * Turns a picked image URI into a file path. A null URI gives null, a file URI gives its own
     * path, and any other URI is looked up through the MediaStore DATA column.
     */
    private String pathOf(Uri uri) {
        if (uri == null || "file".equalsIgnoreCase(uri.getScheme())) {
            return uri == null ? null : uri.getPath();
        }
        String path = null;
        // A null cursor or an empty result leaves path null, which makes setIdCard return early.
        // The cursor is closed whenever one was returned.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy from failing when btnYzm was never assigned.
        if (btnYzm != null) {
            btnYzm.onDestroy();
        }
    }
}
