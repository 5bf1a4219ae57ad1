/*
 * Builds a vertical menu of tappable rows, each a RelativeLayout with HTML-formatted left text, an
 * optional left icon and an optional right-hand view made by a factory in Item. Callers pass a
 * whole list to setNewData or a single item to updateData. Both defer their work with post and
 * then go through createMenuItem, which inserts each row at its list position. The
 * createRightTextView overloads build the usual right-side label with a hint, an optional red dot
 * and a trailing arrow, and setArrow swaps that arrow for labels built later.
 */
package com.calrafen.module_main.v5.mine.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.module.basemvvm.ktx.build
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode

class ListMenuViewV5(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

    }

    /**
     * Loaded on first use, after which this same Drawable instance goes on every right label this
     * view builds.
     */
    private val arrow: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resources.getDrawable(R.drawable.ic_right_arrow_gray_v5).build()
    }

    private val showItemDivider = AtomicBoolean(false)

    /**
     * Set by setArrow; when non-null it takes the place of the lazy arrow in labels built
     * afterwards.
     */
    private var defaultArrow: Drawable? = null

    fun setShowItemDivider(showItemDivider: Boolean) {
        this.showItemDivider.set(showItemDivider)
    }

    /**
     * Runs later on the view's message queue. It drops every existing row and then adds each item
     * at its own index, so row order follows list order.
     */
    fun setNewData(list: List<Item>, padding: Int = SizeUtils.dp2px(20f)) {
        post {
            if (this.childCount > 0) {
                this.removeAllViews()
            }
            list.forEachIndexed { index, item ->
                createMenuItem(item, index, padding)
            }
        }
    }


    /**
     * Replaces one row in place. With three rows, oldIndex 1 swaps out the middle row, while
     * oldIndex 3 changes nothing.
     */
    fun updateData(
        newItem: Item,
        oldIndex: Int,
        padding: Int = SizeUtils.dp2px(20f)
    ) {
        post {
            // Only replace a row that actually exists
            if (this.childCount > oldIndex) {
                this.removeViewAt(oldIndex)
                createMenuItem(newItem, oldIndex, padding)
            }
        }
    }

    /** The same text in the parameter names the used-car screens give it. */
    fun createRightTextView(text: String = "", fontSize: Float, fontColor: Int = Color.parseColor("#FF999999"), hint: String = ""): View =
        createRightTextView(text, textSize = fontSize, textColor = fontColor, hint = hint)

    fun createRightTextView(text: String = "", rightTextSize: Float, rightTextHint: String): View =
        createRightTextView(text, textSize = rightTextSize, hint = rightTextHint)

    fun createRightTextView(
        text: String = "",
        textSize: Float = 16f,
        textColor: Int = Color.parseColor("#FF999999"),
        hint: String = "",
        hintColor: Int = Color.parseColor("#FF999999"),
        hasRedTips: Boolean = false,
        hasRightArrow: Boolean = true
    ): View {
        return TextView(context).apply {
            this.text = text
            this.hint = hint
            this.setHintTextColor(hintColor)
            this.textSize = textSize
            this.setTextColor(textColor)
            val arrowDarw = if (hasRightArrow) this@ListMenuViewV5.arrow else null
            val circleDrawable =
                if (hasRedTips) resources.getDrawable(R.drawable.drawable_color_shape_red_circle_point)
                    .build()
                else null
            // A drawable given to setArrow is used whenever it is set, even when hasRightArrow is
            // false.
            val defaultDrawable = defaultArrow?:arrowDarw
            this.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            // The red dot goes left of the text and the arrow goes right of it.
            setCompoundDrawables(circleDrawable, null, defaultDrawable, null)
            compoundDrawablePadding = SizeUtils.dp2px(4f)
        }
    }

    /**
     * The rightView factory is called here, so every rebuild gets a new right view; if it returns
     * null, the row shows only the left text.
     */
    private fun createMenuItem(data: Item, index: Int, padding: Int) {
        val relativeLayout = RelativeLayout(context).apply {
            layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            setPadding(0, padding, 0, padding)
        }
        val textView = TextView(context).apply {
            layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            gravity = Gravity.CENTER
            // leftText is parsed as HTML, so markup in it is rendered rather than shown literally.
            text = Html.fromHtml(data.leftText)
            textSize = 16f
            setTextColor(Color.parseColor("#FF333333"))
            data.leftIconResId?.let {
                setCompoundDrawables(resources.getDrawable(it).build(), null, null, null)
                compoundDrawablePadding = SizeUtils.dp2px(10f)
            }
        }
        relativeLayout.addView(textView)
        data.rightView?.invoke()?.let { rightView ->
            rightView.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            (rightView as? TextView)?.gravity = Gravity.CENTER
            relativeLayout.addView(rightView)
        }
        relativeLayout.setOnClickListener(data.onClick)
        // Adding at index rather than appending lets updateData put the replacement row back into
        // the slot it removed.
        addView(relativeLayout, index)
    }

    data class Item(
        val leftIconResId: Int? = null,
        val leftText: String,
        val rightView: (() -> View?)? = null,
        val onClick: OnClickListener? = null
    ) {
        /** The same item in the parameter names the used-car screens give it. */
        constructor(title: String, onCreateRightView: (() -> View?)? = null, onClickItem: OnClickListener? = null) :
            this(null, title, onCreateRightView, onClickItem)
    }

    /**
     * Only labels created after this call use the new drawable; rows that already exist keep
     * theirs.
     */
    fun setArrow(drawable: Drawable) {
        this.defaultArrow = drawable
    }
}
