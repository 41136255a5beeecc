/*
 * Maps the status strings "0" and "1" to follow states, and lookup falls back to UN_FOLLOW for any
 * other string.
 */
package com.vivo.space.service.settings

enum class AnchorPushStatus(val status: String) {
    UN_FOLLOW("0"),
    FOLLOW("1"),
    ;

    companion object {
        /**
         * 按状态值查找，未匹配时返回 [UN_FOLLOW]
         */
        fun find(status: String): AnchorPushStatus {
            return values().firstOrNull {
                it.status == status
            } ?: UN_FOLLOW
        }
    }
}
