/*
 * Supplies the validator chain for feedback posts: the title-length check, then
 * ContentLengthChecker, returned as a fixed list in that order.
 */
package com.vivo.space.forum.share.helper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FeedBackValidatorChain extends ShareChainHolder {
    private List<? extends ShareValidator2> validators = CollectionsKt.listOf(
            new FeedBackTextValidator(),
            new ContentLengthChecker()
    );

    @Override
    public List<ShareValidator2> getChain() {
        return (List<ShareValidator2>) validators;
    }
}
