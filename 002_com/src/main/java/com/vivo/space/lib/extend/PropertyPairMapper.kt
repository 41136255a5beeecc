/*
 * Reads two properties of one object into a StateTuple2, so it can serve as a LiveData map
 * function.
 */
package com.vivo.space.lib.extend

import kotlin.reflect.KProperty1

class PropertyPairMapper<T, A, B>(
    val propA: KProperty1<T, A>,
    val propB: KProperty1<T, B>,
) : Function1<T, StateTuple2<A, B>> {

    override fun invoke(data: T): StateTuple2<A, B> {
        return StateTuple2(propA.get(data), propB.get(data))
    }
}
