/*
 * Captures a photo of either a personal ID card or a company document, runs Baidu OCR on it,
 * stores the recognized fields in shared preferences and uploads the photo to Qiniu storage. The
 * "addType" preference read in initView sets type, which picks the label, the placeholder image,
 * and the camera mode and request code launched by the image click. onActivityResult dispatches on
 * the request code: ID card captures go through recIDCard, and company captures go through
 * RecognizeService and then reSetCompanyCard. Both paths end in upLoad, which saves the uploaded
 * key under a preference chosen by its type argument. Both paths call getIdCardInfo, which
 * navigates away and finishes, before the asynchronous recognition results arrive.
 */
package com.calrafen.module_main.carfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.RecognizeService
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.calrafen.module_main.R
import com.calrafen.module_main.baidu.FileUtil
import com.calrafen.module_main.bean.CompanyCard
import com.calrafen.module_main.util.OcrTokenUtil
import com.google.gson.Gson
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.util.QiNiuYunUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.util.Date

/**
 * Covers parameters and locals named type, filePath and context that shadow the fields of the same
 * names in upLoad, recIDCard and onActivityResult.
 */
@Suppress("NAME_SHADOWING")
class AddIDCardActivity : BaseActivityNew() {

    /**
     * onActivityResult matches this request code to the ID card capture started in the personal
     * branch of initClick.
     */
    private val REQUEST_CODE_CAMERA = 102
    /**
     * Any value other than 1 takes the company branch in initClick and initView; it defaults to 1
     * when the preference is absent.
     */
    private var type = 1
    private val REQUEST_CODE_BUSINESS_LICENSE = 123
    /**
     * Set to this in onCreate so that listener lambdas and SDK callbacks can reach the activity
     * through a plain field.
     */
    private lateinit var context: Context
    /**
     * One builder is created once and reused, so each alert shows a new dialog carrying the most
     * recently set title and message.
     */
    private lateinit var alertDialog: AlertDialog.Builder
    /**
     * Assigned only when ID card recognition returns a result, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var idNumber: String
    private lateinit var name: String
    private lateinit var bm: Bitmap
    /**
     * Overwritten on every upload and holds the key of the latest one.
     */
    private lateinit var keyname: String
    /**
     * Assigned only in the ID card branch of onActivityResult, from the same shared save file that
     * the camera wrote to.
     */
    private lateinit var filePath: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addid)
        title = resources.getString(R.string.add_car)
        // The builder must exist before any OCR error can reach alertText.
        alertDialog = AlertDialog.Builder(this)
        context = this
        initView()//展示内容（个人名片/公司名片）
        initClick()//点击跳转摄像窗口
        initCameraNativeHelper()//初始化本地质量控制
    }


    /**
     * 展示内容（个人名片/公司名片）
     */
    private fun initView() {
        // The stored value is converted to text and then parsed, so a non-numeric value throws
        // NumberFormatException here.
        type = Integer.parseInt(SharedPreferencesUtils.getParam(this, "addType", 1).toString())
        val tvCarPhoto = findViewById<TextView>(R.id.tvCarPhoto)
        //这里解释一下个人和公司入口，addType: 1-个人，2-公司
        tvCarPhoto.text = getString(if (type == 1) R.string.id_photo else R.string.add_company_card_suggest)
        val ivId = findViewById<ImageView>(R.id.ivId)
        ivId.setBackgroundResource(if (type == 1) R.drawable.ic_takeidphoto else R.drawable.ic_company)

    }

    /**
     * 初始化本地质量控制
     */
    private fun initCameraNativeHelper() {
        val oCR = OCR.getInstance(this)
        // Init failures are only logged; codes 10, 11 and 12 get fixed messages, and any other
        // code is logged as its number.
        CameraNativeHelper.init(this, oCR.license, object : CameraNativeHelper.CameraNativeInitCallback {
            override fun onError(i: Int, e: Throwable?) {
                var msg: String
                when (i) {
                    10 ->
                        msg = "加载so失败，请确保apk中存在ui部分的so"
                    11 ->
                        msg = "授权本地质量控制token获取失败"
                    12 ->
                        msg = "本地质量控制"
                    else ->
                        msg = i.toString()

                }
                Log.e("cameranativehelpererror", "本地质量控制初始化错误，错误原因： $msg")
            }
        })
    }
    /**
     * 权限申请是否允许
     */
    private fun checkGalleryPermission(): Boolean {
        // Returns false right after asking for the permission with request code 1000, so the
        // caller has to retry once the user answers.
        if (ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 1000)
            return false
        }
        return true
    }

    /**
     * 点击跳转摄像窗口（摄像前需要选择是个人名片还是公司名片）
     */
    private fun initClick() {

        val buttonNext = findViewById<TextView>(R.id.tvNext)
        buttonNext.setOnClickListener {
        }

        val ivId = findViewById<ImageView>(R.id.ivId)
        ivId.setOnClickListener {
            if (type == 1) {//点击是个人名片
                //启用cameraactivity
                val intent = Intent(this, CameraActivity::class.java)
                //输出指定文件的保存路径，并且文件会被重建
                val saveFile = FileUtil.getSaveFile(application)
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, saveFile.absolutePath)//获取了文件路径
                //拍照前设定证件的类型，即IDCardFront（身份证）
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
                //接收返回
                startActivityForResult(intent, REQUEST_CODE_CAMERA)
            } else {//点击是公司名片
                // Only the company branch requires the OCR token; the personal branch opens the
                // camera without checking it.
                if (!checkTokenStatus()) {
                    return@setOnClickListener
                }
                // 获取相关参数
                val intent = Intent(context, CameraActivity::class.java)
                // Both branches hand the camera the same save file from FileUtil, and
                // onActivityResult reads the image back from that path.
                val saveFile = FileUtil.getSaveFile(application)
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        saveFile.absolutePath)
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_GENERAL)
                startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE)
            }
        }
    }


    /**
     * 跳转到身份信息页面并关闭当前页面
     */
    private fun getIdCardInfo() {
        ARouter.getInstance().build("/IdCard/Info").navigation()
        // Finishing here does not cancel the recognition or upload work already started, so their
        // callbacks still run afterwards.
        finish()
    }

    /**
     * 身份证识别结果处理
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val param = IDCardParams()
        param.imageFile = File(filePath)
        param.idCardSide = idCardSide
        param.detectDirection = true
        // Quality 20 is passed to the SDK as the image quality for the upload sent to recognition.
        param.imageQuality = 20
        // 调用身份证识别服务
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                if (result != null) {
                    idNumber = result.idNumber.toString()
                    name = result.name.toString()
                    // Stored before the upload so the next screen can read the number and name
                    // even if the upload fails.
                    SharedPreferencesUtils.setParam(this@AddIDCardActivity, "idNumber", idNumber)
                    SharedPreferencesUtils.setParam(this@AddIDCardActivity, "persionName", name)
                    val uploadToken = SharedPreferencesUtils.getParam(context, "uploadToken", "").toString()
                    // The path is taken again from FileUtil instead of the filePath parameter;
                    // both point to the shared save file.
                    val saveFile = FileUtil.getSaveFile(application)
                    val filePath = saveFile.absolutePath
                    upLoad(uploadToken, File(filePath), 1)//上传拍照图片
                }
            }

            override fun onError(error: OCRError) {
                // For the front side, getIdCardInfo has already called finish, so isFinishing is
                // true and no dialog is shown for that error.
                if (!isFinishing) {
                    alertText("", error.message.toString())
                }
            }
        })


    }

    /**
     * 上传图片到七牛云，并保存图片地址
     */
    private fun upLoad(uploadToken: String, file: File, type: Int) {
        //上传本地持久化文件到七牛云
        val uploadParams = UploadOptions(null, null,
                true, UpProgressHandler { key, percent -> Log.i("qiniutest", "percent:$percent") }, null)
        // The key is "test_" followed by the current time in milliseconds, so two uploads in the
        // same millisecond would get the same key.
        keyname = "test_" + Date().time
        val upManager = QiNiuYunUtil.getQiNiuYun()
        upManager.put(file, keyname, uploadToken,
                UpCompletionHandler { key, info, response ->
                    val endTime = System.currentTimeMillis()
                    // On failure only a log line is written, and the URL preference keeps any
                    // earlier value.
                    if (info.isOK) {
                        try {
                            Log.e("resultsuccess", response.toString() + info.toString())
                            val mainUrl = SharedPreferencesUtils.getParam(context, "mainUrl", "").toString()
                            // The stored URL is mainUrl followed by the returned key; for example,
                            // mainUrl "A/" and key "test_5" give "A/test_5". A type of 1 writes
                            // idQiNiuYunUrl and any other value writes businessQiNiuYunUrl.
                            SharedPreferencesUtils.setParam(context, if (type == 1) "idQiNiuYunUrl" else "businessQiNiuYunUrl", mainUrl + response.getString("key"))

                        } catch (e: Exception) {
                            // A response without a "key" field ends up here, and nothing is
                            // stored.
                            Log.e("resultexception", response.toString())
                        }

                    } else {
                        Log.e("resultnotok", "上传失败")

                    }
                }, uploadParams)
    }

    private fun alertText(title: String, message: String) {
        // Posting to the UI thread lets SDK callbacks use this no matter which thread they run on.
        runOnUiThread {
            alertDialog.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show()
        }
    }


    /**
     * 跳转到相机（回调：身份证/营业执照）
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //个人名片
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            data?.let {
                // The camera returns the content type it was started with, and this picks which
                // side of the card to recognize.
                val contentType = it.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                val saveFile = FileUtil.getSaveFile(applicationContext)
                filePath = saveFile.absolutePath
                // A missing or empty content type skips recognition without any message.
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT == contentType) {//返回结果是个人身份
                        // Navigation runs before recognition, so recognition finishes after this
                        // screen has closed.
                        getIdCardInfo()
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath)
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK == contentType) {
                        // This branch does not call getIdCardInfo, so the screen stays open for
                        // back-side results.
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath)
                    }
                }
            }

        }
        //公司名片
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            val context: Context = this
            val saveFile = FileUtil.getSaveFile(applicationContext)
            val filePath: String = saveFile.absolutePath
            // The listener gets the raw JSON string that reSetCompanyCard parses.
            RecognizeService.recBusinessLicense(context, filePath, RecognizeService.ServiceListener { result ->
                Log.e("result", result.toString())
                getIdCardInfo()
                reSetCompanyCard(result)
            })
        }
    }
    /**
     * 公司名片返回结果处理
     */
    private fun reSetCompanyCard(result: String?) {
        val saveFile = FileUtil.getSaveFile(application)
        // Reads the captured image back from the shared save file to show it and to keep a copy in
        // preferences.
        bm = BitmapFactory.decodeFile(saveFile.absolutePath)
        val ivId = findViewById<ImageView>(R.id.ivId)
        ivId.setImageBitmap(bm)
        SharedPreferencesUtils.putBitmap(context, "companyCard", bm)
        // A null result throws here because of the non-null assertion, so nothing after this line
        // is stored or uploaded.
        val companyCard = Gson().fromJson(result!!, CompanyCard::class.java)
        val bean = companyCard.words_result.get社会信用代码()
        // Only the words text of each of the two recognized entries is saved, under
        // socialCreditCode and companyName.
        SharedPreferencesUtils.setParam(context, "socialCreditCode", bean.words)
        val companybean = companyCard.words_result.get单位名称()
        SharedPreferencesUtils.setParam(context, "companyName", companybean.words)
        val view = findViewById<TextView>(R.id.tvNext)
        // Recoloring Next is the only visible signal that the company data was recognized.
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.cl_ff813b))
        val uploadToken = SharedPreferencesUtils.getParam(context, "uploadToken", "").toString()
        val saveFile1 = FileUtil.getSaveFile(application)
        // Type 2 routes the uploaded key to the businessQiNiuYunUrl preference.
        upLoad(uploadToken, File(saveFile1.absolutePath), 2)
    }

    override fun onDestroy() {
        // Releases the native quality-control helper set up in initCameraNativeHelper before the
        // base class tears the activity down.
        CameraNativeHelper.release()
        super.onDestroy()
    }

    private fun checkTokenStatus(): Boolean {
        // The toast is shown only when the token flag is false, and the caller then returns before
        // opening the camera.
        if (!OcrTokenUtil.hasGotToken) {
            Toast.makeText(applicationContext, "token还未成功获取", Toast.LENGTH_LONG).show()
        }
        return OcrTokenUtil.hasGotToken
    }


}
