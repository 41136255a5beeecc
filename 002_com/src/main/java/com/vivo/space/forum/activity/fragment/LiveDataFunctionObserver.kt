/*
 * Adapts a Kotlin function to a LiveData Observer and hands it each changed value. Equality and
 * hash code follow the wrapped function, so a new wrapper around the same function equals the one
 * already registered.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Only another observer that also exposes a function delegate can be equal to this one.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
