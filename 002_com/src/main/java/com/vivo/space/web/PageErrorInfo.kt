/*
 * Page error details. The JvmName annotations make Java callers use setOriginalUrl and
 * setFinalUrl.
 */
package com.vivo.space.web

data class PageErrorInfo(
    var title: String? = "",
    @set:JvmName("setOriginalUrl") var originUrl: String? = "",
    @set:JvmName("setFinalUrl") var url: String? = "",
    var errorType: String? = "0",
    var statusCode: Int = 0
) {
}
