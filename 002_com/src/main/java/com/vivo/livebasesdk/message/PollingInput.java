/*
 * Holds three string parameters: a room id, a timestamp and an optional real anchor id, each with
 * a plain getter and setter. @Keep keeps the class and its members from being stripped or renamed.
 */
package com.vivo.livebasesdk.message;

import androidx.annotation.Keep;

@Keep
public class PollingInput {
    private String realAnchorId;
    private String roomId;
    private String timestamp;

    public String getRealAnchorId() {
        return this.realAnchorId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setRealAnchorId(String realAnchorId) {
        this.realAnchorId = realAnchorId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The timestamp comes before roomId in the arguments, and realAnchorId stays null until its
     * setter runs.
     */
    public PollingInput(String timestamp, String roomId) {
        this.timestamp = timestamp;
        this.roomId = roomId;
    }

    /**
     * Takes the same argument order as the two-argument form, with realAnchorId added last.
     */
    public PollingInput(String timestamp, String roomId, String realAnchorId) {
        this.timestamp = timestamp;
        this.roomId = roomId;
        this.realAnchorId = realAnchorId;
    }
}
