/*
 * Binds the views of OwnFragment's layout to the fragment's fields and sends taps on fifteen of
 * them to the fragment's single onViewClicked(View) handler. The handler receives the tapped view,
 * which is how it tells the taps apart. The constructor resolves every id against source in one
 * pass, casts each view to its field type, and keeps each clickable view in a private field of
 * this binding. unbind can succeed only once. It clears the fragment's fields and then detaches
 * the listeners from the views this binding kept.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class OwnFragment_ViewBinding implements Unbinder {
  private OwnFragment target;

  /**
   * One field per clickable view, held by the binding itself because unbind clears the fragment's
   * fields before it removes the listeners.
   */
  private View ivHeadView;

  private View layFun1View;

  private View layFun2View;

  private View layFun3View;

  private View layFun4View;

  private View layFun21View;

  private View layFun22View;

  private View layFun23View;

  private View layFun24View;

  private View layKqhxView;

  private View layShareView;

  private View laySettingView;

  private View tvHeadRightBtnView;

  private View layFeedBackView;

  private View layYrymView;

  /**
   * Lookups stop at the first missing or wrongly typed view with an exception naming the field,
   * leaving earlier fields already assigned and later ones unset.
   */
  @UiThread
  public OwnFragment_ViewBinding(final OwnFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same three steps: find it, cast it into the fragment's
    // field, and remember the uncast view. The description names both the field and onViewClicked,
    // so an error for a missing id also reports that the handler depends on it.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing uses one flag shared by all its listeners, so taps on two of these
    // views within the same frame produce only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one get no listener and so need no field of their own in the
    // binding.
    target.tvAct = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.layGrxx = Utils.findRequiredViewAsType(source, R.id.lay_grxx, "field 'layGrxx'", LinearLayout.class);
    // The fun_num, fun_name and lay_fun groups repeat one pattern with suffixes 1 to 4, and in
    // each group only the lay_fun container gets a listener.
    target.funNum1 = Utils.findRequiredViewAsType(source, R.id.fun_num_1, "field 'funNum1'", TextView.class);
    target.funName1 = Utils.findRequiredViewAsType(source, R.id.fun_name_1, "field 'funName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun_1, "field 'layFun1' and method 'onViewClicked'");
    target.layFun1 = Utils.castView(view, R.id.lay_fun_1, "field 'layFun1'", LinearLayout.class);
    layFun1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.funNum2 = Utils.findRequiredViewAsType(source, R.id.fun_num_2, "field 'funNum2'", TextView.class);
    target.funName2 = Utils.findRequiredViewAsType(source, R.id.fun_name_2, "field 'funName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun_2, "field 'layFun2' and method 'onViewClicked'");
    target.layFun2 = Utils.castView(view, R.id.lay_fun_2, "field 'layFun2'", LinearLayout.class);
    layFun2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.funNum3 = Utils.findRequiredViewAsType(source, R.id.fun_num_3, "field 'funNum3'", TextView.class);
    target.funName3 = Utils.findRequiredViewAsType(source, R.id.fun_name_3, "field 'funName3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun_3, "field 'layFun3' and method 'onViewClicked'");
    target.layFun3 = Utils.castView(view, R.id.lay_fun_3, "field 'layFun3'", LinearLayout.class);
    layFun3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.funNum4 = Utils.findRequiredViewAsType(source, R.id.fun_num_4, "field 'funNum4'", TextView.class);
    target.funName4 = Utils.findRequiredViewAsType(source, R.id.fun_name_4, "field 'funName4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun_4, "field 'layFun4' and method 'onViewClicked'");
    target.layFun4 = Utils.castView(view, R.id.lay_fun_4, "field 'layFun4'", LinearLayout.class);
    layFun4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This second row of four uses an ImageView where the first row used a number TextView.
    // Otherwise it mirrors the first, again with only the lay_fun2 container given a listener.
    target.fun2Iv1 = Utils.findRequiredViewAsType(source, R.id.fun2_iv_1, "field 'fun2Iv1'", ImageView.class);
    target.fun2Name1 = Utils.findRequiredViewAsType(source, R.id.fun2_name_1, "field 'fun2Name1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun2_1, "field 'layFun21' and method 'onViewClicked'");
    target.layFun21 = Utils.castView(view, R.id.lay_fun2_1, "field 'layFun21'", LinearLayout.class);
    layFun21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fun2Iv2 = Utils.findRequiredViewAsType(source, R.id.fun2_iv_2, "field 'fun2Iv2'", ImageView.class);
    target.fun2Name2 = Utils.findRequiredViewAsType(source, R.id.fun2_name_2, "field 'fun2Name2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun2_2, "field 'layFun22' and method 'onViewClicked'");
    target.layFun22 = Utils.castView(view, R.id.lay_fun2_2, "field 'layFun22'", LinearLayout.class);
    layFun22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fun2Iv3 = Utils.findRequiredViewAsType(source, R.id.fun2_iv_3, "field 'fun2Iv3'", ImageView.class);
    target.fun2Name3 = Utils.findRequiredViewAsType(source, R.id.fun2_name_3, "field 'fun2Name3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun2_3, "field 'layFun23' and method 'onViewClicked'");
    target.layFun23 = Utils.castView(view, R.id.lay_fun2_3, "field 'layFun23'", LinearLayout.class);
    layFun23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fun2Iv4 = Utils.findRequiredViewAsType(source, R.id.fun2_iv_4, "field 'fun2Iv4'", ImageView.class);
    target.fun2Name4 = Utils.findRequiredViewAsType(source, R.id.fun2_name_4, "field 'fun2Name4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fun2_4, "field 'layFun24' and method 'onViewClicked'");
    target.layFun24 = Utils.castView(view, R.id.lay_fun2_4, "field 'layFun24'", LinearLayout.class);
    layFun24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layKqhx is cast to RelativeLayout, while layShare, laySetting, layFeedBack and layYrym are
    // cast to TextView. OwnFragment's field types have to match these casts or binding throws.
    target.btnHxkq = Utils.findRequiredViewAsType(source, R.id.btn_hxkq, "field 'btnHxkq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_kqhx, "field 'layKqhx' and method 'onViewClicked'");
    target.layKqhx = Utils.castView(view, R.id.lay_kqhx, "field 'layKqhx'", RelativeLayout.class);
    layKqhxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share, "field 'layShare' and method 'onViewClicked'");
    target.layShare = Utils.castView(view, R.id.lay_share, "field 'layShare'", TextView.class);
    layShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting, "field 'laySetting' and method 'onViewClicked'");
    target.laySetting = Utils.castView(view, R.id.lay_setting, "field 'laySetting'", TextView.class);
    laySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineKq and lineYrym are bound as plain View with no cast, so a view of any type at those ids
    // is accepted.
    target.lineKq = Utils.findRequiredView(source, R.id.line_kq, "field 'lineKq'");
    // The header's right button feeds the same handler as the page entries, so onViewClicked must
    // separate it by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn' and method 'onViewClicked'");
    target.tvHeadRightBtn = Utils.castView(view, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
    tvHeadRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_feed_back, "field 'layFeedBack' and method 'onViewClicked'");
    target.layFeedBack = Utils.castView(view, R.id.lay_feed_back, "field 'layFeedBack'", TextView.class);
    layFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_yrym, "field 'layYrym' and method 'onViewClicked'");
    target.layYrym = Utils.castView(view, R.id.lay_yrym, "field 'layYrym'", TextView.class);
    layYrymView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineYrym = Utils.findRequiredView(source, R.id.line_yrym, "field 'lineYrym'");
  }

  /**
   * target is cleared before anything else, so a second call fails at the null check even if the
   * first call threw partway through.
   */
  @Override
  @CallSuper
  public void unbind() {
    OwnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the fragment is reset to null, which releases the
    // views. Fragment code that runs after unbind sees null in all of them.
    target.ivHead = null;
    target.tvAct = null;
    target.tvName = null;
    target.tvTel = null;
    target.layGrxx = null;
    target.funNum1 = null;
    target.funName1 = null;
    target.layFun1 = null;
    target.funNum2 = null;
    target.funName2 = null;
    target.layFun2 = null;
    target.funNum3 = null;
    target.funName3 = null;
    target.layFun3 = null;
    target.funNum4 = null;
    target.funName4 = null;
    target.layFun4 = null;
    target.fun2Iv1 = null;
    target.fun2Name1 = null;
    target.layFun21 = null;
    target.fun2Iv2 = null;
    target.fun2Name2 = null;
    target.layFun22 = null;
    target.fun2Iv3 = null;
    target.fun2Name3 = null;
    target.layFun23 = null;
    target.fun2Iv4 = null;
    target.fun2Name4 = null;
    target.layFun24 = null;
    target.btnHxkq = null;
    target.layKqhx = null;
    target.layShare = null;
    target.laySetting = null;
    target.lineKq = null;
    target.tvHeadRightBtn = null;
    target.layFeedBack = null;
    target.layYrym = null;
    target.lineYrym = null;

    // Each listener is removed so the kept views no longer reference the fragment through the
    // anonymous listener that captured target.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    layFun1View.setOnClickListener(null);
    layFun1View = null;
    layFun2View.setOnClickListener(null);
    layFun2View = null;
    layFun3View.setOnClickListener(null);
    layFun3View = null;
    layFun4View.setOnClickListener(null);
    layFun4View = null;
    layFun21View.setOnClickListener(null);
    layFun21View = null;
    layFun22View.setOnClickListener(null);
    layFun22View = null;
    layFun23View.setOnClickListener(null);
    layFun23View = null;
    layFun24View.setOnClickListener(null);
    layFun24View = null;
    layKqhxView.setOnClickListener(null);
    layKqhxView = null;
    layShareView.setOnClickListener(null);
    layShareView = null;
    laySettingView.setOnClickListener(null);
    laySettingView = null;
    tvHeadRightBtnView.setOnClickListener(null);
    tvHeadRightBtnView = null;
    layFeedBackView.setOnClickListener(null);
    layFeedBackView = null;
    layYrymView.setOnClickListener(null);
    layYrymView = null;
  }
}
