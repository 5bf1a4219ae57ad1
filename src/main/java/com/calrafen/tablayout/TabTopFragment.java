/*
 * Builds a top tab bar over a ViewPager from a BasicConfiguration, and also acts as that pager's
 * page-change listener. setData stores the configuration, and initView inflates the layout, sizes
 * the bar, adds one item view per page and attaches the tree. Taps, and swipes once the listener
 * is registered, go through switchTab, which updates the shared selection flags and repaints the
 * items. The last item also carries a sort indicator whose state lives in its view tag and changes
 * on each selection. Those changes can post the chosen order on the "park_data_sort" LiveEventBus
 * channel. The context must be a FragmentActivity for the adapter.
 */
package com.calrafen.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class TabTopFragment extends RelativeLayout implements ViewPager.OnPageChangeListener {

    public Context context;


    private BasicConfiguration basicConfiguration;

    /**
     * Kept as fields because onPageSelected, the item click handlers and getCurrentFragment all
     * use them after initView returns.
     */
    private CustomViewPager tabFragment_viewpager;
    LinearLayout tabFragment_topRoot;

    public TabTopFragment(Context context) {
        super(context);
        this.context = context;
    }

    public TabTopFragment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Each call inflates and adds another full copy of the layout.
     */
    public void setData(BasicConfiguration basicConfiguration) {
        this.basicConfiguration = basicConfiguration;
        initView(basicConfiguration);
    }

    /**
     * Creates an empty configuration on first access without building views, so a caller can fill
     * it before setData.
     */
    public BasicConfiguration getData() {
        if (basicConfiguration == null) {
            basicConfiguration = new BasicConfiguration();
        }
        return basicConfiguration;
    }

    private void initView(BasicConfiguration configuration) {
        @SuppressLint("InflateParams")
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tab_top_fragment, this,false);
        tabFragment_viewpager = inflate.findViewById(R.id.topFragment_viewpager);
        tabFragment_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabFragment_topRoot = inflate.findViewById(R.id.tabFragment_topRoot);

        tabFragment_viewpager.setViewPagerState(configuration.isViewPagerIsScroll());
        PagerAdapter pagerAdapter = new PagerAdapter();
        tabFragment_viewpager.setAdapter(pagerAdapter);

        //设置预加载页面数量
        if (configuration.getLimitPage() != -1) {
            // If the limit is unset, 4 is used instead. With up to five pages, every fragment then
            // stays alive from any position.
            tabFragment_viewpager.setOffscreenPageLimit(configuration.getLimitPage());
        } else {
            //默认缓存四个页面
            tabFragment_viewpager.setOffscreenPageLimit(4);
        }
        //设置导航栏的高度
        if (configuration.getTabHeight() != -1) {
            // The cast needs the bar's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) tabFragment_topRoot.getLayoutParams();
            layoutParams.height = Dp2Px(configuration.getTabHeight());
            tabFragment_topRoot.setLayoutParams(layoutParams);
        }
        //设置导航的背景色
        if (configuration.getTabBgColor() != -1) {
            // Treated as a resource id, as in the bottom bar.
            tabFragment_topRoot.setBackgroundResource(configuration.getTabBgColor());
        }
        //初始化viewpager的监听
        initListener(tabFragment_viewpager, tabFragment_topRoot);
        //填充导航栏 item
        if (configuration.getPageData().size() > 0) {
            // initListener ran before any item exists, which is fine here because it only
            // registers the page listener.
            List<BasicConfiguration.TabPageData> pageData = configuration.getPageData();
            for (int i = 0; i < pageData.size(); i++) {
                BasicConfiguration.TabPageData data = pageData.get(i);
                @SuppressLint("InflateParams")
                View topTabItem = LayoutInflater.from(context).inflate(R.layout.layout_topitem, tabFragment_topRoot,false);
                ImageView imageView = topTabItem.findViewById(R.id.tabImage);
                TextView tabTitle = topTabItem.findViewById(R.id.tabTitle);
                //放填充数据
                tabTitle.setText(TextUtils.isEmpty(data.getTabTitle()) ? "" : data.getTabTitle());
                //首尾item宽度自适应并设置左右边距

                if (data == configuration.getPageData().get(0) || data == configuration.getPageData().get(configuration.getPageData().size() - 1)) {
                    // First and last are matched by reference, so with a single page its only item
                    // is both. These two items switch to wrap-content width with 16 dp side
                    // margins and weight 0, while the other items keep the item layout's own
                    // params.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topTabItem.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.leftMargin = Dp2Px(16);
                    layoutParams.rightMargin = Dp2Px(16);
                    layoutParams.weight = 0;
                    topTabItem.setLayoutParams(layoutParams);
                }

                //标记最后一个 用于排序--如果有的话
                tabTitle.setTag(null);
                // Only the last item gets a tag, which starts at "0" and holds the sort state on
                // the item view, not on the title. switchTab cycles only items whose tag is
                // non-null.
                if (data == configuration.getPageData().get(configuration.getPageData().size() - 1)) {
                    Drawable drawable = topTabItem.getContext().getResources().getDrawable(R.drawable.tab_end_sort);
                    // The bounds run from (1,1) to 14 by 13 dp converted to px, placing the icon
                    // right of the title. At density 2.0 the right and bottom edges are 28 and 26
                    // px.
                    drawable.setBounds(1, 1, Dp2Px(14), Dp2Px(13));
                    tabTitle.setCompoundDrawables(null, null, drawable, null);
                    topTabItem.setTag("0");
                }

                //判断现实哪个显示当前的选项
                if (data.isShowCurrentPage()) {
                    // Initial icons and colors follow each entry's flag. The sort tag starts at
                    // "0" even if the last entry is initially flagged.
                    imageView.setImageResource(data.getSelectImage());
                    tabTitle.setTextColor(configuration.getTitleSelectColor());
                } else {
                    imageView.setImageResource(data.getUnSelectImage());
                    tabTitle.setTextColor(configuration.getTitleUnSelectColor());
                }

                //填充到父容易
                tabFragment_topRoot.addView(topTabItem);
                //和viewpager的滑动事件区分开来
                int finalI = i;
                // A tap selects its item even if it is already selected, so repeated taps on the
                // last item keep moving its sort state.
                topTabItem.setOnClickListener(v -> {
                    switchTab(tabFragment_topRoot, finalI);
                    // The pager listener is removed around setCurrentItem so that onPageSelected
                    // does not run switchTab a second time. A second call would advance the sort
                    // tag twice, for example from "1" to "2" and back to "1", posting both orders.
                    tabFragment_viewpager.removeOnPageChangeListener(this);
                    tabFragment_viewpager.setCurrentItem(finalI);
                    // The listener is added back even if initListener did not register it, so
                    // after the first tap, swipes also reach switchTab.
                    tabFragment_viewpager.addOnPageChangeListener(this);
                });
            }
        }
        super.addView(inflate);
    }

    /**
     * 切换fragment
     */
    private void switchTab(LinearLayout linearLayout, int position) {
        // Clears every flag, then sets the one at position, leaving exactly one entry selected.
        for (BasicConfiguration.TabPageData data : basicConfiguration.getPageData()) {
            data.setShowCurrentPage(false);
        }
        basicConfiguration.getPageData().get(position).setShowCurrentPage(true);

        for (int i = 0; i < basicConfiguration.getPageData().size(); i++) {
            View tabTtemView = linearLayout.getChildAt(i);
            ImageView imageView = tabTtemView.findViewById(R.id.tabImage);
            TextView tabTitle = tabTtemView.findViewById(R.id.tabTitle);
            //判断现实哪个显示当前的选项
            if (basicConfiguration.getPageData().get(i).isShowCurrentPage()) {
                imageView.setImageResource(basicConfiguration.getPageData().get(i).getSelectImage());
                tabTitle.setTextColor(basicConfiguration.getTitleSelectColor());

                //点击之后，设置跳转之后的比较大小符号
                if (tabTtemView.getTag() != null) {
                    if (tabTtemView.getTag().equals("0")) {
                        tabTtemView.setTag("1");
                        Drawable drawable = tabTtemView.getContext().getResources().getDrawable(R.drawable.tab_end_sort_j);
                        drawable.setBounds(1, 1, Dp2Px(14), Dp2Px(13));
                        tabTitle.setCompoundDrawables(null, null, drawable, null);
                    } else if (tabTtemView.getTag().equals("1")) {
                        tabTtemView.setTag("2");
                        Drawable drawable = tabTtemView.getContext().getResources().getDrawable(R.drawable.tab_end_sort_s);
                        drawable.setBounds(1, 1, Dp2Px(14), Dp2Px(13));
                        tabTitle.setCompoundDrawables(null, null, drawable, null);
                        //只有点击最后一个的时候会去通知去排序
                        LiveEventBus.get("park_data_sort").post("2");
                    } else if (tabTtemView.getTag().equals("2")) {
                        tabTtemView.setTag("1");
                        Drawable drawable = tabTtemView.getContext().getResources().getDrawable(R.drawable.tab_end_sort_j);
                        drawable.setBounds(1, 1, Dp2Px(14), Dp2Px(13));
                        tabTitle.setCompoundDrawables(null, null, drawable, null);
                        //只有点击最后一个的时候会去通知去排序
                        LiveEventBus.get("park_data_sort").post("1");
                    }

                }

            } else {
                imageView.setImageResource(basicConfiguration.getPageData().get(i).getUnSelectImage());
                tabTitle.setTextColor(basicConfiguration.getTitleUnSelectColor());
                //未选中时恢复默认的比较大小符号
                if (tabTtemView.getTag() != null) {
                    tabTtemView.setTag("0");
                    Drawable drawable = tabTtemView.getContext().getResources().getDrawable(R.drawable.tab_end_sort);
                    drawable.setBounds(1, 1, Dp2Px(14), Dp2Px(13));
                    tabTitle.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
    }

    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter() {
            // Only the visible fragment is resumed, as in the bottom bar. The cast fails for a
            // context that is not a FragmentActivity.
            super(((FragmentActivity) context).getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for this position rather than a new fragment.
            return basicConfiguration.getPageData().get(position).getFragment();
        }

        @Override
        public int getCount() {
            return basicConfiguration.getPageData().size();
        }
    }


    /**
     * viewpager滑动监听初始化
     */
    private void initListener(CustomViewPager viewPager, LinearLayout linearLayout) {
        //判断是否要viewpager滑动
        if (basicConfiguration.isViewPagerIsScroll()) {
            // Without this, swipes do not repaint the bar until a tap adds the listener.
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping onto the last tab also advances its sort tag from "0" to "1" through switchTab,
        // without posting.
        switchTab(tabFragment_topRoot, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 获取当前显示的tab
     */
    public BasicConfiguration.TabPageData getCurrentFragment() {
        // Looks up the pager's current index in the shared list. This requires setData first,
        // since the pager field is set only in initView.
        return basicConfiguration.getPageData().get(tabFragment_viewpager.getCurrentItem());
    }


    private int Dp2Px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as the bottom bar. For example, 16 dp at density 2.625 gives 42.0 + 0.5,
        // which truncates to 42 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
