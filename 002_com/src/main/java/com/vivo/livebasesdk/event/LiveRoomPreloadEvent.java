/*
 * Event pairing a room id with a position. Both values are set in the constructor and can be
 * replaced later through setters, and neither is checked, so a null id or a negative position is
 * stored as given.
 */
package com.vivo.livebasesdk.event;

import androidx.annotation.Keep;

@Keep
public class LiveRoomPreloadEvent {

    private String mRoomId;
    private int mPosition;

    public LiveRoomPreloadEvent(String roomId, int position) {
        mRoomId = roomId;
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }
}
