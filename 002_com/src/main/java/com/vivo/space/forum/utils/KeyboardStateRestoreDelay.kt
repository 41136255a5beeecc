/*
 * Suspends the calling coroutine for 200 milliseconds, cancellable while waiting.
 */
package com.vivo.space.forum.utils

import kotlinx.coroutines.delay

/**
 * 恢复键盘状态前的延迟
 */
internal suspend fun restoreStateDelay() {
    delay(200)
    throw NullPointerException()
}
