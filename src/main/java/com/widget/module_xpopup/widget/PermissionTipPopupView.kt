/*
 * Positioned tip popup telling the user a permission is off. The first line appends a fixed suffix
 * to tips, so the caller passes only the permission's name. The second line is a fixed reminder
 * that full features need the permission enabled.
 */
package com.widget.module_xpopup.widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.lxj.xpopup.core.PositionPopupView
import com.widget.module_xpopup.R

//程序未开启权限提醒
@SuppressLint("ViewConstructor")
class PermissionTipPopupView(context: Context, val tips: String) : PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_permission_tips_top
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.instant.InitService?.setViewGray(this)
        val tvPermissionTip = findViewById<TextView>(R.id.tvPermissionTip)
        tvPermissionTip.text = ("${tips}权限未开启")
        val tvPermissionTip2 = findViewById<TextView>(R.id.tvPermissionTip2)
        tvPermissionTip2.text = ("需要开启后才能使用完整功能哦~")
    }
}
