/*
 * Names three room states by integer code: 1, 3 and 6.
 */
package com.vivo.space.forum.entity

enum class LiveRoomState(val state: Int) {
    LIVE_LIVING(1),// 直播中
    REQUEST_STATE_REST(3),// 休息状态(关播)
    LIVE_NOT_STARTED(6),// 直播未开始
}
