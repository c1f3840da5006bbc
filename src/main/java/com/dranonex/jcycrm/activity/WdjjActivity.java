/*
 * Runs a feedback form screen where the user picks a problem type from a fixed list, types a
 * description and attaches up to three photos from the camera or the gallery, then submits it all
 * to a SOAP web service. Photos are held in mPictures, whose last entry is kept as a status-0
 * placeholder that the grid shows as the add slot. Camera and gallery results fill the entry at
 * mAddPicPosition, mark it status 1 and append a new placeholder. Submission runs on a worker
 * thread, and the reply reaches the main thread through handler0 or handlerError, which show
 * toasts and close the screen on success.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.PictureAddAdapter2;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.PictureBean;
import com.dranonex.jcycrm.observer.FggWdjjObserver;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LargePopUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.DialogSingleChoice;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 反馈意见
 */
public class WdjjActivity extends BaseActivity implements FggWdjjObserver {
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.btn_wtlx)
    TextView btnWtlx;

    /**
     * The description input; submit rejects it when blank and sends its text as content.
     */
    @BindView(R.id.btn_wtms)
    EditText btnWtms;
    @BindView(R.id.workjobs_addpicture_gv)
    MyGridView workjobsAddpictureGv;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Rebuilt every time the type chooser is opened.
     */
    private List<String>        mdList;
    /**
     * 添加图片
     */
    private List<PictureBean>   mPictures;
    /**
     * Camera output file, named when the add slot is tapped and read back in setPicToView, so it
     * must still hold the same file when the camera returns.
     */
    private File mTempFile;
    /**
     * Index of the grid item last tapped; both result handlers write into mPictures at this index.
     */
    private int  mAddPicPosition;
    /**
     * Status of that entry before it was filled: 0 means it was the placeholder, so a new
     * placeholder must be appended.
     */
    private int  mCurrentPictureStatus;
    /**
     * 从相册中选取
     */
    private static final int REQUEST_TO_GALLERY       = 11;

    private PictureAddAdapter2   mPictureAdapter;
    /**
     * 上传图片弹窗
     */
    private AlertView mChangeHeaderAlertView;
    /**
     * 拍照
     */
    private static final int    REQUEST_TO_PICTURE    = 1;

    /**
     * Request code used when camera or storage permission is missing.
     */
    private static final int    CAMERA_PERMISSIONS_REQUEST_CODE = 3;

    /**
     * All three are requested together, though the camera branch only checks CAMERA and
     * READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA };
    private String mBaseDir;
    /**
     * Same directory as mBaseDir, so camera files land directly in the base directory.
     */
    private String mImageDir;
    /**
     * Stays empty until a type is chosen; submit checks this field, not the label text.
     */
    private String sendType = "";
    private String sendContent = "";
    /**
     * Rebuilt from scratch on each submit.
     */
    private String sendImg = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjfk);
        ButterKnife.bind(this);
        // Must be set before any add-slot tap, because the camera file path is built from
        // mImageDir.
        mBaseDir = FileUtils.getBaseDirPath(this);
        mImageDir = mBaseDir;
        initHead();
        initData();

    }
    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(this, "意见反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
    }
    private void initData() {
        // The list starts with one placeholder (status 0, no data), so the grid first shows a
        // single add slot.
        mPictures = new ArrayList<>();
        mPictures.add(new PictureBean(0,
                null,null,null));

        // The activity is passed as the observer, so the adapter can call itemDel.
        mPictureAdapter = new PictureAddAdapter2(this, mPictures, this);
        workjobsAddpictureGv.setAdapter(mPictureAdapter);
        workjobsAddpictureGv.setOnItemClickListener(new WdjjActivity.AddPictureItemClickListener());
    }

    /**
     * 删除照片
     * @param position 点击的第几个图
     */
    @Override
    public void itemDel(View v, final int position) {
        // Removal only happens on confirm; cancel leaves the list unchanged.
        new CustomDialog2.Builder(this).
                setTitle(R.string.title_ts).
                setMessage("是否要删除图片？")
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Later entries shift down by one after removal.
                                mPictures.remove(position);
                                mPictureAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }).create().show();
    }
    private class AddPictureItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With three photos plus the placeholder the grid has four items, and tapping the
            // fourth (index 3) is refused, which caps photos at three.
            if(mPictureAdapter.getCount() == 4 && position == 3) {
                Toast.makeText(WdjjActivity.this, "只允许上传3张照片", Toast.LENGTH_SHORT).show();
            }else {
                mAddPicPosition = position;
                // Any item before the last is an existing photo and opens a preview of its local
                // path. For example, with count 3, position 1 gives 2 > 1 and opens the preview,
                // while position 2 gives 1 and takes the add flow.
                if(mPictureAdapter.getCount() - mAddPicPosition > 1) {
                    LargePopUtil.showPopupWindow(WdjjActivity.this, mPictures.get(mAddPicPosition).getLocalUrl());
                }else {
                    LogUtil.e("------Add-", "---------------"+mAddPicPosition);
                    LogUtil.e("------Add-", "---------------" + mPictureAdapter.getCount());
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    // Example: position 0 at 14:05:09 gives gg_picture_114:05:09.jpg in mImageDir.
                    mTempFile = new File(mImageDir+"/gg_picture_" + (position+1) + format.format(date) + ".jpg");
                    LogUtil.e("------Add-", mTempFile.getAbsolutePath()+"未压缩"+mTempFile.length());
                    //显示底部上传图片弹窗
                    mChangeHeaderAlertView = new AlertView("上传图片", null,
                            "取消", null,
                            new String[]{"拍照", "从相册中选择"},
                            WdjjActivity.this, AlertView.Style.ActionSheet, new OnAlertItemClickListener() {
                        @Override
                        public void onItemClick(AlertView alertView, final int position1) {
                            // Index 0 is the camera and 1 is the gallery; the cancel button is not
                            // part of this array.
                            if(position1 == 0) {
                                if (ContextCompat.checkSelfPermission(WdjjActivity.this, Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(WdjjActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WdjjActivity.this, WdjjActivity.this.getApplicationContext().getPackageName() + ".provider", mTempFile));
                                    } else {
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                                    }
                                    // The camera writes into mTempFile, which is why setPicToView
                                    // ignores the returned intent.
                                    startActivityForResult(intent, REQUEST_TO_PICTURE);
                                } else {
                                    ActivityCompat.requestPermissions(WdjjActivity.this, PERMISSIONS_STORAGE,
                                            CAMERA_PERMISSIONS_REQUEST_CODE);
                                }
                            }else if(position1 == 1) {
                                // Asks a gallery app for one image; its URI is resolved to a file
                                // path in setPicGallToView.
                                Intent intent = new Intent("android.intent.action.PICK", null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, REQUEST_TO_GALLERY);
                            }
                        }
                    });
                    mChangeHeaderAlertView.show();
                }
            }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled camera or gallery leaves the list untouched.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_TO_PICTURE:
                    setPicToView(data);
                    LogUtil.e("拍照 POS=", "" + mAddPicPosition);
                    break;
                case REQUEST_TO_GALLERY:
                    setPicGallToView(data);
                    LogUtil.e("相册 POS=", "" + mAddPicPosition);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 从相册选取照片返回
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setPicGallToView(Intent data) {
        Uri uri = data.getData();
        String imgPath = null;
        // Document URIs from the system picker must be unwrapped. A media docId such as "image:42"
        // yields id "42" and the selection "_id=42" against the images table.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imgPath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads docId is either "raw:" followed by an absolute path, used as is, or
                // a numeric id appended to the public downloads URI; any other form leaves imgPath
                // null.
                if (docId.startsWith("raw:")) {
                    imgPath = docId.substring(4);
                } else if (docId.matches("\\d+")) {
                    Uri contenUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imgPath = getImagePath(contenUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imgPath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imgPath = uri.getPath();
        }

        PictureBean picture = mPictures.get(mAddPicPosition);
        mCurrentPictureStatus = picture.getStatus();

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        LogUtil.d("file==>" + imgPath);

        // Decodes at full resolution, unlike the camera path. A failed decode yields null, and
        // then neither the entry nor the list changes.
        Bitmap decoded = BitmapFactory.decodeFile(imgPath, newOpts);
        // Copies the image into an immutable ARGB_8888 bitmap for the grid cell.
        Bitmap picHead = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);
        if (picHead != null) {
            picture.setStatus(1);
            picture.setLocalUrl(imgPath);
            LogUtil.e("File_1---->根目录",imgPath);
            LogUtil.e("File_1---->根目录", FileUtils.getBaseDirPath(this));

            ByteArrayInputStream in = new ByteArrayInputStream(imgPath.getBytes());
            // The Base64 data is produced separately from the file at half resolution, not from
            // the bitmap shown.
            picture.setImagedata(getPhotoBase64(new File(imgPath), 50));
            picture.setPictureBmp(picHead);
            // A new placeholder is appended only when the filled entry was the placeholder,
            // keeping the add slot last, e.g. [ph] becomes [photo, ph].
            if(mCurrentPictureStatus == 0) {
                mPictures.add(new PictureBean(0, null, null, null));
            }
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    private void setPicToView(Intent data) {
        PictureBean picture = mPictures.get(mAddPicPosition);
        mCurrentPictureStatus = picture.getStatus();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves width and height, e.g. 4000x3000 decodes to 2000x1500.
        options.inSampleSize = 2;//图片大小，设置为原来尺寸的几分之一
        LogUtil.d("file==>" + mTempFile.getAbsolutePath());
        Bitmap decoded = BitmapFactory.decodeFile(mTempFile.getAbsolutePath(), options);
        Bitmap picHead = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);
        if (picHead != null) {
            picture.setStatus(1);
            picture.setLocalUrl(mTempFile.getAbsolutePath());
            LogUtil.e("File---->根目录", mTempFile.getAbsolutePath());
            LogUtil.e("File---->根目录", FileUtils.getBaseDirPath(this));

            picture.setImagedata(getPhotoBase64(mTempFile, 50));
            picture.setPictureBmp(picHead);

            if(mCurrentPictureStatus == 0) {
                mPictures.add(new PictureBean(0, null, null, null));
            }
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询图片的本地路径
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Reads the file path from the first row's DATA column. It returns null when
                    // there is no cursor or no row, and the cursor is closed in finally even if
                    // the read throws.
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 读取 本地图片
     */
    public static String getPhotoBase64(File file, int size) {
        String img = "";
        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
        // Decodes at half width and height, then writes PNG bytes and encodes them as Base64 with
        // NO_WRAP, so the result is one line.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), getBitmapOption(2));
        bmp.compress(Bitmap.CompressFormat.PNG, size, baos1);

        byte[] imgBytes1 = baos1.toByteArray();
        img = Base64.encodeToString(imgBytes1, Base64.NO_WRAP);
        return img;

    }
    /**
     * 压缩图片的解码选项
     *
     * @param inSampleSize 压缩比例
     */
    private static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Requests a garbage collection before each decode that uses these options.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;

        return options;
    }
    @OnClick({R.id.btn_wtlx, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wtlx:
                // Three fixed choices; the chosen label text is stored verbatim as sendType.
                mdList = new ArrayList<>();
                mdList.add("优化建议");
                mdList.add("系统问题");
                mdList.add("其他建议");
                DialogSingleChoice dialog1 = new DialogSingleChoice(this, "请选择问题类型", mdList);
                dialog1.setCallBackListener(new DialogSingleChoice.CallBackListener() {
                    @Override
                    public void getContent(String num, int position) {
                        LogUtil.e("Pop-", position + "<->" + num);
                        btnWtlx.setText(num);
                        sendType = num;
                    }
                });
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.show();
                break;
            case R.id.btn_submit:
                // The type is checked first, then the description; the loading dialog appears only
                // when both are present.
                if (StringUtils.isEmpty(sendType)) {
                    Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
                } else if(StringUtils.isBlank(btnWtms.getText().toString())) {
                    Toast.makeText(this, "请输入问题描述", Toast.LENGTH_SHORT).show();
                }else {
                    showLoadingDialog(getResources().getString(R.string.loading_data));
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("type"   , sendType);
                    data.put("content", btnWtms.getText().toString());
                    // Size 1 means only the placeholder is present, so pic is an empty string.
                    if(mPictures.size() == 1) {
                        data.put("pic", "");
                    }else {
                        sendImg = "";
                        // The loop stops before the last entry to skip the placeholder. Each photo
                        // is encoded again from its local path, and the trailing comma is trimmed:
                        // for [A, B, ph], "A,B," becomes "A,B".
                        for(int i = 0; i < mPictures.size() - 1; i++) {
                            sendImg += StringUtils.getPhotoBase64(mPictures.get(i).getLocalUrl(), 50) + ",";
                        }
                        data.put("pic", sendImg.substring(0,sendImg.length()-1));
                    }
                    // The service receives uid from preferences (default "") and param, which is
                    // the data map converted to JSON.
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("uid",PrefUtil.getString(this, "uid", ""));
                    properties.put("param", Map2JsonAddUtil.changeToData(data));
                    // Type 1 routes the reply to handler0.
                    upLoadAsy(properties, "Suggestion", 1);
                }
                break;
        }
    }

    private void upLoadAsy(final HashMap<String, String> mParams, final String methodName, final int type) {
        // The call runs on a worker thread because Android forbids network access on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //命名空间
                String HOST = "http://tempuri.org/";
                String METHOD_NAME = methodName;
                String NAMESPACE = "http://tempuri.org/";
                String URL = "http://api.example:9091/WebServices/AppService.asmx";
                String SOAP_ACTION = HOST + methodName;
                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                if (mParams != null) {
                    Set<Map.Entry<String, String>> entrys = mParams.entrySet();
                    for (Map.Entry<String, String> entry : entrys) {
                        soapObject.addProperty(entry.getKey(), entry.getValue());
                    }
                }
                // Builds a SOAP 1.0 envelope with dotNet enabled. Each entry of mParams becomes a
                // property of the request, and the SOAP action is namespace + method name.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = soapObject;
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpSE = new HttpTransportSE(URL);
                // Exceptions are only printed; after a failed call bodyIn is not a SoapObject, so
                // the error branch below handles it.
                try {
                    //调用webservice
                    httpSE.call(SOAP_ACTION, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // Any other body, such as a fault, counts as a failure.
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (object == null) {
                    dismissLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //子线程
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // The first response property holds the JSON text, which is passed to handler0
                    // on the main thread; replies for other type values are dropped.
                    String data = object.getProperty(0).toString();
                    if (type == 1) {
                        Message message = handler0.obtainMessage();
                        message.obj = data;
                        handler0.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * 服务器异常
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Picks the toast from isNetworkConnected: a server error when the network is up,
            // otherwise a network error.
            if (isNetworkConnected()) {
                Toast.makeText(WdjjActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(WdjjActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Holds the last parsed reply.
     */
    private ErrorBean errorBean;
    //提交反馈
    private Handler handler0 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created during construction on the main thread, so messages sent from the worker
            // thread run on the UI thread. The loading dialog is closed before the reply is
            // parsed.
            LogUtil.e("|--反馈意见--|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    // A non-zero code shows the server message and keeps the screen open. Code 0
                    // with non-null data shows success and closes the screen; code 0 with null
                    // data shows nothing.
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(WdjjActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            Toast.makeText(WdjjActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } else {
                    ErrorBean retryBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    // A reply that does not parse into an ErrorBean is reported like a failed
                    // call.
                    handlerError.sendEmptyMessage(0);
                }
            } else {
                handlerError.sendEmptyMessage(0);
            }
        }
    };
}
