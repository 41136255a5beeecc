package com.vivo.space.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The GIF-safe image view of the core layouts: the component one.
 */
public class GifSafeImageView extends com.vivo.space.component.widget.gif.GifSafeImageView {

    public GifSafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifSafeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
