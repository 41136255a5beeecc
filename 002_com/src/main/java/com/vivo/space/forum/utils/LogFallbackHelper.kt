package com.vivo.space.forum.utils

/**
 * When the log tool cannot take the log id (missing or too old), the post that tells how to
 * collect a log is opened instead.
 */
object LogFallbackHelper {

    @JvmStatic
    fun handleFallback(logGuidePostId: String) {
        if (logGuidePostId.isNotEmpty()) {
            ForumRouterHelper.openPostDetailDefault(logGuidePostId)
        }
    }
}
