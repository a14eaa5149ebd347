/*
 * Serves a pager from a replaceable fragment list: setFragments swaps the list and tells the
 * pager, and getItem and getCount read whichever list is current, so page n is fragments.get(n).
 */
package com.cynetor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter showing one fragment of the list per page, in list order.
 */
public class TabPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setFragments(List<T> fragments) {
        this.fragments = fragments;
        // The passed list is kept by reference, and the pager rebuilds its pages only after this
        // notify, so changes made to it later need another setFragments.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
