package com.vivo.space.forum.activity

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to Observer, forwarding each value unchanged, including null.
 */
internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
