/*
 * Fills the five row-view fields of a WdmbAdapter.ViewHolder by looking each one up by id in the
 * row layout, and clears those fields again in unbind; ButterKnife.bind in the holder's
 * constructor runs this binding.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WdmbAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WdmbAdapter.ViewHolder target;

  @UiThread
  public WdmbAdapter$ViewHolder_ViewBinding(WdmbAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
    target.tvMbEdit = Utils.findRequiredViewAsType(source, R.id.tv_mb_edit, "field 'tvMbEdit'", TextView.class);
    target.tvMbDel = Utils.findRequiredViewAsType(source, R.id.tv_mb_del, "field 'tvMbDel'", TextView.class);
    target.tvMbMsg = Utils.findRequiredViewAsType(source, R.id.tv_mb_msg, "field 'tvMbMsg'", TextView.class);
    target.layitemmb = Utils.findRequiredViewAsType(source, R.id.lay_item_mb, "field 'layitemmb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdmbAdapter.ViewHolder target = this.target;
    // Copying target to a local and then nulling the field makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMbName = null;
    target.tvMbEdit = null;
    target.tvMbDel = null;
    target.tvMbMsg = null;
    target.layitemmb = null;
  }
}
