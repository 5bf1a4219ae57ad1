/*
 * Builds a keypad view with four rows of single-character keys (8, 8, 8 and 7 keys) and reports
 * each tapped character to a listener. initView sets up the vertical container and its padding,
 * then createKeyBoard sizes every key from the screen width and adds one horizontal row per list.
 * Each key is a TextView whose click handler passes its own text to listener, and taps are dropped
 * while listener is null.
 */
package com.calrafen.module_main.v3.move_car_qr.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R

class CustomLicensePlateKeyboard(context: Context) : LinearLayout(context) {
    companion object {
        /**
         * Keys built here call this with their text only, so isDelete keeps its default of false.
         */
        interface OnTouchListener {
            fun onTouch(string: String?, isDelete: Boolean = false)
        }
    }

    var listener: Companion.OnTouchListener? = null

    private val numberList = arrayListOf("京", "津", "冀", "晋", "蒙", "辽", "吉", "黑")
    private val englishList1 = arrayListOf("沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫")
    private val englishList2 = arrayListOf("鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵")
    private val englishList3 = arrayListOf("云", "藏", "陕", "甘", "青", "宁", "新")

    private val topPadding = SizeUtils.dp2px(5F)
    /**
     * Used both as the container's side padding and as each key's left and right margin, which
     * getItemWidth relies on.
     */
    private val leftPadding = SizeUtils.dp2px(6F)
    private val itemHeight = SizeUtils.dp2px(40F)

    init {
        initView()
    }

    private fun initView() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        orientation = VERTICAL
        setBackgroundColor(Color.TRANSPARENT)
        setPadding(leftPadding,
            SizeUtils.dp2px(10F),
            leftPadding,
            SizeUtils.dp2px(20F) + BarUtils.getNavBarHeight())

        createKeyBoard()
    }

    private fun createKeyBoard() {
        val rowLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight + topPadding * 2).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        // Every key shares one LayoutParams object sized for eight keys, so the seven-key last row
        // keeps the same key width and leaves space at its end.
        val keyLayoutParams = LayoutParams(getItemWidth(8), itemHeight).apply {
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setMargins(leftPadding, topPadding, leftPadding, topPadding)
        }

        addView(createKeyBoardRow(numberList, rowLayoutParams, keyLayoutParams))
        addView(createKeyBoardRow(englishList1, rowLayoutParams, keyLayoutParams))
        addView(createKeyBoardRow(englishList2, rowLayoutParams, keyLayoutParams))
        addView(createKeyBoardRow(englishList3, rowLayoutParams, keyLayoutParams))
    }

    /**
     * Removes both side paddings and every key's two margins, 2 × (count + 1) paddings in all,
     * then splits the rest evenly. Example: width 1080 px, padding 18 px and count 8 give (1080 −
     * 324) / 8 = 94.5, truncated to 94 px.
     */
    private fun getItemWidth(count: Int): Int {
        return ((ScreenUtils.getAppScreenWidth() - 2f * (count + 1) * leftPadding) / count).toInt()
    }

    private fun createKeyBoardRow(
        list: ArrayList<String>,
        rowLayoutParams: LayoutParams,
        keyLayoutParams: LayoutParams,
    ): View {
        return LinearLayout(context).apply {
            layoutParams = rowLayoutParams
            list.forEach {
                addView(createKey(it, keyLayoutParams))
            }
        }
    }

    private fun createKey(text: String, layoutParams: LayoutParams): View {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            this.layoutParams = layoutParams
            setText(text)
            textSize = 18f
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.WHITE)
            setBackgroundResource(R.drawable.drawable_white_radius_6_touch)
            elevation = 5f
            setOnClickListener {
                listener?.onTouch(text)
            }
        }
    }
}
