/*
 * Wraps a function as an Observer that forwards every changed value straight to it.
 */
package com.vivo.space.forum.session

import androidx.lifecycle.Observer

/**
 * 简易的Observer透传
 */
internal class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        function.invoke(data)
    }
}
