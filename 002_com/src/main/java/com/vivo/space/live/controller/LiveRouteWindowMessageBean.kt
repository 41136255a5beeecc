package com.vivo.space.live.controller

/**
 * The drainage window a live room pushes: its picture, title and button, where a tap leads
 * (jumpType 1 opens target by forward type, 0 a live room) and the longest random delay in
 * seconds before it shows.
 */
data class LiveRouteWindowMessageBean(
    val jumpType: Int = 0,
    val target: String? = null,
    val img: String? = null,
    val title: String? = null,
    val titleColor: String? = null,
    val buttonText: String? = null,
    val buttonBgColor: String? = null,
    val buttonTextColor: String? = null,
    val randomTime: Int = 0
)
