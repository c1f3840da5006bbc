/*
 * Connects the three views of a picture cell (the picture, a text label and the delete icon) to a
 * PictureAddAdapter.ViewHolder, and nulls them again on unbind. Each id must exist in the cell
 * layout with the stated type, or the constructor throws.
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

public class PictureAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PictureAddAdapter.ViewHolder target;

  @UiThread
  public PictureAddAdapter$ViewHolder_ViewBinding(PictureAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.workordeAddpicIv = Utils.findRequiredViewAsType(source, R.id.workorde_addpic_iv, "field 'workordeAddpicIv'", ImageView.class);
    target.tvSetpic = Utils.findRequiredViewAsType(source, R.id.tv_setpic, "field 'tvSetpic'", TextView.class);
    target.cancelButtonImg = Utils.findRequiredViewAsType(source, R.id.cancelButtonImg, "field 'cancelButtonImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAddAdapter.ViewHolder target = this.target;
    // unbind can run once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workordeAddpicIv = null;
    target.tvSetpic = null;
    target.cancelButtonImg = null;
  }
}
