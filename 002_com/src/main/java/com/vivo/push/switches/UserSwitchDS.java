package com.vivo.push.switches;

/** One of the user's notification switches as the push client syncs it: 1 open, 2 closed. */
public class UserSwitchDS {
    private final String name;
    private final int status;

    public UserSwitchDS(String name, int status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
