/*
 * Does the same work as saveToLocalDbTask's file-based sibling, but reads the subject data from an
 * in-memory StringBuffer. It reports 1 to the callback after the backup is deleted and the version
 * is saved, and 0 on failure.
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
suspend fun saveToLocalDbTask(
    scope: CoroutineScope,
    value: StringBuffer,
    callback: (Int) -> Unit,
    flutterService: FlutterService
) {
    // The buffer is turned into a String before the update call runs on Dispatchers.IO.
    val result = withContext(Dispatchers.IO) {
        ServiceManager.getInstant().DatabaseService?.updateSubjectVersion(
            this,
            value.toString()
        )
    }
    LogUtils.d("flutter", "updateSubjectVersion", "完成结果 $result")
    // The result is null if DatabaseService is null, so only an explicit true counts as success.
    if (result == true) {
        val task1 = scope.async { // 删除 公共备份
            flutterService.deletePublicFileDB()
        }
        val task2 = scope.async { // 存储本地数据库版本
            // Uses the "database" preferences file. If networkDBVersion is missing, the local
            // version is set to 1.
            val localDBVersion = SPUtils.getInstance("database").getInt("networkDBVersion", 1)
            SPUtils.getInstance("database").put("localDBVersion", localDBVersion)
        }
        // The callback waits for both async jobs, so their side effects are finished before it
        // runs.
        task1.await()
        task2.await()
        callback(1)
    } else {
        callback(0)
    }
}
