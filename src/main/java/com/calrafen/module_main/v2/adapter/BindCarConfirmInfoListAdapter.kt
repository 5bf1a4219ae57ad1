/*
 * Renders title/content pairs as label-value rows, all sharing one adapter-wide style. The setters
 * only store values, and `convert` reads them for each row. A change therefore affects rows bound
 * afterwards, while rows already on screen keep the old look until they are rebound.
 */
package com.calrafen.module_main.v2.adapter

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

open class BindCarConfirmInfoListAdapter(context: Context) :
    BaseQuickAdapter<BindCarConfirmInfoListAdapter.DataBean, BaseViewHolder>(R.layout.item_activity_bind_car_confirm_info_list) {

    /**
     * A null `content` is shown as an empty string.
     */
    class DataBean(val title: String, val content: String?)

    private var titleTextSize: Float = 15f
    private var titleColor: Int? = null
    private var contentTextSize: Float = 15f
    private var contentColor: Int? = null
    private var itemLayoutPaddingBottom: Int = 0
    private var contentTitleMargin: Int = 0

    /**
     * Default colours come from resources. The bottom padding of 17dp and content indent of 100dp
     * are converted to pixels once here.
     */
    init {
        titleColor = context.resources.getColor(R.color.cl_666)
        contentColor = context.resources.getColor(R.color.cl_333)
        setPaddingBottom(17.0F)
        setContentTitleMargin(100.0F)
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleColor = color
    }

    fun setContentColor(@ColorInt color: Int) {
        contentColor = color
    }

    /**
     * The value is stored in pixels, so later density changes are not reflected until this is
     * called again.
     */
    fun setPaddingBottom(dp: Float) {
        itemLayoutPaddingBottom = SizeUtils.dp2px(dp)
    }

    fun setContentTitleMargin(dp: Float) {
        contentTitleMargin = SizeUtils.dp2px(dp)
    }

    /**
     * The value is kept in sp because the `TextView.textSize` setter interprets its argument as
     * sp.
     */
    fun setContentFontSize(sp: Float) {
        contentTextSize = sp
    }

    fun setTitleFontSize(sp: Float) {
        titleTextSize = sp
    }

    override fun convert(holder: BaseViewHolder, item: DataBean) {
        // Left, top and right padding are forced to 0 on every bind, overriding any layout
        // padding.
        holder.getView<RelativeLayout>(R.id.itemLayout).setPadding(
            0,
            0,
            0,
            itemLayoutPaddingBottom
        )

        val titleView = holder.getView<TextView>(R.id.tvTitle)
        titleView.textSize = titleTextSize
        titleView.text = item.title
        titleView.setTextColor(titleColor ?: context.resources.getColor(R.color.cl_666))

        val contentView = holder.getView<TextView>(R.id.tvContent)
        contentView.textSize = contentTextSize
        contentView.text = item.content ?: ""
        contentView.setTextColor(contentColor ?: context.resources.getColor(R.color.cl_333))
        // The "margin" is applied as the content view's left padding. For example, the 100dp
        // default pushes the text that far from the row's left edge, and its top, right and bottom
        // padding are reset to 0.
        contentView.setPadding(contentTitleMargin, 0, 0, 0)
    }

}
