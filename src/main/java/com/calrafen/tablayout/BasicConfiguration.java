/*
 * Holds the settings and page list that both tab bars (the bottom one in TabFragment and the top
 * one in TabTopFragment) read when setData builds them. Numeric settings default to -1, which the
 * bars treat as "keep the layout's own value". The only exceptions are the title colors, which are
 * always applied, and titleSize. The nested TabPageData entries pair each page's fragment with its
 * tab icons, title and selection flag. The bars keep that flag up to date on every tab switch, so
 * this object stays live shared state after setup.
 */
package com.calrafen.tablayout;

import androidx.fragment.app.Fragment;

import java.util.List;

/*
 * Default isShowTabImage isShowTabTitle is true, if you don't need to hide the default to false
 * */


public class BasicConfiguration {

    /**
     * tabbar配置信息
     * */
    //tab切换布局高度,tab切换布局的背景色
    private float tabHeight = -1;
    /**
     * Both bars pass this to setBackgroundResource, so it holds a drawable or color resource id,
     * not a packed color. -1 skips it and leaves the layout's background.
     */
    private int tabBgColor = -1;

    //导航栏图片的宽高，--默认正方形
    private float  imageDimension = -1;
    //选中顶部文字的颜色、未选中的颜色、
    private int titleSelectColor = -1;
    /**
     * Both title colors are packed ARGB ints handed straight to TextView.setTextColor. Unlike the
     * other -1 defaults they are never checked. An unset color is applied as -1, which as an ARGB
     * int is 0xFFFFFFFF, opaque white.
     */
    private int titleUnSelectColor = -1;
    //设置tab限制的文字大小，文字大小
    private float titleSize = 10;
    //显示tab图标、显示tab标题
    private boolean isShowTabImage = true;
    private boolean isShowTabTitle = true;
    //viewpager是否可以滑动
    private boolean viewPagerIsScroll = false;
    //ViewPager设置可预加载的页面数量
    private int limitPage = -1;

    /*fragment配置*/
   private List<TabPageData> pageData;


    /*--------------------------------声明get set--------------------------------*/


    public float getImageDimension() {
        // The bottom bar treats this value as dp and uses it for both width and height of every
        // tab icon. For example, 24 at density 2.0 gives a 48 by 48 px image.
        return imageDimension;
    }

    /**
     * If this is -1, the bottom bar keeps the ViewPager's own offscreen limit, while the top bar
     * sets 4 instead.
     */
    public int getLimitPage() {
        return limitPage;
    }

    /**
     * The bars index into this list on every switch and rewrite its entries' flags. List order
     * fixes both tab order and page order. It must be non-null before setData, since the bars call
     * size() on it.
     */
    public List<TabPageData> getPageData() {
        return pageData;
    }

    public int getTabBgColor() {
        return tabBgColor;
    }

    /**
     * Treated as dp, converted to rounded pixels and written to the bar container's layout height.
     */
    public float getTabHeight() {
        return tabHeight;
    }

