package com.vivo.livebasesdk.message.im;

import androidx.annotation.Keep;

/**
 * The reply to GetAnonymousPwInput: the guest account's user name and the token it logs in to IM
 * with. Both stay null until their setters run.
 */
@Keep
public class GetAnonymousPwOutput {
    private String username;
    private String token;

    public String getUsername() {
        return this.username;
    }

    public String getToken() {
        return this.token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
