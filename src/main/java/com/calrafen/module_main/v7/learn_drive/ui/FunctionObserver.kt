package com.calrafen.module_main.v7.learn_drive.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a lambda to Observer. hashCode follows the wrapped function to stay consistent with
 * equals.
 */
internal class FunctionObserver(val function: (t: Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // Observers wrapping the same function are equal, so they can be removed by a new wrapper
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
