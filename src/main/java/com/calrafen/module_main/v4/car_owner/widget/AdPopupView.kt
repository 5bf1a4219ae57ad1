/*
 * Shows a centered popup with an image loaded from imgUrl. Tapping the image closes the popup and
 * then opens onTouchUrl, if it is non-empty, through the H5 route service. The close button only
 * dismisses.
 */
package com.calrafen.module_main.v4.car_owner.widget

import android.content.Context
import android.widget.ImageView

import com.base.component.service.ServiceManager
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.lxj.xpopup.core.CenterPopupView
import com.module.basemvvm.widget.RoundImageView

class AdPopupView(context: Context,private val imgUrl: String?,private val onTouchUrl :String?) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.widget_ad_popup_view

    override fun onCreate() {
        super.onCreate()
        // Runs only when InitService is present.
        ServiceManager.instant.InitService?.setViewGray(this)
        findViewById<RoundImageView>(R.id.ivAd)?.let {
            Glide.with(context).load(imgUrl).into(it)
            it.setOnClickListener {
                // The URL is opened in the dismissWith callback, so it runs only after the popup
                // has closed.
                dismissWith {
                    if (!onTouchUrl.isNullOrEmpty()) {
                        ServiceManager.instant.H5RouteService?.openCarLifeUrl(onTouchUrl)
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }
}
