/*
 * Image view that clips its drawing to a rounded rectangle with a 12 px corner radius. The clip
 * path is built lazily in onDraw from the current size and cached, and onLayout drops it whenever
 * the bounds change so the next draw rebuilds it.
 */
package com.vivo.live.baselibrary.livebase.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {

    /**
     * In pixels; clipping happens only when the width is at least this value and the height is
     * above it.
     */
    float cornerRadius = 12;
    float viewWidth;
    float viewHeight;

    private PaintFlagsDrawFilter drawFilter;

    private Path clipPath;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();

        // A view 10 px tall fails this check with radius 12 and is drawn unclipped.
        if (viewWidth >= cornerRadius && viewHeight > cornerRadius) {
            // 圆角裁剪路径在首次绘制及布局变化后生成
            if (clipPath == null) {
                clipPath = new Path();
                clipPath.moveTo(cornerRadius, 0);
                clipPath.lineTo(viewWidth - cornerRadius, 0);
                // Each corner is a quadratic curve whose control point is the true corner; for a
                // 100x60 view the top edge runs from x=12 to x=88, then curves down to (100,12).
                clipPath.quadTo(viewWidth, 0, viewWidth, cornerRadius);
                clipPath.lineTo(viewWidth, viewHeight - cornerRadius);
                clipPath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
                clipPath.lineTo(cornerRadius, viewHeight);

                clipPath.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
                clipPath.lineTo(0, cornerRadius);
                clipPath.quadTo(0, 0, cornerRadius, 0);
            }
            canvas.setDrawFilter(drawFilter);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            clipPath = null;
        }
    }
}
