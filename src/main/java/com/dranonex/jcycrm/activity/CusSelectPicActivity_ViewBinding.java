/*
 * Fills CusSelectPicActivity's workjobsAddpictureGv field from the view with that id, throwing
 * IllegalStateException if the view is missing or is not a MyGridView. unbind nulls both the field
 * and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyGridView;

public class CusSelectPicActivity_ViewBinding implements Unbinder {
  private CusSelectPicActivity target;

  @UiThread
  public CusSelectPicActivity_ViewBinding(CusSelectPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CusSelectPicActivity_ViewBinding(CusSelectPicActivity target, View source) {
    this.target = target;

    target.workjobsAddpictureGv = Utils.findRequiredViewAsType(source, R.id.workjobs_addpicture_gv, "field 'workjobsAddpictureGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CusSelectPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workjobsAddpictureGv = null;
  }
}
