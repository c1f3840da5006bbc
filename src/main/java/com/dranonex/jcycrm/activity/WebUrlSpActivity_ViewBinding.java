/*
 * Binds WebUrlSpActivity's four header TextViews and its progress bar by id, and nulls them again
 * on unbind. The one-argument constructor searches the window decor view, so it needs the content
 * view set first, which WebUrlSpActivity does by binding right after setContentView. unbind clears
 * target before the fields, so calling it a second time throws instead of clearing twice.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WebUrlSpActivity_ViewBinding implements Unbinder {
  private WebUrlSpActivity target;

  @UiThread
  public WebUrlSpActivity_ViewBinding(WebUrlSpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebUrlSpActivity_ViewBinding(WebUrlSpActivity target, View source) {
    this.target = target;

    // The back and right header views must be TextViews here, unlike the ImageViews bound for the
    // same ids in WebUrl4Activity.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    // onCreate also looks up this id for its own local bar, so both point at the same view.
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUrlSpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.myProgressBar = null;
  }
}
