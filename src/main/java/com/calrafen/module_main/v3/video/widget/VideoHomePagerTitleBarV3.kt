package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.ViewPager2Adapter
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

/**
 * 视频首页的导航标题栏
 */
class VideoHomePagerTitleBarV3(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    private var mTabLayout: TabLayout? = null

    private var view: View? = null

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    private var viewPager2: ViewPager2? = null
    override fun initCustomView(): View? {
        // Inflated without a parent, so the layout params are assigned by hand below rather than
        // taken from the XML root.
        view = inflate(context, R.layout.widget_home_page_video_title_bar_v3, null)
        // Zero is fully transparent ARGB, so the title bar shows whatever is behind it.
        setBackgroundColor(0)
        view?.run {
            this.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            this.findViewById<RelativeLayout>(R.id.layoutMessage).setOnClickListener {
                ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
            }

            mTabLayout = this.findViewById(R.id.mTabLayout)

            mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    tab?.run {
                        this.customView?.apply {
                            val tab_item_type = this.findViewById<TextView>(R.id.tab_item_type)
                            tab_item_type?.run {

                                // Posted so the restyle runs after the selection callback returns.
                                // The colour is set after the appearance so that it overrides any
                                // colour from the style.
                                post {
                                    val textView = this
                                    textView.setTextAppearance(this@VideoHomePagerTitleBarV3.context, R.style.TabLayoutStyle)
                                    textView.setTextColor(this@VideoHomePagerTitleBarV3.context.resources.getColor(R.color.cl_white))
                                }
                            }
                        }
                    }


                    // Keeps the pager in step with tab taps. The pager callback in bind selects
                    // the tab back, and selecting an already selected tab only reaches
                    // onTabReselected, so the two do not loop.
                    tab?.run {
                        viewPager2?.setCurrentItem(this.position, true)
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.run {
                        this.customView?.apply {
                            val tab_item_type: TextView? = this.findViewById(R.id.tab_item_type)
                            tab_item_type?.run {

                                post {
                                    val textView = this
                                    textView.setTextAppearance(this@VideoHomePagerTitleBarV3.context, R.style.VideoTabLayoutUnSelectStyle)
                                    textView.setTextColor(this@VideoHomePagerTitleBarV3.context.resources.getColor(R.color.cl_999))
                                }
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })

        }
        return view
    }

    private fun createTabs(mTabLayout: TabLayout, viewPager2: ViewPager2, adapter: ViewPager2Adapter, list: List<TabViewPager.TabBean>) {
        // This runs every time the account observer fires, so pages from the previous run are
        // cleared first to avoid duplicates.
        adapter.removeAll()
        // Tabs are rebuilt from the adapter's item count, and position indexes into list, so the
        // adapter must never hold more pages than list has entries. Passing true for autoRefresh
        // means adapter changes rebuild the tabs.
        val createTabs = TabLayoutMediator(mTabLayout, viewPager2, true, true) { tab, position ->

            tab.setCustomView(R.layout.tab_item)



            val tv_type = tab.customView?.findViewById<TextView>(R.id.tab_item_type)
            val iv_line = tab.customView?.findViewById<ImageView>(R.id.iv_line)

            iv_line?.visibility = View.GONE

            tv_type?.text = list[position].title

            // Tab 0 gets the same style onTabSelected applies, so the first tab looks selected
            // before any selection event fires.
            if (position == 0) {
                tv_type?.setTextAppearance(context, R.style.TabLayoutStyle)
                tv_type?.setTextColor(context.resources.getColor(R.color.cl_white))
            } else {
                tv_type?.setTextAppearance(context, R.style.VideoTabLayoutUnSelectStyle)
                tv_type?.setTextColor(context.resources.getColor(R.color.cl_999))
            }

        }
        createTabs.attach()

        val accountService = ServiceManager.getInstant().AccountService
        if (accountService != null && accountService.isVideoAuthor()) {
            list.forEach {
                adapter.add(it.fragment)
            }
        } else {
            // Non-authors get only the first page, so only one tab shows. An empty list throws
            // here.
            adapter.add(list.first().fragment)
        }

        // Through the mediator's auto refresh, this also regenerates the tabs to match the new
        // page count.
        adapter.notifyDataSetChanged()
    }

    fun bind(viewPager2: ViewPager2, adapter: ViewPager2Adapter, list: List<TabViewPager.TabBean>) {

        this.viewPager2 = viewPager2
        // Swipes select the matching tab, which drives the selected and unselected styling.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tabAt = mTabLayout?.getTabAt(position)
                tabAt?.select()
            }
        })

        if (context is FragmentActivity) {
            ServiceManager.getInstant().AccountService?.observer(context as FragmentActivity) {
                mTabLayout?.run {
                    createTabs(this, viewPager2, adapter, list)
                }

            }
        } else if (context is androidx.fragment.app.Fragment) {
            ServiceManager.getInstant().AccountService?.observer(context as androidx.fragment.app.Fragment) {
                mTabLayout?.run {
                    createTabs(this, viewPager2, adapter, list)
                }

            }
        }
    }

    // Unread message badge, capped at "99+"
    fun updateMessageCount(newCount: Int) {
        view?.let {
            val messageCount = it.findViewById<TextView>(R.id.tvMessageCount)
            messageCount?.let {
                if (newCount == 0) {
                    it.visibility = GONE
                } else if (newCount < 100) {
                    it.text = newCount.toString()
                    it.visibility = VISIBLE
                } else {
                    it.text = "99+"
                    it.visibility = VISIBLE
                }
            }

        }

    }

}
