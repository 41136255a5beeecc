package com.vivo.easytransfer.chunk;

/**
 * Stand-in for the phone's data-transfer SDK (EasyTransfer) progress callback, which no registry
 * serves: a backup or restore reports its start and its end with a code.
 */
public interface ProgressCallBack {
    void onStart(int code);

    void onFinish(int code);
}
