/*
 * Binds the workordeAddpicIv field of a PictureAddAdapter2 from the given source view, throwing if
 * that id is missing, and nulls it in unbind. Because unbind clears target before touching the
 * field, a second unbind call throws instead of running twice.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class PictureAddAdapter2_ViewBinding implements Unbinder {
  private PictureAddAdapter2 target;

  @UiThread
  public PictureAddAdapter2_ViewBinding(PictureAddAdapter2 target, View source) {
    this.target = target;

    target.workordeAddpicIv = Utils.findRequiredViewAsType(source, R.id.workorde_addpic_iv, "field 'workordeAddpicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAddAdapter2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workordeAddpicIv = null;
  }
}
