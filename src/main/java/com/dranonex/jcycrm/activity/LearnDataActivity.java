/*
 * Shows a row of category titles above a pager of LearnDataFragment pages, one page per
 * second-level class of the class id passed in the intent. onCreate starts an HTTP request. Its
 * success callback fills three parallel lists (names, class ids, positions), and initView then
 * builds a title TextView and a fragment for each entry. Tapping a title and swiping the pager
 * both go through currentPos: the old title turns grey, the new one black, and the horizontal
 * strip scrolls by a precomputed cumulative offset. Nothing is built until the response arrives,
 * and a failed request leaves the screen empty.
 */
package com.dranonex.jcycrm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.common.Constant;
import com.dranonex.jcycrm.fragment.LearnDataFragment;
import com.dranonex.jcycrm.http.OkHttpUtils;
import com.dranonex.jcycrm.http.callback.StringCallback;
import com.dranonex.jcycrm.model.BgSecondTitleClassBean;
import com.dranonex.jcycrm.utils.GsonUtil;
import com.dranonex.jcycrm.utils.InitTitleLayout;
import com.dranonex.jcycrm.utils.LogUtil;
import com.dranonex.jcycrm.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LearnDataActivity extends BaseActivity {

	@BindView(R.id.tv_head_callBack)
	ImageView tvHeadCallBack;
	@BindView(R.id.tl_tabs)
	TabLayout tlTabs;
	@BindView(R.id.tv_head_rightBtn)
	ImageView tvHeadRightBtn;
	@BindView(R.id.vp_content)
	ViewPager vpContent;
	@BindView(R.id.tv_head_title)
	TextView tvHeadTitle;
	@BindView(R.id.scrollView)
	HorizontalScrollView scrollView;
	@BindView(R.id.lay)
	LinearLayout lay;
	@BindView(R.id.titleLayout)
	LinearLayout titleLayout;
	@BindView(R.id.tv_summar)
	TextView tvSummar;


	/**
	 * This list holds the fragments the pager actually shows, in the same order as strList.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private ArrayList<Fragment> fragmentsList;

	private List<String> titles = new ArrayList<>();

	private VpAdapter vpAdapter;

	/**
	 * strList, classId2List and idList are filled together in getData, so index i in each refers
	 * to the same tab.
	 */
	private ArrayList<String> strList = new ArrayList<>();
	private ArrayList<TextView> textViewList;//TextView集合
	private ArrayList<Integer> moveToList;//滚动距离集合
	private ArrayList<Integer> idList = new ArrayList<Integer>();
	private ArrayList<String> classId2List = new ArrayList<String>();
	/**
	 * currentPos is the index of the black, selected title. Both the click listener and the page
	 * listener read it and update it.
	 */
	private int currentPos;
	private int mTitleMargin;
	private ArrayList<String> titleList;

	/**
	 * If the intent has no classid extra, getStringExtra returns null, and concatenating it puts
	 * the word null into the request url.
	 */
	private String classid = "";
	private String title = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_data);
		ButterKnife.bind(this);
		//屏幕的宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		Intent intent = getIntent();
		classid = intent.getStringExtra("classid");
		title = intent.getStringExtra("title");

		// The request is asynchronous, so initHead runs before any tab exists; the tabs appear
		// only when onResponse calls initView.
		getData();//获取tabTitle数据

		initHead();
	}

	private void getData() {
		String url = Constant.BGCONSOLEGETCLASS2 + "classid=" + classid + "&toid=" + PrefUtil.getString(this, "agencyid", "") + "&userid=" + PrefUtil.getString(this, "loginname", "");
		OkHttpUtils.get()
				.url(url)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Errors are only logged, so the tab strip and pager stay empty.
						Log.e("--StringCallErr--", "" + e);
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtil.e("---------------二级Title", "" + response);
						// The response body is a bare array; wrapping it as {"data": …} lets it
						// parse into the bean's data list, e.g. [a, b] becomes {"data":[a, b]}.
						BgSecondTitleClassBean bean = GsonUtil.parseJson("{\"data\":" + response + "}", BgSecondTitleClassBean.class);

						for (int i = 0; i < bean.getData().size(); i++) {
							strList.add(bean.getData().get(i).getCname());
							classId2List.add(bean.getData().get(i).getClassid2() + "");
							// The loop index is stored as the tab id, so ids run 0..n-1 and double
							// as pager positions.
							idList.add(i);
						}

						initView();
					}
				});
	}

	private void initView() {
		titleList = new ArrayList<>();
		textViewList = new ArrayList<>(); //TextView集合，用于显示不同页面的标题
		moveToList = new ArrayList<>();   //滚动距离集合
		fragmentsList = new ArrayList<>();  //Frament集合

		// The margin is converted once here, before the loop, because addTitleLayout uses it for
		// both layout params and offsets.
		mTitleMargin = dip2px(this, 15);
		//循环添加标题
		for (int i = 0; i < strList.size(); i++) {
			titleList.add(strList.get(i));   //将文字添加到标题集合

			// Each page receives the parent classid, its own classid2 and the two stored login
			// values under the keys u and t.
			LearnDataFragment fragment_son = new LearnDataFragment();
			Bundle bundle = new Bundle();
			bundle.putString("classid", classid);
			bundle.putString("classid2", classId2List.get(i));
			bundle.putString("u", PrefUtil.getString(this, "loginname", ""));
			bundle.putString("t", PrefUtil.getString(this, "agencyid", ""));
			fragment_son.setArguments(bundle);

			fragments.add(fragment_son);

			addTitleLayout(titleList.get(i), idList.get(i)); //将文字添加到textview，并传入Id

		}
		// With an empty response no adapter is set and no listener is installed, so the later
		// callbacks never run against empty lists.
		if (textViewList.size() != 0) {
			vpAdapter = new VpAdapter(getSupportFragmentManager());
			vpAdapter.setData(fragments);
			vpContent.setAdapter(vpAdapter);
			// A limit equal to the tab count keeps every page alive instead of recreating them on
			// swipe.
			vpContent.setOffscreenPageLimit(strList.size());

			textViewList.get(0).setTextColor(Color.rgb(0, 0, 0));
			currentPos = 0;
			//切换标题的监听器
			initVpChangeListener();
		}
		
		// A single category hides the strip; an empty result leaves it visible with no titles.
		if (strList.size() == 1) {
			scrollView.setVisibility(View.GONE);
		}else{
			scrollView.setVisibility(View.VISIBLE);
		}

	}

	private void initHead() {
		InitTitleLayout.getInstance().initByActivity(LearnDataActivity.this, title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, 0, null);
	}

	/**
	 * setData must be called before the adapter is attached, since getCount reads fragmentList.
	 * The adapter holds the caller's list itself.
	 */
	private static class VpAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragmentList;

		public VpAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setData(ArrayList<Fragment> fragments) {
			this.fragmentList = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

	}

	//点击标题的监听器
	class posOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag is the index set in addTitleLayout, which is also the page position.
			int clickPos = (Integer) v.getTag();
			if (clickPos == currentPos) {
				return;
			}
			//改变之前页面标题颜色
			textViewList.get(currentPos).setTextColor(Color.rgb(128, 128, 128));
			//获取当前点击页面
			currentPos = (Integer) v.getTag();
			//改变当前点击标题颜色
			textViewList.get(currentPos).setTextColor(Color.rgb(0, 0, 0));
			// This call triggers onPageSelected, which does the strip scroll. By then currentPos
			// already equals the new page, so that listener greys and re-blackens the same title,
			// and the title stays black.
			vpContent.setCurrentItem(currentPos);//ViewPager滚动到对应页面
		}
	}

	//动态添加标题
	private void addTitleLayout(String title, int id) {
		TextView titleTx = new TextView(this);
		titleTx.setText(title);
		// The tag carries the position for the click listener and selects the offset branch below.
		titleTx.setTag(id);
		titleTx.setTextColor(Color.rgb(128, 128, 128));
		titleTx.setOnClickListener(new posOnClickListener()); //添加点击事件
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = mTitleMargin;
		lp.rightMargin = mTitleMargin;
		titleLayout.addView(titleTx, lp);
		textViewList.add(titleTx);    //添加到标题集合

		//计算滚动距离，第一个标题不用计算
		if (id == 0) {
			moveToList.add(0);
		} else {
			// The title is not laid out yet, so it is measured with UNSPECIFIED specs to get its
			// natural text width.
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);   //宽
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);   //高
			//计算出来的View宽度
			textViewList.get(id - 1).measure(w, h);
			// For example, with a 30 px margin and a 100 px first title, the second offset is 0 +
			// 100 + 60 = 160.
			int moveDis = textViewList.get(id - 1).getMeasuredWidth() + mTitleMargin * 2;
			// Offsets are cumulative: entry i is entry i-1 plus the width of title i-1 plus two
			// margins, so the strip scrolls title i to the left edge.
			moveToList.add(moveToList.get(moveToList.size() - 1) + moveDis);
		}
	}

	//dp转换成px
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
		return (int) (dpValue * scale + 0.5f);
	}

	//切换标题的监听器
	private void initVpChangeListener() {
		//ViewPager滚动监听器
		vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				//改变之前页面标题颜色
				textViewList.get(currentPos).setTextColor(Color.rgb(128, 128, 128));
				//改变当前页面标题颜色
				textViewList.get(position).setTextColor(Color.rgb(0, 0, 0));
				//获取当前页面
				currentPos = position;
				//设置滚动距离
				scrollView.smoothScrollTo(moveToList.get(position), 0);
				LogUtil.e("-------vp-select-", position + "<---");
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
}
