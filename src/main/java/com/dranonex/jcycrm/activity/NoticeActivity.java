/*
 * Shows manufacturer notices (titled "厂家公告") fetched from the server and opens a detail web page
 * when a row is tapped. onCreate sets the layout, draws a login-name watermark, binds views, sets
 * up the header, shows a loading dialog and sends one POST request. The request is built from
 * stored preferences. A reply with errcode "0" and a non-empty list becomes an OfficeLvAdapter on
 * ptrlv, with a click handler that builds the detail URL. handler1, handler2,
 * BodyPtrsvOnRefreshListener and ListViewOnFinish handle paged GetDriveListBean data: handler1
 * loads page one, handler2 appends later pages, pageindex tracks the page and ListViewOnFinish
 * ends the pull gesture.
 */
package com.dranonex.jcycrm.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.adapter.OfficeLvAdapter;
import com.dranonex.jcycrm.adapter.SjjlAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.model.CjNoticeBean;
import com.dranonex.jcycrm.model.ErrorBean;
import com.dranonex.jcycrm.model.GetDriveListBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.StringUtils;
import com.dranonex.jcycrm.widget.AlertView;
import com.dranonex.jcycrm.widget.WaterMarkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 厂家告示
 */

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.tv_head_callBack)
    ImageView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    ImageView tvHeadRightBtn;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private AlertView mChangeHeaderAlertView;

    /**
     * Latest page parsed by handler1 or handler2. It is replaced on every message.
     */
    private GetDriveListBean getDriveListBean;
    /**
     * Growing list of all loaded pages. handler1 starts it and handler2 appends to it, so handler2
     * needs handler1 to have run first.
     */
    private GetDriveListBean moreGetDriveListBean;
    private SjjlAdapter sjjlAdapter;
    /**
     * One-based page number. A pull-down resets it to 1 and a pull-up adds one. handler2 uses it
     * to choose the scroll position.
     */
    private int pageindex = 1;
    private OfficeLvAdapter officeLvAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        // Watermark text is the stored login name. It falls back to an empty string when none is
        // saved.
        String loginname = PrefUtil.getString(this, "loginname", "");
        WaterMarkUtil.getInstance().setText(loginname).show(this);

        // Binding must follow setContentView so the views exist, and must precede initHead and the
        // request, whose callback uses ptrlv.
        ButterKnife.bind(this);
        initHead();

        // The dialog is dismissed in onResponse and onError.
        showLoadingDialog(getResources().getString(R.string.loading_data));
        initData();
    }

    private void initData() {
        // Always asks for mtype "厂家公告" with an empty status filter.
        getListViewData("厂家公告", "");
    }

    private void getListViewData(final String mtype, String status) {
        String url = Constant.MAIN_GETWORKLIST;
        // The JSON body is built by string concatenation, with page fixed at "1". For example,
        // toid "A1" and loginname "u" give
        // {"toid":"A1","username":"u","mtype":"厂家公告","status":"","page":"1"}.
        String content = "{\"toid\":\"" + PrefUtil.getString(this, "agencyid", "")
                + "\",\"username\":\"" + PrefUtil.getString(this, "loginname", "")
                + "\",\"mtype\":\"" + mtype
                + "\",\"status\":\"" + status
                + "\",\"page\":\"1\"}";
        LogUtil.e("---请求-content-", content);
        // postString sends content as the raw request body. parseNetworkResponse turns the reply
        // into its body string, which onResponse then receives as an Object.
        OkHttpUtils.postString().url(url).content(content).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                LogUtil.e("-------------" + mtype, String.valueOf(e));
                Toast.makeText(NoticeActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final Object response, int id) {
                LogUtil.e("-------------" + mtype, response.toString());
                dismissLoadingDialog();
                final CjNoticeBean cjNoticeBean = GsonUtil.parseJson(response.toString(), CjNoticeBean.class);
                // errcode is compared as the string "0". Any other code leaves the list unchanged
                // and shows nothing to the user.
                if (cjNoticeBean.getErrcode().equals("0")) {
                    // A null or empty list keeps whatever adapter ptrlv already had. No
                    // empty-state message is shown.
                    if (cjNoticeBean.getList() != null && cjNoticeBean.getList().size() > 0) {
                        officeLvAdapter = new OfficeLvAdapter(NoticeActivity.this, cjNoticeBean);
                        ptrlv.setAdapter(officeLvAdapter);
                        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position is offset by one because the pull-to-refresh list puts
                                // its loading header at row 0. Tapping the first notice gives
                                // position 1, which reads list index 0. The URL is DF_HDGG, then
                                // "tid=" and the notice's tid, then "&userid=" and the stored
                                // login name.
                                String url = Constant.DF_HDGG + "tid=" + cjNoticeBean.getList().get(position - 1).getTid()
                                        + "&userid=" + PrefUtil.getString(NoticeActivity.this, "loginname", "");
                                Intent intent = new Intent();
                                intent.setClass(NoticeActivity.this, WebUrl3Activity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", "公告详情");
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    private void initHead() {
        // Sets the header title to "厂家公告". The back control finishes this activity. The last two
        // arguments pass 0 and null.
        InitTitleLayout.getInstance().initByActivity(NoticeActivity.this, "厂家公告", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, 0, null);
    }

    /**
     * Handles the first page. It parses msg.obj as GetDriveListBean, and on code 0 with at least
     * one item it reseeds moreGetDriveListBean from the same text. This restarts the accumulated
     * list and turns on pulling in both directions.
     */
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            LogUtil.e("|--试驾记录--|->", msg.obj.toString());
            // A null or empty body closes the loading dialog and returns.
            if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
                dismissLoadingDialog();
                return;
            }
            dismissLoadingDialog();
            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
            if (getDriveListBean != null) {
                if (getDriveListBean.getCode() == 0) {
                    if (getDriveListBean.getData() != null) {
                        if (getDriveListBean.getData().getItems().size() != 0) {
                            // Both beans are parsed separately from the same text, so they are
                            // distinct objects. Items later appended to moreGetDriveListBean never
                            // change getDriveListBean.
                            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
                            moreGetDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);

                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                            ptrlv.setAdapter(sjjlAdapter);

                        }
                        // Runs whenever data is non-null, even with zero items, so the refresh
                        // indicator always closes for a successful reply.
                        new ListViewOnFinish().execute();
                        dismissLoadingDialog();
                    }
                } else {
                    // A non-zero code shows the server's msg as a short toast.
                    Toast.makeText(NoticeActivity.this, getDriveListBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            } else {
                ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                Toast.makeText(NoticeActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles later pages. It appends this page's items to moreGetDriveListBean, refreshes
     * sjjlAdapter and scrolls to the first new row.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            LogUtil.e("|--试驾记录-More-|->", msg.obj.toString());
            if (msg.obj == null || StringUtils.isEmpty(msg.obj.toString())) {
                dismissLoadingDialog();
                return;
            }
            dismissLoadingDialog();
            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
            if (getDriveListBean != null) {
                if (getDriveListBean.getCode() == 0) {
                    if (getDriveListBean.getData() != null) {
                        if (getDriveListBean.getData().getItems().size() != 0) {

                            getDriveListBean = GsonUtil.parseJson(msg.obj.toString(), GetDriveListBean.class);
                            ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);

                            // Throws a NullPointerException if handler1 never set
                            // moreGetDriveListBean.
                            moreGetDriveListBean.getData().getItems().addAll(getDriveListBean.getData().getItems());
                            ptrlv.setAdapter(sjjlAdapter);
                            sjjlAdapter.notifyDataSetChanged();
                            // This assumes ten rows per page plus the header row. For pageindex 2,
                            // 10 * (2 - 1) + 1 = 11, the first row of page two.
                            ptrlv.getRefreshableView().setSelection(10 * (pageindex - 1) + 1);
                        }
                        new ListViewOnFinish().execute();
                        dismissLoadingDialog();
                    }
                } else {
                    Toast.makeText(NoticeActivity.this, getDriveListBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            } else {
                ErrorBean errorBean = GsonUtil.parseJson(msg.obj.toString(), ErrorBean.class);
                Toast.makeText(NoticeActivity.this, "服务器发生异常，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Only changes pageindex. It sends no request itself.
     */
    private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            System.out.println("--下拉--");
            pageindex = 1;
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            System.out.println("--上滑--");
            pageindex++;
        }

    }

    /**
     * Its background step does nothing. onPostExecute then runs onRefreshComplete on the main
     * thread after the current handler message returns, which ends the pull gesture.
     */
    private class ListViewOnFinish extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... unused) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // ptrlv is checked for null before onRefreshComplete is called on it.
            if (ptrlv != null) {
                ptrlv.onRefreshComplete();
            }
        }
    }
}
