/*
 * Binds WebCommonJdActivity's four annotated view fields to views looked up by id, and nulls them
 * again on unbind.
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

public class WebCommonJdActivity_ViewBinding implements Unbinder {
  private WebCommonJdActivity target;

  @UiThread
  public WebCommonJdActivity_ViewBinding(WebCommonJdActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebCommonJdActivity_ViewBinding(WebCommonJdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all four ids with these types.
    target.wbHome = Utils.findRequiredViewAsType(source, R.id.wb_home, "field 'wbHome'", WebView.class);
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCommonJdActivity target = this.target;
    // unbind can run only once per binding; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbHome = null;
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
  }
}
