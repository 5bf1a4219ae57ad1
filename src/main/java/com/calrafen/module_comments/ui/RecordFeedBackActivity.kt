/*
 * Runs a feedback screen where the user picks a shop and uploads one image, then submits a
 * feedback record. Image picking is handed to the popup service with a shared callback, and
 * uploadSuccess stores the returned URL. Shop search goes through the router, and onActivityResult
 * reads its result. Both paths update hasImg, shopName and isCanCommit, so submitting is allowed
 * only once both an image and a shop exist. On submit, a JSON body is built from the intent
 * extras, image URL and shop id and posted through the view model, whose observers hide the
 * loading indicator and finish the screen on code 0.
 */
package com.calrafen.module_comments.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPopupService
import com.bumptech.glide.Glide
import com.calrafen.module_comments.R
import com.calrafen.module_comments.bean.SelectShopParam
import com.calrafen.module_comments.vm.RecordFeedbackViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.InsertFeedBackParam
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.NavigationBarInfo
import com.seldenia.base.util.ShowBigPhoto
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.CustomPopupWindowNew
import com.therouter.TheRouter

import kotlin.LazyThreadSafetyMode

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Also acts as the popup window's item listener, so taps on the view, retry and cancel entries
 * arrive in setOnItemClickNew.
 */
