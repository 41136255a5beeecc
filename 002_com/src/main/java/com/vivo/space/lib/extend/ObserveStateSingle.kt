/*
 * Watches one property of a state flow and calls the action when that value changes, while the
 * owner is started.
 */
package com.vivo.space.lib.extend

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

fun <T, T1> StateFlow<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, T1>,
    action: (T1) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Each restart re-delivers the current value.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@observeState
                .map { StateTuple1(prop1.get(it)) }
                .distinctUntilChanged()
                .collect(StateValueCollector(action))
        }
    }
}
