/*
 * Binds four header views of WebUrl4Activity by resource id and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set when it runs. unbind works only once: it clears target before the fields, so a
 * second call finds null and throws.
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

public class WebUrl4Activity_ViewBinding implements Unbinder {
  private WebUrl4Activity target;

  @UiThread
  public WebUrl4Activity_ViewBinding(WebUrl4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebUrl4Activity_ViewBinding(WebUrl4Activity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is absent or the view is not of the
    // given class, so the layout must hold ImageViews for the back and right header ids.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUrl4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
  }
}
