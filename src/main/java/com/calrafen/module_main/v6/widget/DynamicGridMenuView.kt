/*
 * Displays up to a set number of menu entries as a grid of icons and labels, and opens each
 * entry's deep link when tapped. The outer view builds its adapter and GridRecyclerView lazily, on
 * the first call to init or setMaxRow, and forwards its setter calls to the adapter. The adapter
 * keeps icon size, font and tips settings, and applies them to each cell when that cell is bound.
 * A tap strips a fixed prefix from the item's link, URL-decodes the rest, and hands it to the
 * route service.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult.QueryAppIconComponentByTypeResultItem
import com.module.basemvvm.R
import com.module.basemvvm.widget.GridRecyclerView
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 动态数据grid menu view
 */
class DynamicGridMenuView : RelativeLayout {


    /**
     * This is the only constructor, so the view is built with an AttributeSet, as when inflated
     * from a layout.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    }


    private var recyclerView: GridRecyclerView? = null
    private var adapter: GridMenuAdapter? = null
    private var lastClickTime = 0L

    /**
     * The adapter setters only store values and never refresh the list, so call this after
     * changing fonts, icon size or tips while items are already shown.
     */
    fun notifyDataChange() {
        adapter?.notifyDataSetChanged()
    }


    /**
     * This and the icon-size and tips setters do nothing until init or setMaxRow has created the
     * adapter.
     */
    fun setFontConfig(fontSize: Float, isDarkFontColor: Boolean): DynamicGridMenuView {
        this.adapter?.setFontConfig(fontSize, isDarkFontColor)
        return this
    }

    fun setBackgroundByRes(@DrawableRes backgroundResource: Int): DynamicGridMenuView {
        setBackgroundResource(backgroundResource)
        return this
    }

    fun setBackgroundByColor(@ColorInt backgroundColor: Int): DynamicGridMenuView {
        setBackgroundColor(backgroundColor)
        return this
    }

    fun setBackgroundByDrawable(backgroundDrawable: Drawable): DynamicGridMenuView {
        setBackground(backgroundDrawable)
        return this
    }


    /**
     * Used both as the grid's span count and as the cap on how many menus init keeps.
     */
    private val _maxRow = AtomicInteger(4)
    /**
     * Order matters: this resets the icon size to 76 or 44 dp, so call setMaxIconWidth and
     * setMaxIconHeight after it.
     */
    fun setMaxRow(row: Int): DynamicGridMenuView {
        _maxRow.set(row)
        initRecyclerView()
        adapter?.setMaxRow(row)
        recyclerView?.setSpanCount(row)
        return this
    }

    fun setMaxIconWidth(_width: Float): DynamicGridMenuView {
        adapter?.setMaxIconWidth(_width)
        return this
    }

    fun setMaxIconHeight(_height: Float): DynamicGridMenuView {
        adapter?.setMaxIconHeight(_height)
        return this
    }

    fun setTipsVis(isVisible: Boolean): DynamicGridMenuView {
        adapter?.setTipsVis(isVisible)
        return this
    }

    //初始化必要控件
    private fun initRecyclerView() {
        if (adapter == null) {
            // The new adapter gets the current row count, so its icon size is set before any cell
            // is bound.
            adapter = GridMenuAdapter().apply { setMaxRow(_maxRow.get()) }
        }
        if (recyclerView == null) {
            recyclerView = GridRecyclerView(context).apply {
                // The recycler is added as a child only once, because later calls find it already
                // non-null.
                setAdapter(this@DynamicGridMenuView.adapter)
                this@DynamicGridMenuView.addView(this)
            }
        }
    }


