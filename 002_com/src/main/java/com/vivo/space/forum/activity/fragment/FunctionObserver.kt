package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Intrinsics

// Observer backed by a function; two instances are equal when they wrap the same function.
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Any Observer that is also a FunctionAdapter can match, not only FunctionObserver, so
     * separate wrappers of one function count as the same observer.
     */
    override fun equals(any: Any?): Boolean {
        if ((any is Observer<*>) && (any is FunctionAdapter)) {
            return Intrinsics.areEqual(function, any.getFunctionDelegate());
        }
        return false;
    }

    override fun getFunctionDelegate(): Function<*> {
        return function;
    }

    /**
     * Hashes the wrapped function so equal observers share a hash code, as equals requires.
     */
    override fun hashCode(): Int {
        return function.hashCode();
    }

    override fun onChanged(t: T) {
        function.invoke(t);
    }
}
