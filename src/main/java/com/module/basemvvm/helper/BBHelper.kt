/*
 * Top-level wrappers that forward video-client setup, login and logout to BanBanAppService; when
 * ServiceManager has no such service, each call quietly does nothing.
 */
package com.module.basemvvm.helper

import android.content.Context
import com.base.component.service.ServiceManager

fun bbInitPOLYVClient(context: Context, vodKey: String, aesKey: String, iv: String) {
    ServiceManager.instant.BanBanAppService?.initPOLYVClient(
        context, vodKey, aesKey, iv
    )
}

fun startTimingHomeActivity() {
}

fun startTimingHourRecordActivity() {
}

fun startTimingAuthWebActivity() {
}


fun bbLogin(token: String) {
    ServiceManager.instant.BanBanAppService?.login(
        token
    )
}

fun bbLogout() {
    ServiceManager.instant.BanBanAppService?.logout()
}
