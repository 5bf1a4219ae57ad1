/*
 * Shows a grid of tappable menu entries, each with an icon, a label and an optional tip image on
 * the right. The adapter and GridRecyclerView are created only when setMaxRow or init first runs;
 * until then notifyDataChange, setFontConfig and updateMenu do nothing. Font size and color live
 * on the adapter and are read each time a row binds. Every row shares a single three-second click
 * throttle.
 */
package com.module.basemvvm.widget

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IIconResourceService.IconEnum
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import android.content.Context

class GridMenuViewV3(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {
    /**
     * Stays null until initRecyclerView runs; every public call reaches the list through this.
     */
    private var adapter: GridMenuAdapter? = null
    private var recyclerView: GridRecyclerView? = null

    /**
     * localIcon is a drawable resource shown when there is no netIcon, or when the request for
     * netIcon returns null. A null rightTips clears the tip image.
     */
    class Menu(
        val name: String,
        val localIcon: Int,
        val netIcon: IconEnum?,
        val netPos: Int,
        val rightTips: Int?,
        val onClick: View.OnClickListener?
    )

    private class GridMenuAdapter(val mContext: Context) :
        BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.widget_module_base_mvvm_grid_menu_item) {
        /**
         * One timestamp for the whole adapter, so an accepted tap on any row blocks taps on every
         * row for three seconds.
         */
        private var lastClickTime: Long = 0
        private val textColorW by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mContext.resources.getColor(R.color.cl_white) }
        private val textColorD by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mContext.resources.getColor(R.color.cl_333) }
        private val dp16 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SizeUtils.dp2px(16f) }
        var fontSize = 14f
        /**
         * Reading textColorD here resolves that lazy color as soon as the adapter is built, so
         * dark text is the default.
         */
        var fontColor = textColorD
        fun setFontConfig(fontSize: Float, isDarkFontColor: Boolean) {
            this.fontSize = fontSize
            fontColor = if (isDarkFontColor) textColorD else textColorW
        }

        /**
         * Returns true when called again within 3 seconds of the last accepted click.
         */
        @Synchronized
        fun isFastClick(): Boolean {
            val time = System.currentTimeMillis()
            // A rejected tap leaves lastClickTime as it was: after a tap at 10000 ms, a tap at
            // 12500 is dropped and a tap at 13000 goes through.
            if (time - lastClickTime < 3000L) {
                return true
            }
            lastClickTime = time
            return false
        }

        override fun convert(holder: BaseViewHolder, item: Menu) {
            // Sets a 16dp top margin on the row group each time the row binds.
            holder.getViewOrNull<LinearLayout>(R.id.layoutGroup)?.apply {
                (layoutParams as FrameLayout.LayoutParams).setMargins(
                    0,
                    dp16,
                    0,
                    0
                )
            }
            holder.getViewOrNull<ImageView>(R.id.iv_icon)?.let { iv_icon ->
                item.netIcon?.also {
                    // The callback falls back to the local icon when it gets null data.
                    ServiceManager.getInstant().IconResourceService?.requestDrawable(it, item.netPos) { data ->
                        iv_icon.setImageDrawable(if (data == null ) ResourceUtils.getDrawable(item.localIcon)?.build() else data)
                    }
                } ?: kotlin.run {
                    // Runs only when netIcon is null, because also returns its non-null receiver
                    // and so skips the elvis branch.
                    iv_icon.setImageDrawable(ResourceUtils.getDrawable(item.localIcon)?.build())
                }
            }
            // The listener is set again on every bind, so a recycled row calls the onClick of the
            // item it now shows.
            holder.itemView.setOnClickListener {
                if (!isFastClick()) {
                    item.onClick?.onClick(it)
                }
            }
            holder.getViewOrNull<TextView>(R.id.tv_menu)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                setTextColor(fontColor)
                text = item.name
            }
            holder.getViewOrNull<ImageView>(R.id.iv_right_tips)?.apply {
                if (item.rightTips != null) {
                    setImageDrawable(ResourceUtils.getDrawable(item.rightTips).build())
                } else {
                    // Clearing the image keeps a recycled row from showing the previous item's
                    // tip.
                    setImageDrawable(null)
                }
            }
        }
    }

    fun notifyDataChange() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Rows already on screen keep the old font until they bind again, for example after
     * notifyDataChange.
     */
    fun setFontConfig(fontSize: Float, isDarkFontColor: Boolean) = apply {
        adapter?.setFontConfig(fontSize, isDarkFontColor)
    }

    fun setBackgroundByRes(backgroundResource: Int) = apply {
        this.setBackgroundResource(backgroundResource)
    }

    fun setBackgroundByColor(backgroundColor: Int) = apply {
        this.setBackgroundColor(backgroundColor)
    }

    fun setBackgroundByDrawable(backgroundDrawable: Drawable) = apply {
        this.background = backgroundDrawable
    }

    /**
     * Builds the list first if needed, then passes row straight to setSpanCount.
     */
    fun setMaxRow(row: Int): GridMenuViewV3 {
        initRecyclerView()
        recyclerView?.setSpanCount(row)
        return this
    }

    /**
     * Can be called many times: the adapter and the view are each made once, and the view is added
     * once.
     */
    private fun initRecyclerView() {
        if (adapter == null) {
            adapter = GridMenuAdapter(this.context)
        }
        if (recyclerView == null) {
            val view = GridRecyclerView(this.context).apply {
                setAdapter(this@GridMenuViewV3.adapter)
            }
            recyclerView = view
            addView(view)
        }
    }

    /**
     * 设置menu
     *
     * @param menus         数据
     * @param fontSize      字体大小
     * @param isDarkFontColor 字体颜色
     **/
    fun init(menus: List<Menu>, fontSize: Float, isDarkFontColor: Boolean): GridMenuViewV3 {
        initRecyclerView()
        adapter?.apply {
            // The font is set before the new data, so the fresh rows bind with it.
            setFontConfig(fontSize, isDarkFontColor)
            // Hands the adapter a new mutable copy, so later changes to the caller's list do not
            // reach the grid.
            setNewInstance(menus.toMutableList())
        }
        return this
    }

    /**
     * 更新某个menu
     * @param menu 数据
     * @param position 位置
     **/
    fun updateMenu(menu: Menu, position: Int) {
        // Replaces the entry at position and refreshes that row; does nothing before init or
        // setMaxRow.
        adapter?.setData(position, menu)
    }

    companion object {
        fun buildMenu(
            name: String,
            localIcon: Int,
            netIcon: IconEnum? = null,
            netPos : Int = 0,
            rightTips: Int? = null,
            onClick: View.OnClickListener?
        ): Menu {
            // With the defaults the entry has no network icon, netPos 0 and no tip image.
            return Menu(name, localIcon, netIcon,netPos,rightTips, onClick)
        }
    }
}
