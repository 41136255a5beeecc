/*
 * Lets a plain Kotlin function be registered as a lifecycle Observer.
 */
package com.vivo.space.forum.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 Function1 适配为 Observer，按被包装的函数判断相等。
 */
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) { function.invoke(t) }
    /**
     * Adapters wrapping the same function compare equal, so removing an observer built from that
     * function finds the earlier one; hashCode follows the function to match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }
        return false
    }
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
