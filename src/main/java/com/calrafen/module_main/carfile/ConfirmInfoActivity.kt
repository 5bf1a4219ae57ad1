/*
 * Shows a confirmation screen for adding a car and submits it. onCreate runs initInfo first: it
 * reads what earlier steps saved in SharedPreferences (the recognized license JSON, brand, model,
 * mileage, default flag, account type, uploaded image URLs, owner identity) and fills the views. A
 * tap on tvConfirm calls insertCar. insertCar builds an InsertCarParam from the same stored
 * values, turns it into JSON and passes it to ConfirmInfoModel. Two LiveData observers react: one
 * shows or hides a loading animation, the other handles the result. On success they post refresh
 * events, clear the stored step values, close this screen and open the car file route.
 */
package com.calrafen.module_main.carfile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.baidu.FileUtil
import com.calrafen.module_main.bean.LicenseBean
import com.calrafen.module_main.viewmodel.ConfirmInfoModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.InsertCarParam
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 提交信息
 */
class ConfirmInfoActivity : BaseActivityNew() {
    private lateinit var context: Context
    private lateinit var head: Bitmap
    /**
     * Raw JSON read from the "licenseinfo" preference. Gson parses it into licenseBean, and both
     * the views and insertCar read the license fields from that bean.
     */
    private lateinit var licenseInfo: String
    private lateinit var licenseBean: LicenseBean
    var gson: Gson = Gson()
    /**
     * Account type from the "addType" preference. A value of 1 selects personal identity data
     * (name, ID number, ID photo); any other value selects enterprise data (company name, social
     * credit code, business photo).
     */
    private var type = 1
    private var isDel = false

