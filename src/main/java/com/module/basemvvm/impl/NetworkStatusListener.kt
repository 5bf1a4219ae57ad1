/*
 * Listens for network changes and asks FlutterService to upload exam data each time a connection
 * comes up; disconnects do nothing.
 */
package com.module.basemvvm.impl

import com.blankj.utilcode.util.NetworkUtils

/**
 * 网络状态监听器，在有网络连接时上传考试数据
 *
 * @param service FlutterService实例，用于上传考试数据
 */
internal class NetworkStatusListener(
    private val service: FlutterService
) : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // 上传考试数据
        service.uploadExamData()
    }
}
