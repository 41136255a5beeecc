/*
 * Immutable pair of spuId and a list position, both fixed at construction.
 */
package com.vivo.space.shop.comment;

public final class CommentSpuPosition {

    public final long spuId;
    public final int position;

    public CommentSpuPosition(long spuId, int position) {
        this.spuId = spuId;
        this.position = position;
    }
}
