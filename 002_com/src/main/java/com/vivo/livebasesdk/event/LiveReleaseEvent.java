/*
 * Event holding one int, named as a player hash code, that is set at construction and can be
 * replaced through its setter.
 */
package com.vivo.livebasesdk.event;

import androidx.annotation.Keep;

@Keep
public class LiveReleaseEvent {

    private int playHashCode;

    public LiveReleaseEvent(int playHashCode) {
        this.playHashCode = playHashCode;
    }

    public int getPlayHashCode() {
        return playHashCode;
    }

    public void setPlayHashCode(int playHashCode) {
        this.playHashCode = playHashCode;
    }
}