    fun init(
        menus: List<QueryAppIconComponentByTypeResultItem.AppIcons>,
        fontSize: Float,
        isDarkFontColor: Boolean,
        iconMap:MutableMap<String,Drawable>? = null,
        listener: ((IAppRouteService.AppRoute?) -> Unit)? = null

    ): DynamicGridMenuView {
        initRecyclerView()
        this.adapter?.setFontConfig(fontSize, isDarkFontColor)
        this.adapter?.setIconMap(iconMap)
        // Only the first _maxRow menus are kept: with the default of 4 and six menus, four cells
        // are shown.
        this.adapter?.setNewInstance(menus.take(_maxRow.get()).toMutableList())
        this.adapter?.setOnItemClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            if (isFastClick().not()) {
                if (item?.buriedKeywords?.isNotEmpty() == true) {
                    ServiceManager.instant.MobClickPointService?.make(item.buriedKeywords ?: "")
                }
                // This prefix is stripped in the same way as in the adapter's getAppPagePath, so
                // the tap handler and the icon lookup work on the same decoded text.
                val parseUrl =
                    Uri.decode(item?.link?.replace("wxYOUR_APP_ID://toAppPage?params=", ""))
                // The listener gets the parsed route, possibly null, before the page dispatch
                // starts.
                listener?.invoke(ServiceManager.instant.AppRouteService?.analysisDeepLink(parseUrl))
                ServiceManager.instant.AppRouteService?.toAppPageDispatch(parseUrl, object : IAppRouteService.IAppPageDispatchCallback {
                    override fun onSuccess() {
                    }

                    override fun onFail(message: String) {

                    }

                    override fun onFinish() {

                    }
                })
            }
        }
        return this
    }

    /**
     * Returns true for any click within 2000 ms of the last accepted one, and only accepted clicks
     * move lastClickTime. Example: accepted at 1000, a click at 2500 is rejected (1500 < 2000),
     * and a click at 3100 is accepted (2100).
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val current = System.currentTimeMillis()
        return if (current - lastClickTime < 2 * 1000) {
            true
        } else {
            lastClickTime = current
            false
        }
    }


    private class GridMenuAdapter :
        BaseQuickAdapter<QueryAppIconComponentByTypeResultItem.AppIcons, BaseViewHolder>(
            R.layout.widget_module_base_mvvm_grid_menu_item
        ) {

        private val textColorW: Int by lazy { ColorUtils.getColor(R.color.cl_white) }
        private val textColorD: Int by lazy { ColorUtils.getColor(R.color.cl_333) }

        private val iconMap: MutableMap<String, Drawable> = mutableMapOf()

        /**
         * Held in pixels; the -1 start values are replaced by setMaxRow when initRecyclerView
         * creates the adapter.
         */
        private val width = AtomicInteger(-1)
        private val height = AtomicInteger(-1)
        private val tipsVis = AtomicBoolean(true)

        fun setTipsVis(isVisible: Boolean) {
            this.tipsVis.getAndSet(isVisible)
        }

        fun setMaxRow(maxRow: Int) {
            // Exactly 4 rows gives 76 dp icons; any other count gives 44 dp.
            if (maxRow == 4) {
                setMaxIconWidth(76f)
                setMaxIconHeight(76f)
            } else {
                setMaxIconWidth(44f)
                setMaxIconHeight(44f)
            }
        }

        fun setMaxIconWidth(_width: Float) {
            width.set(SizeUtils.dp2px(_width))
        }

        fun setMaxIconHeight(_height: Float) {
            this.height.set(SizeUtils.dp2px(_height))
        }


        var fontSize = 14f
        var fontColor = textColorD

        fun setFontConfig(fontSize: Float, isDarkFontColor: Boolean) {
            this.fontSize = fontSize
            fontColor = if (isDarkFontColor) textColorD else textColorW
        }


        fun setIconMap(map: MutableMap<String, Drawable>?) {
            // Merges into the existing map, replacing values with equal keys; entries are never
            // removed, and null adds nothing.
            this.iconMap.putAll(map ?: mutableMapOf())
        }

        /**
         * Returns the "route" string from the decoded JSON params, or null when the key is
         * missing, the text is not JSON, or any other exception occurs.
         */
        private fun getAppPagePath(url: String?): String? {
            return try {
                val deepLink = Uri.decode(url?.replace("wxYOUR_APP_ID://toAppPage?params=", ""))
                JSONObject(deepLink.toString()).run {
                    if (has("route")) {
                        getString("route")
                    } else {
                        null
                    }
                }

            } catch (e: Exception) {
                null
            }
        }

        override fun convert(
            holder: BaseViewHolder,
            item: QueryAppIconComponentByTypeResultItem.AppIcons
        ) {
            holder.getViewOrNull<ImageView>(R.id.iv_icon)?.apply {
                when {
                    (iconMap.containsKey(getAppPagePath(item.link)) && item.iconUrl.isNullOrEmpty())-> {
                        this.setImageDrawable(iconMap[getAppPagePath(item.link)])
                    }
                    else-> {
                        Glide.with(this@GridMenuAdapter.context).load(item.iconUrl ?: "").placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .override(this@GridMenuAdapter.width.get(), this@GridMenuAdapter.height.get()).into(this)
                    }
                }
                // Fixing the layout size on each bind keeps recycled cells the same size as the
                // Glide override.
                val lp = layoutParams as ViewGroup.LayoutParams
                lp.width = this@GridMenuAdapter.width.get()
                lp.height = this@GridMenuAdapter.height.get()
                layoutParams = lp
            }
            holder.getViewOrNull<TextView>(R.id.tv_menu)?.apply {
                // Font size is applied in sp, so it follows the user's text scaling.
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                this.setTextColor(fontColor)
                if (!item.iconName.isNullOrEmpty()) {
                    this.text = item.iconName ?: ""
                    this.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so an unnamed entry takes up no space for its
                    // label.
                    this.visibility = View.GONE
                }
            }
            holder.getViewOrNull<ImageView>(R.id.iv_right_tips)?.apply {
                visibility = if (tipsVis.get().not()) View.GONE else View.VISIBLE
                // The tips image is cleared on every bind, so only its visibility comes from
                // tipsVis.
                this.setImageDrawable(null)
            }
        }
    }
}
