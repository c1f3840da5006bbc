/*
 * Binds the four views of an office grid cell onto an OfficeGvAdapter.ViewHolder and clears them
 * again on unbind. The constructor looks up each view by id inside the given source view, checks
 * it against the expected widget type, and keeps the holder so that unbind can null the same
 * fields later.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class OfficeGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfficeGvAdapter.ViewHolder target;

  @UiThread
  public OfficeGvAdapter$ViewHolder_ViewBinding(OfficeGvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemOwnPic = Utils.findRequiredViewAsType(source, R.id.item_own_pic, "field 'itemOwnPic'", ImageView.class);
    target.itemOwnName = Utils.findRequiredViewAsType(source, R.id.item_own_name, "field 'itemOwnName'", TextView.class);
    target.layPic = Utils.findRequiredViewAsType(source, R.id.lay_pic, "field 'layPic'", LinearLayout.class);
    target.itemOwnHeadNum = Utils.findRequiredViewAsType(source, R.id.item_own_head_num, "field 'itemOwnHeadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeGvAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOwnPic = null;
    target.itemOwnName = null;
    target.layPic = null;
    target.itemOwnHeadNum = null;
  }
}
