/*
 * Binds appointment records into list rows and renders them in one of two ways chosen by `type`.
 * Callers configure the adapter with the chained setters before binding. If `type` is still null,
 * `convert` returns without touching the row, so a recycled row keeps whatever it showed before.
 * In each branch the action button either opens `CancelMyAppointmentActivity` or shows the shared
 * evaluation dialog, and tapping the row navigates by `sid`. The dialog is reloaded with the
 * tapped item before every show.
 */
package com.calrafen.module_main.v2.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.dialog.AppointmentEvaluationDialog
import com.calrafen.module_main.v2.ui.CancelMyAppointmentActivity
import com.calrafen.module_main.v2.vm.AppointmentViewModel
import com.seldenia.base.widget.StarBar
import com.therouter.TheRouter
import java.util.Locale

class AppointmentListAdapter : BaseQuickAdapter<AppointmentListAdapter.AppointmentBean, BaseViewHolder>(R.layout.item_appointment_list) {

    var type: Type? = null
    /**
     * Nullable, so a row's button stays hidden until `setIsShowButton(true)` is called, because
     * every check compares with `== true`.
     */
    private var isShowButton: Boolean? = null
    var viewModel: AppointmentViewModel? = null
    /**
     * One dialog instance serves all rows. It is built from the adapter's context on first access,
     * and `setToEvaluateViewModel` reloads it with the clicked item each time.
     */
    val dialog: AppointmentEvaluationDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppointmentEvaluationDialog(context)
    }

    enum class Type {
        维保预约, 学驾预约
    }

    class AppointmentBean(
        val id: Int,
        val sid: Int,
        val title: String?,
        val content1: String?,
        val content2: String?,
        val content3: String?,
        val content4: String?,
        val score: Double?,
        val reason: String?,
        val status: Int?,
        val statusStr: String?,
        val isAppraise: Int?,
        val evaluationTipsStr: String?
    )

    fun setViewModel(viewModel: AppointmentViewModel?): AppointmentListAdapter {
        this.viewModel = viewModel
        return this
    }

    fun setIsShowButton(isShowButton: Boolean): AppointmentListAdapter {
        this.isShowButton = isShowButton
        return this
    }

    fun setType(type: Type): AppointmentListAdapter {
        this.type = type
        return this
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: AppointmentBean) {
        // A null `type` exits early, so no branch runs and no listeners are set.
        when (type ?: return) {
            Type.维保预约 -> {
                // Status 2 and 3 get their own colours and every other status, including null,
                // gets `cl_ccc`.
                holder.setText(R.id.tvStatus, item.statusStr ?: "")
                    .setTextColor(
                        R.id.tvStatus, when (item.status) {
                            2 -> {
                                context.resources.getColor(R.color.c_52D75E)
                            }
                            3 -> {
                                context.resources.getColor(R.color.cl_f4333c)
                            }
                            else -> {
                                context.resources.getColor(R.color.cl_ccc)
                            }
                        }
                    )
                // An empty or null title shows the "未指定" placeholder. The reason line is GONE when
                // blank, and the score block shows only when `isAppraise == 1`.
                holder.setText(R.id.tvTag, "维")
                    .setText(R.id.tvTitle, "预约门店：${if (item.title == "" || item.title == null) "未指定" else item.title}")
                    .setText(
                        R.id.tvReason,
                        "拒绝原因：${item.reason ?: ""}"
                    )
                    .setGone(R.id.tvReason, item.reason.isNullOrBlank())
                    .setGone(R.id.layoutScore, item.isAppraise != 1)
                if (item.status == 1) {
                    // `setVisible` toggles VISIBLE/INVISIBLE, so a hidden button still takes up
                    // space.
                    holder.setVisible(R.id.tvButton, isShowButton == true)
                        .setText(R.id.tvButton, "取消预约")
                    holder.getView<TextView>(R.id.tvButton).setOnClickListener {
                        CancelMyAppointmentActivity.openActivity(
                            item,
                            CancelMyAppointmentActivity.Companion.Type.MAINTAIN
                        )
                    }
                } else {
                    // The button shows only when buttons are enabled, `status == 2` and
                    // `isAppraise == 0`. For example, status 2 with `isAppraise == 1` hides it.
                    holder.setVisible(
                        R.id.tvButton,
                        isShowButton == true && item.status == 2 && item.isAppraise == 0
                    )
                        .setText(R.id.tvButton, "评价")
                    holder.getView<TextView>(R.id.tvButton).setOnClickListener {
                        // `false` selects the non-learn-drive mode of the dialog. The learn-drive
                        // branch passes `true`.
                        dialog.setToEvaluateViewModel(viewModel, item, false)
                        dialog.show()
                    }
                }
                // The raw score is divided by 10 and formatted with one decimal in `Locale.US`, so
                // the decimal point is always '.' and `toFloat()` can parse it back for the star
                // bar. For example, 45 shows "4.5" and 4.5 stars, while null shows "0.0".
                holder.setText(R.id.tvScore,
                    String.format(Locale.US, "%.1f", (item.score ?: 0.0) / 10f)
                        .also {
                            holder.getView<StarBar>(R.id.starBar).setStarMark(it.toFloat())
                        }
                )
                SpanUtils.with(holder.getView(R.id.tvContent))
                    .appendLine("预约时间：${item.content1 ?: ""}")
                    .appendLine("服务需求：${item.content2 ?: ""}")
                    .appendLine("车牌：${item.content3 ?: ""}")
                    .append("品牌车型：${item.content4 ?: ""}")
                    .create()
                // A `sid` of 0 makes the row tap do nothing.
                holder.itemView.setOnClickListener {
                    if (item.sid != 0) {
                        TheRouter.build("/maintenance/detail")
                            .withString("detailId", "${item.sid}")
                            .navigation()
                    }
                }
            }
            Type.学驾预约 -> {
                holder.setText(R.id.tvStatus, item.statusStr ?: "")
                    .setTextColor(
                        R.id.tvStatus, when (item.status) {
                            3 -> {
                                context.resources.getColor(R.color.c_52D75E)
                            }
                            4 -> {
                                context.resources.getColor(R.color.cl_f4333c)
                            }
                            else -> {
                                context.resources.getColor(R.color.cl_ccc)
                            }
                        }
                    )
                holder.setText(R.id.tvTag, "学")
                    .setText(R.id.tvTitle, "预约驾校：${if (item.title == "" || item.title == null) "未指定" else item.title}")
                    .setText(
                        R.id.tvReason,
                        "拒绝原因：${item.reason ?: ""}"
                    )
                    .setGone(R.id.tvReason, item.reason.isNullOrBlank())
                    .setGone(R.id.layoutScore, item.isAppraise != 1)
                // The button shows for status 3 with `isAppraise == 0` (evaluate) or status 1 with
                // `isAppraise == 0` (cancel). Status 1 with any other `isAppraise` hides it.
                holder.setVisible(
                    R.id.tvButton,
                    isShowButton == true && (isShowLearnDriveEvaluateButton(item) || item.status == 1 && item.isAppraise == 0)
                )
                    .setText(R.id.tvButton, getShowLearnDriveEvaluateButtonText(item))
                holder.setText(R.id.tvScore, String.format(Locale.US, "%.1f", (item.score ?: 0.0) / 10f)
                    .also {
                        holder.getView<StarBar>(R.id.starBar).setStarMark(it.toFloat())
                    }
                )

                // The two conditions do not overlap because they test different statuses, so a
                // single tap triggers at most one action.
                holder.getView<TextView>(R.id.tvButton).setOnClickListener {
                    if (item.status == 1) {
                        CancelMyAppointmentActivity.openActivity(
                            item,
                            CancelMyAppointmentActivity.Companion.Type.LEARN_DRIVE
                        )
                    }
                    if (isShowLearnDriveEvaluateButton(item)) {
                        dialog.setToEvaluateViewModel(viewModel, item, true)
                        dialog.show()
                    }
                }
                SpanUtils.with(holder.getView(R.id.tvContent))
                    .appendLine("驾照类型：${item.content1 ?: ""}")
                    .appendLine("出发地点：${item.content2 ?: ""}")
                    .appendLine("姓名：${item.content3 ?: ""}")
                    .append("发起日期：${item.content4 ?: ""}")
                    .create()
                holder.itemView.setOnClickListener {
                    if (item.sid != 0) {
                        // When `AppRouteService` is null, the safe call skips navigation.
                        ServiceManager.instant.AppRouteService?.openDriveSchoolDetail("${item.sid}")
                    }
                }
            }
        }
    }

    private fun isShowLearnDriveEvaluateButton(item: AppointmentBean): Boolean {
        // This returns true only for status 3 with `isAppraise` exactly 0. A null `isAppraise`
        // gives false.
        return if (item.status == 3 && item.isAppraise != null && item.isAppraise == 0) {
            true
        } else {
            false
        }
    }

    private fun getShowLearnDriveEvaluateButtonText(item: AppointmentBean): String {
        // Only status 1 gets the cancel label. Every other status, including null, gets "评价",
        // which matches the cancel/evaluate split in the click handler.
        return if (item.status == 1) {
            "取消预约"
        } else {
            "评价"
        }
    }
}
