/*
 * Shows a paged, pull-to-refresh list of drive records loaded from a SOAP web service, and lets
 * the user share or open a questionnaire link for any row. initView builds the request, and
 * upLoadAsy runs it on a worker thread. upLoadAsy then posts the JSON reply to handler1 for the
 * first page, to handler2 for later pages, or to handlerError. The handlers run on the main
 * thread, parse the reply, rebuild the adapter and end the refresh through ListViewOnFinish.
 * pageindex and moreGetDriveListBean are the shared paging state. Sharing goes through an action
 * sheet, a permission request on API 23 and up, and then a Umeng ShareAction.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.SjjlAdapter;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetDriveListBean;
import com.dranonex.jcycrm.observer.SjjlObserver;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.OnAlertItemClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SjjlActivity extends BaseActivity implements SjjlObserver{

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    /**
     * These request codes link each requestPermissions call in itemFsClick to its branch in
     * onRequestPermissionsResult. One code means a WeChat chat share and the other a Moments
     * share.
     */
    private static final int WX_REQUEST_CODE = 123;
    private static final int WXPYQ_REQUEST_CODE = 345;

    /**
     * Holds the most recently parsed page. Each handler overwrites it on every reply.
     */
    private GetDriveListBean getDriveListBean;
    /**
     * Holds every item loaded since the last page-1 load. handler1 resets it, handler2 appends to
     * it, and both item callbacks index into it.
     */
    private GetDriveListBean moreGetDriveListBean;
    private SjjlAdapter sjjlAdapter;

    /**
     * The 1-based page number last requested. A pull-up raises it before the request is sent, and
     * the failure paths lower it again so that the next pull-up asks for the same page.
     */
    private int pageindex = 1;

    private AlertView mChangeHeaderAlertView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjjl);
        ButterKnife.bind(this);

        initHead();

        initView(false);

        // The dialog opens after initView has only started the worker thread. Each handler closes
        // it when the reply arrives.
        showLoadingDialog(getResources().getString(R.string.loading_data));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加回调，不写这个分享无法回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(this, getResources().getString(R.string.title_sjjl),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, 0, null);
    }

    /**
     * When is is false, page 1 is requested and the reply goes to handler1. When is is true, the
     * current pageindex is requested and the reply goes to handler2. The type number 1 or 2 is
     * also the what value that handlerError gets on failure.
     */
    private void initView(boolean is) {
        if (!is) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("uid", PrefUtil.getString(this, "uid", ""));
            properties.put("pageindex", "1");
            properties.put("pagesize", "");
            upLoadAsy(properties, "GetDriveList", 1);
        }else {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("uid", PrefUtil.getString(this, "uid", ""));
            properties.put("pageindex", pageindex+"");
            properties.put("pagesize", "");
            upLoadAsy(properties, "GetDriveList", 2);
        }
    }

    /**
     * Blocks on network I/O, so it runs on a new thread. It must not touch views directly. It
     * returns results only by posting Messages to handlers that belong to the main thread.
     */
    private void upLoadAsy(final HashMap<String, String> properties, final String mothodName, final int type) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                final String WEB_METHOD_SPACE = "http://tempuri.org/";
                String methodName = mothodName;
                String soapAction = WEB_METHOD_SPACE + methodName;
                // Each map entry becomes a SOAP parameter under the method's namespace. HashMap
                // order is not fixed, so the parameters go out in no set order.
                SoapObject soapObject = new SoapObject(WEB_METHOD_SPACE, methodName);
                if (properties != null) {
                    for (Map.Entry<String, String> entry : properties.entrySet()) {
                        soapObject.addProperty(entry.getKey(), entry.getValue());
                    }
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.bodyOut = soapObject;
                // dotNet = true tells ksoap2 to encode the request in the form that ASMX services
                // expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE httpTransportSE = new HttpTransportSE("http://crm.example:9091/WebServices/AppService.asmx");
                // An IOException or XmlPullParserException is only printed. In that case bodyIn is
                // not a SoapObject, so the null check below sends control to the error path.
                try {
                    httpTransportSE.call(soapAction, envelope);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

                // 获取返回的数据
                SoapObject object = envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
                if (object == null) {
                    dismissLoadingDialog();
                    // Passes type as the message's what value, which lets handlerError know
                    // whether a failed request was a pull-up.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handlerError.sendEmptyMessage(type);
                        }
                    }).start();
                } else {
                    // 获取返回的结果
                    String result = object.getProperty(0).toString();

                    if(type==1){
                        Message msg = handler1.obtainMessage();
                        msg.obj = result;
                        handler1.sendMessage(msg);
                    }else if (type==2) {
                        Message msg = handler2.obtainMessage();
                        msg.obj = result;
                        handler2.sendMessage(msg);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * This Handler is created during field initialisation, which runs on the main thread, so the
     * toasts and refresh completion here run on the UI thread. For example, if page 3 fails, what
     * is 2 and pageindex drops back to 2.
     */
    private Handler handlerError = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {
                pageindex--;
            }
            new ListViewOnFinish().execute();
            // The message shown depends on isNetworkConnected(): one text for a server error and
            // another for no connection.
            if (isNetworkConnected()) {
                Toast.makeText(SjjlActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SjjlActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        };
    };

    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            LogUtil.e("|--试驾记录--|->", msg.obj.toString());
            if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
                dismissLoadingDialog();
                return;
            }
            dismissLoadingDialog();

            // A non-zero code means the service refused the request: its message is shown and the
            // refresh ends. A null parse result goes to handlerError with what 1.
            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
            if (getDriveListBean != null) {
                if (getDriveListBean.getCode() != 0) {
                    Toast.makeText(SjjlActivity.this, getDriveListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    new ListViewOnFinish().execute();
                } else {
                    if (getDriveListBean.getData() != null) {
                        if (getDriveListBean.getData().getItems().size() != 0) {
                            // moreGetDriveListBean is parsed separately from the same text. It
                            // becomes the base list that handler2 appends later pages to, which is
                            // why a pull-down to page 1 starts the merged list over.
                            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
                            moreGetDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
                            // The refresh listener and BOTH mode are set only after a non-empty
                            // first page. Until then, pull gestures have no listener from this
                            // class.
                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);

                            sjjlAdapter = new SjjlAdapter(SjjlActivity.this, getDriveListBean,SjjlActivity.this);
                            ptrlv.setAdapter(sjjlAdapter);
                        }
                        new ListViewOnFinish().execute();

                        dismissLoadingDialog();
                    }
                }
            } else {
                ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                handlerError.sendEmptyMessage(1);
            }
        }
    };

    private Handler handler2= new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            LogUtil.e("|--试驾记录-More-|->", msg.obj.toString());
            if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
                dismissLoadingDialog();
                return;
            }
            dismissLoadingDialog();

            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
            if (getDriveListBean != null) {
                if (getDriveListBean.getCode() != 0) {
                    Toast.makeText(SjjlActivity.this, getDriveListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    pageindex--;
                    new ListViewOnFinish().execute();
                } else {
                    if (getDriveListBean.getData() != null) {
                        if (getDriveListBean.getData().getItems().size() != 0) {
                            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);

                            // The new page's items are appended to the merged bean, and the
                            // adapter is built from the merged bean rather than from the single
                            // page.
                            moreGetDriveListBean.getData().getItems().addAll(getDriveListBean.getData().getItems());

                            sjjlAdapter = new SjjlAdapter(SjjlActivity.this, moreGetDriveListBean,SjjlActivity.this);
                            ptrlv.setAdapter(sjjlAdapter);
                            // 通知adapter刷新,自动会进行update操作
                            sjjlAdapter.notifyDataSetChanged();
                            // Scrolls to position pageindex * 10 - 9. For example, after loading
                            // page 2 the position is 11, just past ten rows for each earlier page.
                            ptrlv.getRefreshableView().setSelection(pageindex * 10 - 9);
                        }
                        new ListViewOnFinish().execute();

                        dismissLoadingDialog();
                    }
                }
            } else {
                ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                handlerError.sendEmptyMessage(2);
            }
        }
    };

    /**
     * Both directions show the dialog and go through initView. A pull-down resets to page 1
     * (handler1 path). A pull-up moves to the next page (handler2 path).
     */
    private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            System.out.println("--下拉--");
            showLoadingDialog("请稍后");

            pageindex = 1;
            initView(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            System.out.println("--上滑--");
            showLoadingDialog("请稍后");

            pageindex++;
            initView(true);
        }
    }

    /**
     * doInBackground does nothing. The task only makes onRefreshComplete run in onPostExecute, a
     * later main-thread callback, rather than inside the current handler or refresh callback.
     */
    private class ListViewOnFinish extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // ptrlv can be null once the views are unbound, so the check stops a late task from
            // failing.
            if (ptrlv != null) {
                // 停止刷新
                ptrlv.onRefreshComplete();
            }
        }
    }

    /**
     * Stores the link between itemFsClick and onRequestPermissionsResult, because on API 23 and up
     * the share happens only after the permission dialog returns.
     */
    private String sendUrl = "";

    @Override
    public void itemFsClick(View mView, int position) {
        LogUtil.e("-----发送试驾---", "---Wx Pyq----"+position+"url--");
        // the list shows all loaded pages, so positions index into the merged bean
        sendUrl = "http://crm.example:9091/h5/V1.8.0/questionnaire/shareNarie.html?id="+
                moreGetDriveListBean.getData().getItems().get(position).getId();

        // Inside onItemClick, position is the option chosen in the action sheet, not the row; it
        // hides the outer parameter. Option 0 shares to WeChat and option 1 shares to Moments. On
        // API 23 and up the share is left to onRequestPermissionsResult. Below that it is sent at
        // once.
        mChangeHeaderAlertView = new AlertView("选择分享方式", null, "取消", null, new String[]{"微信", "朋友圈"},
                this, AlertView.Style.ActionSheet, new OnAlertItemClickListener(){
            @Override
            public void onItemClick(AlertView o, int position) {
                if (position == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                                Manifest.permission.WRITE_APN_SETTINGS};
                        ActivityCompat.requestPermissions(SjjlActivity.this, mPermissionList, WX_REQUEST_CODE);
                    } else {
                        UMImage thumb = new UMImage(SjjlActivity.this, R.drawable.icon_ic);

                        UMWeb web = new UMWeb(sendUrl);
                        web.setTitle("请填写试驾反馈调查问卷");// 标题
                        web.setThumb(thumb); // 缩略图
                        web.setDescription("请填写反馈以便于提供更优质的服务");// 描述

                        //分享
                        new ShareAction(SjjlActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                    }
                } else if (position == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                                Manifest.permission.WRITE_APN_SETTINGS};
                        ActivityCompat.requestPermissions(SjjlActivity.this, mPermissionList, WXPYQ_REQUEST_CODE);
                    } else {
                        UMImage thumb = new UMImage(SjjlActivity.this, R.drawable.icon_ic);

                        UMWeb web = new UMWeb(sendUrl);
                        web.setTitle("请填写试驾反馈调查问卷");// 标题
                        web.setThumb(thumb); // 缩略图
                        web.setDescription("请填写反馈以便于提供更优质的服务");// 描述

                        //分享
                        new ShareAction(SjjlActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                    }
                }
            }
        });

        mChangeHeaderAlertView.show();
    }

    /**
     * Opens WebUrl4Activity on the result page for the tapped row, passing the link and title as
     * intent extras.
     */
    @Override
    public void itemCkClick(View mView, int position) {
        LogUtil.e("-----查看试驾---", "---查看----"+position+"--");

        Intent intent = new Intent();
        intent.setClass(this, WebUrl4Activity.class);
        intent.putExtra("url", "http://crm.example:9091/h5/V1.8.0/questionnaire/getNarie.html?id="+
                moreGetDriveListBean.getData().getItems().get(position).getId());
        intent.putExtra("title", "反馈结果");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is the WRITE_EXTERNAL_STORAGE grant. A denial is
        // only logged, so nothing is shared. Each granted case shares the stored sendUrl to the
        // platform chosen by its request code.
        switch (requestCode) {
            case WX_REQUEST_CODE:// WX
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已授权
                    Log.e("-----WX--->", "WX授权请求被允许");

                    UMImage thumb = new UMImage(SjjlActivity.this, R.drawable.icon_ic);

                    UMWeb web = new UMWeb(sendUrl);
                    web.setTitle("请填写试驾反馈调查问卷");// 标题
                    web.setThumb(thumb); // 缩略图
                    web.setDescription("请填写反馈以便于提供更优质的服务");// 描述

                    //分享
                    new ShareAction(SjjlActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                } else {
                    //拒绝
                    Log.e("-----WX--->", "WX授权请求被拒绝");
                }
                break;
            case WXPYQ_REQUEST_CODE://WXPYQ
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已授权
                    Log.e("-----WXQ--->", "WXPYQ授权请求被允许");

                    UMImage thumb = new UMImage(SjjlActivity.this, R.drawable.icon_ic);

                    UMWeb web = new UMWeb(sendUrl);
                    web.setTitle("请填写试驾反馈调查问卷");// 标题
                    web.setThumb(thumb); // 缩略图
                    web.setDescription("请填写反馈以便于提供更优质的服务");// 描述

                    //分享
                    new ShareAction(SjjlActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                } else {
                    //拒绝
                    Log.e("-----WXQ--->", "WXPYQ授权请求被拒绝");
                }
                break;
        }
    }

    /**
     * Only a successful share gets a toast. Start, error and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SjjlActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
