/*
 * Maps a session item with the static mapRemovedItem helper and the stored message id; arguments
 * of another type fail the SessionItem cast.
 */
package com.vivo.space.forum.viewmodel;

import com.vivo.space.forum.forummsg.SessionListResponse;

import kotlin.jvm.functions.Function1;

public final class RemoveMessageMapper implements Function1 {
    public final long messageId;

    public RemoveMessageMapper(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke(Object item) {
        return ForumGroupMsgListViewModel$removeMessage$1.mapRemovedItem(messageId, (SessionListResponse.SessionPage.SessionItem) item);
    }
}
