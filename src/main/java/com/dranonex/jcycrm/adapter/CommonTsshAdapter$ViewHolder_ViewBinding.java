/*
 * Fills the thirteen view fields of CommonTsshAdapter.ViewHolder from one row view by required id
 * lookup, and sets them back to null on unbind. ButterKnife.bind finds this class by its name. The
 * constructor does all the binding at once. unbind may be called only once per instance.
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

public class CommonTsshAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Row holder whose fields this binding fills. It is set to null by unbind, which marks the
   * binding as spent.
   */
  private CommonTsshAdapter.ViewHolder target;

  @UiThread
  public CommonTsshAdapter$ViewHolder_ViewBinding(CommonTsshAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a TextView. The quoted field
    // name is used only in that error message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimeDis = Utils.findRequiredViewAsType(source, R.id.tv_time_dis, "field 'tvTimeDis'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status_2, "field 'tvStatus2'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    // The one non-text view in the row; the adapter loads the source icon into it.
    target.ivFrom = Utils.findRequiredViewAsType(source, R.id.iv_from, "field 'ivFrom'", ImageView.class);
    target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tvFromName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFrom3Resend = Utils.findRequiredViewAsType(source, R.id.tv_from_3_resend, "field 'tvFrom3Resend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTsshAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.tvDate = null;
    target.tvTimeDis = null;
    target.tvName = null;
    target.tvState = null;
    target.tvStatus2 = null;
    target.tvType = null;
    target.tvType2 = null;
    target.ivFrom = null;
    target.tvFromName = null;
    target.tvMsg = null;
    target.tvCode = null;
    target.tvTitle = null;
    target.tvFrom3Resend = null;
  }
}
