/*
 * Binds the registration screen's views to fields of a RegActivity and routes clicks on most of
 * them to that activity's single onViewClicked handler. The constructor looks up each view by
 * resource id, casts it to the declared widget type and stores it on the activity; clickable ones
 * also get a debouncing listener and are remembered here. unbind reverses this: it clears the
 * activity's fields and detaches every listener it installed. The constructor must run on the UI
 * thread after the layout exists, and unbind may be called only once per instance.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyScrollView;
import com.dranonex.jcycrm.widget.TimeButton;

/**
 * Holds the per-activity binding state; an instance stays bound from construction until unbind,
 * after which it cannot be reused.
 */
public class RegActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to reject a second unbind.
   */
  private RegActivity target;

  /**
   * Each *ClickView field keeps the exact view that got a listener, so unbind can remove it
   * without asking the activity, whose fields it has already cleared by then; 23 such fields match
   * the 23 listeners set below.
   */
  private View etGsdmClickView;

  private View ivCancelGsdmClickView;

  private View etJxsmcClickView;

  private View ivCancelJxsmcClickView;

  private View tvRegGwClickView;

  private View tvJxsDqClickView;

  private View tvJxsQyClickView;

  private View layDaquClickView;

  private View etWdzhClickView;

  private View ivCancelWdzhClickView;

  private View etYzmClickView;

  private View ivCancelYzmClickView;

  private View btnYzmClickView;

  private View etPswdClickView;

  private View ivCancelPswdClickView;

  private View ivEyeClickView;

  private View etRePswdClickView;

  private View ivCancelRePswdClickView;

  private View ivReEyeClickView;

  private View btnIdcardClickView;

  private View btnSubmitClickView;

  private View tvRegMdClickView;

  private View tvGxfwClickView;

  /**
   * Searches the activity's whole window through the decor view, so it only works after the
   * content view is set; otherwise the first required lookup fails.
   */
  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id. Lookups go in a fixed order and the first
   * missing or wrongly typed view aborts the constructor with an exception naming that field,
   * leaving earlier fields already assigned.
   */
  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each lookup; its value is copied into the matching
    // *ClickView field before the next lookup overwrites it.
    View view;
    // findRequiredView fails if the id is not in the hierarchy, and castView then checks the view
    // against EditText; the description strings only appear in those failure messages.
    view = Utils.findRequiredView(source, R.id.et_gsdm, "field 'etGsdm' and method 'onViewClicked'");
    target.etGsdm = Utils.castView(view, R.id.et_gsdm, "field 'etGsdm'", EditText.class);
    etGsdmClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches the activity once. The anonymous listener captures target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click goes to the same handler with the clicked view itself, so
        // onViewClicked has to tell sources apart by id; a tap on et_gsdm arrives as the EditText
        // stored in etGsdm.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_gsdm, "field 'ivCancelGsdm' and method 'onViewClicked'");
    target.ivCancelGsdm = Utils.castView(view, R.id.iv_cancel_gsdm, "field 'ivCancelGsdm'", ImageView.class);
    ivCancelGsdmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_jxsmc, "field 'etJxsmc' and method 'onViewClicked'");
    target.etJxsmc = Utils.castView(view, R.id.et_jxsmc, "field 'etJxsmc'", EditText.class);
    etJxsmcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_jxsmc, "field 'ivCancelJxsmc' and method 'onViewClicked'");
    target.ivCancelJxsmc = Utils.castView(view, R.id.iv_cancel_jxsmc, "field 'ivCancelJxsmc'", ImageView.class);
    ivCancelJxsmcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_gw, "field 'tvRegGw' and method 'onViewClicked'");
    target.tvRegGw = Utils.castView(view, R.id.tv_reg_gw, "field 'tvRegGw'", TextView.class);
    tvRegGwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxs_dq, "field 'tvJxsDq' and method 'onViewClicked'");
    target.tvJxsDq = Utils.castView(view, R.id.tv_jxs_dq, "field 'tvJxsDq'", TextView.class);
    tvJxsDqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxs_qy, "field 'tvJxsQy' and method 'onViewClicked'");
    target.tvJxsQy = Utils.castView(view, R.id.tv_jxs_qy, "field 'tvJxsQy'", TextView.class);
    tvJxsQyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A layout container is made clickable here as well, so taps anywhere in lay_daqu not consumed
    // by its children reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.lay_daqu, "field 'layDaqu' and method 'onViewClicked'");
    target.layDaqu = Utils.castView(view, R.id.lay_daqu, "field 'layDaqu'", LinearLayout.class);
    layDaquClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_wdzh, "field 'etWdzh' and method 'onViewClicked'");
    target.etWdzh = Utils.castView(view, R.id.et_wdzh, "field 'etWdzh'", EditText.class);
    etWdzhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_wdzh, "field 'ivCancelWdzh' and method 'onViewClicked'");
    target.ivCancelWdzh = Utils.castView(view, R.id.iv_cancel_wdzh, "field 'ivCancelWdzh'", ImageView.class);
    ivCancelWdzhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_yzm, "field 'etYzm' and method 'onViewClicked'");
    target.etYzm = Utils.castView(view, R.id.et_yzm, "field 'etYzm'", EditText.class);
    etYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_yzm, "field 'ivCancelYzm' and method 'onViewClicked'");
    target.ivCancelYzm = Utils.castView(view, R.id.iv_cancel_yzm, "field 'ivCancelYzm'", ImageView.class);
    ivCancelYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view must be the custom TimeButton class; a plain Button in the layout would fail the
    // castView type check.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TimeButton.class);
    btnYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pswd, "field 'etPswd' and method 'onViewClicked'");
    target.etPswd = Utils.castView(view, R.id.et_pswd, "field 'etPswd'", EditText.class);
    etPswdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_pswd, "field 'ivCancelPswd' and method 'onViewClicked'");
    target.ivCancelPswd = Utils.castView(view, R.id.iv_cancel_pswd, "field 'ivCancelPswd'", ImageView.class);
    ivCancelPswdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_re_pswd, "field 'etRePswd' and method 'onViewClicked'");
    target.etRePswd = Utils.castView(view, R.id.et_re_pswd, "field 'etRePswd'", EditText.class);
    etRePswdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_re_pswd, "field 'ivCancelRePswd' and method 'onViewClicked'");
    target.ivCancelRePswd = Utils.castView(view, R.id.iv_cancel_re_pswd, "field 'ivCancelRePswd'", ImageView.class);
    ivCancelRePswdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_re_eye, "field 'ivReEye' and method 'onViewClicked'");
    target.ivReEye = Utils.castView(view, R.id.iv_re_eye, "field 'ivReEye'", ImageView.class);
    ivReEyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Despite its button-like id, this view is cast to ImageView, so the layout must declare an
    // ImageView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_idcard, "field 'btnIdcard' and method 'onViewClicked'");
    target.btnIdcard = Utils.castView(view, R.id.btn_idcard, "field 'btnIdcard'", ImageView.class);
    btnIdcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit control is bound as a TextView, which matches any TextView subclass such as a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; no listener is set, so there is no
    // click-view field for it and unbind only clears the activity's field.
    target.layScro = Utils.findRequiredViewAsType(source, R.id.lay_scro, "field 'layScro'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_reg_md, "field 'tvRegMd' and method 'onViewClicked'");
    target.tvRegMd = Utils.castView(view, R.id.tv_reg_md, "field 'tvRegMd'", TextView.class);
    tvRegMdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lay_md and tv_bh_name are bound without click handling, so taps on them never reach
    // onViewClicked unless the activity adds its own listener.
    target.layMd = Utils.findRequiredViewAsType(source, R.id.lay_md, "field 'layMd'", LinearLayout.class);
    target.tvBhName = Utils.findRequiredViewAsType(source, R.id.tv_bh_name, "field 'tvBhName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gxfw, "field 'tvGxfw' and method 'onViewClicked'");
    target.tvGxfw = Utils.castView(view, R.id.tv_gxfw, "field 'tvGxfw'", TextView.class);
    tvGxfwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last binding; 27 activity fields are set in total, 23 with listeners and four without,
    // and unbind clears all 27.
    target.layGxfw = Utils.findRequiredViewAsType(source, R.id.lay_gxfw, "field 'layGxfw'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, as CallSuper signals, or the
   * activity keeps references to its views and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, so
    // callers must track whether they have unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that an exception later in this method still leaves the
    // instance marked as unbound.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its window; code reading these fields after unbind gets null.
    target.etGsdm = null;
    target.ivCancelGsdm = null;
    target.etJxsmc = null;
    target.ivCancelJxsmc = null;
    target.tvRegGw = null;
    target.tvJxsDq = null;
    target.tvJxsQy = null;
    target.layDaqu = null;
    target.etWdzh = null;
    target.ivCancelWdzh = null;
    target.etYzm = null;
    target.ivCancelYzm = null;
    target.btnYzm = null;
    target.etPswd = null;
    target.ivCancelPswd = null;
    target.ivEye = null;
    target.etRePswd = null;
    target.ivCancelRePswd = null;
    target.ivReEye = null;
    target.btnIdcard = null;
    target.btnSubmit = null;
    target.layScro = null;
    target.tvRegMd = null;
    target.layMd = null;
    target.tvBhName = null;
    target.tvGxfw = null;
    target.layGxfw = null;

    // Removing each listener breaks the reference from the view back to the activity held by the
    // anonymous listener; the saved field is then nulled so this binding no longer holds the view.
    etGsdmClickView.setOnClickListener(null);
    etGsdmClickView = null;
    ivCancelGsdmClickView.setOnClickListener(null);
    ivCancelGsdmClickView = null;
    etJxsmcClickView.setOnClickListener(null);
    etJxsmcClickView = null;
    ivCancelJxsmcClickView.setOnClickListener(null);
    ivCancelJxsmcClickView = null;
    tvRegGwClickView.setOnClickListener(null);
    tvRegGwClickView = null;
    tvJxsDqClickView.setOnClickListener(null);
    tvJxsDqClickView = null;
    tvJxsQyClickView.setOnClickListener(null);
    tvJxsQyClickView = null;
    layDaquClickView.setOnClickListener(null);
    layDaquClickView = null;
    etWdzhClickView.setOnClickListener(null);
    etWdzhClickView = null;
    ivCancelWdzhClickView.setOnClickListener(null);
    ivCancelWdzhClickView = null;
    etYzmClickView.setOnClickListener(null);
    etYzmClickView = null;
    ivCancelYzmClickView.setOnClickListener(null);
    ivCancelYzmClickView = null;
    btnYzmClickView.setOnClickListener(null);
    btnYzmClickView = null;
    etPswdClickView.setOnClickListener(null);
    etPswdClickView = null;
    ivCancelPswdClickView.setOnClickListener(null);
    ivCancelPswdClickView = null;
    ivEyeClickView.setOnClickListener(null);
    ivEyeClickView = null;
    etRePswdClickView.setOnClickListener(null);
    etRePswdClickView = null;
    ivCancelRePswdClickView.setOnClickListener(null);
    ivCancelRePswdClickView = null;
    ivReEyeClickView.setOnClickListener(null);
    ivReEyeClickView = null;
    btnIdcardClickView.setOnClickListener(null);
    btnIdcardClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    tvRegMdClickView.setOnClickListener(null);
    tvRegMdClickView = null;
    // The final pair, matching the final listener set in the constructor; any new clickable
    // binding needs both a field above and a matching pair here.
    tvGxfwClickView.setOnClickListener(null);
    tvGxfwClickView = null;
  }
}
