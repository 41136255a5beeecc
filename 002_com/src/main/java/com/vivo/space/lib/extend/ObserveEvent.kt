/*
 * Unwraps a shared flow of event lists into single action calls for a lifecycle owner.
 */
package com.vivo.space.lib.extend

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 收集事件列表，并对列表中的每个事件回调 [action]
 */
fun <T> SharedFlow<List<T>>.observeEvent(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
    // Runs until the scope ends, also while stopped.
    lifecycleOwner.lifecycleScope.launch {
        this@observeEvent.collect(ListEventCollector(action))
    }
}
