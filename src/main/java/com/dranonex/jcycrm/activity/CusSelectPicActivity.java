/*
 * Lets the user view, add, set and delete one customer's photos through a SOAP web service, shown
 * in a grid of tiles. On create it reads the customer id and an "into" value from the intent and
 * fetches the photo list. Tapping a photo tile opens a large preview, and tapping the trailing add
 * tile offers camera or gallery; the chosen image is decoded, Base64-encoded and uploaded. Every
 * request runs on its own thread in upLoadAsy, which passes the reply to photoHandler (type 0) or
 * uploadHandler (type 1); a successful set, delete or upload triggers a refetch. Tile positions
 * index straight into the shared getCustomerPhotoBean data, so the list and the grid must stay in
 * the same order.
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
import android.os.Environment;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.PictureAddAdapter;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetCustomerPhotoBean;
import com.dranonex.jcycrm.model.PictureBean;
import com.dranonex.jcycrm.observer.CusSelectPicObserver;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LargePopUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.utils.UiUtil;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Description:选择客户要发的图片
 */

public class CusSelectPicActivity extends BaseActivity implements CusSelectPicObserver {

    /**
     * Grid of picture tiles, bound by ButterKnife in onCreate; its adapter and click listener are
     * replaced each time the photo list is rebuilt.
     */
    @BindView(R.id.workjobs_addpicture_gv)
    MyGridView workjobsAddpictureGv;


    private PictureAddAdapter mPictureAdapter;

