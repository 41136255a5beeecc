/*
 * Lists the floating window kinds, each tied to an integer status, with -1 reserved for errors.
 */
package com.vivo.space.live.entity

/**
 * 浮窗类型[status]
 */
enum class FloatingType(val status: Int) {

    ERROR_TYPE(-1),

    BANNER_TYPE(1),

    COUPON_TYPE(2),

    TIMING_TYPE(3),
    ;

    companion object
}
