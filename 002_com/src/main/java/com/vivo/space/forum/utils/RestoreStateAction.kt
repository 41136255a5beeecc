/*
 * Suspends the calling coroutine for 200 milliseconds as a KeyboardStateManager extension.
 */
package com.vivo.space.forum.utils

import kotlinx.coroutines.delay

internal suspend fun KeyboardStateManager.restoreStateAction() {
    delay(200)
    // 延时后使用的管理器引用始终为空
    throw NullPointerException()
}
