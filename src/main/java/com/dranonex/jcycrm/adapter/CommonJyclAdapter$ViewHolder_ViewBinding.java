/*
 * Fills the seven TextView fields of CommonJyclAdapter.ViewHolder from a row view by id, and
 * clears them again on unbind. The constructor does all lookups up front. unbind() clears the
 * target before nulling the fields, so a second call throws.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class CommonJyclAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind() has run.
   */
  private CommonJyclAdapter.ViewHolder target;

  @UiThread
  public CommonJyclAdapter$ViewHolder_ViewBinding(CommonJyclAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or has another widget type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonJyclAdapter.ViewHolder target = this.target;
    // A repeat unbind() fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvPos = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvState = null;
    target.tvProject = null;
    target.tvCompany = null;
  }
}
