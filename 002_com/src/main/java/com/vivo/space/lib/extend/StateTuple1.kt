/*
 * Holds one value; equality compares that value, which distinctUntilChanged relies on.
 */
package com.vivo.space.lib.extend

data class StateTuple1<out A>(val value: A) {
    override fun toString(): String {
        return "StateTuple1(a=$value)"
    }
}
