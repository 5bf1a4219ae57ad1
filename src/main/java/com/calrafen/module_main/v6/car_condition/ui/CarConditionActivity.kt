/*
 * Sells a car condition assessment report for the car chosen in the banner at the top. Each car
 * the banner emits is copied into the view model and decides both which empty or error view the
 * status layout shows and whether the bottom pay bar appears. The price, sale tip and refund note
 * come from a separate SKU request whose result is observed here. Submitting is allowed only while
 * the agreement box is ticked, and the page closes itself once the car list becomes empty.
 */
package com.calrafen.module_main.v6.car_condition.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ISystemConfigService
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.car_condition.vm.CarConditionViewModel
import com.calrafen.module_main.v6.car_condition.widget.CarInfoDetailBanner
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.util.PhoneUtil
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

/**
 * 车况评估报告表单选购页
 */
class CarConditionActivity : BaseActivity<CarConditionViewModel>() {

    override fun initIntent() {
    }


    /**
     * Each view is looked up on first access and cached, so none of them is touched until the lazy
     * property is read.
     */
    private val mCarInfoBanner by lazy { findViewById<CarInfoDetailBanner>(R.id.mCarInfoBanner) }

    private val statusLayout by lazy { findViewById<StatusLayout>(R.id.statusLayout) }

    private val layoutBottomPay by lazy { findViewById<LinearLayout>(R.id.layoutBottomPay) }

    private val checkBox by lazy { findViewById<CheckBox>(R.id.checkBox) }

    private val tvSubmit by lazy { findViewById<TextView>(R.id.tvSubmit) }

    private val tvSaleTips by lazy { findViewById<TextView>(R.id.tvSaleTips) }

    private val tvSkuPrice by lazy { findViewById<TextView>(R.id.tvSkuPrice) }

    private val tvBottomTips by lazy { findViewById<TextView>(R.id.tvBottomTips) }

    private val tvCallMeTips by lazy { findViewById<TextView>(R.id.tvCallMeTips) }


    override fun initLayoutId() = R.layout.activity_car_condition_v6


    override fun initTitleBar() {
        setTitleText("综合车况评估报告")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
        // The right-hand title button opens car selection, and the call is skipped when the route
        // service is null.
        setRightText("添加爱车", Color.parseColor("#333333"))
        setRightClick {
            ServiceManager.getInstant().AppRouteService?.selectBindCar(true)
        }
    }


    override fun initView() {
        mCarInfoBanner.initDataObserver(null)


        SpanUtils.with(checkBox)
            .append("我已阅读并同意")
            .append("《用户协议》").setClickSpan(ColorUtils.getColor(R.color.cl_ff813b), false) {
                ServiceManager.getInstant().H5RouteService?.openCommonArticle("975")
            }
            .create()


        // The service phone number line is filled in asynchronously, and only from the first entry
        // of the returned config list; an empty list or a null tipsText leaves the view unchanged.
        tvCallMeTips?.let {
            ServiceManager.getInstant().SystemConfigService?.getCustomerServicePhoneNumber(object :
                ISystemConfigService.BackServiceDataCallBack {
                override fun getList(backServiceConfigDataList: List<ISystemConfigService.BackServiceConfigData>) {
                    backServiceConfigDataList.firstOrNull()?.tipsText?.let { tipsText ->
                        SpanUtils.with(tvCallMeTips).append("车商业务合作，请联系")
                            .setForegroundColor(ColorUtils.getColor(R.color.cl_fd5b20))
                            .append(tipsText)
                            .setClickSpan(ColorUtils.getColor(R.color.cl_fd5b20), false) {
                                // The dialer is launched only when the permission callback reports
                                // true, and the clickable tipsText itself is used as the number.
                                PermissionUtil.requestCallPhonePermission {
                                    if (it) {
                                        PhoneUtil.callPhone(
                                            this@CarConditionActivity,
                                            tipsText
                                        )
                                    }
                                }
                            }.create()
                    }
                }
            })
        }



        //示例查询报告
        ClickUtils.applyGlobalDebouncing(findViewById<View>(R.id.tvSample)) {
            //跳转车况下单示例页面
            ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(URLConstant.carConditionOrderSample)
        }


        // The agreement box gates submission: unticking it disables tvSubmit again.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            tvSubmit.isEnabled = isChecked
        }

        // Debouncing drops repeated taps within the utility's debounce window, so one burst of
        // taps creates one order request.
        ClickUtils.applyGlobalDebouncing(tvSubmit) {
            viewModel?.requestCreateCarConditionOrder()
        }
    }

    override fun initViewModel(): Class<CarConditionViewModel> = CarConditionViewModel::class.java

    override fun initData() {
        mCarInfoBanner.currentShowCar.observe(this) {
            // The selected car is mirrored into the view model, so it holds the same car the
            // banner shows.
            viewModel?.currentShowCar?.value = it
            // The if/else below is the value returned from the bind lambda, so the delegate built
            // last is the one handed to bind.
            statusLayout.bind(it) {
                if (it?.valuable == true) {
                    // A height of -1 is MATCH_PARENT, so the layout fills the page for a valuable
                    // car; otherwise it is capped at 300dp and the pay bar is hidden.
                    statusLayout.layoutParams = statusLayout.layoutParams.apply { height = -1 }
                    layoutBottomPay.visibility = View.VISIBLE
                } else {
                    statusLayout.layoutParams = statusLayout.layoutParams.apply { height = SizeUtils.dp2px(300F) }
                    layoutBottomPay.visibility = View.GONE
                }
                //检测是否绑定VIN码
                if (it?.vin.isNullOrEmpty()) {
                    // Inside this branch the VIN is null or empty, so the fourth argument is
                    // always false here.
                    CarDataErrorDelegateImpl(
                        this,
                        10086,
                        "${it?.id}",
                        !it?.vin.isNullOrEmpty(),
                        "完善车辆信息，可查看全部内容",
                        Color.parseColor("#FAFAFA")
                    )
                } else {
                    NormalImageTextEmptyDelegateImpl(
                        this, it?.valuable == true,
                        R.drawable.img_empty_bg_6_v3, "该车暂不支持查询综合车况，\n请更换车辆后再查询",
                        Color.parseColor("#FAFAFA")
                    )
                }
            }
        }


        /**
         * 车辆列表为空时关闭页面
         */
        ServiceManager.getInstant().CarService?.observer(this) {
            // A null list counts as empty, so either case finishes the activity.
            if (ServiceManager.getInstant().CarService?.getCarList().isNullOrEmpty()) {
                this.finish()
            }
        }

        viewModel?.requestConditionSkuInfoResult?.observe(this) {
            if (it?.code == 0) {
                //设置营销价格
                if (it.data?.price ?: 0.0 == it.data?.marketPrice ?: 0.0) {
                    tvSaleTips.visibility = View.INVISIBLE
                } else {
                    tvSaleTips.visibility = View.VISIBLE
                }
                // The Double is shown with toString, so a price of 99 appears as "99.0".
                tvSkuPrice.text = (it.data?.price ?: 0.0).toString()
                // A null refundTimeLimit does not count as empty here, so the tip stays visible
                // with the text "".
                tvBottomTips.visibility =
                    if (it.data?.refundTimeLimit?.isEmpty() == true) View.GONE else View.VISIBLE
                tvBottomTips.text = it.data?.refundTimeLimit ?: ""
            }
        }
        // The request is sent after its observer is registered in the lines above.
        viewModel?.requestConditionSkuInfo()

    }



    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so the banner can handle a car picked on another screen.
        mCarInfoBanner.parseActivityResultBySelectCar(requestCode, resultCode, data)
    }
}
