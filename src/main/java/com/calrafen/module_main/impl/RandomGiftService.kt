/*
 * Shows a promotion gift button for a promotion code. `inject` fills in null inputs and passes
 * them to `requestGift`. `requestGift` asks the promotion API for details in a coroutine tied to
 * the activity's lifecycle. Only when the reply succeeds does it add a floating view to the given
 * container.
 */
package com.calrafen.module_main.impl

import android.app.Application
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.base.component.service.interfaces.IRandomGiftService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.v6.widget.GiftFloatingButtonView
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class RandomGiftService : IRandomGiftService {

    /**
     * Returns at once. The network call and any view insertion happen later, on the activity's
     * `lifecycleScope`, so they stop if the activity is destroyed.
     */
    private fun requestGift(
        activity: AppCompatActivity,
        viewGroup: FrameLayout,
        code: String,
        callback: (String) -> Unit
    ) {
        activity.lifecycleScope.launch {
            // The request body is the JSON object with a single `promotionCode` entry holding
            // `code`.
            val params = mutableMapOf<String, String>()
            params["promotionCode"] = code
            val apiService = ApiServiceManager.getApiService()
            val map = GsonUtils.toJson(params)
            val body = map.toRequestBody()
            val res = try {
                apiService.getPromotionDetailByCode(body)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            // A button appears only when the reply has code 0 and non-null data. Any other reply
            // leaves the container unchanged.
            if (res.code == 0 && res.data != null) {
                val gift = GiftFloatingButtonView(
                    activity,
                    code = code,
                    data = res,
                    lifecycleScope = activity.lifecycleScope,
                    callback = callback
                )
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.apply {
                    // Pins the button to the bottom-right corner, lifted 180dp from the bottom
                    // edge.
                    gravity = Gravity.BOTTOM or Gravity.END
                    setMargins(0, 0, 0, SizeUtils.dp2px(180f))
                }
                viewGroup.addView(gift, layoutParams)
            }
        }
    }

    override fun inject(
        activity: AppCompatActivity,
        viewGroup: FrameLayout,
        code: String?,
        callback: ((String) -> Unit)?
    ) {
        // A null code becomes an empty string and a null callback becomes a no-op, so
        // `requestGift` never sees nulls.
        requestGift(activity, viewGroup, code ?: "", callback ?: {})
    }

    override fun initSDK(application: Application) {
    }
}
