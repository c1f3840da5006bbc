/*
 * Fills the five text fields of a JxsManageAdapter row holder from a row view by id, and clears
 * them in unbind, which may be called only once per binding.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class JxsManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JxsManageAdapter.ViewHolder target;

  @UiThread
  public JxsManageAdapter$ViewHolder_ViewBinding(JxsManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // row view or the view found is not a TextView.
    target.tvJxsmanageName = Utils.findRequiredViewAsType(source, R.id.tv_jxsmanage_name, "field 'tvJxsmanageName'", TextView.class);
    target.tvJxsmanageSq = Utils.findRequiredViewAsType(source, R.id.tv_jxsmanage_sq, "field 'tvJxsmanageSq'", TextView.class);
    target.tvJxsmanageCode = Utils.findRequiredViewAsType(source, R.id.tv_jxsmanage_code, "field 'tvJxsmanageCode'", TextView.class);
    target.tvJxsmanageUsername = Utils.findRequiredViewAsType(source, R.id.tv_jxsmanage_username, "field 'tvJxsmanageUsername'", TextView.class);
    target.tvJxsmanageTel = Utils.findRequiredViewAsType(source, R.id.tv_jxsmanage_tel, "field 'tvJxsmanageTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JxsManageAdapter.ViewHolder target = this.target;
    // Because the target is nulled before its fields are cleared, a repeated unbind fails at this
    // check; after a successful call all five holder fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJxsmanageName = null;
    target.tvJxsmanageSq = null;
    target.tvJxsmanageCode = null;
    target.tvJxsmanageUsername = null;
    target.tvJxsmanageTel = null;
  }
}
