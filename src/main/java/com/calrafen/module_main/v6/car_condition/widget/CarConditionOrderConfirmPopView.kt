/*
 * A bottom-sheet popup that shows a car model, an order amount, a license plate and a VIN, and
 * asks the user to confirm. `build` creates it on the top activity through XPopup and destroys it
 * on dismiss. Confirm is debounced and runs the callback only after the dismiss animation
 * finishes; close just dismisses.
 */
package com.calrafen.module_main.v6.car_condition.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class CarConditionOrderConfirmPopView(context: Context, val carModel: String, val orderMoney: String, val licensePlate: String, val vin: String, val callback: () -> Unit) : BottomPopupView(context) {
    companion object {
        /**
         * Returns the popup unshown, so the caller must still call show(); the top activity is
         * looked up twice, once for the builder and once as the view's context.
         */
        fun build(carModel: String, orderMoney: String, licensePlate: String, vin: String, callback: (() -> Unit)): BasePopupView {
            return XPopup.Builder(ActivityUtils.getTopActivity())
                .isDestroyOnDismiss(true)
                .hasStatusBarShadow(false)
                .asCustom(CarConditionOrderConfirmPopView(ActivityUtils.getTopActivity(), carModel, orderMoney, licensePlate, vin, callback))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_car_condition_order_confirm_pop_view
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCarModel).text = carModel
        findViewById<TextView>(R.id.tvOrderMoney).text = orderMoney
        findViewById<TextView>(R.id.tvContent).text = licensePlate
        findViewById<TextView>(R.id.tvContent2).text = vin
        ClickUtils.applySingleDebouncing(findViewById<RoundTextView>(R.id.tvConfirm)) {
            // dismissWith delays the callback until the popup is gone, so any next screen does not
            // open under the closing sheet.
            dismissWith { callback.invoke() }
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
