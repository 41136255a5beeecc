/*
 * Pairs an int reason with a user name; the constructor sets both and setters can replace them.
 * The code puts no range on reason, so its values are whatever the creator passes.
 */
package com.vivo.livebasesdk.message.im;

import androidx.annotation.Keep;

@Keep
public class OnKickedEvent {
    private int reason;
    private String userName;

    public OnKickedEvent(int reason, String userName) {
        this.reason = reason;
        this.userName = userName;
    }

    public int getReason() {
        return this.reason;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
