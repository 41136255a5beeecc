/*
 * Maps one session item through the static mapRemovedItemFlag helper with the captured message id;
 * a non-SessionItem argument throws ClassCastException on the cast.
 */
package com.vivo.space.forum.viewmodel;

import com.vivo.space.forum.forummsg.SessionListResponse;

import kotlin.jvm.functions.Function1;

public final class RemoveMessageFlagMapper implements Function1 {
    public final long messageId;

    public RemoveMessageFlagMapper(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke(Object item) {
        return ForumGroupMsgListViewModel$removeMessage$1.mapRemovedItemFlag(messageId, (SessionListResponse.SessionPage.SessionItem) item);
    }
}
