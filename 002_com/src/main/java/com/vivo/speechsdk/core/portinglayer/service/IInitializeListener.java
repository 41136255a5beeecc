package com.vivo.speechsdk.core.portinglayer.service;

/** Told whether an engine started. */
public interface IInitializeListener {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
