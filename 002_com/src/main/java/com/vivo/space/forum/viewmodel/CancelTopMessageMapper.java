/*
 * Maps one session item through a static helper keyed by the captured message id; invoke casts its
 * argument to SessionItem, so any other type throws ClassCastException.
 */
package com.vivo.space.forum.viewmodel;

import com.vivo.space.forum.forummsg.SessionListResponse;

import kotlin.jvm.functions.Function1;

public final class CancelTopMessageMapper implements Function1 {
    public final long messageId;

    public CancelTopMessageMapper(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke(Object item) {
        return ForumGroupMsgListViewModel$cancelTopMessage$1.mapCancelledItem(messageId, (SessionListResponse.SessionPage.SessionItem) item);
    }
}
