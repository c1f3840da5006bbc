/*
 * Binds WebUrl2Activity's header views and summary text to the layout. The constructor looks each
 * one up under the root view and stores it in the activity's field, and unbind clears those fields
 * once. No click listeners are set here: the activity attaches its own header handlers and looks
 * up its WebView and progress bar itself.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WebUrl2Activity_ViewBinding implements Unbinder {
  private WebUrl2Activity target;

  @UiThread
  public WebUrl2Activity_ViewBinding(WebUrl2Activity target) {
    // The decor view is the root, so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebUrl2Activity_ViewBinding(WebUrl2Activity target, View source) {
    this.target = target;

    // A required lookup fails if the view is missing from the layout or is not an ImageView.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUrl2Activity target = this.target;
    // Calling unbind a second time throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
  }
}
