/*
 * Holds an appId and a guestId as a mutable input object. No constructor takes them, so both stay
 * null until their setters run.
 */
package com.vivo.livebasesdk.message.im;

import androidx.annotation.Keep;

@Keep
public class GetAnonymousPwInput {
    private String appId;
    private String guestId;

    public String getAppId() {
        return this.appId;
    }

    public String getGuestId() {
        return this.guestId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }
}
