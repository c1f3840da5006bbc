/*
 * ButterKnife binding for YyclFragment. The constructor looks up the tab strip, pager and filter
 * text in the source view and wires a click on the filter text to onViewClicked. unbind clears
 * those fields and removes that listener.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyViewPager;

public class YyclFragment_ViewBinding implements Unbinder {
  private YyclFragment target;

  /**
   * Kept so unbind can remove the click listener from the filter view.
   */
  private View view2131296885;

  @UiThread
  public YyclFragment_ViewBinding(final YyclFragment target, View source) {
    this.target = target;

    View view;
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
    // Required lookups throw if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view2131296885 = view;
    // The debouncing listener drops repeat clicks that come too quickly, so one tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YyclFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpContent = null;
    target.tvChoose = null;

    view2131296885.setOnClickListener(null);
    view2131296885 = null;
  }
}
