package com.vivo.space.forum.detail.question

/**
 *  @Description : 时间线UI状态
 */
enum class TimelineIconStatus(value: Int) {
    // 发表、待处理-未胜出 未选中态：灰色空心
    HEADER_START_GRAY(1),

    // 已处理-已胜出、已关闭-已胜出、待处理、已关闭 选中状态：蓝色实心对勾
    SELECT_BLUE(2),

    // 已处理-未胜出、已关闭-未胜出 已完成态：灰色实心对勾
    SOLID_GRAY_DONE(3),

    //  待处理-跳过 跳过状态：灰色空心
    HOLLOW_GRAY_SKIP(4),
}
