/*
 * Drives the "my page" tab. It fills the profile header and the function entries from values
 * cached in PrefUtil, turns taps into activity launches, and keeps the message icon in step with a
 * remind count fetched from the server. Changing the avatar runs in a fixed order: showUploadPic
 * opens the camera or gallery, onActivityResult resolves the picked image to a file, uploadeImage
 * posts it, the handler parses the reply, and upImg saves the returned image address and reloads
 * the avatar. The same onActivityResult also receives the scanner's result, told apart by its
 * "result" extra. EventBus events and onResume both refresh the remind count, and onBackPressed
 * needs two presses within two seconds to end the process.
 */
package com.dranonex.jcycrm.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.FeedBackDetailListActivity;
import com.dranonex.jcycrm.activity.NoticeActivity;
import com.dranonex.jcycrm.activity.RemindActivity;
import com.dranonex.jcycrm.activity.ScanActivity;
import com.dranonex.jcycrm.activity.SettingActivity;
import com.dranonex.jcycrm.activity.WdmpActivity;
import com.dranonex.jcycrm.activity.WebPDFUrlActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.common.GlobalContant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.BaseBean;
import com.dranonex.jcycrm.model.RefreshPosition;
import com.dranonex.jcycrm.model.RemindCountBean;
import com.dranonex.jcycrm.model.UploadWebImageBean;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.FileUtils;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onBackPressed from HandleBackInterface returns true on both of its paths, so every back press is
 * reported as handled here.
 */
