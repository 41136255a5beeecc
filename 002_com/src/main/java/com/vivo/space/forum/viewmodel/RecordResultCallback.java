/*
 * Adapts a ResultCallback to a DataResultHolder listener: a failure passes on only the message's
 * errMsg, and a success casts the result to Record, throwing ClassCastException for any other
 * type.
 */
package com.vivo.space.forum.viewmodel;

import callback.ResultCallback;

import api.data.Record;
import im.message.BaseMessage;

public final class RecordResultCallback implements ResultCallback {
    RecordResultCallback(DataResultHolder.Listener listener) {
     this.callback = listener;
    }
    final DataResultHolder.Listener callback;

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        callback.onFailure(baseMessage.errMsg);
    }

    @Override
    public final void onSuccess(Object obj) {
        callback.onSuccess((Record) obj);
    }
}
