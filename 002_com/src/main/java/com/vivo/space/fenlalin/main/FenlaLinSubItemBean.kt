/*
 * Holds one sub-entry's title and the type of the entry it belongs to.
 */
package com.vivo.space.fenlalin.main

data class FenlaLinSubItemBean(
    val subTitle: String,
    val subType: Int
)
