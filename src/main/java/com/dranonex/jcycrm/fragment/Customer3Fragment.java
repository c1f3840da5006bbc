package com.dranonex.jcycrm.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.RemindActivity;
import com.dranonex.jcycrm.activity.WebUrl3Activity;
import com.dranonex.jcycrm.adapter.BbAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.BaseBean;
import com.dranonex.jcycrm.model.BbResponseBean;
import com.dranonex.jcycrm.model.RefreshPosition;
import com.dranonex.jcycrm.model.RemindCountBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.dranonex.jcycrm.widget.HandleBackInterface;
import com.dranonex.jcycrm.widget.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//客户
public class Customer3Fragment extends BaseFragment implements HandleBackInterface {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.gv)
    MyGridView gv;
    Unbinder unbinder;

    private BbAdapter bbAdapter;

    /**
     * Back-press exit state: the first press arms isExit, and a timer clears it after 2000 ms. A
     * TimerTask can be scheduled only once, so hasTask prevents rescheduling after it has run.
     */
    private boolean isExit = false;    //是否双击退出
    private boolean hasTask = false;
    private Timer tExit = new Timer();
    private TimerTask task = newExitTask();

    private TimerTask newExitTask() {
        return new TimerTask() {
            @Override
            public void run() {
                isExit = false; // 取消退出
                hasTask = true; //标记TimerTask被执行
            }
        };
    }

    private View mView;

    /*---------------------------------- onCreateView --------------------------------------*/
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer3, null);
        LogUtil.e("---onCreat-经理统计 页面---");
        unbinder = ButterKnife.bind(this, view);
        mView = view;
        initHead("业务报表");
        // Requests the report list under the fixed type label with an empty status.
        getListViewData("统计报表", "");
        return view;
    }

    /*---------------------------------- getListViewData --------------------------------------*/
    private void getListViewData(final String mtype, String status) {
        // The JSON body is built by string concatenation, so quotes in the stored ids or arguments
        // are not escaped. The page is always "1".
        String content = "{" + "\"toid\":\"" + PrefUtil.getString(getActivity(), "agencyid", "") + "\"," +  //用户的经销商id
                "\"username\":\"" + PrefUtil.getString(getActivity(), "loginname", "") + "\","
                + "\"mtype\":\"" + mtype + "\","
                + "\"status\":\"" + status + "\"," + "\"page\":\"1\"}";
        LogUtil.e("---请求-content-", content);

        OkHttpUtils.postString()
                .url(Constant.MAIN_GETWORKLIST)
                .content(content)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        LogUtil.e("-------------" + mtype, response.toString());
                        // The loading dialog is dismissed here but never shown by this fragment,
                        // so the call only matters if another caller showed it.
                        dismissLoadingDialog();
                        final BbResponseBean bean = GsonUtil.parseJson(response.toString(), BbResponseBean.class);
                        // getErrcode() is compared with "0" without a null check; a response that
                        // fails to parse, or lacks an errcode, throws here.
                        if (bean.getErrcode().equals("0")) {
                            bbAdapter = new BbAdapter(getActivity(), bean);
                            gv.setAdapter(bbAdapter);
                            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), WebUrl3Activity.class);
                                    // The position indexes bean.getList(), so it assumes the
                                    // adapter shows exactly that list in the same order.
                                    intent.putExtra("url", bean.getList().get(position).getUrl());
                                    intent.putExtra("title", bean.getList().get(position).getName());
                                    getActivity().startActivity(intent);
                                }
                            });
                            bbAdapter.notifyDataSetChanged();
                            // Runs after the adapter is set, because the height calculation reads
                            // gv's adapter.
                            setGridViewMatchParent(gv);
                        } else {
                            BaseBean baseBean = GsonUtil.parseJson(response.toString(), BaseBean.class);
                            ToastUtil.show(baseBean.getErrmsg());
                        }
                    }
                });

    }

    /*---------------------------------- initHead --------------------------------------*/
    private void initHead(String title) {
        InitTitleLayout.getInstance()
                .initByFragment(mView,
                        title, null, R.drawable.ic_title_right_message, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.e("----------------Hit -Message--", "------------Message---");
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), RemindActivity.class);
                                getActivity().startActivity(intent);
                            }
                        });
        tvHeadTitle.setText(title);
    }

    /**
     * The status argument is unused; this overload differs only in the icon that marks unread
     * messages.
     */
    private void initHead(String title, final String status) {
        InitTitleLayout.getInstance()
                .initByFragment(mView,
                        title, null, R.drawable.ic_title_right_message_have, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.e("----------------Hit -Message--", "------------Message---");
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), RemindActivity.class);
                                getActivity().startActivity(intent);
                            }
                        });
        tvHeadTitle.setText(title);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("---------------onResume-客户页面---");
        // Refreshes the message badge each time the fragment becomes visible.
        getRemindCount();
    }

    /*---------------------------------- onDestroyView --------------------------------------*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /*---------------------------------- onBackPressed --------------------------------------*/
    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Home Fragment -------不可GoBack ---------");
        // First press shows the toast and waits; a second press within 2 s kills the process with
        // System.exit. After the task has run once, each later first press schedules a new task
        // that clears isExit.
        if (!isExit) {
            isExit = true;
            LogUtil.e("----", "----------Base Act 再按一次--------------");
            Toast.makeText(getActivity(), R.string.exit_toast, Toast.LENGTH_SHORT).show();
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

    /*---------------------------------- setGridViewMatchParent --------------------------------------*/
    public static void setGridViewMatchParent(GridView gv) {
        ListAdapter listAdapter = gv.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //获取gridView展示的总高度
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += 2) {
            View listItem = listAdapter.getView(i, null, gv);
            // measure(0, 0) uses UNSPECIFIED specs, so items report their natural, unconstrained
            // height.
            listItem.measure(0, 0); //计算子项view的宽高
            totalHeight += listItem.getMeasuredHeight();    //需要自己计算间距
        }
        //获取gridView的布局属性参数
        ViewGroup.LayoutParams params = gv.getLayoutParams();
        //重新设置高度
        params.height = totalHeight;
        //设置margin
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        //设置布局参数
        gv.setLayoutParams(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids EventBus's exception on double registration, since onStart runs on
        // every return to the foreground.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment; the requests built here set no tag.
        OkHttpUtils.getInstance().cancelTag(this);
        tExit.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshPosition position) {
        // Only refresh events whose getWhich() is 3 apply to this screen.
        if (position.getWhich() == 3) {
            getRemindCount();
        }
    }

    /*--------------------------getRemindCount-----------------------------*/
    private void getRemindCount() {
        /*
         * toid: 经销商ID
         * */
        final String content = Constant.GETREMIND + "toid=" + PrefUtil.getString(getActivity(), "agencyid", "")
                + "&username=" + PrefUtil.getString(getActivity(), "loginname", "") + "&type=1";

        com.dranonex.jcycrm.http.OkHttpUtils.get().url(content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoadingDialog();
                        Log.e("--StringCallErr--", e + "");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtil.e("---------------remind-count-Bean ", s);
                        RemindCountBean bean = GsonUtil.parseJson(s, RemindCountBean.class);
                        if (bean != null) {
                            // getCount() "0" shows the plain message icon; any other value shows
                            // the icon that marks unread messages.
                            if (bean.getCount().equals("0")) {
                                initHead("业务报表");
                            } else {
                                initHead("业务报表", "1");
                            }
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    int curIntTest = 0;

    /**
     * 消息提醒
     * <p>
     * EventBus   请求
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCount(String msg) {
        // Any String posted on the default EventBus arrives here; only "refresh_list" triggers a
        // reload.
        if (msg.equals("refresh_list")) {
            LogUtil.e("---------------有推送", "-----------------");
            getRemindCount();
        }
    }

}
