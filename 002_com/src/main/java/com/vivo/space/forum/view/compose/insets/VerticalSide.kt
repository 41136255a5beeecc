/*
 * Two vertical sides, Top and Bottom, as enum constants.
 */
package com.vivo.space.forum.view.compose.insets

internal enum class VerticalSide {
    Top, Bottom
}
