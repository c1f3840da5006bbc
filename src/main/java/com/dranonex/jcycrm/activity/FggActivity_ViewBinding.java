/*
 * Binds the title and content labels and inputs, the picture grid and two buttons into
 * FggActivity. Both buttons route their clicks to one target method, onViewClicked. The button
 * views are also kept in this binding, so unbind can remove their click listeners after nulling
 * the activity's fields. Lookups run under a supplied root or the window decor view.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyGridView;

public class FggActivity_ViewBinding implements Unbinder {
  private FggActivity target;

  /**
   * Kept here rather than read back from the target, because the target's fields are nulled before
   * the listeners are detached.
   */
  private View btnSendPersonView;
  private View btnSubmitView;

  @UiThread
  public FggActivity_ViewBinding(FggActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FggActivity_ViewBinding(final FggActivity target, View source) {
    this.target = target;

    View view;
    target.tvGgbt = Utils.findRequiredViewAsType(source, R.id.tv_ggbt, "field 'tvGgbt'", TextView.class);
    target.etGgbt = Utils.findRequiredViewAsType(source, R.id.et_ggbt, "field 'etGgbt'", EditText.class);
    target.tvGgnr = Utils.findRequiredViewAsType(source, R.id.tv_ggnr, "field 'tvGgnr'", TextView.class);
    target.etGgnr = Utils.findRequiredViewAsType(source, R.id.et_ggnr, "field 'etGgnr'", EditText.class);
    target.workjobsAddpictureGv = Utils.findRequiredViewAsType(source, R.id.workjobs_addpicture_gv, "field 'workjobsAddpictureGv'", MyGridView.class);
    // Fetched untyped first so the same view can be cast into the field and then given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_send_person, "field 'btnSendPerson' and method 'onViewClicked'");
    target.btnSendPerson = Utils.castView(view, R.id.btn_send_person, "field 'btnSendPerson'", TextView.class);
    btnSendPersonView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. The clicked view is passed on, so onViewClicked can tell the two buttons
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FggActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGgbt = null;
    target.etGgbt = null;
    target.tvGgnr = null;
    target.etGgnr = null;
    target.workjobsAddpictureGv = null;
    target.btnSendPerson = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous classes.
    btnSendPersonView.setOnClickListener(null);
    btnSendPersonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
