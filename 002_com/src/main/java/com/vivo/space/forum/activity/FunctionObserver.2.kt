package com.vivo.space.forum.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function
    /**
     * Equality and hash go by the wrapped function, so two observers built from the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: Any?) { function(value) }
}
