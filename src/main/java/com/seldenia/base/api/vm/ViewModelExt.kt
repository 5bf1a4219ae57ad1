package com.seldenia.base.api.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldenia.base.runWithTryCatchWithSuspend
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs block in the view model's scope on the main thread; a failure of block or of a child
 * (async) it started goes to error. Cancellation ends it quietly.
 */
fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    error: suspend (Throwable) -> Unit = {}
) {
    viewModelScope.launch {
        try {
            coroutineScope { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(e)
        }
    }
}

/** Runs block in the view model's scope on the IO dispatcher; a failure is posted to error. */
fun ViewModel.launchIO(error: MutableLiveData<Throwable>? = null, block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
        runWithTryCatchWithSuspend(error) { coroutineScope { block() } }
    }
}
