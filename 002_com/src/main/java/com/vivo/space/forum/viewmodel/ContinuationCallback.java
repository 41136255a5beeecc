package com.vivo.space.forum.viewmodel;

import callback.ResultCallback;

import api.data.Record;
import im.message.BaseMessage;

public final class ContinuationCallback implements ResultCallback {
    /**
     * Typed Object; cast to DataResultHolder.Listener here but to kotlinx.coroutines.i by
     * ContinuationResultCallback.
     */
    final Object continuation;

    public ContinuationCallback(Object target) {
        this.continuation = target;
    }

    /**
     * errMsg is forwarded as is, null included.
     */
    @Override
    public void onFailure(BaseMessage baseMessage) {
        ((DataResultHolder.Listener) continuation).onFailure(baseMessage.errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        // A non-Record result throws ClassCastException.
        Record record = (Record) obj;
        ((DataResultHolder.Listener) continuation).onSuccess(record);
    }
}
