package com.seldenia.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    /**
     * Shared error channel that subclasses post failures to for observers.
     */
    val errorLiveData = MutableLiveData<Throwable>()
}
