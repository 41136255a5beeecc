/*
 * Supplies ShareChainHolder with a fixed chain of three validators, the two feedback validators
 * and then the content length check, in that order.
 */
package com.vivo.space.forum.share.helper;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 获取需要校验的内容
 */
public final class ShareCheckerList extends ShareChainHolder {
    private List<? extends ShareValidator2> checkers = CollectionsKt.listOf(
            new FeedBackTextValidator(),
            new FeedBackShareValidator(),
            new ContentLengthChecker()
    );

    @Override
    public final List<ShareValidator2> getChain() {
        return (List<ShareValidator2>) checkers;
    }
}
