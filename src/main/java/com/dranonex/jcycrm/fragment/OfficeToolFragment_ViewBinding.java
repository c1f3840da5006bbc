/*
 * Wires the views of OfficeToolFragment's layout into the fragment's fields when it is
 * constructed, and undoes that wiring in unbind. The constructor looks up each view by id in
 * source and casts it to the field's type. It also gives the office_look_message text view a
 * debounced click listener that calls the fragment's onViewClicked(). The binding keeps the target
 * and that one clickable view as state, so unbind can null every bound field and detach the
 * listener. unbind can succeed only once per binding.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.MyListView;

public class OfficeToolFragment_ViewBinding implements Unbinder {
  private OfficeToolFragment target;

  private View officeLookMessageView;

  @UiThread
  public OfficeToolFragment_ViewBinding(final OfficeToolFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout change breaks binding at once instead of leaving a null
    // field.
    target.officeGv = Utils.findRequiredViewAsType(source, R.id.office_gv, "field 'officeGv'", MyGridView.class);
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.office_look_message, "field 'officeLookMessage' and method 'onViewClicked'");
    target.officeLookMessage = Utils.castView(view, R.id.office_look_message, "field 'officeLookMessage'", TextView.class);
    // Kept here so unbind can still reach the view and remove its listener after the fragment's
    // field has been cleared.
    officeLookMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.officeLvMessage = Utils.findRequiredViewAsType(source, R.id.office_lv_message, "field 'officeLvMessage'", MyListView.class);
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.layNoticeTap = Utils.findRequiredViewAsType(source, R.id.lay_notice_tap, "field 'layNoticeTap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeToolFragment target = this.target;
    // A second call lands here, because the first call set target to null before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officeGv = null;
    target.ivC = null;
    target.officeLookMessage = null;
    target.officeLvMessage = null;
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.layNoticeTap = null;

    // Detaching the listener means the view no longer holds the fragment through the anonymous
    // class that captured it.
    officeLookMessageView.setOnClickListener(null);
    officeLookMessageView = null;
  }
}
