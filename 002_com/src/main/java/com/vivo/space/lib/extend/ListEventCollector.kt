/*
 * Calls the action once per element of each emitted list, in order; empty lists call nothing.
 */
package com.vivo.space.lib.extend

import kotlinx.coroutines.flow.FlowCollector

internal class ListEventCollector<T>(private val action: (T) -> Unit) : FlowCollector<List<T>> {

    override suspend fun emit(value: List<T>) {
        value.forEach {
            action.invoke(it)
        }
    }

}
