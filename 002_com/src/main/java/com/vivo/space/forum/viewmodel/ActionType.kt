/*
 * Four constants naming forum action kinds: comment, reply, article, collect.
 */
package com.vivo.space.forum.viewmodel

enum class ActionType {
    COMMENT,
    REPLY,
    ARTICLE,
    COLLECT
}
