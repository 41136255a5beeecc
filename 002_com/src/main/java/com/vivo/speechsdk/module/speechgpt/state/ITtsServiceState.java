package com.vivo.speechsdk.module.speechgpt.state;

/** The service a state belongs to: it takes the next state and handles the step it names. */
public interface ITtsServiceState {
    void setState(ITtsState state);

    int handle(int step);
}
