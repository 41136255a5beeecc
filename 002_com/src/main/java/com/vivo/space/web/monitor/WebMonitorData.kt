/*
 * Holds a page URL and its start time, and once an end time is set it works out the load duration
 * and keeps it, staying zero until the end time is later than a positive start.
 */
package com.vivo.space.web.monitor

data class WebMonitorData constructor(private val url: String, private val startTime: Long) {

    private var duration = 0L
    private var endTime = 0L

    fun getDuration(): Long {
        if (duration > 0L) {
            return duration
        }
        if (startTime in 1 until endTime) {
            duration = endTime - startTime
        }
        return duration
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }
}
