/*
 * Binds the three child views of one picture row into a PictureAddAdapter2.ViewHolder when
 * constructed, and clears them again in unbind. Each view is looked up by id in the source view
 * with ButterKnife's required lookup, which throws if the id is missing or the view has another
 * type. unbind works only once: it nulls target before the fields, so a second call throws.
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

public class PictureAddAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PictureAddAdapter2.ViewHolder target;

  @UiThread
  public PictureAddAdapter2$ViewHolder_ViewBinding(PictureAddAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.workordeAddpicIv = Utils.findRequiredViewAsType(source, R.id.workorde_addpic_iv, "field 'workordeAddpicIv'", ImageView.class);
    target.tvSetpic = Utils.findRequiredViewAsType(source, R.id.tv_setpic, "field 'tvSetpic'", TextView.class);
    target.cancelButtonImg = Utils.findRequiredViewAsType(source, R.id.cancelButtonImg, "field 'cancelButtonImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAddAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workordeAddpicIv = null;
    target.tvSetpic = null;
    target.cancelButtonImg = null;
  }
}
