/*
 * Shows the fragment_car_friend layout; a back press closes the whole host activity instead of
 * stepping back within it.
 */
package com.dranonex.jcycrm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.utils.LogUtil;

public class CarFriendFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the root of
        // fragment_car_friend are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_car_friend, null);
        return view;
    }


    @Override
    public boolean onBackPressed() {
        LogUtil.e("----", "-------------Replace Fragment-------不可GoBack ---------");
        getActivity().finish();
        return true;
    }
}
