/*
 * Mutable per-URL monitoring state: a counter, detection and report flags, and a blank rate.
 */
package com.vivo.space.web

data class MonitorBean(
    private val url: String,
    var times: Int = 0,
    var interceptDetect: Boolean = false,
    var hasReport: Boolean = false,
    var hasStartDetect: Boolean = false,
    var blankRate: Float = 0f
) {

}
