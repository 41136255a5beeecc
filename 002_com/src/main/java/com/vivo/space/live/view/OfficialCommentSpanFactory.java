/*
 * Wraps each bitmap drawable it is given in a new CenteredImageSpan, used for image spans in an
 * official comment item layout.
 */
package com.vivo.space.live.view;

import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;

import app.face.text.ImageSpanFactory;

public final class OfficialCommentSpanFactory implements ImageSpanFactory {
    public final LiveOfficialCommentItemLayout layout;

    public OfficialCommentSpanFactory(LiveOfficialCommentItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public final ImageSpan createImageSpan(BitmapDrawable bitmapDrawable) {
        return new CenteredImageSpan(bitmapDrawable);
    }
}
