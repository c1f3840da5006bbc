/*
 * Binds TsSearchActivity's fields to views in its layout and routes four of them to
 * target.onViewClicked. The two-argument constructor looks up each id under source, fails when a
 * view is missing or of the wrong type, and wraps clicks in DebouncingOnClickListener. The four
 * clickable views are kept here so unbind can detach their listeners after nulling every target
 * field, and unbind works only once per binding.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyGridView;

public class TsSearchActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private TsSearchActivity target;

  /**
   * Held only so unbind can remove the click listener, and points to the same view as the target
   * field.
   */
  private View tvYearTimeView;

  private View tvMonthTimeView;

  private View tvCompanyView;

  private View tvSearchView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public TsSearchActivity_ViewBinding(TsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsSearchActivity_ViewBinding(final TsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view
    // isn't of the requested class.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", EditText.class);
    // Clickable views are found first as plain View and then cast, so one lookup serves both the
    // field and the listener. The description names onViewClicked, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_year_time, "field 'tvYearTime' and method 'onViewClicked'");
    target.tvYearTime = Utils.castView(view, R.id.tv_year_time, "field 'tvYearTime'", TextView.class);
    tvYearTimeView = view;
    // The debounced listener passes the clicked view on, letting onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_time, "field 'tvMonthTime' and method 'onViewClicked'");
    target.tvMonthTime = Utils.castView(view, R.id.tv_month_time, "field 'tvMonthTime'", TextView.class);
    tvMonthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.searchGvComeFrom = Utils.findRequiredViewAsType(source, R.id.search_gv_come_from, "field 'searchGvComeFrom'", MyGridView.class);
    target.searchGvCommon = Utils.findRequiredViewAsType(source, R.id.search_gv_common, "field 'searchGvCommon'", MyGridView.class);
    target.searchGvLevel = Utils.findRequiredViewAsType(source, R.id.search_gv_level, "field 'searchGvLevel'", MyGridView.class);
    target.searchGvCurLevel = Utils.findRequiredViewAsType(source, R.id.search_gv_cur_level, "field 'searchGvCurLevel'", MyGridView.class);
    target.searchGvType = Utils.findRequiredViewAsType(source, R.id.search_gv_type, "field 'searchGvType'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsSearchActivity target = this.target;
    // A second call throws, since the first sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the activity no longer holds these views.
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvOrderNum = null;
    target.tvYearTime = null;
    target.tvMonthTime = null;
    target.etVin = null;
    target.tvCompany = null;
    target.tvSummar = null;
    target.tvSearch = null;
    target.NestedScrollView = null;
    target.commonTitle = null;
    target.searchGvComeFrom = null;
    target.searchGvCommon = null;
    target.searchGvLevel = null;
    target.searchGvCurLevel = null;
    target.searchGvType = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    tvYearTimeView.setOnClickListener(null);
    tvYearTimeView = null;
    tvMonthTimeView.setOnClickListener(null);
    tvMonthTimeView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
