/*
 * Adapts a (T) -> Unit lambda into an Observer that forwards each changed value to it. equals and
 * hashCode delegate to the lambda, so wrappers of one lambda match each other.
 */
package com.vivo.space.forum.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataValueObserver<T>(private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        callback(value)
    }
}
