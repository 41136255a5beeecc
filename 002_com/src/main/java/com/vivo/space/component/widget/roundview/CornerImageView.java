/*
 * Clips an ImageView's drawing to a rounded rectangle whose radii come from XML attributes. The
 * constructor stores either one uniform radius or eight per-corner x/y radii. onDraw builds a path
 * from whichever was set, clips the canvas to it, then lets ImageView draw inside that clip.
 */
package com.vivo.space.component.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vivo.space.lib.R;

/**
 * 可以自定义任意圆角布局的ImageView
 */
public class CornerImageView extends ImageView {
    private float cornerRadius;
    private float leftTopX;
    private float leftTopY;
    private float rightTopX;
    private float rightTopY;
    private float rightBottomX;
    private float rightBottomY;
    private float leftBottomX;
    /**
     * cornerRadius对应XML布局中的cornerRadius属性，leftTop~leftBottom对应四个角
     **/
    private float[] cornerRadii = null;

    public CornerImageView(Context mContext, @Nullable AttributeSet attrs) {
        this(mContext, attrs, -1);
    }

    public CornerImageView(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        // Without attributes every radius stays 0 and cornerRadii stays null, so onDraw clips with
        // radius 0, giving square corners.
        if (attrs == null) {
            return;
        }

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        if (a == null) {
            return;
        }

        cornerRadius = a.getDimension(R.styleable.CornerImageView_cornerRadius, 0);
        leftTopX = a.getDimension(R.styleable.CornerImageView_leftTopX, 0);
        leftTopY = a.getDimension(R.styleable.CornerImageView_leftTopY, 0);
        rightTopX = a.getDimension(R.styleable.CornerImageView_rightTopX, 0);
        rightTopY = a.getDimension(R.styleable.CornerImageView_rightTopY, 0);
        rightBottomX = a.getDimension(R.styleable.CornerImageView_rightBottomX, 0);
        rightBottomY = a.getDimension(R.styleable.CornerImageView_rightBottomY, 0);
        leftBottomX = a.getDimension(R.styleable.CornerImageView_leftBottomX, 0);
        float leftBottomY = a.getDimension(R.styleable.CornerImageView_leftBottomY, 0);

        // Per-corner radii apply only when the uniform radius is 0, so any nonzero cornerRadius
        // overrides all eight values; pairs run x,y from top-left clockwise, as addRoundRect
        // expects.
        if (cornerRadius == 0) {
            cornerRadii = new float[] {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX,
                    rightBottomY, leftBottomX, leftBottomY};
        }

        a.recycle();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Clipping needs both sides larger than twice the radius, e.g. radius 20 needs width and
        // height above 40; with per-corner radii cornerRadius is 0, so any nonempty view is
        // clipped.
        if (w > cornerRadius * 2 && h > cornerRadius * 2) {
            Path path = new Path();
            RectF rectF = new RectF(0, 0, w, h);
            if (cornerRadii != null) {
                path.addRoundRect(rectF, cornerRadii, Path.Direction.CCW);
            } else {
                path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
            }
            canvas.clipPath(path);
        }

        // Exceptions from ImageView drawing are swallowed, so a failing frame does not crash the
        // app.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // 绘制异常直接忽略
        }
    }

}
