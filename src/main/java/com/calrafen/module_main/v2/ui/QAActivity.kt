/*
 * Builds a two-tab consultation screen. The title bar's right-hand text routes to
 * "/ask/consultation". The TabViewPager holds a technical-consultation fragment at index 0 and a
 * question fragment at index 1. The ivAsk button picks its route from whichever index is showing,
 * so tab order and routing must change together.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import android.view.View
import com.calrafen.module_main.R
import com.calrafen.module_main.fragment.DrQuestionFragment
import com.calrafen.module_main.fragment.new_.TechnicalConsultationFragment
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter

class QAActivity : BaseActivity<BaseViewModel>() {

    override fun initLayoutId(): Int {
        return R.layout.activity_qa_v2
    }

    override fun initTitleBar() {
        setTitleText("咨询问答")
        setLeftIcon(R.drawable.ic_back)
        setStatusBarColor(Color.WHITE)
        setRightText("我的咨询", resources.getColor(R.color.cl_333))
        setRightClick {
            TheRouter.navigation("/ask/consultation")
        }
    }

    override fun initIntent() {

    }

    override fun initView() {

        val view = findViewById<TabViewPager>(R.id.mTabViewPager)
        // The list order fixes the tab indices, and the ivAsk handler relies on
        // TechnicalConsultationFragment being index 0.
        view.bind(
            this, mutableListOf(
                TabViewPager.TabBean(TechnicalConsultationFragment(), "门店技术咨询"),
                TabViewPager.TabBean(DrQuestionFragment(), "车大夫(协会专家)")
            )
        )

        findViewById<View>(R.id.ivAsk).setOnClickListener {
            // The target page depends on the selected tab
            TheRouter.navigation(true) {
                // Index 0 opens "/technical/consult". Index 1, or a null viewPage (null is never
                // equal to 0), opens "/release/issues".
                if (view.viewPage?.currentItem == 0){
                    TheRouter.build("/technical/consult").navigation()
                }else{
                    TheRouter.build("/release/issues").navigation()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initViewModel() = BaseViewModel::class.java

}
