/*
 * Lists the states a LoadView can show, each carrying an integer code from 0 to 4 in declaration
 * order.
 */
package com.vivo.space.widget;

public enum LoadState {
    LOADING(0),
    SUCCESS(1),
    FAILED(2),
    EMPTY(3),
    HIDE(4);
    
    private int mState;

    private LoadState(int state) {
        this.mState = state;
    }

    public final int getState() {
        return this.mState;
    }
}
