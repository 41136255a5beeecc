/*
 * Holds one main-list entry: title, optional icon, type and its sub-entries.
 */
package com.vivo.space.fenlalin.main

data class FenlaLinItemBean(
    val title: String,
    val icon: String?,
    val type: Int,
    var subItemList: ArrayList<FenlaLinSubItemBean>
)
