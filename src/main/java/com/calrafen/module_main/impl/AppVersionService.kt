/*
 * Checks a server for a newer app version, shows an upgrade dialog, then downloads and installs
 * the APK. checkNewVersion asks the server and hands the result to showVersionDialog. Clicks in
 * the dialog start downloadApk, whose listener ends in installApk. The dialog, its views and
 * isForceUpgrade are shared fields: showVersionDialog sets them and the download listener reads
 * them, so downloadApk shows progress only after a dialog was built. A cancel timestamp kept in
 * CacheService keeps the dialog from showing again until getMinTimeInterval has passed.
 */
package com.calrafen.module_main.impl

import android.app.Activity
import android.app.Application
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IAppVersionService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calrafen.module_main.R
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.download.DownloadUtil
import com.seldenia.base.bean.GetNewVersionParam
import com.seldenia.base.interfacee.DownloadListener
import com.seldenia.base.util.APKVersionCodeUtils
import com.seldenia.base.util.ScreenUtils
import com.module.basemvvm.ktx.toRequestBody

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AppVersionService: IAppVersionService {
    override fun getAppVersionCode(): Int {
        return APKVersionCodeUtils.getVersionCode(ServiceManager.instant.appContext)
    }

    override fun getAppVersionName(): String {
        return APKVersionCodeUtils.getVerName(ServiceManager.instant.appContext)
    }

    /**
     * Runs the request on the activity's lifecycleScope and delivers callback and dismissCallback
     * on the UI thread. Not every early return calls both callbacks.
     */
    override fun checkNewVersion(
        activity: Activity,
        needShowDialog: Boolean,
        callback: (Boolean)->Unit,
        dismissCallback:()->Unit
    ) {

        // While an earlier dialog is still showing, the call returns without calling callback or
        // dismissCallback.
        if (dialog?.isShowing == true) {
            return
        }
        // Only FragmentActivity offers lifecycleScope; any other activity gets dismissCallback
        // alone and no callback.
        if (activity == null || activity is FragmentActivity) {

        } else{
            dismissCallback()
            return
        }
        (activity as FragmentActivity?)?.lifecycleScope?.launch {

            // CancellationException is rethrown so cancelling the scope stops the coroutine
            // instead of being taken as a failed request; any other exception yields null.
            val request = async {
                try {
                    ApiServiceManager.apiService.checkNewVersion(GsonUtils.toJson(GetNewVersionParam(getAppVersionName()))
                        .toRequestBody())
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    null
                }
            }
            val result = request.await()
            // A failed request reports "no new version" and then dismisses, both on the UI thread.
            if (result == null) {
                ThreadUtils.runOnUiThread {
                    callback(false)
                    dismissCallback()
                }
                return@launch
            }
            ThreadUtils.runOnUiThread {
                // A new version counts only when code is 0 and data carries a non-null url; for
                // example, code 0 with a null url gives false.
                val hasNewVersion = if(result.code == 0) {
                    result.data?.url != null
                } else {
                    false
                }
                callback(hasNewVersion)
                if (needShowDialog) {
                    // When data is null no dialog is shown and dismissCallback runs instead.
                    result.data?.let {
                        val url = it.url
                        val content = it.content
                        val versionName = it.upgradeVersion
                        val force = it.upgradetype == 1
                        showVersionDialog(
                            activity = WeakReference(activity),
                            content = content ?: "",
                            newVersionString = versionName ?: "",
                            fileUrl = url ?: "",
                            isForce = !force,
                            dismissCallback = dismissCallback
                        )
                    } ?: dismissCallback()
                } else {
                    dismissCallback()
                }
            }
        }
    }

    /**
     * Holds the dialog showing now; checkNewVersion reads it to avoid stacking a second dialog.
     */
    private var dialog: AlertDialog? = null

    private var tvUpdateLater: TextView? = null
    private var tvUpdateNow: TextView? = null
    private var tvUpdateForce : TextView?  = null
    private var tvUpdate: TextView? = null

    private var progressBar: ProgressBar? = null

    private var view: View? = null

    /**
     * Kept after the dialog is built so the download failure handler can restore the right
     * buttons.
     */
    private var isForceUpgrade = false

    /**
     * In forced mode the cancel timestamp is cleared first, so the time gate below never blocks
     * it. When the gate blocks, only dismissCallback runs.
     */
    override fun showVersionDialog(activity: WeakReference<Activity>, content: String, newVersionString: String, fileUrl: String, isForce: Boolean,
                                   dismissCallback:()->Unit) {

        if (isForce) {
            cleanLastCancelTime()
        }
        if (!isCanShowDialogByTimeDiff()) {
            dismissCallback()
            return
        }
        isForceUpgrade = isForce

        // The layout is inflated with the application context, and the dialog itself is built
        // later on the UI thread.
        view = View.inflate(ServiceManager.instant.appContext, R.layout.version_upgrade_dialog, null)
        view?.let {
            it.findViewById<TextView>(R.id.tvContent)?.apply {
                this.movementMethod = ScrollingMovementMethod.getInstance()
                // Turns literal backslash-n pairs from the server text into real line breaks.
                this.text = (content?:"").replace("\\n", "\n")
            }
            it.findViewById<TextView>(R.id.newVersion)?.apply {
                this.text = "V${newVersionString ?: ""}"
            }
            tvUpdateLater =  it.findViewById(R.id.tvUpdateLater)
            tvUpdateNow = it.findViewById(R.id.tvUpdateNow)
            tvUpdateForce = it.findViewById(R.id.tvUpdateForce)
            tvUpdate = it.findViewById(R.id.tvUpdate)
            progressBar = it.findViewById(R.id.progressBar)

            // Forced mode shows only the force button; otherwise both the later and the now
            // buttons show.
            tvUpdateLater?.visibility = if(isForce) View.GONE else View.VISIBLE
            tvUpdateNow?.visibility = if(isForce) View.GONE else View.VISIBLE
            tvUpdateForce?.visibility = if(isForce) View.VISIBLE else View.GONE

            // Saving the cancel time here is what makes isCanShowDialogByTimeDiff return false for
            // the next interval.
            tvUpdateLater?.setOnClickListener {
                saveLastCancelTime()
                dialog?.dismiss()

                dismissCallback()
            }

            // One listener serves both update buttons. The URL must start with "http" and end with
            // ".apk", or only a toast is shown.
            val l = View.OnClickListener {
                if (fileUrl.isNullOrEmpty()
                    || !fileUrl.startsWith("http")
                    || !fileUrl.endsWith(".apk")) {
                    ServiceManager.instant.ToastService?.showShort("版本更新包不存在")
                    return@OnClickListener
                }

                // Hides every button before the download starts, so a second click cannot start
                // another download.
                tvUpdateLater?.visibility = View.GONE
                tvUpdateNow?.visibility = View.GONE
                tvUpdateForce?.visibility = View.GONE
                progressBar?.visibility = View.VISIBLE
                tvUpdate?.visibility = View.VISIBLE

                downloadApk(fileUrl)
            }
            tvUpdateNow?.setOnClickListener(l)
            tvUpdateForce?.setOnClickListener(l)
        }


        // If the WeakReference was already cleared, no dialog appears and dismissCallback is never
        // called.
        ThreadUtils.runOnUiThread {
            activity?.get()?.apply {
                view?.apply {
                    ServiceManager.instant.InitService?.setViewGray(this)
                }
                // setCancelable(false) blocks the back key, so the dialog closes only through the
                // buttons or the download finishing.
                dialog = AlertDialog.Builder(this).setView(view).create().apply {
                    setCancelable(false)
                }
                dialog?.show()
                dialog?.window?.apply {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    setWindowAnimations(R.style.take_photo_anim)
                    // Integer math: a 1080 px screen gives 1080/3*2 = 720, while 1000 gives 333*2
                    // = 666.
                    setLayout(
                        ScreenUtils.getScreenWidth(ServiceManager.instant.appContext) / 3 * 2,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                dialog?.setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * Dismisses the dialog on the UI thread and drops every view reference, so the listener's
     * null-safe calls afterwards do nothing.
     */
    private fun dismissDialog() {
        ThreadUtils.runOnUiThread {
            dialog?.apply {
                dialog?.dismiss()

                tvUpdateLater = null
                tvUpdateNow = null
                tvUpdateForce = null
                tvUpdate = null
                progressBar = null
                view = null
                dialog = null
            }
        }
    }

    override fun downloadApk(url: String) {
        // Every download writes to the same update.apk name in the download directory.
        DownloadUtil.download(url,File(ServiceManager.instant.CacheService?.getDownloadDir(), "/update.apk").absolutePath, object : DownloadListener {
            override fun onStart() {
            }

            // The dialog is dismissed before the installer starts, but the field still holds it.
            override fun onFinish(path: String) {
                ThreadUtils.runOnUiThread {
                    dialog?.dismiss()
                    installApk(path)
                }
            }

            // progress goes both to the bar and to the label, for example 42 shows as 42%.
            override fun onProgress(progress: Int) {
                ThreadUtils.runOnUiThread {
                    progressBar?.setProgress(progress)
                    tvUpdate?.setText("更新中${progress}%")
                }
            }

            // Restores the buttons by the saved isForceUpgrade and relabels the now button for a
            // retry.
            override fun onFail(errorInfo: String) {
                ServiceManager.instant.ToastService?.showShort("更新包请求失败，请稍后重试")
                ThreadUtils.runOnUiThread {
                    progressBar?.progress = 0
                    progressBar?.visibility = View.GONE
                    tvUpdate?.visibility = View.GONE

                    tvUpdateLater?.visibility = if (isForceUpgrade) View.GONE else View.VISIBLE
                    tvUpdateNow?.visibility = if (isForceUpgrade) View.GONE else View.VISIBLE
                    tvUpdateForce?.visibility = if (isForceUpgrade) View.VISIBLE else View.GONE
                    tvUpdateNow?.text = "重新更新"
                }
            }
        })
    }

    override fun installApk(path: String) {
        AppUtils.installApp(path)
    }


    override fun cleanLastCancelTime() {
        ServiceManager.instant.CacheService?.set("AppVersionLastCancelTime", null)
    }

    override fun saveLastCancelTime() {
        // Stored as text in milliseconds, and parsed back by getLastCancelTime.
        ServiceManager.instant.CacheService?.set("AppVersionLastCancelTime", "${System.currentTimeMillis()}")
    }

    /**
     * A missing or unparsable value gives null, which the time gate treats as never cancelled.
     */
    override fun getLastCancelTime(): Long? {
        var time: Long? = null
        try {
            time = ServiceManager.instant.CacheService?.getString("AppVersionLastCancelTime")?.toLongOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Example: cancelled 3 hours ago gives diff 10,800,000, which is not above 86,400,000, so the
     * result is false.
     */
    override fun isCanShowDialogByTimeDiff(): Boolean {
        return getLastCancelTime()?.let {
            val diff = System.currentTimeMillis() - it
            diff > getMinTimeInterval()
        }?: run {
            true
        }
    }

    /**
     * 24*3600*1000 = 86,400,000 ms, one day, and it still fits in Int before widening to Long.
     */
    override fun getMinTimeInterval(): Long {
        return 24 * 3600 * 1000
    }

    override fun initSDK(application: Application) {

    }
}
