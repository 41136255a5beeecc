/*
 * Holds three values; two tuples are equal only when first, second and third all match.
 */
package com.vivo.space.lib.extend

data class StateTuple3<out A, out B, out C>(val first: A, val second: B, val third: C) {
    override fun toString(): String {
        return "StateTuple3(a=$first, b=$second, c=$third)"
    }
}
