/*
 * Maps floating window visibility to integer statuses: 0 for hidden, 1 for shown.
 */
package com.vivo.space.live.entity

/**
 * 浮窗显示状态[status]
 */
enum class FloatingWindowShowStatus(val status: Int) {

    ERROR_TYPE(-1),

    FLOATING_WINDOW_HIDE_STATUS(0),

    FLOATING_WINDOW_SHOW_STATUS(1),
    ;

    companion object {
        /**
         * Any unknown status falls back to ERROR_TYPE. For example, 5 returns ERROR_TYPE.
         */
        fun fromStatus(status: Int): FloatingWindowShowStatus {
            return entries.find { it.status == status } ?: ERROR_TYPE
        }
    }
}
