/*
 * Wires WebPDFUrlActivity's five annotated fields to views found by id, and clears them on unbind.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.lidong.pdf.PDFView;

public class WebPDFUrlActivity_ViewBinding implements Unbinder {
  private WebPDFUrlActivity target;

  @UiThread
  public WebPDFUrlActivity_ViewBinding(WebPDFUrlActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPDFUrlActivity_ViewBinding(WebPDFUrlActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view type; the header ids are all
    // expected to be TextViews here.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.pdfViewNet = Utils.findRequiredViewAsType(source, R.id.pdfViewNet, "field 'pdfViewNet'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPDFUrlActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.pdfViewNet = null;
  }
}
