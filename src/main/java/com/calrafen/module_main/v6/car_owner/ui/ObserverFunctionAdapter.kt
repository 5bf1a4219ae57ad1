/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each value to that function.
 */
package com.calrafen.module_main.v6.car_owner.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, so removing an observer built from
     * that function matches the registered one; hashCode follows the same delegate.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
