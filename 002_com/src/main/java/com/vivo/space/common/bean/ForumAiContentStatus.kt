/*
 * Three AI-content states, each with integer code 0, 1 or 2.
 */
package com.vivo.space.common.bean

enum class ForumAiContentStatus(
    val status: Int,
) {
    NONE(0),
    SUSPECTED(1),
    CONFIRMED(2)
}
