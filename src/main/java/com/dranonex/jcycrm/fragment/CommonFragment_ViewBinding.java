/*
 * Binds views of a CommonFragment layout to the fragment's fields and routes clicks on five label
 * views to its onClick. The constructor looks up each view by id and casts it to the field's type.
 * For each label it also installs a debouncing listener and keeps the view. unbind() nulls the
 * fragment's fields and removes those listeners, and is allowed once per instance.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() relies on this to detect a second
   * call.
   */
  private CommonFragment target;

  /**
   * The label views are kept apart from the fragment's fields so that their listeners can still be
   * removed in unbind() after those fields have been nulled.
   */
  private View boundTvLabel1;
  private View boundTvLabel2;
  private View boundTvLabel3;
  private View boundTvLabel4;
  private View boundTvLabelClose;

  @UiThread
  public CommonFragment_ViewBinding(final CommonFragment target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a layout without tvLabel1 fails with
    // an exception message that says what needed it.
    view = Utils.findRequiredView(source, R.id.tvLabel1, "field 'tvLabel1' and method 'onClick'");
    target.tvLabel1 = Utils.castView(view, R.id.tvLabel1, "field 'tvLabel1'", TextView.class);
    boundTvLabel1 = view;
    // A click reaches doClick only when no earlier click is still inside the debounce window. All
    // five labels share target.onClick, which can tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabel2, "field 'tvLabel2' and method 'onClick'");
    target.tvLabel2 = Utils.castView(view, R.id.tvLabel2, "field 'tvLabel2'", TextView.class);
    boundTvLabel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabel3, "field 'tvLabel3' and method 'onClick'");
    target.tvLabel3 = Utils.castView(view, R.id.tvLabel3, "field 'tvLabel3'", TextView.class);
    boundTvLabel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabel4, "field 'tvLabel4' and method 'onClick'");
    target.tvLabel4 = Utils.castView(view, R.id.tvLabel4, "field 'tvLabel4'", TextView.class);
    boundTvLabel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLabelClose, "field 'tvLabelClose' and method 'onClick'");
    target.tvLabelClose = Utils.castView(view, R.id.tvLabelClose, "field 'tvLabelClose'", TextView.class);
    boundTvLabelClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rlLabel, "field 'rlLabel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.layEmpty = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.tvLabel4 = null;
    target.tvLabelClose = null;
    target.rlLabel = null;

    // Removing the listeners releases the anonymous classes that hold target, which would
    // otherwise keep the fragment reachable through its views.
    boundTvLabel1.setOnClickListener(null);
    boundTvLabel1 = null;
    boundTvLabel2.setOnClickListener(null);
    boundTvLabel2 = null;
    boundTvLabel3.setOnClickListener(null);
    boundTvLabel3 = null;
    boundTvLabel4.setOnClickListener(null);
    boundTvLabel4 = null;
    boundTvLabelClose.setOnClickListener(null);
    boundTvLabelClose = null;
  }
}
