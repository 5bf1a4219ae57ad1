package com.seldenia.base.api.vm

/**
 * The state of a screen's request, posted by its view model: Loading before the call, Success
 * after it, Fail with the message to show.
 */
sealed class LoadState(val msg: String) {
    class Loading(msg: String = "") : LoadState(msg)
    class Success(msg: String = "") : LoadState(msg)
    class Fail(msg: String) : LoadState(msg)
}