    /**
     * Adapter backing list: photo tiles (status 1) come first in server order, then exactly one
     * add tile (status 0) at the end.
     */
    private List<PictureBean> mPictures;
    /**
     * Holds the status the tapped tile had before an image was put in it; 0 means the add tile was
     * filled, so a new add tile must be appended.
     */
    private int mCurrentPictureStatus;//  0，是添加按钮，1，是具体的文件图片地址
    /**
     * Where the camera writes its capture, named by tile position plus one; for example, tapping
     * position 2 targets gg_picture_3.jpg in mImageDir.
     */
    private File mTempFile;
    private String mBaseDir;
    private String mImageDir;
    /**
     * Position of the last tapped tile, kept across the camera or gallery round trip so the result
     * fills the right PictureBean.
     */
    private int mAddPicPosition;
    /**
     * Display width and height from UiUtil; here they are only logged.
     */
    private int[] mScreens;
    /**
     * Request codes: 1 for the camera capture, 11 for the gallery pick, 3 for the permission
     * request; onActivityResult switches on the first two.
     */
    private static final int REQUEST_TO_PICTURE = 1;
    private static final int REQUEST_TO_GALLERY = 11;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private AlertView mChangeHeaderAlertView;
    /**
     * All three permissions are requested together whenever camera or read-storage access is
     * missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    /**
     * Last parsed photo list; grid position i and data index i refer to the same photo, which
     * itemSetClick, itemDelClick and the preview rely on.
     */
    private GetCustomerPhotoBean getCustomerPhotoBean;
    private ErrorBean errorBean;
    private String custid;
    /**
     * Stored after a successful set or upload as "1," followed by this value, under the
     * "selectcuspic" preference.
     */
    private String into;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_select_pic);
        ButterKnife.bind(this);
        // Camera temp files go in this base directory, copied into mImageDir below.
        mBaseDir = FileUtils.getBaseDirPath(this);

        Bundle extras = getIntent().getExtras();
        // custid is sent with every fetch, set and upload request.
        custid = extras.getString("custid");
        into = extras.getString("into");

        mImageDir = mBaseDir;

        inithead();

        // Dismissed when photoHandler runs, or by upLoadAsy when no SOAP body comes back.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        HashMap<String, String> properties = new HashMap<>();
        properties.put("uid", PrefUtil.getString(CusSelectPicActivity.this, "uid", ""));
        properties.put("custid", custid);
        // Handler type 0 routes the reply to photoHandler, which builds the grid.
        upLoadAsy(properties, "GetCustomerPhoto", 0);//0 取照片


    }


    /**
     * 头部
     */
    private void inithead() {
        // The back action finishes the activity; the empty text and null listener leave the
        // right-hand button without an action.
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_cus_select_pic), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", null);
    }

    /**
     * 取照片的handler
     */
    private Handler photoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, where the activity and this Handler are created, so it may
            // touch views directly.
            LogUtil.e("|--获取 照片--|->", msg.obj.toString());
            dismissLoadingDialog();
            // An empty reply does nothing beyond closing the dialog.
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                getCustomerPhotoBean = GsonUtil.parseJson(msg.obj.toString(), GetCustomerPhotoBean.class);
                if (getCustomerPhotoBean != null) {
                    // A nonzero code means the server refused the request; its own message is
                    // shown.
                    if (getCustomerPhotoBean.getCode() != 0) {
                        Toast.makeText(CusSelectPicActivity.this, getCustomerPhotoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (getCustomerPhotoBean.getData() != null) {
                            // An empty list gives a grid with only the add tile; otherwise photo
                            // tiles are built from the thumbnails, followed by the add tile.
                            if (getCustomerPhotoBean.getData().size() == 0) {//没有图
                                LogUtil.e("--没图--", "none pic");
                                initData(0);//初始化
                            } else {
                                LogUtil.e("--有图--", "have pic");
                                initData(1);//初始化
                            }
                        }
                    }
                } else {
                    // When the reply does not parse as a photo list, the generic error toast is
                    // shown.
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    errorHandler.sendEmptyMessage(0);
                }
            }
        }
    };
    /**
     * 发图的handler
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--发 设 照片--|->", msg.obj.toString());
            dismissLoadingDialog();
            if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                // Replies to set, delete and upload share this code/msg/data shape.
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        Toast.makeText(CusSelectPicActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (errorBean.getData() != null) {
                            LogUtil.e("--上传-设置-pic--", "ok");


                            // Marks that the customer's photo changed; if into is X, the stored
                            // value is "1,X".
                            PrefUtil.putString(CusSelectPicActivity.this, "selectcuspic", "1," + into);


                            // Refetching rebuilds mPictures and getCustomerPhotoBean so positions
                            // match the server again after an add, delete or set.
                            showLoadingDialog(getResources().getString(R.string.loading_data));
                            HashMap<String, String> properties = new HashMap<>();
                            properties.put("uid", PrefUtil.getString(CusSelectPicActivity.this, "uid", ""));
                            properties.put("custid", custid);
                            upLoadAsy(properties, "GetCustomerPhoto", 0);
                        }
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    errorHandler.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * 用来处理访问服务器异常问题
     */
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Uses the inherited connectivity check to tell a network outage apart from a
            // server-side failure.
            if (isNetworkConnected()) {
                Toast.makeText(CusSelectPicActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CusSelectPicActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 发送请求
     */
    private void upLoadAsy(final HashMap<String, String> map, final String methodName, final int handlerType) {

        // Each call runs on a new thread because the SOAP call blocks; results reach the UI only
        // through the Handlers.
        new Thread(new Runnable() {
            public void run() {
                String nameSpace = "http://tempuri.org/";
                String mothodName = methodName;
                String endPoint = "http://crm.example:9091/WebServices/AppService.asmx";
                // The SOAP action header is the namespace followed by the method name, for example
                // the namespace plus "GetCustomerPhoto".
                String soap = "http://tempuri.org/" + methodName;
                SoapObject request = new SoapObject(nameSpace, mothodName);
                //设置需要的webService接口的参数
                if (map != null) {
                    // Every map entry becomes a request property; HashMap gives no fixed order, so
                    // the service must match parameters by name.
                    Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        request.addProperty(entry.getKey(), entry.getValue());
                    }
                }

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                //设置是否调用的是.net开发的WebService
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                HttpTransportSE httpSE = new HttpTransportSE(endPoint);
                //调用WebService
                try {
                    // On an I/O or XML parse failure the stack trace is printed and bodyIn is not
                    // a SoapObject, so the error branch below runs.
                    httpSE.call(soap, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // 获取返回的数据
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                // 获取返回的结果
                if (object == null) {
                    dismissLoadingDialog();
                    // Sending on a Handler hands the toast to the main thread, whichever thread
                    // sends it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            errorHandler.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // The first property of the response body carries the JSON text the handlers
                    // parse.
                    String result = object.getProperty(0).toString();
                    // 0 goes to photoHandler, 1 to uploadHandler; any other value drops the reply.
                    if (handlerType == 0) {
                        Message msg = photoHandler.obtainMessage();
                        msg.obj = result;
                        photoHandler.sendMessage(msg);
                    } else if (handlerType == 1) {
                        Message msg = uploadHandler.obtainMessage();
                        msg.obj = result;
                        uploadHandler.sendMessage(msg);
                    }
                }
            }
        }).start();

    }

    /**
     * conf 0 builds just the add tile on the calling thread; any other value fills the list from
     * the fetched thumbnails on a worker thread, then sets the adapter on the UI thread.
     */
    private void initData(int conf) {
        if (conf == 0) {
            mScreens = UiUtil.getDisplaySize(this);

            LogUtil.e("---mScreens-", "" + mScreens[0]);
            LogUtil.e("---mScreens-", "" + mScreens[1]);

            mPictures = new ArrayList<>();
            mPictures.add(new PictureBean(0, null, null, null));//因为这里图片数量不定，所以自己先添加一张，点击后自己添加
            // The activity is passed as the observer, so each tile's set and delete actions come
            // back to itemSetClick and itemDelClick.
            mPictureAdapter = new PictureAddAdapter(this, mPictures, getCustomerPhotoBean, this);
            workjobsAddpictureGv.setAdapter(mPictureAdapter);
            workjobsAddpictureGv.setOnItemClickListener(new AddPictureItemClickListener());

        } else {
            mScreens = UiUtil.getDisplaySize(this);

            LogUtil.e("---mScreens-", "" + mScreens[0]);
            LogUtil.e("---mScreens-", "" + mScreens[1]);

            mPictures = new ArrayList<>();

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Thumbnail paths are relative and get the server base prefixed; the data
                    // order is kept so tile i matches data index i.
                    for (int i = 0; i < getCustomerPhotoBean.getData().size(); i++) {

                        mPictures.add(new PictureBean(1, "http://crm.example:9091/" + getCustomerPhotoBean.getData().get(i).getThumb(), null, null));
                    }

                    // With 3 photos this gives 4 tiles, the add tile at position 3.
                    mPictures.add(new PictureBean(0, null, null, null));//因为这里图片数量不定，所以自己先添加一张，点击后自己添加


                    // The adapter must be attached on the UI thread, as grid views may only be
                    // changed there.
                    CusSelectPicActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mPictureAdapter = new PictureAddAdapter(CusSelectPicActivity.this, mPictures, getCustomerPhotoBean, CusSelectPicActivity.this);
                            workjobsAddpictureGv.setAdapter(mPictureAdapter);
                            workjobsAddpictureGv.setOnItemClickListener(new AddPictureItemClickListener());
                        }
                    });

                }
            }).start();

        }


    }

    /**
     * pos indexes the fetched photo list; the photo's id is sent with the customer id to
     * SetCustomerPhoto, and uploadHandler refetches on success.
     */
    @Override
    public void itemSetClick(View view, int pos) {

        LogUtil.e("=----setpic", "--pos=" + pos + "--");

        showLoadingDialog(getResources().getString(R.string.loading_data));
        HashMap<String, String> properties = new HashMap<>();
        properties.put("uid", PrefUtil.getString(CusSelectPicActivity.this, "uid", ""));
        properties.put("custid", custid);
        properties.put("id", getCustomerPhotoBean.getData().get(pos).getId());
        upLoadAsy(properties, "SetCustomerPhoto", 1);//1 发
    }

    /**
     * Deletion sends only uid and the photo id taken from the fetched list at pos; the reply goes
     * to uploadHandler, which refetches.
     */
    @Override
    public void itemDelClick(View view, int pos) {


        showLoadingDialog(getResources().getString(R.string.loading_data));
        HashMap<String, String> properties = new HashMap<>();
        properties.put("uid", PrefUtil.getString(CusSelectPicActivity.this, "uid", ""));
        properties.put("id", getCustomerPhotoBean.getData().get(pos).getId());
        upLoadAsy(properties, "DelCustomerPhoto", 1);//1 发

    }

    /**
     * Decides from the tapped position whether a tile is a photo to preview, the add tile, or the
     * add tile past the limit.
     */
    private class AddPictureItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {


            // Five tiles means four photos plus the add tile at position 4, so adding is refused
            // there.
            if (mPictureAdapter.getCount() == 5 && position == 4) {

                Toast.makeText(CusSelectPicActivity.this, "只允许上传4张照片", Toast.LENGTH_SHORT).show();

            } else {

                mAddPicPosition = position;

                // Any tile before the last is a photo: with 3 tiles, position 1 gives 3 - 1 = 2 >
                // 1 (photo), and position 2 gives 1 (add tile).
                if ((mPictureAdapter.getCount() - mAddPicPosition) > 1) {


                    LogUtil.e("--hitPic", "hit-" + mAddPicPosition);

                    // Locally added tiles sit past the end of the fetched list until the refetch,
                    // so they have no preview.
                    if (mAddPicPosition < getCustomerPhotoBean.getData().size()) {
                        // The preview uses the full-size photo path, while the grid shows
                        // thumbnails.
                        LargePopUtil.showPopupWindow(CusSelectPicActivity.this, "http://crm.example:9091/" + getCustomerPhotoBean.getData().get(mAddPicPosition).getPhoto());
                    }
                } else {

                    LogUtil.e("------Add-", "---------------" + mAddPicPosition);
                    LogUtil.e("------Add-", "---------------" + mPictureAdapter.getCount());


                    // File name follows the tile position, so a second add at the same position
                    // targets the same file.
                    mTempFile = new File(mImageDir + "/gg_picture_" + (position + 1) + ".jpg");


                    LogUtil.e("------Add-", mTempFile.getAbsolutePath() + "未压缩" + mTempFile.length());

                    // 选择提示框

                    mChangeHeaderAlertView = new AlertView(
                            "上传图片",
                            null,
                            "取消",
                            null,
                            new String[]{"拍照", "从相册中选择"},
                            CusSelectPicActivity.this,
                            AlertView.Style.ActionSheet,
                            new OnAlertItemClickListener() {
                                public void onItemClick(AlertView o, int position) {

                                    // Option 0 takes a picture, option 1 picks from the gallery;
                                    // cancel does nothing.
                                    if (position == 0) {//拍照

                                        // 相机权限检查被允许
                                        if (ContextCompat.checkSelfPermission(CusSelectPicActivity.this, Manifest.permission.CAMERA)
                                                == PackageManager.PERMISSION_GRANTED
                                                && ContextCompat.checkSelfPermission(CusSelectPicActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                == PackageManager.PERMISSION_GRANTED) {
                                            // 获取系统相机的action的请求参数
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                                                        .getUriForFile(CusSelectPicActivity.this,
                                                                CusSelectPicActivity.this.getApplicationContext().getPackageName()
                                                                        + ".provider", mTempFile));
                                            } else {
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                                            }

                                            // The camera writes the full image to mTempFile;
                                            // setPicToView reads that file rather than the result
                                            // intent.
                                            startActivityForResult(intent, REQUEST_TO_PICTURE);
                                        } else {
                                            //申请相机权限
                                            ActivityCompat.requestPermissions(CusSelectPicActivity.this,
                                                    PERMISSIONS_STORAGE, CAMERA_PERMISSIONS_REQUEST_CODE);
                                        }
                                    } else if (position == 1) {//相册
                                        // ACTION_PICK on the external image store returns the
                                        // chosen image's URI in the result data.
                                        Intent intent = new Intent(Intent.ACTION_PICK, null);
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
        // A cancelled camera or gallery leaves every tile unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TO_GALLERY:
                    setPicGallToView(data);
                    LogUtil.e("相册 POS=", "" + mAddPicPosition);
                    break;
                case REQUEST_TO_PICTURE:
                    setPicToView(data);
                    LogUtil.e("拍照 POS=", "" + mAddPicPosition);
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Resolves the gallery result to a filesystem path, fills the tapped tile, appends a new add
     * tile if needed and uploads the image.
     */
    @TargetApi(19)
    private void setPicGallToView(Intent data) {

        String imagePath = null;
        Uri uri = data.getData();

        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "image:42"; the part after the colon becomes
                // the _ID selection.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // A downloads document id must be numeric; otherwise the exception is printed
                    // and imagePath stays null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }

        // The tapped tile's earlier status decides below whether a new add tile is appended.
        PictureBean pictureBean = mPictures.get(mAddPicPosition);
        mCurrentPictureStatus = pictureBean.getStatus();

        BitmapFactory.Options ops = new BitmapFactory.Options();


        LogUtil.d("file==>" + imagePath);
        Bitmap decoded = BitmapFactory.decodeFile(imagePath, ops);
        // An image that fails to decode yields null, and nothing is uploaded.
        Bitmap bitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);

        if (bitmap != null) {
            // The tile now counts as a photo tile holding the local path and bitmap.
            pictureBean.setStatus(1);
            pictureBean.setLocalUrl(imagePath);//具体的地址


            LogUtil.e("File_1---->根目录", imagePath);
            LogUtil.e("File_1---->根目录", FileUtils.getBaseDirPath(this));


            ByteArrayInputStream byteArrayInputStream_3 = new ByteArrayInputStream(imagePath.getBytes());
            // getPhotoBase64 decodes the file again at half size before encoding.
            String imgStr = getPhotoBase64(new File(imagePath), 80);

            pictureBean.setImagedata(getPhotoBase64(new File(imagePath), 80));//file取base64数据

            pictureBean.setPictureBmp(bitmap);

            // Appending keeps exactly one add tile at the end after the old one was filled.
            if (mCurrentPictureStatus == 0)
                mPictures.add(new PictureBean(0, null, null, null));


            showLoadingDialog(getResources().getString(R.string.loading_data));
            HashMap<String, String> properties = new HashMap<>();
            properties.put("uid", PrefUtil.getString(this, "uid", ""));
            properties.put("custid", custid);
            properties.put("photo", imgStr);//图片取64
            LogUtil.e("---temp-", "" + properties);

            // The reply goes to uploadHandler, which refetches and rebuilds the grid on success.
            upLoadAsy(properties, "UploadCustomerPhoto", 1);//1 发

            // Redraws now so the local bitmap shows before the refetch completes.
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the image the camera wrote to mTempFile, fills the tapped tile and uploads it, like
     * the gallery path.
     */
    private void setPicToView(Intent data) {

        PictureBean pictureBean = mPictures.get(mAddPicPosition);
        mCurrentPictureStatus = pictureBean.getStatus();

        BitmapFactory.Options ops = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension, so a 4000x3000 capture decodes as 2000x1500.
        ops.inSampleSize = 2;

        LogUtil.d("file==>" + mTempFile.getAbsolutePath());
        Bitmap decoded = BitmapFactory.decodeFile(mTempFile.getAbsolutePath(), ops);
        Bitmap bitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);


        if (bitmap != null) {
            pictureBean.setStatus(1);
            pictureBean.setLocalUrl(mTempFile.getAbsolutePath());//具体的地址


            LogUtil.e("File---->根目录", mTempFile.getAbsolutePath());

            LogUtil.e("File---->根目录", FileUtils.getBaseDirPath(this));

            pictureBean.setImagedata(getPhotoBase64(mTempFile, 100));//file取base64数据

            pictureBean.setPictureBmp(bitmap);

            // A filled add tile is replaced by a new add tile at the end.
            if (mCurrentPictureStatus == 0)
                mPictures.add(new PictureBean(0, null, null, null));


            showLoadingDialog(getResources().getString(R.string.loading_data));
            HashMap<String, String> properties = new HashMap<>();
            properties.put("uid", PrefUtil.getString(this, "uid", ""));
            properties.put("custid", custid);
            // Encodes the file a second time for the request, at half size and quality 100.
            properties.put("photo", getPhotoBase64(mTempFile, 100));//图片取64

            upLoadAsy(properties, "UploadCustomerPhoto", 1);//1 发

            mPictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存文件到本地
     *
     * @param bmp    图片
     * @param f      目标文件
     * @param qualit 压缩质量
     */
    public static void saveBitmap(Bitmap bmp, File f, int qualit) {
        // A null bitmap writes nothing.
        if (bmp == null)
            return;

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            // Written as PNG whatever the target file's name says.
            bmp.compress(Bitmap.CompressFormat.PNG, qualit, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bos != null)
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * 通过Uri和selection来获取真实的图片路径
     *
     * @param uri       路径
     * @param selection 条件
     * @return 返回路径字符串
     */
    @SuppressWarnings("deprecation")
    private String getImagePath(Uri uri, String selection) {
        // Returns the DATA column of the first matching row, or null when the query returns no
        // cursor or no rows.
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the column throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 取本地图片转base64
     */
    public static String getPhotoBase64(File file, int Quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Decoded at half size via getBitmapOption(2) to limit memory, then compressed to PNG in
        // memory.
        Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath(), getBitmapOption(2));
        b.compress(Bitmap.CompressFormat.PNG, Quality, baos);
        byte[] byteData = baos.toByteArray();
        // NO_WRAP keeps the Base64 text on one line so it fits in a single SOAP property.
        return Base64.encodeToString(byteData, Base64.NO_WRAP);
    }

    /**
     * 如果从内存上读取的话,图片过大,会报OutOfMemory的错误,用此方法可以对图片进行压缩
     *
     * @param inSampleSize 压缩倍数
     */
    private static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Asks for a garbage collection before a large decode, as the doc comment's memory concern
        // suggests.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // inSampleSize shrinks each dimension by that factor, 2 giving a quarter of the pixels.
        options.inSampleSize = inSampleSize;
        return options;
    }

    /*
     * 保存图片到sd卡的图片目录
     *
     * @param photoBitmap 图片资源
     * @param Quality 压缩质量
     * @param POS 图片序号，用于文件名
     * @return 保存成功时返回图片的路径，失败时返回null
     */

    private static String saveImage(Bitmap photoBitmap, int Quality, int POS) {
        // Returns null for a null bitmap, an unavailable pictures directory or any write failure.
        if (photoBitmap == null) {
            return null;
        }
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (appDir == null) {
            return null;
        }
        // File name follows POS, so POS 2 gives cuspic2.png and saving the same POS again
        // overwrites it.
        String fileName = "cuspic" + POS + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            photoBitmap.compress(Bitmap.CompressFormat.PNG, Quality, fos);
            // Flushed before the path is returned so callers see the complete file.
            fos.flush();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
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
        return null;
    }
}
