package com.base.component.service.interfaces

import java.io.File

/**
 * The outcome is delivered only through the callback, as a local path string.
 */
interface IFileDownLoadService:IBaseService {

    /**
     * @param fileUrl 文件地址
     * @param  destFile 本地地址 不传会自动生成
     * @param  isSilenceDownload 是静默下载,不弹出提示
     *
     *@param callback 回调
     */
    fun download(
        fileUrl: String,
        destFile: File? = null,
        isSilenceDownload:Boolean = false,
        callback:(path:String)->Unit
    )


}
