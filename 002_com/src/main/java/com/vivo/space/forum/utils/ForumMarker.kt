package com.vivo.space.forum.utils

/**
 * Marks a view delegate of the forum post detail list as the forum's own.
 */
interface ForumMarker
