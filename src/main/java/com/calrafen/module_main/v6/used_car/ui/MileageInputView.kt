/*
 * Inflates the mileage input layout and fills its edit field from saved data. It attaches a
 * MileageTextWatcher that writes edits back to the view model, and both the field and the unit
 * label use rightTextSize.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.calrafen.module_main.R
import com.calrafen.module_main.v6.used_car.CarInfoData

/**
 * 创建输入里程View
 */
internal class MileageInputView(
    private val fragment: UsedCarExactEditFragment,
    private val data: CarInfoData
) : () -> View {
    override fun invoke(): View {
        return View.inflate(fragment.context, R.layout.widget_used_car_exact_edit_mileage, null).apply {
            // The safe calls skip views that the layout lacks.
            findViewById<EditText>(R.id.etMileage)?.let {
                it.textSize = fragment.rightTextSize
                // The text is set before the watcher is attached, so this initial value is not
                // written back.
                it.setText(data.mileage ?: "")
                it.addTextChangedListener(MileageTextWatcher(fragment, it))
            }
            findViewById<TextView>(R.id.tvMileageUnit)?.apply {
                textSize = fragment.rightTextSize
            }
        }
    }
}
