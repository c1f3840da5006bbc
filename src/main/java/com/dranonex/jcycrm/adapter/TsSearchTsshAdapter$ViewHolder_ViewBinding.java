/*
 * Ties each view field of TsSearchTsshAdapter.ViewHolder to the view with the same id inside one
 * list row, and clears those fields again. The constructor looks up ten views, including
 * tv_status_2, from the source row. Utils.findRequiredViewAsType throws on a missing id or the
 * wrong view type, so the layout must provide every one. unbind nulls each field and drops the
 * holder, so a binding can be undone only once.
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

public class TsSearchTsshAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Its null value after unbind marks the binding as cleared.
   */
  private TsSearchTsshAdapter.ViewHolder target;

  @UiThread
  public TsSearchTsshAdapter$ViewHolder_ViewBinding(TsSearchTsshAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimeDis = Utils.findRequiredViewAsType(source, R.id.tv_time_dis, "field 'tvTimeDis'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status_2, "field 'tvStatus2'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.ivFrom = Utils.findRequiredViewAsType(source, R.id.iv_from, "field 'ivFrom'", ImageView.class);
    target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tvFromName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsSearchTsshAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
