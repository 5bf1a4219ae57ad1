/*
 * Shows one bound car's record, fetched by the id from the launching intent, and opens the edit
 * screen from the title bar button. onCreate stores that id in shared preferences under idEdit,
 * where the edit screen reads it. It then creates the view model and its result observer before
 * getInfo sends the first request. The observer fills the views through initCarInfo or toasts the
 * server message. A listener on the update_carinfo bus, which the edit screen posts to after
 * saving, refetches the data.
 */
package com.calrafen.module_main.carfile

import android.content.Intent
import android.os.Bundle
import android.util.Log

import ixdalix.wanandroid.bean.BaseResponse

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.viewmodel.CarFileDetailViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetCarInfoParam
import com.seldenia.base.bean.GetCarInfoResult
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil


import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.widget.ImageView
import android.widget.TextView

// The views of activity_carfiledetail, looked up by id.
private val CarFileDetailActivity.tvBrand get() = findViewById<TextView>(R.id.tvBrand)
private val CarFileDetailActivity.tvCarCurrentMileage get() = findViewById<TextView>(R.id.tvCarCurrentMileage)
private val CarFileDetailActivity.tvCarDateOfIssue get() = findViewById<TextView>(R.id.tvCarDateOfIssue)
private val CarFileDetailActivity.tvCarDateOfRegistration get() = findViewById<TextView>(R.id.tvCarDateOfRegistration)
private val CarFileDetailActivity.tvCarDefault get() = findViewById<TextView>(R.id.tvCarDefault)
private val CarFileDetailActivity.tvCarEngineNumber get() = findViewById<TextView>(R.id.tvCarEngineNumber)
private val CarFileDetailActivity.tvCarModel get() = findViewById<TextView>(R.id.tvCarModel)
private val CarFileDetailActivity.tvCarVehicleType get() = findViewById<TextView>(R.id.tvCarVehicleType)
private val CarFileDetailActivity.tvIdCardNu get() = findViewById<TextView>(R.id.tvIdCardNu)
private val CarFileDetailActivity.tvIdCardVau get() = findViewById<TextView>(R.id.tvIdCardVau)
private val CarFileDetailActivity.tvName get() = findViewById<TextView>(R.id.tvName)
private val CarFileDetailActivity.tvNameValue get() = findViewById<TextView>(R.id.tvNameValue)
private val CarFileDetailActivity.tvNumber get() = findViewById<TextView>(R.id.tvNumber)
private val CarFileDetailActivity.tvVinCode get() = findViewById<TextView>(R.id.tvVinCode)
private val CarFileDetailActivity.ivBrand get() = findViewById<ImageView>(R.id.ivBrand)
private val CarFileDetailActivity.ivDrive get() = findViewById<ImageView>(R.id.ivDrive)
private val CarFileDetailActivity.ivId get() = findViewById<ImageView>(R.id.ivId)

class CarFileDetailActivity : BaseActivityNew() {

    private lateinit var viewModel: CarFileDetailViewModel

    private val gson = Gson()
    // Car id from the intent extra id; it stays 0 when the extra is missing, and that 0 is still
    // requested and written to preferences.
    var id: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carfiledetail)
        setTitle(resources.getString(R.string.cardetail))
        showCommintBT(resources.getString(R.string.edit), ContextCompat.getColor(this, R.color.cl_ff813b))
        id = intent.getIntExtra("id", 0)
        SharedPreferencesUtils .setParam(this, "idEdit", id)
        initClick()
        // initViewModel must run before getInfo, because getInfo calls the lateinit viewModel and
        // would throw if it were not yet assigned.
        initViewModel()
        getInfo()
        updateCarInfo()
    }


    private fun initViewModel() {

        viewModel = ViewModelProvider(this).get(CarFileDetailViewModel::class.java)

        viewModel.getGetCarInfo().observe(this, Observer<BaseResponse<GetCarInfoResult>> {
            // Only code 0 with a non-null body counts as success; anything else, including code 0
            // without data, shows the message instead.
            if (it.code == 0 && it.data != null) {
                initCarInfo(it.data)
            } else {
                ToastUtil.showToast(this, it.message)
            }
        })

    }

    private fun updateCarInfo() {
        // The observer follows this activity's lifecycle; any post on update_carinfo triggers
        // getInfo again with the same id.
        LiveEventBus.get<Any>("update_carinfo")
            .observe(this, Observer{
                getInfo()
            })
    }

    private fun getInfo() {
        // The id goes over as a string, for example 42 becomes GetCarInfoParam("42"), serialized
        // by Gson into a JSON body; the answer arrives through the observer set up in
        // initViewModel, not as a return value.
        val param = GetCarInfoParam(id.toString())
        val paramJson = gson.toJson(param)
        val requestBody = paramJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getCarInfo(requestBody)

    }

    private fun initCarInfo(data: GetCarInfoResult?) {
        tvNumber.text = data!!.licensePlateNumber
        Glide.with(this).load(data.logoUrl).into(ivBrand)
        tvBrand.text = data.brandName
        // bindType 1 selects the personal labels and values (name, identity card number and
        // identity card photo); any other value selects company name, unified social credit code
        // and business licence photo.
        tvName.text = if (data.bindType == 1) "姓名" else "企业名称"
        tvNameValue.text = if (data.bindType == 1) data.name else data.companyName
        tvIdCardNu.text = if (data.bindType == 1) "身份证号" else "统一社会信用代码"
        tvIdCardVau.text = if (data.bindType == 1) data.identityCard else data.unifiedSocialCreditCode
        tvCarModel.text = data.carType
        tvVinCode.text = data.vin
        tvCarEngineNumber.text = data.engineNum
        tvCarVehicleType.text = data.vehicleTypeText
        tvCarDateOfIssue.text = data.certificateDate.toString()
        tvCarDateOfRegistration.text = data.onLicensePlateDate.toString()
        // Mileage gets a KM suffix only on this screen, for example 12000 shows as 12000 KM;
        // isDefault 1 reads as yes and any other value as no.
        tvCarCurrentMileage.text = data.mileage.toString() + " " + "KM"
        tvCarDefault.text = if ( data.isDefault == 1) "是" else "否"
        Glide.with(this).load(data.drivingLicenseUrl).into(ivId)
        Glide.with(this).load(if (data.bindType == 1) data.identityCardUrl else data.businessLicenseUrl).into(ivDrive)
    }

    private fun initClick() {
        getCommint_tv()!!.setOnClickListener {
            // The explicit Intent carries no id; the edit screen takes it from the idEdit
            // preference written in onCreate, while the ARouter call below passes the id read
            // again from the intent.
            startActivity(Intent(this,CarFileEditActivity::class.java))
            Log.e("id22", id.toString())

            ARouter.getInstance()
                .build("/carfile/detailModify")
                .withInt("id", intent.getIntExtra("id",0))
                .navigation()
        }
    }

}
