/*
 * Renders a list of gas test results, one card per GasResult, each with a foldable content area.
 * convert fills the card's texts, rebuilds the rows for check types that have unqualified items,
 * and wires the title click that folds or opens the content. The fold state is kept on the item
 * itself. Rows are built in code on several levels: createContentItem makes one check type row,
 * createContentItemSecond makes one row per check item, and createContentItemThreeGroup with
 * createContentItemThree list the measured values of items that have check targets.
 */
package com.calrafen.module_main.v5.car_file.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundLinearLayout
import com.seldenia.base.bean.GasResult
import com.module.basemvvm.ktx.startFoldExpandAnime
import com.module.basemvvm.ktx.startRotationAnime

class GasTestAdapter : BaseQuickAdapter<GasResult, BaseViewHolder>(
    R.layout.item_gas_test_list
) {




    override fun convert(holder: BaseViewHolder, item: GasResult) {
        val layoutContent = holder.getView<LinearLayout>(R.id.layoutContent)
        val ivRightArrow = holder.getView<ImageView>(R.id.ivRightArrow)
        // The title view may be absent from the layout, in which case no toggle is wired. The
        // listener reads item.isExpand at click time and flips it only after both animations are
        // queued.
        holder.getViewOrNull<LinearLayout>(R.id.layoutTitle)?.setOnClickListener {
            // When the item is open, the content gets a fold target of 0 and the arrow turns to
            // -90 degrees. Otherwise the content gets its measured height and the arrow turns back
            // to 0.
            if(item.isExpand){
                // post puts each animation on the view's message queue instead of starting it
                // inside the click callback.
                layoutContent.post {
                    layoutContent.startFoldExpandAnime(0)
                }
                ivRightArrow.post {
                    ivRightArrow.startRotationAnime(-90)
                }
            } else {
                layoutContent.post {
                    // The measured height includes the rows that convert has added to
                    // layoutContent.
                    layoutContent.startFoldExpandAnime(SizeUtils.getMeasuredHeight(layoutContent))
                }
                ivRightArrow.post {
                    ivRightArrow.startRotationAnime(0)
                }
            }
            item.isExpand = !item.isExpand
        }

        // Rows added by an earlier bind of this holder are removed before the current item's rows are added.
        for (i in layoutContent.childCount - 1 downTo 0) {
            // Only views carrying the tag set in createContentItem are removed; children inflated
            // from item_gas_test_list itself stay in place.
            if (layoutContent.getChildAt(i).getTag(R.layout.item_gas_test_list_three) != null) {
                layoutContent.removeViewAt(i)
            }
        }
        // Only check types with at least one unqualified item get a row. A null checkTypes list
        // adds nothing.
        item.checkTypes?.forEach {g ->
            if(g.itemNotQualifiedNum > 0){
                val box = holder.getView<LinearLayout>(R.id.layoutContent)
                box.addView(createContentItem(g))
            }
        }
        // A null or empty checkDate shows the placeholder text instead of being parsed.
        if(item.checkDate.isNullOrEmpty()){
            holder.setText(R.id.tvCreateTime, "暂无日期")
        } else {
            // The date is parsed as yyyy-MM-dd and shown in yyyy年MM月dd日 form. A span of 0 with a
            // unit of 86400000 ms (one day) leaves it unshifted.
            holder.setText(R.id.tvCreateTime, TimeUtils.date2String(
                TimeUtils.getDate(
                    item.checkDate.orEmpty(),
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd"),
                    0,
                    86400000
                ), "yyyy年MM月dd日"))
        }
        // Null fields are shown as empty text.
        holder
            .setText(R.id.tvCheckMechanismName, item.checkMechanismName.orEmpty())
            .setText(R.id.tvCheckNum, item.checkNum.orEmpty())
            .setText(R.id.tvTipContent, item.tipsContext.orEmpty())
    }



    /**
     * Builds one check type row: its name, a conclusion line, and under layoutExpand one child per
     * check item.
     */
    private fun createContentItem(item: GasResult.CheckTypesBean): View {
        val view = View.inflate(context, R.layout.item_gas_test_list_three, null)
        // The layout id is used as the tag key, so convert can tell rows added here from the
        // card's own children and remove them on the next bind.
        view.setTag(R.layout.item_gas_test_list_three, true)
        view.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        view.findViewById<TextView>(R.id.tvTitle)?.text = item.checkTypeName.orEmpty()
        view.findViewById<TextView>(R.id.tvConclusion)?.let {
            // For example, itemNotQualifiedNum 3 gives the red text 3项不合格. A count of 0 or less
            // shows 合格 in green.
            if(item.itemNotQualifiedNum > 0){
                it.text = "${item.itemNotQualifiedNum}项不合格"
                it.setTextColor(context.resources.getColor(R.color.cl_f00))
            } else {
                it.text = "合格"
                it.setTextColor(context.resources.getColor(R.color.cl_52d75e))
            }
        }
        val layoutExpand = view.findViewById<LinearLayout>(R.id.layoutExpand)
        // checkItems is iterated without a null check, but each entry may be null;
        // createContentItemSecond handles that case.
        item.checkItems.forEach {
            layoutExpand.addView(createContentItemSecond(it))
        }
        return view
    }


    /**
     * A check item with targets becomes a vertical box holding the grouped target values.
     * Otherwise, including a null item, it becomes a horizontal name and result row with a 12dp
     * bottom margin.
     */
    private fun createContentItemSecond(item: GasResult.CheckTypesBean.CheckItemsBean?): View {
        val box = LinearLayout(context)
        if(item != null && item.checkTargets.orEmpty().isNotEmpty()){
            box.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            box.orientation = LinearLayout.VERTICAL
            box.addView(createContentItemThreeGroup(item.checkTargets))
        } else {
            box.orientation = LinearLayout.HORIZONTAL
            box.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(0, 0, 0, SizeUtils.dp2px(12f))
            }

            box.addView(TextView(context).apply {
                // Width 0 with weight 1 lets the name take whatever space the single-line result
                // on the right leaves.
                layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT).apply {
                    weight = 1f
                    marginEnd = SizeUtils.dp2px(8f)
                }
                setTextColor(context.resources.getColor(R.color.cl_999))
                textSize = 13f
                // A null item gives empty name and result texts.
                text = item?.item.orEmpty()
            })

            box.addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                setTextColor(context.resources.getColor(R.color.cl_999))
                textSize = 13f
                text = item?.result.orEmpty()
                maxLines = 1
                isSingleLine = true
                gravity = Gravity.TOP
            })
        }
        return box
    }

    /**
     * Wraps all target rows in a rounded, light-grey panel. A null list yields an empty panel that
     * still has its padding.
     */
    private fun createContentItemThreeGroup(item: List<GasResult.CheckTypesBean.CheckItemsBean.checkTargetsBean>?): ViewGroup {
        val box = RoundLinearLayout(context)
        box.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        box.orientation = LinearLayout.VERTICAL
        box.delegate.setBackgroundColor(Color.parseColor("#FFFBFBFB"))
        box.delegate.setCornerRadius(SizeUtils.dp2px(2f))
        // The bottom padding is only 4dp because every target row already adds a 12dp bottom
        // margin.
        box.setPadding(SizeUtils.dp2px(12f), SizeUtils.dp2px(16f), SizeUtils.dp2px(12f), SizeUtils.dp2px(4f))
        item?.forEach {
            box.addView(createContentItemThree(it))
        }
        return box



    }
    private fun createContentItemThree(checkTarget: GasResult.CheckTypesBean.CheckItemsBean.checkTargetsBean?): View {
        val box = LinearLayout(context)
        box.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(0, 0, 0, SizeUtils.dp2px(12f))
        }
        box.orientation = LinearLayout.HORIZONTAL
        box.addView(TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT).apply {
                weight = 1f
                marginEnd = SizeUtils.dp2px(8f)
            }
            setTextColor(context.resources.getColor(R.color.cl_999))
            textSize = 13f
            // A targetName of X is shown as X实测值, and a null name shows just 实测值.
            text = "${checkTarget?.targetName.orEmpty()}实测值"
        })
        box.addView(TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            setTextColor(context.resources.getColor(R.color.cl_999))
            textSize = 13f
            text = checkTarget?.realValue.orEmpty()
            maxLines = 1
            isSingleLine = true
            gravity = Gravity.TOP
        })
        return box
    }
}
