/*
 * Resumes the coroutine held by a ContinuationCallback from a result-callback answer: an Exception
 * carrying the message on failure, the Record on success. Both paths cast the stored object to
 * CancellableContinuation.
 */
package com.vivo.space.forum.viewmodel;

import callback.ResultCallback;

import api.data.Record;
import im.message.BaseMessage;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationResultCallback implements ResultCallback {
    final ContinuationCallback continuation;

    ContinuationResultCallback(ContinuationCallback continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        String errMsg = baseMessage.errMsg;
        String str = errMsg;
        // A null errMsg yields an Exception with an empty message instead of a null one.
        if (str == null) {
            str = "";
        }
        ContinuationCallback continuation = this.continuation;

        Object failure = ResultKt.createFailure(new Exception(str));
        ((CancellableContinuation<Object>) continuation.continuation).resumeWith(failure);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not a Record throws ClassCastException before the continuation is
        // touched.
        Record records = (Record) obj;
        ContinuationCallback continuationCallback = this.continuation;

        CancellableContinuation<Object> pending = (CancellableContinuation<Object>) continuationCallback.continuation;
        // Resumes only while the continuation has not completed; otherwise the records are dropped.
        if (!pending.isCompleted()) {
            pending.resumeWith(records);
        }
    }
}
