package com.module.basemvvm.impl

import com.base.component.service.ServiceManager

/**
 * 退出登录时清空数据库中的题目
 */
private fun clearSubjectsOnLogout() {
    // This is skipped silently if DatabaseService is null.
    ServiceManager.instant.DatabaseService?.clearAllSubject()
}

/** FlutterService's logout work: the local question bank is cleared. */
internal fun logoutTask() = clearSubjectsOnLogout()
