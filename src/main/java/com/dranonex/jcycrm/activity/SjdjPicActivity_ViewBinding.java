/*
 * Binds two views in SjdjPicActivity's layout to its fields and sends their clicks to one handler.
 * The constructor fills the iv and tvWc fields and keeps each view so that unbind() can clear its
 * listener later.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class SjdjPicActivity_ViewBinding implements Unbinder {
  private SjdjPicActivity target;

  /**
   * Each view is kept here only so that unbind() can remove its click listener.
   */
  private View ivView;
  private View tvWcView;

  @UiThread
  public SjdjPicActivity_ViewBinding(SjdjPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjdjPicActivity_ViewBinding(final SjdjPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wc, "field 'tvWc' and method 'onViewClicked'");
    target.tvWc = Utils.castView(view, R.id.tv_wc, "field 'tvWc'", TextView.class);
    tvWcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After the first call, target is null, so a second call throws IllegalStateException instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SjdjPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvWc = null;

    ivView.setOnClickListener(null);
    ivView = null;
    tvWcView.setOnClickListener(null);
    tvWcView = null;
  }
}
