/*
 * Fills the eleven view fields of CommonYyclAdapter.ViewHolder from one row view by required id
 * lookup, and sets them back to null on unbind. ButterKnife.bind finds this class by its name. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class CommonYyclAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Row holder being bound. It becomes null after unbind, so a repeat call can be detected.
   */
  private CommonYyclAdapter.ViewHolder target;

  @UiThread
  public CommonYyclAdapter$ViewHolder_ViewBinding(CommonYyclAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if source has no such id or the view is not a TextView. The field string appears only
    // in that message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMtype = Utils.findRequiredViewAsType(source, R.id.tv_mtype, "field 'tvMtype'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvDeaName = Utils.findRequiredViewAsType(source, R.id.tv_dea_name, "field 'tvDeaName'", TextView.class);
    target.tvGwName = Utils.findRequiredViewAsType(source, R.id.tv_gw_name, "field 'tvGwName'", TextView.class);
    // This is the label that CommonYyclAdapter uses for its deadline text and countdown.
    target.tvTimeDis = Utils.findRequiredViewAsType(source, R.id.tv_time_dis, "field 'tvTimeDis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonYyclAdapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvMtype = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvTime = null;
    target.tvTime2 = null;
    target.tvStatus = null;
    target.tvMsg = null;
    target.tvDeaName = null;
    target.tvGwName = null;
    target.tvTimeDis = null;
  }
}
