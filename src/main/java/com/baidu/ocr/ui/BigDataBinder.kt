/*
 * Holds a byte array inside a Binder; getBitData returns that stored array.
 */
package com.baidu.ocr.ui

import android.os.Binder

class BigDataBinder(private var bigData: ByteArray) : Binder() {
    fun getBitData(): ByteArray {
        return bigData
    }
}
