/*
 * Runs a page dispatch as its own activity. open starts it for result from the top activity with
 * the request codes and params, initIntent reads them back, and initData passes params to the app
 * route service. On success a flag is set so onResume closes the activity on return, while on
 * failure it toasts, sets the result and finishes at once. The result code passed to setResult is
 * the request code itself.
 */
package com.calrafen.module_main.v6.delegate

import android.content.Intent
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean

class H5JSOpenDelegateActivity : BaseActivity<BaseViewModel>() {

    companion object {
        // Starts this activity for result from the current top activity
        fun open(requestCode: Int, h5RequestCode: String?, params: String?) {
            Intent().apply {
                putExtra("requestCode", requestCode)
                putExtra("h5RequestCode", h5RequestCode)
                putExtra("params", params)
            }.also { data ->
                data.setClass(ActivityUtils.getTopActivity().applicationContext, H5JSOpenDelegateActivity::class.java)
                ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), data, requestCode)
            }
        }
    }

    /**
     * Set to true only after a successful dispatch, and onResume reads it to close this activity
     * when the user comes back.
     */
    private val isOpening: AtomicBoolean = AtomicBoolean(false)

    private var requestCode: Int? = null
    private var h5RequestCode: String? = null
    private var params: String? = null

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initLayoutId(): Int? = R.layout.activity_pay_result

    override fun initTitleBar() {

    }

    override fun initIntent() {
        // A missing extra gives -1, so requestCode is never null once this has run.
        requestCode = intent.getIntExtra("requestCode", -1)
        h5RequestCode = intent.getStringExtra("h5RequestCode")
        params = intent.getStringExtra("params")
    }

    override fun initView() {

    }

    override fun initData() {
        // A null params is sent as the text "null". If the route service is null, no callback ever
        // runs and the activity stays open.
        ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(params.toString(), object : IAppRouteService.IAppPageDispatchCallback {
            override fun onFinish() {

            }

            override fun onSuccess() {
                isOpening.set(true)
                setResult(requestCode ?: -1)
            }

            override fun onFail(message: String) {
                isOpening.set(false)
                ToastUtils.showShort(message)
                setResult(requestCode ?: -1)
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Close once we come back from the dispatched page
        if (isOpening.get()) {
            finish()
        }
    }
}
