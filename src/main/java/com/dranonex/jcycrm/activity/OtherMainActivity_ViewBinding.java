/*
 * Connects OtherMainActivity's five tab layouts, their labels and icons, the bar container and the
 * view pager to fields. Every tab layout's click goes to the activity's onViewClicked. Each
 * clickable layout is also kept in this binding, so unbind can remove its listener after clearing
 * the activity's fields. Construction and unbind each happen once, with unbind after construction.
 * A missing id makes construction throw before any later fields are set.
 */
package com.dranonex.jcycrm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.widget.ViewPagerSlide;

public class OtherMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second call is caught by checking it.
     */
    private OtherMainActivity target;

    /**
     * One field per clickable tab layout (lay_main, lay_kh, lay_xx, lay_empty, lay_me). They keep
     * the views reachable for listener removal in unbind.
     */
    private View view2131296634;
    private View view2131296627;
    private View view2131296666;
    private View view2131296608;
    private View view2131296637;

    @UiThread
    public OtherMainActivity_ViewBinding(OtherMainActivity target) {
        // Uses the window's decor view as root, so the layout must already be inflated into the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherMainActivity_ViewBinding(final OtherMainActivity target, View source) {
        this.target = target;

        View view;
        target.menuMain = Utils.findRequiredViewAsType(source, R.id.menu_main, "field 'menuMain'", TextView.class);
        // The description names both the field and the click method, so a missing lay_main reports
        // both in the thrown error.
        view = Utils.findRequiredView(source, R.id.lay_main, "field 'layMain' and method 'onViewClicked'");
        target.layMain = Utils.castView(view, R.id.lay_main, "field 'layMain'", LinearLayout.class);
        view2131296634 = view;
        // All five tabs share onViewClicked, which must branch on the View passed to it. The
        // debouncing wrapper passes only one click until the main thread has handled it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menuKh = Utils.findRequiredViewAsType(source, R.id.menu_kh, "field 'menuKh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_kh, "field 'layKh' and method 'onViewClicked'");
        target.layKh = Utils.castView(view, R.id.lay_kh, "field 'layKh'", LinearLayout.class);
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menuXx = Utils.findRequiredViewAsType(source, R.id.menu_xx, "field 'menuXx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_xx, "field 'layXx' and method 'onViewClicked'");
        target.layXx = Utils.castView(view, R.id.lay_xx, "field 'layXx'", LinearLayout.class);
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menuEmpty = Utils.findRequiredViewAsType(source, R.id.menu_empty, "field 'menuEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_empty, "field 'layEmpty' and method 'onViewClicked'");
        target.layEmpty = Utils.castView(view, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
        view2131296608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menuMe = Utils.findRequiredViewAsType(source, R.id.menu_me, "field 'menuMe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_me, "field 'layMe' and method 'onViewClicked'");
        target.layMe = Utils.castView(view, R.id.lay_me, "field 'layMe'", LinearLayout.class);
        view2131296637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get only field assignments and no listeners, so unbind just nulls them.
        target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", LinearLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPagerSlide.class);
        target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
        target.ivKh = Utils.findRequiredViewAsType(source, R.id.iv_kh, "field 'ivKh'", ImageView.class);
        target.ivXx = Utils.findRequiredViewAsType(source, R.id.iv_xx, "field 'ivXx'", ImageView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherMainActivity target = this.target;
        // Fails loudly if this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuMain = null;
        target.layMain = null;
        target.menuKh = null;
        target.layKh = null;
        target.menuXx = null;
        target.layXx = null;
        target.menuEmpty = null;
        target.layEmpty = null;
        target.menuMe = null;
        target.layMe = null;
        target.bnve = null;
        target.vp = null;
        target.ivMain = null;
        target.ivKh = null;
        target.ivXx = null;
        target.ivEmpty = null;
        target.ivMe = null;

        // Listeners are removed through the binding's own references, since the matching activity
        // fields were nulled above.
        view2131296634.setOnClickListener(null);
        view2131296634 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
    }
}
