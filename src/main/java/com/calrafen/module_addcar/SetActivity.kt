/*
 * Settings screen. It shows the logout entry only when a token is stored, opens three web pages,
 * routes to two other screens, opens the app-market rating page and runs a version check. The
 * version check goes in this order: a storage permission request, then the SetViewModel query,
 * then an upgrade dialog when an update URL comes back, then a download, then the system
 * installer. Download callbacks store the percent in progressUpdate and post delayed messages to
 * MyHandler. MyHandler then redraws the progress widgets inside view, which only showVersionDialog
 * assigns, together with dialog.
 */
package com.calrafen.module_addcar

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import ixdalix.wanandroid.bean.BaseResponse

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.rongcloud.im.viewmodel.UserInfoViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_addcar.vm.SetViewModel
import com.calrafen.module_main.util.DownLoadUtil
import com.seldenia.base.api.download.DownloadUtil
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetNewVersionInfoResult
import com.seldenia.base.bean.GetNewVersionParam
import com.seldenia.base.interfacee.DownloadListener
import com.seldenia.base.ui.WebViewActivity
import com.seldenia.base.util.APKVersionCodeUtils
import com.seldenia.base.util.LKPermissionUtil
import com.seldenia.base.util.ScreenUtils
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil

import java.io.File
import java.lang.ref.WeakReference

import okhttp3.ResponseBody

class SetActivity : BaseActivityNew() {

    var file: Void? = null
    /**
     * Created in onCreate; onProgress dereferences it with !!, so it must exist before any
     * download starts.
     */
    var mMyHandler: MyHandler? = null

