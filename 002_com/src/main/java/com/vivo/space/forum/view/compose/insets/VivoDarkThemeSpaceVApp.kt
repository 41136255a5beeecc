package com.vivo.space.forum.view.compose.insets

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Root of a Space compose screen: the material theme in its dark or light palette, with the
 * window insets provided to the content (consumed when consumeWindowInsets is true).
 */
@Composable
fun VivoDarkThemeSpaceVApp(
    darkTheme: Boolean,
    consumeWindowInsets: Boolean,
    content: @Composable () -> Unit
) {
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors()) {
        ProvideWindowInsets(consumeWindowInsets = consumeWindowInsets, content = content)
    }
}
