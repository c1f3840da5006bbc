/*
 * Connects WebCommonFggActivity's web view and title-bar views to the shared web layout, searching
 * the decor view by default, and clears them in unbind. The back and right title views are bound
 * as ImageView, so the layout must supply image views under those ids.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WebCommonFggActivity_ViewBinding implements Unbinder {
  private WebCommonFggActivity target;

  @UiThread
  public WebCommonFggActivity_ViewBinding(WebCommonFggActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebCommonFggActivity_ViewBinding(WebCommonFggActivity target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or on a view of another class, naming the field in the
    // message.
    target.wbHome = Utils.findRequiredViewAsType(source, R.id.wb_home, "field 'wbHome'", WebView.class);
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCommonFggActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbHome = null;
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
  }
}
