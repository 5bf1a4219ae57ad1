/*
 * Turns a scanned vehicle licence photo into labelled fields and cropped strip images, and stores
 * them through setIntentData for the result screen. recognize starts a 30-second timeout, runs
 * field OCR, checks the VIN over the network (with a high-accuracy OCR fallback), then calls
 * recognizeLocation. recognizeLocation runs a second, per-character OCR whose boxes convertRec
 * merges into the shared map. findBitmapByLocation crops one image strip per key. The isComplete
 * flag makes finishResult run only at the second completion point. customLogicForBeforeBack
 * uploads the last scanned file and runs its callback only after the upload succeeds.
 */
package com.baidu.convert

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.LifecycleOwner

import com.baidu.ocr.RecognizeResultBean
import com.baidu.ocr.RecognizeService
import com.baidu.ocr.ui.DriverLicenseResultBean
import com.baidu.ocr.ui.HighAccuracyResultBean
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileUploadService
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import org.json.JSONObject

class DriverLicenseConvert(activity: Activity, lifecycleOwner: LifecycleOwner, loadAnime: BaseConvert.LoadAnime) : BaseConvert(activity, lifecycleOwner, loadAnime) {
/** 行驶证的正面 **/
    var isComplete = false
    /**
     * Start timestamp set by recognize. The elapsed-time log in convertRec reads this field, while
     * the VIN-path logs read the local copy declared inside recognize.
     */
    var time: Long = 0

    /**
     * Entry point. It resets isComplete, the start time and the shared map, so results from an
     * earlier scan are not mixed in.
     */
    override fun recognize(bit: Bitmap?, file: File?) {
        LogUtils.d(this.javaClass.simpleName, "file path  = ${file?.absolutePath}")
        isComplete = false
        time = Date().time
        LogUtils.d(this.javaClass.simpleName, "解析开始")
        map.clear()

        // Give up the scan if no recognition result arrives within 30 seconds
        val timer = Timer()
        // Runs on the Timer's own thread, so the toast and finish are posted to the UI thread. The
        // first OCR callback cancels the timer; if 30000 ms pass before that, the screen closes.
        val timerTask = object : TimerTask(){
            override fun run() {
                timer.cancel()
                loadAnime?.stop()
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort("扫描失败，请重新扫描")
                    activity?.finish()
                }
            }
        }

        timer.schedule(timerTask,30_000)

        // The preview bitmap and path are stored only when the bitmap has a positive width and
        // height; otherwise neither key is set.
        if (bit != null && bit.width > 0 && bit.height > 0) {
            setIntentData("IMG_BITMAP", ImageUtils.bitmap2Bytes(bit))
            setIntentData("IMG_PATH", file?.absolutePath)
        }

        var time = Date().time

        LogUtils.d(this.javaClass.simpleName, "解析行驶证开始")

        val type = IOCRService.Type.VEHICLE_LICENSE
        // Remembers the scanned file per type so customLogicForBeforeBack can upload it later.
        ServiceManager.instant.OCRService?.setLastScanFile(type,file?.absolutePath)

