package com.vivo.pointsdk.bean;

/** A server order to stop reporting one action for a user token until a time. */
public class DisabledAction {
    private final String actionId;
    private final String token;
    private final boolean disable;
    private final long disableUntil;

    public DisabledAction(String actionId, String token, boolean disable, long disableUntil) {
        this.actionId = actionId;
        this.token = token;
        this.disable = disable;
        this.disableUntil = disableUntil;
    }

    public String getActionId() {
        return actionId;
    }

    public String getToken() {
        return token;
    }

    public boolean isDisable() {
        return disable;
    }

    public long getDisableUntil() {
        return disableUntil;
    }
}
