/*
 * Connects WdmpActivity's annotated view fields to the views of its layout and releases them
 * later. The one-argument constructor uses the activity's decor view as the search root, and the
 * two-argument one assigns each field in turn. unbind drops the link to the activity and nulls
 * every field, so the views are no longer held through it.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WdmpActivity_ViewBinding implements Unbinder {
  private WdmpActivity target;

  @UiThread
  public WdmpActivity_ViewBinding(WdmpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdmpActivity_ViewBinding(WdmpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdmpActivity target = this.target;
    // target is nulled on the first unbind, so any later call fails here and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTel = null;
    target.ivEwm = null;
    target.tvCompanyName = null;
  }
}
