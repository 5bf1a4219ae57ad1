/*
 * Shows two pages, a DotListFragment and a HelpCenterFragment, in a ViewPager2 linked to a
 * TabLayout. onAttach keeps the host activity and onCreateView inflates the layout through the
 * binding. onViewCreated then calls initTabs, which builds the pager adapter from that activity
 * and the fragments list, links the tabs to the pager and sets the tab titles. initTabs therefore
 * needs onAttach to have run first and the binding to be set.
 */
package com.valtafen.etclibrary.fragment.dot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.DotBaseBinding;
import com.valtafen.etclibrary.activity.adapter.AppSdkFragmentPagerAdapter;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;

import java.util.ArrayList;

/**
 * 服务网点
 */
public class AppSdkDotBaseFragment extends AppSdkBaseFragment {
    private DotBaseBinding fragmentAppSdkDotBaseBinding;
    private DotListFragment appSdkETCDotFragment = new DotListFragment();


    private HelpCenterFragment appSdkEtcHelpCenter = new HelpCenterFragment();



    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only between those two callbacks;
     * initTabs hands it to the pager adapter.
     */
    private FragmentActivity          fragmentActivity;
    private AppSdkFragmentPagerAdapter homeFragmentPagerAdapter;
    /**
     * Tab titles by position. getTabAt(i) gives a tab only for positions the adapter has pages
     * for, so this array must not hold more entries than fragments.
     */
    private String[]                        titles                = new String[]{StringCrypt.decrypt(""),
            StringCrypt.decrypt("")
    };
    private ArrayList<Fragment>             fragments    = new ArrayList<>();

    @Override
    protected void onInitView(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAppSdkDotBaseBinding = DotBaseBinding.bind(inflater.inflate(R.layout.fragment_app_sdk_dot_base, container, false));
        return fragmentAppSdkDotBaseBinding.getRootView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initTabs();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentActivity = null;
    }

    private void initTabs() {
        /*初始化界面到集合。如需添加界面，请在titles和fragments各自添加一条数据*/
        fragments.add(appSdkETCDotFragment);//服务网点
        fragments.add(appSdkEtcHelpCenter);//帮助中心

        homeFragmentPagerAdapter = new AppSdkFragmentPagerAdapter(this.fragmentActivity, fragments);
        //初始化适配器
        fragmentAppSdkDotBaseBinding.vpBaseHome.setAdapter(homeFragmentPagerAdapter);
        //禁止切换页面
        fragmentAppSdkDotBaseBinding.vpBaseHome.setUserInputEnabled(false);
        //设置横向滚动
        fragmentAppSdkDotBaseBinding.vpBaseHome.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //取消滚动阴影
        fragmentAppSdkDotBaseBinding.vpBaseHome.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        //初始化标题栏
        new TabLayoutMediator(fragmentAppSdkDotBaseBinding.intoTabLayout, fragmentAppSdkDotBaseBinding.vpBaseHome, (tab, position) -> {
            tab.select();
        }).attach();
        //批量修改标题文本
        for (int i = 0; i < titles.length; i++) {
            fragmentAppSdkDotBaseBinding.intoTabLayout.getTabAt(i).setText(titles[i]);
        }

        //设置初始加载的页面
        fragmentAppSdkDotBaseBinding.vpBaseHome.setCurrentItem(0, false);
    }
}
