/*
 * Shows a paged list of complaints in one of two modes, chosen by the "type" extra, and opens a
 * web detail page for the tapped complaint. onCreate reads the "url" and "type" extras, shows a
 * loading dialog and requests page 1. getSearchData adds the page number to the URL and fetches
 * it. A page-1 response starts the list fresh, and a later page is appended to the accumulated
 * list. Pull-down resets the page to 1 and pull-up advances it before fetching again, while
 * ListViewOnFinish ends the refresh animation.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.TsSearchTsclAdapter;
import com.dranonex.jcycrm.adapter.TsSearchTsshAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.TsSearchNextListBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import okhttp3.Call;

public class TsSearchNextListActivity extends BaseActivity {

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
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    /**
     * Hold the index of the last tapped row in each mode, stored as text. The click listeners
     * write them.
     */
    private String mCurTsclLvNum = "";
    private String mCurTsshLvNum = "";


    /**
     * tsSearchNextListBean holds the latest parsed response. moreTsSearchNextListBean holds every
     * page loaded since the last page-1 response, and the click listeners index into it.
     */
    private TsSearchNextListBean tsSearchNextListBean;
    private TsSearchNextListBean moreTsSearchNextListBean;
    private TsSearchTsclAdapter commonTsclAdapter;
    private TsSearchTsshAdapter commonTsshAdapter;

    /**
     * Page of the most recent request. It starts at 1; the refresh listener changes it, and a
     * failed later-page request steps it back.
     */
    private int page=1;
    /**
     * Base query URL from the "url" extra. Pages are added as "&page=N", so it must already
     * contain a query string.
     */
    private String sendFinalTemp;
    /**
     * Only the exact string "投诉处理" selects the handling adapter and detail page; any other value
     * selects the review ones.
     */
    private String type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ButterKnife.bind(this);
        // Expects the starting Intent to carry extras, because the "url" and "type" strings read
        // below are used on every load.
        Bundle bundle = getIntent().getExtras();

        initHead();

        //初始化
        sendFinalTemp = bundle.getString("url");
        type=bundle.getString("type");

        // Both the error callback and the response callback of this first request dismiss the
        // dialog.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        getSearchData(sendFinalTemp,page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonTsclAdapter != null) {
            commonTsclAdapter.cancelAllTimers();
        }
    }

    private void initHead() {
        InitTitleLayout.getInstance().initByActivity(TsSearchNextListActivity.this, "投诉列表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
    }

    /**
     * 初始化
     * 判断哪种情况的投诉
     */
    private void getSearchData(String final_url, int page) {

        // For example, a base ending in "?a=1" with page 3 becomes "?a=1&page=3".
        final_url = final_url + "&page=" + page;
        OkHttpUtils
                .get()
                .url(final_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("--StringCallErr--", "" + e);
                        dismissLoadingDialog();
                        if (page != 1 && TsSearchNextListActivity.this.page == page) {
                            TsSearchNextListActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("---------------查询data", response);
                        // Dismissed before parsing, so every response clears the dialog, including
                        // one with an error code or a body that fails to parse.
                        dismissLoadingDialog();
                        tsSearchNextListBean = GsonUtil.parseJson(response, TsSearchNextListBean.class);

                        if (tsSearchNextListBean != null) {
                            // A null bean is ignored silently, while a nonzero errcode shows the
                            // server's message as a toast.
                            if (tsSearchNextListBean.getErrcode().equals("0")) {

                                if (type.equals("投诉处理")) {///投诉处理

                                    // The callback reads the page parameter captured for this
                                    // request, so a later pull does not change which branch this
                                    // response takes.
                                    if (page != 1) {
                                        tsSearchNextListBean = GsonUtil.parseJson(response.toString(), TsSearchNextListBean.class);
                                        ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                                        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                                        // Later pages are appended to the accumulated bean. That
                                        // bean exists only after a page-1 response has set it.
                                        moreTsSearchNextListBean.getList().addAll(tsSearchNextListBean.getList());
                                        // Each time, a new adapter is built over the accumulated
                                        // list, which returns the list to the top; the selection
                                        // below moves it back down.
                                        commonTsclAdapter = new TsSearchTsclAdapter(TsSearchNextListActivity.this, moreTsSearchNextListBean);
                                        ptrlv.setAdapter(commonTsclAdapter);
                                        commonTsclAdapter.notifyDataSetChanged();

                                        // Scrolls to position 10*(page-1)+1, for example 21 for
                                        // page 3, which is near the start of the rows just added.
                                        ptrlv.getRefreshableView().setSelection(10 * (page - 1) + 1);
                                    } else {
                                        tsSearchNextListBean = GsonUtil.parseJson(response.toString(), TsSearchNextListBean.class);
                                        // Page 1 fills both beans from the same response. The
                                        // adapter shows tsSearchNextListBean, and
                                        // moreTsSearchNextListBean becomes the base that later
                                        // pages append to and that clicks read from.
                                        moreTsSearchNextListBean = GsonUtil.parseJson(response.toString(), TsSearchNextListBean.class);
                                        // Both pull directions are enabled again after every
                                        // successful load.
                                        ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                                        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                                        commonTsclAdapter = new TsSearchTsclAdapter(TsSearchNextListActivity.this, tsSearchNextListBean);
                                        ptrlv.setAdapter(commonTsclAdapter);
                                        // The item click listener is set only for page 1. It stays
                                        // in place for later pages, because setting a new adapter
                                        // does not remove it.
                                        ptrlv.setOnItemClickListener(new TsclOnItemClickListener());
                                        commonTsclAdapter.notifyDataSetChanged();
                                    }


                                } else {///投诉审核

                                    // Review mode follows the same page-1 and later-page flow,
                                    // using the review adapter and click listener.
                                    if (page != 1) {
                                        tsSearchNextListBean = GsonUtil.parseJson(response.toString(), TsSearchNextListBean.class);
                                        ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                                        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                                        moreTsSearchNextListBean.getList().addAll(tsSearchNextListBean.getList());
                                        commonTsshAdapter = new TsSearchTsshAdapter(TsSearchNextListActivity.this, moreTsSearchNextListBean);
                                        ptrlv.setAdapter(commonTsshAdapter);
                                        commonTsshAdapter.notifyDataSetChanged();

                                        ptrlv.getRefreshableView().setSelection(10 * (page - 1) + 1);
                                    } else {
                                        tsSearchNextListBean = GsonUtil.parseJson(response.toString(), TsSearchNextListBean.class);
                                        moreTsSearchNextListBean = GsonUtil.parseJson(response.toString(), TsSearchNextListBean.class);
                                        ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                                        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                                        commonTsshAdapter = new TsSearchTsshAdapter(TsSearchNextListActivity.this, tsSearchNextListBean);
                                        ptrlv.setAdapter(commonTsshAdapter);
                                        ptrlv.setOnItemClickListener(new TsshOnItemClickListener());
                                        commonTsshAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                ToastUtil.show(tsSearchNextListBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 重写刷新
     */
    private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtil.e("------下拉", "-------------");
            // Back to page 1, so the response rebuilds both beans from scratch instead of
            // appending.
            page = 1;
            // Ends the refresh indicator separately from the request, without waiting for the data
            // to arrive.
            new ListViewOnFinish().execute();
            getSearchData(sendFinalTemp,page);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtil.e("------上滑", "-------------");
            // page is advanced before the request and stepped back if the request fails.
            page++;
            getSearchData(sendFinalTemp,page);
            new ListViewOnFinish().execute();
        }

    }

    /**
     * 重写投诉条目
     */
    private class TsclOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The reported position is one greater than the data index, so position 1 maps to the
            // first complaint. The row is read from the accumulated bean, which covers every
            // loaded page.
            position = position - 1;
            mCurTsclLvNum = position + "";
            LogUtil.e("---------", "投诉处理-Hit---Page=" + page + " 第" + position + "个");

            // Logs the detail URL without the PageFrom parameter that the launched URL carries.
            LogUtil.e("----Tscl-item-url-is=", Constant.DF_COMPLAINHANDLER + "tid=" + moreTsSearchNextListBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(TsSearchNextListActivity.this, "toid", "") + "&openid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", "") + "&opt=wz&userid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", ""));

            Intent intent = new Intent();
            intent.setClass(TsSearchNextListActivity.this, WebUrl3Activity.class);
            // The detail URL carries the complaint's tid, the stored toid, and the stored login
            // name as both openid and userid. Preferences that are not set become empty values.
            intent.putExtra("url", Constant.DF_COMPLAINHANDLER + "tid=" + moreTsSearchNextListBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(TsSearchNextListActivity.this, "toid", "") + "&openid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", "") + "&opt=wz&userid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", "") + "&PageFrom=" + "APP"); // URL
            intent.putExtra("title", "详情");
            // Only the handling mode passes uid to the detail screen; both modes pass tid.
            intent.putExtra("uid", moreTsSearchNextListBean.getList().get(position).getUserid());
            intent.putExtra("tid", moreTsSearchNextListBean.getList().get(position).getTid());
            startActivity(intent);
        }
    }

    /**
     * 重写投诉条目
     */
    private class TsshOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Uses the same position mapping as the handling listener, but opens the close page
            // and sends no uid.
            position = position - 1;
            mCurTsshLvNum = position + "";
            LogUtil.e("---------", "投诉审核-Hit---Page=" + page + " 第" + position + "个");

            LogUtil.e("----Tssh-item-url-is=", Constant.DF_COMPLAINCLOSE + "tid=" + moreTsSearchNextListBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(TsSearchNextListActivity.this, "toid", "") + "&openid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", "") + "&opt=wz&userid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", ""));

            Intent intent = new Intent();
            intent.setClass(TsSearchNextListActivity.this, WebUrl3Activity.class);
            intent.putExtra("url", Constant.DF_COMPLAINCLOSE + "tid=" + moreTsSearchNextListBean.getList().get(position).getTid() + "&toid=" + PrefUtil.getString(TsSearchNextListActivity.this, "toid", "") + "&openid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", "") + "&opt=wz&userid=" + PrefUtil.getString(TsSearchNextListActivity.this, "loginname", "") + "&PageFrom=" + "APP"); // URL
            intent.putExtra("tid", moreTsSearchNextListBean.getList().get(position).getTid());

            intent.putExtra("title", "详情");
            startActivity(intent);
        }
    }

    /**
     * 结束ptrlv的刷新状态
     */
    private class ListViewOnFinish extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void feed) {
            // ptrlv may already be null if the views were unbound before the task finished.
            if (null != ptrlv) {
                ptrlv.onRefreshComplete();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }
}
