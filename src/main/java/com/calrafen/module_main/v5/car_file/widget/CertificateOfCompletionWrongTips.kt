/*
 * Shows a collapsible card with a date and a distance, plus an extra tip line when the data is
 * flagged wrong. Each call to setData first rebuilds the child view through initView and then
 * binds the values into the freshly found views. It wires a title click that either folds or
 * expands the content. The click animates the height, rotates the arrow and swaps the corner
 * radii. The visibility of contentLayout is the only fold/expand state. When the content starts
 * out GONE, a delayed click expands it one second later.
 */
package com.calrafen.module_main.v5.car_file.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundRelativeLayout
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.GetProposalInfoResult
import com.module.basemvvm.ktx.startFoldExpandAnime
import com.module.basemvvm.ktx.startRotationAnime
import com.module.basemvvm.ui.WebViewActivityV2

public class CertificateOfCompletionWrongTips constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    /**
     * Corner radius in pixels, used on whichever edges stand alone after a fold or an expand.
     */
    private val dp4 by lazy { SizeUtils.dp2px(4f) }

    private var view: View? = null
    private var titleLayout: RoundRelativeLayout? = null
    /**
     * Its visibility is the state the title click reads. VISIBLE means expanded; anything else
     * takes the expand branch.
     */
    internal var contentLayout: RoundLinearLayout? = null
    private var tvWrongTips: TextView? = null
    private var ivArrow: ImageView? = null
    private var tvYear: TextView? = null
    private var tvMonth: TextView? = null
    private var tvDay: TextView? = null
    private var tvNum: TextView? = null
    private var tvNumUnit: TextView? = null
    private var tvMore: TextView? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * isWrong picks both the layout that is inflated and whether the tip line shows. Because
     * initView replaces every view field, the bindings below must come after it.
     */
    public fun setData(isWrong: Boolean = false, data: GetProposalInfoResult) {
        initView(isWrong)
        if (isWrong) {
            tvWrongTips?.visibility = VISIBLE
        } else {
            tvWrongTips?.visibility = GONE
        }
        // A null year shows as empty text rather than as "null".
        tvYear?.text = (data.year ?: "").toString()
        // Pads to two digits, so month 3 shows "03" and a null month shows "00".
        tvMonth?.text = String.format("%02d", (data.month ?: 0))
        tvDay?.text = String.format("%02d", (data.day ?: 0))
        var num = (data.num ?: 0)
        // Values above 9999 are shown in units of ten thousand with integer division. For example,
        // 25000 shows "2" and 19999 shows "1", while 9999 stays "9999" with the plain unit.
        if (num > 9999) {
            tvNumUnit?.text = "万公里"
            tvNum?.text = (num / 10000).toString()
        } else {
            tvNumUnit?.text = "公里"
            tvNum?.text = num.toString()
        }
        tvMore?.setOnClickListener {
            WebViewActivityV2.openWeb(URLConstant.maintainTime, "二级维护推荐周期")
        }
        titleLayout?.setOnClickListener {
            if (contentLayout?.visibility == VISIBLE) { //展开 -> 折叠
                contentLayout?.apply {
                    // When folded, the title stands alone, so all four of its corners are rounded.
                    titleLayout?.delegate?.run {
                        setCornerRadius(dp4)
                        setCornerRadius_BL(dp4)
                        setCornerRadius_BR(dp4)
                    }
                    // The height animates to 0, and the view only becomes GONE in the end
                    // callback, so it stays laid out until the animation finishes.
                    startFoldExpandAnime(0) {
                        contentLayout?.visibility = GONE
                    }
                }

                ivArrow?.apply {
                    // The arrow sits at -90 when folded and at 0 when expanded.
                    startRotationAnime(-90)
                }

            } else { //折叠 -> 展开
                contentLayout?.also {
                    // The content is made visible first so that it can be shown while it grows
                    // toward the target height taken at the animation call below.
                    it.visibility = VISIBLE
                    contentLayout?.delegate?.run {
                        setCornerRadius_BL(dp4)
                        setCornerRadius_BR(dp4)
                    }
                    // The title keeps only its top corners rounded, so its flat bottom edge joins
                    // the content's rounded bottom.
                    titleLayout?.delegate?.run {
                        setCornerRadius_TL(dp4)
                        setCornerRadius_TR(dp4)
                        setCornerRadius_BL(0)
                        setCornerRadius_BR(0)
                    }
                    it.startFoldExpandAnime(SizeUtils.getMeasuredHeight(it))
                }
                ivArrow?.apply {
                    startRotationAnime(0)
                }

            }
        }
        // 内容处于收起状态时，延时 1 秒自动点击标题展开
        if (contentLayout?.visibility == GONE) {
            // A collapsed start gives the title 2dp corners; these are replaced by dp4 values on
            // the first click.
            titleLayout?.delegate?.run {
                setCornerRadius(SizeUtils.dp2px(2f))
            }
            // The runnable reads the titleLayout field when it runs, then clicks it, which goes
            // through the expand branch above.
            titleLayout?.postDelayed({
                titleLayout?.performClick()
            }, 1000)
        }
    }

    private fun initView(isWrong: Boolean = false) {
        // Clears the previous inflated tree so that repeated setData calls do not stack copies.
        this.removeAllViews()
        view = if (isWrong) {
            // Inflating with no parent means the layout root's XML layout attributes are not
            // applied. addView then gives it this FrameLayout's default params.
            FrameLayout.inflate(context, R.layout.widget_certificate_of_completion_wrong_tips_v5, null)
        } else {
            FrameLayout.inflate(context, R.layout.widget_certificate_of_completion_wrong_tips_v5_normal, null)
        }
        titleLayout = view?.findViewById(R.id.titleLayout)
        contentLayout = view?.findViewById(R.id.contentLayout)
        ivArrow = view?.findViewById(R.id.ivArrow)
        tvYear = view?.findViewById(R.id.tvYear)
        tvMonth = view?.findViewById(R.id.tvMonth)
        tvDay = view?.findViewById(R.id.tvDay)
        tvNum = view?.findViewById(R.id.tvNum)
        tvNumUnit = view?.findViewById(R.id.tvNumUnit)
        tvMore = view?.findViewById(R.id.tvMore)
        // Only the wrong layout is searched for the tip view. Otherwise the field is null, and the
        // visibility calls in setData do nothing.
        tvWrongTips = if (isWrong) view?.findViewById(R.id.tvWrongTip) else null
        addView(view)
    }

}
