package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<in R>(
    private val function: (R?) -> Unit
) : Observer<R>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(p0: R?) {
        function.invoke(p0)
    }

    /**
     * Two adapters wrapping the same function compare equal, so a new wrapper matches one already
     * registered.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
