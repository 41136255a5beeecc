package com.vivo.space.forum.detail.back

/**
 * What [BackViewModel] asks the post detail page to do when it takes over back: open the target
 * tab (target "0" or "2") for the post [tid], then close.
 */
sealed class BackEvent {
    data class Navigate(val target: String, val tid: String) : BackEvent()

    object Dismiss : BackEvent()
}
