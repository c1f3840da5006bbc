/*
 * Connects BjmpActivity's annotated view fields to views found by id under a root view, and routes
 * clicks on the photo view to onViewClicked; unbind clears both and can run only once.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class BjmpActivity_ViewBinding implements Unbinder {
  private BjmpActivity target;

  private View viewIvPerson;

  @UiThread
  public BjmpActivity_ViewBinding(BjmpActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run, as BjmpActivity's onCreate ensures.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjmpActivity_ViewBinding(final BjmpActivity target, View source) {
    this.target = target;

    View view;
    // Throws, quoting this description, when the layout lacks the id, so a renamed view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onViewClicked'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    // Kept so unbind can detach the click listener.
    viewIvPerson = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.etDh = Utils.findRequiredViewAsType(source, R.id.et_dh, "field 'etDh'", EditText.class);
    target.tvCyns = Utils.findRequiredViewAsType(source, R.id.tv_cyns, "field 'tvCyns'", TextView.class);
    target.etCyns = Utils.findRequiredViewAsType(source, R.id.et_cyns, "field 'etCyns'", EditText.class);
    target.tvFwrs = Utils.findRequiredViewAsType(source, R.id.tv_fwrs, "field 'tvFwrs'", TextView.class);
    target.etFwrs = Utils.findRequiredViewAsType(source, R.id.et_fwrs, "field 'etFwrs'", EditText.class);
    target.tvGgnr = Utils.findRequiredViewAsType(source, R.id.tv_ggnr, "field 'tvGgnr'", TextView.class);
    target.etWdjj = Utils.findRequiredViewAsType(source, R.id.et_wdjj, "field 'etWdjj'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BjmpActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPerson = null;
    target.tvXm = null;
    target.etXm = null;
    target.tvDh = null;
    target.etDh = null;
    target.tvCyns = null;
    target.etCyns = null;
    target.tvFwrs = null;
    target.etFwrs = null;
    target.tvGgnr = null;
    target.etWdjj = null;

    viewIvPerson.setOnClickListener(null);
    viewIvPerson = null;
  }
}
