/*
 * Five display states for LoadView, each carrying a fixed integer code from zero to four.
 */
package com.vivo.space.res;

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
