/*
 * Lets the user change a bound car's registration date, mileage and default flag, then saves them
 * and makes the detail screen reload. The car id comes from the idEdit preference the detail
 * screen writes, not from the intent. onCreate builds the date picker options and wires the
 * clicks, then getInfo creates the view model, requests the car and fills the views. The complete
 * button sends the values currently shown back in an update request. On success the screen
 * finishes and posts on update_carinfo so the detail screen refetches.
 */
package com.calrafen.module_main.carfile

import android.content.Context
import android.os.Bundle
import android.util.Log

import ixdalix.wanandroid.bean.BaseResponse

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.viewmodel.CarFileDetailViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetCarInfoParam
import com.seldenia.base.bean.GetCarInfoResult
import com.seldenia.base.bean.UpdateCarParam
import com.seldenia.base.util.DateUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.wheelpicker.DataPicker
import com.wheelpicker.PickOption

import java.util.Date


import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.widget.ImageView
import android.widget.TextView

// The views of activity_carfileedit, looked up by id.
private val CarFileEditActivity.etBrand get() = findViewById<TextView>(R.id.etBrand)
private val CarFileEditActivity.etCarEngineNumber get() = findViewById<TextView>(R.id.etCarEngineNumber)
private val CarFileEditActivity.etCarModel get() = findViewById<TextView>(R.id.etCarModel)
private val CarFileEditActivity.etCarVehicleType get() = findViewById<TextView>(R.id.etCarVehicleType)
private val CarFileEditActivity.etNameValue get() = findViewById<TextView>(R.id.etNameValue)
private val CarFileEditActivity.etNumber get() = findViewById<TextView>(R.id.etNumber)
private val CarFileEditActivity.tvCarCurrentMileage get() = findViewById<TextView>(R.id.tvCarCurrentMileage)
private val CarFileEditActivity.tvCarDateOfIssue get() = findViewById<TextView>(R.id.tvCarDateOfIssue)
private val CarFileEditActivity.tvCarDateOfRegistration get() = findViewById<TextView>(R.id.tvCarDateOfRegistration)
private val CarFileEditActivity.tvCarDefault get() = findViewById<TextView>(R.id.tvCarDefault)
private val CarFileEditActivity.tvIdCardNu get() = findViewById<TextView>(R.id.tvIdCardNu)
private val CarFileEditActivity.tvIdCardVau get() = findViewById<TextView>(R.id.tvIdCardVau)
private val CarFileEditActivity.tvName get() = findViewById<TextView>(R.id.tvName)
private val CarFileEditActivity.tvVinCode get() = findViewById<TextView>(R.id.tvVinCode)
private val CarFileEditActivity.ivBrand get() = findViewById<ImageView>(R.id.ivBrand)
private val CarFileEditActivity.ivCarDefault get() = findViewById<ImageView>(R.id.ivCarDefault)
private val CarFileEditActivity.ivDriveEdit get() = findViewById<ImageView>(R.id.ivDriveEdit)
private val CarFileEditActivity.ivIdEdit get() = findViewById<ImageView>(R.id.ivIdEdit)

class CarFileEditActivity : BaseActivityNew() {

    private lateinit var viewModel: CarFileDetailViewModel

