/*
 * Shows the fragment_replace layout and, on back, finishes the hosting activity instead of
 * navigating within it.
 */
package com.dranonex.jcycrm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.LogUtil;

public class RelpaceFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout's root gets no layout params from container and is not
        // attached here.
        View view = inflater.inflate(R.layout.fragment_replace, null);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        //避免子页面回退
        LogUtil.e("----","-------------Replace Fragment-------不可GoBack ---------");
        getActivity().finish();
        // true is returned in every case.
        return true;
    }
}
