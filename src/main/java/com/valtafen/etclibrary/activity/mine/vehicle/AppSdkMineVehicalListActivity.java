/*
 * Hosts two vehicle-list fragments in a horizontal ViewPager2 linked to a TabLayout, under a top
 * bar whose title comes from the launching intent. onCreate must call setupTitleBar before
 * initViews. setupTitleBar fills the title field that initViews passes to both fragments'
 * newInstance, so in the reverse order both would receive null. onResume clears the static
 * VehicleOtherCarsFragment.institutionSelected flag each time the screen returns to the front.
 */
package com.valtafen.etclibrary.activity.mine.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.AppSdkFragmentPagerAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.MineVehicalListBinding;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;

import java.util.ArrayList;

/**
 * Description：我的车辆列表
 */
public class AppSdkMineVehicalListActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private MineVehicalListBinding activityAppSdkMineVehicalListBinding;
    /**
     * Tab labels by page index. Their count must not exceed the number of fragments, because tabs
     * beyond the pages do not exist.
     */
    private String[] titles = new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt("")};
    private AppSdkFragmentPagerAdapter homeFragmentPagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String title;
    private ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> vehicleList; // 你的数据列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineVehicalListBinding = MineVehicalListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineVehicalListBinding.getRootView());
        setupTitleBar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag shared across instances. It is reset on every resume here, and
        // AppSdkVehicleFiveCarsFragment also resets it in its own onResume.
        VehicleOtherCarsFragment.institutionSelected = false;
    }

    private void initViews() {
        // Page order fixes tab order: index 0 is AppSdkVehicleFiveCarsFragment and index 1 is
        // VehicleOtherCarsFragment, matching titles[0] and titles[1].
        fragments.add(AppSdkVehicleFiveCarsFragment.newInstance(title));
        fragments.add(VehicleOtherCarsFragment.newInstance(title));
        homeFragmentPagerAdapter = new AppSdkFragmentPagerAdapter(this, fragments);

        activityAppSdkMineVehicalListBinding.viewPager.setAdapter(homeFragmentPagerAdapter);
        activityAppSdkMineVehicalListBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        activityAppSdkMineVehicalListBinding.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消滑动到尽头的阴影
        new TabLayoutMediator(activityAppSdkMineVehicalListBinding.tabLayout, activityAppSdkMineVehicalListBinding.viewPager, (tab, position) -> {
            tab.select();
        }).attach();

        // Runs after attach, which creates one tab per adapter page. getTabAt returns null for a
        // missing index, so with 2 pages a third title would throw NullPointerException.
        for (int i = 0; i < titles.length; i++) {
            activityAppSdkMineVehicalListBinding.tabLayout.getTabAt(i).setText(titles[i]);
        }
        // Opens on the first page.
        activityAppSdkMineVehicalListBinding.viewPager.setCurrentItem(0);
    }

    private void setupTitleBar() {
        // The same value is shown in the bar and forwarded to both fragments through initViews.
        title = getIntent().getStringExtra(StringCrypt.decrypt(""));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineVehicalListBinding.topBar.getLayoutParams();
        // Offsets the bar by the status bar height so it is not drawn under the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineVehicalListBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMineVehicalListBinding.topBar.getTitleButton().setText(title);
        activityAppSdkMineVehicalListBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineVehicalListBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Within this class, only the back button is wired to this listener.
        if (view.getId() == R.id.leftButton) {
            this.finish();
        }
    }
}
