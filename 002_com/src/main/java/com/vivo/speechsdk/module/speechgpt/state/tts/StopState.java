/*
 * Stopped state. start() resumes by installing StartState and calling handle(1), and destroy()
 * installs DestroyState and calls handle(3). stop() is a no-op and init() returns 0 without
 * changing state.
 */
package com.vivo.speechsdk.module.speechgpt.state.tts;

import com.vivo.speechsdk.module.speechgpt.state.ITtsServiceState;
import com.vivo.speechsdk.module.speechgpt.state.ITtsState;

public class StopState implements ITtsState {

    private final ITtsServiceState mState;

    public StopState(ITtsServiceState iTtsServiceState) {
        this.mState = iTtsServiceState;
    }

    @Override
    public int init() {
        return 0;
    }

    @Override
    public void start() {
        mState.setState(new StartState(mState));
        mState.handle(1);
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        mState.setState(new DestroyState(mState));
        mState.handle(3);
    }
}