    public int getTitleSelectColor() {
        return titleSelectColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public int getTitleUnSelectColor() {
        return titleUnSelectColor;
    }

    public boolean isShowTabImage() {
        return isShowTabImage;
    }

    public boolean isShowTabTitle() {
        return isShowTabTitle;
    }

    public boolean isViewPagerIsScroll() {
        return viewPagerIsScroll;
    }

    public void setImageDimension(float imageDimension) {
        this.imageDimension = imageDimension;
    }

    public void setLimitPage(int limitPage) {
        this.limitPage = limitPage;
    }

    /**
     * The list is stored as given, not copied. The adapters read it on every getCount and getItem
     * call, so later edits to it are seen there.
     */
    public void setPageData(List<TabPageData> pageData) {
        this.pageData = pageData;
    }

    public void setShowTabImage(boolean showTabImage) {
        isShowTabImage = showTabImage;
    }

    public void setShowTabTitle(boolean showTabTitle) {
        isShowTabTitle = showTabTitle;
    }

    public void setTabBgColor(int tabBgColor) {
        this.tabBgColor = tabBgColor;
    }

    public void setTabHeight(float tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTitleSelectColor(int titleSelectColor) {
        this.titleSelectColor = titleSelectColor;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleUnSelectColor(int titleUnSelectColor) {
        this.titleUnSelectColor = titleUnSelectColor;
    }

    public void setViewPagerIsScroll(boolean viewPagerIsScroll) {
        this.viewPagerIsScroll = viewPagerIsScroll;
    }


    /**
     * Describes one tab: its fragment, the icon resource ids for the selected and unselected
     * states, its title, and a selection flag. After any switchTab call, exactly one entry's flag
     * is true.
     */
    public static class TabPageData {
        //是否显示当前页，显示的选中图片，未选中的选中图片。
        private boolean isShowCurrentPage;
        /**
         * The adapters return this exact instance from getItem instead of building a new fragment.
         */
        private Fragment fragment;
        private int selectImage;
        private int unSelectImage;
        /**
         * The bottom bar also uses the title as the item's view tag and finds a clicked page by
         * matching titles. There, titles need to be non-null and distinct.
         */
        private String tabTitle;

        /**
         * Tab的基本配置信息
         * @param isShowCurrentPage 初始化的时候是否显示当前页
         * @param fragment fragment页面
         * @param selectImage 选中下划线时候显示的导航栏图片
         * @param unSelectImage 未选中下划线的导航栏图片
         * @param tabTitle 导航栏的标题
         * */
        public TabPageData(boolean isShowCurrentPage, Fragment fragment, int selectImage, int unSelectImage, String tabTitle) {
            this.isShowCurrentPage = isShowCurrentPage;
            this.fragment = fragment;
            this.selectImage = selectImage;
            this.unSelectImage = unSelectImage;
            this.tabTitle = tabTitle;
        }
        public Fragment getFragment() {
            return fragment;
        }

        public int getSelectImage() {
            return selectImage;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public int getUnSelectImage() {
            return unSelectImage;
        }

        public boolean isShowCurrentPage() {
            return isShowCurrentPage;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setSelectImage(int selectImage) {
            this.selectImage = selectImage;
        }

        public void setShowCurrentPage(boolean showCurrentPage) {
            isShowCurrentPage = showCurrentPage;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public void setUnSelectImage(int unSelectImage) {
            this.unSelectImage = unSelectImage;
        }
    }


    /*--------------------------------构造方法 get set--------------------------------*/

    /**
     * 配置tab项目的基本配置信息
     * */
    public BasicConfiguration() {
    }

    /**
     * 配置tab项目的基本配置信息
     *
     * @param titleSelectColor 选中的时候字体颜色
     * @param titleUnSelectColor 未选中的字体颜色
     * @param pageData 每个item页面的默认配置
     * */
    public BasicConfiguration(int titleSelectColor, int titleUnSelectColor, List<TabPageData> pageData) {
        // Height, background, icon size and page limit stay at -1, so the bars keep their layout
        // values for those.
        this.titleSelectColor = titleSelectColor;
        this.titleUnSelectColor = titleUnSelectColor;
        this.pageData = pageData;
    }

    /**
     * 配置tab项目的基本配置信息
     *
     * @param tabHeight                    tabbar 的高度
     * @param tabBgColor                   tabbar 背景
     * @param titleSelectColor             选中的时候字体颜色
     * @param titleUnSelectColor           未选中的字体颜色
     * @param pageData 每个item页面的默认配置
     * */
    public BasicConfiguration(int tabHeight, int tabBgColor, int titleSelectColor, int titleUnSelectColor, List<TabPageData> pageData) {
        // The int height is widened to float. The icon size stays -1, so icons keep the item
        // layout's size.
        this.tabHeight = tabHeight;
        this.tabBgColor = tabBgColor;
        this.titleSelectColor = titleSelectColor;
        this.titleUnSelectColor = titleUnSelectColor;
        this.pageData = pageData;
    }

    /**
     * 配置tab项目的基本配置信息
     *
     * @param tabHeight                    tabbar 的高度
     * @param tabBgColor                   tabbar 背景
     * @param imageDimension               该tabbar配置的图标宽高
     * @param titleSelectColor             选中的时候字体颜色
     * @param titleUnSelectColor           未选中的字体颜色
     * @param pageData 每个item页面的默认配置
     * */
    public BasicConfiguration(int tabHeight, int tabBgColor, int imageDimension, int titleSelectColor, int titleUnSelectColor, List<TabPageData> pageData) {
        this.tabHeight = tabHeight;
        this.tabBgColor = tabBgColor;
        this.imageDimension = imageDimension;
        this.titleSelectColor = titleSelectColor;
        this.titleUnSelectColor = titleUnSelectColor;
        this.pageData = pageData;
    }
}
