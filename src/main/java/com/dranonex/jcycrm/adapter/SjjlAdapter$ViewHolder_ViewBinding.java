/*
 * Binds each view field of a row holder to the matching child of an inflated row view, and clears
 * those fields again on unbind. The constructor looks up ten children by resource id and type, and
 * unbind nulls the same ten fields. Unbind works once per binding: a second call finds the target
 * already cleared and throws.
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

public class SjjlAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SjjlAdapter.ViewHolder target;

  @UiThread
  public SjjlAdapter$ViewHolder_ViewBinding(SjjlAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tvFs'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCk = Utils.findRequiredViewAsType(source, R.id.tv_ck, "field 'tvCk'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", TextView.class);
    target.tvCxi = Utils.findRequiredViewAsType(source, R.id.tv_cxi, "field 'tvCxi'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing the field so that the nulling below still reaches the
    // holder.
    SjjlAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvFs = null;
    target.tvDate = null;
    target.tvCk = null;
    target.tvTel = null;
    target.tvNum = null;
    target.tvCx = null;
    target.tvCxi = null;
    target.iv1 = null;
    target.iv2 = null;
  }
}
