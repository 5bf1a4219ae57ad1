/*
 * Builds a wrapping row of single-line TextView tags from a list of Item descriptors. The layout
 * is set up once at construction to wrap onto new lines, pack children from the start and draw
 * dividers between them. Each setData call clears the children and adds one TextView per Item,
 * styled from the Item's text, size, padding, colors, optional leading drawable and width limit.
 * Each view's tag holds its list index, so one shared click listener can tell which entry was
 * pressed. update reuses the stored listener, so it depends on an earlier setData call that
 * supplied one.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.module.basemvvm.R

class MyFlexBoxLayout(context: Context, attr: AttributeSet? = null) : FlexboxLayout(context, attr) {

    /**
     * Passed to every tag view built by setData; update rebuilds the tags with whatever value it
     * holds at that time.
     */
    var listener: OnClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
        setShowDivider(SHOW_DIVIDER_MIDDLE)
    }

    /**
     * Passing null also replaces any listener stored earlier, so a later update builds views with
     * no click handling.
     */
    fun setData(list: List<Item>) {
        setData(list, null)
    }

    fun update(list: List<Item>) {
        setData(list, listener)
    }

    /**
     * 数据转换
     */
    fun setData(
        list: List<Item>,
        listener: OnClickListener?
    ) {
        // Old views are dropped, so each call fully replaces the tags rather than appending to
        // them.
        removeAllViews()

        this.listener = listener

        list.forEachIndexed { index, data ->

            val textView = TextView(context).apply {

                // 文本
                text = data.text
                // 大小
                textSize = data.textSize
                // 背景色
                if (data.backgroundColor.res != 0) {
                    // The WHITE entry maps to 0, which is treated here as no background, so the
                    // view keeps its default.
                    setBackgroundResource(data.backgroundColor.res)
                }
                // 字体颜色
                setTextColor(Color.parseColor(data.textColor.color))
                // 对齐与内边距
                gravity = Gravity.CENTER_VERTICAL
                // Top padding is one pixel less than bottom; if dp2px(1f) returns 3 for the
                // default topBottom, top becomes 2 px and bottom stays 3 px.
                setPadding(
                    SizeUtils.dp2px(data.leftRight),
                    SizeUtils.dp2px(data.topBottom) - 1,
                    SizeUtils.dp2px(data.leftRight),
                    SizeUtils.dp2px(data.topBottom)
                )
                // 单行显示
                isSingleLine = true
                maxLines = 1
                isClickable = true
                // 点击事件
                tag = index
                // The listener receives the clicked view, and reading its tag as an Int gives the
                // Item's position in the list.
                setOnClickListener(listener)
                // 图片
                data.lifeDrawable?.also {
                    // setCompoundDrawables draws using the drawable's existing bounds, so a
                    // drawable whose bounds were never set shows at zero size.
                    setCompoundDrawables(it, null, null, null)
                    compoundDrawablePadding = SizeUtils.dp2px(4f)
                }
                // 最大长度
                data.maxLength?.also {
                    // maxEms caps the width in ems, and END ellipsizing shortens longer
                    // single-line text with a trailing ellipsis.
                    maxEms = it
                    ellipsize = TextUtils.TruncateAt.END
                }
            }

            addView(textView)
        }
    }

    /**
     * Each value is parsed by Color.parseColor on every build, so a new entry must use a format it
     * accepts, such as #RRGGBB.
     */
    enum class TextColor(var color: String) {
        White("#ffffff"),
        Black("#666666"),
        Gray("#999999"),
        Orange("#FD5B20"),
    }

    /**
     * Each entry holds a drawable resource id, and setData treats 0 as no background.
     */
    enum class BackgroundColor(var res: Int) {
        WHITE(0),
        Gray(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_gray),
        GrayALL(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_gray_all),
        GrayDarkALL(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_gray_dark_all),
        GrayCirCle(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_gray_circle),
        GrayCirCleALL(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_gray_circle_all),
        Orange(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_orange),
        OrangeALL(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_orange_all),
        OrangeHalf(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_orange_half),
        OrangeAlpha(R.drawable.drawable_module_base_mvvm_flex_box_bg_shape_orange_alpha),
    }

    /**
     * textSize is given in sp, while leftRight and topBottom are dp values converted to pixels
     * when the view is built.
     */
    class Item(
        var text: String,
        var textColor: TextColor,
        var backgroundColor: BackgroundColor,
        var textSize: Float = 10f,
        var leftRight: Float = 6f,
        var topBottom: Float = 1f,
        var lifeDrawable: Drawable? = null,
        var maxLength: Int? = null
    ) {
        /**
         * The secondary constructors fill the remaining fields with the same defaults as the
         * primary constructor.
         */
        constructor(
            text: String,
            textColor: TextColor,
            backgroundColor: BackgroundColor
        ) : this(text, textColor, backgroundColor, 10f, 6f, 1f, null, null)

        constructor(
            text: String,
            textColor: TextColor,
            backgroundColor: BackgroundColor,
            textSize: Float = 10f,
            lifeDrawable: Drawable? = null
        ) : this(text, textColor, backgroundColor, textSize, 6f, 1f, lifeDrawable, null)

        constructor(
            text: String,
            textColor: TextColor,
            backgroundColor: BackgroundColor,
            lifeDrawable: Drawable? = null
        ) : this(text, textColor, backgroundColor, 10f, 6f, 1f, lifeDrawable, null)
    }
}
