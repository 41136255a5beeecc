/*
 * Single-method callback that signals a live room event and carries no payload.
 */
package com.vivo.space.live.controller;

/**
 * @Description : 直播间回调接口
 */
public interface LiveRoomCallback {
    void onEvent();
}
