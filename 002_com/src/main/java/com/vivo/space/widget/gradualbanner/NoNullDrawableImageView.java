/*
 * ImageView that drops null or sizeless drawables and stops drawing failures from propagating.
 */
package com.vivo.space.widget.gradualbanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.cashier.ErrorLogUtil;

/**
 * 忽略空或无尺寸的Drawable，并捕获绘制异常的ImageView
 *
 */
@SuppressLint("AppCompatCustomView")
public class NoNullDrawableImageView extends ImageView {

    public NoNullDrawableImageView( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNullDrawableImageView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
            ErrorLogUtil.logError(ex, new StringBuilder("ex: "), "NoNullDrawableImageView");
        }
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        if (drawable == null) {
            // A dropped call leaves the previous drawable in place rather than clearing it.
            return;
        }
        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();
        // A drawable with no intrinsic size reports -1, so colour drawables and similar are
        // rejected along with zero-sized ones.
        if (width > 0 && height > 0) {
            super.setImageDrawable(drawable);
        }

    }
}
