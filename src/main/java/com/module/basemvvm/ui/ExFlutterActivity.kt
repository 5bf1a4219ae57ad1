/*
 * Hosts a Flutter screen on the engine owned by one EngineBindings instance and lets Flutter and
 * native pages exchange routes and results. onCreate takes the route that startActivity packed
 * into the intent and sends it as "toFlutter" over the binding's channel, then attaches the
 * binding with the caller's request code. Results from other activities come back through
 * onActivityResult. They are then passed to the pending Flutter results held on
 * engineBinding.onMethodCallback. The back key either closes the activity or pops a Flutter route,
 * depending on the flag set by setSlideBack.
 */
package com.module.basemvvm.ui

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.seldenia.base.util.LoadingUtil
import com.module.basemvvm.flutter.EngineBindings
import com.module.basemvvm.ktx.appContext
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

class ExFlutterActivity : FlutterActivity() {
    /**
     * When true, back uses the default activity handling. When false, back is sent to Flutter as
     * popRoute, so its navigator drops one page and the activity stays open.
     */
    private var isSlide = true
    override fun onBackPressed() {
        if (isSlide) {
            super.onBackPressed()
        } else {
            flutterEngine?.navigationChannel?.popRoute()
        }
    }

    /**
     * Created on first use. Because provideFlutterEngine returns this binding's engine, the cached
     * engine, the channel and the pending callbacks all come from this single instance for the
     * activity's lifetime.
     */
    private val engineBinding by lazy { EngineBindings("main", 1) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception in setup is printed and swallowed. The activity stays open, but the route
        // may never reach Flutter.
        try {
            super.onCreate(savedInstanceState)
            // Registers the engine in the global cache, keyed by the binding's id converted to
            // text.
            FlutterEngineCache.getInstance().put(engineBinding.id.toString(), engineBinding.engine)
            window.statusBarColor = Color.TRANSPARENT
            BarUtils.setStatusBarLightMode(this, true)
            // Each time the account service's observer fires for this lifecycle owner, exam data
            // is uploaded again.
            ServiceManager.instant.AccountService?.observer(this) {
                ServiceManager.instant.FlutterService?.uploadExamData()
            }
            val count = intent.getLongExtra("count", 0L)
            val bundle = intent.getBundleExtra("Flutter")
            // The binder is stored by startActivity under "Flutter" inside a bundle that is itself
            // under "Flutter". The nullable cast turns a missing bundle or entry into a null
            // route.
            val flutterRoute = bundle?.get("Flutter") as IFlutterService.FlutterRouteBinder?
            if (flutterRoute?.flutterRoute?.paramsJson != null) {
                invoke(
                    "toFlutter",
                    flutterRoute.flutterRoute?.routeName,
                    flutterRoute.flutterRoute?.paramsJson,
                    count
                )
            } else invoke(
                "toFlutter",
                flutterRoute?.flutterRoute?.routeName,
                flutterRoute?.flutterRoute?.params,
                count
            )

            // Defaults to -1 when the extra is absent.
            val requestCode = intent.getIntExtra("requestCode", -1)
            engineBinding.attach(this, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * onActivityResult matches these codes. Any other code is treated as an OCR licence scan
         * and goes to initLicense.
         */
        val REQUEST_CODE_ADDRESS_PICK = 10000
        val REQUEST_CODE_PHONE_PICK = 10001
        val REQUEST_CODE_FLUTTER_TO_NATIVE = 10002

        /**
         * requestCode 意味着调用方需要返回值。
         */
        fun startActivity(
            engineId: String,
            route: IFlutterService.FlutterRoute,
            count: Long,
            requestCode: Int? = null
        ) {
            // Does nothing at all if appContext is null.
            if (appContext != null) {
                val bundle = Bundle()
                val bind = IFlutterService.FlutterRouteBinder(route)
                bundle.putBinder("Flutter", bind)
                val intent = Intent()
                intent.putExtra("count", count)
                intent.putExtra("Flutter", bundle)
                // A requestCode of -1 is not written as an extra. However, the choice at the
                // launch step only checks for null, so -1 still starts the activity for result.
                if (requestCode != null && requestCode != -1) intent.putExtra(
                    "requestCode",
                    requestCode
                )
                intent.setClass(
                    ActivityUtils.getTopActivity().applicationContext,
                    ExFlutterActivity::class.java
                )
                // With a request code, the top activity launches this one for result, so that
                // activity receives the reply in its onActivityResult.
                if (null == requestCode) ActivityUtils.startActivity(intent) else ActivityUtils.startActivityForResult(
                    ActivityUtils.getTopActivity(),
                    intent,
                    requestCode
                )
            }

        }
    }

    /**
     * Reapplies the transparent, light status bar on every resume.
     */
    override fun onPostResume() {
        super.onPostResume()
        window.statusBarColor = Color.TRANSPARENT
        BarUtils.setStatusBarLightMode(this, true)
    }

    /**
     * Passes the activity result to the OCR service. Only onFail and the seven-field getString
     * reply to Flutter; both complete flutterToNativeResult, with code 1 for failure and 0 for
     * success.
     */
    private fun initLicense(requestCode: Int, resultCode: Int?, data: Intent?) {
        ServiceManager.instant.OCRService?.analysisByVehicleLicense(
            this,
            requestCode,
            resultCode,
            data,
            object :
                IOCRService.VehicleLicenseDataCallback {
                override fun getOriginDrawable(originDrawable: Drawable?) {
                }

                override fun getUploadFilePath(uploadFilePath: String?) {
                }

                override fun getString(allString: String) {
                }

                override fun getClipDrawable(
                    imgPlateNo: Drawable?,
                    imgVin: Drawable?,
                    imgEngine: Drawable?
                ) {

                }

                override fun onFail(msg: String) {
                    val result: MutableMap<String, Any?> = mutableMapOf()
                    result["code"] = 1
                    result["message"] = msg
                    engineBinding.onMethodCallback.flutterToNativeResult?.success(result)
                }

                // Renames the OCR fields to the keys Flutter reads, for example plateNo to carNum
                // and model to carType. The loading indicator is cancelled only on this success
                // path.
                override fun getString(
                    plateNo: String, model: String, vin: String,
                    engine: String, registerDate: String, username: String, imgUrl: String
                ) {
                    val result: MutableMap<String, Any?> = mutableMapOf()
                    result["code"] = 0
                    result["message"] = "识别成功"
                    val value: MutableMap<String, Any?> = mutableMapOf()
                    value["carNum"] = plateNo
                    value["carType"] = model
                    value["vin"] = vin
                    value["engineNumber"] = engine
                    value["registerDate"] = registerDate
                    value["owner"] = username
                    value["imgUrl"] = imgUrl
                    result["data"] = value
                    LogUtils.d("flutter", "扫描行驶证，返回数据", GsonUtils.toJson(result))
                    engineBinding.onMethodCallback.flutterToNativeResult?.success(result)
                    LoadingUtil.getInstance().cancel()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_FLUTTER_TO_NATIVE -> {
                // Completes the pending Flutter call with null whatever resultCode is.
                engineBinding.onMethodCallback.flutterToNativeResult?.success(null)
            }
            REQUEST_CODE_ADDRESS_PICK -> {
                // Without data, the pending address result gets no reply.
                data ?: return
                val result: MutableMap<String, Any?> = mutableMapOf()
                result["address"] = data.getStringExtra("address")
                // Missing coordinates come through as 0.0.
                result["latitude"] = data.getDoubleExtra("latitude", 0.0)
                result["longitude"] = data.getDoubleExtra("longitude", 0.0)
                engineBinding.onMethodCallback.selectAddressResult?.success(result)
            }
            REQUEST_CODE_PHONE_PICK -> {
                data ?: return
                val uri = data.data
                uri ?: return
                // A null lookup makes both name and phone null in the map sent to Flutter.
                val phoneContacts = getPhoneContacts(uri = uri)
                val result: MutableMap<String, Any?> = mutableMapOf()
                result["name"] = phoneContacts?.get(0)
                result["phone"] = phoneContacts?.get(1)
                engineBinding.onMethodCallback.selectPhoneResult?.success(result)
            }
            else -> {
                initLicense(requestCode, resultCode, data)
            }
        }

    }

    /**
     * Returns an array of two items, the contact's display name and its first phone number. It
     * reads DISPLAY_NAME and _ID from the picked uri, then queries the phone table for rows whose
     * contact_id equals that _ID. Returns null if the first query yields no cursor.
     */
    private fun getPhoneContacts(uri: Uri): Array<String?>? {
        val names = arrayOfNulls<String>(2) //声明一个数组保存联系人信息
        val contentResolver: ContentResolver = contentResolver //取得内容解析器对象
        //查询传入的联系人 uri
        val cursor: Cursor =
            contentResolver.query(uri, null, null, null, null) ?: return null
        cursor.moveToFirst()
        names[0] =
            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) //取得联系人的名字
        val contact_id =
            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)) //取得联系人的ID
        val phone: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            "contact_id=?",
            arrayOf(contact_id),
            null
        )
        //取得该联系人的第一个电话
        // data1 is the column the Phone kind uses for the number.
        names[1] = if (phone != null && phone.moveToFirst()) phone.getString(phone.getColumnIndex("data1")) else null
        // Both cursors are closed once their values have been read.
        phone?.close()
        cursor.close()
        return names
    }

