/*
 * Supplies the validator chain for ordinary posts: EmptyContentChecker, then the title-length
 * check in VideoDescriptionValidator, then ContentLengthChecker, as a fixed list in that order.
 */
package com.vivo.space.forum.share.helper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PublishPostValidatorChain extends ShareChainHolder {
    private List<? extends ShareValidator2> validators = CollectionsKt.listOf(
            new EmptyContentChecker(),
            new VideoDescriptionValidator(),
            new ContentLengthChecker()
    );

    @Override
    public List<ShareValidator2> getChain() {
        return (List<ShareValidator2>) validators;
    }
}
