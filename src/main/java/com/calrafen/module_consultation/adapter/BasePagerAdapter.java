/*
 * Serves a fixed list of fragments to a pager, each page titled from the matching array entry.
 */
package com.calrafen.module_consultation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> frag;
    private String[] title;
    /**
     * Page count is passed separately and not checked against the data; it must not exceed the
     * fragment list's size or the title array's length, since getItem and getPageTitle index both
     * directly.
     */
    private int count;


    public BasePagerAdapter(FragmentManager fm,List<Fragment> frag,String[] title,int count) {
        super(fm);
        this.frag=frag;
        this.title = title;
        this.count=count;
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
