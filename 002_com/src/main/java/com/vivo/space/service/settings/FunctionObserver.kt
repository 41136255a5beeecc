/*
 * Adapts a Kotlin function of one nullable value to a lifecycle Observer that passes each changed
 * value straight to it.
 */
package com.vivo.space.service.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches when both wrap an equal function,
        // and hashCode follows the same function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(message: Any?) {
        function.invoke(message)
    }
}
