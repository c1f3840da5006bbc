/*
 * Binds a screen holding a WebView, a check box and three clickable views to its layout. Each
 * clickable view (btnWc, tvWc, btnId) is stored in its activity field and also in its own view
 * field. All three forward the clicked view to the single onViewClicked(View), so the activity
 * tells them apart by the view it receives. unbind clears the activity fields, then detaches each
 * listener through the kept view references and drops them.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WebSjdjActivity_ViewBinding implements Unbinder {
  private WebSjdjActivity target;

  private View view2131296333;

  private View view2131297052;

  private View view2131296318;

  @UiThread
  public WebSjdjActivity_ViewBinding(WebSjdjActivity target) {
    // The decor view is the lookup root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSjdjActivity_ViewBinding(final WebSjdjActivity target, View source) {
    this.target = target;

    View view;
    target.wbHome = Utils.findRequiredViewAsType(source, R.id.wb_home, "field 'wbHome'", WebView.class);
    // The message names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_wc, "field 'btnWc' and method 'onViewClicked'");
    target.btnWc = Utils.castView(view, R.id.btn_wc, "field 'btnWc'", ImageView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on is what lets one handler serve btnWc, tvWc and btnId.
        target.onViewClicked(p0);
      }
    });
    // cb gets no listener, so it has no view field and unbind only nulls the activity field.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_wc, "field 'tvWc' and method 'onViewClicked'");
    target.tvWc = Utils.castView(view, R.id.tv_wc, "field 'tvWc'", TextView.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_id, "field 'btnId' and method 'onViewClicked'");
    target.btnId = Utils.castView(view, R.id.btn_id, "field 'btnId'", ImageView.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSjdjActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbHome = null;
    target.btnWc = null;
    target.cb = null;
    target.tvWc = null;
    target.btnId = null;

    // The listeners are removed through the kept view fields, which still point at the views, so
    // this step does not depend on the activity fields cleared above.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
