package com.calrafen.module_main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the home tabs (recommend, car use, learning to drive): one fragment a page, in list order.
 */
public class UseAndStudyAdapter extends FragmentPagerAdapter {
    private final List<Fragment> frag;

    public UseAndStudyAdapter(FragmentManager fm, List<Fragment> frag) {
        super(fm);
        this.frag = frag;
    }

    @Override
    public Fragment getItem(int position) {
        return frag.get(position);
    }

    @Override
    public int getCount() {
        return frag.size();
    }
}
