/*
 * Shows a popup anchored to a view that lists oil types as tappable chips, with one titled flex
 * group per entry of the supplied map. onCreate builds each group and keeps its flex box in
 * flexBoxMap under the group key. A tap stores the trimmed label as selectedOilType, rebuilds
 * every group so that only labels matching it are orange, reports the selection and dismisses the
 * popup. The selection carries over to the next showing, because the built popup is not destroyed
 * on dismiss.
 */
package com.calrafen.module_main.v5.sale_oil.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.MyFlexBoxLayout

@SuppressLint("ViewConstructor")
class OilTypeFilterPopupView(
    context: Context,
    private val data: Map<String, List<String>>,
    private val onSelectCallback: ((String) -> Unit)? = null

) : PartShadowPopupView(context) {
    companion object {
        fun build(
            view: View,
            data: Map<String, List<String>>,
            onSelectCallback: ((String) -> Unit)? = null
        ): BasePopupView {
            // The popup is kept rather than destroyed on dismiss, so later shows reuse this
            // instance and its selectedOilType; its height is capped at 250dp.
            return XPopup.Builder(view.context)
                .atView(view)
                .isDestroyOnDismiss(false)
                .autoOpenSoftInput(false)
                .maxHeight(SizeUtils.dp2px(250f))
                .asCustom(OilTypeFilterPopupView(view.context, data, onSelectCallback))

        }
    }

    private val list1: MutableList<String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(" 92#", " 95#", " 98#")
    }

    private val list2: MutableList<String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(" 0# ", "-10#", "-20#", "-30#", "-35#", "-40#")
    }

    /**
     * This is compared against trimmed labels, so a chip labelled " 92#" counts as selected before
     * any tap.
     */
    private var selectedOilType :String = "92#"

    /**
     * buildFlexGroup fills this, keyed by group title; onItemClicked refreshes every entry.
     */
    private val flexBoxMap: MutableMap<String, MyFlexBoxLayout> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableMapOf<String, MyFlexBoxLayout>()
    }

    /**
     * Lazy, so the first access must come after the implementation layout is inflated, as it is in
     * onCreate.
     */
    private val layout: LinearLayout by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        findViewById<LinearLayout>(R.id.layout)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_oil_type_filter_popup_view
    }

    override fun onCreate() {
        super.onCreate()
        // Groups are stacked in the map's iteration order.
        data.forEach { entry -> layout.addView(buildFlexGroup(entry.key, entry.value)) }
    }

    /**
     * Labels keep their padding for display, but matching uses the trimmed text: " 0# " matches a
     * selectedOilType of "0#".
     */
    private fun buildNewList(list: List<String>): List<MyFlexBoxLayout.Item> {
        return list.map {
            MyFlexBoxLayout.Item(
                it,
                if (selectedOilType == it.trim()) MyFlexBoxLayout.TextColor.Orange else MyFlexBoxLayout.TextColor.Black,
                if (selectedOilType == it.trim()) MyFlexBoxLayout.BackgroundColor.OrangeHalf else MyFlexBoxLayout.BackgroundColor.Gray,
                12f,
                23f,
                10f
            )
        }.toMutableList()
    }

    @SuppressLint("ResourceType")
    private fun buildFlexGroup(group: String, list: List<String>): View {
        val root = LinearLayout(context)
            .apply {
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.orientation = LinearLayout.VERTICAL
            }
        // 分组标题
        root.addView(TextView(context).apply {
            this.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.setMargins(0, 0, 0, SizeUtils.dp2px(15f))
            }
            this.text = group
            this.textSize = 15f
            this.setTextColor(resources.getColor(R.color.cl_333))
            this.typeface = (Typeface.DEFAULT_BOLD)
        })
        // 分组内数据
        val flexBoxLayout = MyFlexBoxLayout(context).apply {
            this.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.setMargins(0, 0, 0, SizeUtils.dp2px(15f))
            }
            this.setDividerDrawable(resources.getDrawable(R.drawable.shape_flex_space_15)
                .build())
            // The handler receives the tapped view; list is this group's own list, so the view's
            // tag indexes into it.
            this.setData(buildNewList(list)) {
                // 切换选择
                onItemClicked(it, list)
                dismiss()
            }
        }
        flexBoxMap[group] = flexBoxLayout
        root.addView(flexBoxLayout)
        return root
    }

    private fun onItemClicked(view: View, list: List<String>) {
        // The tag is treated as the item's index; an out-of-range tag leaves the selection
        // unchanged, but the refresh and the callback still run.
        val tag = view.tag as Int
        if (tag < list.size) {
            val item = list[tag]
            selectedOilType = item.trim()
        }
        // 刷新
        flexBoxMap.keys.forEach { key ->
            val data = data[key]
            if (data != null) {
                // Every group is rebuilt, not just the tapped one, so a highlight left in another
                // group is cleared.
                flexBoxMap[key]?.update(buildNewList(data))
            }
        }
        // 回调
        onSelectCallback?.invoke(selectedOilType)
    }


    override fun onDismiss() {
        // This runs on every dismissal, so a tap reports the same value twice: once from
        // onItemClicked and once here after dismiss(). Closing without a tap reports the current
        // selection.
        onSelectCallback?.invoke(selectedOilType)
        super.onDismiss()
    }



}
