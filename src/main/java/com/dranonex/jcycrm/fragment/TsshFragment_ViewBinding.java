/*
 * Connects TsshFragment's annotated fields to views found by id in the inflated layout. It sends
 * clicks on the choose text and the refresh icon to onViewClicked. The constructor does every
 * lookup at once; unbind undoes this by nulling the fields and removing the listeners, and it can
 * run only once.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyViewPager;

public class TsshFragment_ViewBinding implements Unbinder {
  private TsshFragment target;

  @UiThread
  public TsshFragment_ViewBinding(TsshFragment target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type, so a layout mismatch fails at bind time.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    viewTvChoose = view;
    // DebouncingOnClickListener can drop a rapid second tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TsshFragment target = this.target;
    // target is nulled first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpContent = null;
    target.tvChoose = null;
    target.layTop = null;
    target.ivRefresh = null;

    // Removing the listeners stops these views from holding the old fragment through their
    // callbacks.
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
  }

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View viewTvChoose;
  private View viewIvRefresh;
}
