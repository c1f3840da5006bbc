/*
 * Fills the three text fields of a FeedBackLvAdapter row holder from a row view by id, and clears
 * them again in unbind, which may run only once per binding.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class FeedBackLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackLvAdapter.ViewHolder target;

  @UiThread
  public FeedBackLvAdapter$ViewHolder_ViewBinding(FeedBackLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent from the row
    // view or the view found is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackLvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind fails at the check
    // above instead of repeating.
    this.target = null;

    target.tvDate = null;
    target.tvStatus = null;
    target.tvContent = null;
  }
}
