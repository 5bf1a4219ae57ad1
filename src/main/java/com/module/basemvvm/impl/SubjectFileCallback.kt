/*
 * Handles the downloaded question bank path: for a non-empty path it stores the network version as
 * the file version, then loads the file into the local database; otherwise it reports 0 and hides
 * the loading popup.
 */
package com.module.basemvvm.impl

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.CoroutineScope

private class SubjectFileCallback(
    private val service: FlutterService,
    private val scope: CoroutineScope,
    private val callback: (result: Int) -> Unit
) : (String?) -> Unit {
    override fun invoke(filePath: String?) {
        if (filePath != null && filePath.isNotEmpty()) {
            // Read with the same default of 1 as readStoredNetworkDbVersion.
            val dataVersion = SPUtils.getInstance("database").getInt("networkDBVersion", 1)
            SPUtils.getInstance("database").put("fileVersion", dataVersion)
            LogUtils.d("flutter", "存储新版题库，版本号 ：$dataVersion")
            service.saveToLocalDBByFile(
                scope,
                filePath,
                callback
            )
        } else {
            callback(0)
            ServiceManager.instant.PopupService?.loading(false)
        }
    }
}
