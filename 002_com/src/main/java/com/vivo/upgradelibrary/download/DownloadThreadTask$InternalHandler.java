/*
 * Forwards download messages to the listener on the main looper. MSG_PRE carries nothing,
 * MSG_UPDATE carries a Float percent, and MSG_DONE carries the APK path as a String; other codes
 * are ignored.
 */
package com.vivo.upgradelibrary.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands a DownloadThreadTask's messages to its listener on the main thread. */
class DownloadThreadTask$InternalHandler extends Handler {

    DownloadThreadTask$InternalHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // The static listener is read at each message, so the one current at delivery gets it;
        // with none set, the message is dropped.
        OnDownloadTaskListener listener = DownloadThreadTask.mDownloadTaskListener;
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case DownloadThreadTask.MSG_PRE:
                listener.onDownloadTaskPrepare();
                break;
            case DownloadThreadTask.MSG_UPDATE:
                listener.onDownloadTaskProgressUpdate((Float) msg.obj);
                break;
            case DownloadThreadTask.MSG_DONE:
                listener.onDownloadTaskDone((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