        RecognizeService.recVehicleLicense(activity as Context?, file ?.absolutePath) {
            // The OCR callback hands its work to the IO pool, so parsing and the nested network
            // calls stay off the callback thread.
            ThreadUtils.getIoPool().submit {
                timer.cancel()

                LogUtils.e("result", it)

                // A null or empty response, or one without "words_result", shows a failure toast
                // and finishes the activity after 1000 ms.
                if (it == null || it.isEmpty() || !it.contains("words_result")) {
                    loadAnime?.stop()
                    ThreadUtils.runOnUiThread { ToastUtils.showShort("识别失败，请重新扫描") }
                    ThreadUtils.runOnUiThreadDelayed({activity?.finish()}, 1000)
                    return@submit
                }

                val data = GsonUtils.fromJson(it, DriverLicenseResultBean::class.java)
                // All seven fields must be present and non-empty, or the scan is rejected. The
                // owner is not checked, so PLATE_USERNAME may be stored as null.
                if (data.wordsResult?.vin?.words == null || data.wordsResult?.vin?.words?.isEmpty()!!
                    || data.wordsResult?.engineNo?.words == null || data.wordsResult?.engineNo?.words?.isEmpty()!!
                    || data.wordsResult?.model?.words == null || data.wordsResult?.model?.words?.isEmpty()!!
                    || data.wordsResult?.plateNo?.words == null || data.wordsResult?.plateNo?.words?.isEmpty()!!
                    || data.wordsResult?.issueDate?.words == null || data.wordsResult?.issueDate?.words?.isEmpty()!!
                    || data.wordsResult?.registerDate?.words == null || data.wordsResult?.registerDate?.words?.isEmpty()!!
                    || data.wordsResult?.vhicleType?.words == null || data.wordsResult?.vhicleType?.words?.isEmpty()!!) {
                    loadAnime?.stop()
                    ThreadUtils.runOnUiThread { ToastUtils.showShort("识别失败，请重新扫描") }
                    ThreadUtils.runOnUiThreadDelayed({activity?.finish()}, 1000)
                    return@submit
                }

                setOtherResultData(data)


                // First VIN check, with the flag false. If the callback reports isEmpty, the
                // high-accuracy fallback runs; otherwise the VIN it returns is used directly.
                ServiceManager.instant.OCRService?.checkVINByNetwork(lifecycleOwner,data.wordsResult?.vin?.words!!,false,
                    object : IOCRService.CheckVINCallback {
                        override fun getResult(vin: String, isHigh: Boolean, isEmpty: Boolean) {
                            var result = vin
                            if (isEmpty ) {
                                //识别精度识别方式
                                RecognizeService.recAccurateBasic(activity as Context?,file?.absolutePath) {
                                    if (it != null && it.isNotEmpty() && it.contains("words_result")) {
                                        val configDataResult = GsonUtils.fromJson(it, HighAccuracyResultBean::class.java)
                                        for (position in configDataResult.wordsResult ?: arrayListOf()) {
                                            // The first word of exactly 17 word characters is
                                            // taken as the VIN. For example, "LSVAB1234OI567890"
                                            // becomes "LSVAB123401567890" after I→1 and O→0. If no
                                            // word matches, result keeps the vin from the first
                                            // check.
                                            if (RegexUtils.isMatch("^[\\w]{17}$",position.words)) {
                                                result = position.words?:""
                                                result = result.replace("I","1")
                                                result = result.replace("O", "0")
                                                break
                                            }
                                        }

                                        // Second check with the flag true. Its callback stores the
                                        // returned VIN and continues exactly like the non-empty
                                        // branch below.
                                        ServiceManager.instant.OCRService?.checkVINByNetwork(lifecycleOwner,result,true,
                                            object : IOCRService.CheckVINCallback {
                                                override fun getResult(vin:String,isHigh:Boolean,isEmpty:Boolean) {
                                                    setIntentData("VIN",vin)
                                                    LogUtils.d(this.javaClass.simpleName, "解析行驶证结束", "总计耗时 = ${Date().time - time}ms")
                                                    // In the shown flow, isComplete is still false here,
                                                    // so the flag is set and finishResult is left to
                                                    // convertRec.
                                                    if (isComplete) finishResult()
                                                    isComplete = true
                                                    recognizeLocation(file)
                                                }
                                            })
                                    } else {
                                        loadAnime?.stop()
                                        ThreadUtils.runOnUiThread { ToastUtils.showShort("识别失败，请重新扫描") }
                                        ThreadUtils.runOnUiThreadDelayed({activity?.finish()}, 1000)
                                    }
                                }


                            }else{
                                // The VIN from the first check is kept as is. The flag is then set
                                // before recognizeLocation starts the location pass.
                                setIntentData("VIN",result)
                                LogUtils.d(this.javaClass.simpleName, "解析行驶证结束", "总计耗时 = ${Date().time - time}ms")
                                if (isComplete) finishResult()
                                isComplete = true
                                recognizeLocation(file)
                            }

                        }

                    })



            }
        }


    }

    /**
     * Copies the remaining field texts into the intent data. Values were checked in recognize,
     * except for the owner.
     */
    private fun setOtherResultData(data: DriverLicenseResultBean) {
        setIntentData("ENGINE_NO",data.wordsResult?.engineNo?.words)
        setIntentData("MODEL",data.wordsResult?.model?.words)
        setIntentData("PLATE_NO",data.wordsResult?.plateNo?.words)
        setIntentData("ISSUE_DATE",data.wordsResult?.issueDate?.words)
        setIntentData("REGISTER_DATE",data.wordsResult?.registerDate?.words)
        setIntentData("VEHICLE_TYPE",data.wordsResult?.vhicleType?.words)
        setIntentData("PLATE_USERNAME",data.wordsResult?.owner?.words)

    }

    /**
     * Second OCR pass whose result carries per-character boxes. On success it stops the animation
     * and shows the success toast before convertRec crops the images.
     */
    override fun recognizeLocation(file: File?) {
        RecognizeService.recAccurate(activity as Context?, file?.absolutePath){
            LogUtils.e("result2", it)
            if (it == null || it.length == 0 || !it.contains("words_result")) {
                loadAnime?.stop()
                ThreadUtils.runOnUiThread { ToastUtils.showShort("识别失败，请重新扫描") }
                ThreadUtils.runOnUiThreadDelayed({activity?.finish()}, 1000)
                return@recAccurate
            }

            loadAnime?.stop()
            ThreadUtils.runOnUiThread { ToastUtils.showShort("识别成功") }

            convertRec(file, it)
        }

    }

    /**
     * Shows a loading popup and uploads the last scanned file. On success IMG_URL is added and
     * callback runs; on failure the popup is hidden and a toast is shown.
     */
    override fun customLogicForBeforeBack(callback: () -> Unit) {
        ServiceManager.instant.PopupService?.loading(true,"处理中")

        val type = IOCRService.Type.VEHICLE_LICENSE
        // Without a stored path or lifecycle owner it returns without invoking callback.
        val filePath = ServiceManager.instant.OCRService?.getLastScanFile(type) ?: return

        val lifecycleOwner = this.lifecycleOwner ?: return

        ServiceManager.instant.FileUploadService?.uploadFile(lifecycleOwner,filePath,object :
            IFileUploadService.IUpLoadFileCallBack {
            override fun onSuccess(fileUrl: String, jsonData: JSONObject?) {
                newIntent?.putExtra("IMG_URL", fileUrl)
                callback.invoke()
            }

            override fun onFail() {
                ServiceManager.instant.PopupService?.loading(false)
                ServiceManager.instant.ToastService?.showShort("驾驶证上传失败")
            }

        })

    }

    /**
     * On the IO pool, each recognized line whose text maps to a key is merged into one box and
     * stored in map. The box is then cropped and the result finished.
     */
    fun convertRec(file: File?, string: String) {
        ThreadUtils.getIoPool().submit {
            val data = GsonUtils.fromJson(string, RecognizeResultBean::class.java)
            data ?.wordsResult ?.forEach {
                if (it ?.words ?.let { words -> regex(words) } == true) {
                    val position = RecognizeResultBean.WordsResult.Location()

                    // Collects the line's characters so appendMap can classify the whole text.
                    var buffer = StringBuffer("")

                    it ?.chars ?.forEach { chart ->
                        buffer.append(chart ?.`char`)

                        //compare left
                        chart ?.location ?.left ?.let { left ->
                            val current = position.left
                            // Left keeps the smallest value, and a stored 0 counts as unset. For
                            // example, chars at left 40 and 10 give 10.
                            if (current == null || current == 0 || current > left) {
                                position.left = left
                            }
                        }

                        //compare top
                        chart ?.location ?.top ?.let { top ->
                            val current = position.top
                            // Top keeps the largest value. For example, chars at top 100 and 104
                            // give 104.
                            if (current == null || current == 0 || current < top) {
                                position.top = top
                            }
                        }

                        //compare width
                        chart ?.location ?.width ?.let { width ->
                            val current = position.width
                            // Widths are summed across chars. For example, 30 and 25 give 55.
                            if (current == null || current == 0) {
                                position.width = width
                            } else {
                                position.width = current + width
                            }
                        }

                        // compare height
                        chart ?.location ?.height ?.let { height ->
                            val current = position.height
                            // Height keeps the largest value. For example, 20 and 22 give 22.
                            if (current == null || current == 0 || current < height) {
                                position.height = height
                            }
                        }
                    }.apply {
                        // apply runs once after the loop, even when chars is null. An empty buffer
                        // matches no key, so nothing is stored.
                        appendMap(buffer.toString(), position)
                    }
                }
            }

            LogUtils.e(this.javaClass.simpleName, "convertRec map", GsonUtils.toJson(map))

            // Any exception while cropping still calls finishResult, bypassing the isComplete
            // check.
            try {
            findBitmapByLocation(file)

            LogUtils.d(this.javaClass.simpleName, "解析结束", "总计耗时 = ${Date().time - time}ms")
            if (isComplete) finishResult()
            isComplete = true

            } catch (e:Exception) {
                e.printStackTrace()
                LogUtils.e("解析结束",e.message)
                finishResult()
            }

        }
    }

    /**
     * Blank text never matches. Otherwise it reuses regexMapKey so filtering and storing share the
     * same rules.
     */
    fun regex(string: String?):Boolean {
        if (string == null || string.isEmpty()) return false
        return regexMapKey(string) != null
    }

    /**
     * Missing coordinates become 0. A repeated key overwrites the earlier entry, so the last
     * matching line wins.
     */
    fun appendMap(toString: String, location: RecognizeResultBean.WordsResult.Location) {
        val key = regexMapKey(toString)
        if (key != null) {
            map.put(key, fixBitMap(location.left?.toInt() ?: 0, location.top?.toInt() ?: 0, location.width?.toInt() ?: 0, location.height?.toInt() ?: 0))
        }
    }

    /**
     * Checks run in order. A text containing both "号牌" and "车辆" maps to "号牌号码".
     */
    fun regexMapKey(toString: String): String? {
        if (toString.contains("号牌") || toString.contains("牌号")) {
            return "号牌号码"
        } else if (toString.contains("识别") || toString.contains("车辆") || toString.contains("代号")) {
            return "车辆识别代号"
        } else if (toString.contains("发动") || toString.contains("动机") || toString.contains("机号")){
            return "发动机号码"
        } else {
            return null
        }
    }

    /**
     * Each entry yields a full-width horizontal strip of the source image, starting at the entry's
     * top and using its height. Only the three known keys store bytes.
     */
    fun findBitmapByLocation(file: File?) {

        val bit = ImageUtils.getBitmap(file)

        map.forEach {
            val bitmap = ImageUtils.clip(bit,0,it.value!!.top,bit.width,it.value!!.height)
            val bytes = ImageUtils.bitmap2Bytes(bitmap)
            // The strip is recycled once it has been encoded to bytes.
            bitmap.recycle()
            if (it.key == "号牌号码") {
                setIntentData("PLATE_NO_BITMAP",bytes)
            }
            if (it.key == "车辆识别代号") {
                setIntentData("VIN_BITMAP",bytes)
            }

            if (it.key == "发动机号码") {
                setIntentData("ENGINE_NO_BITMAP",bytes)
            }

        }

        // The source bitmap is recycled only after every strip has been cut.
        bit.recycle()
    }
}
