package com.vivo.vivo3rdalgoservice.callback;

import com.vivo.vivo3rdalgoservice.datastruct.VResult;

/**
 * Stand-in for the phone's camera algorithm service callback (com.vivo.vivo3rdalgoservice.callback.ProcessRequestCallback):
 * told when an asynchronous request has completed.
 */
public interface ProcessRequestCallback {
    void onProcessCompleted(int status, VResult vResult);
}
