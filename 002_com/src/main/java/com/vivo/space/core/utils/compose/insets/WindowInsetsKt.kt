/*
 * Exposes window insets to a Compose subtree through a static composition local that falls back to
 * WindowInsets.Empty. ProvideWindowInsets keeps one WindowInsetsHolder for the composition, binds
 * a WindowInsetsListener for the hosting view while its effect is active, and supplies that holder
 * to content.
 */
@file:JvmName("WindowInsetsKt")

package com.vivo.space.core.utils.compose.insets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView

/**
 * 用于提供 [WindowInsets] 的
 * [CompositionLocal]。默认情况下为 [WindowInsets.Empty]。
 */
val LocalWindowInsets: ProvidableCompositionLocal<WindowInsets> = staticCompositionLocalOf { WindowInsets.Empty }

/**
 * 针对 [LocalWindowInsets] 提供 [WindowInsets]。
 */
@Composable
fun ProvideWindowInsets(
    consumeWindowInsets: Boolean = true,
    windowInsetsAnimationsEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val insets = remember { WindowInsetsHolder() }
    // Keyed on the view, so a new view unbinds the old listener before a fresh one binds to the
    // same holder.
    DisposableEffect(view) {
        val listener = WindowInsetsListener(view)
        listener.bind(insets, consumeWindowInsets, windowInsetsAnimationsEnabled)
        onDispose { listener.unbind() }
    }

    CompositionLocalProvider(LocalWindowInsets provides insets) {
        content()
    }
}
