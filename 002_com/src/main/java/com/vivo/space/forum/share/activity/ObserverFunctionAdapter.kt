/*
 * Wraps a CallCheckStateDispatcher as a LiveData Observer that forwards each value to it. Equality
 * and hash code follow the wrapped dispatcher, so two wrappers around the same dispatcher count as
 * the same observer.
 */
package com.vivo.space.forum.share.activity

import androidx.lifecycle.Observer
import com.vivo.space.fenlalin.callcheck.CallCheckStateDispatcher
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为LiveData的[Observer]
 */
class ObserverFunctionAdapter(private val dispatcher: CallCheckStateDispatcher) : Observer<Any?>,
    FunctionAdapter {
    // 直接透传调用到被包装的函数
    override fun onChanged(value: Any?) {
        dispatcher.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = dispatcher

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
