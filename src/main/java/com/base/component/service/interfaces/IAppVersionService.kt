package com.base.component.service.interfaces

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 新版本服务接口
 */
interface IAppVersionService : IBaseService {

    /**
     * 上次取消更新弹窗时间，单位毫秒
     */
    fun getLastCancelTime(): Long?

    /**
     * 更新取消和确定之间的时间间隔
     */
    fun getMinTimeInterval(): Long

    /**
     * 设置上次取消更新弹窗时间，单位毫秒
     */
    fun saveLastCancelTime()

    /**
     * 清除上次取消更新弹窗时间，单位毫秒
     */
    fun cleanLastCancelTime()

    /**
     * 检测当前时间与上次弹出更新弹窗的时间间隔是不是大于预设的值
     */
    fun isCanShowDialogByTimeDiff(): Boolean

    /**
     * 获取当前APP versionCode
     */
    fun getAppVersionCode(): Int

    /**
     * 获取当前APP versionName
     */
    fun getAppVersionName(): String

    /**
     * 检测是否有新版本
     * @param activity 当前活动界面
     * @param needShowDialog 是否需要显示弹窗
     * @param callback 通知更新结果
     * @param dismissCallback dialog消失回调
     */
    fun checkNewVersion(activity: Activity, needShowDialog: Boolean, callback: (isRequestSuccess: Boolean) -> Unit = {}, dismissCallback: () -> Unit = {})

    /**
     * 显示版本更新消息
     */
    fun showVersionDialog(
        activity: WeakReference<Activity>,
        content: String,
        newVersionString: String,
        fileUrl: String,
        isForce: Boolean,
        dismissCallback: () -> Unit
    )

    /**
     * 下载APK
     */
    fun downloadApk(url: String)

    /**
     * 下载完毕后安装APK
     */
    fun installApk(path: String)
}
