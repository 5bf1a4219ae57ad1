/*
 * Shows the signed-in user's avatar and name and lets the user change the avatar or edit the
 * nickname. The view is refreshed each time the account service observer fires, reading the
 * current name and image URL. Tapping the avatar passes one shared callback to the popup service's
 * image picker, and activity results are forwarded to that same callback. When an upload succeeds,
 * the callback shows the new image and sends its URL to the server. The URL is stored in the
 * account service only if the reply code is 0.
 */
package com.calrafen.module_main.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPopupService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_main.R
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.base.BaseActivityNew
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//完善信息
class ImproveInformationActivity : BaseActivityNew() {

    private val ivImg by lazy { findViewById<ImageView>(R.id.ivImg) }
    private val tvName by lazy { findViewById<TextView>(R.id.tvName) }

    /**
     * Built lazily and kept as one instance, so the object that starts image picking is the same
     * one that later receives the forwarded activity results and the upload outcome.
     */
    private val callback: IPopupService.IActivityResultCallback by lazy {
        object : IPopupService.IActivityResultCallback() {

            private var result: IActivityResult? = null

            override fun getActivityResult(): IActivityResult? {
                return result
            }

            override fun setActivityResult(activityResult: IActivityResult?) {
                this.result = activityResult
            }

            override fun uploadSuccess(fileUrl: String) {
                ServiceManager.instant.PopupService?.loading(false)
                // Skipping the memory cache makes Glide load the image afresh instead of reusing a
                // bitmap cached in memory for the same URL.
                Glide.with(this@ImproveInformationActivity)
                    .load(fileUrl)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivImg)
                // The avatar is already shown locally at this point; this call saves the URL on
                // the server and then in the local account data.
                upLoadHeadImg(fileUrl)
            }

            override fun uploadFail() {
                ServiceManager.instant.PopupService?.loading(false)
                ToastUtils.showShort("上传失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_improve)
        setTitle(getString(R.string.improve_information))
        changeBg(R.color.cl_white)
        initClick()
        initViewModel()
    }

    private fun initViewModel() {
        // Every time the observer fires, the name and the image URL are read again from the
        // account service.
        ServiceManager.instant.AccountService?.observer(this) {
            tvName.text = ServiceManager.instant.AccountService?.getUserName()

            // A null or empty URL falls back to the bundled default avatar.
            if (TextUtils.isEmpty(ServiceManager.instant.AccountService?.getUserImageURL())) {
                ivImg.setImageResource(R.drawable.ic_avator)
            } else {
                Glide.with(this)
                    .load(
                        ServiceManager.instant.AccountService?.getUserImageURL()
                    )
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivImg)
            }
        }
    }

    private fun initClick() {
        ivImg.setOnClickListener {
            ServiceManager.instant.PopupService?.selectImagePickMode(callback)
        }
        findViewById<View>(R.id.layoutEditNickName).setOnClickListener {
            ServiceManager.instant.PopupService?.editNickName()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's result reaches the callback only through this forwarding.
        callback.onActivityResult(requestCode, resultCode, data)
    }


    private fun upLoadHeadImg(fileUrl: String) {
        ( ActivityUtils.getTopActivity()as FragmentActivity).lifecycleScope.launch {
            val content = mutableMapOf(
                "headImageUrl" to fileUrl
            )
            // Any exception from the request becomes null, so the check below fails and the stored
            // URL is not changed.
            val ret = try {
                withContext(Dispatchers.IO) {
                    ApiServiceManager.apiService.updateUserInfo(
                        GsonUtils.toJson(content).toRequestBody()
                    )
                }
            } catch (e: Exception) {
                null
            }
            // For example, a reply with code 0 updates the stored image URL. A null reply or any
            // other code leaves the old URL stored.
            if (ret?.code == 0){
                ServiceManager.instant.AccountService?.setUserImageURL(fileUrl)?.update()
            }

            // Runs whatever the request outcome, so the loading indicator is always cleared.
            ServiceManager.instant.PopupService?.loading(false)
        }

    }

}
