/*
 * Forwards each observed value to the wrapped function and reports that function as its delegate,
 * which equals and hashCode use. To match, the other object must be both an Observer and a
 * FunctionAdapter.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer adapter that compares equal to any adapter wrapping the same function
internal class LearnDriveHomeObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
