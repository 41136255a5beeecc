package com.vivo.space.forum.utils

/**
 * EventBus event posted when a follow or unfollow request of ForumAddFollowHelper.follow throws.
 */
class ForumFollowFailEvent
