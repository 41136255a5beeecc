/*
 * Draws an image exactly as the platform ImageView does, since onDraw only calls the parent; the
 * two-argument constructor passes -1 as the style attribute.
 */
package com.vivo.space.service.widget.customservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class CoveredImageView extends ImageView {
    public CoveredImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CoveredImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
