/*
 * Shows three ResumeManagerFragment pages, created with flags 0, 1 and 2, in a ViewPager linked to
 * a TabLayout. The adapter serves both the fragments and the tab titles by position. Because of
 * this, the fragments list and the titles array must stay the same length and in the same order.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历管理
 */
public class ResumeManagerActivity extends SimpleActivity {

    /**
     * Tab title resources, indexed by page position in getPageTitle; entry i labels the fragment
     * at fragments index i.
     */
    private static final int[] titles = new int[]{R.string.teacher_follow, R.string.live_follow, R.string.collected_video};
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_resume)
    ViewPager vpResume;

    @Override
    protected int getLayout() {
        return R.layout.activity_resume_manager;
    }

    @Override
    protected void initEventAndData() {
        setTitle("简历管理");
        initGoback();
        initTab();
    }

    private void initTab() {

        // The argument is the flag each fragment reads to decide which list it loads: 0, 1, or the
        // view-history page.
        fragments.add(ResumeManagerFragment.newInstance(0));
        fragments.add(ResumeManagerFragment.newInstance(1));
        fragments.add(ResumeManagerFragment.newInstance(2));
        //给viewPager设置改变监听器,这样在viewPager改变当前页面时tabLayout也会联动
        vpResume.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //viewPager的PagerAdapter
        vpResume.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            //ViewPager与TableLayout绑定时这个方法才会被调用,返回对应位置的tabTitle
            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        //TableLayout绑定ViewPager
        tabLayout.setupWithViewPager(vpResume);
        // With three pages a limit of 3 keeps every fragment alive, so switching tabs does not
        // rebuild a page or repeat its lazy load.
        vpResume.setOffscreenPageLimit(3);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

}
