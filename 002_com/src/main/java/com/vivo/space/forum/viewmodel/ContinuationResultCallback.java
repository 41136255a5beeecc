package com.vivo.space.forum.viewmodel;

import callback.ResultCallback;

import api.data.RecordList;
import im.message.BaseMessage;

import kotlin.Result;
import kotlin.ResultKt;

public final class ContinuationResultCallback implements ResultCallback {
    final ContinuationCallback continuation;

    ContinuationResultCallback(ContinuationCallback continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        String errMsg = baseMessage.errMsg;
        String str = errMsg;
        // A null errMsg becomes an empty string, so the Exception always gets a non-null message.
        if (str == null) {
            str = "";
        }
        ContinuationCallback continuation = this.continuation;

        Result.Companion companion = Result.Companion;
        // Resumes unconditionally with a failed Result wrapping that Exception.
        Object failure =  Result.constructor_impl(ResultKt.createFailure(new Exception(str)));
        ((kotlinx.coroutines.i) continuation.continuation).resumeWith(failure);
    }

    @Override
    public final void onSuccess(Object obj) {
        RecordList records = (RecordList) obj;
        ContinuationCallback continuationCallback = this.continuation;

        kotlinx.coroutines.i pending = (kotlinx.coroutines.i) continuationCallback.continuation;
        // Resumes only while y() returns false; otherwise the records are dropped.
        if (!pending.y()) {
            pending.resumeWith(Result.constructor_impl(records));
        }
    }
}
