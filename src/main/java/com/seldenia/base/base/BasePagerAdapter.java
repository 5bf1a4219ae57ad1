/*
 * Feeds a pager from caller-supplied fragments and titles. getItem and getPageTitle index the list
 * and the array by position. getCount returns the count passed in, so that count must not exceed
 * either size, or lookups go out of bounds.
 */
package com.seldenia.base.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {


    private List<Fragment> frag;
    private String[] title;
    private int count;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> f, String[] s, int i) {
        super(fm);
        this.frag = f;
        this.title = s;
        this.count = i;
    }

    @Override
    public Fragment getItem(int position) {
        return frag.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        return count;
    }
}
