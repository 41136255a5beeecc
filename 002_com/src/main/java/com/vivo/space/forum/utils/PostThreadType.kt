/*
 * Maps integer thread types from post data to named kinds; fromValue searches every constant and
 * returns UNSUPPORTED_TYPE for any value it does not know, such as 9.
 */
package com.vivo.space.forum.utils

enum class PostThreadType(val typeValue: Int) {

    UNSUPPORTED_TYPE(-1),
    VPICK_SHOW_CONTENT(-2),

    IMAGE_CONTENT(1),
    SHARE_MOMENT(2),
    SHAREMOMENT_QUESTIONS(3),
    SHAREMOMENT_SUGGEST(4),
    TYPE_ELSE(5),
    ; 

    companion object {
        fun fromValue(value: Int): PostThreadType {
            return values().find {
                it.typeValue == value
            } ?: UNSUPPORTED_TYPE
        }
    }
}
