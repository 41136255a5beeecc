/*
 * Applies a measured size to a loaded static image once FakeFlowUtil.resolveImageSize reports it,
 * then queues a scroll step. The image view and the optional placeholder are given the same size.
 */
package com.vivo.space.service.customservice.aillm;

import android.graphics.drawable.Drawable;

import com.vivo.space.lib.widget.torviria.SpaceImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawableSizeCallback implements Function2 {
    public final Drawable drawable;
    public final SpaceImageView imageView;
    public final boolean isSave;
    public final SpaceImageView placeholderView;

    /**
     * The second view is the optional placeholder; the flag is passed on to ImageLogScrollRunnable
     * to decide whether to scroll.
     */
    public DrawableSizeCallback(Drawable drawable, SpaceImageView spaceImageView, SpaceImageView spaceImageView2, boolean z) {
        this.drawable = drawable;
        this.imageView = spaceImageView;
        this.placeholderView = spaceImageView2;
        this.isSave = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = ((Integer) obj).intValue();
        int iIntValue2 = ((Integer) obj2).intValue();
        Drawable drawable = this.drawable;
        drawable.setBounds(0, 0, iIntValue, iIntValue2);
        SpaceImageView spaceImageView = this.imageView;
        spaceImageView.getLayoutParams().width = iIntValue;
        spaceImageView.getLayoutParams().height = iIntValue2;
        spaceImageView.setImageDrawable(drawable);
        SpaceImageView spaceImageView2 = this.placeholderView;
        // The placeholder may be absent, so it is resized only when one was given.
        if (spaceImageView2 != null) {
            spaceImageView2.getLayoutParams().width = iIntValue;
            spaceImageView2.getLayoutParams().height = iIntValue2;
        }
        // Posting queues the scroll on the view's message queue, so it runs after the current work
        // on the UI thread instead of inside this callback.
        spaceImageView.post(new ImageLogScrollRunnable(this.isSave));
        return Unit.INSTANCE;
    }
}
