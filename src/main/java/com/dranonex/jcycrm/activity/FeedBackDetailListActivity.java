/*
 * Shows the logged-in user's own feedback entries in a pull-to-refresh list and opens a detail
 * screen for a tapped entry. onCreate binds views, sets the title bar, shows a loading dialog and
 * starts the first request. getFeedBackListData fetches the list for the stored agency id and
 * login name and parses the JSON. It then either replaces or appends to
 * moreFeedBackDetailListBean, which the adapter and click handler both read. Pull gestures in
 * either direction call the same fetch again, and a no-op AsyncTask closes the refresh indicator.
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
import com.dranonex.jcycrm.adapter.FeedBackLvAdapter;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.FeedBackDetailListBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;
import com.dranonex.jcycrm.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class FeedBackDetailListActivity extends BaseActivity {

	private FeedBackLvAdapter feedBackLvAdapter;
	private int pageIndex = 1;
	private int pageSize = 1;
	/**
	 * Holds the list shown on screen. The first load sets it, later loads with ismore set append
	 * to it, and item clicks index into it.
	 */
	private FeedBackDetailListBean moreFeedBackDetailListBean;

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

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_detail_list);
		ButterKnife.bind(this);
		initHead();
		// The dialog opened here is closed in both the error and the response callbacks of the
		// request.
		showLoadingDialog(getResources().getString(R.string.loading_data));
		getFeedBackListData(pageIndex + "", pageSize + "", false);
	}

	private void initHead() {
		InitTitleLayout initTitleLayout = InitTitleLayout.getInstance();
		initTitleLayout.initByActivity(this, "我的反馈", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		}, 0, null);
	}

	/**
	 *   反馈列表
	 *
	 * @param pageIndex
	 * @param pageSize
	 * @param ismore
	 */
	private void getFeedBackListData(String pageIndex, String pageSize, final boolean ismore) {
		// Query built from preferences: toid is the saved agencyid and username the saved
		// loginname, each empty if never stored.
		String url = Constant.GETMYQUESTION
				+ "toid="
				+ PrefUtil.getString(FeedBackDetailListActivity.this, "agencyid", "")
				+ "&username="
				+ PrefUtil.getString(FeedBackDetailListActivity.this, "loginname", "");
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissLoadingDialog();
				Log.e("--StringCallErr--", e + "");
				ToastUtil.show("网络异常，请检查网络");
				ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
				ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtil.e("---------------feedback-bean", response);
				dismissLoadingDialog();
				// A null parse result falls through with no toast and no list change.
				FeedBackDetailListBean feedBackDetailListBean = GsonUtil.parseJson(response, FeedBackDetailListBean.class);
				if(feedBackDetailListBean!=null){
				dismissLoadingDialog();
				// Errcode "0" means success. Any other code is shown raw in a toast in the else
				// branch.
				if(feedBackDetailListBean.getErrcode().equals("0")){
				if (!ismore) {
					// Parses the response a second time, so the field gets its own bean separate
					// from the local one checked above.
					moreFeedBackDetailListBean = GsonUtil.parseJson(response, FeedBackDetailListBean.class);

					// An empty list only adds a toast. The adapter and listeners are still
					// installed, so the list shows empty.
					if(moreFeedBackDetailListBean.getList().size()==0){
						ToastUtil.show("暂无反馈信息");
					}

					feedBackLvAdapter = new FeedBackLvAdapter(FeedBackDetailListActivity.this, moreFeedBackDetailListBean);
					ptrlv.setAdapter(feedBackLvAdapter);
					ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
					// BOTH turns on pull-down and pull-up, and both are handled by
					// BodyPtrsvOnRefreshListener.
					ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
					ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

							List<FeedBackDetailListBean.ListBean> listBeanList = moreFeedBackDetailListBean.getList();

							// Subtracts one to turn the list view position into a data index, e.g.
							// a tap reported as position 1 reads element 0.
							int clickPosition = position-1;

							String status = listBeanList.get(clickPosition).getStatus();
							LogUtil.e("----------item-click-",status);

							Intent intent = new Intent();
							intent.setClass(FeedBackDetailListActivity.this,FeedBackDetailActivity.class);
							// The tapped entry is cast to Serializable and passed under the key
							// "bean" to FeedBackDetailActivity.
							intent.putExtra("bean",(Serializable) moreFeedBackDetailListBean.getList().get(clickPosition));
							startActivity(intent);
						}
					});
				} else {
					// Appending needs a first-page load to have set moreFeedBackDetailListBean
					// already. A new adapter is then built over the grown list.
					FeedBackDetailListBean moreFeedBackDetailListBean2 = GsonUtil.parseJson(response, FeedBackDetailListBean.class);
					moreFeedBackDetailListBean.getList().addAll(moreFeedBackDetailListBean2.getList());
					feedBackLvAdapter = new FeedBackLvAdapter(FeedBackDetailListActivity.this, moreFeedBackDetailListBean);
					ptrlv.setAdapter(feedBackLvAdapter);
					ptrlv.setOnRefreshListener(new BodyPtrsvOnRefreshListener());
					ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
					ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							// In this branch a tap only logs the entry's status and opens nothing.
							LogUtil.e("----------item-click-",moreFeedBackDetailListBean.getList().get(position-1).getStatus());
						}
					});



				}}else{
					ToastUtil.show(feedBackDetailListBean.getErrmsg());
				}}


			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Both directions fetch with ismore false, so each pull replaces the list rather than
	 * appending a page.
	 */
	private class BodyPtrsvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			getFeedBackListData(pageIndex + "", pageSize + "", false);
			// onPostExecute runs once the empty background step ends. It does not wait for the
			// HTTP response, so the indicator closes while the request may still be pending.
			new ListViewOnFinish().execute();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			getFeedBackListData(pageIndex + "", pageSize + "", false);
			new ListViewOnFinish().execute();
		}

	}
	private class ListViewOnFinish extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPostExecute(Void result) {
			// Checked because the bound view field may already be null when the task finishes.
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
