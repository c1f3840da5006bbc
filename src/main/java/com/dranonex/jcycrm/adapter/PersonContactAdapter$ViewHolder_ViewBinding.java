/*
 * Wires the nine views of a contact row onto a PersonContactAdapter.ViewHolder and releases them
 * again. The constructor resolves each id inside the source row view, requires it to be present
 * and of the stated widget type, and remembers the holder. unbind nulls the same nine fields, so
 * the holder no longer refers to the row's views.
 */
package com.dranonex.jcycrm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;

public class PersonContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonContactAdapter.ViewHolder target;

  @UiThread
  public PersonContactAdapter$ViewHolder_ViewBinding(PersonContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the row layout. A
    // layout edit that drops one of these ids therefore breaks binding at the first row.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivSms = Utils.findRequiredViewAsType(source, R.id.iv_sms, "field 'ivSms'", ImageView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.laySumm = Utils.findRequiredViewAsType(source, R.id.lay_summ, "field 'laySumm'", LinearLayout.class);
    target.tvSumm = Utils.findRequiredViewAsType(source, R.id.tv_summ, "field 'tvSumm'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvSummary0 = Utils.findRequiredViewAsType(source, R.id.tv_summary0, "field 'tvSummary0'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonContactAdapter.ViewHolder target = this.target;
    // unbind works once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvZw = null;
    target.tvTel = null;
    target.ivSms = null;
    target.ivTel = null;
    target.laySumm = null;
    target.tvSumm = null;
    target.tvSummary = null;
    target.tvSummary0 = null;
  }
}
