package com.vivo.space.forum.activity.fragment

/**
 * Argument keys the forum message pages hand to each other.
 */
object ForumConstant {
    /** Where a message list was entered from ("1": the message center's comment page). */
    const val KEY_ENTER_FROM = "enterFrom"
}
