/*
 * Watches two properties of a state flow and calls the action with both values when either
 * changes, only while the owner is at least started.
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

fun <T, T1, T2> StateFlow<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, T1>,
    prop2: KProperty1<T, T2>,
    action: (T1, T2) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Leaving STARTED cancels collection; returning re-reads the current state, so the action
        // runs again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@observeState
                .map {
                    StateTuple2(
                        prop1.get(it),
                        prop2.get(it)
                    )
                }
                .distinctUntilChanged()
                .collect(StatePairCollector(action))
        }
    }
}
