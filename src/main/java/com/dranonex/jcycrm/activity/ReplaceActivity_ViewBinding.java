/*
 * Looks up ReplaceActivity's title-bar views, tab strip and pager by id inside a root view and
 * assigns them to its fields, and unbind sets those fields back to null.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.ViewPagerSlide;

public class ReplaceActivity_ViewBinding implements Unbinder {
  private ReplaceActivity target;

  @UiThread
  public ReplaceActivity_ViewBinding(ReplaceActivity target) {
    // With no root view given, the window's decor view is searched, so every view in the
    // activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceActivity_ViewBinding(ReplaceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, quoting the field
    // name, so a layout change surfaces at bind time.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind always throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.tlTabs = null;
    target.vpContent = null;
  }
}
