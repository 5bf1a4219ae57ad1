/*
 * Shows a car's traffic violation summary and list, refreshing them whenever the car service
 * reports a change. initTitleBar and initView set up the header, banner and adapter; initData then
 * registers two observers. The car observer triggers requestViolationInquiry for the default car.
 * The result observer fills the three summary fields, the list, the tip texts and the
 * StatusLayout. onActivityResult hands results to the banner.
 */
package com.calrafen.module_main.v3.violation_inquiry.ui

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.mine.widget.CarInfoBannerV3
import com.calrafen.module_main.v3.violation_inquiry.ViolationInquiryViewModel
import com.calrafen.module_main.v3.violation_inquiry.adapter.ViolationListAdapter
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.QueryCarViolationRecordResult
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl

class ViolationInquiryActivity : BaseActivity<ViolationInquiryViewModel>() {

    companion object {
        /**
         * Only shows a short toast; it never launches this activity.
         */
        fun startActivity() {
                ToastUtils.showShort("该功能已下线")
                    }
            }

    /**
     * Its data, after each replacement, decides whether StatusLayout shows content.
     */
    val adapter by lazy { ViolationListAdapter() }

    /**
     * These views are resolved on first access, so they must not be read before the layout exists.
     */
    private val mCarOwnerBanner by lazy { findViewById<CarInfoBannerV3>(R.id.mCarOwnerBanner) }
    private val recyclerView by lazy { findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val tvViolationNum by lazy { findViewById<TextView>(R.id.tvViolationNum) }
    private val tvScore by lazy { findViewById<TextView>(R.id.tvScore) }
    private val tvFines by lazy { findViewById<TextView>(R.id.tvFines) }
    private val tvTips by lazy { findViewById<TextView>(R.id.tvTips) }
    private val tvBottomTips by lazy { findViewById<TextView>(R.id.tvBottomTips) }

    override fun initLayoutId(): Int? = R.layout.activity_violation_inquiry

    override fun initTitleBar() {
        setTitleText(this, "违章查询")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
        setRightText("可查询城市", Color.BLACK)
        setRightClick {
            // Calls through a nullable service, so the click does nothing when H5RouteService is
            // absent.
            ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(URLConstant.trafficUsableCity)
        }
    }

    override fun initIntent() {

    }

    override fun initView() {
        mCarOwnerBanner.config(this, false)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        // Runs on each posted result; only code 0 is treated as success and everything else resets
        // the screen.
        viewModel?.queryCarViolationRecordResult?.observe(this, Observer {
            if (it.code == 0) {
                // A null field shows "-": violationNum 3 gives "3", and a missing data block gives
                // "-" in all three fields.
                tvViolationNum.text = "${it.data?.violationNum ?: "-"}"
                tvScore.text = "${it.data?.score ?: "-"}"
                tvFines.text = "${it.data?.fines ?: "-"}"
                val itemList = ArrayList<ViolationListAdapter.ListItem>()
                // A null entry still adds a row: its id becomes the text "null" through the
                // template, time stays null and every other field is "-".
                it.data?.detailDtoList?.forEach { detailDto ->
                    itemList += ViolationListAdapter.ListItem(
                        id = "${detailDto?.id}",
                        grade = detailDto?.violationScore ?: "-",
                        money = detailDto?.violationFines ?: "-",
                        time = detailDto?.violationDate  ,
                        content = detailDto?.violationAction ?: "-",
                        address = detailDto?.violationAddress ?: "-",
                        code = detailDto?.violationCode ?: "-",
                        city = detailDto?.city ?: "-"
                    )
                }
                // Replaces the whole list, so rows from the previously selected car never linger.
                adapter.setNewInstance(itemList)
                // True only for a present but empty list; a null detailDtoList falls to the else
                // branch and gets the clickable tip.
                if (it.data?.detailDtoList?.isEmpty() == true) {
                    SpanUtils.with(tvTips)
                        .append("可通过12123处理违章,")
                        .append("平台代办业务敬请期待")
                        .create()
                    tvBottomTips.text = "本信息由[长三角车生活]提供，数据有可能延迟"
                } else {
                    // Builds the tip with a coloured, underlined-style click span in the middle
                    // that opens an article page.
                    SpanUtils.with(tvTips)
                        .append("可通过12123处理违章,")
                        .append("查看处理说明")
                        .setClickSpan(
                            resources.getColor(R.color.cl_fd5b20),
                            true
                        ) {
                            ServiceManager.getInstant().H5RouteService?.openCommonArticle("831")
                        }
                        .append(",平台代办业务敬请期待")
                        .create()
                    tvBottomTips.text = "违章数据更新需1-3个工作日完成\n本信息由[长三角车生活]提供"
                }
            } else {
                // On a non-zero code the summary, tips and list are reset, so isView below is false.
                adapter.setNewInstance(ArrayList())
                // Summary fields fall back to "-" just as missing values do on success.
                tvViolationNum.text = "-"
                tvScore.text = "-"
                tvFines.text = "-"
                SpanUtils.with(tvTips)
                    .append("可通过12123处理违章,")
                    .append("平台代办业务敬请期待")
                    .create()
                tvBottomTips.text = "本信息由[长三角车生活]提供，数据有可能延迟"
            }
            // Called on every result; content shows only when the adapter holds rows, otherwise
            // the delegate shows the response message or the fallback text.
            findViewById<StatusLayout>(R.id.statusLayout).bind(it) { state: BaseResponse<QueryCarViolationRecordResult>? ->
                CarDataErrorDelegateImpl(
                    this,
                    state?.code,
                    null,
                    isShowContent = !adapter.data.isNullOrEmpty(),
                    text = state?.message ?: "暂无违章信息",
                    bgColor = Color.parseColor("#FAFAFA")
                )
            }
        })
        // 监听车辆变化
        ServiceManager.getInstant().CarService?.observer(this) {
            // With no cars left there is nothing to query, so the screen closes and the return
            // skips the request.
            if (ServiceManager.getInstant().CarService?.getCarList().isNullOrEmpty()) {
                finish()
                return@observer
            }
            // The id goes through a string template, so a missing default car sends the text
            // "null".
            viewModel?.requestViolationInquiry("${ServiceManager.getInstant().CarService?.getDefaultCar()?.id}")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then the banner gets the result so it can apply a car picked on
        // another screen.
        mCarOwnerBanner.parseActivityResultBySelectCar(requestCode, resultCode, data)
    }

    /**
     * Tells the base class which view model type to create for viewModel.
     */
    override fun initViewModel(): Class<ViolationInquiryViewModel> = ViolationInquiryViewModel::class.java
}