    private lateinit var mSetViewModel: SetViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel
    /**
     * Holds the most recently inflated upgrade-dialog layout; MyHandler and the download listener
     * reach the progress widgets and dialog through these two fields.
     */
    private lateinit var view: View
    private lateinit var dialog: AlertDialog
    /**
     * Last percent reported by the download. MyHandler reads it when a message is handled, not
     * when it is posted, so a message posted at 40 but handled after progress reached 75 shows 75.
     */
    private var progressUpdate = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set)
        title = resources.getString(R.string.set)
        changeBg(R.color.cl_white)
        initViewModel()

        initChangeLister()
        initListerProgress()
        mMyHandler = MyHandler(this)

        val token = SharedPreferencesUtils.getParam(this, "token", "") as String
        // An empty or missing token means the user is logged out, so the exit entry is hidden.
        findViewById<TextView>(R.id.tvExit).visibility = if (TextUtils.isEmpty(token)) View.GONE else View.VISIBLE
    }

    private fun initListerProgress() {
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            WebViewActivity.startActivity(this@SetActivity,
                "http://app.example/h5/#/about/policy", "隐私政策")
        }

        findViewById<TextView>(R.id.tvAboutUs).setOnClickListener {
            WebViewActivity.startActivity(this@SetActivity,
                "http://app.example/h5/#/about/aboutUs", "关于我们")
        }
        findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener {
            WebViewActivity.startActivity(this@SetActivity,
                "http://app.example/h5/#/about/userAgreement", "用户协议")
        }
    }

    private fun initChangeLister() {
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // Confirming runs the view-model logout, blanks seven stored profile keys and closes
            // this screen; cancelling only dismisses the dialog.
            val alterDiaglog = AlertDialog.Builder(this@SetActivity)
            alterDiaglog.setMessage("真的要退出吗？")
            alterDiaglog.setPositiveButton("确认", DialogInterface.OnClickListener { dialog, which ->
                logout()
                SharedPreferencesUtils.setParam(this@SetActivity, "token", "")
                SharedPreferencesUtils.setParam(this@SetActivity, "name", "")
                SharedPreferencesUtils.setParam(this@SetActivity, "phone", "")
                SharedPreferencesUtils.setParam(this@SetActivity, "imgUrl", "")
                SharedPreferencesUtils.setParam(this@SetActivity, "licenseinfo", "")
                SharedPreferencesUtils.setParam(this@SetActivity, "brandImgUrl", "")
                SharedPreferencesUtils.setParam(this@SetActivity, "deFaultCar", "")
                finish()
            })
            alterDiaglog.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
            val dia = alterDiaglog.create()
            dia.show()
        }

        findViewById<TextView>(R.id.tvSetSwitch).setOnClickListener {
            ARouter.getInstance().build("/set/push/button").navigation()
        }

        findViewById<TextView>(R.id.tvPrivacySet).setOnClickListener {
            ARouter.getInstance().build("/set/secret/setting").navigation()
        }
        //检查更新
        findViewById<View>(R.id.checkversion).setOnClickListener {
            // Request code 505 links this request to onRequestPermissionsResult, which also calls
            // checkVersion when the permission is granted there.
            val isPermission =
                LKPermissionUtil.getInstance().requestPermission(
                    this@SetActivity, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 505
                )
            if (isPermission) {
                checkVersion()
            }
        }
        findViewById<TextView>(R.id.tvScore).setOnClickListener {
            gotoRate()
        }
    }

    private fun gotoRate() {
        val uri: Uri = Uri.parse("market://details?id=" + getPackageName())
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // With no app registered for the market scheme, startActivity throws and a toast is shown
        // instead.
        try {
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastUtil.showToast(this, "尚未安装应用市场，无法评分")
        }
    }

    /**
     * Downloads the APK into a MyTest folder under external storage; the listener connects the
     * download to the dialog and then to installApp.
     */
    private fun installNewApk(url: String) {
        val path = Environment.getExternalStorageDirectory().absolutePath
        DownloadUtil.download(url, Environment.getExternalStorageDirectory().absolutePath + "/MyTest",
            object : DownloadListener {
                override fun onStart() {
                }

                override fun onProgress(progress: Int) {
                    progressUpdate = progress
                    val updateMessage = Message.obtain()
                    updateMessage.what = 1001
                    // Each progress callback posts its own message 3000 ms later, so widget
                    // updates lag the download by about three seconds.
                    mMyHandler!!.sendMessageDelayed(updateMessage, 3000)
                }

                override fun onFinish(path: String) {
                    // Dismisses the dialog and hands the saved file path to installApp.
                    dialog.dismiss()
                    installApp(path)
                }

                override fun onFail(errorInfo: String) {
                    // The failure path switches to the UI thread before it touches the dialog and
                    // shows a toast.
                    runOnUiThread {
                        dialog.dismiss()
                        ToastUtil.showToast(this@SetActivity, "下载失败")
                    }
                }
            })
    }


    /**
     * Opens the system installer for the downloaded file. The new-task flag is added, and any
     * launch failure is only printed.
     */
    private fun installApp(path: String) {
        val apkFile: File = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val apkUri =
                FileProvider.getUriForFile(this, "com.apk.demo.fileprovider", apkFile)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread since onCreate constructs it. The weak reference lets pending delayed messages
     * outlive the activity without keeping it alive.
     */
    class MyHandler(activity: SetActivity) : Handler() {
        private val mWeakReference: WeakReference<SetActivity>

        init {
            mWeakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mWeakReference.get()

            // Messages are ignored once the activity has been collected, and so is any code other
            // than 1001.
            if (msg.what == 1001 && activity != null) {
                activity.view.findViewById<ProgressBar>(R.id.progressBar).progress = activity.progressUpdate
                // With progressUpdate at 42, the label becomes the updating string followed by
                // "42%".
                activity.view.findViewById<TextView>(R.id.tvUpdate).text =
                    activity.resources.getString(R.string.updating) + activity.progressUpdate + "%"
            }
        }
    }

    /**
     * Sends the installed version name; the reply arrives through the versionInfo observer in
     * initViewModel.
     */
    private fun checkVersion() {
        mSetViewModel.checkNewVersion(
            GetNewVersionParam(
                APKVersionCodeUtils.getVerName(this).toString()
            )
        )
    }

    private fun initViewModel() {
        mSetViewModel = ViewModelProvider(this).get(SetViewModel::class.java)
        userInfoViewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)
        // A dialog appears only when the response code is 0 and the returned URL is non-null;
        // other responses are dropped without notice.
        mSetViewModel.versionInfo.observe(this, Observer<BaseResponse<GetNewVersionInfoResult>> {
            if (it.code == 0) {
                if (it.data!!.url != null) {
                    showVersionDialog(
                        it.data!!.upgradetype,
                        it.data!!.url,
                        it.data!!.content,
                        it.data!!.upgradeVersion
                    )
                }
            }
        })
        // A separate download path, which hands the response body to DownLoadUtil rather than the
        // DownloadUtil used by installNewApk.
        mSetViewModel.downloadInfo.observe(this, Observer<BaseResponse<ResponseBody>> {
            Log.e("resopose", it.data.toString())
            DownLoadUtil.getInstance().loadProgress(it.data, this)
        })
    }

    /**
    1普通，其他强制
     */
    private fun showVersionDialog(type: Int, url: String, content: String, newVersion: String) {
        // Each call inflates a fresh layout and replaces both view and dialog, so later progress
        // updates go to the newest dialog.
        view = LayoutInflater.from(this).inflate(R.layout.version_upgrade_dialog, null, false)
        val builder = AlertDialog.Builder(this)
        dialog = builder.setView(view).create()
        //设置内容
        view.findViewById<TextView>(R.id.tvContent).text = content
        //版本号
        view.findViewById<TextView>(R.id.newVersion).text = "V" + newVersion
        //不更新
        view.findViewById<TextView>(R.id.tvUpdateLater).visibility = if (type == 1) View.VISIBLE else View.GONE
        //马上更新
        view.findViewById<TextView>(R.id.tvUpdateNow).visibility = if (type == 1) View.VISIBLE else View.GONE
        //强制更新
        view.findViewById<TextView>(R.id.tvUpdateForce).visibility = if (type == 1) View.GONE else View.VISIBLE

        view.findViewById<TextView>(R.id.tvUpdateLater).setOnClickListener {
            if (dialog != null) {
                dialog.dismiss()
            }

        }
        view.findViewById<TextView>(R.id.tvUpdateNow).setOnClickListener {
            // Hides all three buttons so the download cannot be started twice from this dialog,
            // then reveals the progress bar and label.
            view.findViewById<TextView>(R.id.tvUpdateNow).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvUpdateForce).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvUpdateLater).visibility = View.GONE
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvUpdate).visibility = View.VISIBLE
            installNewApk(url)
        }
        view.findViewById<TextView>(R.id.tvUpdateForce).setOnClickListener {
            // performClick still runs the listener of the hidden "now" button, so forced and
            // normal upgrades share the same download path.
            view.findViewById<TextView>(R.id.tvUpdateNow).performClick()
        }
        dialog.show()
        // Called after show(); touches outside the dialog will not dismiss it during the upgrade.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.setWindowAnimations(R.style.take_photo_anim)
        // Integer math sets the width to two thirds of the screen, for example 1080 / 3 = 360,
        // times 2 = 720 pixels.
        window.setLayout(ScreenUtils.getScreenWidth(this) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    internal fun logout() {
        userInfoViewModel.logout()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            505 -> {
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the
                // requested array. An empty array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    checkVersion()
                } else {
                    ToastUtil.showToast(this, "未获取SD卡权限，更新失败")
                }
            }

        }
    }


}
