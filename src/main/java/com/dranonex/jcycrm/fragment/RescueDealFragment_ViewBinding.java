/*
 * Binds RescueDealFragment's tab layout, pager and filter TextView from its inflated view, and
 * routes taps on the filter view to onViewClicked through ButterKnife's debouncing listener. The
 * view is kept in view2131296885 so that unbind can remove the click listener. Unbinding nulls the
 * target's fields and may happen only once.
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

public class RescueDealFragment_ViewBinding implements Unbinder {
  private RescueDealFragment target;

  private View view2131296885;

  @UiThread
  public RescueDealFragment_ViewBinding(final RescueDealFragment target, View source) {
    this.target = target;

    View view;
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
    // One lookup serves both the tvChoose field and the click binding, so the same view gets cast
    // and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view2131296885 = view;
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
    RescueDealFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently touching a fragment
    // whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.vpContent = null;
    target.tvChoose = null;

    view2131296885.setOnClickListener(null);
    view2131296885 = null;
  }
}