    private val gson = Gson()
    // Car id as a string from the idEdit preference; if none was stored, the default 0 becomes
    // "0".
    private lateinit var idEdit: String
    // Flag sent on save, 1 for default and 0 otherwise; it starts from the server value and is
    // then changed by the click handlers in initClick.
    private var isDefault = 0
    private lateinit var option: PickOption

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carfileedit)
        setTitle(resources.getString(R.string.cardetail))
        showCommintBT(resources.getString(R.string.complete), ContextCompat.getColor(this, R.color.cl_ff813b))
        idEdit = SharedPreferencesUtils .getParam(this, "idEdit", 0).toString()
        // The shared builder already sets 100 years ahead and after; this adds the time prompt as
        // the middle title and the date visibility option.
        option = getPickDefaultOptionBuilder(this)
            .setMiddleTitleText("请选择时间")
            .setDateWitchVisible(14)
            .setAheadYears(100)
            .setAfterYears(100)
            .build()
        // The complete handler uses viewModel, which is assigned only inside getInfo; both run
        // here before any click can arrive.
        initClick()
        getInfo()
    }

    private fun getPickDefaultOptionBuilder(mContext: Context): PickOption.Builder {
        return PickOption.getPickDefaultOptionBuilder(mContext)
            .setLeftTitleColor(-15584291)
            .setRightTitleColor(-15584291)
            .setMiddleTitleColor(-13421773)
            .setTitleBackground(-2236963)
            .setAheadYears(100)
            .setAfterYears(100)
            .setLeftTitleText("取消")
            .setRightTitleText("确定")
    }

    private fun getInfo() {
        viewModel = ViewModelProvider(this).get(CarFileDetailViewModel::class.java)
        val param = GetCarInfoParam(idEdit)
        val paramJson = gson.toJson(param)
        val requestBody = paramJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getCarInfo(requestBody)

        viewModel.getGetCarInfo().observe(this, Observer<BaseResponse<GetCarInfoResult>> {
            // Success means code 0 with data; otherwise the server message is toasted.
            if (it.code == 0 && it.data != null) {
                initCarInfo(it.data)
            } else {
                ToastUtil.showToast(this, it.message)
            }
        })

    }

    private fun initCarInfo(data: GetCarInfoResult?) {
        etNumber.text = data!!.licensePlateNumber
        Glide.with(this).load(data.logoUrl).into(ivBrand)
        etBrand.text = data.brandName
        tvName.text = if (data.bindType == 1) "姓名" else "企业名称"
        etNameValue.text = if (data.bindType == 1) data.name else data.companyName
        tvIdCardNu.text = if (data.bindType == 1) "身份证号" else "统一社会信用代码"
        tvIdCardVau.text = if (data.bindType == 1) data.identityCard else data.unifiedSocialCreditCode
        etCarModel.text = data.carType
        tvVinCode.text = data.vin
        etCarEngineNumber.text = data.engineNum
        etCarVehicleType.text = data.vehicleTypeText
        tvCarDateOfIssue.text = data.certificateDate.toString()
        tvCarDateOfRegistration.text = data.onLicensePlateDate.toString()
        // Written without the KM suffix the detail screen adds, because updateCarInfo reads this
        // text back and sends it as the mileage.
        tvCarCurrentMileage.text = data.mileage.toString()
        // The icon is set from the stored flag, so icon and isDefault agree right after loading.
        isDefault = data.isDefault
        ivCarDefault.setBackgroundResource(
            if (isDefault == 1) {
                R.drawable.ic_select
            } else {
                R.drawable.ic_unselect
            }
        )
        Glide.with(this).load(data.drivingLicenseUrl).into(ivIdEdit)
        Glide.with(this)
            .load(if (data.bindType == 1) data.identityCardUrl else data.businessLicenseUrl)
            .into(ivDriveEdit)
    }

    private fun initClick() {
        getCommint_tv()!!.setOnClickListener {
            updateCarInfo()
        }

        // Tapping the label can only turn the flag on; it never turns it off and does not check
        // carAmount, unlike the icon handler below.
        tvCarDefault.setOnClickListener {
            if (isDefault == 0){
                ivCarDefault.setBackgroundResource(R.drawable.ic_select)
                isDefault = 1
            }
        }

        // Toggling the default flag is only allowed when more than one car is bound
        ivCarDefault.setOnClickListener {
            // carAmount comes from preferences with default 0, is turned into a string and parsed;
            // with 0 or 1 cars a tap does nothing, with 3 cars and isDefault 1 a tap sets 0 and
            // the unselected icon.
            if (Integer.parseInt(SharedPreferencesUtils.getParam(this, "carAmount", 0).toString()) > 1) {
                if (isDefault == 0) {
                    ivCarDefault.setBackgroundResource(R.drawable.ic_select)
                    isDefault = 1
                    Log.e("isDefault222", isDefault.toString())
                } else {
                    ivCarDefault.setBackgroundResource(R.drawable.ic_unselect)
                    isDefault = 0
                    Log.e("isDefault333", isDefault.toString())
                }
            }
        }

        tvCarDateOfRegistration.setOnClickListener {
            // The picker opens at mInitFutureDateTime; the chosen time is copied back into it so
            // the next opening starts at the last pick, and the label shows that millisecond
            // timestamp formatted by DateUtil.stampToTime.
            DataPicker.pickDate(this, mInitFutureDateTime, option, {
                mInitFutureDateTime.time = it.time
                tvCarDateOfRegistration.text = DateUtil.stampToTime(it.time.toString())

            })
        }

    }
    // Holds the construction time until the picker callback overwrites it.
    val mInitFutureDateTime = Date()

    private fun updateCarInfo() {
        // Date and mileage are read from the views, so unpicked values go back exactly as loaded,
        // in whatever format the labels show.
        val onLicensePlateDate = tvCarDateOfRegistration.text.toString()
        val mileage = tvCarCurrentMileage.text.toString()
        val param = UpdateCarParam(idEdit, onLicensePlateDate, mileage, isDefault)
        val paramJson = gson.toJson(param)
        val requestBody = paramJson.toRequestBody("application/json;charset=utf-8".toMediaType())

        viewModel.updateCarInfo(requestBody)
        // Code 0 finishes the screen and posts true on update_carinfo, which the detail screen
        // observes to call getInfo again; any other code leaves this screen open without a
        // message.
        viewModel.getUpdateCarInfo().observe(this, Observer {
            if (it.code == 0) {
                finish()
                LiveEventBus.get<Any>("update_carinfo")
                    .post(true)
            }
        })

    }

}
