/*
 * Fills the six text views of a MenDianManageAdapter row holder from a row view by id, and clears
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

public class MenDianManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenDianManageAdapter.ViewHolder target;

  @UiThread
  public MenDianManageAdapter$ViewHolder_ViewBinding(MenDianManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // row view or the view found is not a TextView; lay_mc is also fetched as a TextView.
    target.itemMdBj = Utils.findRequiredViewAsType(source, R.id.item_md_bj, "field 'itemMdBj'", TextView.class);
    target.itemMdName = Utils.findRequiredViewAsType(source, R.id.item_md_name, "field 'itemMdName'", TextView.class);
    target.itemMdJy = Utils.findRequiredViewAsType(source, R.id.item_md_jy, "field 'itemMdJy'", TextView.class);
    target.itemMdPos = Utils.findRequiredViewAsType(source, R.id.item_md_pos, "field 'itemMdPos'", TextView.class);
    target.itemMdTel = Utils.findRequiredViewAsType(source, R.id.item_md_tel, "field 'itemMdTel'", TextView.class);
    target.layMc = Utils.findRequiredViewAsType(source, R.id.lay_mc, "field 'layMc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenDianManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above; afterwards all six holder fields are null.
    this.target = null;

    target.itemMdBj = null;
    target.itemMdName = null;
    target.itemMdJy = null;
    target.itemMdPos = null;
    target.itemMdTel = null;
    target.layMc = null;
  }
}
