/*
 * Spreads each emitted three-value tuple into the action's three arguments, first to third.
 */
package com.vivo.space.lib.extend

import kotlinx.coroutines.flow.FlowCollector

class StateTripleCollector<T, U, V>(private var action: (T, U, V) -> Unit) :
    FlowCollector<StateTuple3<T, U, V>> {

    override suspend fun emit(value: StateTuple3<T, U, V>) {
        action.invoke(value.first, value.second, value.third)
    }

}
