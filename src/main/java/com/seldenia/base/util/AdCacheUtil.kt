/*
 * Caches one advertisement record in the "ad" preferences file and decides whether to show it.
 * requestAd reads the record stored earlier and reports through its callback whether an in-date
 * image is ready. It then refreshes the stored record from the network in the background. loadAd
 * shows whatever requestAd last parsed, so requestAd must run first. Both are normally reached
 * through the shared instants singleton.
 */
package com.seldenia.base.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.bean.QueryAdvertisementResult
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdCacheUtil : ViewModel() {
    /**
     * Set only by requestAd when a stored record exists. loadAd returns early while it is null.
     */
    private var jsonBean: QueryAdvertisementResult? = null

    private fun parseJson(): QueryAdvertisementResult? {
        // The empty default means no record and gives a null result. Malformed JSON is printed and
        // also gives null.
        var json = SPUtils.getInstance("ad").getString("data", "")
        var data: QueryAdvertisementResult? = null
        if ((json != null) && (json != "")) {
            try {
                data = GsonUtils.fromJson(json, QueryAdvertisementResult::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return data
    }

    fun requestAd(callback: (isAd: Boolean) -> Unit) {
        val data = parseJson()
        try {
            if (data != null) {
                jsonBean = data
                val nowTime = Date().time
                // Both bounds are exclusive: the ad counts only strictly after fromDate and
                // strictly before toDate.
                if (((DateUtil.getTimeMillis(data.fromDate) < nowTime) &&
                            (DateUtil.getTimeMillis(data.toDate) > nowTime))
                ) {
                    // Preloads with DATA caching, so loadAd's later request with the same strategy
                    // can be served from the disk cache.
                    Glide.with(AppUtil.getContext())
                        .load(data.imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                callback.invoke(false)
                                // Returning false lets Glide go on with its normal failure
                                // handling after the callback.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                callback.invoke(true)
                                return false
                            }
                        })
                        .preload()
                } else {
                    callback.invoke(false)
                }
            } else {
                callback.invoke(false)
            }
        } catch (e: Exception) {
            // If any step above throws, the stored record is deleted, so the next call starts with
            // no ad.
            SPUtils.getInstance("ad").remove("data", true)
            e.printStackTrace()
            callback.invoke(false)
        }
        // This refresh does not change the current result, which used the earlier stored record. A
        // newly fetched ad is first used by a later requestAd.
        GlobalScope.launch {
            val queryAdvertisement = try {
                withContext(Dispatchers.IO) { ApiServiceManager.getApiService().queryAdvertisement() }
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // A non-zero code or missing data clears the stored ad. A network exception leaves it
            // unchanged.
            if ((queryAdvertisement.getCode() == 0) && (queryAdvertisement.getData() != null)) {
                var adData = queryAdvertisement.getData()
                SPUtils.getInstance("ad").put("data", GsonUtils.toJson(adData))
            } else {
                SPUtils.getInstance("ad").remove("data", true)
            }
        }

    }

    fun loadAd(imgView: ImageView, callback: (bean: QueryAdvertisementResult) -> Unit) {
        val bean = jsonBean ?: return
        if (bean.imgUrl.isNullOrEmpty()) {
            return
        }
        Glide.with(AppUtil.getContext())
            .load(bean.imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(imgView)
        // Fires as soon as the load is queued, not when the image appears.
        callback.invoke(bean)

    }

    companion object {
        @JvmStatic
        val instants: AdCacheUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdCacheUtil()
        }
    }
}
