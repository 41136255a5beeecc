/*
 * Error listener bound to a FeedbackResultObserver; on error it ignores the code and shows the
 * message as a long toast over that observer's activity.
 */
package com.vivo.space.fenlalin.result;

import android.widget.Toast;

import callbacks.ErrorListener;

final class FallbackToastCallback implements ErrorListener {

    final FeedbackResultObserver observer;

    FallbackToastCallback(FeedbackResultObserver feedbackResultObserver) {
        this.observer = feedbackResultObserver;
    }

    @Override
    public final void onError(int i, String str) {
        // The context comes from FenlaLinResultActivity.activityOf, as in ErrorToastCallback.
        Toast.makeText(FenlaLinResultActivity.activityOf(this.observer.activity), str, 1).show();
    }
}
