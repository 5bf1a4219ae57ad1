/*
 * Shows the car-binding details gathered earlier in the flow for the user to confirm, then uploads
 * the scanned document images and submits the car record. All data comes from the
 * BindCarProcessManager singleton, not from the intent. Tapping confirm starts one upload for the
 * owner document (business licence for a company, ID front otherwise) and one for the vehicle
 * licence. Each success callback stores its URL and calls checkImageUpload, which sends insertCar
 * only once the vehicle-licence URL exists. The view model's confirmInfo result then either clears
 * the saved draft and returns to the main screen, or shows the server message.
 */
package com.calrafen.module_main.v2.ui

import android.view.View
import android.widget.ImageView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileUploadService
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.util.BindCarProcessManager
import com.calrafen.module_main.v2.adapter.BindCarConfirmInfoListAdapter
import com.calrafen.module_main.viewmodel.ConfirmInfoModel
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import kotlin.LazyThreadSafetyMode
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BindCarConfirmInfoActivity : BaseActivity<ConfirmInfoModel>() {

    /**
     * Upload URLs stay null until the matching upload succeeds; insertCar reads whichever of them
     * are set at the moment it runs.
     */
    var idFrontImgUrl: String? = null
    var businessLicenseImgUrl: String? = null
    var vehicleLicenseImgUrl: String? = null
    /**
     * Cached once in initIntent and used to choose both the upload branch and the fields added in
     * insertCar.
     */
    private var isCompanyType: Boolean = false
    /**
     * Two separate adapter instances of the same type, one for the user-info list and one for the
     * licence-info list.
     */
    private val userInfoAdapter: BindCarConfirmInfoListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BindCarConfirmInfoListAdapter(this)
    }
    private val licenseInfoAdapter: BindCarConfirmInfoListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BindCarConfirmInfoListAdapter(this)
    }
    /**
     * Resolved lazily, so it can only be read after the layout has been set; initData is its only
     * reader.
     */
    private val flId: View by lazy {
        this.findViewById(R.id.flId)
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_bind_car_confirm_info
    }

    override fun initTitleBar() {
        setTitleText("确认信息", -1)
        setStatusBarColor(resources.getColor(R.color.cl_fd5b20))
    }

    override fun initIntent() {
        isCompanyType = BindCarProcessManager.instant.isCompanyType
    }

    /**
     * Binds the two lists and wires the confirm button, which starts uploads in parallel instead
     * of chaining them.
     */
    override fun initView() {
        this.findViewById<ListRecyclerView>(R.id.recyclerViewUserInfo).adapter = userInfoAdapter
        this.findViewById<ListRecyclerView>(R.id.recyclerViewLicenseInfo).adapter = licenseInfoAdapter
        this.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // The loading indicator is hidden here only by an upload's onFail; success paths leave
            // it to the request flow.
            ServiceManager.instant.PopupService?.loading(true)
            if (isCompanyType) {
                // If there is no last scan file or no upload service, the let block is skipped and
                // no owner-document URL is ever set.
                ServiceManager.instant.OCRService?.getLastScanFile(IOCRService.Type.BUSINESS_LICENSE)
                    ?.let {
                        ServiceManager.instant.FileUploadService?.uploadFile(this, it, object : IFileUploadService.IUpLoadFileCallBack{
                            override fun onSuccess(fileUrl: String, jsonData: JSONObject?) {
                                businessLicenseImgUrl = fileUrl
                                checkImageUpload()
                            }

                            // Any single failure hides loading and shows a toast naming the
                            // business licence, but other uploads already started are not
                            // cancelled.
                            override fun onFail() {
                                ServiceManager.instant.PopupService?.loading(false)
                                ServiceManager.instant.ToastService?.showShort("营业执照上传失败")
                            }

                        })
                    }
            } else {
                ServiceManager.instant.OCRService?.getLastScanFile(IOCRService.Type.ID_FRONT)
                    ?.let {
                        ServiceManager.instant.FileUploadService?.uploadFile(this, it, object : IFileUploadService.IUpLoadFileCallBack{
                            override fun onSuccess(fileUrl: String, jsonData: JSONObject?) {
                                idFrontImgUrl = fileUrl
                                checkImageUpload()
                            }

                            override fun onFail() {
                                ServiceManager.instant.PopupService?.loading(false)
                                ServiceManager.instant.ToastService?.showShort("身份证件上传失败")
                            }
                        })
                    }
            }
            // The vehicle-licence upload runs in both branches; without a scan file here,
            // checkImageUpload never passes its check and nothing is submitted.
            ServiceManager.instant.OCRService?.getLastScanFile(IOCRService.Type.VEHICLE_LICENSE)
                ?.let {
                    ServiceManager.instant.FileUploadService?.uploadFile(this, it, object : IFileUploadService.IUpLoadFileCallBack{
                        override fun onSuccess(fileUrl: String, jsonData: JSONObject?) {
                            vehicleLicenseImgUrl = fileUrl
                            checkImageUpload()
                        }

                        override fun onFail() {
                            ServiceManager.instant.PopupService?.loading(false)
                            ServiceManager.instant.ToastService?.showShort("驾驶证上传失败")
                        }
                    })
                }
        }
    }

    override fun initData() {
        val data = BindCarProcessManager.instant.data
        // The user-info list has a single row holding the name.
        userInfoAdapter.setNewInstance(
            mutableListOf(
                BindCarConfirmInfoListAdapter.DataBean("姓名", data.nameValue),
            )
        )
        // Rows come mostly from the OCR words_result; a missing field gives a null value for that
        // row, and the default flag is shown as yes or no.
        licenseInfoAdapter.setNewInstance(
            mutableListOf(
                BindCarConfirmInfoListAdapter.DataBean("车牌", data.words_result?.号牌号码?.words),
                BindCarConfirmInfoListAdapter.DataBean("品牌", data.words_result?.品牌型号?.words),
                BindCarConfirmInfoListAdapter.DataBean("品牌型号", data.carModel),
                BindCarConfirmInfoListAdapter.DataBean("VIN码", data.words_result?.车辆识别代号?.words),
                BindCarConfirmInfoListAdapter.DataBean("发动机号", data.words_result?.发动机号码?.words),
                BindCarConfirmInfoListAdapter.DataBean("车辆类型", data.words_result?.车辆类型?.words),
                BindCarConfirmInfoListAdapter.DataBean("发证日期", data.words_result?.发证日期?.words),
                BindCarConfirmInfoListAdapter.DataBean("上牌日期", data.words_result?.注册日期?.words),
                BindCarConfirmInfoListAdapter.DataBean("当前里程", data.miles),
                BindCarConfirmInfoListAdapter.DataBean(
                    "默认车辆",
                    if (data.default == true) "是" else "否"
                ),
            )
        )
        // Shows the locally scanned vehicle-licence file, not an uploaded URL.
        Glide.with(this).load(ServiceManager.instant.OCRService?.getLastScanFile(IOCRService.Type.VEHICLE_LICENSE))
            .into(this.findViewById<ImageView>(R.id.ivDrive))
        // The ID frame is shown only if the owner-document URL matching the bind type is already
        // set when initData runs; otherwise it is hidden.
        if (isCompanyType) {
            if (businessLicenseImgUrl != null) {
                flId.visibility = View.VISIBLE
            } else {
                flId.visibility = View.GONE
            }
        } else {
            if (idFrontImgUrl != null) {
                flId.visibility = View.VISIBLE
            } else {
                flId.visibility = View.GONE
            }
        }

        // Code 0 counts as success; any other code only shows the returned message and leaves the
        // user on this screen.
        viewModel?.confirmInfo?.observe(this) {
            if (it.code == 0) {
                // Resets the saved draft keys to empty strings so that a later bind starts without
                // them.
                SharedPreferencesUtils.setParam(this, "brandId", "")
                SharedPreferencesUtils.setParam(this, "businessQiNiuYunUrl", "")
                SharedPreferencesUtils.setParam(this, "licenseqiniuyunurl", "")
                SharedPreferencesUtils.setParam(this, "companyName", "")
                SharedPreferencesUtils.setParam(this, "socialCreditCode", "")
                SharedPreferencesUtils.setParam(this, "nameper", "")
                SharedPreferencesUtils.setParam(this, "idNumber", "")
                SharedPreferencesUtils.setParam(this, "idQiNiuYunUrl", "")
                ToastUtil.showToast(this, "添加成功")
                // Refreshes the car list before jumping to the main screen, so the new car can
                // appear there.
                ServiceManager.instant.CarService?.queryCarList()
                ServiceManager.instant.MainAppService?.jump2Main()
            } else {
                ToastUtil.showToast(this, it.message)
            }
        }
    }

    /**
     * Only the vehicle-licence URL gates submission; for example, if it arrives before the
     * ID-front upload, the request is sent without identityCardUrl.
     */
    fun checkImageUpload() {
        if (vehicleLicenseImgUrl == null) {
            return
        }
        insertCar()
    }

    /**
     * Builds a flat JSON body in which missing text fields default to an empty string instead of
     * being omitted.
     */
    private fun insertCar() {
        val data = BindCarProcessManager.instant.data
        val map = mutableMapOf<String, Any?>()
        map["licensePlateNumber"] = data.words_result?.号牌号码?.words ?: ""
        map["brandId"] = BindCarProcessManager.instant.data.brandId ?: ""
        map["brandName"] = BindCarProcessManager.instant.data.brandName ?: ""
        map["carType"] = BindCarProcessManager.instant.data.carModel ?: ""
        // The vehicle type is always sent as the fixed value "1".
        map["vehicleType"] = "1"
        map["vin"] = data.words_result?.车辆识别代号?.words ?: ""
        map["engineNum"] = data.words_result?.发动机号码?.words ?: ""
        map["certificateDate"] = data.words_result?.发证日期?.words ?: ""
        map["onLicensePlateDate"] = data.words_result?.注册日期?.words ?: ""
        map["mileage"] = BindCarProcessManager.instant.data.miles ?: ""
        // The Boolean default flag is sent as 1 or 0, and null counts as 0.
        map["isDefault"] = if (BindCarProcessManager.instant.data.default == true) 1 else 0
        // Reads the flag again from the singleton rather than from the cached field; company gives
        // 2 and personal gives 1.
        map["bindType"] = if (BindCarProcessManager.instant.isCompanyType) 2 else 1
        map["drivingLicenseUrl"] = vehicleLicenseImgUrl
        // The company name and credit code are sent only together with the business-licence URL;
        // if that URL is null, none of the three keys are added.
        if (isCompanyType) {
            businessLicenseImgUrl?.let {
                map["businessLicenseUrl"] = it
                map["companyName"] = BindCarProcessManager.instant.data.nameValue ?: ""
                map["unifiedSocialCreditCode"] = BindCarProcessManager.instant.data.numberValue ?: ""
            }
        } else {
            // With the ID URL set, the name, ID number and URL are all sent; without it, only the
            // name is added.
            idFrontImgUrl?.let {
                map["identityCardUrl"] = it
                map["name"] = BindCarProcessManager.instant.data.nameValue ?: ""
                map["identityCard"] = BindCarProcessManager.instant.data.numberValue ?: ""
            } ?: kotlin.run {
                map["name"] = BindCarProcessManager.instant.data.nameValue ?: ""
            }
        }
        // Serialises the map with Gson and sends it as the request body; the result comes back
        // through the confirmInfo observer registered in initData.
        viewModel?.insertCar(GsonUtils.toJson(map).toRequestBody())
    }

    override fun initViewModel(): Class<ConfirmInfoModel> {
        return ConfirmInfoModel::class.java
    }
}