    private lateinit var viewModel: ConfirmInfoModel
    private lateinit var brand: String
    private lateinit var isDefault: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirminfo)
        title = resources.getString(R.string.confirminfo)
        // This must come before initInfo, which reads preferences through the lateinit context;
        // otherwise the first access throws UninitializedPropertyAccessException.
        context = this
        changeBg(R.color.cl_ff813b)
        changeBackRes(R.drawable.ic_white_back)
        changeTitleColor(R.color.white)
        // initInfo sets licenseBean, brand, isDefault and type. insertCar reads all four, so
        // initInfo must finish before any click can reach insertCar.
        initInfo()
        initClick()
        initViewModel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ContextCompat.getColor(context,R.color.cl_ff813b)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ConfirmInfoModel::class.java)
        // A Loading state shows the animation. Success and Fail both cancel it, and only Fail also
        // toasts its message.
        viewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Success -> LoadingUtil.getInstance().cancel()
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()

                }
                is LoadState.Loading -> LoadingUtil.getInstance().showAnimation(this)
            }
        })
        viewModel.confirmInfo.observe(this, Observer {
            // A code of 0 counts as success; any other code only toasts the returned message and
            // keeps the screen open.
            if (it.code == 0) {
                // These posts of true on three bus keys let other screens observing them refresh
                // their ID card, license and car info.
                LiveEventBus.get<Any>("idCard").post(true)
                LiveEventBus.get<Any>("license").post(true)
                LiveEventBus.get<Any>("update_carinfo").post(true)
                finish()
                // This blanks the keys written by the earlier steps so the next add flow starts
                // empty. The brand, carModel, miles, licenseinfo, isDefault and addType keys are
                // not cleared here.
                SharedPreferencesUtils.setParam(this, "brandId", "")
                SharedPreferencesUtils.setParam(this, "businessQiNiuYunUrl", "")
                SharedPreferencesUtils.setParam(this, "licenseqiniuyunurl", "")
                SharedPreferencesUtils.setParam(this, "companyName", "")
                SharedPreferencesUtils.setParam(this, "socialCreditCode", "")
                SharedPreferencesUtils.setParam(this, "nameper", "")
                SharedPreferencesUtils.setParam(this, "idNumber", "")
                SharedPreferencesUtils.setParam(this, "idQiNiuYunUrl", "")
                ToastUtil.showToast(this, "添加成功")
                ARouter.getInstance().build("/car/file")
                        .navigation()
            } else {
                ToastUtil.showToast(this, it.message)
            }
        })
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            insertCar()

        }
    }

    private fun insertCar() {
        // The license values come straight from the parsed OCR words_result. Unlike the date and
        // VIN views in initInfo, these accesses have no null check, so a missing entry throws
        // here.
        val carNumber = licenseBean.words_result.号牌号码.words.toString()
        val useCharacter = SharedPreferencesUtils.getParam(context, "brandId", "").toString()
        val carBrand = brand
        val vinCord = SharedPreferencesUtils.getParam(context, "carModel", "").toString()
        val carcode = licenseBean.words_result.车辆识别代号.words.toString()
        val enginecode = licenseBean.words_result.发动机号码.words.toString()
        val registerTime = licenseBean.words_result.发证日期.words.toString()
        val mileage = licenseBean.words_result.注册日期.words.toString()
        val raiseCount = SharedPreferencesUtils.getParam(context, "miles", "").toString()
        val isCurrent = isDefault
        // Each group is filled only for its account type and left blank for the other. With type
        // 1, the business URL, company name and credit code are "", while the name, ID number and
        // ID photo URL come from preferences.
        val businessQiNiuYunUrl = if (type == 1) "" else SharedPreferencesUtils.getParam(context, "businessQiNiuYunUrl", "").toString()
        val licenseqiniuyunurl = SharedPreferencesUtils.getParam(context, "licenseqiniuyunurl", "").toString()
        val companyName = if (type == 1) "" else SharedPreferencesUtils.getParam(context, "companyName", "").toString()
        val socialCreditCode = if (type == 1) "" else SharedPreferencesUtils.getParam(context, "socialCreditCode", "").toString()
        val nameper = if (type == 1) SharedPreferencesUtils.getParam(context, "nameper", "").toString() else ""
        val idNumber = if (type == 1) SharedPreferencesUtils.getParam(context, "idNumber", "").toString() else ""
        val accountType = type
        val idQiNiuYunUrl = if (type == 1) SharedPreferencesUtils.getParam(context, "idQiNiuYunUrl", "").toString() else ""
        val param = InsertCarParam(carNumber, useCharacter, carBrand, vinCord, "1", carcode, enginecode, registerTime, mileage, raiseCount, isCurrent, businessQiNiuYunUrl, licenseqiniuyunurl, companyName,
                socialCreditCode, nameper, idNumber, accountType, idQiNiuYunUrl)
        val gson = gson.toJson(param)
        // The JSON body is sent with a UTF-8 JSON media type. The outcome arrives through the
        // confirmInfo and loadState observers, not as a return value.
        viewModel.insertCar(gson.toRequestBody("application/json;charset=utf-8".toMediaType()))
    }

    private fun initInfo() {
        brand = SharedPreferencesUtils.getParam(this, "brand", "").toString()
        isDefault = SharedPreferencesUtils.getParam(this, "isDefault", "0").toString()
        // getParam may return a number or a string, so the value is turned into a string and
        // parsed. A missing key falls back to 1, and non-numeric text would throw
        // NumberFormatException.
        type = Integer.parseInt(SharedPreferencesUtils.getParam(this, "addType", 1).toString())
        val file = FileUtil.getSaveFile(applicationContext)
        head = BitmapFactory.decodeFile(file.absolutePath)
        licenseInfo = SharedPreferencesUtils.getParam(context, "licenseinfo", "").toString()
        val gson = Gson()
        licenseBean = gson.fromJson(licenseInfo, LicenseBean::class.java)
        findViewById<TextView>(R.id.tvCarNumber).text = licenseBean.words_result.号牌号码.words.toString()
        findViewById<TextView>(R.id.tvCarBrand).text = licenseBean.words_result.品牌型号.words.toString()
        // The VIN view set next needs a VIN of at least 7 characters, or substring throws. For
        // example, "LSVAB2BM5EN123456" displays as "LSV  AB2B  M5EN123456".
        findViewById<TextView>(R.id.tvCarModel).text = SharedPreferencesUtils.getParam(context, "carModel", "").toString()
        // VIN shown in groups: first 3, next 4, then the rest
        findViewById<TextView>(R.id.tvVinCode).text = if (licenseBean.words_result.车辆识别代号 == null)
            ""
        else
            licenseBean.words_result.车辆识别代号.words.substring(0, 3) + "  " +
                    licenseBean.words_result.车辆识别代号.words.substring(3, 7) + "  " +
                    licenseBean.words_result.车辆识别代号.words.substring(7)
        // The engine number and vehicle type have no null check, unlike the VIN and the two dates.
        findViewById<TextView>(R.id.tvCarEngineNumber).text = licenseBean.words_result.发动机号码.words.toString()
        findViewById<TextView>(R.id.tvCarVehicleType).text = licenseBean.words_result.车辆类型.words.toString()
        // A missing OCR entry for a date is shown as an empty string instead of failing.
        findViewById<TextView>(R.id.tvCarDateOfIssue).text = if (licenseBean.words_result.发证日期 == null)
            ""
        else
            licenseBean.words_result.发证日期.words
        findViewById<TextView>(R.id.tvCarDateOfRegistration).text = if (licenseBean.words_result.注册日期 == null)
            ""
        else
            licenseBean.words_result.注册日期.words
        findViewById<TextView>(R.id.tvCarCurrentMileage).text = SharedPreferencesUtils.getParam(context, "miles", "").toString()
        // Shows 是 only when the stored value equals "1". Here an absent key reads as "1", while
        // the isDefault field sent by insertCar falls back to "0".
        findViewById<TextView>(R.id.tvCarDefault).text = if (SharedPreferencesUtils.getParam(this, "isDefault", "1").toString().equals("1"))
            "是"
        else
            "否"
        // Glide loads the uploaded license image from its stored URL into ivDrive.
        Glide.with(this).load(SharedPreferencesUtils.getParam(this, "licenseqiniuyunurl", "").toString())
                .into(findViewById<ImageView>(R.id.ivDrive))
        // For this label and the three views after it, type chooses between personal and
        // enterprise labels, values and photo URL, matching the fields insertCar sends.
        findViewById<TextView>(R.id.tvName).text = getString(if (type == 1)
            R.string.name
        else
            R.string.name_of_enterprise)
        findViewById<TextView>(R.id.tvNameVau).text = if (type == 1)
            SharedPreferencesUtils.getParam(context, "nameper", "").toString()
        else
            SharedPreferencesUtils.getParam(context, "companyName", "").toString()
        findViewById<TextView>(R.id.tvId).text = getString(if (type == 1)
            R.string.idcard
        else
            R.string.unified_social_credit_code)
        findViewById<TextView>(R.id.tvIdCard).text = if (type == 1)
            SharedPreferencesUtils.getParam(context, "idNumber", "").toString()
        else
            SharedPreferencesUtils.getParam(context, "socialCreditCode", "").toString()
        Glide.with(this)
                .load(
                        if (type == 1)
                            SharedPreferencesUtils.getParam(this, "idQiNiuYunUrl", "").toString()
                        else
                            SharedPreferencesUtils.getParam(this, "businessQiNiuYunUrl", "").toString())
                .into(this.findViewById<ImageView>(R.id.ivId))
        findViewById<TextView>(R.id.tvIdBusiness).text = resources.getString(if (type == 1)
            R.string.idPhoto
        else
            R.string.businessPhoto)

    }

    /**
     * Only delegates to the superclass; no resources are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
