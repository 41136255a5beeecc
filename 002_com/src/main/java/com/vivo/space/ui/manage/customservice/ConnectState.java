/*
 * Connection stages of a people-service chat, each paired with the integer code used to store and
 * compare it.
 */
package com.vivo.space.ui.manage.customservice;

public enum ConnectState {
    FINISH(-1), NORMAL(1),INCONNECT(2),INWAIT(3),INSERVICE(4);
    private int mCode;

    ConnectState(int code) {
        this.mCode=code;
    }
    public final int getCode() {
        return mCode;
    }
}
