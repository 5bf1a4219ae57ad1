/*
 * Serves three fragments to a pager with fixed tab titles for training ground, store and exam site
 * photos, returning the supplied fragment for each position.
 */
package com.calrafen.module_learndrive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> frag;
    public ImagePagerAdapter(FragmentManager fm, List<Fragment> frag) {
        super(fm);
        this.frag=frag;
    }

    @Override
    public Fragment getItem(int position) {
        return frag.get(position);
    }
    private String[] title={"训练场照片","门店照片","考场照片"};

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        // The count is fixed at 3 to match the title array, so the fragment list needs at least
        // three entries.
        return 3;
    }

}
