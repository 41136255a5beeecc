/*
 * Holds two values; two tuples are equal only when both first and second match.
 */
package com.vivo.space.lib.extend

data class StateTuple2<out A, out B>(val first: A, val second: B) {
    override fun toString(): String {
        return "StateTuple2(a=$first, b=$second)"
    }
}
