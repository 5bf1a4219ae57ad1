/*
 * Collects one feedback record: open() starts the screen with order, company, shop, type and plate
 * extras, the user picks a shop from a routed search screen, attaches one uploaded image and types
 * text, then submits through the view model. Shop selection comes back through onActivityResult
 * under SELECT_SHOP, and every other result is passed to CarFileRecordFeedBackCallback, which
 * writes imgUrl and refreshes the form. checkFormData enables or greys the submit button and runs
 * again after each text change, shop pick and upload. A successful submission sets result code 1
 * and finishes after a two-second delay.
 */
package com.calrafen.module_main.v5.car_file.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.google.gson.Gson
import com.seldenia.base.util.NavigationBarInfo
import com.seldenia.base.util.ShowBigPhoto
import com.seldenia.base.widget.CustomPopupWindowNew
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter

class CarFileRecordFeedBackActivity : BaseActivity<CarFileViewModel>(), CustomPopupWindowNew.OnItemClickListenerNew {


    private var orderCode: String? = null

    private var aerCompanyId: String? = null

    private var maintainShopId: String? = null

    private var maintainShopName: String? = null

    private var type: Int? = null

    private var licensePlateNumber: String? = null

    /**
     * Built on first use and bound to this activity; its upload callbacks write imgUrl and ivImg
     * back into this screen.
     */
    private val callback: CarFileRecordFeedBackCallback by lazy {
        CarFileRecordFeedBackCallback(this)
    }

    /**
     * Shown only once an image is attached; taps on its items come back to setOnItemClickNew.
     */
    private val popup by lazy {
        CustomPopupWindowNew(this).apply {
            setOnItemClickListenerNew(this@CarFileRecordFeedBackActivity)
        }
    }

    /**
     * Request code for the shop search, also used in onActivityResult to tell its result apart
     * from image-pick results.
     */
    private val SELECT_SHOP = 1001

    private val tvSelectCompany by lazy { findViewById<TextView>(R.id.tvSelectCompany) }
    private val layoutSelectCompany by lazy { findViewById<RoundLinearLayout>(R.id.layoutSelectCompany) }
    /**
     * Internal so the callback can load the uploaded image into it.
     */
    internal val ivImg by lazy { findViewById<ImageView>(R.id.ivImg) }
    private val layoutRoot by lazy { findViewById<LinearLayout>(R.id.layoutRoot) }
    private val et_input by lazy { findViewById<EditText>(R.id.et_input) }
    private val tvCount by lazy { findViewById<TextView>(R.id.tvCount) }
    private val tvSubmit by lazy { findViewById<RoundTextView>(R.id.tvSubmit) }

    //已上传图片的 URL
    internal var imgUrl: String? = null

