/*
 * Wraps a lambda as a lifecycle Observer that forwards each value, possibly null, to that lambda.
 */
package com.vivo.space.forum.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装为Observer
 */
private class FunctionObserver<
        T : Any?
        > constructor(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override fun onChanged(
        t: T?
    ) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(
        other: Any?
    ): Boolean {
        // Equality and hash follow the wrapped function, so two wrappers of one function compare
        // equal and hash alike.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(
    ): Int {
        return getFunctionDelegate().hashCode()
    }
}
