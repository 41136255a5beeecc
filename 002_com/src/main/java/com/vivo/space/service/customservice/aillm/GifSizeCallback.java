/*
 * Applies a measured size to a loaded GIF once FakeFlowUtil.resolveImageSize reports it, then
 * queues a scroll step. Unlike the static-image callback, only the drawable bounds and the
 * placeholder are sized; the image view's layout parameters are left as they are.
 */
package com.vivo.space.service.customservice.aillm;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GifSizeCallback implements Function2 {
    public final GifDrawable gifDrawable;
    public final SpaceImageView imageView;
    public final boolean isSave;
    public final SpaceImageView placeholderView;

    /**
     * The second view is the optional placeholder; the flag is handed to ImageScrollToEndRunnable.
     */
    public GifSizeCallback(GifDrawable gifDrawable, SpaceImageView spaceImageView, SpaceImageView spaceImageView2, boolean z) {
        this.gifDrawable = gifDrawable;
        this.imageView = spaceImageView;
        this.placeholderView = spaceImageView2;
        this.isSave = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be boxed Integers, width then height. For example, (120, 80) sets
        // the GIF bounds to 0,0,120,80 and the placeholder to 120 by 80.
        int iIntValue = ((Integer) obj).intValue();
        int iIntValue2 = ((Integer) obj2).intValue();
        GifDrawable gifDrawable = this.gifDrawable;
        gifDrawable.setBounds(0, 0, iIntValue, iIntValue2);
        SpaceImageView spaceImageView = this.imageView;
        spaceImageView.setImageDrawable(gifDrawable);
        SpaceImageView spaceImageView2 = this.placeholderView;
        if (spaceImageView2 != null) {
            spaceImageView2.getLayoutParams().width = iIntValue;
            spaceImageView2.getLayoutParams().height = iIntValue2;
        }
        // The scroll is posted so that it runs later on the UI thread, after this callback
        // returns.
        spaceImageView.post(new ImageScrollToEndRunnable(this.isSave));
        return Unit.INSTANCE;
    }
}
