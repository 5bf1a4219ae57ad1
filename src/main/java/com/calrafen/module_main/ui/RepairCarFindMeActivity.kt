/*
 * Shows a fixed image page for the repair-car entry in place of the web view inherited from
 * BaseWebViewActivity, with a bottom booking button and a title-bar link to the user's
 * appointments. Tapping the booking area opens a RepairCarFindMePopupWindow when the car service
 * reports a car, and starts car binding otherwise. While that popup is visible, car selections
 * arriving on the "select_car" event bus and activity results with request code 10000 are passed
 * into it; otherwise both are ignored here.
 */
package com.calrafen.module_main.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.base.component.service.ServiceManager
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.GetCarListResult
import com.module.basemvvm.base.BaseWebViewActivity
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.popwindow.RepairCarFindMePopupWindow
import com.therouter.TheRouter

class RepairCarFindMeActivity : BaseWebViewActivity() {


    /**
     * Created on the first booking tap and reused after that; the event observer and
     * onActivityResult only touch it when it exists and is showing.
     */
    var repairCarFindMePopupWindow: RepairCarFindMePopupWindow? = null


    /**
     * The click listener is set on bottomView, not on the returned text view, and bottomView's
     * background is cleared so only the rounded orange button shows.
     */
    override fun getBottomBtn(bottomView: View?): View {
        val view = RoundTextView(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(44f)
        )
        params.gravity = Gravity.CENTER
        params.setMargins(
            SizeUtils.dp2px(16f),
            SizeUtils.dp2px(5f),
            SizeUtils.dp2px(16f),
            SizeUtils.dp2px(5f)
        )
        view.layoutParams = params
        view.gravity = Gravity.CENTER
        view.text = "预约"
        view.textSize = 17f
        view.setTextColor(Color.WHITE)
        view.delegate.backgroundColor = resources.getColor(R.color.cl_fd5b20)
        view.delegate.cornerRadius = 25
        bottomView?.setBackgroundColor(Color.TRANSPARENT)
        bottomView?.setOnClickListener {
            TheRouter.navigation(true){
                // A null CarService counts as having no car, so the tap falls through to the
                // binding route.
                if (ServiceManager.instant.CarService?.hasCar() == true) {
                    if (repairCarFindMePopupWindow == null) {
                        repairCarFindMePopupWindow = RepairCarFindMePopupWindow(this)
                    }
                    repairCarFindMePopupWindow?.show()
                } else {
                    ServiceManager.instant.AppRouteService?.selectBindCar(isNeedAuth = true)
                }
            }
        }

        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Fixed to about:blank, so the isOtherHtml flag below is always true and the image branch
        // always runs with the bundled drawable.
        val webUrl = "about:blank"
        intent.putExtra("web_url", webUrl)
        intent.putExtra("title", "修车找我")
        intent.putExtra("canNotBack", false)
        intent.putExtra("canGoBack", true)
        title = "修车找我"

        showCommintBT(resources.getString(R.string.my_appointment), Color.BLACK)
        // Opens the appointment route with pos set to "0", wrapped in the same
        // TheRouter.navigation(true) call as the booking tap.
        commint_tv?.setOnClickListener {
            TheRouter.navigation(true){
                TheRouter.build("/my/appointment").withString("pos","0").navigation()
            }
        }

        intent.putExtra(
            "isOtherHtml",
            if (webUrl == "about:blank" || webUrl.contains(".png") || webUrl.contains(
                    ".jpg"
                )
            ) {
                true
            } else {
                false
            }
        )

        // Image pages replace the web view with a scrollable image
        if (webUrl == "about:blank" || webUrl.contains(".png") || webUrl.contains(
                ".jpg"
            )
        ) {
            // The web view is hidden and stopped, and the scroll view takes over its layout params
            // so it fills the same space.
            dwebView?.visibility = View.GONE
            dwebView?.stopLoading()
            val nestedScrollView = NestedScrollView(this)
            nestedScrollView.layoutParams = dwebView?.layoutParams
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.adjustViewBounds = true
            imageView.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // The scroll view is inserted at childCount - 2 of the web view's parent, which keeps
            // the last two existing children after it. With three children it goes in at index 1,
            // and the parent needs at least two children or the index is negative.
            nestedScrollView.addView(imageView)
            (dwebView?.parent as ViewGroup).addView(
                nestedScrollView,
                (dwebView?.parent as ViewGroup).childCount - 2
            )
            if (webUrl == "about:blank") {
                Glide.with(this).load(R.drawable.img_repair_car_find_me).into(imageView)
            } else {
                Glide.with(this).load(webUrl).into(imageView)
            }
        }
        // The observer is tied to this activity's lifecycle. A selection posted while the popup is
        // closed is ignored here, not held for the next show.
        LiveEventBus.get("select_car", String::class.java).observe(this) {
            if (repairCarFindMePopupWindow?.isShowing == true) {
                val bean = GsonUtils.fromJson(
                    it,
                    GetCarListResult.DataBean::class.java
                )
                repairCarFindMePopupWindow?.setBookingCarInfo(bean)
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or results that arrive while the popup is closed, go
        // only to the superclass.
        if (requestCode == 10000) {
            if (repairCarFindMePopupWindow?.isShowing == true) {
                repairCarFindMePopupWindow?.setActivityResult(data)
            }
        }
    }

    override fun useAutoTitle(): Boolean {
        return true
    }
}
