/*
 * Wires a PictureAddAdapter to its views: two fields are looked up by id, and the cancel button,
 * which gets no field of its own, receives a debounced click listener that calls the adapter's
 * onViewClicked. The button is kept in cancelButtonImgView so unbind can remove that listener
 * after nulling the fields. A second unbind call throws, because target is already null.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class PictureAddAdapter_ViewBinding implements Unbinder {
  private PictureAddAdapter target;

  private View cancelButtonImgView;

  @UiThread
  public PictureAddAdapter_ViewBinding(final PictureAddAdapter target, View source) {
    this.target = target;

    target.workordeAddpicIv = Utils.findRequiredViewAsType(source, R.id.workorde_addpic_iv, "field 'workordeAddpicIv'", ImageView.class);
    target.tvSetpic = Utils.findRequiredViewAsType(source, R.id.tv_setpic, "field 'tvSetpic'", TextView.class);
    View view;
    // Looked up as a plain View, since only a click listener is attached; the lookup still throws
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.cancelButtonImg, "method 'onViewClicked'");
    cancelButtonImgView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAddAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workordeAddpicIv = null;
    target.tvSetpic = null;

    // Removing the listener drops its reference to the adapter held through the final target
    // parameter.
    cancelButtonImgView.setOnClickListener(null);
    cancelButtonImgView = null;
  }
}
