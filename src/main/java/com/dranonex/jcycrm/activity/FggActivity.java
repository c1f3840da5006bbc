/*
 * Composes and publishes a notice with a title, a body and up to four photos, sent through a SOAP
 * web service. On start the screen clears the saved recipient list and asks the service for stores
 * and their users. It then counts users per store and saves every user's server id as a
 * comma-separated list under the preference key fgg_gw_list. That list becomes the sendto field
 * when the notice is submitted. Network calls run on background threads. Their replies reach
 * handlers created with the activity, which run on the main thread.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.PictureAddAdapter2;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetStoreAndServerBean;
import com.dranonex.jcycrm.model.PictureBean;
import com.dranonex.jcycrm.observer.FggWdjjObserver;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.CustomDialogSelectPer;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout2;
import com.dranonex.jcycrm.utils.LargePopUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.Map2JsonAddUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FggActivity extends BaseActivity implements FggWdjjObserver {
    @BindView(R.id.tv_ggbt)
    TextView tvGgbt;
    @BindView(R.id.et_ggbt)
    EditText etGgbt;
    @BindView(R.id.tv_ggnr)
    TextView tvGgnr;
    @BindView(R.id.et_ggnr)
    EditText etGgnr;
    @BindView(R.id.workjobs_addpicture_gv)
    MyGridView workjobsAddpictureGv;
    @BindView(R.id.btn_send_person)
    TextView btnSendPerson;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Request code for the camera capture. onActivityResult routes it to setPicToView, which reads
     * the photo from mTempFile.
     */
    private static final int REQUEST_TO_PICTURE = 1;
    /**
     * Request code for the gallery pick. onActivityResult routes it to setPicGallToView, which
     * resolves the returned Uri to a file path.
     */
    private static final int REQUEST_TO_GALLERY = 11;
    private AlertView mChangeHeaderAlertView;
    /**
     * Request code used when the camera or storage permission is missing and all three permissions
     * below are requested together.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Photo slots shown in the grid. The last entry is always a placeholder with status 0 that
     * acts as the add tile; real photos before it have status 1.
     */
    private List<PictureBean> mPictures;
    private PictureAddAdapter2 mPictureAdapter;
    /**
     * Target file for the camera capture. It is set when the add tile is tapped and read again in
     * setPicToView after the camera returns.
     */
    private File mTempFile;
    /**
     * Grid position tapped before a picker is launched. The result callbacks use it to find which
     * PictureBean to fill.
     */
    private int mAddPicPosition;
    /**
     * Status of the tapped slot as it was before it was filled. If it was 0, the placeholder was
     * just used up and a new one must be appended.
     */
    private int mCurrentPictureStatus;
    private String mBaseDir;
    private String mImageDir;
    private int[] mScreens;
    private ArrayList<String> mendianList;
    private ArrayList<String> guwennList;
    private ErrorBean errorBean;
    private GetStoreAndServerBean getStoreAndServerBean;
    /**
     * Parsed from the same store-and-user reply as getStoreAndServerBean. Its data feeds
     * selectFggMd.
     */
    private GetStoreAndServerBean selectFggMd1;
    private GetStoreAndServerBean selectFggGw1;
    /**
     * Store and user data handed to the recipient-selection dialog. The store entries get
     * per-store user counts in handlerStoreAndServer.
     */
    private GetStoreAndServerBean.DataBean selectFggMd;
    private GetStoreAndServerBean.DataBean selectFggGw;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and ButterKnife bound before initData, which uses the bound grid
        // view.
        setContentView(R.layout.activity_fgg);
        ButterKnife.bind(this);
        mBaseDir = FileUtils.getBaseDirPath(this);
        mImageDir = mBaseDir;
        mendianList = new ArrayList<>();
        guwennList = new ArrayList<>();

        // Reset the recipient list first, so a failed or empty store load leaves sendto empty
        // instead of reusing a value from an earlier visit.
        PrefUtil.putString(this, "fgg_gw_list", "");

        setList();

        initData();
        inithead();
    }

    /**
     * Starts the store-and-user request. Type 2 sends the reply to handlerStoreAndServer, which
     * also dismisses the loading dialog shown here.
     */
    private void setList() {
        showLoadingDialog(getResources().getString(R.string.loading_data));
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", PrefUtil.getString(this, "uid", ""));
        upLoadAsy(params, "GetStoreAndServer", 2);
    }

    private void inithead() {
        // The back action finishes the screen. The right-hand action opens a web page of notices
        // already sent in WebCommonFggActivity, with the uid and act preferences added as query
        // parameters.
        InitTitleLayout2.getInstance().initByActivity(this, getResources().getString(R.string.title_fgg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "已发通知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("----已发通知---", "-----已发通知------");
                String Url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=" + PrefUtil.getString(FggActivity.this, "uid", "") + "&ACT=" + PrefUtil.getString(FggActivity.this, "act", "") + "#/alreadySendNoticeList";
                Intent mIntent = new Intent();
                mIntent.setClass(FggActivity.this, WebCommonFggActivity.class);
                mIntent.putExtra("sendurl", Url);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Calls the named SOAP method on a new thread, passing each map entry as a string property. It
     * then posts the first property of the reply to the handler chosen by type: 1 for publishing,
     * 2 for the store-and-user load.
     */
    private void upLoadAsy(final HashMap<String, String> params, final String method, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The SOAP action is the namespace followed by the method name; for the publish
                // call that is the namespace plus PubNotice.
                String mMethodName = "http://tempuri.org/" + method;
                SoapObject request = new SoapObject("http://tempuri.org/", method);
                if (params != null) {
                    Iterator iter = params.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();

                        //添加参数，字符串
                        request.addProperty((String) entry.getKey(), entry.getValue());
                    }
                }
                SoapSerializationEnvelope envelope = null;
                envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = request;
                //设置与.Net提供的WebService保持较好的兼容性
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx");

                // Transport errors are only printed. A failed call leaves bodyIn unset, so the
                // null check below sends it down the error path.
                try {
                    //调用WebService
                    transport.call(mMethodName, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                //获取返回的数据
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                //获取返回的结果
                if (object == null) {
                    dismissLoadingDialog();
                    // The error message is sent from yet another thread. handlerError still
                    // handles it on the thread it was created on.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    // The service returns its JSON reply as the first property of the response
                    // body.
                    String result = object.getProperty(0).toString();
                    if (type == 1) {
                        //发布公告
                        Message msg = handlerPublish.obtainMessage();
                        msg.obj = result;
                        handlerPublish.sendMessage(msg);
                    } else if (type == 2) {
                        Message msg = handlerStoreAndServer.obtainMessage();
                        msg.obj = result;
                        handlerStoreAndServer.sendMessage(msg);
                    }
                }
            }

        }).start();
    }

    /**
     * Starts the grid with a single placeholder (status 0) as the add tile. The adapter gets this
     * activity as its observer, so itemDel receives delete taps.
     */
    private void initData() {
        // The screen size is only logged here.
        mScreens = UiUtil.getDisplaySize(this);
        LogUtil.e("---mScreens-", mScreens[0] + "");
        LogUtil.e("---mScreens-", mScreens[1] + "");

        mPictures = new ArrayList<>();
        PictureBean bean = new PictureBean(0, null, null, null);
        mPictures.add(bean);

        mPictureAdapter = new PictureAddAdapter2(this, mPictures, this);
        workjobsAddpictureGv.setAdapter(mPictureAdapter);
        workjobsAddpictureGv.setOnItemClickListener(new AddPictureItemClickListener());
    }

    @OnClick({R.id.btn_send_person, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_person:
                new CustomDialogSelectPer.Builder(FggActivity.this)
                        .setTitle(R.string.select_per)
                        .setSelectFggGw(selectFggGw)
                        .setSelectFggMd(selectFggMd)
                        .setCancelButtonImg(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm_select_per, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            case R.id.btn_submit:
                // Logs the title, the content, each slot's local path and the current recipient
                // list before validation.
                LogUtil.e("---Send-GG-1--", etGgbt.getText().toString() + "<|");
                LogUtil.e("---Send-GG-2--", etGgnr.getText().toString() + "<|");
                for (int i = 0; i < mPictures.size(); i++) {
                    LogUtil.e("---Send-GG-<>--", mPictures.get(i).getLocalUrl() + "<|");
                }
                LogUtil.e("------select-per---", "--" + PrefUtil.getString(this, "fgg_gw_list", "") + "--");
                // The title is checked before the content, so only the first missing field is
                // reported.
                if (StringUtils.isEmpty(etGgbt.getText().toString())) {
                    Toast.makeText(this, "请输入公告标题", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(etGgnr.getText().toString())) {
                    Toast.makeText(this, "请输入公告内容", Toast.LENGTH_SHORT).show();
                } else {
                    showLoadingDialog(getResources().getString(R.string.loading_data));
                    HashMap<String, String> params = new HashMap<>();
                    // A size of 1 means only the placeholder is present, so the request carries no
                    // photo field.
                    if (mPictures.size() == 1) {
                        HashMap<String, String> data1 = new HashMap<>();
                        data1.put("title", etGgbt.getText().toString());
                        data1.put("content", etGgnr.getText().toString());
                        // Recipients are the comma-separated server ids saved by
                        // handlerStoreAndServer.
                        data1.put("sendto", PrefUtil.getString(this, "fgg_gw_list", ""));

                        params.put("uid", PrefUtil.getString(this, "uid", ""));
                        params.put("param", Map2JsonAddUtil.changeToData(data1));
                        LogUtil.e("----fgg-temp--", params + "--");
                        upLoadAsy(params, "PubNotice", 1);
                    } else {
                        HashMap<String, String> data1 = new HashMap<>();
                        data1.put("title", etGgbt.getText().toString());
                        data1.put("content", etGgnr.getText().toString());
                        data1.put("sendto", PrefUtil.getString(this, "fgg_gw_list", ""));
                        String picList = "";
                        // Stops before the last entry to skip the placeholder. With two photos the
                        // loop builds "A,B," and the substring trims it to "A,B".
                        for (int i = 0; i < mPictures.size() - 1; i++) {
                            picList = picList + StringUtils.getPhotoBase64(mPictures.get(i).getLocalUrl(), 80) + ",";
                        }
                        data1.put("photo", picList.substring(0, picList.length() - 1));

                        params.put("uid", PrefUtil.getString(this, "uid", ""));
                        params.put("param", Map2JsonAddUtil.changeToData(data1));
                        LogUtil.e("----fgg-temp--", params + "--");
                        upLoadAsy(params, "PubNotice", 1);
                    }

                }
                break;
        }
    }

    /**
     * Handles taps on the photo grid. A filled slot opens a large preview. The add tile opens a
     * sheet to take a photo or pick one from the gallery, unless four photos are already present.
     */
    private class AddPictureItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            PictureBean bean = null;
            // A count of 5 means four photos plus the placeholder. Tapping the placeholder at that
            // point shows the four-photo limit toast instead of adding.
            if (mPictureAdapter.getCount() == 5 && position == mPictureAdapter.getCount() - 1) {
                Toast.makeText(FggActivity.this, "只允许上传4张照片", Toast.LENGTH_SHORT).show();
            } else {
                mAddPicPosition = position;

                // Every slot before the last is a real photo. With a count of 3, position 0 gives
                // 3 - 0 = 3 > 1 (preview), while position 2 gives 1 (add).
                if ((mPictureAdapter.getCount() - mAddPicPosition) > 1) {
                    bean = mPictures.get(mAddPicPosition);
                    LargePopUtil.showPopupWindow(FggActivity.this, bean.getLocalUrl());
                } else {
                    LogUtil.e("------Add-", "---------------" + mAddPicPosition);
                    LogUtil.e("------Add-", "---------------" + mPictureAdapter.getCount());

                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = formatter.format(curDate);

                    // The name joins position + 1 with the time of day. Position 0 at 09:05:07
                    // gives gg_picture_109:05:07.jpg inside the base directory.
                    mTempFile = new File(mImageDir + "/gg_picture_" + (position + 1) + str + ".jpg");
                    LogUtil.e("------Add-", mTempFile.getAbsolutePath() + "未压缩" + mTempFile.length());
                    mChangeHeaderAlertView = new AlertView("上传图片", null, "取消", null, new String[]{
                            "拍照", "从相册中选择"}, FggActivity.this, AlertView.Style.ActionSheet, new OnAlertItemClickListener() {
                        @Override
                        public void onItemClick(AlertView alertView, int posi) {
                            if (posi == 0) {
                                // The camera is launched only if both the camera and read-storage
                                // permissions are granted. Otherwise all three permissions are
                                // requested and nothing is launched.
                                if (((ContextCompat.checkSelfPermission(FggActivity.this,
                                        Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(FggActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                FileProvider.getUriForFile(FggActivity.this,
                                                        getApplicationContext().getPackageName() + ".provider", mTempFile));
                                    } else {
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                                    }
                                    startActivityForResult(intent, REQUEST_TO_PICTURE);
                                } else {
                                    ActivityCompat.requestPermissions(FggActivity.this, PERMISSIONS_STORAGE, CAMERA_PERMISSIONS_REQUEST_CODE);
                                }
                            } else if (posi == 1) {
                                // Opens the gallery filtered to images. The chosen Uri comes back
                                // in onActivityResult under REQUEST_TO_GALLERY.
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
    public void itemDel(View view, int pos) {
        new CustomDialog2.Builder(FggActivity.this)
                .setTitle(R.string.title_ts)
                .setMessage("是否要删除图片？")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPictures.remove(pos);
                        mPictureAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled pickers change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_TO_PICTURE:
                    setPicToView(data);
                    LogUtil.e("拍照 POS=", mAddPicPosition + "");
                    break;
                case REQUEST_TO_GALLERY:
                    setPicGallToView(data);
                    LogUtil.e("相册 POS=", mAddPicPosition + "");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(19)
    private void setPicGallToView(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // For a media document the id has the form type:number. For example image:42 gives the
            // selection _id=42 against the external images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;

                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are parsed as a long. A non-numeric id is only printed
                    // and leaves imagePath null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }

        PictureBean bean = mPictures.get(mAddPicPosition);
        // The status is read before setStatus(1), so the check below sees whether this slot was
        // the placeholder.
        mCurrentPictureStatus = bean.getStatus();

        BitmapFactory.Options options = new BitmapFactory.Options();
        LogUtil.d("file==>" + imagePath);
        Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
        // The copy turns the decoded image into an immutable ARGB_8888 bitmap. If decoding fails,
        // the slot is left unchanged.
        Bitmap bitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);
        if (bitmap != null) {
            bean.setStatus(1);
            bean.setLocalUrl(imagePath);
            LogUtil.e("File_1---->根目录", imagePath);
            LogUtil.e("File_1---->根目录", FileUtils.getBaseDirPath(this));
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(imagePath.getBytes());
            // Stores a Base64 PNG of the file decoded at half size.
            bean.setImagedata(getPhotoBase64(new File(imagePath), 80));
            bean.setPictureBmp(bitmap);
            if (mCurrentPictureStatus == 0) {
                mPictures.add(new PictureBean(0, null, null, null));
            }
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the slot at mAddPicPosition from the camera file. It decodes at half width and height
     * for display and keeps a Base64 copy.
     */
    private void setPicToView(Intent data) {
        PictureBean bean = mPictures.get(mAddPicPosition);
        mCurrentPictureStatus = bean.getStatus();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        LogUtil.d("file==>" + mTempFile.getAbsolutePath());
        Bitmap decoded = BitmapFactory.decodeFile(mTempFile.getAbsolutePath(), options);
        Bitmap bitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);
        if (bitmap != null) {
            bean.setStatus(1);
            bean.setLocalUrl(mTempFile.getAbsolutePath());
            LogUtil.e("File---->根目录", mTempFile.getAbsolutePath());
            LogUtil.e("File---->根目录", FileUtils.getBaseDirPath(this));
            bean.setImagedata(getPhotoBase64(mTempFile, 100));
            bean.setPictureBmp(bitmap);

            // If the add tile was filled, a new placeholder is appended so the grid still offers
            // an add tile.
            if (mCurrentPictureStatus == 0) {
                mPictures.add(new PictureBean(0, null, null, null));
            }
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the bitmap to the file as PNG. A missing file is only printed, and the stream is
     * closed in finally whether or not compress succeeds.
     */
    public static void saveBitmap(Bitmap bitmap, File file, int quality) {
        if (bitmap == null) { //若bitmap为空不作操作
            return;
        }
        BufferedOutputStream bs = null;
        try {
            bs = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, bs);//PNG格式无损存储图片，故其中的参数quality不起作用，相当于设置为100
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bs != null) {
                try {
                    bs.close(); //关闭文件流
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the DATA column of the first row of the query. It returns null when the cursor is
     * null or has no rows, and the cursor is always closed.
     */
    private String getImagePath(Uri uri, String selection) {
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

    /**
     * 获取图片Base64
     */
    public static String getPhotoBase64(File file, int quality) {
        // Decodes the file at inSampleSize 2, re-encodes it as PNG and returns it as Base64.
        // NO_WRAP keeps the string on a single line.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(file.getAbsolutePath(), getBitmapOption(2)).compress(Bitmap.CompressFormat.PNG, quality, bos);

        byte[] buffer = bos.toByteArray();
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * Builds decode options with the given sample size. A size of 2 halves both width and height,
     * giving a quarter of the pixels. It also asks the VM to collect garbage first.
     */
    private static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Handles the PubNotice reply on the main thread. Any nonzero code shows the server message.
     * Code 0 with data shows success and closes the screen. JSON that cannot be parsed goes to
     * handlerError.
     */
    private Handler handlerPublish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--发布公告--|->", msg.obj.toString());
            if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
                dismissLoadingDialog();
            } else {
                dismissLoadingDialog();
                errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                if (errorBean != null) {
                    if (errorBean.getCode() != 0) {
                        //获取失败
                        Toast.makeText(FggActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        //获取成功
                        if (errorBean.getData() != null) {
                            Toast.makeText(FggActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } else {
                    ErrorBean errorResult = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }

            }
        }
    };
    /**
     * Handles the store-and-user reply on the main thread. On code 0 with data it fills the store
     * and user data used by the selection dialog, sets each store's user count and saves the
     * recipient list.
     */
    private Handler handlerStoreAndServer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("|--门店&人--|->", msg.obj.toString());
            if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
                dismissLoadingDialog();
            } else {
                dismissLoadingDialog();
                getStoreAndServerBean = GsonUtil.parseJson(msg.obj.toString(), GetStoreAndServerBean.class);
                if (getStoreAndServerBean != null) {
                    if (getStoreAndServerBean.getCode() != 0) {
                        //获取失败
                        Toast.makeText(FggActivity.this, getStoreAndServerBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        //获取成功
                        if (getStoreAndServerBean.getData() != null) {
                            selectFggMd1 = GsonUtil.parseJson(msg.obj.toString(), GetStoreAndServerBean.class);
                            selectFggGw1 = GsonUtil.parseJson(msg.obj.toString(), GetStoreAndServerBean.class);
                            selectFggMd = selectFggMd1.getData();
                            selectFggGw = selectFggGw1.getData();

                            // 统计每个门店下的顾问人数
                            for (int i = 0; i < selectFggMd.getStore().size(); i++) {
                                int num = 0;
                                for (int j = 0; j < selectFggGw.getUser().size(); j++) {
                                    if (selectFggMd.getStore().get(i).getStoreid().equals(selectFggGw.getUser().get(j).getStoreid())) {
                                        selectFggMd.getStore().get(i).setMendianNum((++num) + "");
                                    }
                                }
                            }
                            for (int i = 0; i < selectFggMd.getStore().size(); i++) {
                                if (selectFggMd.getStore().get(i).getMendianNum() == null) {
                                    selectFggMd.getStore().get(i).setMendianNum("0");
                                }
                            }

                            // Joins every user's server id with commas and drops the trailing
                            // comma. With no users the preference is not written and stays empty
                            // from onCreate.
                            String guwenList = "";
                            for (int i = 0; i < selectFggGw.getUser().size(); i++) {
                                guwenList = guwenList + selectFggGw.getUser().get(i).getServerid() + ",";
                            }
                            if (!StringUtils.isEmpty(guwenList)) {
                                PrefUtil.putString(FggActivity.this, "fgg_gw_list", guwenList.substring(0, guwenList.length() - 1));
                            }
                        }
                    }
                } else {
                    ErrorBean errorResult = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                    handlerError.sendEmptyMessage(0);
                }
            }
        }
    };
    /**
     * Shared failure path for both requests. It shows a server-error toast when the network is
     * connected and a network-error toast otherwise.
     */
    private Handler handlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                //服务器异常
                Toast.makeText(FggActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                //网络异常
                Toast.makeText(FggActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
