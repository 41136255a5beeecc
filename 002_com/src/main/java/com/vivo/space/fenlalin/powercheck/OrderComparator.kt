/*
 * Sorts PowerCheckItem values in ascending order of their order property.
 */
package com.vivo.space.fenlalin.powercheck

class OrderComparator : Comparator<PowerCheckItem> {
    override fun compare(
        o1: PowerCheckItem,
        o2: PowerCheckItem
    ): Int {
        return compareValues(o1.order, o2.order)
    }
}
