/*
 * Fills each complaint or feedback row from a DataBean: indented description, category, coloured
 * status, optional handling result, time label, respondent and an evaluation area. Status 2 shows
 * the evaluate action until the item is appraised. Appraised items show a star score when
 * satisfied, or else reason tags parsed from JSON plus other-reason text. Each branch sets
 * visibility both ways, so a recycled row never keeps the previous item's state.
 */
package com.calrafen.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.google.gson.reflect.TypeToken
import com.seldenia.base.bean.ComplainFeedBackResult
import com.seldenia.base.bean.ReasonParam
import com.seldenia.base.ui.view.FlowLayout
import com.seldenia.base.widget.StarBar

class ComplaintFeedbackAdapterV2 : BaseQuickAdapter<ComplainFeedBackResult.DataBean, BaseViewHolder>(R.layout.item_complaint_v2) {
    /**
     * One params object is built on first use and passed for every reason tag, giving wrapped size
     * and a 15px right gap.
     */
    private val flowLayoutItemLayoutParams by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = 15
        }
    }

    override fun convert(holder: BaseViewHolder, item: ComplainFeedBackResult.DataBean) {
        // An 80dp leading space indents the description; a null description falls back to the
        // placeholder label.
        SpanUtils.with(holder.getViewOrNull(R.id.tvContent)).appendSpace(SizeUtils.dp2px(80f))
            .append(item.problemDescription ?: "无").create()
        holder.setText(R.id.tyQuestionType, "问题分类：" + (item.questionCategoryText ?: "无"))
        holder.setText(R.id.tvDealStatus, item.statusText ?: "无")
        // dealReason
        if (item.needShowDeal == 1) {
            // Shown only when needShowDeal is 1; the else branch hides it again for recycled rows.
            holder.getViewOrNull<TextView>(R.id.tvDealReason)?.run {
                text = "处理结果：" + (item.dealResult ?: "无")
                visibility = View.VISIBLE
            }
        } else {
            holder.getViewOrNull<TextView>(R.id.tvDealReason)?.visibility = View.GONE
        }
        // type 1 and type 2 pick the feedback or complaint time label; any other value uses the
        // generic label.
        val feedTime = when (item.type) {
            1 -> "反馈时间"
            2 -> "投诉时间"
            else -> "时间"
        }
        holder.setText(R.id.tvFeedTime, feedTime + "：" + item.createdTime)

        // respondent
        val visibility =
            if (item.respondent?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.getViewOrNull<TextView>(R.id.tvResponse)?.run {
            text = "投诉对象：" + (item.respondent ?: "")
            this.visibility = visibility
        }

        // tv-评价
        if (item.status == 2) {
            // Status 2 is coloured green, and the evaluate action stays visible only while
            // isAppraise is not 1.
            holder.setTextColorRes(R.id.tvDealStatus, R.color.cl_52d75e)
            holder.getViewOrNull<View>(R.id.tvEvaluate)?.visibility =
                if (item.isAppraise != 1) View.VISIBLE else View.GONE
        } else {
            holder.setTextColorRes(R.id.tvDealStatus, R.color.cl_fd5b20)
            holder.getViewOrNull<View>(R.id.tvEvaluate)?.visibility = View.GONE
        }

        // isAppraise 0 hides the whole score block; any other value shows it and lets isSatisfied
        // choose stars or reasons.
        if (item.isAppraise == 0) {
            holder.setGone(R.id.clScore, true)
        } else {
            holder.setGone(R.id.clScore, false)
            if (item.isSatisfied == 1) {
                holder.setGone(R.id.starsComplaint, false)
                    .setGone(R.id.tvScore, false)
                    .setGone(R.id.flowlayout, true)
                    .setGone(R.id.tvOtherReason, true)
                    .setText(R.id.tvScore, "${item.score / 10F}")
                    .getViewOrNull<StarBar>(R.id.starsComplaint)?.run {
                        // The score is divided by 10 for both the label and the stars, so 45 shows
                        // as 4.5.
                        setStarMark(item.score / 10F)
                    }
            } else {
                holder.setGone(R.id.starsComplaint, true)
                    .setGone(R.id.tvScore, true)
                // The let block returns whether to hide the tags: true for a blank reason, an
                // empty parsed list or a parse exception, and false only after tags were added.
                holder.setGone(R.id.flowlayout, item.reason?.trim().isNullOrEmpty().let {
                    try {
                        if (!it) {
                            val choiceList = GsonUtils.fromJson<MutableList<ReasonParam>>(
                                item.reason,
                                object : TypeToken<MutableList<ReasonParam>>() {}.type
                            )
                            if (!choiceList.isNullOrEmpty()) {
                                holder.getViewOrNull<FlowLayout>(R.id.flowlayout)?.run {
                                    // 清空之前的数据
                                    removeAllViews()
                                    // Old tags are removed first so rebinding a row does not stack
                                    // them; each parsed reason becomes one tag view.
                                    choiceList.map { addFlowItemView(it, this) }
                                    this.visibility = View.VISIBLE
                                }
                                false
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        true
                    }
                })
                holder.setText(R.id.tvOtherReason, "其他原因：" + (item.otherReason ?: ""))
                    .setGone(R.id.tvOtherReason, item.otherReason?.trim().isNullOrEmpty())
            }
        }

        // Registers tvEvaluate so the host's child-click listener receives taps on it.
        addChildClickViewIds(R.id.tvEvaluate)
    }

    /**
     * Inflates one unselected grey tag with a lined background, keeps the ReasonParam as its view
     * tag and adds it with the shared margins.
     */
    private fun addFlowItemView(it: ReasonParam, flowlayout: FlowLayout) {
        val tv = LayoutInflater.from(context).inflate(R.layout.item_tv, flowlayout, false) as TextView
        tv.text = it.text
        tv.tag = it
        tv.setTextColor(ColorUtils.getColor(R.color.cl_999))
        tv.isSelected = false
        tv.background = ResourceUtils.getDrawable(R.drawable.bg_e4e4line)
        flowlayout.addView(tv, flowLayoutItemLayoutParams)
    }
}
