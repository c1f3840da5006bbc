/*
 * Wires TsSearchNextListActivity's annotated fields to the views in its window. Each lookup fails
 * at once if the view is missing or has the wrong type. No click handlers are bound, so unbind
 * only clears the fields and throws if it is called a second time.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TsSearchNextListActivity_ViewBinding implements Unbinder {
  private TsSearchNextListActivity target;

  @UiThread
  public TsSearchNextListActivity_ViewBinding(TsSearchNextListActivity target) {
    // This form searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsSearchNextListActivity_ViewBinding(TsSearchNextListActivity target, View source) {
    this.target = target;

    // ptrlv is bound as the pull-to-refresh wrapper. The activity reaches the inner ListView
    // through getRefreshableView.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsSearchNextListActivity target = this.target;
    // target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.layEmpty = null;
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
  }
}
