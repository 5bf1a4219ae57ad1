/*
 * Shows the app's shared dialogs and sheets on whichever activity is on top, through one
 * XPopup-based implementation of IPopupService. Several dialogs are kept as single instances: a
 * nullable field holds the live popup, a dismiss callback resets it to null, and a repeat call
 * either does nothing while it is showing or shows the kept instance again. Image picking runs in
 * a fixed order: a result handler is handed to the caller first, then a bottom list starts the
 * camera or the document picker, and the handler later uploads the chosen file through the file
 * upload service. Map navigation, permission prompts, attached tooltips and single- or
 * double-button dialogs are built fresh on each call. Work is moved to the UI thread with
 * runOnUiThread or a decor view post wherever a caller may be on another thread.
 */
package com.widget.module_xpopup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileUploadService
import com.base.component.service.interfaces.IPopupService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UtilsFileProvider
import com.seldenia.base.util.GPSUtil
import com.seldenia.base.util.RealPathFromUriUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.module.basemvvm.util.PermissionUtil
import com.widget.module_xpopup.widget.DoubleButtonPopupView
import com.widget.module_xpopup.widget.EditNickNamePopupView
import com.widget.module_xpopup.widget.LearnDriveVipBuyPopupView
import com.widget.module_xpopup.widget.NormalAttachPopupView
import com.widget.module_xpopup.widget.NormalTextAttachPopupView
import com.widget.module_xpopup.widget.RichTextSingleButtonPopupView
import com.widget.module_xpopup.widget.SelectBindCarPopupView
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds no shared state beyond the popup references below, so each reference guards only its own
 * dialog against being stacked twice.
 */
class PopupService : IPopupService {


    /**
     * Built on the first loading(true) call and reused until loading(false) clears it, so one
     * spinner exists at a time.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * Non-null from the moment the nickname dialog is built until its onDismiss runs, which is
     * what stops a second copy from being stacked.
     */
    var editNickNamePopupView: BasePopupView? = null

    var smsLoginPopupView: BasePopupView? = null

    /*** 微信登录弹窗 */
    private var weChatLoginPopupView: BasePopupView? = null

    /*** 绑定手机号弹窗 */
    private var bindPhonePopupView: BasePopupView? = null

    private var bindWeChatPopupView: BasePopupView? = null

    private var logoutTipsPopupView: BasePopupView? = null

    /*** 选择其他车辆弹框 */
    private var selectBindCarPopupView: BasePopupView? = null




    /**
     * Shared slot for the company-switch confirmation; the permission dialogs only compare against
     * it and clear it if it is their own view.
     */
    var confirmPopupView: BasePopupView? = null


    /*** 学车pro的vip引导购买弹窗 */
    private var learnDriveVipBuyPopupView: BasePopupView? = null

    /*** 是否显示选择城市提示 */
    private val isShowSelectLocationCityTips = MutableLiveData<Boolean>()

    override fun initSDK(application: Application) {

    }

