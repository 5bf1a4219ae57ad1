/*
 * Collects either a person's ID card or a company's business license, chosen by the "addType"
 * preference read at start. Tapping the photo requests an upload token and opens the camera. The
 * captured image comes back through onActivityResult and goes to OCR; the recognized name and
 * number fill the two edit fields, and the same image is then uploaded to Qiniu, with the
 * resulting URL saved in preferences. The Next button checks the fields, saves them under keys
 * that depend on the type, and navigates to the confirmation route. The view model fills
 * uploadToken, fileEnum and mainUrl asynchronously, so upLoad uses whatever values they hold when
 * recognition finishes.
 */
package com.calrafen.module_main.carfile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.RecognizeService
import com.baidu.ocr.ui.camera.CameraActivity
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.baidu.FileUtil
import com.calrafen.module_main.bean.CompanyCard
import com.calrafen.module_main.util.OcrTokenUtil
import com.calrafen.module_main.viewmodel.IdCardInfoViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetCowTokenParam
import com.seldenia.base.util.IdCardUtil
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.QiNiuYunUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions

import java.io.File
import java.util.Date

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class IdCardInfoActivity : BaseActivityNew() {
    /**
     * Request codes tell the two camera launches apart in onActivityResult: 102 means an ID card
     * front capture and 123 means a business license capture.
     */
    private val REQUEST_CODE_CAMERA = 102
    private val REQUEST_CODE_BUSINESS_LICENSE = 123
    private var alertDialog: AlertDialog.Builder? = null
    private lateinit var context: Context
    private lateinit var filePath: String
    /**
     * Set from preferences in initView. It selects labels, request code, validation rules and
     * preference keys; 1 is the person flow and any other value follows the company branches.
     */
    private var type = 1//1个人建档   2公司
    private lateinit var head: Bitmap
    /**
     * Rebuilt for every upload as "test_" plus the current epoch milliseconds, so uploads started
     * in different milliseconds get different object keys.
     */
    private lateinit var keyname: String
    private var bm: Bitmap? = null
    private var fileEnum: Int = 0
    private val gson: Gson = Gson()
    /**
     * uploadToken and mainUrl stay empty until a token response with code 0 arrives. The storage
     * key returned by an upload is appended to mainUrl to build the saved image URL.
     */
    private var uploadToken: String = ""
    private var mainUrl: String = ""
    private lateinit var viewModel : IdCardInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idinfo)
        title = resources.getString(R.string.add_car)
        context = this@IdCardInfoActivity
        initView()
        initClick()
    }


    private fun initView() {
        alertDialog = AlertDialog.Builder(this@IdCardInfoActivity)
        // getParam returns an untyped value, so it goes through toString().toInt(); the default 1
        // selects the person flow when nothing is stored, and a non-numeric stored value would
        // throw NumberFormatException.
        type = SharedPreferencesUtils.getParam(context, "addType", 1).toString().toInt()
        findViewById<TextView>(R.id.tvPhoto).text = getString(if (type == 1) R.string.id_photo else R.string.add_company_card_suggest)
        findViewById<ImageView>(R.id.ivPhoto).setBackgroundResource(if (type==1) R.drawable.ic_takeidphoto else R.drawable.ic_company)
        findViewById<TextView>(R.id.tvNa).text = getString(if (type == 1) R.string.name else R.string.name_of_enterprise)
        findViewById<TextView>(R.id.tvCard).text = getString(if (type == 1) R.string.id_card else R.string.unified_social_credit_code)
        //收到idCard事件后关闭页面
        LiveEventBus.get<Any>("idCard").observe(this) { finish() }
    }

    /**
     * In the person flow the fields come from the OCR result; in the company flow they come from
     * values saved in preferences. Afterwards a toast appears if either field is still empty.
     */
    private fun initIdCardInfo(result: IDCardResult) {
        if (type== 1) {
            findViewById<ImageView>(R.id.ivPhoto).setImageBitmap(SharedPreferencesUtils.getBitmap(context, "idcard",head))
            findViewById<EditText>(R.id.tvName).setText(result.name.toString())
            findViewById<EditText>(R.id.tvIdCard).setText(result.idNumber.toString())
        } else {
            findViewById<ImageView>(R.id.ivPhoto).setImageBitmap(SharedPreferencesUtils.getBitmap(context, "companyCard",head))
            findViewById<EditText>(R.id.tvName).setText(SharedPreferencesUtils.getParam(context, "companyName", "").toString())
            findViewById<EditText>(R.id.tvIdCard).setText(SharedPreferencesUtils.getParam(context, "socialCreditCode", "").toString())
        }
        if (findViewById<EditText>(R.id.tvName).text.isEmpty() || findViewById<EditText>(R.id.tvIdCard).text.isEmpty()) {
            ToastUtil.showToast(this@IdCardInfoActivity, "扫描失败")

        }
    }

    private fun initClick() {
        // The Qiniu token request is sent on every tap, before the type check. In the company flow
        // it has already been sent even when checkTokenStatus makes the handler return early.
        findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
                getQiNiuYunToken()
                if (type == 1) {
                    val intent = Intent(this@IdCardInfoActivity, CameraActivity::class.java)
                    // The output path comes from the same FileUtil.getSaveFile call that
                    // onActivityResult uses later, so recognition reads the file the camera wrote.
                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(application).absolutePath)
                    intent.putExtra(
                        "contentType",
                        "IDCardFront"
                    )
                    startActivityForResult(intent, REQUEST_CODE_CAMERA)
                } else {
                    // Only the business license path checks the OCR token flag before opening the
                    // camera.
                    if (!checkTokenStatus()) {
                        return@setOnClickListener
                    }
                    val intent = Intent(this@IdCardInfoActivity, CameraActivity::class.java)
                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(application).absolutePath)
                    intent.putExtra(
                        "contentType",
                        "general"
                    )
                    startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE)
                }
        }
        // Person: the name must be non-empty and the number must pass personIdValidation. Company:
        // the name is rejected only when it is exactly "无", and the credit code is rejected when
        // empty or "无", so an empty company name passes.
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            if (type==1) {
                if (findViewById<EditText>(R.id.tvName).text.isEmpty()) {
                    ToastUtil.showToast(this@IdCardInfoActivity, "请输入姓名")
                    return@setOnClickListener
                }
                if (!IdCardUtil.personIdValidation(findViewById<EditText>(R.id.tvIdCard).text.toString())) {
                    ToastUtil.showToast(this@IdCardInfoActivity, "身份证格式不对")
                    return@setOnClickListener
                }
            } else {
                if (findViewById<EditText>(R.id.tvName).text.toString() == "无") {
                    ToastUtil.showToast(this@IdCardInfoActivity, "请输入公司名字")
                    return@setOnClickListener
                }
                if (findViewById<EditText>(R.id.tvIdCard).text.toString().let { it.isEmpty() || it == "无" }) {
                    ToastUtil.showToast(this@IdCardInfoActivity, "请输入公司社会信用代码")
                    return@setOnClickListener
                }
            }
            // The current field text overwrites what reSetCompanyCard stored, so manual edits take
            // precedence. Keys are idNumber/nameper for a person and socialCreditCode/companyName
            // for a company.
            SharedPreferencesUtils.setParam(context, if (type == 1) "idNumber" else "socialCreditCode", findViewById<EditText>(R.id.tvIdCard).text.toString())
            SharedPreferencesUtils.setParam(context, if (type == 1) "nameper" else "companyName", findViewById<EditText>(R.id.tvName).text.toString())
            val bundle = Bundle()
            bundle.putParcelable("bitmap", intent.extras)
            val confirmInfoIntent = Intent(this@IdCardInfoActivity, ConfirmInfoActivity::class.java)
            confirmInfoIntent.putExtras(bundle)
            // Navigation goes through the ARouter path. This screen does not finish itself here;
            // it closes on the "idCard" event observed in initView.
            ARouter.getInstance().build("/confirm/Info").navigation()
        }
    }

    //获取七牛云token
    private fun getQiNiuYunToken() {
        // ViewModelProvider returns the same view model for this activity, and each tap adds one
        // more observer to getQiNiuYun.
        viewModel = ViewModelProvider(this).get(IdCardInfoViewModel::class.java)
        // The parameter object is serialized with Gson and sent as a UTF-8 JSON request body.
        val token = GetCowTokenParam(1)
        val jsonstring = gson.toJson(token)
        val body = jsonstring.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getToken(body)
        viewModel.getQiNiuYun.observe(this
        ) { baseData ->
            if (baseData.code == 0) {
                uploadToken = baseData.data!!.uploadToken
                fileEnum = baseData.data!!.fileEnum
                mainUrl = baseData.data!!.mainUrl
            }
        }
    }

    /**
     * Shows a long toast when the OCR token has not been obtained, and returns the same flag so
     * the caller can stop.
     */
    private fun checkTokenStatus(): Boolean {
        if (!OcrTokenUtil.hasGotToken) {
            Toast.makeText(applicationContext, "token还未成功获取", Toast.LENGTH_LONG).show()
        }
        return OcrTokenUtil.hasGotToken
    }


    /**
     * If the camera is cancelled, resultCode is not RESULT_OK, so neither branch runs and the
     * screen stays unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            LoadingUtil.getInstance().showAnimationText(this@IdCardInfoActivity, "识别中")
            // With data present, the info block is shown before recognition starts. Without data,
            // the loader is dismissed and the block is hidden.
            if (data != null) {
                findViewById<ConstraintLayout>(R.id.clCardInfo).visibility = View.VISIBLE
                val contentType = data.getStringExtra("contentType")
                Log.e("contentType", contentType.toString()+"")
                filePath = FileUtil.getSaveFile(applicationContext).absolutePath
                Log.e("filePath",filePath)
                // contentType is the value the camera returns. Only "IDCardFront" and "IDCardBack"
                // start recognition; any other value starts none.
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront" == contentType) {
                        recIDCard("front", filePath)
                    } else if ("IDCardBack" == contentType) {
                        recIDCard("back", filePath)
                    }
                }
            }else{
                LoadingUtil.getInstance().cancel()
                LoadingUtil.getInstance().cancel()
                findViewById<ConstraintLayout>(R.id.clCardInfo).visibility = View.GONE
            }
        }

        //识别营业执照
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == RESULT_OK) {
            LoadingUtil.getInstance().showAnimationText(this@IdCardInfoActivity, "识别中")
            // This local value shadows the filePath field and is built from the same save file the
            // camera wrote.
            val filePath = FileUtil.getSaveFile(applicationContext).absolutePath
            RecognizeService.recBusinessLicense(context,filePath, object : RecognizeService.ServiceListener {
                override fun onResult(result: String?) {
                    Log.e("result", result+"")
                    // A null or empty OCR result dismisses the loader and hides the info block.
                    // Any other result is parsed and displayed.
                    if (result==null || result.isEmpty()){
                        LoadingUtil.getInstance().cancel()
                        findViewById<ConstraintLayout>(R.id.clCardInfo).visibility = View.GONE
                        return
                    }else{
                        findViewById<ConstraintLayout>(R.id.clCardInfo).visibility = View.VISIBLE
                        reSetCompanyCard(result)
                    }

                }
            })
        }
    }

    /**
     * Parses the OCR JSON into CompanyCard. For each field it shows and saves the recognized
     * words, or "" when the field is missing. It then recolors the Next button and uploads the
     * image with type 2, so the URL is stored under businessQiNiuYunUrl.
     */
    private fun reSetCompanyCard(result: String?) {
        val gson = Gson()
        if (result!=null) {
            val card = gson.fromJson(result, CompanyCard::class.java)
            findViewById<EditText>(R.id.tvName).setText(if (card.words_result.`单位名称` == null) "" else card.words_result.`单位名称`.words)
            findViewById<EditText>(R.id.tvIdCard).setText(if (card.words_result.`社会信用代码` == null) "" else card.words_result.`社会信用代码`.words)
            SharedPreferencesUtils.setParam(context,"socialCreditCode",card.words_result.`社会信用代码`?.words ?: "")
            SharedPreferencesUtils.setParam(context,"companyName",card.words_result.`单位名称`?.words ?: "")
        }
        findViewById<TextView>(R.id.tvNext).setBackgroundColor(ContextCompat.getColor(
            this@IdCardInfoActivity,
            R.color.cl_ff813b
        ))
        upLoad(uploadToken,File(FileUtil.getSaveFile(application).absolutePath),2)
    }

    /**
     * Sends the saved image to ID card recognition for the given side, with direction detection
     * enabled.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.isDetectDirection = true
        // 设置图像压缩质量
        param.imageQuality = 20
        // On a non-null result, the name and number are shown ("" when missing) and the upload
        // with type 1 starts; the upload callback is what dismisses the loader in this case. A
        // null result or an error dismisses the loader right away, and errors also show their
        // message in a dialog.
        OCR.getInstance(this@IdCardInfoActivity).recognizeIDCard(param, object : OnResultListener<IDCardResult?> {
                override fun onResult(result: IDCardResult?) {
                    if (result != null) {
                        findViewById<EditText>(R.id.tvName).setText(if (result.name == null) "" else result.name.toString())
                        findViewById<EditText>(R.id.tvIdCard).setText(if (result.idNumber == null) "" else result.idNumber.toString())
                        upLoad(uploadToken,File(FileUtil.getSaveFile(application).absolutePath),1)
                    } else {
                        runOnUiThread { LoadingUtil.getInstance().cancel() }
                    }
                }
                override fun onError(error: OCRError) {
                    runOnUiThread { LoadingUtil.getInstance().cancel() }
                    alertText("", "${error.message}")
                }
            })
    }

    private fun upLoad(uploadToken:String,file: File,type:Int) {
        // The upload options log progress percentages under the "qiniutest" tag and pass no custom
        // parameters.
        val opt = UploadOptions(null, null, true,
            UpProgressHandler { _, percent -> Log.i("qiniutest", "percent:$percent") }, null)
        keyname = "test_" + Date().time
        QiNiuYunUtil.getQiNiuYun().put(file, keyname, uploadToken,
            UpCompletionHandler
            { key, info, response ->
                val azimuth = System.currentTimeMillis()
                // After a successful recognition, the "识别中" indicator shown in onActivityResult is
                // cancelled here, once the upload succeeds or fails.
                LoadingUtil.getInstance().cancel()
                Log.e("resultnotok", "$key $info  $response")
                // info is assumed to be non-null. On success the stored URL is mainUrl plus the
                // returned key: for example, "m/" with key "test_5" gives "m/test_5". That URL is
                // saved and then loaded into ivPhoto with Glide.
                if (info!!.isOK) {
                    try {
                        Log.e("resultsuccess", "$response$info")
                        SharedPreferencesUtils.setParam(
                            this@IdCardInfoActivity,
                            if (type==1) "idQiNiuYunUrl" else "businessQiNiuYunUrl",
                            mainUrl + response!!.getString("key")
                        )
                        Log.e("idurl", mainUrl + response.getString("key"))
                        Glide.with(this@IdCardInfoActivity).load(mainUrl + response.getString("key"))
                            .into(findViewById<ImageView>(R.id.ivPhoto))
                    } catch (ex: Exception) {
                        Log.e("resultexception", "$response")
                    }
                } else {
                    // A failed upload asks the user to retake the photo. Nothing is retried
                    // automatically.
                    Toast.makeText(
                        this@IdCardInfoActivity,
                        "图片上传失败，请重新拍照",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.e("resultnotok", "图片上传失败，请重新拍照")
                }
            },
            opt
        )
    }

    /**
     * Always runs on the UI thread, because it is also called from the OCR error callback. It
     * reuses the single builder created in initView, so initView must have run first or the !!
     * throws.
     */
    private fun alertText(title: String, message: String) {
        runOnUiThread {
            alertDialog!!.setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show()
        }
    }


    private fun checkInfoISEmpty() {

    }


}
