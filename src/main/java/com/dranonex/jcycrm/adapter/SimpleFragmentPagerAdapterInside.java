/*
 * Supplies a ViewPager with a fixed list of page fragments, and takes each tab's label from the
 * titles list at the same index.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The status pages inside one home tab, titled for the TabLayout above them. */
public class SimpleFragmentPagerAdapterInside extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * The context is not stored. Both lists are kept by reference, so their order must match.
     * There must be at least as many titles as fragments, because getPageTitle indexes titles by a
     * position bounded only by fragments.size().
     */
    public SimpleFragmentPagerAdapterInside(Context context, FragmentManager fm, List<Fragment> fragments,
                                            List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
