/*
 * Shows a collapsible card with a certificate date and a distance. The card is red text on a
 * light-red background when the data is flagged wrong, and green text on white otherwise. The init
 * block inflates the layout, caches its child views and sets the card's own margins. setData then
 * fills those views, picks the colours and installs the tap handlers. Each call to setData
 * replaces both click listeners and leaves the content expanded if it was hidden.
 */
package com.calrafen.module_main.v2.ui.repair.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.GetProposalInfoResult
import com.module.basemvvm.ktx.build
import com.module.basemvvm.ui.WebViewActivityV2

/**
 * Description: 竣工证明提示
 */
@SuppressLint("SetTextI18n")
class CertificateOfCompletionWrongTips(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    private val bgWhite by lazy { R.drawable.drawable_white_radius_4 }
    private val bgFFDBDB by lazy { R.drawable.drawable_ffdbdb_radius_4 }

    private val downArrow by lazy { context.resources.getDrawable(R.drawable.ic_bottom).build() }
    private val rightArrow by lazy { context.resources.getDrawable(R.drawable.ic_up_arrow).build() }


    private val wrongTextColor by lazy { Color.parseColor("#FF0000") }
    private val rightTextColor by lazy { Color.parseColor("#38D052") }

    private val dp15 by lazy { SizeUtils.dp2px(15f) }
    private val dp10 by lazy { SizeUtils.dp2px(10f) }

    /**
     * Starts as the wrong colour, but setData always overwrites it before any text is coloured.
     */
    private var textColor = wrongTextColor


    private var view: View? = null

    private var titleLayout: RelativeLayout? = null
    private var contentLayout: LinearLayout? = null
    private var ivArrow: ImageView? = null
    private var tvWrongTips: TextView? = null
    private var tvYear: TextView? = null
    private var tvMonth: TextView? = null
    private var tvDay: TextView? = null
    private var tvNum: TextView? = null
    private var tvNumUnit: TextView? = null
    private var tvMore: TextView? = null


    init {
        // The margins are 15dp left and right and 10dp on top, with none at the bottom. A parent
        // that adds this view with its own LayoutParams replaces them.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(dp15, dp10, dp15, 0)
        }

        // Inflating with a null root ignores the root layout params in the XML. The inflated tree
        // is attached as this frame's only child by addView below.
        view = inflate(context, R.layout.widget_certificate_of_completion_wrong_tips, null)

        titleLayout = view?.findViewById(R.id.titleLayout)
        contentLayout = view?.findViewById(R.id.contentLayout)
        ivArrow = view?.findViewById(R.id.ivArrow)
        tvWrongTips = view?.findViewById(R.id.tvWrongTip)
        tvYear = view?.findViewById(R.id.tvYear)
        tvMonth = view?.findViewById(R.id.tvMonth)
        tvDay = view?.findViewById(R.id.tvDay)
        tvNum = view?.findViewById(R.id.tvNum)
        tvNumUnit = view?.findViewById(R.id.tvNumUnit)
        tvMore = view?.findViewById(R.id.tvMore)

        addView(view)
    }


    fun setData(
        isWrong: Boolean = false,
        data: GetProposalInfoResult
    ) {

        if (isWrong) {
            tvWrongTips?.visibility = VISIBLE
            setBackgroundResource(bgFFDBDB)
            textColor = wrongTextColor
        } else {
            tvWrongTips?.visibility = GONE
            setBackgroundResource(bgWhite)
            textColor = rightTextColor
        }

        // A null year shows blank text, while a null month or day shows "00". A month of 3 is
        // padded to "03".
        tvYear?.text = data.year?.toString() ?: ""
        tvMonth?.text = String.format("%02d", data.month ?: 0)
        tvDay?.text = String.format("%02d", data.day ?: 0)

        // Distances above 9999 km are shown in units of 10,000 km
        val num = data.num ?: 0
        // Integer division drops the remainder. For example, 125000 shows "12" with the 万公里 unit,
        // while 9999 stays "9999" with 公里.
        if (num > 9999) {
            tvNumUnit?.text = "万公里"
            tvNum?.text = run {
                ((num / 10000).toLong())
            }.toString()
        } else {
            tvNumUnit?.text = "公里"
            tvNum?.text = num.toString()
        }

        // Opens a web page with the fixed title given here. Setting it again on each call replaces
        // the earlier listener.
        tvMore?.setOnClickListener {
            WebViewActivityV2.openWeb(URLConstant.maintainTime, "二级维护推荐周期")
        }

        // Only the date parts and the number take the chosen colour; the unit text keeps its
        // colour from the layout.
        tvYear?.setTextColor(textColor)
        tvMonth?.setTextColor(textColor)
        tvDay?.setTextColor(textColor)
        tvNum?.setTextColor(textColor)

        // Toggles the content section and the arrow icon
        titleLayout?.setOnClickListener {
            // Collapsing shows rightArrow and expanding shows downArrow, so the arrow always
            // matches the current state.
            if (contentLayout?.visibility == VISIBLE) {
                contentLayout?.visibility = GONE
                ivArrow?.setImageDrawable(rightArrow)
            } else {
                contentLayout?.visibility = VISIBLE
                ivArrow?.setImageDrawable(downArrow)
            }
        }


        // Expand the content if it is currently collapsed
        if (contentLayout?.visibility == GONE) {
            // Runs the listener set just above, which makes the content visible and switches to
            // the down arrow. Content that is already visible keeps whatever arrow it last had.
            titleLayout?.performClick()
        }
    }
}
