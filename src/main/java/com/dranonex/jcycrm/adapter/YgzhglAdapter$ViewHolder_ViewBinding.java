/*
 * Wires a YgzhglAdapter.ViewHolder to the views of one inflated row and later detaches them. The
 * constructor looks up each view by resource id in the given source view and writes it straight
 * into the holder's package-visible fields. unbind nulls those same fields. The binding keeps the
 * holder until unbind runs, and unbind may run only once.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class YgzhglAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private YgzhglAdapter.ViewHolder target;

  /**
   * Must run on the main thread. Each findRequiredViewAsType call throws an exception naming the
   * quoted field if the id is absent from source or the view is not of the requested class. A
   * layout missing any of these ids therefore breaks row creation instead of leaving a null field.
   */
  @UiThread
  public YgzhglAdapter$ViewHolder_ViewBinding(YgzhglAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDjhTel = Utils.findRequiredViewAsType(source, R.id.tv_djh_tel, "field 'tvDjhTel'", TextView.class);
    target.tvDjhName = Utils.findRequiredViewAsType(source, R.id.tv_djh_name, "field 'tvDjhName'", TextView.class);
    target.tvDjhGw = Utils.findRequiredViewAsType(source, R.id.tv_djh_gw, "field 'tvDjhGw'", TextView.class);
    target.tvDjhXzyg = Utils.findRequiredViewAsType(source, R.id.tv_djh_xzyg, "field 'tvDjhXzyg'", TextView.class);
    target.tvDjhGlfw = Utils.findRequiredViewAsType(source, R.id.tv_djh_glfw, "field 'tvDjhGlfw'", TextView.class);
    target.tvDjhRz = Utils.findRequiredViewAsType(source, R.id.tv_djh_rz, "field 'tvDjhRz'", TextView.class);
    target.layDjh = Utils.findRequiredViewAsType(source, R.id.lay_djh, "field 'layDjh'", LinearLayout.class);
    target.tvZcTel = Utils.findRequiredViewAsType(source, R.id.tv_zc_tel, "field 'tvZcTel'", TextView.class);
    target.tvZcName = Utils.findRequiredViewAsType(source, R.id.tv_zc_name, "field 'tvZcName'", TextView.class);
    target.tvZcGw = Utils.findRequiredViewAsType(source, R.id.tv_zc_gw, "field 'tvZcGw'", TextView.class);
    target.tvZcLz = Utils.findRequiredViewAsType(source, R.id.tv_zc_lz, "field 'tvZcLz'", TextView.class);
    target.tvZcCzmm = Utils.findRequiredViewAsType(source, R.id.tv_zc_czmm, "field 'tvZcCzmm'", TextView.class);
    target.tvZcSz = Utils.findRequiredViewAsType(source, R.id.tv_zc_sz, "field 'tvZcSz'", TextView.class);
    target.tvZcQd = Utils.findRequiredViewAsType(source, R.id.tv_zc_qd, "field 'tvZcQd'", TextView.class);
    target.layZc = Utils.findRequiredViewAsType(source, R.id.lay_zc, "field 'layZc'", LinearLayout.class);
    target.tvLzTel = Utils.findRequiredViewAsType(source, R.id.tv_lz_tel, "field 'tvLzTel'", TextView.class);
    target.tvLzName = Utils.findRequiredViewAsType(source, R.id.tv_lz_name, "field 'tvLzName'", TextView.class);
    target.tvLzGw = Utils.findRequiredViewAsType(source, R.id.tv_lz_gw, "field 'tvLzGw'", TextView.class);
    target.tvLzScyg = Utils.findRequiredViewAsType(source, R.id.tv_lz_scyg, "field 'tvLzScyg'", TextView.class);
    target.layYlz = Utils.findRequiredViewAsType(source, R.id.lay_ylz, "field 'layYlz'", LinearLayout.class);
    // These two title views are bound as plain View, so only their presence is checked, not their
    // type.
    target.vZcTitle = Utils.findRequiredView(source, R.id.v_zc_title, "field 'vZcTitle'");
    target.vLzTitle = Utils.findRequiredView(source, R.id.v_lz_title, "field 'vLzTitle'");
    target.tvZcSummary = Utils.findRequiredViewAsType(source, R.id.tv_zc_summary, "field 'tvZcSummary'", TextView.class);
    target.tvZcSummary0 = Utils.findRequiredViewAsType(source, R.id.tv_zc_summary0, "field 'tvZcSummary0'", TextView.class);
    target.tvYlzSummary = Utils.findRequiredViewAsType(source, R.id.tv_ylz_summary, "field 'tvYlzSummary'", TextView.class);
    target.tvYlzSummary0 = Utils.findRequiredViewAsType(source, R.id.tv_ylz_summary0, "field 'tvYlzSummary0'", TextView.class);
  }

  /**
   * CallSuper makes any subclass that overrides this still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    YgzhglAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call finds null and throws instead of doing
    // nothing.
    this.target = null;

    // Dropping every view reference lets the row's view tree be freed even while the holder object
    // is still reachable.
    target.tvDjhTel = null;
    target.tvDjhName = null;
    target.tvDjhGw = null;
    target.tvDjhXzyg = null;
    target.tvDjhGlfw = null;
    target.tvDjhRz = null;
    target.layDjh = null;
    target.tvZcTel = null;
    target.tvZcName = null;
    target.tvZcGw = null;
    target.tvZcLz = null;
    target.tvZcCzmm = null;
    target.tvZcSz = null;
    target.tvZcQd = null;
    target.layZc = null;
    target.tvLzTel = null;
    target.tvLzName = null;
    target.tvLzGw = null;
    target.tvLzScyg = null;
    target.layYlz = null;
    target.vZcTitle = null;
    target.vLzTitle = null;
    target.tvZcSummary = null;
    target.tvZcSummary0 = null;
    target.tvYlzSummary = null;
    target.tvYlzSummary0 = null;
  }
}
