/*
 * Binds CusLookPicActivity's single grid view into its workjobsAddpictureGv field and clears it
 * again in unbind, which throws if the binding was already cleared. The one-argument constructor
 * searches the window's decor view, so the layout must be set before binding.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyGridView;

public class CusLookPicActivity_ViewBinding implements Unbinder {
  private CusLookPicActivity target;

  @UiThread
  public CusLookPicActivity_ViewBinding(CusLookPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CusLookPicActivity_ViewBinding(CusLookPicActivity target, View source) {
    this.target = target;

    target.workjobsAddpictureGv = Utils.findRequiredViewAsType(source, R.id.workjobs_addpicture_gv, "field 'workjobsAddpictureGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CusLookPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workjobsAddpictureGv = null;
  }
}
