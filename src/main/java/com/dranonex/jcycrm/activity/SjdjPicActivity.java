/*
 * Collects a photo of a paper form, either from the camera or from the gallery, and encodes it as
 * Base64. It then submits the photo with the values passed in by the launching Intent to the
 * "TestDrive" SOAP method. The call runs on a background thread; its result comes back through
 * handlerError or handler1 on the main thread. When the server reports success, it stores the
 * returned id and offers to share a questionnaire link, built from sendUrl1 plus that id, to
 * WeChat or WeChat Moments through the UMeng share SDK. Picking a picture must happen before
 * submitting, because the submit button is refused while imgBase64 is empty.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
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
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.ErrorSjdjBean;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SjdjPicActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_wc)
    TextView tvWc;

    private String mTitle;
    /**
     * mFilePath comes from the launching Intent and is encoded separately into the "photo"
     * property on submit; mFilePath2 is only declared here.
     */
    private String mFilePath, mFilePath2;
    /**
     * Recreated with the same fixed file name on every tap of the image view, so each camera
     * capture overwrites the previous one; the camera writes here and setPicToView reads it back.
     */
    private File mTempFile;
    private String mBaseDir;
    private String mImageDir;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;

    private List<Double> list;
    /**
     * These Intent extras are copied once in onCreate and passed unchanged as SOAP properties in
     * onViewClicked; a missing extra becomes a null property value.
     */
    private String etSjcx;
    private String etSjcxi;
    private String etSjh;
    private String etYzm;
    private String sendName;
    private String sendNum;
    private String sendUrl;
    /**
     * Starts empty, so the share link is the bare base URL until a successful response in handler1
     * stores the returned id.
     */
    private String sendSjdjId="";
    /**
     * Base of the questionnaire share link; every share path appends sendSjdjId to it.
     */
    private String sendUrl1= "http://api.example:9091/h5/V1.8.0/questionnaire/shareNarie.html?id=";
    private ErrorSjdjBean errorSjdjBean;
    private ErrorBean errorBean;

    /**
     * Stays null until a picture decodes successfully; the submit button checks it before anything
     * is sent.
     */
    private String imgBase64;

    private String sendPicPath = "";
    private boolean isHaveImg2 = false;

    /**
     * Decodes the file at half size per side through getBitmapOption(2), so a 4000x3000 photo is
     * encoded as 2000x1500. PNG is lossless, so Bitmap.compress ignores quality here. NO_WRAP
     * keeps the Base64 on one line for the SOAP property. decodeFile returns null for an
     * unreadable file and the chained compress would then throw, so both callers invoke this only
     * after decoding the same path successfully.
     */
    public static String getPhotoBase64(String imagePath, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(imagePath, getBitmapOption(2))
                .compress(Bitmap.CompressFormat.PNG, quality, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setContentView must run before ButterKnife.bind so the bound views iv and tvWc exist to
        // be looked up.
        setContentView(R.layout.activity_sjdj_pic);
        ButterKnife.bind(this);

        initHead();

        // The image directory is the same as the base directory; mTempFile is placed in it when
        // the image is tapped.
        mBaseDir = FileUtils.getBaseDirPath(this);
        mImageDir = mBaseDir;

        Intent intent = getIntent();
        sendUrl = intent.getStringExtra("sendurl");
        etSjcx = intent.getStringExtra("etSjcx");
        etSjcxi = intent.getStringExtra("etSjcxi");
        etSjh = intent.getStringExtra("etSjh");
        etYzm = intent.getStringExtra("etYzm");
        mFilePath = intent.getStringExtra("mFilePath");
        LogUtil.e("--mFilePath--", "mFilePath=" + mFilePath);
        sendName = intent.getStringExtra("sendName");
        sendNum = intent.getStringExtra("sendNum");
        //清空本地缓存的 sxqz 数据
        PrefUtil.removeKey(this, "sxqz");


    }

    /**
     * The inSampleSize of 2 halves width and height, so the pixel count is a quarter. System.gc is
     * only a hint before the allocation, and inPurgeable has no effect on current Android
     * releases.
     */
    private static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * The title bar's back action simply finishes the activity.
     */
    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(this, "试驾登记", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, 0, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //请求失败提示
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(SjdjPicActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SjdjPicActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //ksoap 主方法
    private void upLoadAsy(final HashMap<String, String> map, final String methodName, final int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String NAMESPACE = "http://tempuri.org/";
                String MOBILE_URL = "http://api.example:9091/WebServices/AppService.asmx";

                // ASMX services expect the SOAPAction header to be the namespace followed by the
                // method name.
                String SOAP_ACTOIN = "http://tempuri.org/" + methodName;
                SoapObject soapObject = new SoapObject(NAMESPACE, methodName);
                if (map != null) {
                    for (Map.Entry<String, String> item : map.entrySet()) {
                        String key = item.getKey();
                        String value = item.getValue();
                        soapObject.addProperty(key, value);
                    }
                }
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                soapEnvelope.bodyOut = soapObject;
                // dotNet makes ksoap2 qualify parameters with the namespace the way .NET web
                // services expect them.
                soapEnvelope.dotNet = true;

                soapEnvelope.setOutputSoapObject(soapObject);

                HttpTransportSE ht = new HttpTransportSE(MOBILE_URL);

                // IO and parse failures are only printed; bodyIn then does not hold a SoapObject,
                // so the null check below handles the failure.
                try {
                    ht.call(SOAP_ACTOIN, soapEnvelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // A server fault arrives as a SoapFault, which is not a SoapObject, so faults also
                // take the error path.
                SoapObject mSo = soapEnvelope.bodyIn instanceof SoapObject ? (SoapObject) soapEnvelope.bodyIn : null;
                if (mSo == null) {
                    dismissLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // Property 0 is the method's single result, a JSON string that handler1
                    // parses.
                    String a = mSo.getProperty(0).toString();
                    if (i == 1) {
                        Message msg = handler1.obtainMessage();
                        msg.obj = a;
                        handler1.sendMessage(msg);
                    }
                }
            }

        }).start();
    }

    //试驾登记
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.e("|--试驾登记--|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null) {
                if (!StringUtils.isEmpty(msg.obj.toString())) {
                    errorSjdjBean = GsonUtil.parseJson(msg.obj.toString(), ErrorSjdjBean.class);
                    if (errorSjdjBean != null) {
                        if (errorSjdjBean.getCode() == 0) {
                            if (errorSjdjBean.getData() != null) {
                                Toast.makeText(SjdjPicActivity.this, "试驾登记 成功", Toast.LENGTH_SHORT).show();
                                // Stores the flag "sjdj" as "1" in preferences after a successful
                                // registration.
                                PrefUtil.putString(SjdjPicActivity.this,"sjdj","1");
                                // This id is appended to sendUrl1 by every share path.
                                sendSjdjId = errorSjdjBean.getData().getId();
                                new CustomDialog2.Builder(SjdjPicActivity.this)
                                        .setTitle(R.string.title_ts)
                                        .setMessage("试驾登记成功！" + "\n是否现在向客户发送试乘试驾反馈表？")
                                        .setNegativeButton(R.string.cancel_sj, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Declining the share closes the screen, because the
                                                // registration is already done.
                                                finish();
                                            }
                                        })
                                        .setPositiveButton(R.string.confirm_sj, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Opens the bottom share sheet; the activity
                                                // finishes only when a share completes, through
                                                // umShareListener.
                                                shareWxPyq();

                                            }
                                        })
                                        .create().show();
                            }
                        } else {
                            Toast.makeText(SjdjPicActivity.this, errorSjdjBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                        Toast.makeText(SjdjPicActivity.this, errorBean.getMsg().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * Only a completed share finishes the activity; error and cancel leave it open so the user can
     * share again from the dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @OnClick({R.id.iv, R.id.tv_wc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // The fixed file name means a new capture replaces the old file instead of adding
                // files.
                mTempFile = new File(mImageDir + "/gg_picture_" + ".png");
                selectPic();
                break;
            case R.id.tv_wc:
                // Submitting requires that a picture was picked; the other values are not checked
                // here.
                if (StringUtils.isEmpty(imgBase64)) {
                    Toast.makeText(SjdjPicActivity.this, "请上传纸质认证登记",Toast.LENGTH_SHORT).show();
                } else {
                    // The "sxqz" value is read only for the log line below, and onCreate removed
                    // the key.
                    String shxqz = PrefUtil.getString(SjdjPicActivity.this, "sxqz", "");
                    LogUtil.e("---huaban--", "OK=---" + shxqz);
                    showLoadingDialog(getResources().getString(R.string.loading_data));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", PrefUtil.getString(this, "uid", ""));
                    // custid, cardphoto and sign are sent as empty strings, while photo is built
                    // from the mFilePath extra at quality 50.
                    map.put("custid", "");
                    map.put("name", sendName);//用户名
                    map.put("phone", etSjh);//手机号码
                    map.put("verifycode", etYzm);//手机号验证码
                    map.put("drivieno", sendNum);//驾驶证号
                    map.put("intentioncar", etSjcx);//意向车系：车型id
                    map.put("intentionarctic", etSjcxi);//意向车型：车种id
                    map.put("paperphoto", imgBase64);//纸质认证登记：base64
                    map.put("cardphoto", "");//驾照：base64
                    map.put("photo", StringUtils.getPhotoBase64(mFilePath, 50));//见证登记：base64
                    map.put("sign", "");//试乘式样签字：base64
                    LogUtil.e("-----tem--", "" + map);
                    // Passing 1 routes the reply to handler1.
                    upLoadAsy(map, "TestDrive", 1);
                }
                break;
        }
    }

    /**
     * All three permissions are requested together from the camera branch of selectPic, even
     * though only CAMERA and READ_EXTERNAL_STORAGE are checked there.
     */
    private static String[] PERMISSIONS_STORAGE = {//添加需要申请的权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * The two request codes differ so onActivityResult can tell a camera result from a gallery
     * result.
     */
    private static final int REQUEST_TO_PICTURE = 0x01;
    private static final int REQUEST_TO_GALLERY = 0x0B;

    private AlertView mChangeHeaderAlertView;

    /********
     * 从相册中选取照片或拍照
     ****/
    private void selectPic() {
        // Item position 0 is the camera and position 1 is the gallery, following the order of the
        // button array.
        mChangeHeaderAlertView = new AlertView("上传图片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                this, AlertView.Style.ActionSheet,
                new OnAlertItemClickListener() {
                    @Override
                    public void onItemClick(AlertView alertView, int position) {
                        if (position == 0) {
                            // If either permission is missing, only the request is made and the
                            // camera is not launched; the user taps the image again after
                            // granting.
                            if (ContextCompat.checkSelfPermission(SjdjPicActivity.this,
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(SjdjPicActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { //没有相机权限
                                ActivityCompat.requestPermissions(SjdjPicActivity.this, PERMISSIONS_STORAGE, CAMERA_PERMISSIONS_REQUEST_CODE);
                            } else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= 24) {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                                            SjdjPicActivity.this, SjdjPicActivity.this.getApplicationContext().
                                                    getPackageName() + ".provider", mTempFile));
                                } else {//让其他相机能访问我们的图片文件
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                                }
                                startActivityForResult(intent, REQUEST_TO_PICTURE);
                            }
                        } else if (position == 1) {
                            // ACTION_PICK on the external image collection lets the user choose an
                            // existing picture; the chosen Uri comes back in the result data.
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_TO_GALLERY);
                        }
                    }
                });
        mChangeHeaderAlertView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result Intent is not used for the image, because EXTRA_OUTPUT made the camera
        // write to mTempFile.
        if (requestCode == REQUEST_TO_PICTURE && resultCode == RESULT_OK) {
            setPicToView(data);
        }
        if (requestCode == REQUEST_TO_GALLERY && resultCode == RESULT_OK) {
            setPicGallToView(data);
        }
    }

    /**
     * Reads the captured image from mTempFile and decodes it at half size for the preview. It then
     * encodes the file again through getPhotoBase64 at quality 100. The data argument is not read.
     */
    private void setPicToView(Intent data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        LogUtil.d("file==>" + mTempFile.getAbsolutePath());
        Bitmap bitmap = BitmapFactory.decodeFile(mTempFile.getAbsolutePath(), options);
        if (bitmap != null) {
            // copy produces an immutable ARGB_8888 bitmap for the ImageView, whatever the decoded
            // format was.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (bitmap != null) {
            imgBase64 = getPhotoBase64(mTempFile.getAbsolutePath(), 100);
            //显示到相应的控件上
            iv.setImageBitmap(bitmap);
            iv.setBackground(null);
        }


    }

    /**
     * 从相册返回的 Uri 中解析出图片路径并显示
     *
     * @param data
     */
    private void setPicGallToView(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri, 则通过document id 来处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form "image:123"; the part after the colon is the
                // row id used in the _ID selection.
                String id = docId.split(":")[1]; //解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // A "raw:" prefix is followed directly by a file path, so the first 4
                    // characters are dropped.
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    // A digits-only downloads id is appended to the public downloads Uri and
                    // looked up like any content Uri.
                    Uri comtentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(comtentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        LogUtil.d("file==>" + imagePath);
        // Unlike the camera path, this decodes at full resolution because options sets no sample
        // size.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (bitmap != null) {
            //显示到相应的控件上
            imgBase64 = getPhotoBase64(new File(imagePath).getAbsolutePath(), 80);
            iv.setImageBitmap(bitmap);
            iv.setBackground(null);
        }
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query returns no cursor
     * or no rows. The finally block closes the cursor even if reading the column throws.
     */
    private String getImagePath(Uri externalContentUri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(externalContentUri, null, selection, null, null);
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



    /************微信分享****************/
    private static final int WX_REQUEST_CODE = 123;
    private static final int WXPYQ_REQUEST_CODE = 345;
    /**
     * Shows a full-width bottom sheet with WeChat, Moments and cancel buttons. On Android M and
     * later, a share button only requests permissions and the share itself runs in
     * onRequestPermissionsResult, with the sheet left open. Below M, the sheet is dismissed and
     * the share starts at once.
     */
    public void shareWxPyq() {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        View view1 = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.setContentView(view1);
        TextView btn_wx = (TextView) view1.findViewById(R.id.btn_wx);
        TextView btn_pyq = (TextView) view1.findViewById(R.id.btn_pyq);
        TextView btn_cancel = (TextView) view1.findViewById(R.id.btn_cancel);

        btn_wx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final String[] PERMISSIONS_LOCATION = {//添加需要申请的权限
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };
                    //请求图片封面的文件读取权限
                    ActivityCompat.requestPermissions(SjdjPicActivity.this, PERMISSIONS_LOCATION, WX_REQUEST_CODE);
                } else {
                    dialog.dismiss();
                    // The same link, title, description and thumbnail are built in all four share
                    // paths, so a change to the shared content must be made in each of them.
                    UMImage image = new UMImage(SjdjPicActivity.this, R.drawable.icon_ic);
                    UMWeb web = new UMWeb(sendUrl1+sendSjdjId);
                    web.setTitle("请填写试驾反馈调查问卷");
                    web.setThumb(image);
                    web.setDescription("请填写反馈以便于提供更优质的服务");
                    new ShareAction(SjdjPicActivity.this).setPlatform(
                            SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                }
            }
        });
        btn_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final String[] PERMISSIONS_LOCATION = {//添加需要申请的权限
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    };
                    //请求图片封面的文件读取权限
                    ActivityCompat.requestPermissions(SjdjPicActivity.this, PERMISSIONS_LOCATION, WXPYQ_REQUEST_CODE);
                } else {
                    dialog.dismiss();
                    UMImage image = new UMImage(SjdjPicActivity.this, R.drawable.icon_ic);
                    UMWeb web = new UMWeb(sendUrl1+sendSjdjId);
                    web.setTitle("请填写试驾反馈调查问卷");
                    web.setThumb(image);
                    web.setDescription("请填写反馈以便于提供更优质的服务");
                    new ShareAction(SjdjPicActivity.this).setPlatform(
                            SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only grantResults[0] is checked, which is WRITE_EXTERNAL_STORAGE, the first entry of the
     * requested array; the other results do not affect the share. An empty array, for example from
     * a cancelled request, skips the share and only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WX_REQUEST_CODE) {
            // 如果请求被取消，grantResults数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("-----WX--->", "WX授权请求被允许");
                UMImage image = new UMImage(SjdjPicActivity.this, R.drawable.icon_ic);
                UMWeb web = new UMWeb(sendUrl1+sendSjdjId);
                web.setTitle("请填写试驾反馈调查问卷");
                web.setThumb(image);
                web.setDescription("请填写反馈以便于提供更优质的服务");
                new ShareAction(SjdjPicActivity.this).setPlatform(
                        SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            } else {
                Log.e("-----WX--->", "WX授权请求被拒绝");
            }
        } else if (requestCode == WXPYQ_REQUEST_CODE) {
            // 如果请求被取消，grantResults数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("-----WXQ--->", "WXPYQ授权请求被允许");
                UMImage image = new UMImage(SjdjPicActivity.this, R.drawable.icon_ic);
                UMWeb web = new UMWeb(sendUrl1+sendSjdjId);
                web.setTitle("请填写试驾反馈调查问卷");
                web.setThumb(image);
                web.setDescription("请填写反馈以便于提供更优质的服务");
                new ShareAction(SjdjPicActivity.this).setPlatform(
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            } else {
                Log.e("-----WXQ--->", "WXPYQ授权请求被拒绝");
            }
        }
    }
}
