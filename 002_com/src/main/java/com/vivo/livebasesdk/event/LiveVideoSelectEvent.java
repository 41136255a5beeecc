/*
 * Event describing a room selection: the room id, a hash code named after an activity, the new and
 * previous positions, and flags for scrolling, full-screen return and two entry routes. Every
 * value except isSendBySwitchOri comes in through the constructor. That flag starts false and can
 * only be turned on afterwards through its setter.
 */
package com.vivo.livebasesdk.event;

import androidx.annotation.Keep;

@Keep
public class LiveVideoSelectEvent {

    private String mRoomId;
    private int mActivityHashCode;
    private int position;
    private int lastPosition;//上一条直播间位置
    private boolean isScroll;
    private boolean isFromOxygen;//是否是指关过来
    private boolean isFullScreenBack;//是否全屏返回进来的
    private boolean isSendBySwitchOri;

    /**
     * Arguments are positional: position comes before lastPosition, and the booleans run isScroll,
     * isFromOxygen, isFullScreenBack, so swapping two arguments of the same type still compiles.
     * activityHashCode, position and lastPosition have no setters and stay fixed after this call.
     */
    public LiveVideoSelectEvent(String roomId, int activityHashCode, int position, int lastPosition, boolean isScroll, boolean isFromOxygen, boolean isFullScreenBack) {
        mRoomId = roomId;
        mActivityHashCode = activityHashCode;
        this.position = position;
        this.lastPosition = lastPosition;
        this.isScroll = isScroll;
        this.isFromOxygen = isFromOxygen;
        this.isFullScreenBack = isFullScreenBack;
    }

    public int getActivityHashCode() {
        return mActivityHashCode;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getPosition() {
        return position;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public boolean isFromOxygen() {
        return isFromOxygen;
    }

    public boolean isFullScreenBack() {
        return isFullScreenBack;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public boolean isSendBySwitchOri() {
        return isSendBySwitchOri;
    }

    public void setFromOxygen(boolean fromOxygen) {
        isFromOxygen = fromOxygen;
    }

    public void setFullScreenBack(boolean fullScreenBack) {
        isFullScreenBack = fullScreenBack;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public void setSendBySwitchOri(boolean sendBySwitchOri) {
        isSendBySwitchOri = sendBySwitchOri;
    }
}
