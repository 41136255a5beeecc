/*
 * Maps integer codes to post types; fromTypeValue returns LIKE_TYPE for any unmatched code, e.g.
 * 5.
 */
package com.vivo.space.forum.entity

enum class ListMsgPostType(val typeValue: Int) {
    LIKE_TYPE(1), COLLECT_TYPE(2);

    companion object {
        fun fromTypeValue(typeValue: Int): ListMsgPostType {
            return ListMsgPostType.values().find { it.typeValue == typeValue } ?: LIKE_TYPE
        }
    }
}
