package com.vivo.space.jsonparser.data

/**
 * End times of the middle new-product phases (picture before, video before, live), as the server
 * sends them; 0 for a phase the data leaves out.
 */
data class LiveTimeStamps(
    val beforePicEnd: Long,
    val beforeVideoEnd: Long,
    val onLiveEnd: Long
)
