/*
 * Copies the mileage field's text into the current car's entry in the view model map on every text
 * change, while the other two callbacks do nothing.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 里程输入监听器，把输入的里程写入当前车辆信息
 */
internal class MileageTextWatcher(
    private val fragment: UsedCarExactEditFragment,
    private val editText: EditText
) : TextWatcher {
    override fun afterTextChanged(ed: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel?.map?.get(fragment.viewModel?.currentShowCar?.value?.id.toString())?.apply {
            // Reads the EditText rather than s and trims it, so " 12 " is stored as "12" and a
            // cleared field stores an empty string.
            this.mileage = editText.text?.trim()?.toString()
        }
    }
}
