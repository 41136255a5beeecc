package com.vivo.space.lib.extend

/**
 * Four observed values, compared by value so that an unchanged set is not delivered again.
 */
data class StateTuple4<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D) {
    override fun toString(): String {
        return "StateTuple4(a=$first, b=$second, c=$third, d=$fourth)"
    }
}
