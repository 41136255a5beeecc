/*
 * Provides window insets to a Compose subtree: one remembered WindowInsetsState is attached to the
 * hosting view through a ViewInsetsController and exposed to content via LocalWindowInsets.
 */
package com.vivo.space.forum.view.compose.insets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView

/**
 * Readers outside any ProvideWindowInsets get WindowInsets.empty().
 */
val LocalWindowInsets: ProvidableCompositionLocal<WindowInsets> =
    staticCompositionLocalOf { WindowInsets.empty() }

@Composable
fun ProvideWindowInsets(
    consumeWindowInsets: Boolean = true,
    windowInsetsAnimationsEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val windowInsetsState = remember { WindowInsetsState() }

    // Keyed on the view: a new view detaches the old controller before a new one attaches to the
    // same state, and leaving composition detaches it.
    DisposableEffect(view) {
        val insetsController = ViewInsetsController(view)
        insetsController.attach(
            windowInsetsState,
            consumeWindowInsets,
            windowInsetsAnimationsEnabled
        )
        onDispose {
            insetsController.detach()
        }
    }

    CompositionLocalProvider(
        LocalWindowInsets provides windowInsetsState,
        content = content
    )
}
