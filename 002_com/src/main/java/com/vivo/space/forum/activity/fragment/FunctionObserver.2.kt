package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer. Equality and hash follow the wrapped function, so a new wrapper
 * around the same lambda matches an existing one when removing it.
 */
private class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == (other as FunctionAdapter).functionDelegate
        else false
    

    /**
     * Kept consistent with equals so hashed lookups find the matching wrapper.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function.invoke(value)
}
