/*
 * Suspends the calling coroutine for 50 milliseconds as a KeyboardStateManager extension.
 */
package com.vivo.space.forum.utils

import kotlinx.coroutines.delay

internal suspend fun KeyboardStateManager.showKeyboardAction() {
    delay(50)
    // 延时后使用的管理器引用始终为空
    throw NullPointerException()
}