    companion object {
        fun open(
            orderCode: String? = null,
            aerCompanyId: String? = null,
            maintainShopId: String? = null,
            maintainShopName: String? = null,
            type: Int?,
            licensePlateNumber: String?
        ) {
            // Launches only when type is non-null and non-zero and the plate is non-empty; for
            // example, type 0 with a plate set just shows a toast. The screen starts for a result
            // from the current top activity with request code 0, and the optional ids pass through
            // as extras even when null.
            if (type != null && type != 0 && licensePlateNumber.isNullOrEmpty().not()) {
                Intent().apply {
                    putExtra("orderCode", orderCode)
                    putExtra("aerCompanyId", aerCompanyId)
                    putExtra("maintainShopId", maintainShopId)
                    putExtra("maintainShopName", maintainShopName)
                    putExtra("type", type)
                    putExtra("licensePlateNumber", licensePlateNumber)
                    setClass(
                        ActivityUtils.getTopActivity().applicationContext,
                        CarFileRecordFeedBackActivity::class.java
                    )
                    ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), this, 0)
                }
            } else {
                ToastUtils.showShort("参数缺失")
            }
        }
    }

    override fun initViewModel(): Class<CarFileViewModel> {
        return CarFileViewModel::class.java
    }


    override fun initLayoutId(): Int? {
        return R.layout.activity_car_file_record_feed_back
    }

    override fun initTitleBar() {
        setTitleText("我要反馈")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        orderCode = intent.getStringExtra("orderCode")
        aerCompanyId = intent.getStringExtra("aerCompanyId")
        maintainShopId = intent.getStringExtra("maintainShopId")
        maintainShopName = intent.getStringExtra("maintainShopName")
        // A missing type extra falls back to 2, though open() never launches without a non-zero
        // type.
        type = intent.getIntExtra("type", 2)
        licensePlateNumber = intent.getStringExtra("licensePlateNumber")
    }

    override fun initView() {
        // The name is shown only when both name and id are present, so a name without an id leaves
        // the field blank.
        if (!maintainShopName.isNullOrEmpty() && !maintainShopId.isNullOrEmpty()) {
            tvSelectCompany.text = maintainShopName
        } else {
            tvSelectCompany.text = ""
        }

        layoutSelectCompany.setOnClickListener {
            // Search parameters travel as one JSON string extra; area code, latitude and longitude
            // are null when no location service is available.
            val map = mutableMapOf<String, Any?>()
            map["matchBrand"] = 1
            map["areaId"] = ServiceManager.getInstant().LocationService?.selectedCityAreaCode
            map["pageIndex"] = 1
            map["pageSize"] = 1000
            map["latitude"] = ServiceManager.getInstant().LocationService?.getLastLocationLat()
            map["longitude"] = ServiceManager.getInstant().LocationService?.getLastLocationLng()
            map["orderByType"] = 1
            val params = Gson().toJson(map)
            // The chosen shop returns in onActivityResult with requestCode SELECT_SHOP.
            TheRouter
                .build("/search/shop")
                .withString("selectShopParam", params)
                .navigation(this, SELECT_SHOP)
        }
        findViewById<View>(R.id.layoutUploadImg).setOnClickListener {
            // With no image yet, a tap starts the pick flow; once imgUrl is set, the popup offers
            // viewing, re-uploading or cancelling instead.
            if (imgUrl.isNullOrEmpty()) {
                //未选择上传图片
                ServiceManager.getInstant().PopupService?.selectImagePickMode(callback)
            } else {
                //已选择
                if (NavigationBarInfo.hasNavBar(this)) {
                    // Offset by the navigation bar height so the popup sits above the bar.
                    popup.showAtLocation(
                        layoutRoot,
                        Gravity.BOTTOM,
                        0,
                        NavigationBarInfo.getNavigationBarHeight(this)
                    )
                } else {
                    popup.showAtLocation(layoutRoot, Gravity.BOTTOM, 0, 0)
                }
            }
        }

        //监听文本变化
        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Posted to the view's queue, so the counter updates after this callback returns;
                // 37 characters shows 37/100.
                tvCount.post {
                    tvCount.text = "${s.length}/100"
                }
                // Refreshes the button on every edit, but the text is not one of the checked
                // fields, so empty text still allows submission.
                checkFormData()
            }
        })

        // Debounced so rapid taps send a single request; the form is checked again here, so a
        // stale enabled state cannot submit. type is non-null at this point because the check
        // requires it.
        ClickUtils.applySingleDebouncing(tvSubmit) {
            if (checkFormData()) {
                viewModel?.createRecordFeedback(
                    aerCompanyId,
                    maintainShopId,
                    type.toString(),
                    licensePlateNumber,
                    imgUrl,
                    et_input.text.toString().trim(),
                    orderCode
                )
            }
        }
    }

    override fun initData() {
        viewModel?.createRecordFeedbackResult?.observe(this, Observer {
            // Code 0 means success; any other code shows the returned message or a fallback text.
            if (it.code == 0) {
                ToastUtils.showShort("反馈成功")
                // Finishing waits two seconds after the toast; result code 1 is what the launching
                // screen receives.
                tvSubmit.postDelayed({
                    setResult(1)
                    finish()
                }, 2000)
            } else {
                ToastUtils.showShort(it.message ?: "反馈失败")
            }
        })
    }

    /**
     * 检测表单的合法性，控制提交按钮的状态
     */
    internal fun checkFormData(): Boolean {
        // Needs a shop id, an uploaded image URL, a plate and a non-zero type. Each call also
        // restyles the button, which is why it runs after every input change.
        return if (!maintainShopId.isNullOrEmpty() && !imgUrl.isNullOrEmpty() && !licensePlateNumber.isNullOrEmpty() && type != null && type != 0) {
            tvSubmit.isEnabled = true
            tvSubmit.delegate.setBackgroundColor(resources.getColor(R.color.cl_fd5b20))
            tvSubmit.setTextColor(Color.WHITE)
            true
        } else {
            tvSubmit.isEnabled = false
            tvSubmit.delegate.setBackgroundColor(Color.parseColor("#FFEBEBEB"))
            tvSubmit.setTextColor(Color.parseColor("#FFCACACA"))
            false
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_SHOP) {
            // When data is null, the earlier shop selection stays as it was.
            data?.let {
                maintainShopName = it.getStringExtra("shopName")
                // An absent id extra gives 0, so maintainShopId becomes the non-empty string "0"
                // and passes the checks below.
                maintainShopId = it.getLongExtra("id", 0).toString()
                if (!maintainShopName.isNullOrEmpty() && !maintainShopId.isNullOrEmpty()) {
                    tvSelectCompany.text = maintainShopName
                } else {
                    tvSelectCompany.text = ""
                }
                checkFormData()
            }
        } else {
            // Any other request code goes to the callback unchanged.
            callback.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 弹窗的工具条的点击事件
     */
    override fun setOnItemClickNew(v: View?) {

        // Dispatches on the clicked view's id; unmatched ids do nothing.
        when (v!!.id) {

            R.id.tvSeeOldImg -> {
                //查看原图
                ShowBigPhoto.getInstance().showDetailPhoto(this@CarFileRecordFeedBackActivity, imgUrl)
            }

            // Dismisses first, then restarts the pick flow; a new upload overwrites imgUrl through
            // the callback.
            R.id.tvRetry -> {
                //重新上传
                popup.dismiss()
                ServiceManager.getInstant().PopupService?.selectImagePickMode(callback)
            }

            R.id.tvCancelNew -> {
                //取消
                popup.dismiss()
            }

            else -> {}
        }
    }
}
