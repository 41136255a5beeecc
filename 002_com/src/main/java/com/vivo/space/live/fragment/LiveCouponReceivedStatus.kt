/*
 * Maps coupon status strings to enum constants; fromStatus returns ERROR_TYPE when no constant's
 * status string equals the input.
 */
package com.vivo.space.live.fragment

/**
 * 优惠券状态：-1 - 异常，0 - 未领，1 - 已领，2 - 已使用，3 - 无券
 * 当状态未能合法转换时，默认状态为 ERROR_TYPE
 */
enum class LiveCouponReceivedStatus(val status: String) {
    ERROR_TYPE("-1"),
    COUPON_NO_RECEIVE_STATUS("0"),
    COUPON_RECEIVED_STATUS("1"),
    COUPON_USED_STATUS("2"),
    NO_COUPON_STATUS("3");
    companion object {
        fun fromStatus(status: String): LiveCouponReceivedStatus {
            return values().firstOrNull { it.status == status } ?: ERROR_TYPE
        }
    }
}
