/*
 * Binds the feedback detail screen's header, summary, reply list, message and picture grid views
 * into fields of FeedBackDetailActivity, and clears them again. The constructor looks each view up
 * by id under a root view and stores it on the activity. unbind() then nulls every field and can
 * succeed only once per binding.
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
import com.dranonex.jcycrm.widget.MyGridView;
import com.dranonex.jcycrm.widget.MyListView;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
  private FeedBackDetailActivity target;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
    // With no root given, the search runs from the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field in quotes.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.tvModelMsgKf = Utils.findRequiredViewAsType(source, R.id.tv_model_msg_kf, "field 'tvModelMsgKf'", TextView.class);
    target.lvFeedBack = Utils.findRequiredViewAsType(source, R.id.lv_feed_back, "field 'lvFeedBack'", MyListView.class);
    target.etModelMsg = Utils.findRequiredViewAsType(source, R.id.et_model_msg, "field 'etModelMsg'", TextView.class);
    target.workjobsAddpictureGv = Utils.findRequiredViewAsType(source, R.id.workjobs_addpicture_gv, "field 'workjobsAddpictureGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailActivity target = this.target;
    // The target is the marker of a live binding, so a second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.tvModelMsgKf = null;
    target.lvFeedBack = null;
    target.etModelMsg = null;
    target.workjobsAddpictureGv = null;
  }
}
