/*
 * Error listener that ServerResponseObserver passes to FileIoUtil.showNetExceptionMessage; it
 * ignores the error code and shows the message as a long toast over that observer's activity.
 */
package com.vivo.space.fenlalin.result;

import android.widget.Toast;

import callbacks.ErrorListener;

final class ErrorToastCallback implements ErrorListener {

    final ServerResponseObserver observer;

    ErrorToastCallback(ServerResponseObserver serverResponseObserver) {
        this.observer = serverResponseObserver;
    }

    @Override
    public final void onError(int i, String str) {
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(FenlaLinResultActivity.activityOf(this.observer.activity), str, 1).show();
    }
}
