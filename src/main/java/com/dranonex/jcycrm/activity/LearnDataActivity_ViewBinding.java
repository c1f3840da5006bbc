/*
 * Assigns LearnDataActivity's header, tab strip, pager, scroll container, layouts and summary text
 * view from their layout ids, and clears all of them in unbind. The binding holds its target until
 * unbind, which may run only once. After it, the activity's view fields are null, so any code that
 * runs later must not touch them.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class LearnDataActivity_ViewBinding implements Unbinder {
  private LearnDataActivity target;

  @UiThread
  public LearnDataActivity_ViewBinding(LearnDataActivity target) {
    // Binds against the window's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnDataActivity_ViewBinding(LearnDataActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id absent from the layout, or a view of another class, makes the
    // binding throw instead of leaving the field null.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnDataActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tlTabs = null;
    target.tvHeadRightBtn = null;
    target.vpContent = null;
    target.tvHeadTitle = null;
    target.scrollView = null;
    target.lay = null;
    target.titleLayout = null;
    target.tvSummar = null;
  }
}
