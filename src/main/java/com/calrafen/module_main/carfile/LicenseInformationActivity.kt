/*
 * Adds a car from a vehicle licence: the user photographs the licence, Baidu OCR turns the photo
 * into JSON, and the JSON fills an editable form that the user then completes. Plate, brand,
 * vehicle type, dates and the default-car flag are also set through a popup keyboard, a brand
 * picker, config-driven chips and wheel date pickers. When the user taps Next, the VIN is sent to
 * LicenseInformationViewModel for checking, and a positive reply saves the edited LicenseBean and
 * extras to SharedPreferences and opens IdCardInfoActivity. The photo is also uploaded to Qiniu
 * with a token fetched when the camera opens, and the resulting URL is stored. licenseBean is
 * assigned only in initLicense, so toIdInfo depends on a successful scan having happened first.
 */
package com.calrafen.module_main.carfile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import ixdalix.wanandroid.bean.BaseResponse

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.baidu.ocr.RecognizeService
import com.baidu.ocr.ui.camera.CameraActivity
import com.calrafen.module_main.R
import com.calrafen.module_main.baidu.FileUtil
import com.calrafen.module_main.bean.LicenseBean
import com.calrafen.module_main.util.OcrTokenUtil
import com.calrafen.module_main.viewmodel.LicenseInformationViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetCowTokenParam
import com.seldenia.base.bean.GetCowTokenResult
import com.seldenia.base.bean.VeriifyVinParam
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.QiNiuYunUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.qiniu.android.storage.UploadOptions
import com.wheelpicker.DataPicker
import com.wheelpicker.PickOption

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date


import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.widget.FrameLayout
import android.widget.EditText
import android.widget.ImageView

// The views of activity_licenseinformation, looked up by id.
private val LicenseInformationActivity.clCarInfo get() = findViewById<View>(R.id.clCarInfo)
/**
 * Each property is a getter, so every read calls findViewById again; nothing is cached between
 * reads.
 */
private val LicenseInformationActivity.cl_main get() = findViewById<View>(R.id.cl_main)
private val LicenseInformationActivity.flCar get() = findViewById<FrameLayout>(R.id.flCar)
private val LicenseInformationActivity.ivCarDefault get() = findViewById<ImageView>(R.id.ivCarDefault)
private val LicenseInformationActivity.iv_photo get() = findViewById<ImageView>(R.id.iv_photo)
private val LicenseInformationActivity.rlCarBrand get() = findViewById<View>(R.id.rlCarBrand)
private val LicenseInformationActivity.rlCarNumber get() = findViewById<View>(R.id.rlCarNumber)
private val LicenseInformationActivity.tvCarBrand get() = findViewById<TextView>(R.id.tvCarBrand)
private val LicenseInformationActivity.tvCarCurrentMileage get() = findViewById<TextView>(R.id.tvCarCurrentMileage)
private val LicenseInformationActivity.tvCarDateOfIssue get() = findViewById<TextView>(R.id.tvCarDateOfIssue)
private val LicenseInformationActivity.tvCarDateOfRegistration get() = findViewById<TextView>(R.id.tvCarDateOfRegistration)
private val LicenseInformationActivity.tvCarEngineNumber get() = findViewById<TextView>(R.id.tvCarEngineNumber)
private val LicenseInformationActivity.tvCarModel get() = findViewById<TextView>(R.id.tvCarModel)
private val LicenseInformationActivity.tvCarNumber get() = findViewById<TextView>(R.id.tvCarNumber)
private val LicenseInformationActivity.tvCarVehicleType get() = findViewById<TextView>(R.id.tvCarVehicleType)
private val LicenseInformationActivity.tvCode get() = findViewById<TextView>(R.id.tvCode)
private val LicenseInformationActivity.tvNext get() = findViewById<TextView>(R.id.tvNext)
private val LicenseInformationActivity.tvVinCode get() = findViewById<EditText>(R.id.tvVinCode)

/**
 * Screen state lives in the fields below; the OCR result, the Qiniu token response and the VIN
 * check all arrive through callbacks that write these fields.
 */
