/*
 * Attaches five views of a Customer3Fragment layout to the fragment's fields, with no listeners
 * installed. The constructor resolves each id and casts it to the field's declared type. unbind()
 * nulls the same fields and may be called only once per instance.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyGridView;

public class Customer3Fragment_ViewBinding implements Unbinder {
  private Customer3Fragment target;

  @UiThread
  public Customer3Fragment_ViewBinding(Customer3Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a
    // mismatched layout fails during binding rather than at first use.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Customer3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.gv = null;
  }
}
