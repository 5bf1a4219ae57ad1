/*
 * Builds an on-screen keyboard as a vertical LinearLayout of key rows. It reports taps through a
 * single listener instead of an input connection. Construction runs initView, which sets the
 * container's layout and padding and then builds the number-and-lowercase layout through
 * createKeyBoard. createKeyBoard turns each string list into a horizontal row with
 * createKeyBoardRow, which makes one TextView per key with createKey, plus an image delete key
 * from createLastKey on the final row. Each key reads the listener field only when clicked, so the
 * listener can be assigned after construction.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 自定义键盘
 */

class CustomKeyboard(context: Context) : LinearLayout(context) {

    /**
     * Key labels per row, top to bottom. They are stored in lowercase, but createKeyBoardRow
     * upper-cases them before they are shown and before they reach the listener.
     */
    private val numberList = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")
    private val englishList1 = arrayListOf("q", "w", "e", "r", "t", "y", "u", "i", "o", "p")
    private val englishList2 = arrayListOf("a", "s", "d", "f", "g", "h", "j", "k", "l")
    private val englishList3 = arrayListOf("z", "x", "c", "v", "b", "n", "m")

    /**
     * Pixel sizes are converted from dp once, at construction. leftPadding serves both as the
     * container's side padding and as each key's left and right margin.
     */
    private val topPadding = SizeUtils.dp2px(5f)
    private val leftPadding = SizeUtils.dp2px(3f)
    private val itemHeight = SizeUtils.dp2px(40f)

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.VALUE_PARAMETER)
        annotation class CustomKeyBoardType {
            companion object {
                const val NUMBER_AND_ENGLISH_LOWER = "number_and_english_lower"
                const val ONLY_ENGLISH_LOWER = "only_english_lower"
                const val ONLY_ENGLISH_UPPER = "only_english_upper"
            }
        }

        interface OnTouchListener {
            /**
             * Receives the key's displayed upper-case text with isDelete false, or null with
             * isDelete true from the delete key.
             */
            fun onTouch(text: String?, isDelete: Boolean = false)
        }
    }

    var listener: OnTouchListener? = null

    init {
        initView()
    }

    private fun initView() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.CENTER
            }
        orientation = VERTICAL
        setBackgroundColor(Color.TRANSPARENT)
        // The bottom padding adds the navigation bar height, so the last row is not drawn under
        // the system navigation bar.
        setPadding(
            leftPadding,
            SizeUtils.dp2px(10f),
            leftPadding,
            SizeUtils.dp2px(20f) + BarUtils.getNavBarHeight()
        )
        createKeyBoard(CustomKeyBoardType.NUMBER_AND_ENGLISH_LOWER)
    }

    /**
     * Appends rows without removing existing ones, so calling it again after init adds a second
     * set of rows. Row height is itemHeight plus topPadding above and below, which matches a key's
     * height plus its vertical margins.
     */
    fun createKeyBoard(@CustomKeyBoardType type: String) {
        val rowLayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight + topPadding * 2).apply {
                this.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        // One LayoutParams object is shared by every letter key and sized for ten keys per row.
        // The nine- and seven-key rows are therefore narrower and centred, not stretched.
        val keyLayoutParams =
            LayoutParams(getItemWidth(10), itemHeight).apply {
                this.gravity = Gravity.CENTER
                this.setMargins(leftPadding, topPadding, leftPadding, topPadding)
            }
        when (type) {
            CustomKeyBoardType.NUMBER_AND_ENGLISH_LOWER -> {
                addView(createKeyBoardRow(numberList, rowLayoutParams, keyLayoutParams))
                addView(createKeyBoardRow(englishList1, rowLayoutParams, keyLayoutParams))
                addView(createKeyBoardRow(englishList2, rowLayoutParams, keyLayoutParams))
                addView(createKeyBoardRow(englishList3, rowLayoutParams, keyLayoutParams, true))
            }

            CustomKeyBoardType.ONLY_ENGLISH_LOWER -> {
            }

            CustomKeyBoardType.ONLY_ENGLISH_UPPER -> {
            }

            else -> {}
        }
    }

    /**
     * Splits the app screen width into count equal keys after subtracting count + 1 pairs of
     * leftPadding gaps. Example: a 1080 px width, 9 px leftPadding and count 10 give (1080 -
     * 11*2*9)/10 = 88.2, which truncates to 88 px.
     */
    private fun getItemWidth(count: Int): Int {
        return ((ScreenUtils.getAppScreenWidth() - (count + 1) * 2f * leftPadding) / count).toInt()
    }

    private fun createKeyBoardRow(
        list: ArrayList<String>,
        rowLayoutParams: LayoutParams,
        keyLayoutParams: LayoutParams,
        showLast: Boolean = false
    ): View {
        val layout = LinearLayout(context)
        layout.layoutParams = rowLayoutParams
        list.forEach { item ->
            layout.addView(createKey(item.uppercase(Locale.getDefault()), keyLayoutParams))
        }
        // Only a row built with showLast gets the delete key, appended after its letters.
        if (showLast) {
            layout.addView(createLastKey())
        }
        return layout
    }

    private fun createKey(text: String, layoutParams: LayoutParams): View {
        val view = TextView(context)
            .apply {
                this.gravity = Gravity.CENTER
                this.layoutParams = layoutParams
                this.text = text
                this.textSize = 25f
                this.setTextColor(Color.BLACK)
                this.setBackgroundColor(Color.WHITE)
                this.setBackgroundResource(R.drawable.drawable_white_radius_6_touch)
                this.elevation = 5f
                this.setOnClickListener {
                    listener?.onTouch(text)
                }
            }
        return view
    }

    private fun createLastKey(): View {
        // The delete key is a square with itemHeight per side. Its left margin is three times
        // leftPadding, which sets it apart from the letters.
        val layoutParams = LayoutParams(itemHeight, itemHeight).apply {
            this.gravity = Gravity.CENTER
            this.setMargins(leftPadding * 3, topPadding, leftPadding, topPadding)
        }
        val view = ImageView(context)
            .apply {
                this.layoutParams = layoutParams
                this.setImageResource(R.drawable.ic_custom_delete)
                this.elevation = 5f
                this.setOnClickListener {
                    listener?.onTouch(null, true)
                }
            }
        return view
    }
}
