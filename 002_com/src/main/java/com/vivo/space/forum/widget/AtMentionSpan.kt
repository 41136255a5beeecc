package com.vivo.space.forum.widget

/**
 * Marks the "@name" text of one mentioned user; userId opens that user's page.
 */
class AtMentionSpan(val name: String, val userId: String)
