/*
 * Binds the fourteen views of one complaint list row onto a CommonTsclAdapter.ViewHolder and later
 * releases them. The constructor looks up each id under the given root view and assigns it to the
 * matching holder field. unbind drops the holder and nulls those same fields, and it may run only
 * once for each binding object.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class CommonTsclAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private CommonTsclAdapter.ViewHolder target;

  @UiThread
  public CommonTsclAdapter$ViewHolder_ViewBinding(CommonTsclAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view there is not of the
    // given class, ButterKnife throws at once, and the quoted field name appears in its error
    // message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimeDis = Utils.findRequiredViewAsType(source, R.id.tv_time_dis, "field 'tvTimeDis'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.ivFrom = Utils.findRequiredViewAsType(source, R.id.iv_from, "field 'ivFrom'", ImageView.class);
    target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tvFromName'", TextView.class);
    target.tvFrom1 = Utils.findRequiredViewAsType(source, R.id.tv_from_1, "field 'tvFrom1'", TextView.class);
    target.tvFrom2 = Utils.findRequiredViewAsType(source, R.id.tv_from_2, "field 'tvFrom2'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFrom3Resend = Utils.findRequiredViewAsType(source, R.id.tv_from_3_resend, "field 'tvFrom3Resend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTsclAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails on the check above instead of
    // running the nulling a second time.
    this.target = null;

    target.tvDate = null;
    target.tvTimeDis = null;
    target.tvName = null;
    target.tvState = null;
    target.tvType = null;
    target.tvType2 = null;
    target.ivFrom = null;
    target.tvFromName = null;
    target.tvFrom1 = null;
    target.tvFrom2 = null;
    target.tvCode = null;
    target.tvMsg = null;
    target.tvTitle = null;
    target.tvFrom3Resend = null;
  }
}
