package com.vivo.space.live.controller

/**
 * 奖励类型
 */
enum class LotteryPrizeType(val status: Int) {
    /**
     * ERROR_TYPE uses -1, outside the other codes, and no entry uses status 2.
     */
    ERROR_TYPE(-1), //错误类型
    LOTTERY_PRIZE_TYPE_REAL(1),//实物
    LOTTERY_PRIZE_TYPE_POINT(3),//积分
    LOTTERY_PRIZE_TYPE_COUPON(4);//优惠券

    companion object
}
