/*
 * Binds views in JcdjActivity's layout to the activity's fields, and sends clicks from seven of
 * those views to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id under the source view and casts it to the field's type. For each clickable view it
 * also keeps the uncast View in a private field, so that unbind can later remove the listener it
 * attached. unbind may run only once: it nulls the activity's fields, then removes and forgets
 * every listener.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class JcdjActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private JcdjActivity target;

  /**
   * Each of these private View fields is held only so unbind can remove the click listener
   * attached in the constructor.
   */
  private View viewIvVin;

  private View viewSwDnmbx;

  private View viewSwFqgm;

  private View viewBtnSubmitBcbtj;

  private View viewBtnSubmitTj;

  private View viewLayJcsj;

  private View viewLayKhhfsj;

  @UiThread
  public JcdjActivity_ViewBinding(JcdjActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set. Otherwise the required lookups below throw because the views are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JcdjActivity_ViewBinding(final JcdjActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The quoted text names the field in the exception thrown when
    // the id is absent or the view has the wrong type.
    target.tvJcss = Utils.findRequiredViewAsType(source, R.id.tv_jcss, "field 'tvJcss'", TextView.class);
    target.etJcsj = Utils.findRequiredViewAsType(source, R.id.et_jcsj, "field 'etJcsj'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    // For clickable views, lookup and cast are split so the uncast View can be stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_vin, "field 'ivVin' and method 'onViewClicked'");
    target.ivVin = Utils.castView(view, R.id.iv_vin, "field 'ivVin'", ImageView.class);
    viewIvVin = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls this same method, so the activity must tell sources apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sw_dnmbx, "field 'swDnmbx' and method 'onViewClicked'");
    target.swDnmbx = Utils.castView(view, R.id.sw_dnmbx, "field 'swDnmbx'", Switch.class);
    viewSwDnmbx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_fqgm, "field 'swFqgm' and method 'onViewClicked'");
    target.swFqgm = Utils.castView(view, R.id.sw_fqgm, "field 'swFqgm'", Switch.class);
    viewSwFqgm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvKhhfsj = Utils.findRequiredViewAsType(source, R.id.tv_khhfsj, "field 'tvKhhfsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_bcbtj, "field 'btnSubmitBcbtj' and method 'onViewClicked'");
    // The layout element for this id only has to be a TextView or a subclass of it for the cast to
    // pass.
    target.btnSubmitBcbtj = Utils.castView(view, R.id.btn_submit_bcbtj, "field 'btnSubmitBcbtj'", TextView.class);
    viewBtnSubmitBcbtj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_tj, "field 'btnSubmitTj' and method 'onViewClicked'");
    target.btnSubmitTj = Utils.castView(view, R.id.btn_submit_tj, "field 'btnSubmitTj'", TextView.class);
    viewBtnSubmitTj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_jcsj, "field 'layJcsj' and method 'onViewClicked'");
    target.layJcsj = Utils.castView(view, R.id.lay_jcsj, "field 'layJcsj'", RelativeLayout.class);
    viewLayJcsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_khhfsj, "field 'layKhhfsj' and method 'onViewClicked'");
    target.layKhhfsj = Utils.castView(view, R.id.lay_khhfsj, "field 'layKhhfsj'", RelativeLayout.class);
    viewLayKhhfsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JcdjActivity target = this.target;
    // Guards against a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means any later use in the activity sees null rather than a
    // view from a dismissed layout.
    target.tvJcss = null;
    target.etJcsj = null;
    target.tvVin = null;
    target.ivVin = null;
    target.etVin = null;
    target.swDnmbx = null;
    target.swFqgm = null;
    target.tvKhhfsj = null;
    target.btnSubmitBcbtj = null;
    target.btnSubmitTj = null;
    target.layJcsj = null;
    target.layKhhfsj = null;

    // Each anonymous listener captured the final target parameter. Clearing the listeners drops
    // that reference from the views back to the activity.
    viewIvVin.setOnClickListener(null);
    viewIvVin = null;
    viewSwDnmbx.setOnClickListener(null);
    viewSwDnmbx = null;
    viewSwFqgm.setOnClickListener(null);
    viewSwFqgm = null;
    viewBtnSubmitBcbtj.setOnClickListener(null);
    viewBtnSubmitBcbtj = null;
    viewBtnSubmitTj.setOnClickListener(null);
    viewBtnSubmitTj = null;
    viewLayJcsj.setOnClickListener(null);
    viewLayJcsj = null;
    viewLayKhhfsj.setOnClickListener(null);
    viewLayKhhfsj = null;
  }
}
