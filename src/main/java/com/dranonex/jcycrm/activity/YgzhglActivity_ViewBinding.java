/*
 * Binds YgzhglActivity's pull-to-refresh list and three header views to its fields, then nulls
 * them on unbind. The one-argument constructor searches the whole window's decor view. unbind may
 * run once per binding, and a second call throws.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YgzhglActivity_ViewBinding implements Unbinder {
  private YgzhglActivity target;

  @UiThread
  public YgzhglActivity_ViewBinding(YgzhglActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YgzhglActivity_ViewBinding(YgzhglActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout missing
    // any of these four ids fails at bind time.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YgzhglActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.ptrlv = null;
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
  }
}
