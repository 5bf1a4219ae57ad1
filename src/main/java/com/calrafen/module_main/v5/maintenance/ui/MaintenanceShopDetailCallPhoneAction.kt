/*
 * Dials one number from the list once a permission result comes back. A denied result does
 * nothing. If dialing throws, it places the call directly instead, but only when CALL_PHONE is
 * granted.
 */
package com.calrafen.module_main.v5.maintenance.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.PhoneUtils

internal class MaintenanceShopDetailCallPhoneAction(
    private val phoneList: List<String>,
    private val position: Int,
    private val activity: MaintenanceShopDetailActivity,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            try {
                // position must index into phoneList.
                PhoneUtils.dial(phoneList[position])
            } catch (e: Exception) {
                e.printStackTrace()
                // PhoneUtils.call places the call itself, so CALL_PHONE is checked first.
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    PhoneUtils.call(phoneList[position])
                }
            }
        }
    }

}
