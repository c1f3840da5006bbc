/*
 * Connects Glhsmb2Activity's annotated fields and its onViewClicked method to views in the
 * inflated layout, and undoes that wiring in unbind.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyListView;

public class Glhsmb2Activity_ViewBinding implements Unbinder {
  private Glhsmb2Activity target;

  private View tvOwnView;
  private View tvXtView;

  @UiThread
  public Glhsmb2Activity_ViewBinding(Glhsmb2Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Glhsmb2Activity_ViewBinding(final Glhsmb2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method involved.
    view = Utils.findRequiredView(source, R.id.tv_own, "field 'tvOwn' and method 'onViewClicked'");
    target.tvOwn = Utils.castView(view, R.id.tv_own, "field 'tvOwn'", TextView.class);
    tvOwnView = view;
    // Both tabs forward to the same onViewClicked, which tells them apart by view id. The
    // debouncing listener ignores clicks that follow each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xt, "field 'tvXt' and method 'onViewClicked'");
    target.tvXt = Utils.castView(view, R.id.tv_xt, "field 'tvXt'", TextView.class);
    tvXtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOwnTitle = Utils.findRequiredViewAsType(source, R.id.tv_own_title, "field 'tvOwnTitle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Glhsmb2Activity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOwn = null;
    target.tvXt = null;
    target.tvOwnTitle = null;
    target.lv = null;

    // Removing the listeners stops the views from keeping references that lead back to the
    // activity.
    tvOwnView.setOnClickListener(null);
    tvOwnView = null;
    tvXtView.setOnClickListener(null);
    tvXtView = null;
  }
}