public class OwnFragment extends BaseFragment implements HandleBackInterface {

    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.lay_grxx)
    LinearLayout layGrxx;
    @BindView(R.id.btn_hxkq)
    TextView btnHxkq;
    @BindView(R.id.fun_num_1)
    TextView funNum1;
    @BindView(R.id.fun_name_1)
    TextView funName1;
    @BindView(R.id.lay_fun_1)
    LinearLayout layFun1;
    @BindView(R.id.fun_num_2)
    TextView funNum2;
    @BindView(R.id.fun_name_2)
    TextView funName2;
    @BindView(R.id.lay_fun_2)
    LinearLayout layFun2;
    @BindView(R.id.fun_num_3)
    TextView funNum3;
    @BindView(R.id.fun_name_3)
    TextView funName3;
    @BindView(R.id.lay_fun_3)
    LinearLayout layFun3;
    @BindView(R.id.fun_num_4)
    TextView funNum4;
    @BindView(R.id.fun_name_4)
    TextView funName4;
    @BindView(R.id.lay_fun_4)
    LinearLayout layFun4;
    @BindView(R.id.lay_feed_back)
    TextView layFeedBack;
    @BindView(R.id.lay_share)
    TextView layShare;
    @BindView(R.id.lay_setting)
    TextView laySetting;
    @BindView(R.id.tv_act)
    TextView tvAct;
    @BindView(R.id.fun2_iv_1)
    ImageView fun2Iv1;
    @BindView(R.id.fun2_name_1)
    TextView fun2Name1;
    @BindView(R.id.lay_fun2_1)
    LinearLayout layFun21;
    @BindView(R.id.fun2_iv_2)
    ImageView fun2Iv2;
    @BindView(R.id.fun2_name_2)
    TextView fun2Name2;
    @BindView(R.id.lay_fun2_2)
    LinearLayout layFun22;
    @BindView(R.id.fun2_iv_3)
    ImageView fun2Iv3;
    @BindView(R.id.fun2_name_3)
    TextView fun2Name3;
    @BindView(R.id.lay_fun2_3)
    LinearLayout layFun23;
    @BindView(R.id.fun2_iv_4)
    ImageView fun2Iv4;
    @BindView(R.id.fun2_name_4)
    TextView fun2Name4;
    @BindView(R.id.lay_fun2_4)
    LinearLayout layFun24;
    @BindView(R.id.lay_yrym)
    TextView layYrym;
    @BindView(R.id.line_yrym)
    View lineYrym;
    @BindView(R.id.lay_kqhx)
    RelativeLayout layKqhx;
    @BindView(R.id.line_kq)
    View lineKq;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields can only be used
     * between those two calls.
     */
    Unbinder unbinder;
    File file;

    /**
     * True during the two-second window after a first back press; a second press while it is true
     * ends the process.
     */
    private boolean isExit = false;
    /**
     * Becomes true the first time the exit task runs and is never cleared, so from then on every
     * first press builds a fresh task.
     */
    private boolean hasTask = false;

    /**
     * One timer per fragment, cancelled in onDestroy; it runs the exit-window reset on its own
     * background thread.
     */
    private Timer tExit = new Timer();
    private TimerTask task = newExitTask();

    /**
     * Builds the task that closes the exit window: when the delay ends it clears isExit and
     * records that the scheduled task has been used up.
     */
    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                isExit = false;
                hasTask = true;
            }
        };
    }

    /**
     * EventBus subscriber on the main thread; only events whose getWhich() is 4 refetch the remind
     * count, and events for other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPosition position) {
        if (position.getWhich() == 4) {
            LogUtil.e("------------切回", "-------------我的");
            getRemindCount();
        }
    }

    /**
     * Refetches the count each time the fragment resumes, in addition to the two EventBus
     * triggers.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("---onResume-我的页面---");
        getRemindCount();
    }

    /**
     * Message codes for handler, sent from the upload callbacks in uploadeImage.
     */
    private static final int UPLOAD_SUCCESS = 4;
    private static final int ERROR_UPLOAD = 8;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * fragment, so uploadeImage's network callback hands the reply over to it here. On success the
     * reply is parsed as UploadWebImageBean; errcode "0" passes the returned image address to
     * upImg, and any other errcode shows the server's message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    LogUtil.e("-------------msg-success", "=" + msg.obj);
                    // A reply containing "W3C" is treated as a server error page and is not
                    // parsed.
                    if (((String) msg.obj).contains("W3C")) {
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    } else {
                        UploadWebImageBean uploadWebImageBean = GsonUtil.parseJson((String) msg.obj, UploadWebImageBean.class);
                        // A null bean means the reply could not be parsed, and it is reported as a
                        // server error.
                        if (uploadWebImageBean != null) {
                            if (uploadWebImageBean.getErrcode().equals("0")) {
                                upImg(uploadWebImageBean.getImg());
                            } else {
                                Toast.makeText(getActivity(), uploadWebImageBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case ERROR_UPLOAD:
                    LogUtil.e("-------------msg-error", "=" + msg.obj);
                    Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife binds the fields before setData
        // reads them.
        View view = inflater.inflate(R.layout.fragment_own, null);
        LogUtil.e("---onCreat-我的页面---");
        unbinder = ButterKnife.bind(this, view);

        setData();
        return view;
    }

    /**
     * Reloads the avatar after a successful save: it uses the cached "headimg" address if present,
     * otherwise a fixed default image fetched over the network.
     */
    private void setHead() {
        if (StringUtils.isEmpty(PrefUtil.getString(getActivity(), "headimg", ""))) {
            Glide.with(getActivity()).load("http://test-server.example/dfxk/images/head.png").into(ivHead);
        } else {
            Glide.with(getActivity()).load(PrefUtil.getString(getActivity(), "headimg", "")).into(ivHead);
        }

    }

    /**
     * Requested together when the camera is chosen but either camera or read-storage access is
     * missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Request code used for the permission request in showUploadPic.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    /**
     * Both directories are reset on every showUploadPic call from FileUtils.getBaseDirPath, and
     * the image directory is the same as the base.
     */
    private String mBaseDir; //文件存储根目录
    private String mImageDir; //拍照图片的存储位置


    /**
     * 设置控件数据
     */
    private void setData() {
        // Uses the cached "headimg" address when it is non-empty, else the bundled default head
        // drawable.
        if (StringUtils.isEmpty(PrefUtil.getString(getActivity(), "headimg", ""))) {
            Glide.with(getActivity()).load(R.drawable.ic_own_head).into(ivHead);
        } else {
            Glide.with(getActivity()).load(PrefUtil.getString(getActivity(), "headimg", "")).into(ivHead);
        }
        // The agency id is compared in upper case, so a lower-case id matches too. For this agency
        // the lay_yrym entry is always hidden; for every other agency it shows only when the
        // "Mymenu" string contains its label.
        if (PrefUtil.getString(getActivity(), "agencyid", "").toUpperCase().equals("DFSK001")) {
            layYrym.setVisibility(View.GONE);
            lineYrym.setVisibility(View.GONE);
        } else {
            if (PrefUtil.getString(getActivity(), "Mymenu", "").contains("一店一码")) {
                layYrym.setVisibility(View.VISIBLE);
                lineYrym.setVisibility(View.VISIBLE);
            } else {
                layYrym.setVisibility(View.GONE);
                lineYrym.setVisibility(View.GONE);
            }
        }
        // Name, phone and the "act" value come straight from cached prefs, and a missing key shows
        // an empty string.
        tvAct.setText(PrefUtil.getString(getActivity(), "act", ""));
        tvName.setText(PrefUtil.getString(getActivity(), "truename", ""));//姓名
        tvTel.setText(PrefUtil.getString(getActivity(), "tel", ""));//电话
        // DFSK001 的功能入口按菜单权限显示，其余机构全部显示
        if (PrefUtil.getString(getActivity(), "agencyid", "").toUpperCase().equals("DFSK001")) {
            // With an empty menu string the method returns here, so the four fun2 entries and the
            // card row keep the visibility they had when inflated.
            if (PrefUtil.getString(getActivity(), "Mymenu", "") == null || PrefUtil.getString(getActivity(), "Mymenu", "").equals("")) {
                return;
            } else {
                // Each of these four entries is only ever turned visible, when its label appears
                // in "Mymenu"; none is hidden in this branch.
                if (PrefUtil.getString(getActivity(), "Mymenu", "").contains("厂家公告"))
                    layFun21.setVisibility(View.VISIBLE);
                if (PrefUtil.getString(getActivity(), "Mymenu", "").contains("会员管理"))
                    layFun22.setVisibility(View.VISIBLE);
                if (PrefUtil.getString(getActivity(), "Mymenu", "").contains("员工操作日志"))
                    layFun23.setVisibility(View.VISIBLE);
                if (PrefUtil.getString(getActivity(), "Mymenu", "").contains("个人名片"))
                    layFun24.setVisibility(View.VISIBLE);
                // The card verification row and its divider are the only items in this branch that
                // are set both ways, by the menu label.
                if (PrefUtil.getString(getActivity(), "Mymenu", "").contains("核销卡券")) {
                    layKqhx.setVisibility(View.VISIBLE);
                    lineKq.setVisibility(View.VISIBLE);
                } else {
                    layKqhx.setVisibility(View.GONE);
                    lineKq.setVisibility(View.GONE);
                }
            }
        } else {
            // Every other agency gets all four entries and the card row, whatever "Mymenu"
            // contains.
            layFun21.setVisibility(View.VISIBLE);
            layFun22.setVisibility(View.VISIBLE);
            layFun23.setVisibility(View.VISIBLE);
            layFun24.setVisibility(View.VISIBLE);
            layKqhx.setVisibility(View.VISIBLE);
            lineKq.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound fields back to null; this is why
        // getRemindCount checks tvHeadRightBtn before using it.
        unbinder.unbind();
    }

    /**
     * One click handler for all listed views, dispatched by view id.
     */
    @OnClick({R.id.iv_head, R.id.tv_head_rightBtn, R.id.lay_fun2_1, R.id.lay_fun2_2, R.id.lay_fun2_3,
            R.id.lay_fun2_4, R.id.lay_setting, R.id.lay_fun_1, R.id.lay_fun_2, R.id.lay_fun_3, R.id.lay_fun_4,
            R.id.lay_feed_back, R.id.lay_yrym, R.id.lay_kqhx, R.id.lay_share})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Tapping the avatar starts the change-avatar flow.
            case R.id.iv_head:
                showUploadPic();
                break;
            case R.id.tv_head_rightBtn:
                intent = new Intent();
                intent.setClass(getActivity(), RemindActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.lay_setting:
                intent = new Intent();
                intent.setClass(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.lay_fun_1:
                break;
            case R.id.lay_fun_2:
                break;
            case R.id.lay_fun_3:
                break;
            case R.id.lay_fun_4:
                break;
            case R.id.lay_fun2_1:
                intent = new Intent();
                intent.setClass(getActivity(), NoticeActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.lay_fun2_2:
                intent = new Intent();
                intent.setClass(getActivity(), WebUrl3Activity.class);
                // The member page address is the DFWORK_VIPMANGER prefix, then the cached "toid",
                // then "&userid=" and the login name, so the prefix must end exactly where the
                // toid value begins.
                intent.putExtra("url", Constant.DFWORK_VIPMANGER +
                        PrefUtil.getString(getActivity(), "toid", "") + "&userid=" +
                        PrefUtil.getString(getActivity(), "loginname", ""));
                intent.putExtra("title", "会员管理");
                getActivity().startActivity(intent);
                break;
            case R.id.lay_fun2_3:
                intent = new Intent();
                intent.setClass(getActivity(), WebPDFUrlActivity.class);
                intent.putExtra("url", "http://vcrm.example/API/WorkApp/%E9%A3%8E%E8%BF%B7%E5%8A%A9%E6%89%8B%E8%BD%AF%E4%BB%B6%E7%A7%BB%E5%8A%A8%E7%AB%AF.pdf");
                intent.putExtra("title", "员工操作日志");
                getActivity().startActivity(intent);
                break;
            case R.id.lay_fun2_4:
                intent = new Intent();
                intent.setClass(getActivity(), WdmpActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.lay_yrym:
                intent = new Intent();
                intent.setClass(getActivity(), WebUrl3Activity.class);
                intent.putExtra("url", "https://club.example/codeIndex");
                intent.putExtra("title", "一店一码");
                getActivity().startActivity(intent);
                break;
            case R.id.lay_feed_back:
                intent = new Intent();
                intent.setClass(getActivity(), FeedBackDetailListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.lay_kqhx://扫码
                // The scanner is started with request code 1, the same value as
                // REQUEST_TO_PICTURE, so onActivityResult tells a scan from a photo by the
                // "result" extra rather than by the code.
                startActivityForResult(new Intent(getActivity(), ScanActivity.class), 1);
                LogUtil.e("-------------", "卡券核销");
                break;
        }
    }


    /**
     * Has the same value, 1, as the scanner launch in onViewClicked.
     */
    private static final int REQUEST_TO_PICTURE = 1; //从相机中返回
    private static final int REQUEST_TO_GALLERY = 11;
    /**
     * Action sheet that is created and shown only by showUploadPic.
     */
    private AlertView mChangeHeaderAlertView;


    /**
     * Prepares the camera target file first, then offers two choices: index 0 takes a photo into
     * mTempFile, and index 1 picks from the gallery.
     */
    private void showUploadPic() {
        mBaseDir = FileUtils.getBaseDirPath(getActivity());
        mImageDir = mBaseDir;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // The name comes from the time of day, so at 14:05:09 it is "fmzs_picture_14:05:09.jpg"
        // under the base directory. A photo taken at the same second on another day gets the same
        // name.
        mTempFile = new File(mImageDir + "/fmzs_picture_" + str + ".jpg");
        mChangeHeaderAlertView = new AlertView(
                "上传头像", null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, getActivity(), AlertView.Style.ActionSheet, new OnAlertItemClickListener() {
            @Override
            public void onItemClick(AlertView alertView, int index) {
                if (index == 0) {
                    // If camera or read-storage access is missing, all three permissions are
                    // requested and this tap ends there; the camera opens only on a tap made once
                    // both are granted.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE,
                                CAMERA_PERMISSIONS_REQUEST_CODE);
                    } else {
                        //跳转到调用系统相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", mTempFile));
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                        }
                        startActivityForResult(intent, REQUEST_TO_PICTURE);//采用ForResult打开
                    }
                } else if (index == 1) {
                    // ACTION_PICK on the external images table returns the picked image's Uri as
                    // the result intent's data.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_TO_GALLERY);
                }
            }
        });
        mChangeHeaderAlertView.show();
    }

    /**
     * Path of the image most recently chosen for upload, set by setPicToView or setPicToGallView.
     */
    private String imagePath;

    /**
     * Handles both the scanner and the avatar pickers. A non-null "result" extra is a scan: a URL
     * under the server base opens in WebUrl3Activity with userid and toid appended, and anything
     * else gets an invalid-code dialog. Without that extra, RESULT_OK dispatches on the request
     * code to the camera or gallery handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String msg = data.getStringExtra("result");
            if (msg != null) {
                LogUtil.e("----back-url", msg);
                if (isServerUrl(msg)) {
                    Intent intent = new Intent(getActivity(), WebUrl3Activity.class);
                    // For example, a scanned "<base>/x?a=1" becomes
                    // "<base>/x?a=1&userid=<login>&toid=<toid>".
                    intent.putExtra("url", msg + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "") + "&toid=" + PrefUtil.getString(getActivity(), "toid", ""));
                    intent.putExtra("title", "");
                    startActivity(intent);
                } else {
                    new CustomDialog2.Builder(getActivity())
                            .setTitle(R.string.title_ts)
                            .setMessage("无效二维码")
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            } else if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_TO_PICTURE:
                        setPicToView();
                        LogUtil.e("----拍照 POS=", "pic-Camera");
                        break;
                    case REQUEST_TO_GALLERY:
                        setPicToGallView(data);
                        LogUtil.e("----相册 POS=", "pic-Gallery");
                        break;
                    default:
                        break;
                }
            }
        } else {
            // The camera writes to EXTRA_OUTPUT and may return no data intent, so this branch
            // still handles REQUEST_TO_PICTURE by reading mTempFile.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_TO_PICTURE:

                        setPicToView();
                        LogUtil.e("----拍照 POS=", "pic-Camera");
                        break;
                    case REQUEST_TO_GALLERY:
                        setPicToGallView(data);
                        LogUtil.e("----相册 POS=", "pic-Gallery");
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * True only when url begins with GlobalContant.URL and the match ends at a path boundary. With
     * base "abc", both "abc" and "abc?x=1" pass, but "abcd" fails because 'd' follows. With base
     * "abc/", any url starting with it passes. An empty base rejects every url.
     */
    private boolean isServerUrl(String url) {
        String base = GlobalContant.URL;
        if (StringUtils.isEmpty(base) || !url.startsWith(base)) {
            return false;
        }
        if (base.endsWith("/") || url.length() == base.length()) {
            return true;
        }
        char next = url.charAt(base.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * String events on the bus; only "refresh_list" triggers a recount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCount(String msg) {
        if (msg.equals("refresh_list")) {
            LogUtil.e("---------------有推送", "-----------------");
            getRemindCount();
        }
    }


    /**
     * Camera target created in showUploadPic; setPicToView reads it, so it must be set before a
     * REQUEST_TO_PICTURE result arrives.
     */
    private File mTempFile;

    private void setPicToView() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        LogUtil.d("file==>" + mTempFile.getAbsolutePath());
        imagePath = mTempFile.getAbsolutePath();
        // Sampling by 8 decodes a 4000×3000 photo at 500×375.
        options.inSampleSize = 8;//采样缩小倍数
        Bitmap photo = BitmapFactory.decodeFile(mTempFile.getAbsolutePath(), options).copy(Bitmap.Config.ARGB_8888, false);
        // The avatar stays blank until upImg reloads it after a successful save.
        ivHead.setImageBitmap(null);
        ivHead.setBackground(null);
        // The original file at mTempFile is uploaded, not the sampled bitmap.
        uploadeImage(mTempFile);
    }

    /**
     * Resolves the gallery Uri to a file path in one of three ways: document Uris by their
     * provider, content Uris by a MediaStore query, and file Uris by their path. The file at that
     * path is then uploaded.
     */
    private void setPicToGallView(Intent intent) {
        Uri uri = intent.getData();
        if (DocumentsContract.isDocumentUri(getActivity(), uri)) {
            //如果是document类型的android，就通过document id 去处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) { //document是media时
                // Media document ids have the form "type:number", so "image:42" gives id "42" and
                // the selection "_id=42".
                String id = docId.split(":")[1]; //分割出真正的 id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);//获取图片的真实地址
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {//document是Download时
                try {
                    // Download document ids are parsed as numbers; a non-numeric id throws
                    // NumberFormatException, which is caught and leaves imagePath as it was.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的 Uri
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 file 类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        // If no path was resolved, a failure toast is shown and nothing is uploaded.
        if (imagePath == null) {
            Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sampling by 2 decodes a 4000×3000 image at 2000×1500.
        options.inSampleSize = 2;//采样缩小倍数
        Bitmap photo = BitmapFactory.decodeFile(imagePath, options).copy(Bitmap.Config.ARGB_8888, false);
        ivHead.setImageBitmap(null);
        ivHead.setBackground(null);
        ArrayList<File> list = new ArrayList<>();
        File filer = new File(imagePath);
        list.add(filer);
        uploadeImage(new File(imagePath));
    }

    /**
     * Queries the resolver and returns the DATA column of the first row. It returns null when the
     * cursor is null or empty, and a returned cursor is closed in the finally block.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getActivity().getContentResolver().query(uri, null, selection, null, null);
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
     * Sends the file as a multipart POST to UploadFile.aspx under the base URL, with the file part
     * named "fileType" and its absolute path as the filename, plus three text fields.
     * parseNetworkResponse reads the raw body and posts it to handler as UPLOAD_SUCCESS, and a
     * failure is posted as ERROR_UPLOAD with the exception message. The reply is therefore parsed
     * in handleMessage.
     */
    private void uploadeImage(File file) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("toid", file.getAbsolutePath());
        param.put("username", "jpg");
        param.put("headimg", "jpg");
        com.zhy.http.okhttp.OkHttpUtils.post()
                .addFile("fileType", file.getAbsolutePath(), file)
                .url(GlobalContant.URL + "/API/UploadFile.aspx")
                .params(param)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        handler.obtainMessage(UPLOAD_SUCCESS, response.body().string()).sendToTarget();
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.obtainMessage(ERROR_UPLOAD, e.getMessage()).sendToTarget();
                    }

                    // Left empty because parseNetworkResponse has already passed the body to
                    // handler and returns null.
                    @Override
                    public void onResponse(Object response, int id) {
                    }
                });
    }

    /**
     * Saves the uploaded image address on the user record through SaveUser.aspx. The body is a
     * JSON object of username, toid and headimg, built by joining strings, with toid taken from
     * the cached "agencyid".
     */
    private void upImg(String url) {
        String toid = PrefUtil.getString(getActivity(), "agencyid", "");
        String body = "{\"username\":\"" + PrefUtil.getString(getActivity(), "username", "") + "\"," +
                "\"toid\":\"" + toid + "\"," +
                "\"headimg\":\"" + url + "\"}";
        // 提交上传后的头像地址
        com.zhy.http.okhttp.OkHttpUtils.postString()
                .url(GlobalContant.URL + "/API/WorkApp/SaveUser.aspx")
                .content(body)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Object>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        LogUtil.e("-------------AddPic", response.toString());
                        dismissLoadingDialog();
                        BaseBean baseBean = GsonUtil.parseJson(response.toString(), BaseBean.class);
                        // Only on errcode "0" is the new address cached under "headimg" and the
                        // avatar reloaded. Otherwise the server's errmsg, or a server error for an
                        // unreadable reply, is shown.
                        if (baseBean == null) {
                            Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                        } else if (baseBean.getErrcode().equals("0")) {
                            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                            PrefUtil.putString(getActivity(), "headimg", url);
                            setHead();
                        } else {
                            ToastUtil.show(GsonUtil.parseJson(response.toString(), BaseBean.class).getErrmsg());
                        }
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body string becomes the response object passed to onResponse, which
                        // is why onResponse calls toString on it.
                        return response.body().string();
                    }
                });
    }

    /**
     * onStart runs each time the fragment is started, so the isRegistered check keeps the
     * subscriber from being registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters only on destroy, so events still arrive while the fragment is stopped;
     * cancelling the exit timer here discards any pending reset.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        tExit.cancel();
    }

    /**
     * Fetches the remind count for the cached agency id and login name with type 1, then switches
     * the message icon: a count of "0" shows the plain icon, and anything else shows the marked
     * one.
     */
    private void getRemindCount() {
        final String url = Constant.GETREMIND + "toid=" + PrefUtil.getString(getActivity(), "agencyid", "") +
                "&username=" + PrefUtil.getString(getActivity(), "loginname", "") + "&type=1";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                Log.e("--StringCallErr--", "" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("---------------remind-count-Bean ", response);
                RemindCountBean countBean = GsonUtil.parseJson(response, RemindCountBean.class);
                // The view may already be unbound when the reply arrives; a null field or an
                // unparsed reply leaves the icon unchanged.
                if (countBean != null && tvHeadRightBtn != null) {
                    if (countBean.getCount().equals("0")) {
                        tvHeadRightBtn.setBackgroundResource(R.drawable.ic_title_right_message2);
                    } else {
                        tvHeadRightBtn.setBackgroundResource(R.drawable.ic_title_right_message_have2);
                    }
                }
                dismissLoadingDialog();
            }

        });
    }

    /**
     * A first press shows the toast, sets isExit and schedules the reset for 2000 ms later; a
     * second press before the reset calls System.exit(0). For example, presses at 0 ms and 1500 ms
     * exit, while presses at 0 ms and 2500 ms just show the toast again.
     */
    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
        if (!isExit) {
            isExit = true;
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // A TimerTask can be scheduled only once; rescheduling throws IllegalStateException.
            // hasTask becomes true once the task has run, so a fresh task is scheduled instead.
            if (hasTask) {
                task = newExitTask();
            }
            tExit.schedule(task, 2000);
        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");
            System.exit(0);
        }
        // Both branches return true, reporting the press as handled.
        return true;
    }
}
