package com.vivo.speechsdk.module.speechgpt.state;

/** One state of a GPT synthesis service: what init, start, stop and destroy do in it. */
public interface ITtsState {
    int init();

    void start();

    void stop();

    void destroy();
}
