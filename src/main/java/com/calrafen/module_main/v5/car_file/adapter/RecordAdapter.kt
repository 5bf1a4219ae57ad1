/*
 * Binds each maintenance record row and feeds its project lines to a nested RecordProjectAdapter.
 * The appraisal and feedback flags decide whether the comment button, feedback button or stars
 * show. Debounced clicks pass the item's order code and company id, plus shop id or plate, to the
 * detail route or the appraisal and feedback screens.
 */
package com.calrafen.module_main.v5.car_file.adapter

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordAppraiseActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordFeedBackActivity
import com.seldenia.base.widget.StarBar
import com.module.basemvvm.widget.ListRecyclerView
import com.therouter.TheRouter

/**
 * 适配器
 */

class RecordAdapter : BaseQuickAdapter<RecordAdapter.Item, BaseViewHolder>(
    R.layout.item_maintenance_record_list
) {
    override fun convert(holder: BaseViewHolder, item: Item) {
        holder.getViewOrNull<ListRecyclerView>(R.id.recyclerViewProject)
            ?.run {
                // A new inner adapter is built on every bind, so a recycled row never keeps the
                // previous item's project list; a null list is shown as empty.
                val adapter = RecordProjectAdapter()
                setAdapter(adapter)
                adapter.setNewInstance(item.recordItems?.toMutableList() ?: arrayListOf())
            }

        if (!item.sendRepairDate.isNullOrEmpty()){
           // Parses the yyyy-MM-dd string with a zero offset, so the result is the same day, then
           // rewrites it in the Chinese year-month-day pattern.
           val date=TimeUtils.getDate(item.sendRepairDate,TimeUtils.getSafeDateFormat("yyyy-MM-dd"),0L,86400000)
            val dateStr=TimeUtils.date2String(date,"yyyy年MM月dd日")
            holder.setText(R.id.tvCreateTime,dateStr)
        }else{
            holder.setText(R.id.tvCreateTime,"暂无日期")
        }
        // Grade is stored at ten times the star value: 45 shows as "4.5" and 4.5 stars, and null
        // as 0. A null mileage shows as 0.0km.
        holder.setText(
            R.id.tvMileage,
            "送修里程 ${String.format("%.1f",item.sendRepairMileage ?: 0.0)}km"
        )
            .setText(R.id.tvShopName, item.maintainShopName ?: "")
            .setText(R.id.tvStar, String.format("%.1f",(item.grade?:0f) / 10))
            .getViewOrNull<StarBar>(R.id.starBar)
            ?.setStarMark((item.grade?:0f) / 10)
        // The project block hides only for a non-null empty list. Stars show only when isAppraise
        // is 1, the case that hides the comment button; null flags count as not set.
        holder.setGone(R.id.layoutProject, item.recordItems?.isEmpty() == true)
            .setGone(R.id.tvComments, item.isAppraise==1)
            .setGone(R.id.tvFeedback, item.isFeedback==1)
            .setGone(R.id.tvStar,item.isAppraise!=1)
            .setGone(R.id.starBar,item.isAppraise!=1)
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvLoadMore)) {
            TheRouter.build("/mainter/detail")
                .withString("orderCode", item.orderCode)
                .withString("aerCompanyId", item.aerCompanyId)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvComments)) {
            CarFileRecordAppraiseActivity.open(item.orderCode,item.aerCompanyId,item.maintainShopId)
        }
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvFeedback)) {
            CarFileRecordFeedBackActivity.open(item.orderCode,item.aerCompanyId,type = 2,licensePlateNumber = item.licensePlateNumber)
        }

    }

    // 定义数据模型
    data class Item(
        val maintainShopName: String?,
        val maintainShopId: String?,
        val orderCode: String?,
        val aerCompanyId: String?,
        val licensePlateNumber: String?,
        val sendRepairDate: String?,
        val sendRepairMileage: Double?,
        val grade: Float?,
        val isAppraise: Int?,
        val isFeedback: Int?,
        val recordItems: List<RecordProjectAdapter.Item>?
    )
}
