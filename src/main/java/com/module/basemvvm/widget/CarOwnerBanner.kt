/*
 * Shows a carousel of remote banner images inside a transparent RelativeLayout, fetching its pages
 * on demand. The constructor reads the `cob_data` attribute into `dataType` and adds a
 * `CustomBanner` that fills the layout. A caller must then pass a coroutine scope to `getData`,
 * which queries banners on the IO dispatcher and either hides the view or fills and starts the
 * carousel. Tapping a page with an http URL reports the tap via `countBanner`, logs an event
 * chosen by `dataType`, opens `WebViewActivity` and saves a color setting.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.donkingliang.banner.CustomBanner
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BannerParam
import com.seldenia.base.api.bean.BannerResult
import com.seldenia.base.config.H5ColorConfig
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.R
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.ui.WebViewActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarOwnerBanner @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : RelativeLayout(context,attr) {


    /**
     * Set in `init` from the `cob_data` attribute; `getData` still falls back to 2 if it is null.
     */
    var dataType: Int? = null
    var banner: CustomBanner<Any>? = null

    init {
        initView(context,attr)
    }

    private fun initView(context: Context, attr: AttributeSet?) {
        setBackgroundColor(Color.TRANSPARENT)
        val array = context.obtainStyledAttributes(attr, R.styleable.CarOwnerBanner)
        // When the layout gives no `cob_data`, the default is `Type.首页.data`, which is 2.
        dataType = array.getInt(R.styleable.CarOwnerBanner_cob_data,Type.首页.data)
        // The TypedArray is released right after reading, since no other attribute is needed.
        array.recycle()
        gravity = Gravity.CENTER
        initBanner(context)
    }

    private fun initBanner(context: Context) {
        banner = CustomBanner(context)
        banner?.setIndicatorGravity(CustomBanner.IndicatorGravity.CENTER)
        banner?.setIndicatorInterval(0)
        banner?.setIndicatorRes(R.drawable.bg_selected, R.drawable.bg_unselect)
        banner?.setIndicatorStyle(CustomBanner.IndicatorStyle.ORDINARY)
        // -1 is MATCH_PARENT, so the banner fills this layout in both directions.
        banner?.layoutParams = LayoutParams(-1, -1)
        addView(banner)
    }



    /**
     * A null scope makes this a no-op; each call sends a fresh request and replaces the pages and
     * the click listener.
     */
    fun getData(scope: CoroutineScope?) {
        scope?.launch {
            var response = try {
                withContext(Dispatchers.IO) {
                    var bannerParam = BannerParam(1,dataType ?: 2)
                    ApiServiceManager.apiService.queryBanner(bannerParam)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure hides the whole banner.
                visibility = View.GONE
                return@launch
            }
            var data = response.data
            // Pages are shown only when the response code is 0 and the list is non-empty;
            // otherwise the view is hidden.
            if (response.code == 0 && data!=null && (data.isNotEmpty())){
                var bannerPages = data
                if(data!=null && data.isEmpty()){
                    bannerPages = listOf(BannerResult())
                }
                visibility = View.VISIBLE
                // `setPages` binds each `BannerResult` to an ImageView, then the carousel turns
                // every 6000 ms.
                banner?.setPages(object : CustomBanner.ViewCreator<Any> {
                    override fun createView(context: Context, position: Int): View {
                        return ImageView(context)
                    }

                    override fun updateUI(context: Context?, view: View?, position: Int, data: Any?) {
                        // The casts rely on `createView` returning an ImageView and on the list
                        // holding `BannerResult` items.
                        view as ImageView
                        data as BannerResult

                        // With no URL, Glide shows the `loading_replace` drawable, so it is fitted
                        // whole; real images are cropped to fill.
                        if (data.bannerImgUrl == null) {
                            view.scaleType = ImageView.ScaleType.FIT_CENTER
                        } else {
                            view.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                        context?.let {
                            Glide.with(it).load(data.bannerImgUrl)
                                .placeholder(R.drawable.loading_replace)
                                .error(R.drawable.loading_replace)
                                .into(view)
                        }
                    }
                }, bannerPages)?.startTurning(6000L)

                // With one page there is nothing to rotate, so the turning just started is
                // stopped.
                if (bannerPages?.size == 1) {
                    banner?.stopTurning()
                }
                // Taps do nothing unless `bannerUrl` is non-empty and starts with "http", which
                // also lets "https" through.
                banner?.setOnPageClickListener { position, data ->
                    (data as BannerResult?)?.let {
                        if (TextUtils.isEmpty(it.bannerUrl)){
                            return@setOnPageClickListener
                        }
                        if (!it.bannerUrl!!.startsWith("http")){
                            return@setOnPageClickListener
                        }
                        // The count request runs on its own coroutine and does not delay opening
                        // the page.
                        countBanner(it.id)
                        // Only 学车 and 首页 log an event; 车主 logs none.
                        when(dataType){
                            Type.学车.data -> {
                                MobclickPoint.make("xueyuan_vip_banner")
                            }
                            Type.首页.data -> {
                                MobclickPoint.make("BANNER_315_11200010")
                            }
                        }
                        WebViewActivity.startActivity(it.bannerUrl,it.title)
                        // Saves `H5ColorConfig.banner` under "colorType" in the top activity's
                        // preferences.
                        SharedPreferencesUtils.setParam(ActivityUtils.getTopActivity(),"colorType", H5ColorConfig.banner)
                    }
                }
            }else{
                visibility = View.GONE
            }
        }
    }

    /**
     * Runs in the host activity's `lifecycleScope`, so the view's context must be a
     * FragmentActivity; the response is not read.
     */
    private fun countBanner(id:Int?){
        (context as FragmentActivity).lifecycleScope.launch {
            var map = mutableMapOf<String,Any?>()
            map["bannerId"] = id
            map["deviceType"] = 2
            map["systemVersion"] = DeviceUtils.getSDKVersionCode()
            map["deviceNo"] = DeviceUtils.getUniqueDeviceId()
            withContext(Dispatchers.IO){
                // The map is serialized to JSON on the IO dispatcher and sent as the request body.
                var json = GsonUtils.toJson(map)
                var toRequestBody = json.toRequestBody()
                ApiServiceManager.apiService.countBanner(toRequestBody)
            }
        }
    }

    /**
     * Maps `cob_data` values to the number sent in `BannerParam` and compared when choosing the
     * click event.
     */
    enum class Type(var data:Int){
        首页(2),车主(3),学车(4)
    }
}
