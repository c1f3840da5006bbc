/*
 * Connects WdjjActivity's bound fields to views found under a root view and sends clicks on the
 * type and submit buttons to onViewClicked; unbind undoes both.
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
import com.dranonex.jcycrm.widget.MyGridView;

public class WdjjActivity_ViewBinding implements Unbinder {
  private WdjjActivity target;

  /**
   * Both views are kept so unbind can detach their listeners.
   */
  private View btnWtlxClick;
  private View btnSubmitClick;

  @UiThread
  public WdjjActivity_ViewBinding(WdjjActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdjjActivity_ViewBinding(final WdjjActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_wtlx, "field 'btnWtlx' and method 'onViewClicked'");
    target.btnWtlx = Utils.castView(view, R.id.btn_wtlx, "field 'btnWtlx'", TextView.class);
    btnWtlxClick = view;
    // The debouncing listener suppresses quick repeat clicks, so one double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnWtms = Utils.findRequiredViewAsType(source, R.id.btn_wtms, "field 'btnWtms'", EditText.class);
    target.workjobsAddpictureGv = Utils.findRequiredViewAsType(source, R.id.workjobs_addpicture_gv, "field 'workjobsAddpictureGv'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitClick = view;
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
    WdjjActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.btnWtlx = null;
    target.btnWtms = null;
    target.workjobsAddpictureGv = null;
    target.btnSubmit = null;

    // Detaching the listeners stops these views from holding the activity after unbind.
    btnWtlxClick.setOnClickListener(null);
    btnWtlxClick = null;
    btnSubmitClick.setOnClickListener(null);
    btnSubmitClick = null;
  }
}
