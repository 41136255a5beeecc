/*
 * Exposes the current live room's details and whether the live session has started.
 */
package com.vivo.space.live.controller;

import com.vivo.space.forum.entity.NewLiveRoomInfo;

public interface LiveRoomInfoProvider {
    NewLiveRoomInfo getRoomInfo();

    boolean isLiveStarted();
}
