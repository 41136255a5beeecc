package com.vivo.space.forum.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Scopes of the helpers that live as long as a screen: work starts on the main thread and stops
 * when the screen cancels the scope.
 */
object CoroutineScopeUtils {

    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun cancelScope(scope: CoroutineScope) = scope.cancel()
}
