package com.vivo.space.web

/**
 * errorType defaults to the string "0" and statusCode defaults to 0.
 */
data class PageErrorInfo(
    var title: String? = "",
    var originUrl: String? = "",
    var url: String? = "",
    var errorType: String? = "0",
    var statusCode: Int = 0
) {
}
