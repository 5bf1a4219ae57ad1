/*
 * Defines the icon resource service, which manages a public and a private asset directory. It
 * offers emptiness and presence checks, copying from public to private, mapping between file names
 * and URLs, a network refresh of public assets, and callback-based Drawable loading, either by
 * category and index or by URL. Icon builds its file paths from the directory paths obtained
 * through ServiceManager.
 */
package com.base.component.service.interfaces

import android.graphics.drawable.Drawable
import com.base.component.service.ServiceManager

interface IIconResourceService: IBaseService {
    /** 是否公共资源目录为空*/
    fun isPublicAssetsDirEmpty(): Boolean

    /** 是否私有资源目录为空*/
    fun isPrivateAssetsDirEmpty(): Boolean

    /** 是否有指定图标公共资源*/
    fun hasPublicAssets(icon: Icon): Boolean

    /** 是否有指定图标私有资源*/
    fun hasPrivateAssets(icon: Icon): Boolean

    /** 将公共资源复制到私有资源目录*/
    fun copyPublicAssets2PrivateDir()

    /** 获取私有资源目录绝对路径*/
    fun getPrivateDirPath(): String

    /** 获取公共资源目录绝对路径*/
    fun getPublicDirPath(): String

    /** 根据文件名称获取网络地址*/
    fun fileName2Url(fileName: String?): String?

    /**
     * Like fileName2Url, this may return null, and callers must handle that.
     */
    fun url2FileName(url: String): String?

    /** 更新公共资源内容*/
    fun updatePublicAssetsByNetWork()

    /** 根据目录和索引获取*/
    fun requestDrawable(iconEnum: IconEnum, index: Int, callback: (drawable: Drawable?) -> Unit)

    /** 根据网络地址获取*/
    fun requestDrawable(url: String?, callback: (drawable: Drawable?) -> Unit)

    /**
     * position is a nullable var, so each constant carries mutable state that is shared across the
     * whole process.
     */
    enum class IconEnum(var position: Int?) {
        /** 底部菜单非选中icon*/
        底部菜单非选中(1),
        /** 底部菜单选中icon*/
        底部菜单选中(2),
        /** 车主中部菜单*/
        车主中部菜单(3),
        /** 车主v3等状态icon */
        车主V3(3),
        /** 学员V3等状态icon */
        学员V3(5)
    }

    /**
     * Holds only a file name; full paths are built on demand, so an Icon stays valid even if the
     * directory paths change.
     */
    class Icon(val fileName: String) {
        /**
         * Joins the private directory path and the file name with "/", looking the service up
         * through ServiceManager on every call instead of storing it.
         */
        fun getPrivatePath() = ServiceManager.getInstant().IconResourceService?.getPrivateDirPath() + "/$fileName"

        fun getPublicPath() = ServiceManager.getInstant().IconResourceService?.getPublicDirPath() + "/$fileName"
    }
}
