/*
 * Phases of a loading view, each tied to a fixed int code that getState returns.
 */
package com.vivo.space.lib.widget.loadingview;

public enum LoadState {
    LOADING(0),
    SUCCESS(1),
    FAILED(2),
    EMPTY(3),
    HIDE(4);

    private int mState;

    LoadState(int i10) {
        this.mState = i10;
    }

    public int getState() {
        return this.mState;
    }
}
