/*
 * An immutable community sub-entry; its id is the key used for click tracking.
 */
package com.vivo.space.branotro.data.uibean.personalized

data class BranotroCommunitySecondItem(
    val jumpUrl: String = "",
    val title: String = "",
    val id :String="",
)
