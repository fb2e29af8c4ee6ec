/*
 * Pages of the customer detail screen, one prepared fragment per position, in list order.
 */
package com.briroza.crll.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briroza.crll.base.CLMPBaseFragment;

import java.util.List;

/**
 * One customer-detail page per building relation.
 */
public class CustomDetailViewPageAdapter extends FragmentPagerAdapter {
    private List<CLMPBaseFragment> fragments;

    public CustomDetailViewPageAdapter(FragmentManager fm, List<CLMPBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
