/*
 * Builds a bottom tab bar under a ViewPager from a BasicConfiguration. setData stores the
 * configuration, and initView inflates the layout, sizes and colors the bar, adds one item view
 * per page, wires the listeners and attaches the tree to this view. Taps on an item, and swipes
 * when swiping is enabled, both go through switchTab. switchTab rewrites the selection flags in
 * the shared page list and repaints every item. The adapter reads the same list, so bar child i
 * and page i must stay aligned. The context must be a FragmentActivity, because the adapter takes
 * its support fragment manager from it.
 */
package com.calrafen.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabFragment extends RelativeLayout {

    /**
     * Used for inflating, for the density lookup and for the FragmentActivity cast in the adapter.
     */
    public Context context;
    private BasicConfiguration basicConfiguration;

    public TabFragment(Context context) {
        super(context);
        this.context = context;
    }

    public TabFragment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Each call inflates and adds a whole new copy of the layout, so it is meant to run once per
     * view.
     */
    public void setData(BasicConfiguration basicConfiguration) {
        this.basicConfiguration = basicConfiguration;
        initView(basicConfiguration);
    }

    /**
     * Creates an empty configuration on first access without building any views. A caller can fill
     * it and then pass it to setData.
     */
    public BasicConfiguration getData() {
        if (basicConfiguration == null) {
            basicConfiguration = new BasicConfiguration();
        }
        return basicConfiguration;
    }

    private void initView(BasicConfiguration configuration) {
        // Inflated with attachToRoot false so the layout's root params are resolved against this
        // view. It is added only at the end, once the bar is filled.
        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tabfragment, this,false);
        CustomViewPager tabFragment_viewpager = inflate.findViewById(R.id.tabFragment_viewpager);
        tabFragment_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout linearLayout = inflate.findViewById(R.id.tabFragment_bottomRoot);

        tabFragment_viewpager.setViewPagerState(configuration.isViewPagerIsScroll());
        tabFragment_viewpager.setAdapter(new PagerAdapter());

        // -1 leaves the ViewPager's default offscreen page limit untouched.
        if (configuration.getLimitPage() != -1) {
            tabFragment_viewpager.setOffscreenPageLimit(configuration.getLimitPage());
        }
        //设置导航栏的高度
        if (configuration.getTabHeight() != -1) {
            // The cast needs the bar's parent in the layout to be a RelativeLayout. For example,
            // 56 dp at density 3.0 becomes 168 px.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            layoutParams.height = Dp2Px(configuration.getTabHeight());
            linearLayout.setLayoutParams(layoutParams);
        }
        //设置导航的背景色
        if (configuration.getTabBgColor() != -1) {
            linearLayout.setBackgroundResource(configuration.getTabBgColor());
        }
        //填充导航栏 item
        if (configuration.getPageData().size() > 0) {
            // Items are added in list order, so child i of the bar belongs to page i, which
            // switchTab and initListener rely on. An empty list builds a bar with no items.
            for (BasicConfiguration.TabPageData data : configuration.getPageData()) {
                @SuppressLint("InflateParams")
                View tabTtemView = LayoutInflater.from(context).inflate(R.layout.layout_tabitem, linearLayout,false);
                ImageView imageView = tabTtemView.findViewById(R.id.tabImage);
                TextView tabTitle = tabTtemView.findViewById(R.id.tabTitle);

                //放填充数据
                if (configuration.getImageDimension() != -1) {
                    // These new LinearLayout params replace whatever the item layout gave the
                    // icon, using one converted dp value for both sides.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(Dp2Px(configuration.getImageDimension()), Dp2Px(configuration.getImageDimension())));
                }
                // A null or empty title shows as empty text.
                tabTitle.setText(TextUtils.isEmpty(data.getTabTitle()) ? "" : data.getTabTitle());
                // Applied in sp (default 10), so the text follows the user's font scale.
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, configuration.getTitleSize());

                //判断现实哪个显示当前的选项
                if (data.isShowCurrentPage()) {
                    // The initial look follows each entry's own flag, independently of the pager,
                    // which starts at page 0.
                    imageView.setImageResource(data.getSelectImage());
                    tabTitle.setTextColor(configuration.getTitleSelectColor());
                } else {
                    imageView.setImageResource(data.getUnSelectImage());
                    tabTitle.setTextColor(configuration.getTitleUnSelectColor());
                }
                // The click handler compares this tag with the page titles to find which page was
                // tapped.
                tabTtemView.setTag(data.getTabTitle());
                linearLayout.addView(tabTtemView);
            }
        }

        //初始化viewpager以及底部导航栏的监听
        initListener(tabFragment_viewpager, linearLayout);
        // initListener has already run and fetched each item by index, so the items had to be in
        // the bar before it. Attaching the inflated tree last shows the finished bar in one step.
        super.addView(inflate);
    }

    /**
     * 切换fragment
     * */
    private void switchTab(LinearLayout linearLayout, int position) {
        // Clears every flag, then sets the one at position, so exactly one entry is selected
        // afterwards. position must be a valid index into the list.
        for (BasicConfiguration.TabPageData data : basicConfiguration.getPageData()) {
            data.setShowCurrentPage(false);
        }
        basicConfiguration.getPageData().get(position).setShowCurrentPage(true);

        // Repaints every item from the flags. This assumes the bar has at least as many children
        // as there are pages.
        for (int i = 0; i < basicConfiguration.getPageData().size(); i++) {
            View tabTtemView = linearLayout.getChildAt(i);
            ImageView imageView = tabTtemView.findViewById(R.id.tabImage);
            TextView tabTitle = tabTtemView.findViewById(R.id.tabTitle);
            //判断现实哪个显示当前的选项
            if (basicConfiguration.getPageData().get(i).isShowCurrentPage()) {
                imageView.setImageResource(basicConfiguration.getPageData().get(i).getSelectImage());
                tabTitle.setTextColor(basicConfiguration.getTitleSelectColor());
            } else {
                imageView.setImageResource(basicConfiguration.getPageData().get(i).getUnSelectImage());
                tabTitle.setTextColor(basicConfiguration.getTitleUnSelectColor());
            }
        }
    }

    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter() {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible fragment reach RESUMED,
            // while the others stop at STARTED. The cast fails if the context is not a
            // FragmentActivity.
            super(((FragmentActivity) context).getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Hands back the stored fragment instance for this position rather than creating one.
            return basicConfiguration.getPageData().get(position).getFragment();
        }

        @Override
        public int getCount() {
            return basicConfiguration.getPageData().size();
        }
    }


    /**
     * viewpager以及tab导航栏初始化
     */
    private void initListener(CustomViewPager viewPager, LinearLayout linearLayout) {
        //判断是否要viewpager滑动
        if (basicConfiguration.isViewPagerIsScroll()) {
            // Registered only when swiping is enabled. Each selected page then repaints the bar
            // through switchTab.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switchTab(linearLayout, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        //为每个底部导航栏添加点击事件
        for (int i = 0; i < basicConfiguration.getPageData().size(); i++) {
            int position = i;
            // Child i gets one listener for each page index, so the bar must already hold one item
            // per page.
            linearLayout.getChildAt(position).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickedPosition = 0;
                    // The first title equal to the tapped view's tag wins. With titles A, B, A,
                    // tapping the third item selects page 0. A null title on a page checked before
                    // the match would throw.
                    for (int pageIndex = 0; pageIndex < basicConfiguration.getPageData().size(); pageIndex++) {
                        if (basicConfiguration.getPageData().get(pageIndex).getTabTitle().equals(v.getTag())) {
                            clickedPosition = pageIndex;
                            break;
                        } else {
                            clickedPosition = -1;
                        }
                    }

                    //数据切换
                    switchTab(linearLayout, clickedPosition);
                    // Jumps without animation. If the swipe listener is registered and the page
                    // actually changes, onPageSelected repaints the same selection again.
                    viewPager.setCurrentItem(clickedPosition, false);
                }
            });
        }
    }

    private int Dp2Px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 13 dp at density
        // 1.5 gives 19.5 + 0.5 = 20 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
