/*
 * Stacks a zoomable image and the circular overlay, both filling the layout, with the overlay
 * added last so it draws on top; images load into the zoom view, and getClipBitmap returns its
 * square crop.
 */
package com.vivo.space.forum.personal.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


import imageloader.ImageLoader;

public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView borderView;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context, null);
        borderView = new ClipImageBorderView(context, null);

        LayoutParams imgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(zoomImageView, imgParams);
        addView(borderView, imgParams);
        // The padding comes from the screen width, not the layout's own width, so the crop square
        // equals the circle's diameter only when the layout spans the screen. Example: for 1080
        // pixels and a 324-pixel radius, the padding is (1080 − 648) / 2 = 216.
        zoomImageView.setHorizontalPadding((getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.dp108) * 2) / 2);
    }

    public void loadImage(String path) {
        ImageLoader.getInstance().loadImage(getContext(), path, zoomImageView, null);
    }

    public Bitmap getClipBitmap(){
        return zoomImageView.getClipBitmap();
    }
}
