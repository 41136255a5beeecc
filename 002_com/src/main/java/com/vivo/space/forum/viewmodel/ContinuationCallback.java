package com.vivo.space.forum.viewmodel;

import callback.ResultCallback;

import im.message.BaseMessage;

public final class ContinuationCallback implements ResultCallback {
    /**
     * The pending CancellableContinuation of the caller's suspendCancellableCoroutine.
     */
    final Object continuation;

    public ContinuationCallback(Object target) {
        this.continuation = target;
    }

    /**
     * Answers the same way as ContinuationResultCallback: a failure resumes the continuation with
     * an exception carrying errMsg, a result resumes it with the record.
     */
    @Override
    public void onFailure(BaseMessage baseMessage) {
        new ContinuationResultCallback(this).onFailure(baseMessage);
    }

    @Override
    public void onSuccess(Object obj) {
        new ContinuationResultCallback(this).onSuccess(obj);
    }
}
