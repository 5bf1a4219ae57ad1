/*
 * Declares asset files kept in a public and a private directory. It offers checks for files and
 * empty directories, a copy from public to private, network updates and on-demand requests.
 */
package com.base.component.service.interfaces

import com.base.component.service.ServiceManager

import java.io.File

interface IResourceService:IBaseService {
    class Res(val fileName: String) {
        /**
         * If ServiceManager has no ResourceService, the safe call yields null and the path becomes
         * the text null followed by /fileName.
         */
        fun getPublicPath() = "${ServiceManager.getInstant().ResourceService?.getPublicDirPath()}/$fileName"
        fun getPrivatePath() = "${ServiceManager.getInstant().ResourceService?.getPrivateDirPath()}/$fileName"
    }

    fun hasPrivateAssets(res: Res): Boolean
    fun hasPublicAssets(res: Res): Boolean
    fun isPrivateAssetsDirEmpty(): Boolean
    fun isPublicAssetsDirEmpty(): Boolean
    fun copyPublicAssets2PrivateDir()
    /**
     * A suspend function, so it must be called from a coroutine; it returns a Boolean.
     */
    suspend fun updatePublicAssetsByNetWork(fileName: String, content: String):Boolean
    /**
     * The File passed to the callback may be null.
     */
    fun requestRes(fileName: String, callback: (file: File?) -> Unit)
    fun getPrivateDirPath(): String
    fun getPublicDirPath(): String
}
