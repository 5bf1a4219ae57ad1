/*
 * Serves ViewPager2 pages from a list kept by reference, so the page count and each page always
 * follow the list as it stands at that moment.
 */
package com.valtafen.etclibrary.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Pages of a ViewPager2, one fragment each. */
public class AppSdkFragmentPagerAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> fragments;

    public AppSdkFragmentPagerAdapter(@NonNull FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    /**
     * This form ties the pages to the given fragment's lifecycle and child fragment manager rather
     * than to an activity's.
     */
    public AppSdkFragmentPagerAdapter(@NonNull Fragment fragment, List<? extends Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position; an index past the list's end throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
