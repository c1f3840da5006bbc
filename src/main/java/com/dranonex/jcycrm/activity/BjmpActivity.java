/*
 * Lets the user edit a set of profile fields (name, phone, years of work, people served, intro and
 * a photo) and submit them through the SaveCard SOAP method. onCreate fills the form from intent
 * extras, and the title bar's save button runs savePersonInfo. That method validates the fields in
 * a fixed order, packs them with the stored uid and passes them to upLoadAsy on a background
 * thread. The reply is posted to handler1, which parses it and closes the screen on success; a
 * missing reply goes to handlerError. Tapping the photo offers camera or gallery, and
 * onActivityResult decodes the chosen image into imagePath, which decides whether the save carries
 * a photo.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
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
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class BjmpActivity extends BaseActivity {

    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_xm)
    TextView tvXm;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.tv_dh)
    TextView tvDh;
    @BindView(R.id.et_dh)
    EditText etDh;
    @BindView(R.id.tv_cyns)
    TextView tvCyns;
    @BindView(R.id.et_cyns)
    EditText etCyns;
    @BindView(R.id.tv_fwrs)
    TextView tvFwrs;
    @BindView(R.id.et_fwrs)
    EditText etFwrs;
    @BindView(R.id.tv_ggnr)
    TextView tvGgnr;
    @BindView(R.id.et_wdjj)
    EditText etWdjj;

    /**
     * Copies of the intent extras, used only to prefill the edit texts; savePersonInfo reads the
     * edit texts and never these fields.
     */
    private String name;
    private String phone;
    private String workage;
    private String servernum;
    private String intro;
    private String photo;

    private String mBaseDir;      //保存的地址
    private String mImageDir;     //头像保存的地址
    /**
     * Stays null until a camera or gallery image decodes successfully; once it is non-empty,
     * savePersonInfo takes the branch that also sends a Base64 photo.
     */
    private String imagePath;//照片本地地址
    private File mTempFile; //拍摄出的照片存储到本地的文件
    private AlertView mChangeHeaderAlertView; // 修改头像弹出菜单

    //上传图片
    private static final int REQUEST_TO_PICTURE = 123; //打开摄像头拍摄图片请求回调
    private static final int REQUEST_TO_GALLERY = 321; //打开相册选择图片请求回调
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3; //照相权限申请码
    /**
     * All three permissions are requested together whenever either the camera or the read-storage
     * permission is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Holds the most recent parsed server reply; only handler1 writes it.
     */
    private ErrorBean errorBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjmp);
        // Binding must follow setContentView, because the views have to exist before initPerson
        // writes into them.
        ButterKnife.bind(this);
        // The dialog opened here is closed at the end of initPerson, whether or not any extras
        // were present.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        mBaseDir = FileUtils.getBaseDirPath(BjmpActivity.this);
        mImageDir = mBaseDir;
        inithead();
        initPerson();
        StringUtils.setEditTextInhibitInputSpace(etXm);
        StringUtils.setEditTextInhibitInputSpace(etDh);
        StringUtils.setEditTextInhibitInputSpace(etCyns);
        StringUtils.setEditTextInhibitInputSpace(etFwrs);
        // The length caps are installed after initPerson has already set the text, so they limit
        // typing only and do not trim prefilled values. With the 2-character cap on years, at most
        // 99 can be typed, yet savePersonInfo still checks against 100 for longer prefilled text.
        InputFilter[] filter1 = {new InputFilter.LengthFilter(11)};
        etDh.setFilters(filter1);
        InputFilter[] filter2 = {new InputFilter.LengthFilter(2)};
        etCyns.setFilters(filter2);
        InputFilter[] filter3 = {new InputFilter.LengthFilter(7)};
        etFwrs.setFilters(filter3);
        InputFilter[] filter4 = {new InputFilter.LengthFilter(10)};
        etXm.setFilters(filter4);

    }

    private void initPerson() {
        // Prefill happens only when a "name" extra exists; otherwise every field starts empty and
        // the default placeholder image stays.
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            workage = getIntent().getStringExtra("workage");
            servernum = getIntent().getStringExtra("servernum");
            intro = getIntent().getStringExtra("intro");
            photo = getIntent().getStringExtra("photo");

            etXm.setText(name);
            etDh.setText(phone);
            etCyns.setText(workage);
            etFwrs.setText(servernum);
            etWdjj.setText(intro);

            // The photo extra is a server-relative path; the same drawable is shown while loading
            // and when the load fails.
            Glide.with(BjmpActivity.this).load("http://api.example:9091/" + photo).placeholder(R.drawable.ic_per_cub).dontAnimate().error(R.drawable.ic_per_cub).into(ivPerson);  //方法中设置url地址或者资源ID
            ivPerson.setBackground(null);
        }
        dismissLoadingDialog();
    }

    private void inithead() {
        // The back action simply finishes without saving, and the right-hand action labelled "保存"
        // triggers savePersonInfo.
        InitTitleLayout2.getInstance().initByActivity(BjmpActivity.this,
                getResources().getString(R.string.title_bjmp), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, "保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePersonInfo();
                    }
                });
    }

    /**
     * The checks run top to bottom and stop at the first failure with a toast. For example, years
     * "150" fails the >100 check while "100" passes, and served "9999999" passes while "10000000"
     * is rejected. Only when every field passes is a request built; whether it includes a photo
     * depends on imagePath.
     */
    private void savePersonInfo() {
        if (StringUtils.isEmpty(etXm.getText().toString())) {
            Toast.makeText(BjmpActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(etDh.getText().toString())) {
            Toast.makeText(BjmpActivity.this, "请输入电话", Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isMobileNO(etDh.getText().toString())) {
            Toast.makeText(BjmpActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(etCyns.getText().toString())) {
            Toast.makeText(BjmpActivity.this, "请输入从业年数", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(etCyns.getText().toString()) > 100) {
            Toast.makeText(BjmpActivity.this, "请输入正确的从业年数", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(etFwrs.getText().toString())) {
            Toast.makeText(BjmpActivity.this, "请输入服务人数", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(etFwrs.getText().toString()) >= 10000000) {
            Toast.makeText(BjmpActivity.this, "请输入正确的服务人数", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(etWdjj.getText().toString())) {
            Toast.makeText(BjmpActivity.this, "请输入我的简介", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(imagePath)) {
            showLoadingDialog(getResources().getString(R.string.loading_data));
            // No "photo" key is sent on this branch, so only the five text fields travel when no
            // new image was picked.
            Map<String, String> mtempMap = new HashMap<String, String>();
            mtempMap.put("name", etXm.getText().toString());
            mtempMap.put("phone", etDh.getText().toString());
            mtempMap.put("workage", etCyns.getText().toString());
            mtempMap.put("servernum", etFwrs.getText().toString());
            mtempMap.put("intro", etWdjj.getText().toString());

            HashMap<String, String> parmas = new HashMap<String, String>();
            // The uid comes from preferences and falls back to an empty string if none was stored.
            parmas.put("uid", PrefUtil.getString(BjmpActivity.this, "uid", ""));
            // The five fields are serialized into the single "param" property, so the SOAP call
            // carries exactly two properties: uid and param.
            parmas.put("param", Map2JsonAddUtil.changeToData(mtempMap));
            upLoadAsy(parmas, "SaveCard", 1);

        } else {
            showLoadingDialog(getResources().getString(R.string.loading_data));
            Map<String, String> mtempMap = new HashMap<String, String>();
            mtempMap.put("name", etXm.getText().toString());
            mtempMap.put("phone", etDh.getText().toString());
            mtempMap.put("workage", etCyns.getText().toString());
            mtempMap.put("servernum", etFwrs.getText().toString());
            mtempMap.put("intro", etWdjj.getText().toString());
            // The local image file is turned into a Base64 string by the helper before being added
            // next to the text fields.
            mtempMap.put("photo", StringUtils.getPhotoBase64(imagePath, 100));

            HashMap<String, String> parmas = new HashMap<String, String>();
            parmas.put("uid", PrefUtil.getString(BjmpActivity.this, "uid", ""));
            parmas.put("param", Map2JsonAddUtil.changeToData(mtempMap));
            upLoadAsy(parmas, "SaveCard", 1);

        }
    }

    /**
     * Builds a SOAP request named mothodName in the tempuri namespace, adds each map entry as a
     * property and posts it with the namespace plus method as the SOAP action, all off the main
     * thread. The i argument picks the result handler; only 1 is handled, so a successful reply
     * for any other value is dropped.
     */
    private void upLoadAsy(final HashMap<String, String> parmas, final String mothodName, final int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String endPath = null;
                endPath = "http://tempuri.org/" + mothodName;
                SoapObject rpc = new SoapObject("http://tempuri.org/",
                        mothodName);
                if (parmas != null) {
                    for (Map.Entry<String, String> s : parmas.entrySet()) {
                        rpc.addProperty(s.getKey(), s.getValue());
                    }
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER10);
                envelope.bodyOut = rpc;
                // dotNet set to true makes ksoap2 serialize the request in the form .NET ASMX
                // services expect.
                envelope.dotNet = true;// 代表访问的webservice是.NET接口，如果是j2ee接口，false
                envelope.setOutputSoapObject(rpc);
                HttpTransportSE ht = new HttpTransportSE("http://api.example:9091/WebServices/AppService.asmx");
                try {
                    // Exceptions are only printed; whether the call worked is decided afterwards
                    // by looking at bodyIn.
                    ht.call(endPath, envelope);
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (XmlPullParserException e2) {
                    e2.printStackTrace();
                }
                // A failed call or a SOAP fault leaves bodyIn as something other than a
                // SoapObject, which sends control to the error path below.
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (object != null) {
                    // The first property of the response body is the JSON string that handler1
                    // parses.
                    String str = object.getProperty(0).toString();//获取参数,参数是从0开始记的 该方法用于获取单数据类型(String,int)返回值
                    if (i == 1) {
                        Message m = handler1.obtainMessage();
                        m.obj = str;
                        handler1.sendMessage(m);
                    }
                } else {
                    dismissLoadingDialog();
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

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs on
     * the UI thread where toasts and finish are allowed. Code 0 with data shows success and closes
     * the screen. Code 0 without data only closes the dialog. Any other code shows the server's
     * message, and JSON that fails to parse is routed to handlerError.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            LogUtil.e("|--编辑名片-提交-|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(BjmpActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            Toast.makeText(BjmpActivity.this, "编辑成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } else {
                    ErrorBean error = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * Chooses between a server-error and a network-error toast by checking isNetworkConnected at
     * the time the message arrives.
     */
    private Handler handlerError = new Handler() {
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(BjmpActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BjmpActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @OnClick(R.id.iv_person)
    public void onViewClicked() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // A new target file is named for every tap using the time of day, so two taps within the
        // same second produce the same file name.
        mTempFile = new File(mImageDir + "/jcy_person" + sDateFormat.format(curDate) + ".png");

        // 弹出对话框
        mChangeHeaderAlertView = new AlertView("上传图片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                BjmpActivity.this,
                AlertView.Style.ActionSheet, new OnAlertItemClickListener() {
            @Override
            public void onItemClick(AlertView o, int position) {

                // Position 0 is the camera and position 1 is the gallery; the cancel button
                // reaches neither branch.
                if (position == 0) {
                    int permission_camera = ContextCompat.checkSelfPermission(BjmpActivity.this, Manifest.permission.CAMERA);
                    int permission = ContextCompat.checkSelfPermission(BjmpActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // Both CAMERA and READ_EXTERNAL_STORAGE must already be granted; otherwise the
                    // permission dialog is shown, the camera is not started, and the user has to
                    // tap the photo again.
                    if (permission_camera == PackageManager.PERMISSION_GRANTED && permission == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        if (Build.VERSION.SDK_INT >= 24) {
                            //处理兼容7.0无法使用 file://URI类异常
                            //参数3 共享的标识 一般是包名.自定义
                            Uri uri = FileProvider.getUriForFile(BjmpActivity.this,
                                    BjmpActivity.this.getApplicationContext().getPackageName() + ".provider", mTempFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(mTempFile));
                        }
                        startActivityForResult(intent, REQUEST_TO_PICTURE);
                    } else {
                        //如果没有获取相应的权限会弹出授权对话框
                        ActivityCompat.requestPermissions(BjmpActivity.this, PERMISSIONS_STORAGE, CAMERA_PERMISSIONS_REQUEST_CODE);

                    }
                } else if (position == 1) {
                    // The gallery result comes back as a URI in data, which setPicToGallView
                    // resolves to a file path.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, REQUEST_TO_GALLERY);
                }
            }
        });
        mChangeHeaderAlertView.show();
    }

    /**
     * 拍照或从相册选择图片之后的回调，成功时将所选图片显示到头像
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("---回调---", "OwnFragment 回调 resultCode=" + resultCode + "  requestCode=" + requestCode);
        // -1 is Activity.RESULT_OK; cancelled or failed picks fall through, leaving imagePath and
        // the displayed image unchanged.
        if (-1 == resultCode) {
            switch (requestCode) {
                case REQUEST_TO_PICTURE:// 拍照
                    LogUtil.e("拍照 POS=", "拍照");
                    setPicToView();
                    break;
                case REQUEST_TO_GALLERY:// 从相册中选择
                    LogUtil.e("相册 POS=", "相册");
                    setPicToGallView(data);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decoding at inSampleSize 2 (half width and half height, a quarter of the pixels) only checks
     * that the camera wrote a readable image. If it did not, imagePath keeps its earlier value.
     */
    private void setPicToView() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        LogUtil.d("file==>" + mTempFile.getAbsolutePath());
        options.inSampleSize = 2;
        Bitmap bitCurrent = BitmapFactory.decodeFile(mTempFile.getAbsolutePath(), options);
        if (bitCurrent == null) {
            return;
        }
        imagePath = mTempFile.getAbsolutePath();
        Bitmap bit = bitCurrent.copy(Bitmap.Config.ARGB_8888, false);
        ivPerson.setImageBitmap(null);
        Glide.with(BjmpActivity.this).load(imagePath.toString()).into(ivPerson);
        ivPerson.setBackground(null);
    }

    private void setPicToGallView(Intent data) {
        // Saved so a pick that cannot be decoded restores the previous image path instead of
        // losing it.
        String lastPath = imagePath;
        Uri uri = data.getData();
        // 如果是document类型的Uri，则通过document id处理
        if (DocumentsContract.isDocumentUri(BjmpActivity.this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:number, for example "image:42", which
                // gives "42" and the selection "_id=42".
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are expected to be numeric; a non-numeric id throws,
                    // imagePath becomes null, and the decode below fails and restores lastPath.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片对应的路径
            imagePath = uri.getPath();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitCurrent = BitmapFactory.decodeFile(imagePath, options);
        // When no bitmap is produced, the previous path is restored, so the next save uploads the
        // last good image or none.
        if (bitCurrent == null) {
            imagePath = lastPath;
            return;
        }
        Bitmap bit = bitCurrent.copy(Bitmap.Config.ARGB_8888, false);
        ivPerson.setImageBitmap(null);
        Glide.with(BjmpActivity.this).load(imagePath.toString()).into(ivPerson);
        ivPerson.setBackground(null);
    }

    /**
     * 通过uri和selection来获取真实的图片路径
     * 用于选照片回显到页面
     */

    private String getImagePath(Uri uri, String selection) {
        // Reads the MediaStore DATA column from the first matching row. The result is null when
        // the query returns no cursor or no rows, and the cursor is closed in finally whether or
        // not the read succeeds.
        String path = null;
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
