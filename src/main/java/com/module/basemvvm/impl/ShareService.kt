/*
 * Turns JSON share requests into a share popup at the bottom of the top activity. invitedShare and
 * H5Share parse the JSON into ShareUrlResult, turn a bundled drawable or a Glide-loaded image into
 * thumbnail bytes, and pass everything to Share. Share keeps the popup in mPop, so a request made
 * while it is showing is dropped. Parse and load errors are caught, printed, logged and shown as a
 * short toast.
 */
package com.module.basemvvm.impl

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.Gravity
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IShareService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.seldenia.base.R
import com.seldenia.base.bean.ShareUrlResult
import com.seldenia.base.widget.CustomPopupWindowShare

class ShareService : IShareService {
    /**
     * Last popup created; Share checks it so that only one is open at a time.
     */
    var mPop: CustomPopupWindowShare? = null

    override fun invitedShare(shareObj: String) {
        val application = ServiceManager.getInstant().appContext
        if (application != null) {
            try {
                val result = GsonUtils.fromJson(shareObj, ShareUrlResult::class.java)
                // The thumbnail comes from a bundled drawable, and a null byte result falls back
                // to an empty array.
                val drawable = ImageUtils.drawable2Bytes(application.resources?.getDrawable(R.drawable.ic_promotion))
                Share("邀请好友", "等你来助力，好礼0元拿","快来帮我抢0元洗车/0元打蜡等限量好礼！", result.shareUrl.orEmpty(), drawable ?: ByteArray(0), result.thumbUrl.orEmpty())
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享失败")
                LogUtils.d(this@ShareService.javaClass.simpleName, "分享失败")
            }
        }
    }

    override fun H5Share(shareObj: String) {
        LogUtils.d(this@ShareService.javaClass.simpleName, "普通H5分享", shareObj)
        val application = ServiceManager.getInstant().appContext
        if (application != null) {
            try {
                val result = GsonUtils.fromJson(shareObj, ShareUrlResult::class.java)
                // Any share URL containing "vipexam" sets isOnlyShareFriend, which is passed
                // through to the popup.
                val isOnlyShareFriend = result.shareUrl.contains("vipexam")

                if (result.thumbUrl.isNullOrEmpty()) {
                    val drawable = ImageUtils.drawable2Bytes(application.resources.getDrawable(R.mipmap.ic_launcher))
                    Share("分享到", result.title.orEmpty(), result.description.orEmpty(), result.shareUrl.orEmpty(), drawable ?: ByteArray(0), "", isOnlyShareFriend)
                } else {
                    // Glide loads the remote thumbnail at 50x50, and get() blocks until it is
                    // ready; a load failure throws into the catch below.
                    val futureDrawable: FutureTarget<Drawable?> = Glide.with(application).asDrawable().load(result.thumbUrl!!).submit(50, 50)
                    val drawable = ImageUtils.drawable2Bytes(futureDrawable.get())
                    Share("分享到", result.title.orEmpty(), result.description.orEmpty(), result.shareUrl.orEmpty(), drawable ?: ByteArray(0), result.thumbUrl.orEmpty(), isOnlyShareFriend)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享失败")

                LogUtils.d(this@ShareService.javaClass.simpleName, "分享失败")
            }
        }
    }

    override fun Share(viewTitle: String, title: String, desc: String, shareUrl: String, thumbData: ByteArray, thumbUrl: String, isOnlyShareFriend: Boolean) {
        val application = ServiceManager.getInstant().appContext
        val shareUrlResult = ShareUrlResult().apply {
            this.title = title ?: ""
            this.description = desc ?: ""
            this.shareUrl = shareUrl
            this.thumbData = thumbData
            this.thumbUrl = thumbUrl
        }
        // A new popup is built only when none exists or the previous one has closed; otherwise the
        // call does nothing.
        if (null == mPop || !mPop!!.isShowing()) {
            mPop = CustomPopupWindowShare(application, viewTitle, shareUrlResult, isOnlyShareFriend)
            // Showing is posted to the UI thread and anchored to the top activity's decor view at
            // the bottom edge.
            ThreadUtils.runOnUiThread {
                mPop?.showAtLocation(ActivityUtils.getTopActivity().window.decorView, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    override fun initSDK(application: Application) {
    }
}
