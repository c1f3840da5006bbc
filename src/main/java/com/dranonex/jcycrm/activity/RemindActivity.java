/*
 * Shows the user's reminders in a pull-to-refresh list and opens a detail page when one is tapped.
 * getRemindListData fetches the list for the logged-in agency and user, then builds the adapter
 * and attaches the refresh and item-click listeners. A tap calls setRemindIsRead, whose callbacks
 * start WebUrl3Activity with that item's URL. onResume and pull-down both reload the first page.
 * ListViewOnFinish closes the pull-down animation once the UI thread gets back to it.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.RemindLvAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.RemindBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import okhttp3.Call;

public class RemindActivity extends BaseActivity {
    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * onCreate passes these as strings to the first load; nothing in this class changes them
     * afterwards.
     */
    private int pageIndex=1,pageSize=10;
    /**
     * Replaced by a new instance on every successful load, so it always wraps the latest
     * RemindBean.
     */
    private RemindLvAdapter remindLvAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        ButterKnife.bind(this);
        initHead();
        // Both callbacks of getRemindListData dismiss this dialog, whether the request succeeds or
        // fails.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        getRemindListData(pageIndex+"",pageSize+"",false);
    }

    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(this,"提醒", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },0,null);
    }
    /*获取提醒列表 */
    private void getRemindListData(String pageIndex, String pageSize,boolean flag) {
        // Agency id and login name come from preferences and default to empty when absent; type is
        // always 2.
        String url = Constant.GETREMIND + "toid=" + PrefUtil.getString(this, "agencyid", "")
        + "&username=" + PrefUtil.getString(this, "loginname", "") + "&type=2";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        Log.e("--StringCallErr--", e+"");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------remind-bean",response);
                        dismissLoadingDialog();
                        // If parsing yields null, nothing else happens; the dialog has already
                        // been dismissed.
                        final RemindBean remindBean = GsonUtil.parseJson(response, RemindBean.class);
                        if (remindBean != null) {
                            // Only errcode "0" counts as success; any other code shows the
                            // server's message in a toast.
                            if (remindBean.getErrcode().equals("0")) {
                                // Each success builds a fresh adapter and re-attaches both
                                // listeners, replacing those from the previous load.
                                remindLvAdapter=new RemindLvAdapter(RemindActivity.this,remindBean);
                                ptrlv.setAdapter(remindLvAdapter);
                                ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                                ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The reported position is reduced by one before indexing
                                        // the bean's list, so a tap reported as position 1 opens
                                        // entry 0.
                                        setRemindIsRead(remindBean,position-1,remindBean.getList().get(position-1).getTid());
                                    }
                                });
                            }else {
                                ToastUtil.show(remindBean.getErrmsg());
                            }
                        }
                    }
                });
    }
    /*设置提醒为已读*/
    private void setRemindIsRead(final RemindBean remindBean, final int position, String tid) {
        // The reminder's tid is the only parameter sent.
        String url = Constant.SETREMINDREAD + "tid=" + tid;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        Log.e("--StringCallErr--", e+"");
                        // Even on failure the detail page opens, so navigation never depends on
                        // the reminder being marked read.
                        Intent intent=new Intent();
                        intent.setClass(RemindActivity.this,WebUrl3Activity.class);
                        intent.putExtra("url",remindBean.getList().get(position).getUrl());
                        intent.putExtra("title","详情");
                        intent.putExtra("tid","");
                        startActivity(intent);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------remind-set-is-read-bean",response);
                        dismissLoadingDialog();
                        Intent intent=new Intent();
                        intent.setClass(RemindActivity.this,WebUrl3Activity.class);
                        // Same page as the error path: the tapped item's URL, with an empty tid
                        // extra.
                        intent.putExtra("url",remindBean.getList().get(position).getUrl());
                        intent.putExtra("title","详情");
                        intent.putExtra("tid","");
                        startActivity(intent);
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page of 10 each time the screen resumes. This includes the first start
        // right after onCreate, and the return from the detail page.
        getRemindListData("1","10",false);
    }
    private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The refresh animation is closed by ListViewOnFinish below, without waiting for this
            // request to finish.
            getRemindListData("1","10",false);
            new ListViewOnFinish().execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        }
    }
    /**
     * Does no background work; its only purpose is that onPostExecute later runs on the UI thread
     * and ends the refresh.
     */
    private class ListViewOnFinish extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            // ptrlv is set to null by the view binding's unbind, so it may already be gone when
            // this runs.
            if(ptrlv!=null){
                ptrlv.onRefreshComplete();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }
}
