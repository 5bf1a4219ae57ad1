/*
 * Declares uploads of one file, a video cover or a list of files, each tied to a LifecycleOwner
 * and reporting through IUpLoadFileCallBack. The suspend pair splits an upload into steps:
 * getUploadToken, given an integer file type, delivers a token, base URL and path name, which
 * uploadTask then takes with the file.
 */
package com.base.component.service.interfaces

import androidx.lifecycle.LifecycleOwner
import java.io.File
import org.json.JSONObject

interface IFileUploadService :IBaseService{

    fun uploadFile(
        lifecycleOwner: LifecycleOwner,
        file: File?,
        callback: IUpLoadFileCallBack
    )

    fun uploadVideoCoverFile(
        lifecycleOwner: LifecycleOwner,
        file: File?,
        callback: IUpLoadFileCallBack
    )
    fun uploadFiles(
        lifecycleOwner: LifecycleOwner,
        files: List<File>?,
        callback: IUpLoadFileCallBack
    )

    suspend fun getUploadToken(
        fileEnum: Int,
        callback: (token: String, baseUrl: String, filePathName: String) -> Unit
    )

    suspend fun uploadTask(
        lifecycleOwner: LifecycleOwner,
        file: File?,
        baseUrl: String,
        token: String,
        filePathName: String,
        callback: IUpLoadFileCallBack
    )

    /**
     * onSuccess carries the file address and an optional JSONObject, while onFail carries no
     * reason.
     */
    interface IUpLoadFileCallBack {
        /**
         *@param fileUrl 文件地址
         */
        fun onSuccess(fileUrl: String, jsonData: JSONObject?)

        fun onFail()
    }

}
