/*
 * Gives the stage floating window types their int codes: -1 for error, 1 for coupon, 2 for points.
 */
package com.vivo.space.live.entity

enum class StageFloatingWindowType(val status: Int) {
    /**
     * 错误类型的舞台浮窗类型
     */
    ERROR_TYPE(-1),

    /**
     * 优惠券类型的舞台浮窗类型
     */
    COUPON_TYPE(1),

    /**
     * 积分类型的舞台浮窗类型
     */
    INTEGRAL_TYPE(2);

    companion object
}
