/*
 * Shows a permission prompt screen and runs permission requests. The companion starts this
 * activity with tip text and a permission array as extras, which initIntent reads back.
 * requestPermissions reports true at once when every permission is already granted. Otherwise it
 * fills the two tip views and runs a system request, reporting whether every requested permission
 * was granted.
 */
package com.module.basemvvm.ui

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel

class PermissionRequestActivity : BaseActivity<BaseViewModel>() {

    private var tips: String? = null
    private var permission: Array<out String>? = null

    companion object {
        /**
         * The vararg arrives as Array<out String>, which putExtra stores as a string array,
         * matching getStringArrayExtra in initIntent.
         */
        fun requestPermission(tips: String, vararg permission: String) {
            val intent = Intent()
            intent.putExtra("tips", tips)
            intent.putExtra("permission", permission)
            intent.setClass(
                ActivityUtils.getTopActivity().applicationContext,
                PermissionRequestActivity::class.java
            )
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initLayoutId(): Int? {
        return R.layout.module_base_mvvm_activity_permission_request
    }

    override fun initIntent() {
        tips = intent.getStringExtra("tips")
        // Both fields stay null when the activity is started without these extras.
        permission = intent.getStringArrayExtra("permission")
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initTitleBar() {

    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * The lock on this activity serialises the granted check and the request setup; the callbacks
     * run later, outside the lock.
     */
    @Synchronized
    fun requestPermissions(
        tips: String,
        callback: (Boolean) -> Unit,
        vararg permissions: String
    ) {
        if (PermissionUtils.isGranted(*permissions)) {
            callback(true)
        } else {
            // The tip views must already be inflated, so this call needs the content view to be
            // set.
            findViewById<TextView>(R.id.tvPermissionTip).text = "${tips}权限未开启"
            findViewById<TextView>(R.id.tvPermissionTip2).text = "需要开启后才能使用完整功能哦~"
            PermissionUtils.permission(*permissions)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        LogUtils.d(
                            javaClass.simpleName,
                            "onGranted",
                            "granted = ${GsonUtils.toJson(granted)}",
                            "isSuccess = ${granted.size == permissions.size}",
                            "permissions = ${GsonUtils.toJson(permissions)}"
                        )
                        // Success requires every requested permission to be granted: requesting 2
                        // and receiving 1 reports false.
                        callback(
                            granted.size == permissions.size
                        )
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        // The toast uses the application context; denied and forever-denied
                        // permissions are treated alike and report false.
                        Toast.makeText(
                            ServiceManager.getInstant().appContext,
                            "${tips}权限被禁用，请前往权限管理设置${tips}权限",
                            Toast.LENGTH_SHORT
                        )?.show()
                        callback(false)
                    }

                }).request()
        }
    }
}
