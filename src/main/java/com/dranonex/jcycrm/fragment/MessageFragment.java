/*
 * Shows the message screen: a pull-to-refresh list of conversations fetched page by page from a
 * POST endpoint, and a title bar whose right-hand icon reflects a reminder count from a GET
 * endpoint. Network callbacks parse replies on a background thread and hand the results to
 * MyHandler. On the main thread, MyHandler replaces the list for page 1, appends to it for later
 * pages, or rolls paging back after a failure. The state they share is homeBeanList, adapter and
 * page. Each onResume reloads page 1 and the reminder count, and EventBus strings or
 * RefreshPosition events trigger the same reloads or a merge of per-user counts.
 */
package com.dranonex.jcycrm.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.RemindActivity;
import com.dranonex.jcycrm.activity.ServiceListActivity;
import com.dranonex.jcycrm.adapter.HomeListAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.common.GlobalContant;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.CountBean;
import com.dranonex.jcycrm.model.H5Bean;
import com.dranonex.jcycrm.model.HomeBean;
import com.dranonex.jcycrm.model.RefreshPosition;
import com.dranonex.jcycrm.model.RemindCountBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.OnRefreshListener;
import com.dranonex.jcycrm.widget.RefreshListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements HandleBackInterface {
    @BindView(R.id.wb_xx)
    WebView wbXx;
    @BindView(R.id.rlv_all)
    RefreshListView rlvAll;
    Unbinder unbinder;
    @BindView(R.id.iv_error)
    ImageView ivError;
    private List<HomeBean.ListBean> homeBeanList;
    private HomeListAdapter adapter;
    /**
     * Last page requested. It starts at 1 and goes up by one per load-more. It steps back when a
     * later page fails, returns an error code or comes back empty, so the next load-more asks for
     * the same page again.
     */
    private int page = 1;
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private Gson gson = new Gson();
    private String username;
    private String toid;
    private static final int GETLISTSUCCESS = 0;
    private static final int GETDATA_AGAIN = 1;
    private static WeakReference<MessageFragment> mActivity;
    /**
     * Built on the thread that creates the fragment, so its messages and posted runnables run on
     * the main looper; the network callbacks use it to get back to that thread.
     */
    private MyHandler handler = new MyHandler(this);
    private H5Bean h5Bean;
    private View mView;

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message, null);
        LogUtil.e("---onCreat-消息页面---");
        // Binding must come before initHead and the listeners below, which use the bound views.
        // onDestroyView unbinds them again, which is why later callbacks check rlvAll and ivError
        // for null.
        unbinder = ButterKnife.bind(this, v);
        // These two values go into every list request body; getRemindCount reads them from
        // preferences again on each call.
        username = PrefUtil.getString(getActivity(), "loginname", "");
        toid = PrefUtil.getString(getActivity(), "agencyid", "");
        mView = v;
        initHead("消息");
        initData();

        rlvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps only toast and do nothing when offline, while a refresh runs, or before any
                // rows have loaded.
                if (!isNetworkConnected()) {
                    ToastUtil.show("网络异常，获取会话失败");
                } else {
                    if (rlvAll.isRefresh()) {
                        ToastUtil.show("刷新中...");
                    } else {
                        if (homeBeanList != null && homeBeanList.size() >= 1) {
                            // Adapter positions are offset by one, so tapping position 1 opens
                            // homeBeanList index 0. The row's sl is set to "0" and redrawn before
                            // ServiceListActivity starts. The name extra is cname unless that is
                            // empty, in which case the nickname is used.
                            homeBeanList.get(position - 1).setSl("0");
                            adapter.notifyDataSetChanged();
                            //单击开启服务的list
                            Intent intent1 = new Intent();
                            intent1.setClass(getActivity(), ServiceListActivity.class);
                            if (StringUtils.isEmpty(homeBeanList.get(position - 1).getCname())) {
                                intent1.putExtra("name", homeBeanList.get(position - 1).getNikeName());
                            } else {
                                intent1.putExtra("name", homeBeanList.get(position - 1).getCname());
                            }
                            intent1.putExtra("userid", homeBeanList.get(position - 1).getUserid());
                            getActivity().startActivity(intent1);
                        } else {
                            ToastUtil.show("请稍等...");
                        }
                    }
                }
            }
        });
        rlvAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onDownPullRefresh() {
                getMsgListFromIntent(1);
            }

            @Override
            public void onLoadingMore() {
                // Ten or more rows in hand is taken to mean another page may exist. With 10 rows,
                // page goes from 1 to 2 and page 2 is requested; with 7 rows, the footer is hidden
                // and nothing is fetched.
                if (homeBeanList.size() >= 10) {
                    ++page;
                    getMsgListFromIntent(page);
                } else {
                    rlvAll.hideFooterView();
                    ToastUtil.show("没有更多数据了！");
                }
            }
        });
        return v;

    }

    /**
     * Sets the title bar with the plain right-hand icon; whatever the stored role, tapping that
     * icon opens RemindActivity.
     */
    private void initHead(String title) {
        if (PrefUtil.getString(getActivity(), "role", "").equals("1")) {
            InitTitleLayout.getInstance().initByFragment(mView, title, null, R.drawable.ic_title_right_message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RemindActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        } else {
            InitTitleLayout.getInstance().initByFragment(mView, title, null, R.drawable.ic_title_right_message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RemindActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Used when reminders are pending: the same title and click target, but with the
     * ic_title_right_message_have icon, and the title is also written into tvHeadTitle while that
     * view is still bound.
     */
    private void initHead(String title, String count) {
        InitTitleLayout.getInstance().initByFragment(mView, title, null, R.drawable.ic_title_right_message_have, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("----------------Hit -Message--", "------------Message---");
                Intent intent = new Intent();
                intent.setClass(getActivity(), RemindActivity.class);
                getActivity().startActivity(intent);
            }
        });
        if (tvHeadTitle != null) {
            tvHeadTitle.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so events keep arriving while the fragment is
        // stopped, until it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible while registration lasts until
        // onDestroy; the check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPosition msgEvent) {
        // Only events whose which equals 2 refresh the reminder icon; other values are ignored.
        if (msgEvent.getWhich() == 2) {
            LogUtil.e("------------切回", "-------------消息");
            getRemindCount();
        }
    }

    /**
     * Enables JavaScript and DOM storage on wbXx and loads the message page. Through the chrome
     * client, it parses each non-empty console message into h5Bean and closes the loading dialog
     * once progress reaches 100.
     */
    @SuppressLint("JavascriptInterface")
    private void loadweb() {
        if (Build.VERSION.SDK_INT > 21) {
            WebView.enableSlowWholeDocumentDraw();
        }

        wbXx.getSettings().setJavaScriptEnabled(true);
        wbXx.getSettings().setSupportZoom(false);
        wbXx.getSettings().setUseWideViewPort(true);
        wbXx.getSettings().setDisplayZoomControls(true);
        wbXx.getSettings().setDomStorageEnabled(true);
        wbXx.getSettings().setAppCacheEnabled(true);
        wbXx.setDrawingCacheEnabled(true);
        wbXx.loadUrl("http://crm-h5.example" + ":9091/" + "h5/V1.8.0/views/message/message.html");
        wbXx.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (!StringUtils.isEmpty(consoleMessage.message())) {
                    h5Bean = GsonUtil.parseJson(consoleMessage.message().toString(), H5Bean.class);
                } else {
                    LogUtil.e("---点击输出-xx-", consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    dismissLoadingDialog();
                    LogUtil.e("--xx-show", "真正加载完  ");
                } else {
                    LogUtil.e("--xx-show", "正在加载呢  ");
                }
            }

        });
    }

    /**
     * Swaps in an empty list before requesting page 1, so until the reply arrives the load-more
     * size check and the item-click guard see no rows.
     */
    private void initData() {
        homeBeanList = new ArrayList<>();

        getMsgListFromIntent(1);

    }

    private void getMsgListFromIntent(final int pageNum) {
        // The body is a JSON object built by concatenation with page sent as a string; page 2
        // gives {"username":"…","toid":"…","page":"2"}.
        String user = "{" + "\"username\":" + "\"" + username + "\"" + "," + "\"toid\":"
                + "\"" + toid + "\"" + "," + "\"page\":" + "\"" + pageNum + "\"" + "}";
        OkHttpUtils
                .postString()
                .url(GlobalContant.URL2 + GlobalContant.GETUSERLIST)
                .content(user)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        LogUtil.e("---xx--", "--xx--time out ");
                        // ivError is null once the views are unbound, so after onDestroyView a
                        // failure leaves paging untouched. Otherwise the error image replaces the
                        // list and message 3 rolls page back via hide.
                        if (ivError != null) {
                            ivError.setVisibility(View.VISIBLE);
                            rlvAll.setVisibility(View.GONE);
                            handler.sendEmptyMessage(3);

                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs off the main thread, so every change to page, the list or the views
                        // is posted to handler.
                        HomeBean resbonseBean = gson.fromJson(response.body().string(), HomeBean.class);
                        LogUtil.e("----Mess---", response.body().toString());
                        LogUtil.e("----Mess---", "" + new Gson().toJson(response.body().toString()));
                        // errcode "0" means success: a page above 1 is appended through
                        // GETDATA_AGAIN, while page 1 resets page and replaces the list through
                        // GETLISTSUCCESS. Any other code undoes the load-more increment and toasts
                        // the server message.
                        if (resbonseBean.getErrcode().equals("0")) {
                            if (pageNum > 1) {
                                handler.obtainMessage(GETDATA_AGAIN, resbonseBean.getList()).sendToTarget();
                            } else {
                                // Posted before the list message on the same queue, so the reset
                                // is applied ahead of the replacement.
                                handler.post(() -> page = 1);
                                handler.obtainMessage(GETLISTSUCCESS, resbonseBean.getList()).sendToTarget();
                            }
                        } else {
                            if (pageNum > 1) {
                                handler.post(() -> page--);
                            }
                            handler.post(() -> Toast.makeText(getActivity(), resbonseBean.getMsg(), Toast.LENGTH_SHORT).show());
                        }
                        return null;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_error})
    public void onViewClicked() {
        getMsgListFromIntent(1);
    }

    /**
     * Handles message 3 after a failed request: it steps page back unless page is already 1, so a
     * failed page 3 leaves page at 2, and it closes both refresh indicators.
     */
    private void hide() {
        if (page > 1) {
            --page;
        }
        rlvAll.hideHeaderView();
        rlvAll.hideFooterView();
    }

    //接受EventBus传值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCount(String msg) {
        // "refresh_list" reloads page 1 and the reminder icon, "refresh" only merges fresh
        // per-user sl values into the rows already shown, and other strings are ignored.
        if (msg.equals("refresh_list")) {
            initData();
            getRemindCount();
        } else if (msg.equals("refresh")) {
            getCountFromIntent();   //消息提醒刷新
        }
    }


    private void getCountFromIntent() {
        // Same body as a page 1 request plus "count":"1"; the rows in the reply are matched to the
        // shown rows by userid.
        String user = "{" + "\"username\":" + "\"" + username + "\"" + "," + "\"toid\":"
                + "\"" + toid + "\"" + "," + "\"page\":" + "\"" + 1 + "\"" + "," + "\"count\":" + "\"" + 1 + "\"" + "}";
        OkHttpUtils
                .postString()
                .url(GlobalContant.URL2 + GlobalContant.GETUSERLIST)
                .content(user)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
                        }
                        // A failure also sends message 3, so hide steps page back when it is above
                        // 1 and closes the refresh indicators.
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        CountBean countBean = GsonUtil.parseJson(response.body().string(), CountBean.class);
                        if (countBean.getErrcode().equals("0")) {

                            List<CountBean.ListBean> countList = countBean.getList();
                            // The merge runs on the main thread, where homeBeanList is also
                            // replaced. Each reply row overwrites sl on every shown row with the
                            // same userid, rows absent from the reply keep their value, and the
                            // whole list is then redrawn through GETLISTSUCCESS.
                            handler.post(() -> {
                            //遍历那个数组
                            for (int i = 0; i < countList.size(); i++) {
                                //再来比较用户名 然后修改对应的那个或几个值
                                for (int b = 0; b < homeBeanList.size(); b++) {
                                    //对上了用户，就更新其未读数量
                                    if (homeBeanList.get(b).getUserid().equals(countList.get(i).getUserid())) {
                                        homeBeanList.get(b).setSl(countList.get(i).getSl());
                                    }
                                }

                            }
                            handler.obtainMessage(GETLISTSUCCESS, homeBeanList).sendToTarget();
                            });
                        } else {
                            handler.post(() -> Toast.makeText(getActivity(), countBean.getMsg(), Toast.LENGTH_SHORT).show());
                        }
                        return null;
                    }
                });
    }


    //加载更多数据
    private void moreList(Object obj) {
        // onDestroyView can run before a queued message is handled, so this returns early once the
        // views are unbound.
        if (rlvAll == null) {
            return;
        }
        ivError.setVisibility(View.GONE);
        rlvAll.setVisibility(View.VISIBLE);
        ArrayList<HomeBean.ListBean> list = (ArrayList<HomeBean.ListBean>) obj;
        // An empty page prints as "[]" and only undoes the load-more increment. Otherwise rows are
        // appended and the existing adapter, created earlier by homeList, receives the grown list.
        if (list.toString().equals("[]")) {
            ToastUtil.show("没有更多数据了！");
            --page;
        } else {
            for (int i = 0; i < list.size(); i++) {
                homeBeanList.add(list.get(i));
            }

            adapter.updateDatas(homeBeanList);
        }

        rlvAll.hideFooterView();
        dismissLoadingDialog();
    }

    //刷新相关
    private void homeList(Object obj) {
        // The reply list itself becomes homeBeanList, even when the views are gone, and a new
        // adapter is built each time. An empty page 1 hides the list and shows the error image,
        // which retries on tap.
        homeBeanList = (ArrayList<HomeBean.ListBean>) obj;
        if (rlvAll != null) {
            if (homeBeanList.size() > 0) {
                rlvAll.setVisibility(View.VISIBLE);
                ivError.setVisibility(View.GONE);
            } else {
                rlvAll.setVisibility(View.GONE);
                ivError.setVisibility(View.VISIBLE);
            }
            adapter = new HomeListAdapter(getContext(), homeBeanList);
            rlvAll.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            rlvAll.hideHeaderView();
            dismissLoadingDialog();
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; once it is collected,
     * every message does nothing. A what of 0 replaces the list, 1 appends, and 3 rolls paging
     * back.
     */
    static class MyHandler extends Handler {
        private final WeakReference<MessageFragment> mFragment;

        MyHandler(MessageFragment messageFragment) {
            mActivity = new WeakReference<>(messageFragment);
            mFragment = new WeakReference<>(messageFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageFragment messageFragment = mFragment.get();
            if (messageFragment == null) {
                return;
            }
            switch (msg.what) {

                case GETLISTSUCCESS:
                    messageFragment.homeList(msg.obj);
                    break;
                case GETDATA_AGAIN:
                    messageFragment.moreList(msg.obj);
                    break;


                case 3:
                    messageFragment.hide();
                default:
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the shown rows and refetches page 1 and the reminder count, so
        // coming back from ServiceListActivity reloads from the server.
        initData();
        LogUtil.e("---onResume-消息页面---");

        getRemindCount();

    }

    /**
     * Double-press-to-exit state: isExit marks a back press within the last two seconds, and
     * hasTask marks that the current task has already run.
     */
    private boolean isExit = false;
    private boolean hasTask = false;
    private Timer tExit = new Timer();
    private TimerTask task = newExitTask();

    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                isExit = false;
                hasTask = true;
            }
        };
    }

    @Override
    public boolean onBackPressed() {

        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");

        // A second press before the scheduled task clears isExit ends the whole process with
        // System.exit. Both branches report the press as handled.
        if (!isExit) {
            isExit = true;
            LogUtil.e("----", "----------Base Act 再按一次--------------");

            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();

            // A java.util.Timer rejects a TimerTask that was already scheduled, so a fresh one
            // replaces it once the first has run. A press at 0 s sets isExit, the task clears it
            // at 2 s, and a press at 5 s schedules a new task.
            if (hasTask) {
                task = newExitTask();
            }
            tExit.schedule(task, 2000);

        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");

            System.exit(0);
        }
        return true;
    }

    //定义一个方法，用于获取提醒数量

    private void getRemindCount() {

        // Query string built from preferences, with type fixed at 1.
        String url = Constant.GETREMIND + "toid=" + PrefUtil.getString(getActivity(), "agencyid", "") + "&username="
                + PrefUtil.getString(getActivity(), "loginname", "") + "&type=" + 1;

        com.dranonex.jcycrm.http.OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                Log.e("--StringCallErr--", e + "");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("---------------remind-count-Bean ", response);

                RemindCountBean countBean = GsonUtil.parseJson(response, RemindCountBean.class);

                if (countBean != null) {

                    // A count of "0" restores the plain icon, and any other value, such as "3",
                    // switches to the pending-reminders icon. A null parse result leaves the title
                    // bar unchanged.
                    if (countBean.getCount().equals("0")) {

                        initHead("消息");
                    } else {

                        initHead("消息", "1");
                    }
                }
                dismissLoadingDialog();
            }
        });
    }
}
