/*
 * Shows one paged work list inside a parent tab and opens a web detail page when a row is tapped;
 * the kind of list is chosen by the "mtype" argument (救援处理, 投诉处理, 投诉审核 or 预约处理). getListData saves
 * every query value in the m_ fields and POSTs a JSON body to Constant.MAIN_GETWORKLIST. Its reply
 * goes through handlerRe to setData, which rebuilds the adapter for page 1 or appends later pages
 * to the "more" bean that item clicks index into. Pull-down, pull-up, EventBus messages, onResume
 * and the status labels all replay the saved query, and most of them first ask the grandparent
 * HomeFragment to reload its counts. Those calls cast the parent to the fragment type that matches
 * mtype and its parent to HomeFragment, so the fragment must sit in that nesting. Back presses
 * need two taps within two seconds before the process exits.
 */
package com.dranonex.jcycrm.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.adapter.CommonJyclAdapter;
import com.dranonex.jcycrm.adapter.CommonTsclAdapter;
import com.dranonex.jcycrm.adapter.CommonTsshAdapter;
import com.dranonex.jcycrm.adapter.CommonYyclAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.model.BaseBean;
import com.dranonex.jcycrm.model.CommonJyclBean;
import com.dranonex.jcycrm.model.CommonTsclBean;
import com.dranonex.jcycrm.model.CommonTsshBean;
import com.dranonex.jcycrm.model.CommonYyclBean;
import com.dranonex.jcycrm.model.RefreshPosition;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses showLoadingDialog and dismissLoadingDialog from BaseFragment and overrides its
 * onBackPressed hook, which returns true here on every call.
 */
public class CommonFragment extends BaseFragment {


    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView;
     * setData and ListViewOnFinish check it for null because network replies and deferred tasks
     * can arrive after the view is gone.
     */
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * The four status filter labels are shown only for 投诉处理: labels 1 and 2 when the tab status is
     * 未提交, 3 and 4 when it is 已提交; clicking them queries 待处理, 处理中, 已处理 and 已关闭 in that order.
     */
    @BindView(R.id.tvLabel1)
    TextView tvLabel1;
    @BindView(R.id.tvLabel2)
    TextView tvLabel2;
    @BindView(R.id.tvLabel3)
    TextView tvLabel3;
    @BindView(R.id.tvLabel4)
    TextView tvLabel4;
    /**
     * Its alpha also serves as state: 0.3 means no label filter is active and a click does
     * nothing, 1 means a filter is active and a click clears it.
     */
    @BindView(R.id.tvLabelClose)
    TextView tvLabelClose;
    @BindView(R.id.rlLabel)
    RelativeLayout rlLabel;
    /**
     * Made visible and registered as the list's empty view only when page 1 comes back with an
     * empty list.
     */
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    //获取fragment标记位
    private String mtype = "";
    /**
     * Tab status from the arguments; clearing a label filter sends this value again, whereas
     * m_status holds whichever status was queried last.
     */
    private String status = "";

    //获取网络数据均需要的参数
    private int pageindex = 1;
    /**
     * These m_ fields, with pageindex, hold the last query passed to getListData, set before the
     * request is sent; every refresh path replays them, so a status picked by a label stays in
     * effect until the next getListData call changes it.
     */
    private String m_toid = "";
    private String m_username = "";
    private String m_mtype = "";
    private String m_status = "";
    private String m_t1 = "";
    private String m_t2 = "";
    private String m_JY_xm = "";
    private String m_complain_type = "";
    private String m_Ftype = "";
    private String m_complain_sh = "";
    private String m_YY_type = "";
    private String m_damagepart = "";
    /**
     * Sent as comNo (ordernum) and accept (biaoji); refresh() for the three kinds other than 投诉审核,
     * onResume and the label clicks pass both as empty, while getCount and the pull listeners
     * replay the saved values.
     */
    private String m_ordernum = "";
    private String m_biaoji = "";

    //救援处理的
    private CommonJyclBean commonJyclBean;//存储首页返回的数据
    /**
     * The load-more branch of setData appends to this bean's list and builds the adapter on it, so
     * it must already hold page 1 before any later page arrives; item listeners index into it
     * because it holds every loaded row in display order.
     */
    private CommonJyclBean moreCommonJyclBean;//存储所有的list到此，点击详情时使用

    //投诉处理的
    private CommonTsclBean commonTsclBean;//存储首页返回的数据
    /**
     * Same page-1 and append rules as the 救援处理 pair, applied to 投诉处理.
     */
    private CommonTsclBean moreCommonTsclBean;//存储所有的list到此，点击详情时使用

    //投诉审核的
    private CommonTsshBean commonTsshBean;//存储首页返回的数据
    private CommonTsshBean moreCommonTsshBean;//存储所有的list到此，点击详情时使用

    //预约处理的
    private CommonYyclBean commonYyclBean;//存储首页返回的数据
    private CommonYyclBean moreCommonYyclBean;//存储所有的list到此，点击详情时使用


    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind.
     */
    Unbinder unbinder;
    /**
     * Null until onCreateView; setUserVisibleHint returns early while it is null, because the hint
     * can be delivered before the view exists.
     */
    private View mView;

