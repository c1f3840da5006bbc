/*
 * Binds the registration screen's views into CjRegActivity's fields and routes clicks on thirteen
 * of them to the activity's single onViewClicked method. The constructor looks up each view by id
 * in the given root, casts it to the declared widget type and stores it on the activity. Clickable
 * views are also kept in this object's own fields. unbind reverses all of this: it clears every
 * activity field and detaches each stored click listener, and it may run only once per binding.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.TimeButton;

public class CjRegActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private CjRegActivity target;

  /**
   * Each View field below keeps a clickable view so unbind can remove the listener attached to it;
   * views bound without a listener have no such field.
   */
  private View tvJxsDqView;
  private View tvJxsQyView;
  private View ivCancelGlyxmView;
  private View ivCancelZhmmView;
  private View ivEyeZhmmView;
  private View ivCancelZhmmReView;
  private View ivEyeZhmmReView;
  private View ivJxsIdcardView;
  private View btnSubmitView;
  private View ivCancelSjhView;
  private View ivCancelYzmView;
  private View btnYzmView;
  private View tvCjGwView;

  /**
   * This convenience constructor searches the whole window's decor view, so the activity's content
   * view must already be set or the required lookups fail.
   */
  @UiThread
  public CjRegActivity_ViewBinding(CjRegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is absent from source or the view has the wrong class, the Utils lookups throw
   * IllegalStateException naming the field from the description string. A bad layout therefore
   * fails here instead of leaving a null field.
   */
  @UiThread
  public CjRegActivity_ViewBinding(final CjRegActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are bound in two steps: findRequiredView returns the plain View, which is
    // cast into the typed activity field and also kept here for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_jxs_dq, "field 'tvJxsDq' and method 'onViewClicked'");
    target.tvJxsDq = Utils.castView(view, R.id.tv_jxs_dq, "field 'tvJxsDq'", TextView.class);
    tvJxsDqView = view;
    // All thirteen listeners pass the clicked view itself to one method, so onViewClicked must
    // tell the sources apart from that view. DebouncingOnClickListener drops further clicks until
    // a re-enable runnable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxs_qy, "field 'tvJxsQy' and method 'onViewClicked'");
    target.tvJxsQy = Utils.castView(view, R.id.tv_jxs_qy, "field 'tvJxsQy'", TextView.class);
    tvJxsQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one call. They need no field here
    // because nothing has to be detached from them later.
    target.etGlyxm = Utils.findRequiredViewAsType(source, R.id.et_glyxm, "field 'etGlyxm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_glyxm, "field 'ivCancelGlyxm' and method 'onViewClicked'");
    target.ivCancelGlyxm = Utils.castView(view, R.id.iv_cancel_glyxm, "field 'ivCancelGlyxm'", ImageView.class);
    ivCancelGlyxmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etZhmm = Utils.findRequiredViewAsType(source, R.id.et_zhmm, "field 'etZhmm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_zhmm, "field 'ivCancelZhmm' and method 'onViewClicked'");
    target.ivCancelZhmm = Utils.castView(view, R.id.iv_cancel_zhmm, "field 'ivCancelZhmm'", ImageView.class);
    ivCancelZhmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_zhmm, "field 'ivEyeZhmm' and method 'onViewClicked'");
    target.ivEyeZhmm = Utils.castView(view, R.id.iv_eye_zhmm, "field 'ivEyeZhmm'", ImageView.class);
    ivEyeZhmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etZhmmRe = Utils.findRequiredViewAsType(source, R.id.et_zhmm_re, "field 'etZhmmRe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_zhmm_re, "field 'ivCancelZhmmRe' and method 'onViewClicked'");
    target.ivCancelZhmmRe = Utils.castView(view, R.id.iv_cancel_zhmm_re, "field 'ivCancelZhmmRe'", ImageView.class);
    ivCancelZhmmReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_zhmm_re, "field 'ivEyeZhmmRe' and method 'onViewClicked'");
    target.ivEyeZhmmRe = Utils.castView(view, R.id.iv_eye_zhmm_re, "field 'ivEyeZhmmRe'", ImageView.class);
    ivEyeZhmmReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jxs_idcard, "field 'ivJxsIdcard' and method 'onViewClicked'");
    target.ivJxsIdcard = Utils.castView(view, R.id.iv_jxs_idcard, "field 'ivJxsIdcard'", ImageView.class);
    ivJxsIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_sjh, "field 'ivCancelSjh' and method 'onViewClicked'");
    target.ivCancelSjh = Utils.castView(view, R.id.iv_cancel_sjh, "field 'ivCancelSjh'", ImageView.class);
    ivCancelSjhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_yzm, "field 'ivCancelYzm' and method 'onViewClicked'");
    target.ivCancelYzm = Utils.castView(view, R.id.iv_cancel_yzm, "field 'ivCancelYzm'", ImageView.class);
    ivCancelYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    // This button is cast to the app's TimeButton widget rather than a platform type, so the
    // layout element must be that class or a subclass of it.
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TimeButton.class);
    btnYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cj_gw, "field 'tvCjGw' and method 'onViewClicked'");
    target.tvCjGw = Utils.castView(view, R.id.tv_cj_gw, "field 'tvCjGw'", TextView.class);
    tvCjGwView = view;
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
    CjRegActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the old view tree, so activity
    // code that reads these fields after unbind sees null.
    target.tvJxsDq = null;
    target.tvJxsQy = null;
    target.etGlyxm = null;
    target.ivCancelGlyxm = null;
    target.etZhmm = null;
    target.ivCancelZhmm = null;
    target.ivEyeZhmm = null;
    target.etZhmmRe = null;
    target.ivCancelZhmmRe = null;
    target.ivEyeZhmmRe = null;
    target.ivJxsIdcard = null;
    target.btnSubmit = null;
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.etSjh = null;
    target.ivCancelSjh = null;
    target.etYzm = null;
    target.ivCancelYzm = null;
    target.btnYzm = null;
    target.tvCjGw = null;

    // Each anonymous listener captured target, so removing it breaks the view-to-activity
    // reference chain. The stored View fields are then nulled so this object holds no views
    // either.
    tvJxsDqView.setOnClickListener(null);
    tvJxsDqView = null;
    tvJxsQyView.setOnClickListener(null);
    tvJxsQyView = null;
    ivCancelGlyxmView.setOnClickListener(null);
    ivCancelGlyxmView = null;
    ivCancelZhmmView.setOnClickListener(null);
    ivCancelZhmmView = null;
    ivEyeZhmmView.setOnClickListener(null);
    ivEyeZhmmView = null;
    ivCancelZhmmReView.setOnClickListener(null);
    ivCancelZhmmReView = null;
    ivEyeZhmmReView.setOnClickListener(null);
    ivEyeZhmmReView = null;
    ivJxsIdcardView.setOnClickListener(null);
    ivJxsIdcardView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCancelSjhView.setOnClickListener(null);
    ivCancelSjhView = null;
    ivCancelYzmView.setOnClickListener(null);
    ivCancelYzmView = null;
    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    tvCjGwView.setOnClickListener(null);
    tvCjGwView = null;
  }
}
