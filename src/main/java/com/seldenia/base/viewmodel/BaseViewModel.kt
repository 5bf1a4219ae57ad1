/*
 * Open ViewModel holding a MutableLiveData of Throwable for errors.
 */
package com.seldenia.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    /**
     * The JvmName rename keeps the property getter from clashing with getErrorLiveData() on the
     * JVM.
     */
    @get:JvmName("errorLiveData")
    val errorLiveData = MutableLiveData<Throwable>()

    fun getErrorLiveData() = errorLiveData
}
