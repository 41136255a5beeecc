/*
 * Maps the two receive states to the int codes 0 and 1 in status.
 */
package com.vivo.space.live.entity

enum class ReceiveStatusType(val status: Int) {
    /**
     * 未领取状态
     */
    UNRECEIVED_STATUS(0),

    /**
     * 已领取状态
     */
    RECEIVED_STATUS(1),
}
