/*
 * Binds repair record rows: each row gets two nested text lists, a title, and views shown or
 * hidden by the item's appraisal and feedback flags. The nested lists use the private
 * TextListAdapter, and touches on them are forwarded to the row layout. When the item is
 * appraised, the score and star mark are derived from grade divided by 10.
 */
package com.calrafen.module_main.v2.adapter.repair

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.widget.StarBar
import com.module.basemvvm.widget.ListRecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RepairRecordListAdapter : BaseQuickAdapter<RepairRecordListAdapter.ItemData, BaseViewHolder>(R.layout.item_repair_record_list) {

    override fun convert(holder: BaseViewHolder, item: ItemData) {
        val itemLayout = holder.getView<LinearLayout>(R.id.layoutItem)

        // Fresh inner adapters are created on every bind, so a recycled row never keeps the
        // previous item's lists.
        val list1Adapter = TextListAdapter()
        val list2Adapter = TextListAdapter()

        // Touches on the inner lists are handed to the item layout
        holder.getView<ListRecyclerView>(R.id.recyclerView1).apply {
            // The row layout's return value is returned here, so when the layout consumes the
            // event, the recycler view's own touch handling is skipped.
            this.setOnTouchListener { _, event ->
                itemLayout.onTouchEvent(event)
            }
            this.adapter = list1Adapter
        }
        holder.getView<ListRecyclerView>(R.id.recyclerView2).apply {
            this.setOnTouchListener { _, event ->
                itemLayout.onTouchEvent(event)
            }
            this.adapter = list2Adapter
        }

        list1Adapter.setList(item.list1)
        list2Adapter.setList(item.list2)


        val isFeedbackText = holder.getView<TextView>(R.id.tvIsFeedback)
        val appraiseText = holder.getView<TextView>(R.id.tvAppraise)
        val feedbackText = holder.getView<TextView>(R.id.tvFeedback)
        val buttonLayout = holder.getView<LinearLayout>(R.id.layoutButton)
        val starLayout = holder.getView<LinearLayout>(R.id.layoutStar)
        val starBar = holder.getView<StarBar>(R.id.stars)
        val scoreText = holder.getView<TextView>(R.id.tvScore)

        holder.setText(R.id.tvTitle, item.title)

        if (item.isAppraise) {
            appraiseText.visibility = View.GONE
            starLayout.visibility = View.VISIBLE

            // Example: grade 45.0 gives 4.5 as the score text.
            scoreText.text = (item.grade / 10).toString()

            // Locale.ROOT keeps '.' as the decimal separator, so toFloat can parse the result.
            // "#.#" rounds to one decimal using DecimalFormat's default half-even mode; for
            // example, grade 43.25 gives 4.325, which becomes "4.3".
            val s = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(item.grade / 10)
            starBar.setStarMark(s.toFloat())
        }else {
            appraiseText.visibility = View.VISIBLE
            starLayout.visibility = View.GONE
        }


        // Exactly one of the two feedback labels is visible for any item.
        if (item.isFeedback) {
            isFeedbackText.visibility = View.VISIBLE
            feedbackText.visibility = View.GONE
        } else {
            isFeedbackText.visibility = View.GONE
            feedbackText.visibility = View.VISIBLE
        }


        // The button row is hidden only when the record has both feedback and an appraisal.
        if (item.isFeedback && item.isAppraise) {
            buttonLayout.visibility = View.GONE
        } else {
            buttonLayout.visibility = View.VISIBLE
        }

    }

    /**
     * Of these fields, convert reads only title, grade, both flags and both lists.
     */
    class ItemData(

        val vin: String,
        val licensePlateNumber: String,
        val id: String,
        val title: String,
        val grade: Double,
        val isFeedback: Boolean,
        val isAppraise: Boolean,
        val list1: List<TextListItemData>,
        val list2: List<TextListItemData>

    )

    /**
     * rightText defaults to empty, so a row can show left text alone.
     */
    class TextListItemData(

        val leftText: String,
        val rightText: String = ""

    )

    /**
     * Each row owns its instances, which fill item_repair_record_text_list with left and right
     * text.
     */
    private class TextListAdapter : BaseQuickAdapter<TextListItemData, BaseViewHolder>(R.layout.item_repair_record_text_list) {

        override fun convert(holder: BaseViewHolder, item: TextListItemData) {
            holder.setText(R.id.tvLeft, item.leftText)
                .setText(R.id.tvRight, item.rightText)
        }

    }

}
