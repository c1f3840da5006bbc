/*
 * Binds the workordeAddpicIv field of a PictureLookAdapter from the given source view, throwing if
 * the id is missing, and nulls it in unbind. unbind clears target first, so any call after the
 * first one throws an IllegalStateException.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class PictureLookAdapter_ViewBinding implements Unbinder {
  private PictureLookAdapter target;

  @UiThread
  public PictureLookAdapter_ViewBinding(PictureLookAdapter target, View source) {
    this.target = target;

    target.workordeAddpicIv = Utils.findRequiredViewAsType(source, R.id.workorde_addpic_iv, "field 'workordeAddpicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureLookAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workordeAddpicIv = null;
  }
}
