/*
 * Binds PersonInfoChangeActivity's view fields to its layout and releases them again. The
 * constructor finds each view by id under a root view and assigns it to the same-named activity
 * field. The three editable fields are checked as EditText, and all the others, including the
 * title-bar views, as TextView. ButterKnife.bind(this) in the activity's onCreate builds this
 * binding after setContentView. unbind nulls each field and may be called only once.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class PersonInfoChangeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null between construction and the first unbind, and unbind uses
   * it to detect repeat calls.
   */
  private PersonInfoChangeActivity target;

  @UiThread
  public PersonInfoChangeActivity_ViewBinding(PersonInfoChangeActivity target) {
    // Uses the decor view of the activity's window as the lookup root, so the layout must already
    // be set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoChangeActivity_ViewBinding(PersonInfoChangeActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent under source or the view is not the requested class.
    // The quoted field name identifies the failing field in that error.
    target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", TextView.class);
    target.tvYhm = Utils.findRequiredViewAsType(source, R.id.tv_yhm, "field 'tvYhm'", TextView.class);
    // Requested as EditText because the activity reads and filters typed text here. A layout that
    // put a plain TextView at this id would fail at bind time rather than later.
    target.tvYhmOther = Utils.findRequiredViewAsType(source, R.id.tv_yhm_other, "field 'tvYhmOther'", EditText.class);
    target.tvZsxm = Utils.findRequiredViewAsType(source, R.id.tv_zsxm, "field 'tvZsxm'", TextView.class);
    target.tvZsxmOther = Utils.findRequiredViewAsType(source, R.id.tv_zsxm_other, "field 'tvZsxmOther'", EditText.class);
    target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
    target.tvLxdhOther = Utils.findRequiredViewAsType(source, R.id.tv_lxdh_other, "field 'tvLxdhOther'", TextView.class);
    target.tvYhjs = Utils.findRequiredViewAsType(source, R.id.tv_yhjs, "field 'tvYhjs'", TextView.class);
    target.tvYhjsOther = Utils.findRequiredViewAsType(source, R.id.tv_yhjs_other, "field 'tvYhjsOther'", TextView.class);
    target.tvSsmd = Utils.findRequiredViewAsType(source, R.id.tv_ssmd, "field 'tvSsmd'", TextView.class);
    target.tvSsmdOther = Utils.findRequiredViewAsType(source, R.id.tv_ssmd_other, "field 'tvSsmdOther'", TextView.class);
    // The ID-number field is also an EditText, since the save action reads and validates its text.
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", EditText.class);
    target.tvXuel = Utils.findRequiredViewAsType(source, R.id.tv_xuel, "field 'tvXuel'", TextView.class);
    target.tvXlOther = Utils.findRequiredViewAsType(source, R.id.tv_xl_other, "field 'tvXlOther'", TextView.class);
    target.tvGw = Utils.findRequiredViewAsType(source, R.id.tv_gw, "field 'tvGw'", TextView.class);
    target.tvGvOther = Utils.findRequiredViewAsType(source, R.id.tv_gv_other, "field 'tvGvOther'", TextView.class);
    target.tvRzsj = Utils.findRequiredViewAsType(source, R.id.tv_rzsj, "field 'tvRzsj'", TextView.class);
    target.tvRzsjOther = Utils.findRequiredViewAsType(source, R.id.tv_rzsj_other, "field 'tvRzsjOther'", TextView.class);
    target.tvDzyj = Utils.findRequiredViewAsType(source, R.id.tv_dzyj, "field 'tvDzyj'", TextView.class);
    target.tvDzyjOther = Utils.findRequiredViewAsType(source, R.id.tv_dzyj_other, "field 'tvDzyjOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoChangeActivity target = this.target;
    // Capturing and clearing target before any field is touched means a second unbind call throws
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All views are nulled, including the title bar views, so the activity keeps no reference to
    // its view hierarchy after unbinding.
    target.tvHeadCallBack = null;
    target.tvHeadTitle = null;
    target.tvHeadRightBtn = null;
    target.tvYhm = null;
    target.tvYhmOther = null;
    target.tvZsxm = null;
    target.tvZsxmOther = null;
    target.tvLxdh = null;
    target.tvLxdhOther = null;
    target.tvYhjs = null;
    target.tvYhjsOther = null;
    target.tvSsmd = null;
    target.tvSsmdOther = null;
    target.tvIdNum = null;
    target.tvXuel = null;
    target.tvXlOther = null;
    target.tvGw = null;
    target.tvGvOther = null;
    target.tvRzsj = null;
    target.tvRzsjOther = null;
    target.tvDzyj = null;
    target.tvDzyjOther = null;
  }
}