@Suppress("PrivatePropertyName", "SpellCheckingInspection")
class LicenseInformationActivity : BaseActivityNew() {
    // Filled from the Qiniu token response together with uploadToken and mainUrl.
    private var fileEnum: Int = 0
    // Prefix joined to the uploaded key to build the URL saved as licenseqiniuyunurl.
    private var mainUrl: String = ""
    // Vehicle-type options read from config in initData; the entry whose isSelected is true is the
    // one shown in tvCarVehicleType.
    private var carType: MutableList<ConfigInfo>? = null
    lateinit var context: Context
    // Whether this car is saved as the default; toIdInfo writes it as "1" or "0" under isDefault.
    private var isSelect = true
    private var scanResult: String? = null
    // Set only by checkStatus; tvNext does nothing while it is false.
    private var isCommit = false
    // When false, tapping ivCarDefault cannot change isSelect.
    private var isCanClcik: Boolean = true
    // Flipped by each tap on tvCarVehicleType to show or hide the chip container flCar.
    private var isOpen: Boolean = false
    // One margin set shared by every chip that addChildToFlexboxLayout adds; the values are
    // pixels.
    private lateinit var params: ViewGroup.MarginLayoutParams
    // Both date pickers start from this Date and write their pick back into it, so choosing one
    // date moves the starting point of the other picker.
    val mInitFutureDateTime = Date()
    lateinit var option: PickOption

    val timeYYYYMMDD = "yyyy-MM-dd"
    // Request code for SelectBrandActivity, matched in onActivityResult.
    private val requestSelectBrand = 1000

    // Request code for the OCR camera, matched in onActivityResult.
    private val REQUEST_CODE_VEHICLE_LICENSE = 120
    private val gson: Gson = Gson()
    // Stays empty until a token response with code 0 arrives; upLoad uses whatever value it holds
    // at that moment.
    private var uploadToken = ""
    private lateinit var takePhotoPopWin: TakePhotoPopWin

