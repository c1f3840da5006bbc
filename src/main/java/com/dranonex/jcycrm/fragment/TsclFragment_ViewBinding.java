/*
 * Connects TsclFragment's annotated fields to views found by id in its inflated layout, and routes
 * clicks on the choose text and the refresh icon to onViewClicked. The constructor does every
 * lookup at once. It keeps the two clickable views so unbind can detach their listeners later.
 * TsclFragment calls unbind from onDestroyView, and after that its view fields are null.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyViewPager;

public class TsclFragment_ViewBinding implements Unbinder {
    private TsclFragment target;

    private View view2131296885;
    private View view2131296584;

    @UiThread
    public TsclFragment_ViewBinding(final TsclFragment target, View source) {
        this.target = target;

        // Each required lookup fails straight away if the layout lacks the id or the view has a
        // different type.
        target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
        View view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
        target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        view2131296885 = view;
        // The debouncing listener drops rapid repeat clicks. Both views call the same
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
        target.vV = Utils.findRequiredView(source, R.id.v_v, "field 'vV'");
        View view1 = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
        target.ivRefresh = Utils.castView(view1, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        view2131296584 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        TsclFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tlTabs = null;
        target.vpContent = null;
        target.tvChoose = null;
        target.layTop = null;
        target.vV = null;
        target.ivRefresh = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // views no longer keep it alive.
        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
    }
}
