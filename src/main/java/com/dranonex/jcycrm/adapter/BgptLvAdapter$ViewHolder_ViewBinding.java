/*
 * Connects each view field of BgptLvAdapter.ViewHolder to the child view with the matching id
 * inside one inflated row, and later clears those fields again. The constructor fills all 21
 * fields at once, in three groups for the text, video and file sections. unbind() drops the target
 * first and then nulls every field, so the pairing can be undone only once. A second unbind() call
 * fails instead of passing silently.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class BgptLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays non-null until unbind() runs, and null afterwards marks the
   * bindings as cleared.
   */
  private BgptLvAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup searches the source view by id and casts the result to
   * the given widget class; ButterKnife throws if a required id is missing. The quoted description
   * names the field in that error message.
   */
  @UiThread
  public BgptLvAdapter$ViewHolder_ViewBinding(BgptLvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Text section: title, summary, date, like icon, like count, like touch area and the section
    // container.
    target.tvTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_text_title, "field 'tvTextTitle'", TextView.class);
    target.tvTextSummary = Utils.findRequiredViewAsType(source, R.id.tv_text_summary, "field 'tvTextSummary'", TextView.class);
    target.tvTextDate = Utils.findRequiredViewAsType(source, R.id.tv_text_date, "field 'tvTextDate'", TextView.class);
    target.ivTextZan = Utils.findRequiredViewAsType(source, R.id.iv_text_zan, "field 'ivTextZan'", ImageView.class);
    target.tvTextZanNum = Utils.findRequiredViewAsType(source, R.id.tv_text_zan_num, "field 'tvTextZanNum'", TextView.class);
    target.layTextZan = Utils.findRequiredViewAsType(source, R.id.lay_text_zan, "field 'layTextZan'", LinearLayout.class);
    target.layText = Utils.findRequiredViewAsType(source, R.id.lay_text, "field 'layText'", LinearLayout.class);
    // Video section: title, picture, date, like icon, like count, like touch area and the
    // container.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.tvVideoDate = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'tvVideoDate'", TextView.class);
    target.ivVideoZan = Utils.findRequiredViewAsType(source, R.id.iv_video_zan, "field 'ivVideoZan'", ImageView.class);
    target.tvVideoZanNum = Utils.findRequiredViewAsType(source, R.id.tv_video_zan_num, "field 'tvVideoZanNum'", TextView.class);
    target.layVideoZan = Utils.findRequiredViewAsType(source, R.id.lay_video_zan, "field 'layVideoZan'", LinearLayout.class);
    target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", LinearLayout.class);
    // File section: title, date, file name, like icon, like count, like touch area and the
    // container.
    target.tvFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_file_title, "field 'tvFileTitle'", TextView.class);
    target.tvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_file_date, "field 'tvFileDate'", TextView.class);
    target.tvFileFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_file_name, "field 'tvFileFileName'", TextView.class);
    target.ivFileZan = Utils.findRequiredViewAsType(source, R.id.iv_file_zan, "field 'ivFileZan'", ImageView.class);
    target.tvFileZanNum = Utils.findRequiredViewAsType(source, R.id.tv_file_zan_num, "field 'tvFileZanNum'", TextView.class);
    target.layFileZan = Utils.findRequiredViewAsType(source, R.id.lay_file_zan, "field 'layFileZan'", LinearLayout.class);
    target.layFile = Utils.findRequiredViewAsType(source, R.id.lay_file, "field 'layFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BgptLvAdapter.ViewHolder target = this.target;
    // Guards against a double unbind: once target has been cleared, a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields are nulled, so the guard above trips on any
    // later call even though work continues on the local copy.
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.tvTextTitle = null;
    target.tvTextSummary = null;
    target.tvTextDate = null;
    target.ivTextZan = null;
    target.tvTextZanNum = null;
    target.layTextZan = null;
    target.layText = null;
    target.tvVideoTitle = null;
    target.ivVideoPic = null;
    target.tvVideoDate = null;
    target.ivVideoZan = null;
    target.tvVideoZanNum = null;
    target.layVideoZan = null;
    target.layVideo = null;
    target.tvFileTitle = null;
    target.tvFileDate = null;
    target.tvFileFileName = null;
    target.ivFileZan = null;
    target.tvFileZanNum = null;
    target.layFileZan = null;
    target.layFile = null;
  }
}
