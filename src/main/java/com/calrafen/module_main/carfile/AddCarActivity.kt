/*
 * Sets up the title bar from routing flags, and on a tap launches one of two Flutter routes
 * through the Flutter service, passing the request code taken from the intent. TheRouter fills the
 * injected fields in initIntent, while isOnlyVin is read from a plain intent extra there. The
 * stored request code decides whether the screen closes right after the tap. It also decides what
 * result is passed back when the launched page returns.
 */
package com.calrafen.module_main.carfile

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.calrafen.module_main.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.setLeftClick
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter
import com.therouter.router.Autowired

/**
 * Entry screen for adding a car. It opens a Flutter page and closes itself after a tap when no
 * result is expected, or after any returning result.
 */
class AddCarActivity : BaseActivity<BaseViewModel>() {

    @Autowired
    @JvmField
    var isCanSkip = false

    @Autowired
    @JvmField
    var skipPath: String? = ""

    @Autowired
    @JvmField
    var isNeedAuth = false

    @JvmField
    var isOnlyVin = false
    override fun initLayoutId(): Int? {
        return R.layout.activity_addcar
    }

    override fun initTitleBar() {
        setTitleText(
            this@AddCarActivity,
            resources.getString(R.string.add_car),
        )
        setStatusBarColor(this@AddCarActivity, Color.WHITE)
        // With skipping enabled, the left icon is cleared and its click handler does nothing.
        // Leaving then goes through the right-hand text, which routes to skipPath when it is
        // non-null and closes this screen either way.
        if (isCanSkip) {
            setLeftIcon(this@AddCarActivity, null)
            setLeftClick(this@AddCarActivity) {

            }
            setRightText(this@AddCarActivity, "跳过", resources.getColor(R.color.cl_999))
            setRightClick(this@AddCarActivity) {
                skipPath?.let { TheRouter.navigation(it, false) }
                finish()
            }
        }
    }


    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
    override fun initData() {
    }

    override fun initView() {
        // A missing extra gives -1, so requestCode is never null after this line.
        requestCode = intent.getIntExtra("requestCode", -1)
        findViewById<View>(R.id.tvAddCar).setOnClickListener {
            if (isOnlyVin) {
                ServiceManager.instant.FlutterService
                    ?.startActivity(
                        IFlutterService.FlutterRoute(
                            FlutterInvokeParams.ADD_CAR_VIN_PAGE.route,
                        ), requestCode
                    )
            } else {
                ServiceManager.instant.FlutterService
                    ?.startActivity(
                        IFlutterService.FlutterRoute(
                            FlutterInvokeParams.ADD_CAR_INFO.route,
                        ), requestCode
                    )
            }
            // With -1 no result is awaited, so the screen closes at once; otherwise it stays open
            // until onActivityResult runs.
            if (requestCode == -1) {
                finish()
            }
        }
    }

    @JvmField
    var requestCode: Int? = null

    override fun initIntent() {
        TheRouter.inject(this)
        isOnlyVin = intent.getBooleanExtra("isOnlyVin", false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is passed on only when both incoming codes equal the stored one. For example,
        // with stored code 5, request 5 and result 5 set result 5, while request 5 with any other
        // result code just closes the screen.
        if (this.requestCode != null && requestCode == this.requestCode && resultCode == this.requestCode) {
            setResult(requestCode)
        }
        finish()
    }
}
