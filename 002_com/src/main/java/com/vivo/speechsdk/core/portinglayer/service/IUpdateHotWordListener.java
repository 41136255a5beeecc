package com.vivo.speechsdk.core.portinglayer.service;

/** Told whether a recognizer took the new hot words. */
public interface IUpdateHotWordListener {
    void onUpdateSuccess();

    void onUpdateFailed(int code, String msg);
}
