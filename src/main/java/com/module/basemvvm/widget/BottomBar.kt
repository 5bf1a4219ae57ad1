/*
 * Builds a white, 50dp-high bottom tab bar on top of TabLayout that drives a ViewPager2 of
 * fragments. bind sets up a ViewPager2Adapter and a TabLayoutMediator, which calls
 * createCustomView for each tab to build an icon-over-text view and stores the resulting
 * TabCustomView in the tab's tag. The selection listener registered in initView reads that tag
 * back to swap the icon between its selected and unselected forms. It first asks the icon resource
 * service for a drawable and falls back to the bean's resource id when the callback delivers null.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.module.basemvvm.adapter.ViewPager2Adapter

/**
 * 底部菜单
 */
class BottomBar : TabLayout {
    /**
     * Created by bind and filled with one fragment per TabBean after the mediator has been
     * attached.
     */
    var adapter: ViewPager2Adapter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Runs for both constructors after the TabLayout super constructor returns, so the styling and
     * the icon-swapping listener are applied however the view is created.
     */
    init {
        initView()
    }

    private fun initView() {
        setBackgroundColor(Color.WHITE)
        // The fixed 50dp height uses LinearLayout params; when the bar is inflated from XML, the
        // parent sets its own params afterwards.
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(50f))
        // Grey is the normal color and orange the selected one; createCustomView copies this color
        // list into each tab label, so it has to be set before bind builds the tabs.
        setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#FD5B20"))
        // Removes the underline indicator, so selection shows only through the icon and text
        // color.
        setSelectedTabIndicator(null)
        //tab标签点击选中或者不选中
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab?) {
                // The cast is nullable: a tab without a TabCustomView tag gets no icon change.
                val view = (tab?.tag as TabViewPager.TabCustomView?)
                val unSelectEnum = view?.tag?.unSelectIconEnum
                if (unSelectEnum != null) {
                    // Sends the unselected icon key with the tab position, or 0 when tab is null;
                    // a null drawable in the callback falls back to unSelectIcon.
                    ServiceManager.getInstant().IconResourceService?.requestDrawable(unSelectEnum, tab?.position
                            ?: 0) {
                        if (it != null) {
                            view?.iconView?.setImageDrawable(it)
                        } else {
                            view?.tag?.unSelectIcon?.let {
                                view.iconView?.setImageResource(it)
                            }
                        }
                    }
                } else if (view != null) {
                    // No service key is set, so the bundled resource id is used directly if
                    // present.
                    view.tag?.unSelectIcon?.let {
                        view.iconView?.setImageResource(it)
                    }
                }

            }

            override fun onTabSelected(tab: Tab?) {
                val view = (tab?.tag as TabViewPager.TabCustomView?)
                val selectEnum = view?.tag?.selectIconEnum
                if (selectEnum != null) {
                    // Mirrors onTabUnselected using the selected icon key and selectIcon as the
                    // fallback.
                    ServiceManager.getInstant().IconResourceService?.requestDrawable(selectEnum, tab?.position
                            ?: 0) {
                        if (it != null) {
                            view?.iconView?.setImageDrawable(it)
                        } else {
                            view?.tag?.selectIcon?.let {
                                view.iconView?.setImageResource(it)
                            }
                        }
                    }
                } else if (view != null) {
                    view.tag?.selectIcon?.let {
                        view.iconView?.setImageResource(it)
                    }
                }
            }

            // Reselecting a tab leaves its icon unchanged.
            override fun onTabReselected(tab: Tab?) {

            }
        })
    }

    fun bind(activity: FragmentActivity, viewPager: ViewPager2?, list: List<TabViewPager.TabBean>, tabSelectedListener: OnTabSelectedListener? = null) {
        // A null pager makes the whole call a no-op, including not registering
        // tabSelectedListener.
        if (viewPager == null) return
        if (tabSelectedListener != null) {
            addOnTabSelectedListener(tabSelectedListener)
        }
        adapter = ViewPager2Adapter(activity)
        viewPager.adapter = adapter
        // Keeps every page created off screen. For example, 4 tabs give a limit of 4, so switching
        // tabs does not destroy fragments.
        viewPager.offscreenPageLimit = list.size
        // Swiping is disabled, so pages change only through tab taps.
        viewPager.isUserInputEnabled = false
        // autoRefresh true rebuilds the tabs when the adapter reports changes, which lets the
        // fragments be added after attach; smoothScroll false jumps straight to the tapped page.
        TabLayoutMediator(this, viewPager, true, false) { tab, position ->
            //去除内间距
            (tab.view).setPadding(0, 0, 0, 0)
            // The adapter is filled from this same list below, so position indexes list.
            val customView = createCustomView(position, list[position])
            tab.tag = customView
            tab.customView = customView?.rootView
        }.attach()

        for (tab in list) {
            adapter?.add(tab.fragment)
        }
        // Makes the mediator create one tab per added fragment, which triggers the tab
        // configuration callback above.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 创建底部自定义样式
     */
    private fun createCustomView(index: Int, tabBean: TabViewPager.TabBean): TabViewPager.TabCustomView? {
        // The container stacks the icon above a 10sp label, both centered. It starts with the
        // unselected icon, which onTabSelected later swaps.
        val rootParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val container = LinearLayout(context)
        container.layoutParams = rootParams
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER
        container.setBackgroundColor(Color.WHITE)

        val imgParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val imgView = ImageView(context)
        imgView.layoutParams = imgParams
        val iconEnum = tabBean.unSelectIconEnum
        // The image view is added only once a drawable or resource id is known, possibly inside
        // the service callback. If neither arrives, the tab shows only text.
        if (iconEnum != null) {
            if (ServiceManager.getInstant().IconResourceService != null) {
                ServiceManager.getInstant().IconResourceService?.requestDrawable(iconEnum, index) {
                    if (it != null) {
                        imgView.setImageDrawable(it)
                        container.addView(imgView)
                    } else {
                        tabBean.unSelectIcon?.let {
                            imgView.setImageResource(it)
                            container.addView(imgView)
                        }
                    }
                }
            }
        } else {
            tabBean.unSelectIcon?.let {
                imgView.setImageResource(it)
                container.addView(imgView)
            }
        }

        val tvParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val textView = TextView(context)
        textView.layoutParams = tvParams
        textView.gravity = Gravity.CENTER
        textView.textSize = 10f
        textView.text = tabBean.title
        // Uses the bar's own state colors, so the label follows the selected and normal colors set
        // in initView.
        textView.setTextColor(tabTextColors)
        container.addView(textView)
        // The returned wrapper carries the bean that the selection listener reads back through
        // tab.tag.
        return TabViewPager.TabCustomView(container, imgView, textView, tabBean)
    }
}
