/*
 * Shows a 17-cell VIN entry panel inside a popup window. The panel has a title row with a confirm
 * button, three groups of single-character cells (3, 5 and 9 cells), a warning row with a clear
 * button, and a CustomKeyboard. Keys from that keyboard reach the lazily created listener, which
 * writes into the cell at focusedIndex and moves focus forward or back. Each cell's focus listener
 * keeps focusedIndex in step when focus moves by touch or by code. createVinList fills vinList
 * during init, so every member that indexes it relies on that construction order. Callers chain
 * setDefaultData and setListener, and confirm hands the spaced VIN to the result listener once all
 * cells are filled.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.widget.BasePopupWindow
import com.module.basemvvm.R

/**
 *@Description: VIN码弹出panel
 */
class VinEditPopupView(private var context: Context) : BasePopupWindow(context) {
    /**
     * Holds the 17 cells in screen order, indices 0..16; the keyboard, confirm and clear handlers
     * all index into it.
     */
    val vinList: MutableList<EditText> = mutableListOf()
    /**
     * Points to the red warning TextView built by createContentTips, not to the title; it is shown
     * while any cell is empty.
     */
    var titleView: View? = null
    /**
     * Index into vinList of the cell that receives the next key; updated by key handling and by
     * each cell's focus listener.
     */
    var focusedIndex: Int = 0

    private val listener by lazy {
        object : CustomKeyboard.Companion.OnTouchListener {
            override fun onTouch(string: String?, isDelete: Boolean) {
                // Delete on a filled cell clears it and keeps focus there; on an empty cell it
                // first steps back one and clears that one. E.g. cells 0-4 filled with focus on
                // empty cell 5: delete moves to 4 and empties it. At index 0 it only clears cell
                // 0.
                if (isDelete) {
                    if (focusedIndex > 0) {
                        val text = vinList[focusedIndex].text
                        if (text.isNullOrEmpty()) {
                            vinList[focusedIndex].clearFocus()
                            focusedIndex--
                        }
                    }
                    // requestFocus also fires the cell's focus listener, which writes the same
                    // index back to focusedIndex.
                    vinList[focusedIndex].run {
                        requestFocus()
                        text = null
                    }
                } else {
                    string?.let {
                        val focusView = vinList[focusedIndex]
                        focusView.setText(it)
                        // Focus advances only when the cell took a character and is not the last;
                        // at index 16, further keys keep overwriting cell 16.
                        if (focusedIndex < vinList.size - 1 && !focusView.text.isNullOrEmpty()) {
                            focusView.clearFocus()
                            focusedIndex++
                        }
                        vinList[focusedIndex].requestFocus()
                    }
                }

                // Rebuilds the whole entry after every key; each trimmed cell adds 0 or 1
                // character, so the length equals vinList.size only when every cell holds a
                // non-blank character.
                val stringBuilder = StringBuffer("")
                vinList.forEach {
                    stringBuilder.append(it.text.trim())
                }

                // The warning stays visible while fewer than 17 characters are present, e.g. 16
                // filled cells keep it shown.
                if (stringBuilder.trim().length != vinList.size) {
                    titleView?.visibility = View.VISIBLE
                } else {
                    titleView?.visibility = View.INVISIBLE
                }

            }
        }
    }

    /**
     * Receives the formatted VIN on confirm; if it stays null, confirm only dismisses.
     */
    private var resultListener: OnEditResultListener? = null

    /**
     * Order matters: createVinList fills vinList and createTipsLayout sets titleView before any
     * key can arrive; the keyboard is added last so it sits at the bottom of the vertical root.
     */
    init {
        val rootViewLayout = createRootView()
        rootViewLayout.addView(createTitleLayout())
        rootViewLayout.addView(createVinList())
        rootViewLayout.addView(createTipsLayout())
        val keyboard = CustomKeyboard(context)
        keyboard.setListener(listener)
        rootViewLayout.addView(keyboard)

        contentView = rootViewLayout
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT

        isFocusable = true
        setBackgroundDrawable((ColorDrawable(context.resources.getColor(R.color.cl_ededed))))
        animationStyle = R.style.take_photo_anim
    }

