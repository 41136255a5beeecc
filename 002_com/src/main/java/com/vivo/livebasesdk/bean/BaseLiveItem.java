/*
 * Holds the identifiers and playback attributes of one live room as a mutable Serializable value
 * object, so it can be passed whole between components. State is read and written through
 * unchecked getters and setters; roomId, streamUrl, imRoomId, position and from are also public
 * fields, so a direct field write and a setter call reach the same storage.
 */
package com.vivo.livebasesdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing this class or its members even when no code references
 * them directly.
 */
@Keep
public class BaseLiveItem implements Serializable {

    /**
     * Starts at -1, as does from, so a value of -1 shows that neither the setter nor the
     * six-argument constructor assigned it.
     */
    public int position = -1;

    /**
     * 设置数据来源字段，量化上报
     */
    public int from = -1;

    /**
     * 直播间号
     */
    public String roomId;

    /**
     * 直播流地址
     */
    public String streamUrl;

    /**
     * IM聊天室
     */
    public String imRoomId;

    /**
     * 主播直播状态
     */
    private int status;

    /**
     * 视频内容类型
     */
    private int contentType;

    /**
     * 内容子类型
     */
    private int contentChildMode;

    /**
     * 屏幕方向
     */
    private int screenOrientation;

    /**
     * 清晰度url
     */
    private String clarityUrl;

    /**
     * 是否内部跳转直播间
     */
    private boolean isInnerJumpRoom = false;

    /**
     * Leaves every field at its declared default: position and from at -1, strings null, other
     * ints 0 and isInnerJumpRoom false.
     */
    public BaseLiveItem() {
    }

    public String getClarityUrl() {
        return clarityUrl;
    }

    public int getContentChildMode() {
        return contentChildMode;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFrom() {
        return from;
    }

    public String getImRoomId() {
        return imRoomId;
    }

    public int getPosition() {
        return position;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getStatus() {
        return status;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public boolean isInnerJumpRoom() {
        return isInnerJumpRoom;
    }

    public void setClarityUrl(String clarityUrl) {
        this.clarityUrl = clarityUrl;
    }

    public void setContentChildMode(int contentChildMode) {
        this.contentChildMode = contentChildMode;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setImRoomId(String imRoomId) {
        this.imRoomId = imRoomId;
    }

    /**
     * The setter drops the "is" prefix of the field name, while the matching getter keeps it.
     */
    public void setInnerJumpRoom(boolean innerJumpRoom) {
        isInnerJumpRoom = innerJumpRoom;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    @Override
    public String toString() {
        // Dumps every field except clarityUrl on one line and wraps the three string ids in single
        // quotes; a null string prints as 'null' inside the quotes.
        return "BaseLiveItem{" +
                "position=" + position +
                ", from=" + from +
                ", roomId='" + roomId + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                ", imRoomId='" + imRoomId + '\'' +
                ", status=" + status +
                ", contentType=" + contentType +
                ", contentChildMode=" + contentChildMode +
                ", screenOrientation=" + screenOrientation +
                ", isInnerJumpRoom=" + isInnerJumpRoom +
                '}';
    }

    /**
     * Sets six fields in one call; from stays -1, and contentChildMode, screenOrientation,
     * clarityUrl and isInnerJumpRoom keep their defaults, so set them through setters afterwards.
     */
    public BaseLiveItem(int position, String roomId, String streamUrl, String imRoomId, int status, int contentType) {
        this.position = position;
        this.roomId = roomId;
        this.streamUrl = streamUrl;
        this.imRoomId = imRoomId;
        this.status = status;
        this.contentType = contentType;
    }
}
