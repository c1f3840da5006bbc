package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranonex.jcycrm.R;

import java.util.List;

/**
 * Pages of the home tab (one per role) with their titles, plus a tab view per page showing the
 * title and the page's count badge (hidden at 0).
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;
    private List<Integer> badges;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments,
                                      List<String> titles, List<Integer> badges) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.badges = badges;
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

    /** A new tab view; its title takes the selected colour when the view is selected. */
    public View getTabItemView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_badge, null);
        TextView title = (TextView) view.findViewById(R.id.tv_tab_title);
        TextView count = (TextView) view.findViewById(R.id.tv_tab_count);
        title.setText(titles.get(position));
        int badge = badges.get(position);
        count.setText(badge > 99 ? "99+" : String.valueOf(badge));
        count.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
