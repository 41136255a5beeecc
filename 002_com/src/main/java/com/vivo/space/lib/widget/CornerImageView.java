/*
 * Clips an ImageView's drawing to a rounded rectangle, using either one uniform radius or eight
 * per-corner x/y radii read from layout attributes. The constructor reads the attributes and
 * builds the per-corner array only when the uniform radius is zero. onDraw then clips the canvas
 * to the matching round-rect path before the normal ImageView drawing runs.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vivo.space.lib.R;

public class CornerImageView extends ImageView {
    private float cornerRadius;
    private float leftTopX;
    private float leftTopY;
    private float rightTopX;
    private float rightTopY;
    private float leftBottomX;
    private float rightBottomX;
    private float rightBottomY;
    /**
     * Stays null when a uniform radius is set, which makes onDraw use the single-radius path.
     * Otherwise it holds x/y pairs for top-left, top-right, bottom-right and bottom-left, the
     * order Path.addRoundRect expects.
     */
    private float[] mCornerRadii = null;

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
            if (obtainStyledAttributes != null) {
                this.cornerRadius = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_cornerRadius, 0.0f);
                this.leftTopX = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_leftTopX, 0.0f);
                this.leftTopY = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_leftTopY, 0.0f);
                this.rightTopX = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_rightTopX, 0.0f);
                this.rightTopY = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_rightTopY, 0.0f);
                this.rightBottomX = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_rightBottomX, 0.0f);
                this.rightBottomY = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_rightBottomY, 0.0f);
                this.leftBottomX = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_leftBottomX, 0.0f);
                // Only needed for the per-corner array, so it is kept local instead of in a field.
                float leftBottomY = obtainStyledAttributes.getDimension(R.styleable.CornerImageView_leftBottomY, 0.0f);
                // Without a uniform radius, each corner uses its own x/y radii
                if (this.cornerRadius == 0.0f) {
                    float[] fArr = new float[8];
                    this.mCornerRadii = fArr;
                    fArr[0] = this.leftTopX;
                    fArr[1] = this.leftTopY;
                    fArr[2] = this.rightTopX;
                    fArr[3] = this.rightTopY;
                    fArr[4] = this.rightBottomX;
                    fArr[5] = this.rightBottomY;
                    fArr[6] = this.leftBottomX;
                    fArr[7] = leftBottomY;
                }
                // Recycling returns the TypedArray to the framework, so it has to come after every
                // read above.
                obtainStyledAttributes.recycle();
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int i = 0;
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        float f = (float) measuredWidth;
        float f2 = this.cornerRadius;
        // Clips only when both sides exceed twice the radius. For example, radius 20 needs width
        // and height above 40, so a 30-pixel-tall view draws unclipped. With radius 0, any
        // non-empty view qualifies, so the per-corner radii apply.
        if (f > 2.0f * f2 && ((float) measuredHeight) > 2.0f * f2) {
            i = 1;
        }
        if (i != 0) {
            Path path = new Path();
            RectF rect = new RectF(0.0f, 0.0f, (float) measuredWidth, (float) measuredHeight);
            if (this.mCornerRadii != null) {
                path.addRoundRect(rect, this.mCornerRadii, Path.Direction.CCW);
            } else {
                path.addRoundRect(rect, f2, f2, Path.Direction.CCW);
            }
            // The clip is applied before super.onDraw, so the image pixels themselves are cut to
            // the rounded shape.
            canvas.clipPath(path);
        }
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // drawing failures are ignored
        }
    }
}
