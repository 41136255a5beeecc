/*
 * Unwraps each emitted single-value tuple and passes its value to the action.
 */
package com.vivo.space.lib.extend

import kotlinx.coroutines.flow.FlowCollector

class StateValueCollector<T>(private var action: (T) -> Unit) :
    FlowCollector<StateTuple1<T>> {

    override suspend fun emit(value: StateTuple1<T>) {
        action.invoke(value.value)
    }

}
