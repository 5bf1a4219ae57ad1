/*
 * Shows a grid of ClickMenu entries inside a RelativeLayout, choosing which entries appear and how
 * they look from the gmv_data XML attribute. initView creates the adapter, attaches it to a
 * GridRecyclerView, reads the attribute and fills the list. If the host is a FragmentActivity, it
 * also refills the list on account changes. initData maps each Type code to a font size, text
 * colour mode, span count and entry list, while initData2, initRescueNewInfo and refreshUI let
 * callers replace or redraw it. The nested adapter binds each row's icon, label, badges and a
 * shared debounced click handler.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.basemvvm.R
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.ktx.build
import com.module.basemvvm.util.YiLuServiceAuthUtil

class GridMenuView : RelativeLayout {

    /**
     * Holds the GridRecyclerView from initRecyclerView; initData casts it back to GridRecyclerView
     * to change the span count.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: GridMenuAdapter? = null
    /**
     * Holds a Type data code read from the gmv_data attribute; a code outside the Type values
     * gives an empty grid.
     */
    private var dataType: Int? = null

    /**
     * No attribute set is passed on, so dataType takes the default code.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView(context, attr)
    }

    private fun initView(context: Context, attr: AttributeSet? = null) {
        // The adapter must exist before initRecyclerView attaches it and before initData fills it.
        adapter = GridMenuAdapter()
        initRecyclerView()

        val type = context.obtainStyledAttributes(
            attr, R.styleable.GridMenuView
        )
        // Without gmv_data the default is 首页菜单, code 0.
        dataType = type.getInt(R.styleable.GridMenuView_gmv_data, Type.首页菜单.data)
        type.recycle()

        initData()

        // Reload the menu whenever the account state changes
        if (context is FragmentActivity)
            // The observer calls initData, so the list is rebuilt for the current type on each
            // account notification.
            ServiceManager.instant.AccountService?.observer(context) { initData() }
    }

    private fun initData() {
        // Each branch sets adapter styling before setList redraws the rows. For example, code 3
        // gives three columns, dark text, size 14 and six entries.
        val data = when (dataType) {
            Type.首页菜单.data -> {
                adapter?.fontSize = 14f
                adapter?.isLightMode = true
                mutableListOf(
                    ClickMenu.学车服务,
                    ClickMenu.车主服务,
                    ClickMenu.搬家找我_首页,
                    ClickMenu.资讯
                )
            }
            Type.学驾服务.data -> {
                adapter?.isLightMode = true
                // Only this area code gets the four-entry list; any other value, including null,
                // gets six entries. Both cases use four columns.
                if (ServiceManager.instant.LocationService?.selectedCityAreaCode == "310100") {
                    adapter?.fontSize = 14f
                    (recyclerView as GridRecyclerView).setSpanCount(4)
                    mutableListOf(
                        ClickMenu.学车找我,
                        ClickMenu.驾校查找,
                        ClickMenu.学车题库,
                        ClickMenu.理论学习
                    )
                } else {
                    adapter?.fontSize = 14f
                    (recyclerView as GridRecyclerView).setSpanCount(4)
                    mutableListOf(
                        ClickMenu.学车找我,
                        ClickMenu.驾校查找,
                        ClickMenu.学车题库,
                        ClickMenu.理论学习,
                        ClickMenu.计时课程,
                        ClickMenu.学时记录
                    )
                }
            }
            Type.车主服务顶部菜单.data -> {
                adapter?.fontSize = 14f
                adapter?.isLightMode = true
                mutableListOf(
                    ClickMenu.修车找我,
                    ClickMenu.维保查询,
                    ClickMenu.车辆档案,
                    ClickMenu.维修记录
                )
            }
            Type.车主服务中部菜单.data -> {
                adapter?.fontSize = 14f
                adapter?.isLightMode = false
                (recyclerView as GridRecyclerView).setSpanCount(3)
                mutableListOf(
                    ClickMenu.I站报告,
                    ClickMenu.M站预约,
                    ClickMenu.停车导航,
                    ClickMenu.停车充电,
                    ClickMenu.搬家找我,
                    ClickMenu.道路救援
                )
            }
            // The two 我的 branches leave isLightMode as it is, so on first load the text is dark.
            Type.我的顶部菜单.data -> {
                adapter?.fontSize = 13f
                mutableListOf(
                    ClickMenu.待付款,
                    ClickMenu.已付款,
                    ClickMenu.已取消,
                    ClickMenu.全部订单
                )
            }
            Type.我的中部菜单.data -> {
                adapter?.fontSize = 13f
                mutableListOf(
                    ClickMenu.我的预约,
                    ClickMenu.我的咨询,
                    ClickMenu.我的奖品_车主服务
                )
            }
            else -> mutableListOf()
        }

        // setList replaces the whole list, which is empty for an unknown code.
        adapter?.setList(data)
    }

    private fun initRecyclerView() {
        recyclerView = GridRecyclerView(context)
        recyclerView?.adapter = adapter
        addView(recyclerView)
    }

    /**
     * Replaces the list with eight fixed entries whatever dataType is, keeping the current font
     * size and span count; a later refreshUI or account change brings back the type's own list.
     */
    fun initData2() {
        adapter?.isLightMode = false
        adapter?.setList(
            mutableListOf(
                ClickMenu.驾校查询,
                ClickMenu.科一科四模拟,
                ClickMenu.驾考学堂,
                ClickMenu.用车百科,
                ClickMenu.停车导航,
                ClickMenu.停车充电,
                ClickMenu.搬家找我,
                ClickMenu.道路救援
            )
        )
    }

    /**
     * Rebinding every row makes convert re-read the flag for the 道路救援 row.
     */
    fun initRescueNewInfo(showNewInfo: Boolean) {
        this.adapter?.showRescueInfo = showNewInfo
        adapter?.notifyDataSetChanged()
    }

    /**
     * Re-runs the type selection, so it picks up a changed area code or auth state, then rebinds
     * every row.
     */
    fun refreshUI() {
        initData()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Once the references are cleared, the public methods and the account observer have no adapter
     * left to act on.
     */
    override fun onDetachedFromWindow() {
        recyclerView = null
        adapter = null
        super.onDetachedFromWindow()
    }

    class GridMenuAdapter : BaseQuickAdapter<ClickMenu, BaseViewHolder>(R.layout.widget_module_base_mvvm_grid_menu_item) {

        /**
         * Shared by all rows, so an accepted click on any entry blocks clicks on every entry for
         * three seconds.
         */
        private var lastClickTime = 0L

        var showRescueInfo = false
        var isLightMode = false
        var fontSize = 14f

        /**
         * These colours are resolved on the first bind; zero means they are not loaded yet.
         */
        private var textColorW = 0
        private var textColorD = 0

        override fun convert(holder: BaseViewHolder, item: ClickMenu) {
            if (textColorW == 0) {
                textColorW = context.resources.getColor(R.color.cl_white)
                textColorD = context.resources.getColor(R.color.cl_666)
            }

            val tvMenu = holder.getViewOrNull<TextView>(R.id.tv_menu)
            val ivIcon = holder.getViewOrNull<ImageView>(R.id.iv_icon)
            val ivGridView = holder.getViewOrNull<ImageView>(R.id.iv_grid_view)
            val ivRightTips = holder.getViewOrNull<ImageView>(R.id.iv_right_tips)

            // The extra image shows only on the 道路救援 row, and only while showRescueInfo is true.
            if (ClickMenu.道路救援 == item && showRescueInfo)
                ivGridView?.visibility = View.VISIBLE
            else
                ivGridView?.visibility = View.GONE

            // The tip badge shows on 理论学习 only while the auth check reports not authorised.
            if (ClickMenu.理论学习 == item && !YiLuServiceAuthUtil.instant.isAuthed()) {
                ivRightTips?.visibility = View.VISIBLE
            } else {
                ivRightTips?.visibility = View.GONE
            }

            val iconEnum = item.iconEnum
            if (iconEnum != null) {
                // Falls back to the local image when the service delivers no drawable
                ServiceManager.instant.IconResourceService?.requestDrawable(iconEnum, holder.adapterPosition) {
                    ivIcon?.setImageDrawable(
                        if (it == null)
                            ResourceUtils.getDrawable(item.imageId)
                                ?.build()
                        else it
                    )
                }
            } else {
                ivIcon?.setImageDrawable(
                    ResourceUtils.getDrawable(item.imageId)
                        ?.build()
                )
            }

            tvMenu?.textSize = fontSize

            val drawableALl = context.resources.getDrawable(R.drawable.layer_list_dot).apply {
                setBounds(1, 1, 40, 100)
            }
            // The label is the enum name up to its first underscore; for example, 搬家找我_首页 shows as
            // 搬家找我.
            tvMenu?.text = item.name.split("_").first()

            // The listener is set again on every bind, so it always calls this row's current item.
            holder.itemView.setOnClickListener {
                if (!isFastClick()) {
                    item.onClick?.onClick(it)
                }
            }
            if (isLightMode) tvMenu?.setTextColor(textColorW)
            else tvMenu?.setTextColor(textColorD)

        }

        // Treats a click within 3 seconds of the last accepted one as a repeat
        @Synchronized
        fun isFastClick(): Boolean {
            val currentTime = System.currentTimeMillis()
            // For example, with a click accepted at 10,000 ms, a click at 12,500 ms is rejected
            // and leaves the timestamp unchanged, while one at 13,000 ms is accepted.
            if (currentTime - lastClickTime < 3 * 1000) {
                return true
            }
            lastClickTime = currentTime
            return false
        }
    }

    /**
     * The data codes are the values expected in the gmv_data attribute and compared in initData.
     */
    enum class Type(var data: Int) {
        首页菜单(0),
        学驾服务(1),
        车主服务顶部菜单(2),
        车主服务中部菜单(3),
        我的顶部菜单(4),
        我的中部菜单(5);
    }
}