    /**
     * 设置默认数据
     */
    fun setDefaultData(str: String): VinEditPopupView {
        // Spaces are removed, so a VIN in the spaced format produced by confirm, e.g. "ABC DEFG
        // HJKLMNPRST", fits back into 17 cells.
        val newStr = str.trim().toString().replace(" ", "")
        // Input over 17 characters is rejected with a toast and leaves the cells untouched;
        // shorter input fills the cells from cell 0.
        if (newStr.length > vinList.size) {
            ToastUtils.showShort("VIN码过长")
            return this
        }

        var index = 0
        // Focus moves to the cell after each written character. With 3 characters focus ends on
        // cell 3; with all 17 it stays on cell 16, because index reaches 17 and the check fails.
        for (char in newStr) {
            val currentIndex = index
            vinList[index++].setText(char.toString())
            if (index < vinList.size) {
                vinList[currentIndex].clearFocus()
                vinList[index].requestFocus()
                focusedIndex = index
            }
        }

        // Visibility follows the length of the cleaned input: an empty or 10-character string
        // shows the warning, and 17 characters hide it.
        if (newStr.length != vinList.size) {
            titleView?.visibility = View.VISIBLE
        } else {
            titleView?.visibility = View.INVISIBLE
        }

        return this
    }

    /**
     * 根布局
     */
    private fun createRootView(): LinearLayout {
        val linearLayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return LinearLayout(context).apply {
            layoutParams = linearLayoutParams
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#EDEDED"))
        }
    }

    /**
     * Title row: a centered title and a right-aligned confirm button in a RelativeLayout with 15dp
     * padding.
     */
    private fun createTitleLayout(): View {
        val relativeLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RelativeLayout(context).apply {
            setPadding(SizeUtils.dp2px(15F), SizeUtils.dp2px(15F), SizeUtils.dp2px(15F), SizeUtils.dp2px(15F))
            layoutParams = relativeLayoutParams
            addView(createTitle())
            addView(createConfirmBtn())
        }
    }

    /**
     * 标题
     */
    private fun createTitle(): View {
        val textViewLayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return TextView(context).apply {
            textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams = textViewLayoutParams
            text = "请选择VIN号码"
            textSize = 18f
            setTextColor(Color.BLACK)
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * 确定按钮
     */
    private fun createConfirmBtn(): View {
        val textViewLayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return TextView(context).apply {
            textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams = textViewLayoutParams
            text = "确定"
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.END or Gravity.TOP
            setPadding(SizeUtils.dp2px(5F), SizeUtils.dp2px(5F), 0, SizeUtils.dp2px(5F))
            // Confirm reads all cells at click time, so it sees every edit made since
            // construction.
            setOnClickListener {
                var vinStr = StringBuffer("")
                vinList.forEach {
                    vinStr.append(it.text.trim())
                }

                // Any empty cell leaves the length below 17 and the click does nothing, which also
                // keeps the substring calls below in range.
                if (vinStr.length != vinList.size) return@setOnClickListener

                // Inserts spaces after the 3rd and 7th characters: ABCDEFGHJKLMNPRST becomes ABC
                // DEFG HJKLMNPRST.
                resultListener?.run {
                    this.OnSubmit(
                        vinStr.toString().substring(0, 3) + " " + vinStr.toString()
                            .substring(3, 7) + " " + vinStr.toString().substring(7)
                    )
                }

                // Dismisses whether or not a listener was set.
                dismiss()
            }
        }
    }

    /**
     * vin码展示
     */
    private fun createVinList(): View {
        // Clearing first keeps indices starting at 0, because each cell's focus listener captures
        // its position from vinList.size.
        vinList.clear()

        val linearLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f)
        )

        linearLayoutParams.setMargins(SizeUtils.dp2px(6f), 0, 0, 0)
        return LinearLayout(context).apply {
            layoutParams = linearLayoutParams
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // Groups of 3, 5 and 9 add up to the 17 cells; each count also serves as that group's
            // layout weight.
            addView(createEditText(3))
            addView(createEditText(5))
            addView(createEditText(9))
        }
    }

    /**
     * 创建Edit
     */
    private fun createEditText(count: Int): LinearLayout {
        val color = context.resources.getColor(R.color.cl_fd5b20)
        val linearLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(44f), count.toFloat()
        )

