package com.vivo.space.forum.share.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装成 Observer，相等性按被包装的函数判断
 */
private class FunctionObserver(
    private val invoker: ShareTextFunctionInvoker
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        invoker.invoke(value)
    }

    override val functionDelegate: Function<*>
        get() = invoker

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function; hashCode
     * follows the same function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
