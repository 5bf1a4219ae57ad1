/*
 * Serves three fragments to a pager with the tab titles training ground, store and exam site,
 * returning the supplied fragment for each position.
 */
package com.calrafen.module_learndrive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TrainPagerAdapter extends FragmentPagerAdapter {
    private String[] title={"训练场","门店","考场"};
    private List<Fragment> frag;
    public TrainPagerAdapter(FragmentManager fm, List<Fragment> frag) {
        super(fm);
        this.frag=frag;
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
        // The count is fixed at 3 to match the titles, so the fragment list needs at least three
        // entries.
        return 3;
    }

}
