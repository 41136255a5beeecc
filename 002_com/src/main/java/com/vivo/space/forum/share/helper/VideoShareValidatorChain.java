/*
 * Supplies the validator chain for video posts: the antispam and video path check, then
 * ContentLengthChecker, as a fixed list in that order.
 */
package com.vivo.space.forum.share.helper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VideoShareValidatorChain extends ShareChainHolder {
    private List<? extends ShareValidator2> validators = CollectionsKt.listOf(
            new VideoPublishValidator(),
            new ContentLengthChecker()
    );

    @Override
    public List<ShareValidator2> getChain() {
        return (List<ShareValidator2>) validators;
    }
}