        return LinearLayout(context).apply {
            linearLayoutParams.setMargins(0, 0, SizeUtils.dp2px(6f), 0)
            layoutParams = linearLayoutParams
            setBackgroundColor(Color.WHITE)

            for (i in 0 until count) {
                val editText = EditText(context).apply {
                    // Every cell gets the same width, getItemWidth(17), whichever group it belongs
                    // to.
                    layoutParams = LinearLayout.LayoutParams(getItemWidth(17), SizeUtils.dp2px(44f))
                    setTextColor(color)
                    background = null
                    gravity = Gravity.CENTER
                    // Limits each cell to one character, both for typing and for setText.
                    filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(1)
                    )
                    maxEms = 1
                    maxLines = 1
                    textSize = 14f
                    // Keeps the system keyboard from opening on focus, so input comes through
                    // CustomKeyboard.
                    showSoftInputOnFocus = false

                    // EditText has no addView, so inside this apply it resolves to the enclosing
                    // group LinearLayout; the cell joins the group and then vinList.
                    addView(this)

                    vinList.add(this)
                }

                // Captured per cell so the focus listener knows its own slot: 0-2 for the first
                // group, 3-7 for the second and 8-16 for the third.
                val currentIndex = vinList.size - 1

                /**
                 * 处理焦点和点击事件
                 */
                editText.apply {
                    // A tap focuses the cell, and the listener below then updates focusedIndex, so
                    // the next key goes to the tapped cell.
                    setOnClickListener { editText.requestFocus() }
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            focusedIndex = currentIndex
                        }
                    }
                }

                // Dividers go only between cells, count-1 per group, so 2+4+8 = 14 in total.
                if (i < count - 1) {
                    val divider = createLine()
                    addView(divider)
                }

            }
        }
    }

    /**
     * 根据item个数计算每个Item的宽度
     */
    private fun getItemWidth(count: Int): Int {
        // Example: a 1080px-wide app screen at density 3 gives 1080 - 114 = 966, and 966 / 17 =
        // 56px per cell after integer division.
        val maxWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(38f)
        return maxWidth / count
    }

    /**
     * 创建分割线
     */
    private fun createLine(): View {
        val borderColor = context.resources.getColor(R.color.cl_e4e4e4)
        val layoutParams =
            LinearLayout.LayoutParams(
                SizeUtils.dp2px(1f), SizeUtils.dp2px(20f)
            )

        return View(context).apply {
            // Centers the 1dp by 20dp line vertically within the 44dp-high group.
            layoutParams.gravity = Gravity.CENTER
            this.layoutParams = layoutParams
            setBackgroundColor(borderColor)
        }
    }

    /**
     * 提示布局
     */
    private fun createTipsLayout(): View {
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return RelativeLayout(context).apply {
            setPadding(
                SizeUtils.dp2px(15F), SizeUtils.dp2px(15F), SizeUtils.dp2px(15F), SizeUtils.dp2px(15F)
            )
            this.layoutParams = layoutParams
            addView(createContentTips())
            addView(createClearBtn())
        }
    }

    private fun createContentTips(): View {
        val textViewLayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return TextView(context).apply {
            textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            layoutParams = textViewLayoutParams
            text = "请输入完整VIN码"
            textSize = 12f
            setTextColor(Color.parseColor("#F4333C"))
            gravity = Gravity.END or Gravity.TOP
            // Registers this view as titleView, the warning that the key handler, setDefaultData
            // and clear toggle; it starts hidden.
            titleView = this
            visibility = View.INVISIBLE
        }
    }

    /**
     * 清空按钮
     */
    private fun createClearBtn(): View {
        val textViewLayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

        return TextView(context).apply {
            textViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams = textViewLayoutParams
            text = "清空"
            textSize = 14f
            setTextColor(Color.parseColor("#FD5B20"))
            gravity = Gravity.END or Gravity.TOP
            setPadding(SizeUtils.dp2px(5F), SizeUtils.dp2px(5F), 0, SizeUtils.dp2px(5F))

            // Clear empties every cell, returns input to cell 0 and shows the warning, since no
            // cell is filled afterwards.
            setOnClickListener {
                vinList.forEach {
                    it.setText(null)
                    it.clearFocus()
                }
                // vinList always holds 17 cells after init, so first() returns cell 0.
                vinList.first().requestFocus()
                focusedIndex = 0
                titleView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Implemented by callers to receive the spaced VIN from confirm.
     */
    interface OnEditResultListener {
        fun OnSubmit(result: String)
    }

    /**
     * Returns this so the call can be chained after setDefaultData; passing null removes the
     * listener.
     */
    fun setListener(resultListener: OnEditResultListener?): VinEditPopupView {
        this.resultListener = resultListener
        return this
    }
}
