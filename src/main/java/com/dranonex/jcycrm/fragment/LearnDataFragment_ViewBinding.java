/*
 * Binds LearnDataFragment's lv and layEmpty fields to views from the inflated layout, and clears
 * them again on unbind.
 */
package com.dranonex.jcycrm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.jcycrm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LearnDataFragment_ViewBinding implements Unbinder {
    private LearnDataFragment target;

    @UiThread
    public LearnDataFragment_ViewBinding(LearnDataFragment target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here at bind time.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw. Nulling lv is what the fragment's
        // null checks detect in late network callbacks.
        this.target = null;

        target.lv = null;
        target.layEmpty = null;
    }
}
