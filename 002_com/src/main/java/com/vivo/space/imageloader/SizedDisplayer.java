package com.vivo.space.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a loaded bitmap through another displayer, scaled down first when it is larger than the
 * given box (keeping its proportions), so a page never holds more pixels than it shows.
 */
public final class SizedDisplayer implements BitmapDisplayer {
    private final BitmapDisplayer displayer;
    private final int maxWidth;
    private final int maxHeight;

    public SizedDisplayer(BitmapDisplayer displayer, int maxWidth, int maxHeight) {
        this.displayer = displayer;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        Bitmap shown = bitmap;
        if (bitmap != null && maxWidth > 0 && maxHeight > 0
                && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            shown = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        displayer.display(shown, imageAware, loadedFrom);
    }
}
