/*
 * Scales an image to fill the view's padded width and shifts it up by the dy attribute, cropping
 * whatever falls outside the bounds. The matrix is rebuilt whenever the size or the drawable
 * changes.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cashier.ErrorLogUtil;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.service.R;

public class SpaceScaleCropIv extends SpaceImageView {
    private static final String TAG = "SpaceScaleCropIv";
    /**
     * Pixels to shift the image up, read from the dy attribute; 0 when the attribute is absent.
     */
    private int offsetY = 0;

    public SpaceScaleCropIv(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SpaceScaleCropIv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setScaleType(ScaleType.MATRIX);
        //初始化配置
        if (attrs != null) {
            // Attribute read failures are logged instead of failing construction.
            try {
                TypedArray ta = getContext().obtainStyledAttributes(attrs,
                        R.styleable.Space_Service_FitCropStyle, 0, 0);
                offsetY = ta.getDimensionPixelSize(R.styleable.Space_Service_FitCropStyle_dy, 0);
                ta.recycle();
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("init error = "), TAG);
            }
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The matrix is also refreshed whenever a new drawable is set.
        updateMatrix();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateMatrix();
    }

    /**
     * Before layout the width is 0, giving a scale of 0; onSizeChanged reruns this once a real
     * size is known.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            LogUtils.e(TAG, "updateMatrix error");
            return;
        }
        Matrix matrix = getImageMatrix();
        float dx, dy, scale;
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int drawableWidth = drawable.getIntrinsicWidth();

        android.support.v4.media.a_2.b(android.support.v4.media.a_2.a(drawableWidth,
                "updateMatrix drawableWidth = ", " mDy = "), offsetY, TAG);
        // Drawables without an intrinsic width, such as a ColorDrawable, report -1, and the matrix
        // is then left unchanged.
        if (drawableWidth > 0) {
            // With a content width of 1080 and a drawable 540 wide, scale is 2 and dx is 0 apart
            // from float rounding; an offsetY of 30 moves the image 30 px up.
            scale = (float) availableWidth / drawableWidth;
            matrix.setScale(scale, scale);
            dx = availableWidth - drawableWidth * scale;
            dy = -offsetY;
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }
    }

}
