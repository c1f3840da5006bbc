/*
 * Wires TsSearchListActivity's annotated fields to the views in its window and sends taps on the
 * search view to onViewClicked. Each lookup fails at once if the view is missing or has the wrong
 * type. unbind reverses the work by nulling every field and detaching the click listener, and it
 * may be called only once.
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

public class TsSearchListActivity_ViewBinding implements Unbinder {
  private TsSearchListActivity target;

  private View view2131296789;

  @UiThread
  public TsSearchListActivity_ViewBinding(TsSearchListActivity target) {
    // This form searches the window's decor view, so it works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsSearchListActivity_ViewBinding(final TsSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", ListView.class);
    // The search view is looked up once and used for both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    // Kept so that unbind can remove the listener from this same view.
    view2131296789 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap starts only one search.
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
    TsSearchListActivity target = this.target;
    // target is cleared just below, so a second unbind call stops here with this exception.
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
