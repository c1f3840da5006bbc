/*
 * Binds QfzsActivity's views by resource id when the activity is bound and releases them when it
 * is unbound. Each view is looked up as required, so if one is missing from the layout, binding
 * fails with the quoted field name. The three clickable views all forward to onViewClicked through
 * DebouncingOnClickListener, which drops clicks that follow too closely on an earlier one. unbind
 * can run only once, because a second call finds target already null and throws.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class QfzsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private QfzsActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297059;

  private View view2131297034;

  private View view2131296991;

  @UiThread
  public QfzsActivity_ViewBinding(QfzsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QfzsActivity_ViewBinding(final QfzsActivity target, View source) {
    this.target = target;

    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    View view;
    // One lookup serves both the field and its click listener, and the description names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.tv_xzfsr, "field 'tvXzfsr' and method 'onViewClicked'");
    target.tvXzfsr = Utils.castView(view, R.id.tv_xzfsr, "field 'tvXzfsr'", TextView.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_syhsmb, "field 'tvSyhsmb' and method 'onViewClicked'");
    target.tvSyhsmb = Utils.castView(view, R.id.tv_syhsmb, "field 'tvSyhsmb'", TextView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQfzsMsg = Utils.findRequiredViewAsType(source, R.id.et_qfzs_msg, "field 'etQfzsMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wbQfzs = Utils.findRequiredViewAsType(source, R.id.wb_qfzs, "field 'wbQfzs'", WebView.class);
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QfzsActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSummar = null;
    target.tvXzfsr = null;
    target.tvSyhsmb = null;
    target.etQfzsMsg = null;
    target.tvNext = null;
    target.wbQfzs = null;
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;

    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}
