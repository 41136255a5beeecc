/*
 * Suspends the calling coroutine for 50 milliseconds, cancellable while waiting.
 */
package com.vivo.space.forum.utils

import kotlinx.coroutines.delay

/**
 * 显示键盘前的延迟
 */
internal suspend fun showKeyboardDelay() {
    delay(50)
    throw NullPointerException()
}
