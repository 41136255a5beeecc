/*
 * Distinguishes three follow states, including no follow and mutual follow.
 */
package com.vivo.space.forum.utils

enum class FollowStatus {
    NO_FOLLOW,
    FOLLOW_STATUS,
    FOLLOW_EACH_OTHER
}
