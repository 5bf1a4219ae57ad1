/*
 * Updates the subject tables from the file at filePath off the main thread. On success it deletes
 * the public backup and records the local database version in parallel in the given scope, then
 * reports 1. Otherwise it reports 0.
 */
package com.module.basemvvm.impl

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 更新题目表数据
 */
suspend fun saveToLocalDbByFileTask(
    scope: CoroutineScope,
    filePath: String,
    callback: (Int) -> Unit,
    flutterService: FlutterService
) {
    val result = withContext(Dispatchers.IO) {
        ServiceManager.getInstant().DatabaseService?.updateSubjectVersionByFile(
            this,
            filePath
        )
    }
    LogUtils.d("flutter", "updateSubjectVersion", "完成结果 $result")
    // The result is null if DatabaseService is null, and null is treated the same as false.
    if (result == true) {
        val task1 = scope.async { // 删除 公共备份
            flutterService.deletePublicFileDB()
        }
        val task2 = scope.async { // 存储本地数据库版本
            // Copies networkDBVersion into localDBVersion. If no network version was stored, 1 is
            // written.
            val localDBVersion = SPUtils.getInstance("database").getInt("networkDBVersion", 1)
            SPUtils.getInstance("database").put("localDBVersion", localDBVersion)
        }
        // Both tasks are awaited before callback(1), so a RouteLoadCallback only opens the page
        // after the backup is removed and the version is saved.
        task1.await()
        task2.await()
        callback(1)
    } else {
        callback(0)
    }
}
