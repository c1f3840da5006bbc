/*
 * Links BjmbActivity's six @BindView fields to the views with matching ids under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails when an id is missing or the view has the wrong type.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class BjmbActivity_ViewBinding implements Unbinder {
  private BjmbActivity target;

  @UiThread
  public BjmbActivity_ViewBinding(BjmbActivity target) {
    // The decor view must already hold the layout, which is why ButterKnife.bind runs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjmbActivity_ViewBinding(BjmbActivity target, View source) {
    this.target = target;

    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", EditText.class);
    target.etModelMsg = Utils.findRequiredViewAsType(source, R.id.et_model_msg, "field 'etModelMsg'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BjmbActivity target = this.target;
    // Unbinding a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvModelName = null;
    target.etModelMsg = null;
    target.tvLength = null;
  }
}
