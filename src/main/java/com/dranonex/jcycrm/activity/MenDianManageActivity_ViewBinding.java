/*
 * Connects a MenDianManageActivity's layout views to its fields and sends clicks on tv_md_xg and
 * tv_md_new to its onViewClicked method. unbind undoes all of this. The constructor finds each
 * required id under the given root, casts the view to the field's declared type and stores it on
 * the activity. The two clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after the activity's fields are cleared. Construct once on the UI thread,
 * then call unbind at most once.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.MyListView;

public class MenDianManageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null. A null here is how a second unbind
     * call is detected.
     */
    private MenDianManageActivity target;

    /**
     * Keeps the tv_md_xg view so its click listener can still be removed in unbind, after
     * target.tvMdXg has been set to null.
     */
    private View view2131296983;
    private View view2131296981;

    @UiThread
    public MenDianManageActivity_ViewBinding(MenDianManageActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. setContentView must already have run, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenDianManageActivity_ViewBinding(final MenDianManageActivity target, View source) {
        this.target = target;

        View view;
        target.tvMdName = Utils.findRequiredViewAsType(source, R.id.tv_md_name, "field 'tvMdName'", TextView.class);
        // findRequiredView throws when the id is absent. The description string names both the
        // field and the method, so that error says which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_md_xg, "field 'tvMdXg' and method 'onViewClicked'");
        target.tvMdXg = Utils.castView(view, R.id.tv_md_xg, "field 'tvMdXg'", TextView.class);
        view2131296983 = view;
        // Both clickable views call the same onViewClicked, which must tell them apart by the View
        // it is passed. The debouncing base class lets only one click through until the main
        // thread has handled it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMdCode = Utils.findRequiredViewAsType(source, R.id.tv_md_code, "field 'tvMdCode'", TextView.class);
        target.tvMdGly = Utils.findRequiredViewAsType(source, R.id.tv_md_gly, "field 'tvMdGly'", TextView.class);
        target.tvMdTel = Utils.findRequiredViewAsType(source, R.id.tv_md_tel, "field 'tvMdTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_md_new, "field 'tvMdNew' and method 'onViewClicked'");
        target.tvMdNew = Utils.castView(view, R.id.tv_md_new, "field 'tvMdNew'", TextView.class);
        view2131296981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvMylist = Utils.findRequiredViewAsType(source, R.id.lv_mylist, "field 'lvMylist'", MyListView.class);
        target.tvHeadCallBack = Utils.findRequiredViewAsType(source, R.id.tv_head_callBack, "field 'tvHeadCallBack'", ImageView.class);
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.tvHeadRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_head_rightBtn, "field 'tvHeadRightBtn'", ImageView.class);
        target.scr = Utils.findRequiredViewAsType(source, R.id.scr, "field 'scr'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenDianManageActivity target = this.target;
        // Calling unbind twice throws instead of silently clearing an already released binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMdName = null;
        target.tvMdXg = null;
        target.tvMdCode = null;
        target.tvMdGly = null;
        target.tvMdTel = null;
        target.tvMdNew = null;
        target.lvMylist = null;
        target.tvHeadCallBack = null;
        target.tvHeadTitle = null;
        target.tvHeadRightBtn = null;
        target.scr = null;

        // Listeners are detached through this binding's own view references, because the activity
        // fields for these views were nulled just above.
        view2131296983.setOnClickListener(null);
        view2131296983 = null;
        view2131296981.setOnClickListener(null);
        view2131296981 = null;
    }
}
