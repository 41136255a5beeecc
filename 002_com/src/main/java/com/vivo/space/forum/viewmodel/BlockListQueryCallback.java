package com.vivo.space.forum.viewmodel;

import callback.ResultCallback;

import com.vivo.space.forum.utils.ForumPersonalMessageHelper;

import api.data.RecordList;
import im.message.BaseMessage;

public final class BlockListQueryCallback implements ResultCallback {
    public BlockListQueryCallback() { }

    @Override
    public final void onFailure(BaseMessage baseMessage) { }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not a RecordList throws ClassCastException.
        RecordList object = (RecordList) obj;

        ForumPersonalMessageHelper.INSTANCE.getClass();
        kotlinx.coroutines.e_2.b(ForumPersonalMessageHelper.getScope(), null, null, new ForumMsgSessionListViewModel$queryBlockList$1$onSuccess$1(object, null), 3);
    }
}
