package com.vivo.space.forum.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import com.vivo.space.lib.utils.LogUtils;

import java.io.InputStream;

/**
 * An image view that places its picture with one matrix (scale and translation) and keeps the
 * picture's corners and centre in view coordinates, for the crop views built on it. A picture set
 * from a Uri or a bitmap is held by a drawable that hands its bitmap back for cropping.
 */
public class TransformImageView extends AppCompatImageView {
    private static final String TAG = "TransformImageView";

    /**
     * Told when the picture set from a Uri is shown, or could not be read.
     */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure();
    }

    /**
     * A drawable that can give the bitmap it draws.
     */
    public interface BitmapProvider {
        Bitmap getBitmap();
    }

    protected final Matrix currentImageMatrix = new Matrix();
    /** The picture's corners (x, y pairs: top left, top right, bottom right, bottom left). */
    protected final float[] currentImageCorners = new float[8];
    protected final float[] currentImageCenter = new float[2];
    private final float[] initialImageCorners = new float[8];
    private final float[] initialImageCenter = new float[2];
    private final float[] matrixValues = new float[9];
    /** The view's size inside its padding, set on layout. */
    protected int viewWidth;
    protected int viewHeight;

    private TransformImageListener transformListener;
    private boolean bitmapDecoded;
    private boolean bitmapLaidOut;

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public TransformImageListener getTransformListener() {
        return transformListener;
    }

    public void setTransformListener(TransformImageListener transformListener) {
        this.transformListener = transformListener;
    }

    /**
     * Reads the picture, turned upright by its EXIF orientation and no larger than twice the
     * screen on either side. A picture that cannot be read is reported to the listener.
     */
    @Override
    public void setImageURI(Uri uri) {
        Bitmap bitmap = uri == null ? null : decodeUri(uri);
        if (bitmap == null) {
            if (transformListener != null) {
                transformListener.onLoadFailure();
            }
            return;
        }
        setImageBitmap(bitmap);
        if (transformListener != null) {
            transformListener.onLoadComplete();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap == null ? null : new ProviderDrawable(getResources(), bitmap));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmapDecoded = drawable != null;
        bitmapLaidOut = false;
        if (bitmapDecoded && getWidth() > 0 && getHeight() > 0) {
            viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            laidOut();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmapDecoded && (changed || !bitmapLaidOut)) {
            laidOut();
        }
    }

    private void laidOut() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        initialImageCorners[0] = 0f;
        initialImageCorners[1] = 0f;
        initialImageCorners[2] = w;
        initialImageCorners[3] = 0f;
        initialImageCorners[4] = w;
        initialImageCorners[5] = h;
        initialImageCorners[6] = 0f;
        initialImageCorners[7] = h;
        initialImageCenter[0] = w / 2f;
        initialImageCenter[1] = h / 2f;
        bitmapLaidOut = true;
        onImageLaidOut();
    }

    /**
     * Runs once the picture and the view both have their sizes; subclasses place the picture here.
     */
    protected void onImageLaidOut() {
        applyImageMatrix();
    }

    /**
     * Shows the picture with currentImageMatrix and updates its corners and centre.
     */
    protected void applyImageMatrix() {
        setImageMatrix(currentImageMatrix);
        currentImageMatrix.mapPoints(currentImageCorners, initialImageCorners);
        currentImageMatrix.mapPoints(currentImageCenter, initialImageCenter);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0f) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            applyImageMatrix();
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0f || deltaY != 0f) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            applyImageMatrix();
        }
    }

    /**
     * The scale the matrix applies, rotation left aside.
     */
    public float getMatrixScale(Matrix matrix) {
        matrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    private Bitmap decodeUri(Uri uri) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxSide = 2 * Math.max(metrics.widthPixels, metrics.heightPixels);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            while (options.outWidth / sampleSize > maxSide || options.outHeight / sampleSize > maxSide) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degrees = 0;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    degrees = new ExifInterface(in).getRotationDegrees();
                }
            }
            if (degrees != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            LogUtils.e(TAG, "decodeUri failed " + e.getMessage());
            return null;
        }
    }

    private static final class ProviderDrawable extends BitmapDrawable implements BitmapProvider {
        ProviderDrawable(Resources res, Bitmap bitmap) {
            super(res, bitmap);
        }
    }
}
