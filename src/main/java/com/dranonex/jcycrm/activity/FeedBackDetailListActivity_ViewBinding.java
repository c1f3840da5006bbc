/*
 * Binds the feedback list screen's header views, summary text and pull-to-refresh list into
 * FeedBackDetailListActivity fields, and nulls them on unbind. Lookups run under a supplied root
 * view, or under the window decor view when only the activity is given.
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

public class FeedBackDetailListActivity_ViewBinding implements Unbinder {
  private FeedBackDetailListActivity target;

  @UiThread
  public FeedBackDetailListActivity_ViewBinding(FeedBackDetailListActivity target) {
    // The decor view is a valid root only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailListActivity_ViewBinding(FeedBackDetailListActivity target, View source) {
    this.target = target;

    // Missing or mistyped views throw during construction, naming the field in the message.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailListActivity target = this.target;
    // Clearing target before the fields means any repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.ptrlv = null;
  }
}