    /**
     * A new adapter is created on every page load; onDestroyView calls cancelAllTimers on
     * whichever 投诉处理 and 预约处理 adapters exist.
     */
    private CommonJyclAdapter commonJyclAdapter;
    private CommonTsclAdapter commonTsclAdapter;
    private CommonTsshAdapter commonTsshAdapter;
    private CommonYyclAdapter commonYyclAdapter;
    /**
     * Each item listener stores the 0-based list index of the tapped row here as a string.
     */
    private String mCurJyclLvNum = "";// 当前点击的Listview的数值(救援)
    private String mCurTsclLvNum = "";// 当前点击的Listview的数值(投诉处理)
    private String mCurTsshLvNum = "";// 当前点击的Listview的数值(投诉审核)
    private String mCurYyclLvNum = "";// 当前点击的Listview的数值(预约处理)
    /**
     * Read from the inner ListView's scroll offsets each time a 投诉审核 row is tapped.
     */
    private int mTsshScorX = 0;// 当前点击的Listview的滑动后的数值(投诉审核)
    private int mTsshScorY = 0;// 当前点击的Listview的滑动后的数值(投诉审核)

    /**
     * Cancelled in onDestroy together with tExit.
     */
    private Timer timer = new Timer();

    /**
     * EventBus delivers this on the main thread. Only the "refresh_list" string acts. It updates
     * the parent HomeFragment's counts, then reloads page 1 with the saved query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCount(String msg) {//收到刷新通知时重新加载列表
        // Every String posted on the default bus reaches this method; any text other than
        // "refresh_list" is ignored.
        if (msg.equals("refresh_list")) {
            LogUtil.e("---------bus--onresume-", mtype + "-" + status + "-");
            // Each branch casts the parent to the fragment type for that kind and the grandparent
            // to HomeFragment; a different nesting throws ClassCastException.
            if (mtype.equals("投诉审核")) {
                ((HomeFragment) ((TsshFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            } else if (mtype.equals("救援处理")) {
                ((HomeFragment) ((RescueDealFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            } else if (mtype.equals("投诉处理")) {
                ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            } else if (mtype.equals("预约处理")) {
                ((HomeFragment) ((YyclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            }
            // Unlike refresh() and onResume, this replays the saved ordernum and biaoji for every
            // kind and asks for page 1, which getListData then writes back into pageindex.
            getListData(m_toid, m_username, m_mtype, m_status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, m_ordernum,m_biaoji);
            // ListViewOnFinish calls onRefreshComplete on a later main-thread turn, not when the
            // reply arrives, so the pull indicator closes whatever the request's outcome.
            new ListViewOnFinish().execute();
        }
    }

    /**
     * The isRegistered check keeps repeated starts from registering twice, which EventBus rejects
     * with an exception; unregistering happens only in onDestroy, so events still arrive while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout parameters on the root element of fragment_common
        // are not applied by the inflater.
        View view = inflater.inflate(R.layout.fragment_common, null);
        unbinder = ButterKnife.bind(this, view);
        mView = view;
        // Arguments must have been set; getArguments returns null otherwise and the next line
        // throws. mtype then fixes the list kind for the fragment's whole life.
        Bundle bundle = getArguments();
        mtype = bundle.getString("mtype");
        status = bundle.getString("status");
        if ("投诉处理".equals(mtype)) {
            rlLabel.setVisibility(View.VISIBLE);
            // 0.3 marks the clear label as inactive; onClick compares alpha with 1f to decide
            // whether a clear click does anything.
            tvLabelClose.setAlpha(0.3f);
            // For any status other than these two, the four labels keep the visibility the layout
            // gives them.
            if ("未提交".equals(status)) {
                //未提
                tvLabel1.setVisibility(View.VISIBLE);
                tvLabel2.setVisibility(View.VISIBLE);

                tvLabel3.setVisibility(View.INVISIBLE);
                tvLabel4.setVisibility(View.INVISIBLE);

            } else if ("已提交".equals(status)) {
                //已提
                tvLabel1.setVisibility(View.INVISIBLE);
                tvLabel2.setVisibility(View.INVISIBLE);

                tvLabel3.setVisibility(View.VISIBLE);
                tvLabel4.setVisibility(View.VISIBLE);
            }
        } else {
            rlLabel.setVisibility(View.GONE);
        }


        // BOTH allows both pull directions, but the refresh listener is attached only in setData
        // once a reply has been parsed, so until then a pull has no listener to call.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        //设置下拉标签
        ILoadingLayout startLabels2 = ptrlv.getLoadingLayoutProxy(true, false);// 获取下拉刷新的标签
        startLabels2.setPullLabel("下拉刷新");
        startLabels2.setReleaseLabel("松开刷新");
        // Dismissed by setData when a list, even an empty one, or an error reply is handled, and
        // by onError.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        //设置上拉标签
        ILoadingLayout startLabels = ptrlv.getLoadingLayoutProxy(false, true);// 获取上拉刷新的标签
        startLabels.setPullLabel("上拉刷新");
        startLabels.setReleaseLabel("松开刷新");
        //network request
        getListData(PrefUtil.getString(getActivity(), "toid", ""), PrefUtil.getString(getActivity(), "username", ""), mtype, status, pageindex + "", "", "", "", "", "", "", "", "", "", "");
        if (getUserVisibleHint()) {
            LogUtil.e("--------0---getUVis-", mtype + "-" + status + "-" + getUserVisibleHint());
        } else {
            LogUtil.e("--------1---getUVis-", mtype + "-" + status + "-" + getUserVisibleHint());
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView runs, mtype and status are still empty, so the logging below is
        // skipped then.
        if (mView == null) {
            return;
        }
        if (isVisibleToUser) {
            LogUtil.e("---------0--setUserVisibleHint-", mtype + "-" + status + "-" + isVisibleToUser);
        } else {
            LogUtil.e("---------1--setUserVisibleHint-", mtype + "-" + status + "-" + isVisibleToUser);
        }
    }

    /**
     * Reloads using the saved query. Only 投诉审核 keeps the saved ordernum and biaoji; the other
     * kinds send them empty. Every kind reloads from page 1.
     */
    public void refresh() {
        if (mtype.equals("投诉审核")) {
            ((HomeFragment) ((TsshFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            getListData(m_toid, m_username, m_mtype, m_status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, m_ordernum, m_biaoji);
        } else if (mtype.equals("救援处理")) {
            ((HomeFragment) ((RescueDealFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            getListData(m_toid, m_username, m_mtype, m_status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
        } else if (mtype.equals("投诉处理")) {
            ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            getListData(m_toid, m_username, m_mtype, m_status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
        } else if (mtype.equals("预约处理")) {
            ((HomeFragment) ((YyclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            getListData(m_toid, m_username, m_mtype, m_status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
        }
        // Runs even when mtype matches none of the four kinds and nothing was requested.
        new ListViewOnFinish().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("-----------onresume-", mtype + "-" + status + "-");
        // Kinds differ here: 投诉审核 and 投诉处理 only refresh counts, and 投诉审核 also closes the pull
        // indicator, while 救援处理 and 预约处理 reload page 1. Because onResume follows onCreateView on
        // first display, those two kinds send a second page-1 request just after the initial one,
        // and whichever reply is handled last sets the list.
        if (mtype.equals("投诉审核")) {
            ((HomeFragment) ((TsshFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            new ListViewOnFinish().execute();
        } else if (mtype.equals("救援处理")) {
            ((HomeFragment) ((RescueDealFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            getListData(m_toid, m_username, m_mtype, m_status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
            new ListViewOnFinish().execute();
        } else if (mtype.equals("投诉处理")) {
            ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
        } else if (mtype.equals("预约处理")) {
            ((HomeFragment) ((YyclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            getListData(m_toid, m_username, m_mtype, m_status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
            new ListViewOnFinish().execute();
        }
    }

    /**
     * Saves every argument before sending, so the m_ fields describe the latest request rather
     * than the latest reply; page must be a decimal integer string or Integer.parseInt throws
     * NumberFormatException.
     */
    public void getListData(String toid, String username, String mtype, String status, String page, String t1, String t2, String JYXM, String complain_type, String ftype, String complain_sh, String yyType, String damagepart, String ordernum, String biaoji) {
        m_toid = toid;
        m_username = username;
        m_mtype = mtype;
        m_status = status;
        m_t1 = t1;
        m_t2 = t2;
        m_JY_xm = JYXM;
        m_complain_type = complain_type;
        m_Ftype = ftype;
        m_complain_sh = complain_sh;
        m_YY_type = yyType;
        m_damagepart = damagepart;
        m_ordernum = ordernum;
        m_biaoji = biaoji;
        // pageindex follows the requested page: a pull-up from page 2 calls this with "3", so
        // pageindex is already 3 while the request is in flight.
        pageindex = Integer.parseInt(page);

        // Each value is placed inside quotes exactly as given; ordernum is sent under the key
        // comNo and biaoji under accept.
        String finalContent = "{\"toid\":\"" + toid + "\"," +
                "\"username\":\"" + username + "\"," +
                "\"mtype\":\"" + mtype + "\"," +
                "\"status\":\"" + status + "\"," +
                "\"page\":\"" + page + "\"," +
                "\"t1\":\"" + t1 + "\"," +
                "\"t2\":\"" + t2 + "\"," +
                "\"JY_xm\":\"" + JYXM + "\"," +
                "\"complain_type\":\"" + complain_type + "\"," +
                "\"Ftype\":\"" + ftype + "\"," +
                "\"complain_sh\":\"" + complain_sh + "\"," +
                "\"YY_type\":\"" + yyType + "\"," +
                "\"damagepart\":\"" + damagepart + "\"," +
                "\"comNo\":\"" + ordernum + "\"," +
                "\"accept\":\"" + biaoji + "\"}";
        LogUtil.e("---请求-URL-", Constant.MAIN_GETWORKLIST);
        LogUtil.e("---请求-content-", finalContent);
        // postString sends finalContent as the raw request body; the anonymous callback turns the
        // reply into a String and hands it to handlerRe.
        OkHttpUtils
                .postString()
                .url(Constant.MAIN_GETWORKLIST)
                .content(finalContent)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body once; the returned String is the Object that
                        // onResponse later receives.
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        // Rolls back only a failed load-more: pull-up raised pageindex to 3, page
                        // "3" fails, pageindex returns to 2 and the next pull-up asks for 3 again.
                        // The equality check skips the rollback when a newer request has already
                        // changed pageindex, and a failed page 1 keeps it at 1.
                        if (pageindex == Integer.parseInt(page) && pageindex > 1) {
                            pageindex--;
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        //交给handlerRe在主线程渲染列表
                        Message msg = new Message();
                        // 999 is the only code handlerRe acts on; arg1 carries the requested page
                        // as an int so setData can tell page 1 from later pages.
                        msg.what = 999;
                        msg.obj = response;
                        msg.arg1 = Integer.parseInt(page);
                        handlerRe.sendMessage(msg);
                    }
                });
    }

    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that creates the
     * fragment, and setData runs there with the page turned back into a string.
     */
    private Handler handlerRe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 999:
                    setData(msg.obj, msg.arg1 + "");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The four branches follow the same steps. A null parse result leaves everything as it was; a
     * null list shows the server's errmsg; a non-empty page 1 replaces both beans and the adapter;
     * a non-empty later page appends to the "more" bean; an empty page 1 shows layEmpty; an empty
     * later page changes nothing.
     */
    private void setData(Object obj, String page) {//此方法在getListData请求数据返回时会走
        if (mtype.equals("救援处理")) {
            LogUtil.e("-------救援-Obj-Common-list-", obj.toString());
            // If parsing yields null, none of the steps below run.
            commonJyclBean = GsonUtil.parseJson(obj.toString(), CommonJyclBean.class);
            if (commonJyclBean != null) {
                if (commonJyclBean.getList() != null) {
                    dismissLoadingDialog();
                    if (commonJyclBean.getList().size() >= 1) {
                        if (ptrlv != null) {
                            if (!page.equals("1")) {
                                // Parsed again, so this is a fresh object whose list is then
                                // copied by addAll into moreCommonJyclBean.
                                commonJyclBean = GsonUtil.parseJson(obj.toString(), CommonJyclBean.class);//就得到从load more 下载存来的bean
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //将从网络请求到的更多的存储的bean的list里
                                moreCommonJyclBean.getList().addAll(commonJyclBean.getList());

                                //传递给adapter
                                commonJyclAdapter = new CommonJyclAdapter(getActivity(), moreCommonJyclBean);
                                // A new adapter is set instead of notifying the old one, because
                                // the page-1 adapter was built on commonJyclBean, a separate
                                // object that never receives appended rows; setting it resets the
                                // scroll position, which the next line restores.
                                ptrlv.setAdapter(commonJyclAdapter);
                                commonJyclAdapter.notifyDataSetChanged();
                                // Assumes 10 rows per page and counts the header row at position
                                // 0: with pageindex 3, selection 21 is the row of list item 20,
                                // the first item of page 3.
                                ptrlv.getRefreshableView().setSelection((pageindex - 1) * 10 + 1);//定位到新加载页的第一项
                            } else {
                                commonJyclBean = GsonUtil.parseJson(obj.toString(), CommonJyclBean.class);//就得到从下载存来的bean
                                // Parsed a second time so the accumulated bean is a different
                                // object from the one the page-1 adapter shows; appending later
                                // pages to it never alters that adapter's data.
                                moreCommonJyclBean = GsonUtil.parseJson(obj.toString(), CommonJyclBean.class);//将首次初始化的bean，用于存放所有list
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //传递给adapter
                                commonJyclAdapter = new CommonJyclAdapter(getActivity(), commonJyclBean);
                                commonJyclAdapter.notifyDataSetChanged();

                                ptrlv.setAdapter(null);
                                ptrlv.setAdapter(commonJyclAdapter);
                                // The item listener is attached only on page-1 loads; later pages
                                // keep the one already set.
                                ptrlv.setOnItemClickListener(new JyclOnItemClickListener());
                                commonJyclAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {//第一页没有数据
                        // An empty later page fails this check, so the list and beans stay
                        // unchanged.
                        if (ptrlv != null && page.equals("1")) {
                            commonJyclBean = GsonUtil.parseJson(obj.toString(), CommonJyclBean.class);
                            moreCommonJyclBean = GsonUtil.parseJson(obj.toString(), CommonJyclBean.class);
                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉上拉事件监听
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉上拉

                            //传递给adapter
                            commonJyclAdapter = new CommonJyclAdapter(getActivity(), commonJyclBean);
                            commonJyclAdapter.notifyDataSetChanged();
                            ptrlv.setAdapter(null);
                            ptrlv.setAdapter(commonJyclAdapter);
                            ptrlv.setOnItemClickListener(new JyclOnItemClickListener());
                            commonJyclAdapter.notifyDataSetChanged();

                            // Set visible explicitly and then handed to the list as its empty
                            // view.
                            layEmpty.setVisibility(View.VISIBLE);
                            ptrlv.setEmptyView(layEmpty);
                        }
                    }
                } else {
                    // Reached when the reply has no list; the same text is parsed again as
                    // BaseBean to read errmsg for the toast.
                    dismissLoadingDialog();
                    ToastUtil.show(GsonUtil.parseJson(obj.toString(), BaseBean.class).getErrmsg());
                }
            }
        } else if (mtype.equals("投诉处理")) {
            // Same steps as the 救援处理 branch, with the 投诉处理 bean, adapter and item listener.
            LogUtil.e("-------投诉处理-Obj-Common-list-", obj.toString());

            // The 投诉处理 parent spins ivRefresh when the user pulls down; any handled reply stops it
            // here, and the null check skips this when the fragment has no parent.
            TsclFragment fragment = ((TsclFragment) getParentFragment());
            if (fragment != null) {
                fragment.ivRefresh.clearAnimation();
            }

            commonTsclBean = GsonUtil.parseJson(obj.toString(), CommonTsclBean.class);
            if (commonTsclBean != null) {
                if (commonTsclBean.getList() != null) {
                    dismissLoadingDialog();
                    if (commonTsclBean.getList().size() >= 1) {
                        if (ptrlv != null) {
                            if (!page.equals("1")) {
                                commonTsclBean = GsonUtil.parseJson(obj.toString(), CommonTsclBean.class);//就得到从下载存来的bean
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //将从网络请求到的更多的存储的bean的list里
                                moreCommonTsclBean.getList().addAll(commonTsclBean.getList());

                                //传递给adapter
                                commonTsclAdapter = new CommonTsclAdapter(getActivity(), moreCommonTsclBean);
                                ptrlv.setAdapter(commonTsclAdapter);
                                commonTsclAdapter.notifyDataSetChanged();
                                ptrlv.getRefreshableView().setSelection((pageindex - 1) * 10 + 1);//定位到新加载页的第一项
                            } else {
                                commonTsclBean = GsonUtil.parseJson(obj.toString(), CommonTsclBean.class);//就得到从下载存来的bean
                                moreCommonTsclBean = GsonUtil.parseJson(obj.toString(), CommonTsclBean.class);//将首次初始化的bean，用于存放所有list
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //传递给adapter
                                commonTsclAdapter = new CommonTsclAdapter(getActivity(), commonTsclBean);
                                ptrlv.setAdapter(null);
                                ptrlv.setAdapter(commonTsclAdapter);
                                ptrlv.setOnItemClickListener(new TsclOnItemClickListener());
                                commonTsclAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {//第一页没有数据
                        if (ptrlv != null && page.equals("1")) {
                            commonTsclBean = GsonUtil.parseJson(obj.toString(), CommonTsclBean.class);
                            moreCommonTsclBean = GsonUtil.parseJson(obj.toString(), CommonTsclBean.class);
                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉上拉事件监听
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉上拉

                            //传递给adapter
                            commonTsclAdapter = new CommonTsclAdapter(getActivity(), commonTsclBean);
                            ptrlv.setAdapter(null);
                            ptrlv.setAdapter(commonTsclAdapter);
                            ptrlv.setOnItemClickListener(new TsclOnItemClickListener());
                            commonTsclAdapter.notifyDataSetChanged();

                            layEmpty.setVisibility(View.VISIBLE);
                            ptrlv.setEmptyView(layEmpty);
                        }
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtil.show(GsonUtil.parseJson(obj.toString(), BaseBean.class).getErrmsg());
                }
            }
        } else if (mtype.equals("投诉审核")) {
            // Same steps as the 救援处理 branch, with the 投诉审核 bean, adapter and item listener.
            LogUtil.e("-------投诉审核-Obj-Common-list-", obj.toString());

            TsshFragment fragment = ((TsshFragment) getParentFragment());
            // Stops the parent's ivRefresh animation on every reply of this kind, with no null
            // check on the parent.
            fragment.ivRefresh.clearAnimation();

            commonTsshBean = GsonUtil.parseJson(obj.toString(), CommonTsshBean.class);
            if (commonTsshBean != null) {
                if (commonTsshBean.getList() != null) {
                    dismissLoadingDialog();
                    if (commonTsshBean.getList().size() >= 1) {

                        if (ptrlv != null) {
                            if (!page.equals("1")) {
                                commonTsshBean = GsonUtil.parseJson(obj.toString(), CommonTsshBean.class);//就得到从load more 下载存来的bean
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //将从网络请求到的更多的存储的bean的list里
                                moreCommonTsshBean.getList().addAll(commonTsshBean.getList());

                                //传递给adapter
                                commonTsshAdapter = new CommonTsshAdapter(getActivity(), moreCommonTsshBean);
                                ptrlv.setAdapter(commonTsshAdapter);
                                commonTsshAdapter.notifyDataSetChanged();
                                ptrlv.getRefreshableView().setSelection((pageindex - 1) * 10 + 1);//定位到新加载页的第一项
                            } else {
                                commonTsshBean = GsonUtil.parseJson(obj.toString(), CommonTsshBean.class);//就得到从下载存来的bean
                                moreCommonTsshBean = GsonUtil.parseJson(obj.toString(), CommonTsshBean.class);//将首次初始化的bean，用于存放所有list
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //传递给adapter
                                commonTsshAdapter = new CommonTsshAdapter(getActivity(), commonTsshBean);
                                ptrlv.setAdapter(null);
                                ptrlv.setAdapter(commonTsshAdapter);
                                ptrlv.setOnItemClickListener(new TsshOnItemClickListener());
                                commonTsshAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {//第一页没有数据
                        if (ptrlv != null && page.equals("1")) {
                            commonTsshBean = GsonUtil.parseJson(obj.toString(), CommonTsshBean.class);
                            moreCommonTsshBean = GsonUtil.parseJson(obj.toString(), CommonTsshBean.class);
                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉上拉事件监听
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉上拉

                            //传递给adapter
                            commonTsshAdapter = new CommonTsshAdapter(getActivity(), commonTsshBean);
                            ptrlv.setAdapter(null);
                            ptrlv.setAdapter(commonTsshAdapter);
                            ptrlv.setOnItemClickListener(new TsshOnItemClickListener());
                            commonTsshAdapter.notifyDataSetChanged();

                            layEmpty.setVisibility(View.VISIBLE);
                            ptrlv.setEmptyView(layEmpty);
                        }
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtil.show(GsonUtil.parseJson(obj.toString(), BaseBean.class).getErrmsg());
                }
            }
        } else if (mtype.equals("预约处理")) {
            // Same steps as the 救援处理 branch, with the 预约处理 bean, adapter and item listener.
            LogUtil.e("---------预约处理-Obj-Common-list-", obj.toString());
            commonYyclBean = GsonUtil.parseJson(obj.toString(), CommonYyclBean.class);
            if (commonYyclBean != null) {
                if (commonYyclBean.getList() != null) {
                    dismissLoadingDialog();
                    if (commonYyclBean.getList().size() >= 1) {
                        if (ptrlv != null) {
                            if (!page.equals("1")) {
                                commonYyclBean = GsonUtil.parseJson(obj.toString(), CommonYyclBean.class);//就得到从load more 下载存来的bean
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //将从网络请求到的更多的存储的bean的list里
                                moreCommonYyclBean.getList().addAll(commonYyclBean.getList());

                                //传递给adapter
                                commonYyclAdapter = new CommonYyclAdapter(getActivity(), moreCommonYyclBean);
                                ptrlv.setAdapter(commonYyclAdapter);
                                commonYyclAdapter.notifyDataSetChanged();
                                ptrlv.getRefreshableView().setSelection((pageindex - 1) * 10 + 1);//定位到新加载页的第一项
                            } else {
                                commonYyclBean = GsonUtil.parseJson(obj.toString(), CommonYyclBean.class);//就得到从下载存来的bean
                                moreCommonYyclBean = GsonUtil.parseJson(obj.toString(), CommonYyclBean.class);//将首次初始化的bean，用于存放所有list
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉事件监听
                                ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉和上拉
                                //传递给adapter
                                commonYyclAdapter = new CommonYyclAdapter(getActivity(), commonYyclBean);
                                ptrlv.setAdapter(null);
                                ptrlv.setAdapter(commonYyclAdapter);
                                ptrlv.setOnItemClickListener(new YyclOnItemClickListener());
                                commonYyclAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {//第一页没有数据
                        if (ptrlv != null && page.equals("1")) {
                            commonYyclBean = GsonUtil.parseJson(obj.toString(), CommonYyclBean.class);
                            moreCommonYyclBean = GsonUtil.parseJson(obj.toString(), CommonYyclBean.class);
                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());  //设置下拉上拉事件监听
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);  //设置可以下拉上拉

                            //传递给adapter
                            commonYyclAdapter = new CommonYyclAdapter(getActivity(), commonYyclBean);
                            ptrlv.setAdapter(null);
                            ptrlv.setAdapter(commonYyclAdapter);
                            ptrlv.setOnItemClickListener(new YyclOnItemClickListener());
                            commonYyclAdapter.notifyDataSetChanged();

                            layEmpty.setVisibility(View.VISIBLE);
                            ptrlv.setEmptyView(layEmpty);
                        }
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtil.show(GsonUtil.parseJson(obj.toString(), BaseBean.class).getErrmsg());
                }
            }
        }
    }

    /**
     * Serves only the two-second back-press window and is cancelled in onDestroy; Timer.schedule
     * throws IllegalStateException on a cancelled timer.
     */
    private Timer tExit = new Timer();
    /**
     * True from the first back press until the scheduled task resets it.
     */
    private boolean isExit = false;
    private boolean hasTask = false;
    /**
     * Clears isExit two seconds after the first press. It also sets hasTask, so a task that has
     * already run is replaced by a new one before the next schedule, which Timer would reject.
     */
    private TimerTask task = newExitTask();

    /**
     * Returns a new task on each call because a TimerTask can be scheduled only once.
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

    @Override
    public boolean onBackPressed() {//在fragment层截取返回事件
        LogUtil.e("----", "-------------Common Fragment -------不可GoBack ---------");
        // First press sets isExit, shows the toast and schedules the reset; a second press within
        // 2000 ms exits. Once the task has run isExit is false again, so the next press starts a
        // new window.
        if (!isExit) {
            isExit = true;//准备退出
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
            if (hasTask) {
                task = newExitTask();
            }
            tExit.schedule(task, 2000);//2秒后重置退出标记
        } else {
            LogUtil.e("----", "----------Base Act 退出--------------");
            // Ends the whole process at once, so onDestroy of this fragment and its activity does
            // not run.
            System.exit(0);//干掉整个app
        }
        return true;
    }


    /**
     * Shares the name refresh with the no-argument reload but only logs when getWhich() is 999 and
     * ignores every other value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPosition event) {
        if (event.getWhich() == 999) {
            LogUtil.e("--------------9999stop", "-----------stop");
        }
    }

    /**
     * Only the 投诉处理 labels can be clicked, since rlLabel is gone for other kinds; that is why
     * every case casts the parent to TsclFragment.
     */
    @OnClick({R.id.tvLabel1, R.id.tvLabel2, R.id.tvLabel3, R.id.tvLabel4, R.id.tvLabelClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLabel1:
                // Labels 1 and 2 exclude each other, as do 3 and 4; choosing one clears its
                // partner and raises tvLabelClose to alpha 1 so it can clear the filter.
                tvLabel1.setSelected(true);
                tvLabel2.setSelected(false);
                tvLabelClose.setAlpha(1f);

                ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
                // The label's status goes through getListData into m_status, so pulls and EventBus
                // refreshes keep this filter until it is cleared or another label is picked.
                getListData(m_toid, m_username, m_mtype, "待处理", 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
                break;
            case R.id.tvLabel2:
                tvLabel1.setSelected(false);
                tvLabel2.setSelected(true);
                tvLabelClose.setAlpha(1f);

                ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
                getListData(m_toid, m_username, m_mtype, "处理中", 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
                break;
            case R.id.tvLabel3:
                tvLabel3.setSelected(true);
                tvLabel4.setSelected(false);
                tvLabelClose.setAlpha(1f);

                ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
                getListData(m_toid, m_username, m_mtype, "已处理", 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
                break;
            case R.id.tvLabel4:
                tvLabel3.setSelected(false);
                tvLabel4.setSelected(true);
                tvLabelClose.setAlpha(1f);

                ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
                getListData(m_toid, m_username, m_mtype, "已关闭", 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
                break;
            case R.id.tvLabelClose:
                // The exact float comparison holds because this class only ever sets the alpha to
                // 0.3f or 1f.
                if (tvLabelClose.getAlpha() == 1f) {
                    tvLabel1.setSelected(false);
                    tvLabel2.setSelected(false);
                    tvLabel3.setSelected(false);
                    tvLabel4.setSelected(false);
                    tvLabelClose.setAlpha(0.3f);

                    ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
                    // Sends the tab's original status from the arguments, which getListData saves
                    // as m_status, ending the filter.
                    getListData(m_toid, m_username, m_mtype, status, 1 + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, "", "");
                }
                break;
        }
    }


    //投诉审核
    private class TsshOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int positionBase ,//positionBase 含下拉头，减1得到列表下标
                                long id) {
            // positionBase 1 becomes list item 0; the index is into moreCommonTsshBean, which
            // holds all loaded pages in the same order as the rows.
            int position = positionBase - 1;
            mCurTsshLvNum = position + "";//得到当前选中的哪一个
            //getlistview当前页面滑动后停留的x,y
            mTsshScorX = ptrlv.getRefreshableView().getScrollX();
            mTsshScorY = ptrlv.getRefreshableView().getScrollY();

            LogUtil.e("---------", "投诉审核-Hit---Page=" + pageindex + " 第" + position + "个");

            // item is only logged and lacks &PageFrom=APP, which the url extra below appends;
            // openid and userid both carry the saved loginname.
            String item = Constant.DF_COMPLAINCLOSE + "tid=" + moreCommonTsshBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(getActivity(), "toid", "")
                    + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "") + "&opt=wz"
                    + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "") ;
            LogUtil.e("----Tssh-item-url-is=", item);

            //跳到网页详情
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebUrl3Activity.class);
            intent.putExtra("url", Constant.DF_COMPLAINCLOSE + "tid=" + moreCommonTsshBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(getActivity(), "toid", "")
                    + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "") + "&opt=wz"
                    + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")+"&PageFrom=APP");
            // The tid is also passed as its own extra alongside the URL.
            intent.putExtra("tid", moreCommonTsshBean.getList().get(position).getTid());
            intent.putExtra("title", "详情");
            getActivity().startActivity(intent);

        }
    }


    //投诉处理
    private class TsclOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int positionBase,//positionBase 含下拉头，减1得到列表下标
                                long id) {
            // Same header offset as above; the index is into moreCommonTsclBean.
            int position = positionBase - 1;
            mCurTsclLvNum = position + "";//得到当前选中的哪一个

            LogUtil.e("---------", "投诉处理-Hit---Page=" + pageindex + " 第" + position + "个");

            String item = Constant.DF_COMPLAINHANDLER + "tid=" + moreCommonTsclBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(getActivity(), "toid", "")
                    + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "") + "&opt=wz"
                    + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "");
            LogUtil.e("----Tscl-item-url-is=", item);

            //跳到网页详情
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebUrl3Activity.class);
            intent.putExtra("url", Constant.DF_COMPLAINHANDLER + "tid=" + moreCommonTsclBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(getActivity(), "toid", "")
                    + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "") + "&opt=wz"
                    + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")+"&PageFrom=APP");
            intent.putExtra("title", "详情");
            // Only this listener adds uid, taken from the tapped item's userid.
            intent.putExtra("uid", moreCommonTsclBean.getList().get(position).getUserid());
            intent.putExtra("tid", moreCommonTsclBean.getList().get(position).getTid());
            getActivity().startActivity(intent);
        }
    }

    //救援处理
    private class JyclOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int positionBase ,//positionBase 含下拉头，减1得到列表下标
                                long id) {

            // Same header offset; the index is into moreCommonJyclBean.
            int position = positionBase - 1;
            mCurJyclLvNum = position + "";//得到当前选中的哪一个

            LogUtil.e("---------", "救援处理-Hit---Page=" + pageindex + " 第" + position + "个");

            // For this kind the item's tid is sent in the URL as mid, not as tid.
            String item = Constant.DFWORK_EMERGENCY_DEAL + "toid=" + PrefUtil.getString(getActivity(), "toid", "")
                    + "&mid=" + moreCommonJyclBean.getList().get(position).getTid()
                    + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                    + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "");
            LogUtil.e("----Jycl-item-url-is=", item);
            //跳到网页详情
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebUrl3Activity.class);
            intent.putExtra("url", Constant.DFWORK_EMERGENCY_DEAL + "toid=" + PrefUtil.getString(getActivity(), "toid", "")
                    + "&mid=" + moreCommonJyclBean.getList().get(position).getTid()
                    + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                    + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "")+"&PageFrom=APP");
            //可分享时带上canshare参数
            if (moreCommonJyclBean.getList().get(position).getCanshare() != null) {
                // When canshare is "1" the url extra is overwritten with the same URL plus
                // &canshare=1; a null or any other value keeps the URL set above.
                if (moreCommonJyclBean.getList().get(position).getCanshare().equals("1")) {
                    intent.putExtra("url", Constant.DFWORK_EMERGENCY_DEAL + "toid=" + PrefUtil.getString(getActivity(), "toid", "")
                            + "&mid=" + moreCommonJyclBean.getList().get(position).getTid()
                            + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                            + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "")
                            + "&PageFrom=APP&canshare=" + moreCommonJyclBean.getList().get(position).getCanshare());
                }
            }
            intent.putExtra("title", "详情");
            // Passed empty for this kind; the id travels only as mid in the URL.
            intent.putExtra("tid", "");
            getActivity().startActivity(intent);
        }
    }

    //预约处理
    private class YyclOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int positionBase,//positionBase 含下拉头，减1得到列表下标
                                long id) {

            // Same header offset; the index is into moreCommonYyclBean.
            int position = positionBase - 1;

            mCurYyclLvNum = position + "";//得到当前选中的哪一个

            LogUtil.e("---------", "预约处理-Hit---Page=" + pageindex + " 第" + position + "个");
            // Chooses the page by the item's own mtype; an item whose mtype is neither value opens
            // nothing, and a null mtype throws on equals.
            if (moreCommonYyclBean.getList().get(position).getMtype().equals("维修预约")) {
                String item = Constant.DFWORK_MAINTENANCE_DEAL + "toid=" + PrefUtil.getString(getActivity(), "toid", "")
                        + "&mid=" + moreCommonYyclBean.getList().get(position).getTid()
                        + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                        + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "");
                LogUtil.e("----Yycl-item-url-is=", item);
                //跳到网页详情
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebUrl3Activity.class);
                intent.putExtra("url", Constant.DFWORK_MAINTENANCE_DEAL + "toid=" + PrefUtil.getString(getActivity(), "toid", "")
                        + "&mid=" + moreCommonYyclBean.getList().get(position).getTid()
                        + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                        + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "")+"&PageFrom=APP");
                intent.putExtra("title", "详情");
                intent.putExtra("tid", "");
                getActivity().startActivity(intent);
            } else if (moreCommonYyclBean.getList().get(position).getMtype().equals("预约试驾")) {
                // Same URL shape as the 维修预约 branch, built on Constant.DFWORK_DRVIE_DEAL instead.
                String item = Constant.DFWORK_DRVIE_DEAL + "toid=" + PrefUtil.getString(getActivity(), "toid", "")
                        + "&mid=" + moreCommonYyclBean.getList().get(position).getTid()
                        + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                        + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "");
                LogUtil.e("----Yycl-item-url-is=", item);
                //跳到网页详情
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebUrl3Activity.class);
                intent.putExtra("url", Constant.DFWORK_DRVIE_DEAL + "toid=" + PrefUtil.getString(getActivity(), "toid", "")
                        + "&mid=" + moreCommonYyclBean.getList().get(position).getTid()
                        + "&userid=" + PrefUtil.getString(getActivity(), "loginname", "")
                        + "&openid=" + PrefUtil.getString(getActivity(), "loginname", "")+"&PageFrom=APP");
                intent.putExtra("title", "详情");
                intent.putExtra("tid", "");
                getActivity().startActivity(intent);
            }
        }
    }


    /*
     * listview下拉刷新/上拉加载的网络请求
     */
    private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            System.out.println("--下拉--");
            // Set to 1 before the request; getListData also assigns pageindex from the page string
            // it is given.
            pageindex = 1;
            if (mtype.equals("投诉审核")) {
                ((HomeFragment) ((TsshFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            } else if (mtype.equals("救援处理")) {
                ((HomeFragment) ((RescueDealFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            } else if (mtype.equals("投诉处理")) {
                ((HomeFragment) ((TsclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
                // Only the 投诉处理 parent gets the spinning icon here; the 投诉处理 branch of setData
                // stops it when a reply arrives.
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.iv_refresh);
                TsclFragment fragment = ((TsclFragment) getParentFragment());
                fragment.ivRefresh.startAnimation(anim);
            } else if (mtype.equals("预约处理")) {
                ((HomeFragment) ((YyclFragment) getParentFragment()).getParentFragment()).getWorkCountOutSide();
            }

            // Replays the full saved query, including ordernum and biaoji, for every kind.
            getListData(m_toid, m_username, m_mtype, m_status, pageindex + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, m_ordernum,m_biaoji);
            new ListViewOnFinish().execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            System.out.println("--上滑--");
            // pageindex goes up before the request is sent. It is rolled back if the request
            // fails, but not if the page comes back empty.
            pageindex++;
            // Requests the next page; setData appends it only if it is non-empty.
            getListData(m_toid, m_username, m_mtype, m_status, pageindex + "", m_t1, m_t2, m_JY_xm, m_complain_type, m_Ftype, m_complain_sh, m_YY_type, m_damagepart, m_ordernum,m_biaoji);
            new ListViewOnFinish().execute();
        }
    }


    /**
     * 关闭上拉下拉
     */
    private class ListViewOnFinish extends AsyncTask<Void, Void, Void> {

        /**
         * onPostExecute runs on the main thread after doInBackground returns, so ptrlv may already
         * be null if the view was unbound in between.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (ptrlv != null) {
                ptrlv.onRefreshComplete();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // No background work; the task only moves onRefreshComplete to a later main-thread
            // turn.
            return null;
        }
    }

    /**
     * 1 定时任务到了响应
     */
    class MyThread extends Thread {
        /**
         * Each run starts a new thread only to post one message with what 1 to handler.
         */
        @Override
        public void run() {
            try {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 2 加载线程到界面去
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The notify happens on the handler's thread; commonTsclAdapter is null until a 投诉处理
            // reply has built it.
            switch (msg.what) {
                case 1:
                    commonTsclAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 3 定时任务，执行时发送刷新消息
     */
    TimerTask taskRefresh = new TimerTask() {
        @Override
        public void run() {
            // A new MyThread is started on each run of this task.
            new MyThread().start();
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which the ptrlv checks in setData and
        // ListViewOnFinish rely on.
        unbinder.unbind();
        if (commonTsclAdapter != null) {
            // Only the 投诉处理 and 预约处理 adapters get cancelAllTimers; each check covers a kind that
            // never loaded its adapter.
            commonTsclAdapter.cancelAllTimers();
        }
        if (commonYyclAdapter != null) {
            commonYyclAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both timers discards their scheduled tasks; tExit cannot be used for
        // scheduling afterwards.
        timer.cancel();
        tExit.cancel();
        // Pairs with the register in onStart; after this neither String nor RefreshPosition events
        // reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
