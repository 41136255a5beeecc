/*
 * Supplies the face text code with a new CenteredImageSpan for each bitmap drawable, so images
 * inside comments sit centred on their text line.
 */
package com.vivo.space.live.view;

import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;

import app.face.text.ImageSpanFactory;

public final class CommentSpanFactory implements ImageSpanFactory {
    public final LiveCommentItemViewLayout layout;

    public CommentSpanFactory(LiveCommentItemViewLayout liveCommentItemViewLayout) {
        this.layout = liveCommentItemViewLayout;
    }

    @Override
    public final ImageSpan createImageSpan(BitmapDrawable bitmapDrawable) {
        int itemType = LiveCommentItemViewLayout.DEFAULT_VALUE;
        return new CenteredImageSpan(bitmapDrawable);
    }
}
