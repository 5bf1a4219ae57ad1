/*
 * Extension helpers for obtaining ViewModels from activities and fragments, and for starting
 * coroutines in a ViewModel's scope or in GlobalScope. The plain launch helpers route uncaught
 * failures to onError and always run onComplete afterwards. The launchIO helpers run their block
 * on Dispatchers.IO and hand it to runWithTryCatchWithSuspend, optionally with an error LiveData.
 */
package com.module.basemvvm.ktx

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.seldenia.base.runWithTryCatchWithSuspend
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * get ViewModel.
 */
fun <T : BaseViewModel> BaseActivity<T>.getViewModel(cls: Class<T>): T =
    ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(cls)

/**
 * The factory's create builds a new instance on every call and stores it in no ViewModelStore, so
 * repeated calls give different objects and none survives a configuration change.
 */
fun <T : ViewModel> Activity.getViewModel(cls: Class<T>): T =
    ViewModelProvider.AndroidViewModelFactory(application).create(cls)

/**
 * get ViewModel.
 */
fun <T : BaseViewModel> BaseFragment<T>.getViewModel(cls: Class<T>): T =
    ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        .create(cls)

/**
 * Same as the Activity variant: a fresh, unretained instance per call; requireActivity throws if
 * the fragment is not attached.
 */
fun <T : ViewModel> Fragment.getViewModel(cls: Class<T>): T =
    ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        .create(cls)

/**
 * viewModel coroutine scope launch.
 * @param block suspend CoroutineScope.() -> Unit
 * @param onError (Throwable) -> Unit
 * @param onComplete () -> Unit, invoked after block ends, also when it fails
 */
fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) {
    // The handler receives failures only after the coroutine completes, so onComplete in finally
    // runs before onError; cancellation skips onError but still runs finally.
    viewModelScope.launch(CoroutineExceptionHandler { _, exception -> onError(exception) }) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}

fun ViewModel.launchIO(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
        // The block runs off the main thread, so UI work inside it needs a switch to the main
        // dispatcher.
        runWithTryCatchWithSuspend({ block() })
    }
}

fun ViewModel.launchIO(
    error: MutableLiveData<Throwable>?,
    block: suspend CoroutineScope.() -> Unit
) {
    viewModelScope.launch(Dispatchers.IO) {
        runWithTryCatchWithSuspend(error, { block() })
    }
}

/**
 * coroutine scope launch.
 * @param block suspend CoroutineScope.() -> Unit
 * @param onError (Throwable) -> Unit
 * @param onComplete () -> Unit, invoked after block ends, also when it fails
 */
fun GlobalScope.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {}
) {
    // GlobalScope ties this coroutine to no lifecycle, so it keeps running after the calling
    // screen or ViewModel is gone.
    launch(CoroutineExceptionHandler { _, exception -> onError(exception) }) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}

/**
 * The opt-in acknowledges GlobalScope as a delicate API.
 */
@OptIn(DelicateCoroutinesApi::class)
fun GlobalScope.launchIO(block: suspend CoroutineScope.() -> Unit) {
    launch(Dispatchers.IO) {
        runWithTryCatchWithSuspend({ block() })
    }
}

@OptIn(DelicateCoroutinesApi::class)
fun GlobalScope.launchIO(
    error: MutableLiveData<Throwable>?,
    block: suspend CoroutineScope.() -> Unit
) {
    launch(Dispatchers.IO) {
        runWithTryCatchWithSuspend(error, { block() })
    }
}
