/*
 * Single Function0 type whose kind value picks one of three static accessors to call on the
 * receiver: 0 loads a live-photo cover, 1 fetches a hot-reason title view, and any other value
 * fetches an association word view.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.fenlalin.viewholder.FenlaLinHotReasonItemViewHolder;
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;

import kotlin.jvm.functions.Function0;

public final class MultiKindSupplier implements Function0 {
    /**
     * Must match the receiver's real type, since each case casts the receiver and a mismatch
     * throws ClassCastException.
     */
    public final int kind;

    public final Object receiver;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ForumPostDetailShowLivePhotoController.loadCover((ForumPostDetailShowLivePhotoController) this.receiver);
            case 1:
                return FenlaLinHotReasonItemViewHolder.getTitleView((FenlaLinHotReasonItemViewHolder) this.receiver);
            default:
                return SearchAssociationItemViewHolder.getWordTextView((SearchAssociationItemViewHolder) this.receiver);
        }
    }

    public MultiKindSupplier(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }
}
