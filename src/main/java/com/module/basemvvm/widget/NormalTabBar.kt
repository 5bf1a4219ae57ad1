/*
 * Extends TabLayout into a tab bar whose tabs are custom views, each showing a
 * TabViewPager.TabBean title and optional icon, linked to a ViewPager2 of fragments. Call initView
 * first: it sets the colors, indicator, mode and a listener that swaps icons, and bind reads those
 * tab text colors. bind fills the pager adapter and lets TabLayoutMediator build one tab per page,
 * storing each tab's TabCustomView in its tag for the listener.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.module.basemvvm.R
import com.module.basemvvm.adapter.ViewPager2Adapter

class NormalTabBar(context: Context, attributeSet: AttributeSet? = null) :
    TabLayout(context, attributeSet) {

    //  ViewPager绑定适配器
    var adapter: ViewPager2Adapter? = null
    /**
     * Read by createCustomView as each tab is built, so bind assigns them before any tab exists.
     */
    var textSize = 14f
    var leftRightPadding: Int = SizeUtils.dp2px(12f)

    fun initView(isCanScrollable: Boolean = false) {

        // Width -1 is MATCH_PARENT; height is fixed at 50dp.
        layoutParams = LinearLayout.LayoutParams(-1, SizeUtils.dp2px(50f))

        // 设置正常及选中的颜色
        setTabTextColors(
            Color.parseColor("#333333"),
            Color.parseColor("#FD5B20")
        )
        //   选中底部横线指示器
        setSelectedTabIndicator(R.drawable.custom_tab_indicator)

        setSelectedTabIndicatorColor(Color.parseColor("#FD5B20"))

        if (isCanScrollable) {
            tabMode = TabLayout.MODE_SCROLLABLE
            // In scrollable mode, reflection sets the library's private minimum tab width to -1;
            // if that fails, the error is only printed and the bar stays scrollable.
            try {
                val f = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
                f.isAccessible = true
                f.set(this, -1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            tabMode = TabLayout.MODE_FIXED
        }

        //  下划线的 长度是否跟宽度一样
        isTabIndicatorFullWidth = false

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // A tab with a null tag is skipped; otherwise the bean's selectIcon, if any,
                // replaces the icon image.
                val tabCustomView = tab?.tag as TabViewPager.TabCustomView? ?: return

                tabCustomView.tag?.selectIcon?.apply {
                    tabCustomView.iconView?.setImageResource(this)
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                val tabCustomView = tab?.tag as TabViewPager.TabCustomView? ?: return

                tabCustomView.tag?.unSelectIcon?.apply {
                    tabCustomView.iconView?.setImageResource(this)
                }
            }

            // Tapping the selected tab again toggles the bean's isChecked and shows the other
            // icon: checked gets unSelectIcon and becomes unchecked, and unchecked gets
            // selectIcon. A null isChecked leaves everything unchanged.
            override fun onTabReselected(tab: Tab?) {
                val tabCustomView = tab?.tag as TabViewPager.TabCustomView? ?: return
                tabCustomView.let { view ->

                    val isChecked = view.tag?.isChecked ?: return@let

                    if (isChecked) {
                        view.tag.unSelectIcon?.let {
                            view.iconView?.setImageResource(it)
                        }
                    } else {
                        view.tag.selectIcon?.let {
                            view.iconView?.setImageResource(it)
                        }
                    }
                    view.tag.isChecked = !isChecked

                }
            }

        })


    }

    //viewPager 滑选 切换 标题
    fun bind(
        activity: FragmentActivity,
        viewPager: ViewPager2?,
        list: List<TabViewPager.TabBean>,
        textSize: Float = 14f,
        tabSelectedListener: OnTabSelectedListener? = null,
        smoothScroll: Boolean = true,
        leftRightPadding: Int = SizeUtils.dp2px(12f)
    ) {

        // Without a pager, nothing is bound, including the listener, text size and padding passed
        // here.
        if (viewPager == null) return

        if (tabSelectedListener != null) {
            addOnTabSelectedListener(tabSelectedListener)
        }

        this.leftRightPadding = leftRightPadding

        this.textSize = textSize

        adapter = ViewPager2Adapter(activity)

        viewPager.adapter = adapter

        // Keeps every page once created: with 3 tabs the limit is 4, so all pages stay created
        // while swiping.
        viewPager.offscreenPageLimit = list.size + 1

        viewPager.isUserInputEnabled = true


        // autoRefresh is true, so the mediator rebuilds the tabs when the adapter reports a
        // change. Tabs therefore appear after notifyDataSetChanged below, and position indexes
        // list, so list must match the adapter's item count.
        TabLayoutMediator(
            this, viewPager, true, smoothScroll
        ) { tab: Tab, position: Int ->

            // Tab之间的padding和最小宽度设置为0
            tab.view.setPadding(0, 0, 0, 0)
            tab.view.minimumWidth = 0

            val view = createCustomView(list[position])

            // The tag keeps the whole TabCustomView for the listener; only its root layout becomes
            // the tab content.
            tab.tag = view
            tab.customView = view?.rootView
        }.attach()

        list.forEach {
            adapter?.add(it.fragment)
        }

        adapter?.notifyDataSetChanged()
    }


    /**
     * Builds a centered row with the title first and an icon only when the bean has unSelectIcon.
     * The title uses tabTextColors, so it follows the colors set in initView.
     */
    private fun createCustomView(tabBean: TabViewPager.TabBean): TabViewPager.TabCustomView? {

        val customRootLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val rootView = LinearLayout(context).apply {
            layoutParams = customRootLayoutParams
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }


        val customTextLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val textView = TextView(context).apply {
            setPadding(leftRightPadding, 0, leftRightPadding, 0)
            layoutParams = customTextLayoutParams
            gravity = Gravity.CENTER
            textSize = this@NormalTabBar.textSize
            text = tabBean.title
            setTextColor(tabTextColors)

            rootView.addView(this)
        }

        val imageView = ImageView(context).apply {
            layoutParams = customTextLayoutParams
        }


        tabBean.unSelectIcon?.let {
            imageView.setImageResource(it)
            rootView.addView(imageView)
        }


        return TabViewPager.TabCustomView(rootView, imageView, textView, tabBean)
    }


}
