package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.basemvvm.R

/**
 * A grid of menu tiles, four to a row: each tile shows its icon (the network icon when it has one,
 * else the local one) over its name, and a tap runs its click.
 */
class GridMenuViewV5(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    private val adapter = GridMenuAdapter()

    class Menu(
        val name: String,
        val localIcon: Int,
        val icon: String?,
        val onClick: View.OnClickListener?
    )

    private class GridMenuAdapter : BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.widget_module_base_mvvm_grid_menu_item) {
        var fontSize = 14f
        var fontColor = 0

        override fun convert(holder: BaseViewHolder, item: Menu) {
            holder.getViewOrNull<ImageView>(R.id.iv_icon)?.let {
                if (item.icon.isNullOrEmpty()) it.setImageResource(item.localIcon)
                else Glide.with(it).load(item.icon).placeholder(item.localIcon).into(it)
            }
            holder.getViewOrNull<TextView>(R.id.tv_menu)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                setTextColor(fontColor)
                text = item.name
            }
            holder.itemView.setOnClickListener { item.onClick?.onClick(it) }
        }
    }

    init {
        addView(GridRecyclerView(context).apply { setAdapter(this@GridMenuViewV5.adapter) })
    }

    /**
     * @param telContent the names' text size in sp
     * @param firstDriver dark names when true, white ones otherwise
     */
    fun init(menus: List<Menu>, telContent: Float, firstDriver: Boolean): GridMenuViewV5 {
        adapter.fontSize = telContent
        adapter.fontColor = context.resources.getColor(if (firstDriver) R.color.cl_333 else R.color.cl_white)
        adapter.setNewInstance(menus.toMutableList())
        return this
    }

    companion object {
        fun buildMenu(name: String, localIcon: Int, icon: String? = null, onClick: View.OnClickListener?): Menu =
            Menu(name, localIcon, icon, onClick)
    }
}
