/*
 * Connects 23 views of the JxsRegActivity layout to the activity's fields. Fourteen of them also
 * send clicks to the single onViewClicked method. Every clickable view is also kept in a private
 * field, so unbind can detach its listener after the activity's field is nulled. The constructor
 * runs after the content view exists. unbind clears first the fields and then the listeners, and a
 * second call throws. The lookup order only decides which missing id is reported first when the
 * layout and the fields fall out of step.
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

public class JxsRegActivity_ViewBinding implements Unbinder {
  private JxsRegActivity target;

  /**
   * One field for each view that gets a listener, fourteen in all. Views bound only as fields have
   * no entry here, because unbind has nothing to detach from them.
   */
  private View viewTvSqcjzh;

  private View viewIvCancelJxsmc;

  private View viewTvJxsDq;

  private View viewTvJxsQy;

  private View viewIvCancelGlyxm;

  private View viewIvCancelZhmm;

  private View viewIvEyeZhmm;

  private View viewIvCancelZhmmRe;

  private View viewIvEyeZhmmRe;

  private View viewIvJxsIdcard;

  private View viewBtnSubmit;

  private View viewIvCancelSjh;

  private View viewIvCancelYzm;

  private View viewBtnYzm;

  @UiThread
  public JxsRegActivity_ViewBinding(JxsRegActivity target) {
    // Using the decor view as the root lets ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JxsRegActivity_ViewBinding(final JxsRegActivity target, View source) {
    // Each findRequiredView call throws if its id is absent. The description string names the
    // field and method in that error, so a layout without one of these ids fails here rather than
    // later.
    this.target = target;

    View view;
    // For a clickable view the raw View is fetched once and then used three ways: cast into the
    // field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sqcjzh, "field 'tvSqcjzh' and method 'onViewClicked'");
    target.tvSqcjzh = Utils.castView(view, R.id.tv_sqcjzh, "field 'tvSqcjzh'", TextView.class);
    viewTvSqcjzh = view;
    // Every listener calls the same onViewClicked, so that method must tell the views apart by the
    // View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Input fields are fetched and cast in one step and get no listener.
    target.etJxsmc = Utils.findRequiredViewAsType(source, R.id.et_jxsmc, "field 'etJxsmc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_jxsmc, "field 'ivCancelJxsmc' and method 'onViewClicked'");
    target.ivCancelJxsmc = Utils.castView(view, R.id.iv_cancel_jxsmc, "field 'ivCancelJxsmc'", ImageView.class);
    viewIvCancelJxsmc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxs_dq, "field 'tvJxsDq' and method 'onViewClicked'");
    target.tvJxsDq = Utils.castView(view, R.id.tv_jxs_dq, "field 'tvJxsDq'", TextView.class);
    viewTvJxsDq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxs_qy, "field 'tvJxsQy' and method 'onViewClicked'");
    target.tvJxsQy = Utils.castView(view, R.id.tv_jxs_qy, "field 'tvJxsQy'", TextView.class);
    viewTvJxsQy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etGlyxm = Utils.findRequiredViewAsType(source, R.id.et_glyxm, "field 'etGlyxm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_glyxm, "field 'ivCancelGlyxm' and method 'onViewClicked'");
    target.ivCancelGlyxm = Utils.castView(view, R.id.iv_cancel_glyxm, "field 'ivCancelGlyxm'", ImageView.class);
    viewIvCancelGlyxm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etZhmm = Utils.findRequiredViewAsType(source, R.id.et_zhmm, "field 'etZhmm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_zhmm, "field 'ivCancelZhmm' and method 'onViewClicked'");
    target.ivCancelZhmm = Utils.castView(view, R.id.iv_cancel_zhmm, "field 'ivCancelZhmm'", ImageView.class);
    viewIvCancelZhmm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eye icons get the same click routing as the clear icons; only the handler decides what
    // each click does.
    view = Utils.findRequiredView(source, R.id.iv_eye_zhmm, "field 'ivEyeZhmm' and method 'onViewClicked'");
    target.ivEyeZhmm = Utils.castView(view, R.id.iv_eye_zhmm, "field 'ivEyeZhmm'", ImageView.class);
    viewIvEyeZhmm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etZhmmRe = Utils.findRequiredViewAsType(source, R.id.et_zhmm_re, "field 'etZhmmRe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_zhmm_re, "field 'ivCancelZhmmRe' and method 'onViewClicked'");
    target.ivCancelZhmmRe = Utils.castView(view, R.id.iv_cancel_zhmm_re, "field 'ivCancelZhmmRe'", ImageView.class);
    viewIvCancelZhmmRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_zhmm_re, "field 'ivEyeZhmmRe' and method 'onViewClicked'");
    target.ivEyeZhmmRe = Utils.castView(view, R.id.iv_eye_zhmm_re, "field 'ivEyeZhmmRe'", ImageView.class);
    viewIvEyeZhmmRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This ImageView is clickable, like the clear and eye icons, and its clicks go to
    // onViewClicked too.
    view = Utils.findRequiredView(source, R.id.iv_jxs_idcard, "field 'ivJxsIdcard' and method 'onViewClicked'");
    target.ivJxsIdcard = Utils.castView(view, R.id.iv_jxs_idcard, "field 'ivJxsIdcard'", ImageView.class);
    viewIvJxsIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnSubmit is cast as a TextView. If the layout's view of that id is not a TextView, castView
    // throws.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three header views are bound without listeners, so this binding sends none of their
    // clicks to the activity.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_sjh, "field 'ivCancelSjh' and method 'onViewClicked'");
    target.ivCancelSjh = Utils.castView(view, R.id.iv_cancel_sjh, "field 'ivCancelSjh'", ImageView.class);
    viewIvCancelSjh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_yzm, "field 'ivCancelYzm' and method 'onViewClicked'");
    target.ivCancelYzm = Utils.castView(view, R.id.iv_cancel_yzm, "field 'ivCancelYzm'", ImageView.class);
    viewIvCancelYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    // castView requires this view to be a TimeButton; a plain Button in the layout would fail the
    // cast here.
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TimeButton.class);
    viewBtnYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JxsRegActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor never set target, stops here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released along with the binding, even
    // if the activity object lives on.
    target.tvSqcjzh = null;
    target.etJxsmc = null;
    target.ivCancelJxsmc = null;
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

    // Detaching each listener removes the anonymous callback's hold on the activity, then the
    // stored view is dropped.
    viewTvSqcjzh.setOnClickListener(null);
    viewTvSqcjzh = null;
    viewIvCancelJxsmc.setOnClickListener(null);
    viewIvCancelJxsmc = null;
    viewTvJxsDq.setOnClickListener(null);
    viewTvJxsDq = null;
    viewTvJxsQy.setOnClickListener(null);
    viewTvJxsQy = null;
    viewIvCancelGlyxm.setOnClickListener(null);
    viewIvCancelGlyxm = null;
    viewIvCancelZhmm.setOnClickListener(null);
    viewIvCancelZhmm = null;
    viewIvEyeZhmm.setOnClickListener(null);
    viewIvEyeZhmm = null;
    viewIvCancelZhmmRe.setOnClickListener(null);
    viewIvCancelZhmmRe = null;
    viewIvEyeZhmmRe.setOnClickListener(null);
    viewIvEyeZhmmRe = null;
    viewIvJxsIdcard.setOnClickListener(null);
    viewIvJxsIdcard = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvCancelSjh.setOnClickListener(null);
    viewIvCancelSjh = null;
    viewIvCancelYzm.setOnClickListener(null);
    viewIvCancelYzm = null;
    viewBtnYzm.setOnClickListener(null);
    viewBtnYzm = null;
  }
}
