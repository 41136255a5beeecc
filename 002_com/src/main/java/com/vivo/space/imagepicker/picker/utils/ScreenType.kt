/*
 * Names four screen size classes, from MIN_SCREEN up to L_SCREEN.
 */
package com.vivo.space.imagepicker.picker.utils

enum class ScreenType {
    MIN_SCREEN, S_SCREEN, M_SCREEN, L_SCREEN
}
