/*
 * Binds driving-school entries to item_drive_school_list_v2 rows, each with a nested list of
 * classes. convert sets the credit grade, the logo (with a placeholder), a tag chip row and the
 * text fields. It then gives the optional class RecyclerView a fresh ClassAdapter filled with the
 * item's classes. Class prices are shown only to logged-in users.
 */
package com.calrafen.module_main.v2.adapter

import android.graphics.Paint
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.QuerySchoolListResult
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.widget.CreditGradeView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import android.widget.ImageView

class DriveSchoolListAdapter : BaseQuickAdapter<QuerySchoolListResult.DataBean, BaseViewHolder>(R.layout.item_drive_school_list_v2) {
    override fun convert(holder: BaseViewHolder, item: QuerySchoolListResult.DataBean) {

        val tagFlowLayout = holder.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
        val mCreditGradeView = holder.getView<CreditGradeView>(R.id.mCreditGradeView)

        // 设置授信等级数据
        mCreditGradeView.setData(item.grade)

        // 设置Logo
        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        // The same placeholder drawable covers both the loading state and a failed load.
        Glide.with(context).run {
            asDrawable()
                .load(item.schoolHeaderImgUrl)
                .placeholder(context.resources.getDrawable(R.drawable.img_placeholder))
                .error(context.resources.getDrawable(R.drawable.img_placeholder))
                .into(ivLogo)
        }

        // 设置标签数据
        val tagList = mutableListOf<MyFlexBoxLayout.Item>()
        // Every tag string becomes a chip, with no empty check. A null tagList leaves the list
        // empty, which hides the flow row below.
        item.tagList?.forEach {
            tagList += MyFlexBoxLayout.Item(
                it,
                MyFlexBoxLayout.TextColor.Black,
                MyFlexBoxLayout.BackgroundColor.GrayALL,
            )
        }
        tagFlowLayout.setData(tagList)


        // Distance hides when its formatted text is empty, and districtText hides only when null.
        // associationGrade is stored tenfold: 45 shows as 4.5, and 0 hides the rating.
        holder
            .setGone(R.id.tvAppoint, item.isBooking == 0)
            .setGone(R.id.tagFlowLayout, tagList.isEmpty())
            .setText(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance))
            .setGone(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance).isEmpty())
            .setText(R.id.tvDistrictText, item.districtText ?: "")
            .setGone(R.id.tvDistrictText, item.districtText == null)
            .setText(R.id.tvSchoolName, item.schoolName ?: "")
            .setText(R.id.tvStar, "%.1f".format(item.associationGrade / 10F))
            .setGone(R.id.tvStar, item.associationGrade == 0)

        // 班级列表
        holder.getViewOrNull<ListRecyclerView>(R.id.mRecyclerViewClass)?.run {
            // A new ClassAdapter is built on every bind, so class rows never reuse another
            // school's adapter. Null classes become an empty list.
            val classAdapter = ClassAdapter()
            adapter = classAdapter
            classAdapter.setList(item.classes ?: arrayListOf())
        }
    }

    /**
     * Nested adapter for class rows, showing the name, the selling price and the struck-through
     * original price.
     */
    private class ClassAdapter : BaseQuickAdapter<QuerySchoolListResult.DataBean.ClassesBean, BaseViewHolder>(R.layout.item_drive_school_list_class_v3) {
        override fun convert(holder: BaseViewHolder, item: QuerySchoolListResult.DataBean.ClassesBean) {
            val tvOriginal = holder.getViewOrNull<TextView>(R.id.tvOriginal)
            // ORs in the strike-through flag while keeping the existing flags. The safe-call
            // assignment is skipped when the view is absent.
            tvOriginal?.paintFlags = tvOriginal?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG) ?: 0
            holder.setText(R.id.tvDiscount, "￥${item.sellPrize}")
                .setText(R.id.tvOriginal, "￥${item.price}")
                .setText(R.id.tvTitle, item.name)
            // A null AccountService counts as logged out, which hides both prices.
            if (ServiceManager.instant.AccountService?.isLogin() == true) {
                holder.setGone(R.id.tvDiscount, false)
                    .setGone(R.id.tvOriginal, false)
            } else {
                holder.setGone(R.id.tvDiscount, true)
                    .setGone(R.id.tvOriginal, true)
            }
        }
    }
}
