/*
 * Connects a search-list screen to its layout. The constructor looks up the header views, summary
 * text, name input, list and search button under a root view and stores each one in the activity's
 * fields. It then wires the search button to the activity's click handler. unbind reverses this:
 * it clears every stored field and detaches that listener, so this object no longer references the
 * activity's views.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WebShareSearchListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private WebShareSearchListActivity target;

  private View view2131296789;

  @UiThread
  public WebShareSearchListActivity_ViewBinding(WebShareSearchListActivity target) {
    // With the window's decor view as the root, the lookups can find any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShareSearchListActivity_ViewBinding(final WebShareSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", ListView.class);
    // The search view is looked up once and kept both in the activity field and in view2131296789,
    // so unbind can remove its listener without going through the activity.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131296789 = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // handled the first, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShareSearchListActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind fails here with this
    // exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.etName = null;
    target.ptrlv = null;
    target.search = null;

    view2131296789.setOnClickListener(null);
    view2131296789 = null;
  }
}