class RecordFeedBackActivity : BaseActivityNew(), CustomPopupWindowNew.OnItemClickListenerNew {
    var uri: Uri? = null
    private var imageUri: Uri? = null
    private lateinit var viewModel: RecordFeedbackViewModel
    private var ivRight: View? = null
    var hasImg: Boolean = false
    private var shopId: Long = 0
    private var areaCode = 0
    private lateinit var selectShopParam: SelectShopParam
    private var tvSelectShop: TextView? = null
    private var tvSelectShopAfter: TextView? = null
    private var clFeedBack: ConstraintLayout? = null
    var type: Int = 0
    var shopName: String = ""
    var ivAdd: ImageView? = null
    var tvCommit: TextView? = null
    var mPopNew: CustomPopupWindowNew? = null
    private var SELECT_SHOP = 1001
    var PHOTO_REQUEST_CUT: Int = 2
    /**
     * Assigned only in uploadSuccess, which runs before hasImg and isCanCommit can become true, so
     * reading it behind either flag does not hit an uninitialized lateinit.
     */
    lateinit var headImgUrl: String
    /**
     * True only when an image has been uploaded and shopName is non-empty; both uploadSuccess and
     * the shop result recompute it.
     */
    var isCanCommit: Boolean = false
    /**
     * Created lazily once so the same instance is handed to selectImagePickMode and also receives
     * forwarded activity results in onActivityResult.
     */
    private val callback by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        object : IPopupService.IActivityResultCallback() {
            var callback: IActivityResult? = null
            override fun getActivityResult(): IActivityResult? {
                return callback
            }

            override fun setActivityResult(callback: IActivityResult?) {
                this.callback = callback
            }

            /**
             * The loading indicator was shown by the popup service during upload and is hidden
             * here before the UI is updated.
             */
            override fun uploadSuccess(fileUrl: String) {
                ServiceManager.getInstant().PopupService?.loading(false)
                type = 1
                headImgUrl = fileUrl

                ivAdd?.let {
                    Glide.with(this@RecordFeedBackActivity).load(headImgUrl).into(it)
                }
                // Example: if the image is uploaded before a shop is picked, commit stays disabled
                // and grey; picking a shop later sets isCanCommit = hasImg = true.
                isCanCommit = (shopName != "")
                tvCommit?.setBackgroundResource(if (shopName=="") R.color.cl_c1c1c1 else R.color.cl_fd5b20 )
                hasImg = true
            }

            override fun uploadFail() {
                ServiceManager.getInstant().ToastService?.showShort("上传失败")
                ServiceManager.getInstant().PopupService?.loading(false)
            }
        }
    }
    private var gson: Gson = Gson()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val res = resources
        val title = res.getString(R.string.feedback)
        setTitle(title)
        changeBg(R.color.cl_fd5b20)
        changeBackRes(R.drawable.ic_white_back)
        changeSysTitleBg(R.color.cl_fd5b20)
        changeTitleColor(R.color.cl_white)

        mPopNew = CustomPopupWindowNew(this)
        mPopNew?.setOnItemClickListenerNew(this)

        // The area code comes from the selected city first, then from the config entry whose text
        // contains the address code when a location exists, and otherwise from the first config
        // entry.
        if (Infos.getSelectCity() != null) {
            Log.d("getSelectCity", Infos.getSelectCity().toString())
            areaCode = Infos.getSelectCity().getAreaCode()
        } else {
            if (Infos.getBdLocation() != null) {
                // The loop keeps the last matching entry, and if nothing matches, areaCode stays
                // 0.
                for (item in Infos.getConfigAreaData()) {
                    if (item.toString().contains(Infos.getAddressCode())) {
                        areaCode = item.getAreaCode()
                    }
                }
            } else {
                areaCode = Infos.getConfigAreaData().get(0).areaCode
            }
        }
        // Serialized to JSON and passed to the shop search screen in initClick.
        selectShopParam = SelectShopParam(1, areaCode, 1, Infos.getLatitude(), Infos.getLongitude(), 1, 10000)

        tvCommit = findViewById(R.id.tvCommit)
        ivAdd = findViewById(R.id.ivAdd)
        clFeedBack = findViewById(R.id.clFeedBack)
        tvSelectShop = findViewById(R.id.tvSelectShop)
        tvSelectShopAfter = findViewById(R.id.tvSelectShopAfter)
        ivRight = findViewById(R.id.ivRight)

        initClick()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RecordFeedbackViewModel::class.java)
        // Drives the global loading animation, and a failure also shows its message.
        viewModel.loadState.observe(this, Observer { loadState ->
            when (loadState) {
                is LoadState.Success -> {
                    LoadingUtil.getInstance().cancel()
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(this, loadState.msg, Toast.LENGTH_SHORT).show()
                }
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(this)
                }
            }
        })

        viewModel.upLoadInfo.observe(this, Observer {
            // Code 0 means the feedback was stored, so the screen closes; any other code shows the
            // server message and keeps the form.
            if (it.code == 0) {
                finish()
                ToastUtil.showToast(this, "提交成功")
            } else {
                ToastUtil.showToast(this, it.message)
            }
        })
    }

    private fun initClick() {
        ivAdd?.setOnClickListener {
            // Once an image exists, tapping it opens the view/retry/cancel popup instead of the
            // picker, raised by the navigation bar height so it is not hidden under the bar.
            if (hasImg) {
                if (NavigationBarInfo.hasNavBar(this)) {
                    mPopNew!!.showAtLocation(
                        clFeedBack!!,
                        Gravity.BOTTOM,
                        0,
                        NavigationBarInfo.getNavigationBarHeight(this)
                    )
                }else{
                    mPopNew!!.showAtLocation(
                        clFeedBack!!,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
                }
            } else {
                ServiceManager.getInstant().PopupService?.selectImagePickMode(callback)
            }
        }
        tvCommit?.setOnClickListener {
            try {
                // This guard also guarantees headImgUrl is initialized before it is read below.
                if (!isCanCommit) {
                    return@setOnClickListener
                }
                upLoadHeadImg(headImgUrl)
            } catch (e: Exception) {
            }
        }
        // Starts shop search with request code SELECT_SHOP, and the chosen shop comes back through
        // onActivityResult.
        findViewById<RelativeLayout>(R.id.rlSearch).setOnClickListener {
            TheRouter.build("/search/shop")
                .withString("selectShopParam", Gson().toJson(selectShopParam))
                .navigation(this, SELECT_SHOP)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are routed by request code: shop search, crop, and everything else goes to the
        // image callback so the popup service can finish picking and uploading.
        if (requestCode == SELECT_SHOP) {
            if (data != null) {
                shopName = data.getStringExtra("shopName").toString()
                // An empty name returns the form to the no-shop state and disables commit whatever
                // the image state is.
                if (shopName == "") {
                    tvSelectShop?.visibility = View.VISIBLE
                    tvSelectShopAfter?.visibility = View.GONE
                    ivRight?.visibility = View.GONE
                    isCanCommit = false
                    tvCommit?.setBackgroundResource(R.color.cl_c1c1c1)
                } else {
                    // The shop id is taken only when a name is present and defaults to 0 if
                    // missing.
                    shopId = data.getLongExtra("id", 0)
                    tvSelectShop?.visibility = View.GONE
                    tvSelectShopAfter?.visibility = View.VISIBLE
                    ivRight?.visibility = View.VISIBLE
                    tvSelectShopAfter?.text = shopName
                    // Commit is enabled only if an image was already uploaded.
                    isCanCommit = hasImg
                    tvCommit?.setBackgroundResource(if (hasImg) R.color.cl_fd5b20 else R.color.cl_c1c1c1)
                }
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (imageUri != null) {
                ivAdd?.let {
                    Glide.with(this@RecordFeedBackActivity).load(imageUri).into(it)
                }
            }
        } else {
            callback.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun startPhotoZoom(imageUri: Uri?) {
        // Asks for a square 1:1 crop scaled to 800x800 JPEG and written to the EXTRA_OUTPUT uri
        // instead of returned in the intent, and the result comes back under PHOTO_REQUEST_CUT.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 800)
        intent.putExtra("outputY", 800)
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // 关闭人脸识别
        intent.putExtra("noFaceDetection", true)
        startActivityForResult(intent, PHOTO_REQUEST_CUT)
    }

    private fun upLoadHeadImg(s: String) {
        // Missing extras fall back to "0" for id and 0 for type, and the result combines the
        // uploaded image URL, plate number, id, type and selected shopId.
        var id = intent.getStringExtra("id") ?: "0"
        var survery = InsertFeedBackParam(
            s, intent.getStringExtra("licensePlateNumber").toString(), id,
            intent.getIntExtra("type", 0), shopId
        )
        var strGson = gson.toJson(survery)
        // Sent as a UTF-8 JSON request body, and the outcome arrives through the upLoadInfo
        // observer.
        var body = strGson.toRequestBody(
            "application/json;charset=utf-8".toMediaType()
        )
        viewModel.insertFeedback(body)
    }

    override fun setOnItemClickNew(v: View?) {
        // Retry dismisses the popup and reruns the picker with the same callback, so a new upload
        // replaces headImgUrl and reloads the thumbnail.
        when (v!!.id) {
            R.id.tvSeeOldImg -> {
                ShowBigPhoto.getInstance().showDetailPhoto(this, headImgUrl)
            }
            R.id.tvRetry -> {
                mPopNew?.dismiss()
                ServiceManager.getInstant().PopupService?.selectImagePickMode(callback)
            }
            R.id.tvCancelNew -> {
                mPopNew?.dismiss()
            }
        }
    }
}
