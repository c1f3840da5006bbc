/*
 * Binds a web screen's header, summary text, progress bar and WebView to the layout, storing each
 * one in the activity's field. Only the header title is clickable. It is kept in view2131296932
 * and forwards clicks to the activity's no-argument onViewClicked. unbind clears the fields and
 * removes that listener, and it may be called only once.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class WebUrl3Activity_ViewBinding implements Unbinder {
  private WebUrl3Activity target;

  private View view2131296932;

  @UiThread
  public WebUrl3Activity_ViewBinding(WebUrl3Activity target) {
    // Uses the window's decor view as root so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebUrl3Activity_ViewBinding(final WebUrl3Activity target, View source) {
    this.target = target;

    View view;
    // Here the header back view is bound as a TextView, so the layout used with this activity must
    // hold a TextView under this id; any other type makes the lookup fail.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_head_title, "field 'tvHeadTitle' and method 'onViewClicked'");
    target.tvHeadTitle = Utils.castView(view, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view2131296932 = view;
    // Debouncing ignores a tap that follows another before the main thread has handled the first,
    // so onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
    target.tvSummar = Utils.findRequiredViewAsType(source, R.id.tv_summar, "field 'tvSummar'", TextView.class);
    // The progress bar and WebView are bound here, so the activity reaches them through its fields
    // rather than by looking them up itself.
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.wbWb = Utils.findRequiredViewAsType(source, R.id.wb_wb, "field 'wbWb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUrl3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvSummar = null;
    target.myProgressBar = null;
    target.wbWb = null;

    // The listener is detached through the kept reference, because target.tvHeadTitle was nulled
    // just above.
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