    private lateinit var licenseBean: LicenseBean
    private lateinit var bm: Bitmap
    private lateinit var viewModel: LicenseInformationViewModel
    private var keyname: String? = null
    private lateinit var file: File
    private lateinit var imgPath: String
    // True only between a delete key press and the next afterTextChanged, so the VIN watcher skips
    // regrouping for exactly one change.
    private var isDel: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licenseinformation)
        setTitle(resources.getString(R.string.add_car))

        context = this
        // The OCR access token is fetched once; checkTokenStatus blocks the camera until
        // hasGotToken is true.
        if (!OcrTokenUtil.hasGotToken) {
            OcrTokenUtil.getInstance().initAccessTokenWithAkSk(context)
        }
        takePhotoPopWin = TakePhotoPopWin(context)

        // initData must run before checkStatus, because checkStatus reads tvCarVehicleType, which
        // initData fills from the first config entry.
        initData()
        initClick()
        checkStatus()
        // The event payload is "name,id": for "A,7" the brand shows A and brandId is stored as 7.
        // A payload without a comma makes vins[1] throw.
        LiveEventBus.get<String>("public_Brand", String::class.java)
            .observe(
                this,
                Observer {

                    if (it != null) {
                        val vins = it.split(",".toRegex()).toTypedArray()
                        val `in` = vins[0]
                        val out = vins[1]

                        tvCarBrand.setText(`in`)
                        SharedPreferencesUtils.setParam(context, "brand", `in`)
                        SharedPreferencesUtils.setParam(context, "brandId", out)
                        SharedPreferencesUtils.setParam(
                            context,
                            "brandId",
                            out
                        )

                    }

                }

            )
        // Observers are registered here, after the views are set up; the VIN result drives
        // navigation.
        initViewModel()

    }

    // isCanClcik ends up true only when a default car is already stored; with none, the icon shows
    // selected.
    private fun checkDefaultStatus() {
        isCanClcik =
            SharedPreferencesUtils.getParam(this, "deFaultCar", "").toString() != ""//没有其他车，默认添加进去是默认的


        if (SharedPreferencesUtils.getParam(this, "deFaultCar", "").toString() == "")
            ivCarDefault.setBackgroundResource(R.drawable.ic_select)
        else
            ivCarDefault.setBackgroundResource(R.drawable.ic_unselect)

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LicenseInformationViewModel::class.java)
        // Only code 0 with the literal data string "true" counts as a pass; any other reply just
        // shows a toast.
        viewModel.verifyVininfo.observe(this, Observer {
            if (it.code == 0 && it.data == "true") {
                toIdInfo()
            } else {
                ToastUtil.showToast(this, "vin码验证失败")
            }

        })
    }

    private fun checkStatus() {
        // Next is enabled when plate, tvCode and vehicle type are non-empty and the brand is no
        // longer the placeholder text. The VIN is not checked here; verifyVin does that.
        if (tvCarNumber.length() > 0 && tvCode.length() > 0 && tvCarBrand.text != "请选择" && tvCarVehicleType.length() > 0) {
            tvNext.setBackgroundResource(R.color.cl_ff813b)
            isCommit = true

        } else {
            tvNext.setBackgroundResource(R.color.cl_ccc)
            isCommit = false
        }


    }


    @SuppressLint("ResourceAsColor")
    private fun initData() {

        // Any edit to tvCode re-evaluates whether Next can be pressed.
        tvCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
                checkStatus()
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }
        })

        // With no stored default car, this car is forced to be the default (isSelect true, toggle
        // locked). Otherwise it starts as not default and the user can switch it.
        if (SharedPreferencesUtils.getParam(this, "deFaultCar", "").toString() == ""){
            isCanClcik=false
            isSelect=true
            ivCarDefault.setBackgroundResource(R.drawable.ic_select)
        }
        else  {
            isCanClcik=true
            isSelect=false
            ivCarDefault.setBackgroundResource(R.drawable.ic_unselect)
        }


        // Extends the shared builder, so the cancel/confirm titles and colours come from
        // getPickDefaultOptionBuilder.
        option = getPickDefaultOptionBuilder(context)
            .setMiddleTitleText("请选择时间")
            .setDateWitchVisible(14)
            .setAheadYears(100)
            .setAfterYears(100)
            .build()
        // The popup keyboard posts the typed plate here; the popup is closed and Next
        // re-evaluated.
        LiveEventBus.get<String>("key_bord", String::class.java)
            .observe(this, {

                tvCarNumber.text = it.toString()
                takePhotoPopWin.dismiss()
                checkStatus()
            })

        // The cast and the !! in the next line throw if the config has no list under this key or
        // the list is empty.
        carType = Infos.getConfigAllData().get("10023") as MutableList<ConfigInfo>?
        carType!![0].isSelected = true
        tvCarVehicleType.text = carType!![0].text

        params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.rightMargin = 15
        params.leftMargin = 15
        params.bottomMargin = 20
        // One chip is added per option, in config order.
        for (i in 0 until carType!!.size) {

            addChildToFlexboxLayout(carType!![i])
        }

        // Any "license" event closes this screen; the payload is ignored.
        LiveEventBus.get<Any>("license")
            .observe(this, {
                finish()
            })
    }

    /**
     * 动态增加子项
     */
    private fun addChildToFlexboxLayout(carTypeInfo: ConfigInfo) {

        // Inflated without a parent; flCar.addView below supplies the shared margin params.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.cartype, null)

        val tvCarType = view.findViewById<TextView>(R.id.tvCarType)
        tvCarType.text = carTypeInfo.text
        // The ConfigInfo is kept as the view's tag.
        view.tag = carTypeInfo
        // Selected chips use the orange background and text; the rest are grey with dark text.
        if (carTypeInfo.isSelected) {
            tvCarType.setBackgroundResource(R.drawable.bg_ff813bs4)
            tvCarType.setTextColor(ContextCompat.getColor(this, R.color.cl_ff813b))
        } else {
            tvCarType.setBackgroundResource(R.drawable.bg_cccs4)
            tvCarType.setTextColor(ContextCompat.getColor(this, R.color.cl_333))
        }
        // A tap selects this option, clears every other one, shows its text, hides the chip list
        // and rebuilds the chips so their colours match the new selection.
        view.setOnClickListener({
            carTypeInfo.isSelected = true
            for (i in carType!!) {
                if (i != carTypeInfo)
                    i.isSelected = false
            }
            tvCarVehicleType.text = carTypeInfo.text
            flCar.visibility = View.GONE
            checkLabeel()
        })

        flCar.addView(view, params)

    }

    // Rebuilding is how selection changes become visible, because each chip reads isSelected only
    // when it is created.
    private fun checkLabeel() {
        flCar.removeAllViews()
        for (i in carType!!) {
            addChildToFlexboxLayout(i)
        }
    }

    private fun initLicense(result: String) {
        // Decodes the same file the camera wrote, keeps it as the "license" bitmap preference and
        // shows it as the preview.
        bm = BitmapFactory.decodeFile(FileUtil.getSaveFile(application).absolutePath)
        SharedPreferencesUtils.putBitmap(this, "license", bm)

        iv_photo.setImageBitmap(bm)

        // Each field is copied from words_result, with empty text when an optional entry is
        // missing; 号牌号码 is read without a null check.
        licenseBean = Gson().fromJson(result, LicenseBean::class.java)

        tvCarNumber.text = licenseBean.words_result.号牌号码.words ?: ""
        takePhotoPopWin.setNumber(licenseBean.words_result.号牌号码.words)
        tvCarModel.setText(licenseBean.words_result.品牌型号?.words ?: "")
        tvVinCode.setText(licenseBean.words_result.车辆识别代号?.let { bean ->
            var temp: String = bean.words
            // Groups the VIN as 3-4-rest, for example ABCDEFGHJKLMNPRST becomes "ABC DEFG
            // HJKLMNPRST". A value shorter than 7 characters makes substring throw.
            temp = temp.substring(0, 3) + " " + temp.substring(3, 7) + " " + temp.substring(7)
            return@let temp
        }
            ?: "")
        tvCarEngineNumber.setText((licenseBean.words_result.发动机号码?.words) ?: "")
        tvCarDateOfIssue.text =
            licenseBean.words_result.发证日期?.let { bean ->
                var temp: String = bean.words
                // Turns an 8-character yyyyMMdd value into yyyy-MM-dd by slicing 0-4, 4-6 and 6-8;
                // fewer than 8 characters throws.
                temp = temp.substring(0, 4) + "-" + temp.substring(4, 6) + "-" + temp.substring(6, 8)
                return@let temp
            }
                ?: ""
        Log.e("tvVinCodeLenth", tvVinCode.text.toString().length.toString())

        // Keeps the VIN field in the "3 4 rest" grouping while the user edits it.
        tvVinCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
                // Clears the delete flag after each change, so only the change caused by one
                // delete key press skips regrouping.
                isDel = false
                Log.e("isDelafterTextChanged", isDel.toString())
                Log.e("ssssafterTextChanged", p0.toString())

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.e("ssssbeforeTextChanged", s.toString())

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Log.e("ssssonTextChanged", s.toString())

                // Empty text needs no grouping.
                if (s.isNullOrEmpty() || s == "") {
                    return
                } else {
                    //删除时不重新排版
                    Log.e("isDelonTextChanged", isDel.toString())
                    if (isDel) {
                        return
                    }
                    // Rebuilds the text so that only positions 3 and 8 hold spaces, inserting a
                    // space before the character that would otherwise land there. Typing ABCD
                    // gives "ABC D".
                    val sb = StringBuilder()
                    for (i in s.indices) {
                        //第3，8位保留，其余位置的空格去掉
                        if (i == 3 || i == 8 || s[i] != ' ') {
                            sb.append(s[i])
                            //加完3，8位字符串后判断当前字符串最后位数是否等于空格，若不等于则加空格分割
                            if (sb.length == 4 || sb.length == 9) {
                                if (sb[sb.length - 1] != ' ') {
                                    sb.insert(sb.length - 1, ' ')
                                }
                            }
                        }
                    }
                    Log.e("sb", sb.length.toString())
                    //判断字符串是否相等
                    if (sb.toString() != s.toString()) {

                        // Cursor placement: an insert that lands on a separator moves the cursor
                        // past it. For "ABCD" typed at start 3, index becomes 5, just after D. A
                        // one-character removal that did not land on a separator steps the cursor
                        // back by one.
                        var index = start + 1
                        if (start < sb.length && sb[start] == ' ') {
                            if (before == 0) {
                                index++
                            } else {
                                tvVinCode.setText(sb.subSequence(0, sb.length - 1))
                                index--
                            }

                        } else {
                            if (before == 1) {
                                index--
                            }
                        }
                        tvVinCode.setText(sb.toString())
                        // Clamped so the cursor never goes past the rebuilt text.
                        tvVinCode.setSelection(minOf(index, sb.length))
                    }

                }
            }
        })
        tvVinCode.setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->
            Log.e("KeyEvent", i.toString())
            // Delete key presses set isDel so the watcher leaves the text alone for the next
            // change.
            if (i == KeyEvent.KEYCODE_DEL) {
                isDel = true
                Log.e("isDelsetOnKeyListener", isDel.toString())

            }
            // Returning false lets the EditText still handle the key itself.
            return@OnKeyListener false
        }) //监听键盘


    }

    private fun initClick() {

        // The camera opens only once the OCR token is ready. The Qiniu token request starts at the
        // same time, so the upload uses whatever token has arrived by the time OCR finishes.
        iv_photo.setOnClickListener({
            if (!checkTokenStatus()) {
                return@setOnClickListener
            }
            getQiNiuYunToken()
            val intent = Intent(this, CameraActivity::class.java)
            val file: File = FileUtil.getSaveFile(application)
            // The camera writes the photo to the same save file that onActivityResult and
            // initLicense read back.
            intent.putExtra(
                CameraActivity.KEY_OUTPUT_FILE_PATH,
                file.absolutePath
            )
            intent.putExtra(
                CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL
            )

            startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE)
            imgPath = FileUtil.getSaveFile(application).absolutePath
        })
        tvNext.setOnClickListener({
            // Only acts when checkStatus has enabled it; the actual navigation waits for the VIN
            // check result.
            if (isCommit) {
                verifyVin()

            }
        })

        rlCarBrand.setOnClickListener({
            val intent = Intent(this, SelectBrandActivity::class.java)
            startActivityForResult(intent, requestSelectBrand)

        })

        rlCarNumber.setOnClickListener({
            showKeyBord()


        })


        ivCarDefault.setOnClickListener({
            // Locked when this will be the first car (see initData).
            if (isCanClcik) {
                isSelect = !isSelect
                if (isSelect)
                    ivCarDefault.setBackgroundResource(R.drawable.ic_select)

                else
                    ivCarDefault.setBackgroundResource(R.drawable.ic_unselect)

            }
        })

        tvCarDateOfIssue.setOnClickListener({

            // The pick is written into the shared Date, so the next picker opens at this date.
            DataPicker.pickDate(context, mInitFutureDateTime, option) { it ->
                mInitFutureDateTime.time = it.time

                tvCarDateOfIssue.text = formatDate(it.time, timeYYYYMMDD)
            }

        })
        tvCarDateOfRegistration.setOnClickListener({

            DataPicker.pickDate(context, mInitFutureDateTime, option) { it ->
                mInitFutureDateTime.time = it.time
                tvCarDateOfRegistration.text = formatDate(it.time, timeYYYYMMDD)
            }

        })
        tvCarVehicleType.setOnClickListener({

            isOpen = !isOpen
            // Opening and closing depend only on this flag.
            flCar.visibility = if (isOpen) View.VISIBLE else View.GONE
        })
    }

    private fun getQiNiuYunToken() {
        // ViewModelProvider returns the same instance created in initViewModel for this activity.
        viewModel = ViewModelProvider(this).get(LicenseInformationViewModel::class.java)
        val par = GetCowTokenParam(1)
        val jsonObject = gson.toJson(par).toString()
        val requestBody = jsonObject.toRequestBody(
            "application/json;charset=utf-8".toMediaType()
        )
        // The token comes back through getQiNiuYun. An observer is registered on every call, so
        // each photo tap adds another one.
        viewModel.getToken(requestBody)
        viewModel.getQiNiuYun.observe(this, {
            // Only code 0 updates the token fields; a null data field makes the !! throw.
            if (it.code == 0) {
                val getQiNiuYunToken = it as BaseResponse<GetCowTokenResult>

                uploadToken = getQiNiuYunToken.data!!.uploadToken
                fileEnum = getQiNiuYunToken.data!!.fileEnum
                mainUrl = getQiNiuYunToken.data!!.mainUrl
            }
        })
    }

    private fun toIdInfo() {
        try {
            // Copies the edited form back into the OCR bean before it is saved. 车辆类型 is assigned
            // twice, so it ends up with the chip text from tvCarVehicleType.
            licenseBean.words_result.号牌号码.words = tvCarNumber?.text.toString()
            licenseBean.words_result.品牌型号.words = tvCarBrand?.text.toString()
            licenseBean.words_result.车辆类型.words = tvCarModel?.text.toString()
            // Spaces added for display are stripped so the stored VIN is continuous.
            licenseBean.words_result.车辆识别代号.words =
                tvVinCode?.text.toString().replace(" ", "")

            licenseBean.words_result.发动机号码.words =
                tvCarEngineNumber?.text.toString()
            licenseBean.words_result.车辆类型.words = tvCarVehicleType?.text.toString()
            Log.e("发证日期", tvCarDateOfIssue.text.toString())
            Log.e(
                "注册日期",
                tvCarDateOfRegistration?.text.toString()
            )
            licenseBean.words_result.发证日期.words = tvCarDateOfIssue.text.toString()
            // The placeholder text means no date was picked and is saved as empty.
            licenseBean.words_result.注册日期.words =
                if (tvCarDateOfRegistration?.text.toString() == "请选择") "" else tvCarDateOfRegistration?.text.toString()


            // The next screen reads the licence data from these preferences rather than from the
            // Intent.
            SharedPreferencesUtils.setParam(this, "licenseinfo", Gson().toJson(licenseBean))

            Log.e(
                "licenseinfo",
                SharedPreferencesUtils.getParam(this, "licenseinfo", "").toString()
            )

            SharedPreferencesUtils.setParam(this, "miles", tvCarCurrentMileage.text.toString())
            SharedPreferencesUtils.setParam(this, "isDefault", if (isSelect) "1" else "0")
            SharedPreferencesUtils.setParam(this, "carModel", tvCarModel.text.toString())
            startActivity(Intent(this, IdCardInfoActivity::class.java))

        } catch (e: Exception) {

        }
    }

    private fun verifyVin() {
        // Display spaces are removed before the VIN is sent; the reply arrives in the
        // verifyVininfo observer set in initViewModel.
        val vin=tvVinCode.text.toString().replace(" ","")
        val verifyVinParam= VeriifyVinParam(vin)
        val jsonObject = gson.toJson(verifyVinParam).toString()
        val requestBody = jsonObject.toRequestBody(
            "application/json;charset=utf-8".toMediaType()
        )
        viewModel.verifyVin(requestBody)

    }

    /**
     * 检查Token状态,返回值判断是否成功
     */
    private fun checkTokenStatus(): Boolean {
        // The toast explains why the photo tap did nothing; the return value is the current token
        // flag either way.
        if (!OcrTokenUtil.hasGotToken) {
            Toast.makeText(
                applicationContext,
                "token还未成功获取", Toast.LENGTH_LONG
            ).show()
        }
        return OcrTokenUtil.hasGotToken
    }

    private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
        // Base builder that initData extends; it sets the title colours and background as ARGB
        // ints, the cancel/confirm texts and a 100-year range on both sides.
        return PickOption.getPickDefaultOptionBuilder(context).setLeftTitleColor(-0xedcc23)
            .setRightTitleColor(-0xedcc23).setMiddleTitleColor(-0xcccccd)
            .setTitleBackground(-0x222223).setAheadYears(100).setAfterYears(100)
            .setLeftTitleText("取消").setRightTitleText("确定")
    }

    fun formatDate(time: Long, format: String): String {
        // Uses the device's default locale. DateFormat.format accepts the Long as a Number of
        // epoch milliseconds.
        val formatter: DateFormat = SimpleDateFormat(format)
        try {
            return formatter.format(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when formatting throws; the caller then shows empty text.
        return ""
    }

    private fun showKeyBord() {
        // Shows the plate popup at the bottom of the root layout; its result comes back through
        // the key_bord event.
        takePhotoPopWin.showAtLocation(
            cl_main,
            Gravity.BOTTOM,
            0,
            0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A brand result stores the name and id and re-evaluates Next. A missing Intent makes
            // data!! throw, which the surrounding catch swallows.
            if (requestCode == requestSelectBrand && resultCode == RESULT_OK) {
                data!!.getStringExtra("brand")
                tvCarBrand.text = data!!.getStringExtra("brand")
                SharedPreferencesUtils.setParam(this, "brand", data!!.getStringExtra("brand"))
                SharedPreferencesUtils.setParam(
                    this,
                    "brandId",
                    data!!.getStringExtra("brandId")
                )
                SharedPreferencesUtils.setParam(
                    this,
                    "brandId",
                    data!!.getStringExtra("brandId")
                )
                checkStatus()

            }
            if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {

                val file: File = FileUtil.getSaveFile(applicationContext)
                // Sends the saved photo to the Baidu licence recogniser. The loading animation
                // starts inside the callback and is stopped either here on failure or in upLoad
                // after the upload finishes.
                RecognizeService.recVehicleLicense(
                    this,
                    file.absolutePath,
                    RecognizeService.ServiceListener { result: String ->
                        LoadingUtil.getInstance().showAnimationText(
                            this,
                            "识别中"
                        )

                        Log.e(
                            "result",
                            result
                        )
                        if (result.length > 0) {
                            // A reply is treated as a success only if its text contains
                            // words_result; otherwise the card area is hidden and the raw reply is
                            // shown in the toast.
                            if (result.contains("words_result")) {

                                clCarInfo.visibility=View.VISIBLE
                                initLicense(result)
                                val cardFile: File = FileUtil.getSaveFile(application)
                                val absolutePath = cardFile.absolutePath
                                this.file = File(absolutePath)
                                // The same photo file is uploaded with the token held at this
                                // moment.
                                upLoad(uploadToken, this.file)
                            } else {
                                LoadingUtil.getInstance().cancel()

                                clCarInfo.visibility=View.GONE

                                Toast.makeText(
                                    applicationContext,
                                    "扫描失败，请重新扫描" + result,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            LoadingUtil.getInstance().cancel()

                            clCarInfo.visibility=View.GONE
                            Toast.makeText(
                                applicationContext,
                                "扫描失败，请重新扫描" + result,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
            }
        } catch (e: java.lang.Exception) {

        }


    }

    private fun upLoad(upToken: String, file: File) {
        val options = UploadOptions(
            null, null, true,
            { _, percent ->
                Log.i("qiniutest", "percent:$percent")

            }, null
        )
        // The object key is built from a prefix plus the current time in milliseconds.
        keyname = "test_" + Date().time
        QiNiuYunUtil.getQiNiuYun().put(
            file, keyname, upToken,
            { key, info, json ->
                val duration = System.currentTimeMillis()
                // On success the stored URL is mainUrl plus the key returned in the JSON, and the
                // local photo is deleted; the preview already holds the decoded bitmap.
                if (info.isOK) {

                    try {
                        LoadingUtil.getInstance().cancel()

                        Log.e(
                            "resultsuccess",
                            (json!!.toString() + info.toString())
                        )

                        SharedPreferencesUtils.setParam(
                            this,
                            "licenseqiniuyunurl",
                            mainUrl + json.getString("key")
                        )
                        if (this.file.exists())
                            this.file.delete()

                    } catch (e: Exception) {
                        Log.e("resultexception", json!!.toString())
                    }
                } else {

                    // On failure only the loading is stopped and the error logged; the local photo
                    // file is kept.
                    LoadingUtil.getInstance().cancel()

                    Log.e(
                        "resultnotok",
                        "上传失败"
                    )
                }
            }, options
        )

    }

}
