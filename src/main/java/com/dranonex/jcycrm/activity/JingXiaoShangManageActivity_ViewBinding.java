/*
 * Connects four views of a JingXiaoShangManageActivity layout to the activity's fields. Clicks on
 * two of them go to the activity's onViewClicked, and unbind undoes all of it. The constructor
 * looks each view up by id under the source view, so the layout must already be inflated. unbind
 * clears the fields and detaches the listeners, and it can succeed only once.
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

public class JingXiaoShangManageActivity_ViewBinding implements Unbinder {
  private JingXiaoShangManageActivity target;

  /**
   * The view is kept here so unbind can still detach its listener after the activity's field has
   * been nulled.
   */
  private View viewTvOwn;

  private View viewTvXt;

  @UiThread
  public JingXiaoShangManageActivity_ViewBinding(JingXiaoShangManageActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingXiaoShangManageActivity_ViewBinding(final JingXiaoShangManageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_own, "field 'tvOwn' and method 'onViewClicked'");
    target.tvOwn = Utils.castView(view, R.id.tv_own, "field 'tvOwn'", TextView.class);
    viewTvOwn = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xt, "field 'tvXt' and method 'onViewClicked'");
    target.tvXt = Utils.castView(view, R.id.tv_xt, "field 'tvXt'", TextView.class);
    viewTvXt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener, so unbind only nulls their fields.
    target.tvOwnTitle = Utils.findRequiredViewAsType(source, R.id.tv_own_title, "field 'tvOwnTitle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingXiaoShangManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes a second unbind fail at the check above instead
    // of touching views that were already released.
    this.target = null;

    target.tvOwn = null;
    target.tvXt = null;
    target.tvOwnTitle = null;
    target.lv = null;

    viewTvOwn.setOnClickListener(null);
    viewTvOwn = null;
    viewTvXt.setOnClickListener(null);
    viewTvXt = null;
  }
}
