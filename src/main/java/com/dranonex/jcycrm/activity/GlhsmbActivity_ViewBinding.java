/*
 * Binds GlhsmbActivity's header views and its two MyListView lists to their layout ids, and unbind
 * clears those fields again. Each binding object serves one target and can be unbound only once.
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
import com.dranonex.jcycrm.widget.MyListView;

public class GlhsmbActivity_ViewBinding implements Unbinder {
  private GlhsmbActivity target;

  @UiThread
  public GlhsmbActivity_ViewBinding(GlhsmbActivity target) {
    // Looks the views up under the activity's window decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlhsmbActivity_ViewBinding(GlhsmbActivity target, View source) {
    this.target = target;

    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.lvXtysmb = Utils.findRequiredViewAsType(source, R.id.lv_xtysmb, "field 'lvXtysmb'", MyListView.class);
    target.lvWdmb = Utils.findRequiredViewAsType(source, R.id.lv_wdmb, "field 'lvWdmb'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlhsmbActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.lvXtysmb = null;
    target.lvWdmb = null;
  }
}
