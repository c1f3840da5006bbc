/*
 * Connects ChangeTelActivity's annotated fields and click handler to its layout. Each required
 * view is looked up by id, cast and stored into the activity. The six clickable ones also get
 * debounced listeners that forward to onViewClicked, and their raw views are kept. unbind reverses
 * all of this once, clearing the fields and detaching the listeners.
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
import com.dranonex.jcycrm.widget.TimeButton;

public class ChangeTelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChangeTelActivity target;

  /**
   * Kept only so unbind can detach the click listeners later.
   */
  private View btnYzmView;
  private View btnSubmitView;
  private View ivCancelPswdView;
  private View ivEyeView;
  private View ivCancelWdzhView;
  private View ivCancelYzmView;

  @UiThread
  public ChangeTelActivity_ViewBinding(ChangeTelActivity target) {
    // Uses the window's decor view as root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTelActivity_ViewBinding(final ChangeTelActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.etMm = Utils.findRequiredViewAsType(source, R.id.et_mm, "field 'etMm'", EditText.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    // Clickable views are found once as a plain View, cast for the field, remembered, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TimeButton.class);
    btnYzmView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_pswd, "field 'ivCancelPswd' and method 'onViewClicked'");
    target.ivCancelPswd = Utils.castView(view, R.id.iv_cancel_pswd, "field 'ivCancelPswd'", ImageView.class);
    ivCancelPswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_wdzh, "field 'ivCancelWdzh' and method 'onViewClicked'");
    target.ivCancelWdzh = Utils.castView(view, R.id.iv_cancel_wdzh, "field 'ivCancelWdzh'", ImageView.class);
    ivCancelWdzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_yzm, "field 'ivCancelYzm' and method 'onViewClicked'");
    target.ivCancelYzm = Utils.castView(view, R.id.iv_cancel_yzm, "field 'ivCancelYzm'", ImageView.class);
    ivCancelYzmView = view;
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
    ChangeTelActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views.
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.etMm = null;
    target.etSjh = null;
    target.btnYzm = null;
    target.etYzm = null;
    target.btnSubmit = null;
    target.ivCancelPswd = null;
    target.ivEye = null;
    target.ivCancelWdzh = null;
    target.ivCancelYzm = null;

    // Removing each listener drops the views' reference back to the activity through the anonymous
    // listener.
    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCancelPswdView.setOnClickListener(null);
    ivCancelPswdView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivCancelWdzhView.setOnClickListener(null);
    ivCancelWdzhView = null;
    ivCancelYzmView.setOnClickListener(null);
    ivCancelYzmView = null;
  }
}
