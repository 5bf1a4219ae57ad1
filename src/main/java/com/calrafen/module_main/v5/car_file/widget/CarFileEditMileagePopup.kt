package com.calrafen.module_main.v5.car_file.widget

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.calrafen.module_main.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 车辆档案 修改里程: a mileage field; confirm hands the trimmed text to the callback and closes,
 * cancel only closes.
 */
class CarFileEditMileagePopup(context: Context, private val callback: (String) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.widget_car_file_edit_mileage_popup

    override fun onCreate() {
        super.onCreate()
        val etMileage = findViewById<EditText>(R.id.etMileage)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val mileage = etMileage.text.toString().trim()
            dismissWith { callback(mileage) }
        }
    }
}
