/*
 * Spreads each emitted two-value tuple into the two arguments of the action.
 */
package com.vivo.space.lib.extend

import kotlinx.coroutines.flow.FlowCollector

class StatePairCollector<T, U>(private var action: (T, U) -> Unit) :
    FlowCollector<StateTuple2<T, U>> {

    override suspend fun emit(value: StateTuple2<T, U>) {
        action.invoke(value.first, value.second)
    }

}
