/*
 * Binds StockFragment's header texts, summary TextView, WebView and the view_stub RelativeLayout
 * from its inflated view; each lookup is required, so a missing id or wrong type fails at bind
 * time. unbind nulls every field and may be called only once, after which the fragment no longer
 * holds its views.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  @UiThread
  public StockFragment_ViewBinding(StockFragment target, View source) {
    this.target = target;

    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.wbHome = Utils.findRequiredViewAsType(source, R.id.wb_home, "field 'wbHome'", WebView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFragment target = this.target;
    // Checking target before clearing it turns a repeated unbind into an IllegalStateException
    // rather than a second pass over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.wbHome = null;
    target.viewStub = null;
  }
}