    /**
     * Builds the argument map with route, fixed "Android" values for jumpType and platform, then
     * data and count. If the channel is null, nothing is sent.
     */
    private fun invoke(method: String, route: String?, data: Any?, count: Long) {
        val args: MutableMap<String, Any?> =
            mutableMapOf("route" to route, "jumpType" to "Android", "platform" to "Android")
        args["data"] = data
        args["count"] = count
        LogUtils.d("params", GsonUtils.toJson(args))
        engineBinding.channel?.invokeMethod(method, args)
    }

    fun toPage(params: Map<String, Any?>) {
        LogUtils.d("toPage", GsonUtils.toJson(params))
        // Platform channel calls must run on the main thread, so this is posted there, since
        // callers may be on other threads.
        ThreadUtils.runOnUiThread {
            engineBinding.channel?.invokeMethod(
                "toPage", params
            )
        }
    }

    /**
     * 0 switches to portrait with the status bar shown and full screen off. 1 switches to
     * landscape, hides the status bar and goes full screen. Each case acts only when the current
     * orientation differs, and any other value is ignored.
     */
    fun setScreenOrientation(orientation: Int) {
        when (orientation) {
            0 -> {
                if (ScreenUtils.isLandscape()) {
                    ScreenUtils.setPortrait(this)
                    BarUtils.setStatusBarVisibility(this, true)
                    ScreenUtils.setNonFullScreen(this)
                }
            }
            1 -> {
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(this)
                    BarUtils.setStatusBarVisibility(this, false)
                    ScreenUtils.setFullScreen(this)
                }
            }
        }
    }

    override fun onDestroy() {
        // The Flutter service is notified before the superclass tears the activity down.
        ServiceManager.instant.FlutterService?.onFlutterActivityFinish()
        super.onDestroy()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // Supplies the binding's engine, so FlutterActivity uses it instead of creating its own.
        return engineBinding.engine
    }

    fun setSlideBack(isSlide: Boolean) {
        // Changes only how later back presses are handled (see onBackPressed).
        this.isSlide = isSlide
    }
}
