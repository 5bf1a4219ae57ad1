/*
 * Shows a floating gift image that opens GiftCenterPopupView when tapped, or on its own at
 * creation when the first prize's dailyReceive is false. Each popup callback is forwarded to the
 * caller and then starts updateData. updateData refetches the promotion by its code and, on
 * success, rebinds the tap to the fresh data and opens the popup again. On failure it hides the
 * content layout instead. The view field is shared by init and updateData so both can reach the
 * same child views.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetPromotionDetailByCodeResult
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.launch

class GiftFloatingButtonView(
    context: Context,
    attributeSet: AttributeSet? = null,
    code: String,
    data: BaseResponse<GetPromotionDetailByCodeResult>,
    lifecycleScope: LifecycleCoroutineScope,
    callback: (String) -> Unit
) : FrameLayout(context, attributeSet) {

    /**
     * Holds the inflated layout so updateData can later find ivImg and layoutContent inside it.
     */
    var view: View? = null

    init {
        view = inflate(context, R.layout.widget_floating_button_gift, null)

        addView(view)

        view?.findViewById<ImageView>(R.id.ivImg)?.apply {

            Glide.with(context).asDrawable().load(data.data?.lottieUrl).centerCrop().into(this)

            // This click handler captures the constructor's data; updateData replaces it once
            // newer data arrives.
            ClickUtils.applySingleDebouncing(this) {
                showGiftCenterPopupView(data, lifecycleScope, code, callback)
            }
        }

        // Sets the visibility of this FrameLayout itself, so the close icon hides the whole
        // floating button.
        ClickUtils.applySingleDebouncing(view?.findViewById<View>(R.id.ivClose)) {
            visibility = View.GONE
        }

        // dailyReceive 为 false 时自动弹出弹窗
        if (data.data?.prizeList?.firstOrNull()?.dailyReceive == false) {
            showGiftCenterPopupView(data, lifecycleScope, code, callback)
        }


    }

    fun showGiftCenterPopupView(
        data: BaseResponse<GetPromotionDetailByCodeResult>,
        lifecycleScope: LifecycleCoroutineScope,
        code: String, callback: (String) -> Unit
    ) {
        // A new popup instance is built on every call and destroyed when dismissed, so each one
        // shows the data passed in at that moment.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .asCustom(
                GiftCenterPopupView(
                    context = context,
                    data = data,
                    lifecycleScope = lifecycleScope
                ) {
                    callback.invoke(it)

                    // Every claim attempt triggers a refetch, which on success reopens the popup.
                    // The cycle stops once the refreshed first prize has dailyReceive true,
                    // because tapping the image then only dismisses the popup and never calls
                    // back.
                    updateData(lifecycleScope, code, callback)
                }
            )
            .show()
    }

    fun updateData(
        lifecycleScope: LifecycleCoroutineScope,
        code: String,
        callback: (String) -> Unit
    ) {
        lifecycleScope.launch {
            val data = try {
                ApiServiceManager.apiService.getPromotionDetailByCode(
                    GsonUtils.toJson(
                        mapOf(
                            "promotionCode" to code
                        )
                    ).toRequestBody()
                )
            } catch (e: Exception) {
                // Any exception from the request ends the coroutine silently, leaving the button
                // and its old click binding unchanged.
                return@launch
            }

            // A response counts as usable only with code 0 and non-null data. Otherwise the
            // content layout is hidden, so stale content does not stay on screen.
            if (data.code == 0 && data.data != null) {

                view?.findViewById<FrameLayout>(R.id.layoutContent)?.visibility = View.VISIBLE

                // 重新绑定点击事件，使用最新的 data
                view?.findViewById<ImageView>(R.id.ivImg)?.apply {
                    // The old listener is cleared before binding the new one, so a tap opens the
                    // popup with the refreshed data only.
                    setOnClickListener(null)
                    ClickUtils.applySingleDebouncing(this) {
                        showGiftCenterPopupView(data, lifecycleScope, code, callback)
                    }
                }

                showGiftCenterPopupView(data, lifecycleScope, code, callback)
            } else {
                // 进行兜底，防止一直显示
                view?.findViewById<FrameLayout>(R.id.layoutContent)?.visibility = View.GONE
            }
        }
    }
}
