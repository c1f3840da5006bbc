/*
 * Runs the main screen: a pager of up to five fragments that cannot be swiped, switched by a
 * custom bottom bar of five LinearLayout slots, plus push-alias setup, runtime permission requests
 * and an in-app update flow. The comma-separated "allbar" preference decides which tabs exist.
 * onCreate, initView, initData and onViewClicked each read it again. When it is empty, all five
 * tabs exist in a fixed order. Otherwise each "-1" entry drops one tab and the later pages shift
 * left. Tab clicks find the page by the "title" argument each fragment carries. update compares
 * versions and, once the user confirms, hands the package URL to download or download24Below,
 * which check the file's signature before starting the installer.
 */
package com.dranonex.jcycrm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.application.MyApplication;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.fragment.Customer3Fragment;
import com.dranonex.jcycrm.fragment.HomeFragment;
import com.dranonex.jcycrm.fragment.MessageFragment;
import com.dranonex.jcycrm.fragment.OfficeToolFragment;
import com.dranonex.jcycrm.fragment.OwnFragment;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.FileCallBack;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetAppVersionBean;
import com.dranonex.jcycrm.model.GetVersionResponseBean;
import com.dranonex.jcycrm.model.RefreshPosition;
import com.dranonex.jcycrm.utils.CustomDialog2;
import com.dranonex.jcycrm.utils.CustomDialogUpdate;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StatusRecordBiz;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.ViewPagerSlide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class OtherMainActivity extends BaseActivity {

    /**
     * Looked up again with findViewById in initView and points at the same R.id.vp view that
     * ButterKnife binds to vp. All page switching in this class goes through this reference.
     */
    private ViewPagerSlide viewPager;
    private FloatingActionButton floatingActionButton;
    /**
     * Wraps the fragments list without copying it, so the list must be complete before initBNVE
     * builds this adapter.
     */
    private VpAdapter adapter;

    @BindView(R.id.lay_main)
    LinearLayout layMain;
    @BindView(R.id.lay_kh)
    LinearLayout layKh;
    @BindView(R.id.lay_xx)
    LinearLayout layXx;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.lay_me)
    LinearLayout layMe;

    @BindView(R.id.menu_main)
    TextView menuMain;
    @BindView(R.id.menu_kh)
    TextView menuKh;
    @BindView(R.id.menu_xx)
    TextView menuXx;
    @BindView(R.id.menu_empty)
    TextView menuEmpty;
    @BindView(R.id.menu_me)
    TextView menuMe;

    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.iv_kh)
    ImageView ivKh;
    @BindView(R.id.iv_xx)
    ImageView ivXx;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.iv_me)
    ImageView ivMe;

    //适配器
    private List<Fragment> fragments;
    /**
     * Assigned nowhere in the shown code; the handler further down declares a local of the same
     * name instead of writing this field.
     */
    private ErrorBean errorBean;

    //检测更新
    private GetAppVersionBean getAppVersionBean;
    private File mFile;//下载的安装包文件

    @BindView(R.id.bnve)
    LinearLayout bnve;
    @BindView(R.id.vp)
    ViewPagerSlide vp;


    /**
     * Order matters here. ButterKnife.bind must run before the "allbar" block touches the bound
     * layouts. initView must set viewPager before initBNVE attaches the adapter, and initData must
     * fill fragments before initBNVE reads fragments.get(0).
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        ButterKnife.bind(this);
        // Registers this activity with the application object, which appears to keep its own list
        // of activities.
        MyApplication.getInstance().addActivity(this);
        // An empty "allbar" means every tab is shown. Otherwise the string is split on commas, and
        // slot i (home, office tools, messages, reports, me) is made visible unless its entry is
        // exactly "-1". A hidden slot keeps whatever visibility the layout gave it.
        if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
            layMain.setVisibility(View.VISIBLE);
            layKh.setVisibility(View.VISIBLE);
            layXx.setVisibility(View.VISIBLE);
            layEmpty.setVisibility(View.VISIBLE);
            layMe.setVisibility(View.VISIBLE);

        } else {
            // Indexes 0 to 4 are read directly, so this branch expects at least five
            // comma-separated entries. With "1,-1,2,3,4", layKh stays as laid out and the other
            // four become visible.
            String[] ss = PrefUtil.getString(this, "allbar", "").split(",");
            if (!ss[0].equals("-1")) {
                layMain.setVisibility(View.VISIBLE);
            }
            if (!ss[1].equals("-1")) {
                layKh.setVisibility(View.VISIBLE);
            }
            if (!ss[2].equals("-1")) {
                layXx.setVisibility(View.VISIBLE);
            }
            if (!ss[3].equals("-1")) {
                layEmpty.setVisibility(View.VISIBLE);
            }
            if (!ss[4].equals("-1")) {
                layMe.setVisibility(View.VISIBLE);
            }

        }
        //初始化JPush
        JPushInterface.init(getApplicationContext());

        //以user_id设置别名,接收时可以根据这个过滤是否是发给自己设备的
        String alia = String.valueOf(PrefUtil.getString(OtherMainActivity.this, "user_id", "")).toUpperCase();
        // The alias is built from the stored user_id in upper case. Because String.valueOf is
        // called on the preference value, a null value would become the text "null" and then
        // "NULL".
        LogUtil.e("---------alia", alia + "<-");
        // The callback only logs. Code 0 is success, 6002 is the timeout case whose message
        // suggests retrying after 60 seconds, and every other code is logged with its number. No
        // retry is scheduled here.
        JPushInterface.setAlias(OtherMainActivity.this, alia, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                String logs;
                switch (code) {
                    case 0:
                        logs = "tag and alias success";
                        LogUtil.e("--Jp--", logs);
                        break;
                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s";
                        LogUtil.e("--Jp--", logs);
                        break;

                    default:
                        logs = "Failed with errorCode = " + code;
                        LogUtil.e("--Jp--", logs);
                }
            }
        });
        // Paired with unregisterReceiver in onDestroy; registering here ties the receiver's
        // lifetime to the activity instance.
        registerMessageReceiver();  // used for receive msg

        initView();
        initData();
        initBNVE();
        //申请权限
        checkPer();
        //检测更新功能
        LogUtil.e("----Update---", "start");
        // Starts an asynchronous request and returns at once, so the "end" log line prints before
        // any version response arrives.
        update();
        LogUtil.e("----Update---", "end");

        // A "jytx" value of exactly "1" shows a reminder about an unfinished inspection task.
        // Confirming opens WebUrl3Activity on a page built from Constant.HTML_BZHJY plus the
        // stored "toid" and "loginname" values and a fixed route fragment.
        if (PrefUtil.getString(this,"jytx","").equals("1")){
            new CustomDialog2.Builder(OtherMainActivity.this)
                    .setTitle(R.string.title_ts)
                    .setMessage("您目前有检核任务未完成，请立即提交标准化检核。")
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The query string is built by plain concatenation, so
                            // Constant.HTML_BZHJY has to end where "toid=" can follow directly.
                            // The stored values are inserted without encoding.
                            String url = Constant.HTML_BZHJY + "toid=" +
                                    PrefUtil.getString(OtherMainActivity.this,"toid","") +
                                    "&userid=" + PrefUtil.getString(OtherMainActivity.this,"loginname","") + "#/enterList/1";
                            Intent in = new Intent();
                            in.setClass(OtherMainActivity.this, WebUrl3Activity.class);
                            in.putExtra("url", url);
                            in.putExtra("title", "标准化检核");

                            startActivity(in);
                        }
                    })
                    .create().show();

        }
    }

    /**
     * Asks for location, storage and camera permissions through RxPermissions. requestEach emits
     * one Permission object per name, so accept runs once for each of the five. Every branch only
     * logs: granted, denied but askable again, or denied with "never ask again". Nothing else in
     * the class waits for the result.
     */
    private void checkPer() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(

                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtil.e("-------testRxPermission CallBack onPermissionsGranted() : " + permission.name + " request granted , to do something...");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtil.e("-------testRxPermission CallBack onPermissionsDenied() : " + permission.name
                                    + "request denied");

                        } else {
                            // Denied permission with ask never again
                            LogUtil.e("-------testRxPermission CallBack onPermissionsDenied() : this " + permission.name + " is denied and never ask again");
                        }
                    }
                });

    }

    /**
     * The broadcast action and extra keys that MessageReceiver matches against. They are public so
     * that code which forwards push messages can use the same strings.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.dranonex.jcycrm.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MessageReceiver mMessageReceiver;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 affects the order in which ordered broadcasts reach receivers. For normal
        // broadcasts every matching receiver gets the intent anyway.
        filter.setPriority(1000); // 设置高优先级
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * An inner, non-static class, so each instance holds a reference to this activity. The
     * instance lives only between registerMessageReceiver and onDestroy.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any intent whose action is not MESSAGE_RECEIVED_ACTION. For a match it joins
            // the message and, only when non-empty, the extras into a two-line text that is logged
            // and not shown to the user.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!StringUtils.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }

                LogUtil.d("showMsg==>" + showMsg.toString());
            }
        }
    }

    /**
     * Undoes the registrations from onCreate and onStart. unregisterReceiver must see the same
     * mMessageReceiver instance that registerMessageReceiver stored.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each slot posts RefreshPosition with its fixed slot number 0 to 4, even when hidden tabs
     * have shifted the real page index. It then picks the page. With an empty "allbar" the slot
     * number is the page index. Otherwise the fragments list is searched for the matching title,
     * and page 0 is used if no fragment has that title.
     */
    @OnClick({R.id.lay_main, R.id.lay_kh, R.id.lay_xx, R.id.lay_empty, R.id.lay_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_main:
                // The event goes out before the page changes, and this activity's own refresh
                // subscriber receives it on the main thread.
                EventBus.getDefault().post(new RefreshPosition(0));
                if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
                    viewPager.setCurrentItem(0, false);
                    setColor("1", fragments.get(0).getArguments().get("title").toString());
                } else {
                    // With "allbar" = "1,-1,2,3,4", fragments holds 首页, 消息, 报表, 我的. Pressing the
                    // messages slot then finds "消息" at index 1 rather than 2, and
                    // setCurrentItem(1) shows it.
                    int idx = -1;
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i).getArguments().get("title").toString().equals("首页")) {
                            idx = i;
                            break;
                        }
                    }
                    // This fallback keeps the click from failing when the requested tab was
                    // dropped. The bar is then colored for whatever fragment is at position 0.
                    if (idx == -1) {
                        viewPager.setCurrentItem(0, false);
                        setColor("1", fragments.get(0).getArguments().get("title").toString());
                    } else {
                        viewPager.setCurrentItem(idx, false);
                        setColor("1", fragments.get(idx).getArguments().get("title").toString());
                    }
                }

                break;
            // This slot shows the fragment titled "办公工具" (OfficeToolFragment), even though its
            // view ids use the kh prefix.
            case R.id.lay_kh:
                EventBus.getDefault().post(new RefreshPosition(1));
                if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
                    viewPager.setCurrentItem(1, false);
                    setColor("1", fragments.get(1).getArguments().get("title").toString());

                } else {
                    int idx= -1;
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i).getArguments().get("title").toString().equals("办公工具")) {
                            idx = i;
                            break;
                        }
                    }

                    if (idx == -1) {
                        viewPager.setCurrentItem(0, false);
                        setColor("1", fragments.get(0).getArguments().get("title").toString());

                    } else {
                        viewPager.setCurrentItem(idx, false);
                        setColor("1", fragments.get(idx).getArguments().get("title").toString());

                    }
                }

                break;
            case R.id.lay_xx:
                EventBus.getDefault().post(new RefreshPosition(2));

                if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
                    viewPager.setCurrentItem(2, false);
                    setColor("1", fragments.get(2).getArguments().get("title").toString());

                } else {
                    int idx= -1;
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i).getArguments().get("title").toString().equals("消息")) {
                            idx = i;
                            break;
                        }
                    }

                    if (idx == -1) {
                        viewPager.setCurrentItem(0, false);
                        setColor("1", fragments.get(0).getArguments().get("title").toString());

                    } else {
                        viewPager.setCurrentItem(idx, false);
                        setColor("1", fragments.get(idx).getArguments().get("title").toString());

                    }
                }

                break;
            // This slot shows the fragment titled "报表", which is a Customer3Fragment, and its
            // selected icon is icon_btn_5.
            case R.id.lay_empty:
                EventBus.getDefault().post(new RefreshPosition(3));
                if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
                    viewPager.setCurrentItem(3, false);
                    setColor("1", fragments.get(3).getArguments().get("title").toString());

                } else {
                    int idx= -1;
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i).getArguments().get("title").toString().equals("报表")) {
                            idx = i;
                            break;
                        }
                    }

                    if (idx == -1) {
                        viewPager.setCurrentItem(0, false);
                        setColor("1", fragments.get(0).getArguments().get("title").toString());

                    } else {
                        viewPager.setCurrentItem(idx, false);
                        setColor("1", fragments.get(idx).getArguments().get("title").toString());

                    }
                }

                break;
            // This slot shows the fragment titled "我的", and its selected icon is icon_btn_4, not
            // icon_btn_5.
            case R.id.lay_me:
                EventBus.getDefault().post(new RefreshPosition(4));
                if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
                    viewPager.setCurrentItem(4, false);
                    setColor("1", fragments.get(4).getArguments().get("title").toString());

                } else {
                    int idx= -1;
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i).getArguments().get("title").toString().equals("我的")) {
                            idx = i;
                            break;
                        }
                    }

                    if (idx == -1) {
                        viewPager.setCurrentItem(0, false);
                        setColor("1", fragments.get(0).getArguments().get("title").toString());

                    } else {
                        viewPager.setCurrentItem(idx, false);
                        setColor("1", fragments.get(idx).getArguments().get("title").toString());

                    }
                }

                break;
        }
    }

    //进行颜色的转换
    private void setColor(String type, String cur) {
        switch (cur) {
            case "首页":
                menuMain.setTextColor(getResources().getColor(R.color.main_color_select));
                menuKh.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuXx.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuEmpty.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuMe.setTextColor(getResources().getColor(R.color.main_color_un_select));

                ivMain.setImageResource(R.drawable.icon_btn_1);
                ivKh.setImageResource(R.drawable.icon_btn_2_un);
                ivXx.setImageResource(R.drawable.icon_btn_3_un);
                ivEmpty.setImageResource(R.drawable.icon_btn_5_un);
                ivMe.setImageResource(R.drawable.icon_btn_4_un);


                break;
            case "办公工具":
                menuMain.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuKh.setTextColor(getResources().getColor(R.color.main_color_select));
                menuXx.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuEmpty.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuMe.setTextColor(getResources().getColor(R.color.main_color_un_select));

                ivMain.setImageResource(R.drawable.icon_btn_1_un);
                ivKh.setImageResource(R.drawable.icon_btn_2);
                ivXx.setImageResource(R.drawable.icon_btn_3_un);
                ivEmpty.setImageResource(R.drawable.icon_btn_5_un);
                ivMe.setImageResource(R.drawable.icon_btn_4_un);

                break;
            case "消息":
                menuMain.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuKh.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuXx.setTextColor(getResources().getColor(R.color.main_color_select));
                menuEmpty.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuMe.setTextColor(getResources().getColor(R.color.main_color_un_select));

                ivMain.setImageResource(R.drawable.icon_btn_1_un);
                ivKh.setImageResource(R.drawable.icon_btn_2_un);
                ivXx.setImageResource(R.drawable.icon_btn_3);
                ivEmpty.setImageResource(R.drawable.icon_btn_5_un);
                ivMe.setImageResource(R.drawable.icon_btn_4_un);

                break;
            case "报表":
                menuMain.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuKh.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuXx.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuEmpty.setTextColor(getResources().getColor(R.color.main_color_select));
                menuMe.setTextColor(getResources().getColor(R.color.main_color_un_select));

                ivMain.setImageResource(R.drawable.icon_btn_1_un);
                ivKh.setImageResource(R.drawable.icon_btn_2_un);
                ivXx.setImageResource(R.drawable.icon_btn_3_un);
                ivEmpty.setImageResource(R.drawable.icon_btn_5);
                ivMe.setImageResource(R.drawable.icon_btn_4_un);

                break;

            case "我的":
                menuMain.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuKh.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuXx.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuEmpty.setTextColor(getResources().getColor(R.color.main_color_un_select));
                menuMe.setTextColor(getResources().getColor(R.color.main_color_select));

                ivMain.setImageResource(R.drawable.icon_btn_1_un);
                ivKh.setImageResource(R.drawable.icon_btn_2_un);
                ivXx.setImageResource(R.drawable.icon_btn_3_un);
                ivEmpty.setImageResource(R.drawable.icon_btn_5_un);
                ivMe.setImageResource(R.drawable.icon_btn_4);

                break;
            default:
                break;
        }
    }

    /**
     * The FAB from the layout is always hidden here, and paging is turned off so that only the
     * bottom bar changes pages.
     */
    private void initView() {

        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);
        floatingActionButton.setVisibility(View.GONE);
        viewPager = (ViewPagerSlide) findViewById(R.id.vp);
        viewPager.setSlide(false);//不可滑动
        if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
            // Keeping 5 pages offscreen covers the full set of tabs, so no fragment view is
            // destroyed when switching. With a custom "allbar", the entry count is used instead.
            // "1,-1,2,3,4" gives 5 even though only four pages exist, which just keeps them all.
            viewPager.setOffscreenPageLimit(5);

        } else {
            String[] ss = PrefUtil.getString(this, "allbar", "").split(",");

            viewPager.setOffscreenPageLimit(ss.length);

        }
    }

    /**
     * Builds the page list. The order of fragments is the pager order, and each fragment's "title"
     * argument is the key that onViewClicked and setColor use to find and highlight it.
     */
    private void initData() {
        if (PrefUtil.getString(this, "allbar", "") == null || PrefUtil.getString(this, "allbar", "").equals("")) {
            fragments = new ArrayList<>();
        /*首页 办公工具 消息 报表 我的*/
            HomeFragment homeFragment = new HomeFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("title", "首页");
            homeFragment.setArguments(bundle1);

            OfficeToolFragment officeToolFragment = new OfficeToolFragment();
            Bundle bundle5 = new Bundle();
            bundle5.putString("title", "办公工具");
            officeToolFragment.setArguments(bundle5);

            MessageFragment messageFragment = new MessageFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putString("title", "消息");
            messageFragment.setArguments(bundle4);

            Customer3Fragment customerFragment = new Customer3Fragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("title", "报表");
            customerFragment.setArguments(bundle2);

            OwnFragment ownFragment = new OwnFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putString("title", "我的");
            ownFragment.setArguments(bundle3);

            fragments.add(homeFragment);
            fragments.add(officeToolFragment);
            fragments.add(messageFragment);
            fragments.add(customerFragment);
            fragments.add(ownFragment);
        } else {
            // Each slot whose entry is not "-1" adds its fragment in the fixed order, so page
            // indexes close up over removed tabs. If every entry were "-1", the list would be
            // empty and initBNVE's fragments.get(0) would have nothing to read.
            String[] ss = PrefUtil.getString(this, "allbar", "").split(",");
            fragments = new ArrayList<>();
            if (!ss[0].equals("-1")) {

                HomeFragment homeFragment = new HomeFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "首页");
                homeFragment.setArguments(bundle1);
                fragments.add(homeFragment);

            }
            if (!ss[1].equals("-1")) {
                OfficeToolFragment officeToolFragment = new OfficeToolFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("title", "办公工具");
                officeToolFragment.setArguments(bundle5);
                fragments.add(officeToolFragment);
            }
            if (!ss[2].equals("-1")) {
                MessageFragment messageFragment = new MessageFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", "消息");
                messageFragment.setArguments(bundle4);
                fragments.add(messageFragment);
            }
            if (!ss[3].equals("-1")) {
                Customer3Fragment customerFragment = new Customer3Fragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "报表");
                customerFragment.setArguments(bundle2);
                fragments.add(customerFragment);

            }
            if (!ss[4].equals("-1")) {
                OwnFragment ownFragment = new OwnFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "我的");
                ownFragment.setArguments(bundle3);
                fragments.add(ownFragment);
            }

        }
    }

    /**
     * Attaches the adapter and highlights the slot for page 0, which the pager shows first. With a
     * custom "allbar" this is the first tab that was not removed.
     */
    private void initBNVE() {

        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        setColor("1", fragments.get(0).getArguments().get("title").toString());

    }

    /**
     * Turns off the label-shifting animation of a support-library BottomNavigationView by
     * reflection. It writes the private field "mShiftingMode" of the menu view, which must be the
     * view's first child. It then clears shifting on every item and sets each item's checked state
     * again so the item redraws. If the field is missing or cannot be written, it only logs, and
     * shifting stays as the library set it.
     */
    public static class BottomNavigationViewHelper {

        @SuppressLint("RestrictedApi")
        public static void disableShiftMode(BottomNavigationView view) {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

            try {
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                // Turns accessibility back off on the Field object. The value already written
                // stays in place.
                shiftingMode.setAccessible(false);

                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setShiftingMode(false);
                    // set once again checked value, so view will be updated
                    item.setChecked(item.getItemData().isChecked());
                }

            } catch (NoSuchFieldException e) {
                Log.e("BNVHelper", "Unable to get shift mode field", e);
            } catch (IllegalAccessException e) {
                Log.e("BNVHelper", "Unable to change value of shift mode", e);
            }
        }
    }


    /**
     * A FragmentPagerAdapter over the shared fragment list. It hands out the same instances
     * initData created, keyed by list position, and its count is the list size at the time of each
     * call.
     */
    private static class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }


    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    /**
     * 检测更新
     */
    private void update() {
        // The installed version name, presumably without a leading "v", is read before the request
        // so the callback can compare against it.
        String version = StringUtils.getVersionNameNotV(OtherMainActivity.this, getPackageName());
        OkHttpUtils.get()
                .url("http://update.example/API/WorkApp/App_Version.aspx")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("--StringCallErr--", "" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("------", response.toString());
                        LogUtil.e("response -", response.toString());

                        // Only a non-null parse result is handled; if parsing returns null,
                        // nothing is shown and the "version" preference is left as it was.
                        GetVersionResponseBean getVersionResponseBean = GsonUtil.parseJson(response.toString(), GetVersionResponseBean.class);


                        if (getVersionResponseBean != null) {
                            // Both versions are compared part by part as integers. For example,
                            // "1.2.3" and "1.2.4" differ in the third part, so 3 < 4 marks an
                            // update. Equal versions store "version" = "0". Newer stores "1". A
                            // remote version lower than the local one leaves the preference
                            // untouched.
                            int cmp = compareVersion(version, getVersionResponseBean.getVersion());
                            if (cmp == 0) {
                                PrefUtil.putString(OtherMainActivity.this, "version", "0");
                            } else if (cmp < 0) {
                                PrefUtil.putString(OtherMainActivity.this, "version", "1");
                                // A getMustUpdate of "1" builds a dialog with only the update
                                // button. Any other value adds a "稍后再说" button that just closes
                                // the dialog.
                                if (getVersionResponseBean.getMustUpdate().equals("1")) {
                                    new CustomDialog2.Builder(OtherMainActivity.this)
                                            .setTitle(R.string.title_ts)
                                            .setMessage(getVersionResponseBean.getMs())
                                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                                                        download(getVersionResponseBean.getAppUrl());

                                                    } else {
                                                        download24Below(getVersionResponseBean.getAppUrl());
                                                    }

                                                }
                                            })
                                            .create().show();
                                } else {
                                    new CustomDialog2.Builder(OtherMainActivity.this)
                                            .setTitle(R.string.title_ts)
                                            .setMessage(getVersionResponseBean.getMs())
                                            .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                                                        download(getVersionResponseBean.getAppUrl());
                                                    } else {
                                                        download24Below(getVersionResponseBean.getAppUrl());
                                                    }


                                                }
                                            })
                                            .create().show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Static and replaced on every call to download or download24Below. The progress and response
     * callbacks act on whichever dialog this field holds when they run.
     */
    public static ProgressDialog dialogx;
    private Handler updateHandler = new Handler() {

        public void handleMessage(Message msg) {
            // msg.obj.toString() is called here before the null check on the next line, so the
            // handler needs a non-null obj.
            LogUtil.e("|--Update--|->", msg.obj.toString());

            dismissLoadingDialog();
            if (null != msg.obj && !StringUtils.isEmpty(msg.obj.toString())) {
                // 解析数据
                getAppVersionBean = GsonUtil.parseJson(msg.obj.toString(), GetAppVersionBean.class);
                if (getAppVersionBean != null) {
                    if (getAppVersionBean.getCode() != 0) {
                        Toast.makeText(OtherMainActivity.this, getAppVersionBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (getAppVersionBean.getData() != null) {

                            String s = StatusRecordBiz.getVersionNameNotV(OtherMainActivity.this, getPackageName());
                            //需要将字符串转变为int类型进行比较
                            //先判断是不是需要更新
                            if (s.contains(".")) {
                                // The same part-by-part comparison as in update, applied only
                                // when the local name contains a dot. getIsimport() == 0 offers a
                                // cancel button. Any other value passes a null label for the
                                // negative button.
                                int cmp = compareVersion(s, getAppVersionBean.getData().getVersion());

                                if (cmp == 0) {
                                    PrefUtil.putString(OtherMainActivity.this, "version", "0");
                                    LogUtil.e("------verison", "------新版-----");
                                } else if (cmp < 0) {
                                    PrefUtil.putString(OtherMainActivity.this, "version", "1");
                                    //判断是否是强制更新
                                    if (getAppVersionBean.getData().getIsimport() == 0) {
                                        new CustomDialogUpdate.Builder(OtherMainActivity.this)
                                                .setTitle("发现新版本V" + getAppVersionBean.getData().getVersion())
                                                .setMessage(getAppVersionBean.getData().getContent())
                                                .setNegativeButton(R.string.update_cancel, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setPositiveButton(R.string.update_confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        if (Build.VERSION.SDK_INT >= 24) {
                                                            download("http://files.example:9091/" + getAppVersionBean.getData().getFilepath());
                                                        } else {
                                                            download24Below("http://files.example:9091/" + getAppVersionBean.getData().getFilepath());
                                                        }

                                                    }
                                                })
                                                .create().show();
                                    } else {
                                        new CustomDialogUpdate.Builder(OtherMainActivity.this)
                                                .setTitle("发现新版本V" + getAppVersionBean.getData().getVersion())
                                                .setMessage(getAppVersionBean.getData().getContent())
                                                .setNegativeButton(null, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setPositiveButton(R.string.update_confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();

                                                        if (Build.VERSION.SDK_INT >= 24) {
                                                            download("http://files.example:9091/" + getAppVersionBean.getData().getFilepath());
                                                        } else {
                                                            download24Below("http://files.example:9091/" + getAppVersionBean.getData().getFilepath());
                                                        }

                                                    }
                                                })
                                                .create().show();

                                    }

                                }

                            }
                        }
                    }
                } else {
                    ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                }

            }

        }
    };
    private Handler downloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        }
    };
    private Handler errorHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (isNetworkConnected()) {
                Toast.makeText(OtherMainActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OtherMainActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Accepts the downloaded archive only if its manifest declares this app's package name and its
     * signer set equals the installed app's. The signatures are compared as HashSets, so their
     * order does not matter. An unreadable archive, an archive with no signatures, or a
     * NameNotFoundException all return false.
     */
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package, so a
            // truncated or non-APK download fails here.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system screen where the user can let this app install packages. The download
     * callback calls it when canRequestPackageInstalls is false.
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Shows a horizontal progress dialog the user cannot cancel, then saves the response to
     * "jcy.apk" in the root of external storage. Once the download finishes, it checks the
     * signature and starts the installer through a content URI.
     */
    public void download(String url) {

        dialogx = new ProgressDialog(this);
        dialogx.setTitle("正在下载...");
        dialogx.setCancelable(false);
        dialogx.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogx.show();
        Request request = new Request.Builder()
                .url(url)
                .build();

        // The Request built just above is separate from this call; OkHttpUtils builds its own
        // request from the same URL.
        OkHttpUtils.get().url(url).build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().
                        getAbsolutePath(), "jcy.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        LogUtil.e("Down-Load-Pro", progress + " " + total + " " + id);
                        // Progress is multiplied by 100 onto the dialog's default 0 to 100 scale,
                        // so 0.42 shows as 42.
                        dialogx.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs and closes the progress dialog shown above.
                        dialogx.dismiss();
                        LogUtil.e("DownLoad-Err--7.0", e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        dialogx.dismiss();

                        LogUtil.e("DownLoad-Res--7.0", response.getAbsolutePath());

                        // A file that fails the signature check is deleted before returning, so
                        // the installer never sees it and the next attempt downloads it again.
                        if (!isSignedAsThisApp(response)) {
                            response.delete();
                            Toast.makeText(OtherMainActivity.this, "安装包校验失败，请重试", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority is the package name plus ".provider", so a FileProvider
                        // with that authority and a path covering the external-storage root has to
                        // be declared for this to resolve. FLAG_GRANT_READ_URI_PERMISSION lets the
                        // installer read the URI.
                        Uri contentUri = FileProvider.getUriForFile(OtherMainActivity.this, getApplicationContext().getPackageName() + ".provider", response);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        // On Android 8.0 and above, installing needs the per-app "unknown sources"
                        // grant. Without it, the method opens settings and returns, and the user
                        // has to start the update again after granting.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                            if (!hasInstallPermission) {
                                Toast.makeText(OtherMainActivity.this, "请允许安装未知来源应用", Toast.LENGTH_LONG).show();
                                startInstallPermissionSettingActivity();
                                return;
                            } else {
                                startActivity(intent);
                            }

                        } else {
                            startActivity(intent);
                        }
                    }
                });


    }


    /**
     * Used below API 24. It has the same dialog and signature check as download but saves to
     * "jcycrm.apk" and hands the installer a plain file URI, which those versions accept.
     */
    public void download24Below(String url) {

        dialogx = new ProgressDialog(this);
        dialogx.setTitle("正在下载...");
        dialogx.setCancelable(false);
        dialogx.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogx.show();
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpUtils.get().url(url).build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().
                        getAbsolutePath(), "jcycrm.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        LogUtil.e("Down-Load-Pro", progress + " " + total + " " + id);
                        dialogx.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogx.dismiss();
                        LogUtil.e("DownLoad-Err--7.0", e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        dialogx.dismiss();
                        if (!isSignedAsThisApp(response)) {
                            response.delete();
                            Toast.makeText(OtherMainActivity.this, "安装包校验失败，请重试", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                        // FLAG_ACTIVITY_NEW_TASK is set and then added again, which leaves the
                        // same single flag. setAction on the next line makes this an ACTION_VIEW
                        // intent for the package MIME type.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    }
                });

    }


    private boolean isExit = false;
    private boolean hasTask = false;
    private Timer exitTimer = new Timer();
    private TimerTask exitTask = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
            hasTask = true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Registers for EventBus in onStart and unregisters only in onDestroy. The isRegistered check
     * matters because onStart runs again after every onStop, and EventBus throws if the same
     * subscriber is registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called on the main thread for every RefreshPosition, including the ones this activity posts
     * from onViewClicked. It logs the event and reads its slot number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPosition which) {//订阅处理的事件方法
        LogUtil.e("-------------what ?", which + "--");
        int position = which.getWhich();
    }

}