    /**
     * Both branches run on the UI thread, so callers on worker threads can toggle the spinner
     * directly; any exception thrown while posting is printed and dropped.
     */
    override fun loading(isShow: Boolean, content: String?) {
        try {
            ThreadUtils.runOnUiThread {
                if (isShow) {
                    val weakReference = WeakReference<Activity>(ActivityUtils.getTopActivity())
                    // The content text only takes effect when the popup is first created; while a
                    // cached spinner exists, a later call with different text shows the old one
                    // unchanged.
                    if (loadingPopup == null) {
                        loadingPopup = if (content == null) {
                            XPopup.Builder(weakReference.get()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asLoading()
                        } else {
                            XPopup.Builder(weakReference.get()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asLoading(content)
                        }
                    }
                    val activity = weakReference.get()
                    // If the top activity is already destroyed the popup stays cached but is not
                    // shown; the next loading(false) still dismisses and clears it.
                    if (activity == null || !activity.isDestroyed) loadingPopup?.show()
                } else {
                    loadingPopup?.dismiss()
                    // Clearing the reference makes the next show build a fresh popup against the
                    // then-current top activity instead of one that may belong to a closed screen.
                    loadingPopup = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The handler is registered with the caller before the choice sheet appears, so a result
     * arriving for request code 1000 or 2000 already has code waiting for it.
     */
    override fun selectImagePickMode(callback: IPopupService.IActivityResultCallback) {
        try {
            val requestCamera = 1000
            val requestPhotoPick = 2000
            // A leftover pic.jpg from an earlier capture is deleted so a camera result can only
            // ever upload the photo taken this time.
            val outFile = File(ServiceManager.getInstant().CacheService?.getCacheDir(), "pic.jpg")
            if (outFile.exists()) {
                FileUtils.delete(outFile)
            }
            callback.setActivityResult(object : IPopupService.IActivityResultCallback.IActivityResult {
                override fun getActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    // Request codes here must match the ones passed to startActivityForResult
                    // below; any other code, or a result other than RESULT_OK, is ignored with no
                    // callback at all.
                    if (requestCode == requestCamera) {
                        if (resultCode == Activity.RESULT_OK) {
                            ServiceManager.getInstant().PopupService?.loading(true, "图片压缩中")
                            (ActivityUtils.getTopActivity() as FragmentActivity).lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    // The path is rebuilt rather than captured, and it is the same
                                    // cache file the camera intent was told to write to through
                                    // EXTRA_OUTPUT.
                                    val outFile = File(ServiceManager.getInstant().CacheService?.getCacheDir(), "pic.jpg")
                                    ServiceManager.getInstant().FileUploadService?.uploadFile(ActivityUtils.getTopActivity() as FragmentActivity, outFile, object : IFileUploadService.IUpLoadFileCallBack {
                                        override fun onSuccess(fileUrl: String, jsonData: JSONObject?) {
                                            LogUtils.d("onSuccess", "fileUrl = $fileUrl")
                                            callback.uploadSuccess(fileUrl)
                                        }

                                        override fun onFail() {
                                            callback.uploadFail()
                                        }
                                    })
                                }
                            }
                        }
                    } else if (requestCode == requestPhotoPick) {
                        if (resultCode == Activity.RESULT_OK) {
                            ServiceManager.getInstant().PopupService?.loading(true, "图片压缩中")
                            (ActivityUtils.getTopActivity() as FragmentActivity).lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    // The picker returns a content Uri; it is turned into a file
                                    // path first, and if that fails the caller hears uploadFail
                                    // before any upload starts.
                                    val srcPath = RealPathFromUriUtils.getRealPathFromUri(ActivityUtils.getTopActivity(), data?.data)
                                    if (srcPath == null) {
                                        callback.uploadFail()
                                    } else {
                                        // A null bitmap also ends in uploadFail; the let block
                                        // below then has nothing to run, so only one failure
                                        // report is made.
                                        val completeBitmap = ServiceManager.getInstant().ImageService?.getCompleteBitmap(File(srcPath))
                                        if (completeBitmap == null) callback.uploadFail()
                                        completeBitmap?.let { bitmap ->
                                            ServiceManager.getInstant().ImageService?.run {
                                                // saveBitmap must run before getSaveFile, because
                                                // the upload sends the saved copy from the image
                                                // service, not the original picked file.
                                                saveBitmap(bitmap)
                                                ServiceManager.getInstant().FileUploadService?.uploadFile(ActivityUtils.getTopActivity() as FragmentActivity, ServiceManager.getInstant().ImageService?.getSaveFile(), object : IFileUploadService.IUpLoadFileCallBack {
                                                    override fun onSuccess(fileUrl: String, jsonData: JSONObject?) {
                                                        LogUtils.d("onSuccess", "fileUrl = $fileUrl")
                                                        callback.uploadSuccess(fileUrl)
                                                    }

                                                    override fun onFail() {
                                                        callback.uploadFail()
                                                    }
                                                })
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            })
            // Bottom list positions follow the array order: 0 is the camera entry and 1 is the
            // gallery entry, matched in the when below.
            XPopup.Builder(ActivityUtils.getTopActivity())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asBottomList("", arrayOf("拍照", "从相册选择")) { position, text ->
                    when (position) {
                        0 -> {
                            // The camera only opens after permission is granted; a refusal ends
                            // the flow quietly and the registered result handler never fires.
                            PermissionUtil.requestCameraPermission { isGrant ->
                                if (isGrant) {
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                        val outFile = File(ServiceManager.getInstant().CacheService?.getCacheDir(), "pic.jpg")
                                        val applicationContext = ActivityUtils.getTopActivity().applicationContext
                                        // The FileProvider authority is built from the package
                                        // name plus ".fileprovider", and the camera app writes its
                                        // photo through this content Uri into pic.jpg.
                                        val uri = UtilsFileProvider.getUriForFile(applicationContext, "${applicationContext.packageName}.fileprovider", outFile)
                                        putExtra(MediaStore.EXTRA_OUTPUT, uri)
                                    }.also { takePictureIntent ->
                                        takePictureIntent.resolveActivity(ActivityUtils.getTopActivity().packageManager)?.also {
                                            ActivityUtils.getTopActivity().startActivityForResult(takePictureIntent, requestCamera)
                                        }
                                    }
                                }
                            }
                        }
                        1 -> {
                            PermissionUtil.requestPhotoPermission { isGranted ->
                                if (isGranted) {
                                    val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                                    intent.addCategory("android.intent.category.OPENABLE")
                                    intent.type = "image/*"
                                    ActivityUtils.getTopActivity().startActivityForResult(intent, requestPhotoPick)
                                }
                            }
                        }
                    }
                }
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Not wrapped in runOnUiThread, so it must be called on the main thread; the soft keyboard
     * opens as soon as the dialog shows.
     */
    override fun editNickName() {
        try {
            if (editNickNamePopupView == null) {
                editNickNamePopupView = XPopup.Builder(ActivityUtils.getTopActivity())
                    .isDestroyOnDismiss(true)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            editNickNamePopupView = null
                            super.onDismiss(popupView)
                        }
                    })
                    .asCustom(EditNickNamePopupView(ActivityUtils.getTopActivity()))
                    .show()
            } else if (editNickNamePopupView != null && editNickNamePopupView?.isShow == false) {
                editNickNamePopupView?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Login and phone-binding entry points are handed to the route service; if that service is
     * absent the safe call makes them do nothing.
     */
    override fun smsLogin() {
        ServiceManager.getInstant().AppRouteService?.smsLogin()
    }

    override fun weChatLogin() {
        ServiceManager.getInstant().AppRouteService?.weChatLogin()
    }

    override fun bindWeChat() {

    }

    override fun bindPhone(bindCode: String) {
        ServiceManager.getInstant().AppRouteService?.bindPhone(bindCode)
    }

    /**
     * 登录已失效，请重新登录
     */
    override fun logoutTips() {
        try {
            // Session expiry is often reported from network threads, so the dialog is built on the
            // UI thread, and a single instance stops repeated expiry reports from stacking
            // dialogs.
            ThreadUtils.runOnUiThread {
                if (logoutTipsPopupView == null) {
                    // The confirm dialog has an empty title and cancel text, and the final true
                    // hides the cancel button, so confirming or dismissing are the only exits.
                    logoutTipsPopupView = XPopup.Builder(ActivityUtils.getTopActivity())
                        .isDestroyOnDismiss(true)
                        .hasStatusBarShadow(false)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView?) {
                                logoutTipsPopupView = null
                                super.onDismiss(popupView)
                            }
                        })
                        .asConfirm("", "登录已失效，请重新登录", "", "确定", {
                            // Order matters: cached login data is cleared first, then the app
                            // returns to the main screen, and only then is the login screen opened
                            // on top of it.
                            ServiceManager.getInstant().CacheService?.logout()
                            ServiceManager.getInstant().MainAppService?.jump2Main()
                            ServiceManager.getInstant().AppRouteService?.weChatLogin()
                        }, {
                        }, true)
                        .show()
                } else if (logoutTipsPopupView != null && logoutTipsPopupView?.isShow == false) {
                    logoutTipsPopupView?.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindNewCar() {
        try {
            // Full-screen view mode with a slide from the right; back press dismisses it, and the
            // keyboard is not opened on show.
            if (selectBindCarPopupView == null) {
                selectBindCarPopupView = XPopup.Builder(ActivityUtils.getTopActivity())
                    .dismissOnBackPressed(true)
                    .isViewMode(true)
                    .isDestroyOnDismiss(true)
                    .autoOpenSoftInput(false)
                    .hasStatusBarShadow(false)
                    .setPopupCallback(object : SimpleCallback() {
                        // The reference is cleared in beforeDismiss rather than onDismiss, so it
                        // is already null while the closing animation is still running.
                        override fun beforeDismiss(popupView: BasePopupView?) {
                            selectBindCarPopupView = null
                            super.beforeDismiss(popupView)
                        }
                    })
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(SelectBindCarPopupView(ActivityUtils.getTopActivity()))
                    .show()
            } else if (selectBindCarPopupView != null && selectBindCarPopupView?.isShow == false) {
                selectBindCarPopupView?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 选择已安装的第三方地图进行导航
     */
    override fun selectMap(lat: Double?, lng: Double?, addressName: String) {
        try {

            // Entries are added in a fixed order and only for installed apps; with the second and
            // third installed, the sheet shows two rows at positions 0 and 1.
            var strArr = ArrayList<String>()
            if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                strArr.add("百度地图")
            }
            if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                strArr.add("高德地图")
            }
            if (AppUtils.isAppInstalled("com.tencent.map")) {
                strArr.add("腾讯地图")
            }
            // When none of the three packages is installed, a toast is shown instead of an empty
            // sheet.
            if (!AppUtils.isAppInstalled("com.baidu.BaiduMap") && !AppUtils.isAppInstalled("com.autonavi.minimap") && !AppUtils.isAppInstalled("com.tencent.map")) {
                ServiceManager.getInstant().ToastService?.showShort("请安装百度/高德/腾讯等第三方地图")
            } else {
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .asBottomList("", strArr.toTypedArray()) { pos, text ->
                        when (text) {
                            "百度地图" -> {
                                val intent = Intent()
                                // The Baidu scheme takes the raw coordinates, the address name is
                                // URI-encoded, and the calling package name is passed as the src
                                // parameter.
                                intent.data = Uri.parse("baidumap://map/direction?destination=latlng:$lat,$lng|name:${Uri.encode(addressName)}&mode=driving&src=" + ActivityUtils.getTopActivity().packageName)
                                ActivityUtils.startActivity(intent)
                            }
                            "腾讯地图" -> {
                                //选择的坐标点是百度地图，所以在腾讯地图导航坐标转换一下
                                val locationArr = GPSUtil.bd09_To_Gcj02(lat ?: 0.0, lng ?: 0.0)
                                // locationArr[0] is written as the latitude and locationArr[1] as
                                // the longitude of the converted point, each null input having
                                // been replaced by 0.0.
                                val uriString = StringBuffer("qqmap://map/routeplan?type=drive&tocoord=").also {
                                    it.append(locationArr[0]).append(",").append(locationArr[1]) //终点
                                    it.append("&to=").append(Uri.encode(addressName)) //终点
                                }
                                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString.toString())))
                            }
                            "高德地图" -> {
                                //选择的坐标点是百度地图，所以在高德地图导航坐标转换一下
                                val locationArr = GPSUtil.bd09_To_Gcj02(lat ?: 0.0, lng ?: 0.0)
                                val uriString = StringBuffer("androidamap://navi?sourceApplication=").also {
                                    it.append(ActivityUtils.getTopActivity().packageName)
                                    it.append("&lat=").append(locationArr[0]) //终点
                                    it.append("&lon=").append(locationArr[1]) //终点
                                    it.append("&poiname=${Uri.encode(addressName)}") //终点
                                    it.append("&dev=0&style=2")
                                }
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString.toString()))
                                // Pinning the package sends this view intent straight to that
                                // navigation app rather than letting the system offer other
                                // handlers.
                                intent.`package` = "com.autonavi.minimap"
                                ActivityUtils.startActivity(intent)
                            }
                        }
                    }
                    .show()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands out the live data object itself, so the value posted by any observer-side code is seen
     * by everyone watching it.
     */
    override val showSelectLocationCityTipsLiveData: MutableLiveData<Boolean>
        get() = isShowSelectLocationCityTips

    /**
     * 确定切换到X公司吗？
     */
    override fun confirmChangeCompany(companyName: String, callback: (Boolean) -> Unit) {
        try {
            ThreadUtils.runOnUiThread {
                if (confirmPopupView == null) {
                    // While a confirmation is already up, a new call only re-shows it; the new
                    // company name and callback are not applied to the existing dialog.
                    confirmPopupView = XPopup.Builder(ActivityUtils.getTopActivity())
                        .isDestroyOnDismiss(true)
                        .hasStatusBarShadow(false)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView?) {
                                confirmPopupView = null
                                super.onDismiss(popupView)
                            }
                        })
                        .asCustom(DoubleButtonPopupView(ActivityUtils.getTopActivity(), "确定切换到‘$companyName’吗", callback)).show()
                } else if (confirmPopupView != null && confirmPopupView?.isShow == false) {
                    confirmPopupView?.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built fresh every time, so two quick calls can stack two permission dialogs.
     */
    override fun showPermission(tips: String, callback: (Boolean) -> Unit) {
        XPopup.Builder(ActivityUtils.getTopActivity())
            .isDestroyOnDismiss(true)
            .hasStatusBarShadow(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    // The identity check keeps this dialog from clearing a company-switch
                    // confirmation that happens to be in the shared slot.
                    if (confirmPopupView === popupView) confirmPopupView = null
                    super.onDismiss(popupView)
                }

                // A tap outside counts as refusal: the callback gets false before the default
                // outside-click handling closes the dialog.
                override fun onClickOutside(popupView: BasePopupView?) {
                    callback.invoke(false)
                    super.onClickOutside(popupView)
                }
            }).asCustom(DoubleButtonPopupView(ActivityUtils.getTopActivity(), "${tips}所需权限未开启\n需要开启后方能体验完整功能", callback)).show()
    }

    /**
     * Unlike showPermission, an outside tap here does not call the callback; only the buttons of
     * the double-button view report a choice.
     */
    override fun showPermissionToAppDetail(tips: String, callback: (Boolean) -> Unit) {
        XPopup.Builder(ActivityUtils.getTopActivity())
            .isDestroyOnDismiss(true)
            .hasStatusBarShadow(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    if (confirmPopupView === popupView) confirmPopupView = null
                    super.onDismiss(popupView)
                }
            }).asCustom(DoubleButtonPopupView(ActivityUtils.getTopActivity(), "${tips}所需权限已被用户拒绝且不再提醒，是否打开权限设置", callback)).show()
    }


    /**
     * Uses the given activity rather than the top activity, and back press does not close it, so
     * the caller's callback only hears from the buttons.
     */
    override fun showNormalDouble(activity: Activity, content: String, callback: (Boolean) -> Unit) {
        ThreadUtils.runOnUiThread {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .hasStatusBarShadow(false)
                .asCustom(DoubleButtonPopupView(activity, content, callback))
                .show()
        }

    }


    /**
     * Each element of list is turned into one row by applying textBuilder, iconBuilder and
     * clickBuilder to it; the popup is anchored to targetView and moved 16dp left and 6dp down.
     */
    override fun <T> showAttach(targetView: View, maxWidth: Int, list: List<T>, textBuilder: (T) -> String, iconBuilder: (T) -> Int?, clickBuilder: (T) -> View.OnClickListener) {
        XPopup.Builder(ActivityUtils.getTopActivity())
            .isDestroyOnDismiss(true)
            .hasStatusBarShadow(false)
            .atView(targetView)
            .offsetX(-SizeUtils.dp2px(16f))
            .offsetY(SizeUtils.dp2px(6f))
            .hasShadowBg(false)
            .maxWidth(maxWidth)
            .asCustom(NormalAttachPopupView(ActivityUtils.getTopActivity(), list) {
                // Rows are created with the anchor view's context and get their click listener
                // straight from clickBuilder, so any dismissal on click is up to that listener.
                NormalAttachPopupView.createItem(targetView.context, textBuilder.invoke(it), iconBuilder.invoke(it)).apply {
                    setOnClickListener(clickBuilder.invoke(it))
                }
            })
            .show()
    }

    /**
     * Plain-text tooltip: the row is built from text and capped at maxLine lines, and the second
     * lambda does nothing because no extra styling is applied.
     */
    override fun showTextAttach(targetView: View, maxWidth: Int, maxLine: Int, text: String) {
        XPopup.Builder(ActivityUtils.getTopActivity())
            .isDestroyOnDismiss(true)
            .hasStatusBarShadow(false)
            .atView(targetView)
            .offsetX(-SizeUtils.dp2px(16f))
            .offsetY(SizeUtils.dp2px(6f))
            .hasShadowBg(false)
            .maxWidth(maxWidth)
            .asCustom(NormalTextAttachPopupView(ActivityUtils.getTopActivity(), text, {
                NormalTextAttachPopupView.createItem(targetView.context, text, maxLine)
            }, {
            }))
            .show()
    }

    /**
     * Same layout as showTextAttach, but the row starts with empty text and textBuilder receives
     * the TextView to fill in, so the caller can set spans.
     */
    override fun showRichTextAttach(targetView: View, maxWidth: Int, maxLine: Int, textBuilder: (TextView) -> Unit) {
        XPopup.Builder(ActivityUtils.getTopActivity())
            .isDestroyOnDismiss(true)
            .hasStatusBarShadow(false)
            .atView(targetView)
            .offsetX(-SizeUtils.dp2px(16f))
            .offsetY(SizeUtils.dp2px(6f))
            .hasShadowBg(false)
            .maxWidth(maxWidth)
            .asCustom(NormalTextAttachPopupView(ActivityUtils.getTopActivity(), "", {
                NormalTextAttachPopupView.createItem(targetView.context, "", maxLine)
            }, {
                textBuilder.invoke(it)
            }))
            .show()
    }

    /**
     * 显示自定义标题、内容和按钮的单按钮弹窗
     */
    override fun showCustomSingle(activity: Activity, title: (TextView) -> Unit, content: (TextView) -> Unit, button: (TextView) -> Unit, callback: (Boolean) -> Unit) {
        // Posting to the decor view defers the popup until the activity's view is ready, so this
        // may be called from onCreate.
        activity.window.decorView.post {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .hasStatusBarShadow(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // Every dismissal ends with callback(false), including one that follows a
                        // button press the view already reported, so a caller can receive more
                        // than one call for one popup.
                        callback.invoke(false)
                    }
                }).asCustom(RichTextSingleButtonPopupView(ActivityUtils.getTopActivity(), title, content, button, callback)).show()
        }

    }

    /**
     * 学车pro的vip引导购买弹窗
     */
    override fun showLearnDriveVipBuy(activity: Activity) {
        try {
            // Back press and outside taps do not close this dialog; it is centred on the window
            // and scales in from the centre.
            if (learnDriveVipBuyPopupView == null) {
                learnDriveVipBuyPopupView = XPopup.Builder(ActivityUtils.getTopActivity())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true)
                    .autoOpenSoftInput(false)
                    .hasStatusBarShadow(false)
                    .setPopupCallback(object : SimpleCallback() {
                        // As in bindNewCar, the reference is cleared as soon as dismissal begins,
                        // so a call during the closing animation builds a new dialog.
                        override fun beforeDismiss(popupView: BasePopupView?) {
                            learnDriveVipBuyPopupView = null
                            super.beforeDismiss(popupView)
                        }
                    })
                    .positionByWindowCenter(true)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(LearnDriveVipBuyPopupView(ActivityUtils.getTopActivity()))
                    .show()
            } else if (learnDriveVipBuyPopupView != null && learnDriveVipBuyPopupView?.isShow == false) {
                learnDriveVipBuyPopupView?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 显示普通的单按钮提示
     */
    override fun showNormalSingle(activity: Activity, title: String, content: (TextView) -> Unit, callback: (Boolean) -> Unit) {
        activity.window.decorView.post {
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .hasStatusBarShadow(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        callback.invoke(false)
                    }
                }).asCustom(RichTextSingleButtonPopupView(ActivityUtils.getTopActivity(), {
                    // The title is set as plain text and the empty button lambda keeps the view's
                    // own button text; like showCustomSingle, any dismissal also calls
                    // callback(false).
                    it.text = title
                }, content, {}, callback)).show()
        }

    }
}
