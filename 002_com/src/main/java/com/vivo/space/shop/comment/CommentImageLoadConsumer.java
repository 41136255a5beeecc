/*
 * Receives a loaded image list and appends it to the preview activity through addBigImages; a null
 * or empty list leaves the activity unchanged.
 */
package com.vivo.space.shop.comment;

import java.util.List;

import app.util.function.ValueConsumer;

final class CommentImageLoadConsumer implements ValueConsumer {

    final CommentImagePreviewActivity activity;

    CommentImageLoadConsumer(CommentImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        List images = (List) o;
        if (images != null && !images.isEmpty()) {
            this.activity.addBigImages(images);
        }
    }
}
