/*
 * Receives the answer to an item-list query: failures are dropped without any effect, while a
 * success is cast to ItemListRecord and passed to a launcher function.
 */
package com.vivo.space.forum.viewmodel;

import callback.ResultCallback;

import api.data.ItemListRecord;
import im.message.BaseMessage;

public final class BlockListQueryCallback implements ResultCallback {
    public BlockListQueryCallback() { }

    @Override
    public final void onFailure(BaseMessage baseMessage) { }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not an ItemListRecord throws ClassCastException.
        ItemListRecord object = (ItemListRecord) obj;

        QueryBlockListOnSuccessKt.launchQueryBlockListOnSuccess(object);
    }
}
