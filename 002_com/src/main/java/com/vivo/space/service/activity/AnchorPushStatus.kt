/*
 * Maps a string status to follow state, and fromStatus falls back to UN_FOLLOW for any value that
 * matches no entry.
 */
package com.vivo.space.service.activity

enum class AnchorPushStatus(val status: String) {
    UN_FOLLOW("0"),
    FOLLOW("1");
    companion object {
        fun fromStatus(status: String): AnchorPushStatus {
            entries.forEach {
                if (it.status == status) return it
            }
            return UN_FOLLOW
        }
    }
}
