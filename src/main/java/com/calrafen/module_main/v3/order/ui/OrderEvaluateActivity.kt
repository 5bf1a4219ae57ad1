/*
 * Lets a user grade an order item by item with star ratings and an optional text reason, or shows
 * an earlier rating read-only. initIntent reads orderId, then initData registers three observers
 * and finally requests the order detail. The detail observer lays out the page by order type and
 * builds the star adapter. If isAppraise is 0, it fills the adapter from cached config and shows
 * submit; otherwise it requests the stored rating and hides submit. checkStatus and the click
 * handler share one rule for when ratings may be sent, and isSubmitting blocks repeat submits.
 */
package com.calrafen.module_main.v3.order.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyEvaluateAppraiseListAdapter
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v3.order.adapter.CarBeautySkuListAdapter
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class OrderEvaluateActivity : BaseActivity<CarBeautyShopViewModel>() {

    private val tvSubmit by lazy {
        findViewById<RoundTextView>(R.id.tvSubmit)
    }
    private val etReason by lazy {
        findViewById<EditText>(R.id.etReason)
    }
    private val tvCompanyName by lazy {
        findViewById<TextView>(R.id.tvCompanyName)
    }
    private val recyclerSku by lazy {
        findViewById<ListRecyclerView>(R.id.recyclerSku)
    }
    private val layoutSku by lazy {
        findViewById<RoundLinearLayout>(R.id.layoutSku)
    }
    private val layoutCompany by lazy {
        findViewById<LinearLayout>(R.id.layoutCompany)
    }

    private var orderId: String? = null

    /**
     * Set when a submit request is sent and cleared only when the response fails, so after success
     * further taps do nothing until the activity finishes.
     */
    private var isSubmitting = false

    override fun initLayoutId(): Int? {
        return R.layout.activity_order_evaluate_v3
    }

    override fun initTitleBar() {
        setTitleText("服务评价")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    /**
     * Null until the order detail arrives; both the click handler and checkStatus treat null as an
     * empty list, which keeps submit disabled.
     */
    private var starListAdapter: CarBeautyEvaluateAppraiseListAdapter? = null

    override fun initIntent() {
        orderId = intent.getStringExtra("orderId")
    }

    override fun initView() {
        tvSubmit.setOnClickListener {
            // Same rule as checkStatus: at least one item and no grade equal to 0. Because toInt
            // truncates, a grade of 0.5 becomes 0 and counts as unrated, while grades 4.5 and 3.0
            // become 4 and 3 and pass.
            if (isSubmitting) return@setOnClickListener
            val appraiseList =
                starListAdapter?.data?.map {
                    hashMapOf<String, Any>("appraise" to it.appraiseId, "grade" to it.grade.toInt())
                }?.toMutableList() ?: mutableListOf()
            if (appraiseList.isNotEmpty() && appraiseList.firstOrNull { it["grade"] == 0 } == null) {
                isSubmitting = true
                // The trimmed reason is sent as is and may be an empty string; only the grades are
                // validated.
                viewModel?.submitOrderAppraise(
                    orderId,
                    appraiseList,
                    etReason.text.trim().toString()
                )
            } else {
                ToastUtils.showShort("请选择评价星级")
            }
        }
    }

    override fun initData() {

        viewModel?.getOrderDetailResult?.observe(this) {
            // Only code 0 is handled, so any other code leaves the page without adapters or submit
            // state.
            if (it.code == 0) {
                initUIViewConfig(it.data?.order?.orderType)
                tvCompanyName.text = it.data?.companyName ?: "-"

                recyclerSku.adapter =
                    CarBeautySkuListAdapter(it.data?.order?.createdTime, false).apply {
                        this.setNewInstance(it.data?.skuList?.toMutableList() ?: mutableListOf())
                    }
                // A null isAppraise compares unequal to 0, so it takes the read-only branch.
                val isEvaluate = it.data?.order?.isAppraise == 0
                // The callback passed to the adapter reruns checkStatus, so the submit button
                // follows the grades.
                starListAdapter = CarBeautyEvaluateAppraiseListAdapter(isEvaluate) {
                    checkStatus()
                }
                findViewById<ListRecyclerView>(R.id.recyclerViewStar).adapter = starListAdapter
                if (isEvaluate) {
                    // This must run after starListAdapter is assigned above, since it fills that
                    // adapter.
                    initAppraiseConfig(it.data?.order?.orderType)
                    etReason.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                            // checkStatus reads only the grades and never the text, so typing does
                            // not change whether submit is enabled.
                            checkStatus()
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }

                    })
                    tvSubmit.visibility = View.VISIBLE
                } else {
                    // The stored rating comes back through the getOrderAppraiseResult observer,
                    // which replaces the adapter items.
                    viewModel?.getOrderAppraise(orderId)
                    tvSubmit.visibility = View.GONE
                }
            }
        }


        viewModel?.getOrderAppraiseResult?.observe(this) {
            if (it.code == 0) {

                // Each stored item maps to text, the appraise id turned into a string by the
                // template, and the grade as a float, which defaults to 0.
                starListAdapter?.setNewInstance(it.data?.orderAppraiseItemList?.map { info ->
                    CarBeautyEvaluateAppraiseListAdapter.ListItem(
                        info?.appraiseScan ?: "",
                        "${info?.appraise}",
                        info?.grade?.toFloat() ?: 0f
                    )
                }?.toMutableList() ?: mutableListOf())
                // The reason field is shown only when a reason exists, and it is disabled below so
                // it cannot be edited.
                if (!it.data?.reason.isNullOrEmpty()) {
                    etReason.visibility = View.VISIBLE
                } else {
                    etReason.visibility = View.GONE
                }
                etReason.setText(it.data?.reason ?: "")
                etReason.isEnabled = false
            }
        }

        viewModel?.submitOrderAppraiseResult?.observe(this) {
            if (it.code == 0) {
                ToastUtils.showShort("评价成功")
                // Waits 2000 ms after the toast, then returns result code 1 to the activity that
                // started this one through open and closes.
                tvSubmit.postDelayed({
                    setResult(1)
                    finish()
                }, 2000)
            } else {
                isSubmitting = false
                ToastUtils.showShort(it.message ?: "评价失败")
            }
        }

        viewModel?.getOrderDetail(orderId)
    }

    /**
     * Read once, on first use, through a map of config keys to item lists, each item having a text
     * and a value.
     */
    private val configData by lazy {
        Infos.getConfigAllData()
    }

    //初始化评价配置列表

    private fun initAppraiseConfig(orderType: Int?) {
        // CAR_BEAUTY and SALE_BY_PROXY share key "10107" and MOVING uses "10116". Any other type
        // gets null, so the adapter stays empty. Example: a MOVING order loads the items under
        // "10116".
        val key =
            when (orderType) {
                OrderTypeEnum.CAR_BEAUTY.code -> "10107"
                OrderTypeEnum.SALE_BY_PROXY.code -> "10107"
                OrderTypeEnum.MOVING.code -> "10116"
                else -> {
                    null
                }
            }
        // If the key is missing, the adapter keeps no items and the checkStatus call below
        // disables submit.
        if (key != null && configData != null && configData.containsKey(key)) {
            val list = configData[key]
            LogUtils.d("TEST", "$key = ${GsonUtils.toJson(list)}")
            // Every config item starts at grade 0, so submit stays disabled until each item gets a
            // grade of at least 1.
            starListAdapter?.setNewInstance(list?.map {
                CarBeautyEvaluateAppraiseListAdapter.ListItem(
                    it.text ?: "",
                    it.value,
                    0f
                )
            }?.toMutableList() ?: mutableListOf())
        }
        checkStatus()
    }

    /**
     * Sets the layout per order type. For unknown types it also hides submit and clears the hint.
     */
    private fun initUIViewConfig(orderType: Int?) {
        when (orderType) {
            OrderTypeEnum.CAR_BEAUTY.code, OrderTypeEnum.SALE_BY_PROXY.code -> {
                layoutSku.visibility = View.VISIBLE
                layoutCompany.visibility = View.VISIBLE
                etReason.hint = "请反馈店内消费的感受，环境如何，服务满意吗，性价比怎么样？"
            }

            OrderTypeEnum.MOVING.code -> {
                layoutSku.visibility = View.GONE
                layoutCompany.visibility = View.GONE
                etReason.hint = "请对本次搬场服务做出评价"
            }

            else -> {
                layoutSku.visibility = View.GONE
                layoutCompany.visibility = View.GONE
                etReason.hint = ""
                tvSubmit.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the same appraise and grade pairs as the click handler. Example: grades 5, 4 and 0
     * give a disabled grey button; 5, 4 and 2 enable it in orange.
     */
    internal fun checkStatus() {
        val appraiseList =
            starListAdapter?.data?.map {
                hashMapOf("appraise" to it.appraiseId, "grade" to it.grade.toInt())
            }?.toMutableList() ?: mutableListOf()
        if (appraiseList.isNotEmpty() && appraiseList.firstOrNull { it["grade"] == 0 } == null) {
            tvSubmit.isEnabled = true
            tvSubmit.delegate.setBackgroundColor(Color.parseColor("#fd5b20"))
            tvSubmit.setTextColor(Color.WHITE)
        } else {
            tvSubmit.isEnabled = false
            tvSubmit.delegate.setBackgroundColor(Color.parseColor("#FFEBEBEB"))
            tvSubmit.setTextColor(Color.parseColor("#FFCACACA"))
        }
    }

    companion object {
        /**
         * Puts orderId in the extras and starts this screen for a result with the caller's
         * requestCode; a successful submit returns result code 1.
         */
        fun open(activity: Activity, orderId: String, requestCode: Int) {
            val intent = Intent()
            intent.setClass(
                activity.applicationContext,
                OrderEvaluateActivity::class.java
            )
            intent.putExtra("orderId", orderId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun initViewModel(): Class<CarBeautyShopViewModel> {
        return CarBeautyShopViewModel::class.java
    }
}
