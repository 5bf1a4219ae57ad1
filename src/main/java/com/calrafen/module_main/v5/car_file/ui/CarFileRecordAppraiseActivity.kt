/*
 * Collects a star grade for each appraise item plus an optional text comment for a repair order,
 * then submits them through CarFileViewModel. The companion open starts the screen for a result
 * with the order code and the two ids as extras, and initIntent reads them back. initView builds
 * the adapter and commit handler; initData fills the adapter from config and observes the submit
 * result, so it relies on initView having already created starListAdapter.
 */
package com.calrafen.module_main.v5.car_file.ui

import android.content.Intent
import android.graphics.Color
import android.widget.EditText
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyEvaluateAppraiseListAdapter
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.flyco.roundview.RoundTextView
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class CarFileRecordAppraiseActivity : BaseActivity<CarFileViewModel>() {

    private var orderCode: String? = null
    private var aerCompanyId: String? = null
    private var maintainShopId: String? = null
    private var starListAdapter: CarBeautyEvaluateAppraiseListAdapter? = null
    private val configData by lazy { Infos.getConfigAllData() }

    private val recyclerViewStar: ListRecyclerView by lazy { findViewById(R.id.recyclerViewStar) }
    private val tvCommit: RoundTextView by lazy { findViewById(R.id.tvCommit) }
    private val etInputComments: EditText by lazy { findViewById(R.id.etInputComments) }

    companion object {
        /**
         * A null orderCode only shows a toast and starts nothing; the other two ids may be null
         * and are passed through unchanged, and the screen is launched from the current top
         * activity with request code 0.
         */
        fun open(orderCode: String?, aerCompanyId: String?, maintainShopId: String?) {
            if (orderCode == null) {
                ToastUtils.showShort("数据异常,请刷新后重试")
                return
            }
            val intent = Intent().apply {
                putExtra("orderCode", orderCode)
                putExtra("aerCompanyId", aerCompanyId)
                putExtra("maintainShopId", maintainShopId)
                setClass(ActivityUtils.getTopActivity().applicationContext, CarFileRecordAppraiseActivity::class.java)
            }
            ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), intent, 0)
        }
    }

    override fun initViewModel(): Class<CarFileViewModel> = CarFileViewModel::class.java
    override fun initLayoutId(): Int = R.layout.activity_car_file_record_appraise
    override fun initTitleBar() {
        setTitleText("维修点评")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        orderCode = intent.getStringExtra("orderCode")
        aerCompanyId = intent.getStringExtra("aerCompanyId")
        maintainShopId = intent.getStringExtra("maintainShopId")
    }


    override fun initView() {
        starListAdapter = CarBeautyEvaluateAppraiseListAdapter(true) {
        }
        recyclerViewStar.adapter = starListAdapter

        tvCommit.setOnClickListener {
            val list = starListAdapter?.data?.map { item ->
                hashMapOf<String, Any>("appraise" to item.appraiseId, "grade" to item.grade.toInt())
            }?.toMutableList() ?: mutableListOf()
            // Grades are truncated by toInt, so a grade of 0.5 becomes 0 and blocks submission,
            // while 4.5 is sent as 4; an empty list is also rejected.
            if (list.isNotEmpty() && list.firstOrNull { it["grade"] == 0 } == null) {
                viewModel?.createRecordAppraise(orderCode, aerCompanyId, maintainShopId, etInputComments.text.toString().trim(), list)
            } else {
                ToastUtils.showShort("请选择评价星级")
            }
        }
    }

    override fun initData() {
        // Each config entry becomes one item with its text (empty if null), its value as the
        // appraise id, and a starting grade of 5; missing config yields an empty list, which makes
        // every commit show the star toast.
        val list = configData?.get("10027")?.map { it -> CarBeautyEvaluateAppraiseListAdapter.ListItem(it.text ?: "", it.value, 5f) }?.toMutableList() ?: mutableListOf()
        starListAdapter?.setNewInstance(list)

        // Only code 0 sets result 1 and finishes, after a 2000 ms delay; any other code keeps the
        // screen open and shows the server message or a fallback.
        viewModel?.createRecordAppraiseResult?.observe(this) {
            if (it.code == 0) {
                ToastUtils.showShort("评价成功")
                tvCommit.postDelayed({
                    setResult(1)
                    finish()
                }, 2000)
            } else {
                ToastUtils.showShort(it.message ?: "评价失败")
            }
        }
    }
}
