/*
 * A Glide bitmap transformation that fills the requested size by center-cropping the source and
 * then rounds all four corners with a fixed radius.
 */
package app.imagefilter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角显示
 **/
public final class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * The corner radius in pixels of the output bitmap, applied after cropping.
     */
    private final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the radius applies to the final outWidth by outHeight bitmap rather
        // than to the source image.
        Bitmap result = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        result = TransformationUtils.roundedCorners(pool, result, radius);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
