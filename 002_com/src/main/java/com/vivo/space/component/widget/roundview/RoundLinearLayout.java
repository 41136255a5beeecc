/*
 * A LinearLayout that clips its children to a rounded outline and, when the corner radius is
 * positive, draws a stroked rounded border over them. The constructor reads the radius, stroke
 * colour, stroke width and a G2 flag from XML attributes. onSizeChanged caches the measured size
 * and padding, and both dispatchDraw and the outline provider build the same padded rectangle from
 * that cache. When TorviRiaUtils.isCardStyleEnabled returns true, drawing and outlining first try
 * G2CornerUtil and fall back to a plain rounded rectangle if it returns false.
 */
package com.vivo.space.component.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.space.component.R;

import app.anim.TorviRiaUtils;

@Deprecated
public class RoundLinearLayout extends LinearLayout {

    /**
     * A single rectangle reused on every draw, set first as the clip bounds and then as the inset
     * stroke bounds.
     */
    private RectF mContentRect;
    private float mHalfStrokeWidth;
    private Paint mStrokePaint;
    private int mStrokeColor;
    private int mStrokeWidth;
    private int mCornerRadius;
    /**
     * Defaults to true, so it stays on when no attributes are supplied or the attribute is absent.
     */
    private boolean mRoundG2Enabled = true;

    /**
     * Cached by onSizeChanged and zero until it first runs; all drawing and outline bounds are
     * computed from these copies.
     */
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The stroke width used when the XML omits it.
        int strokeWidthDef = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp1);
        // With null attrs the radius stays 0, so dispatchDraw skips the border entirely.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
            mCornerRadius = ta.getDimensionPixelSize(
                    R.styleable.RoundLinearLayout_roundLinearLayoutRadiusDimen, 0);

            mStrokeColor = ta.getColor(R.styleable.RoundLinearLayout_roundLayoutStrokeColor, 0);
            mStrokeWidth = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_roundLayoutStrokeWidth, strokeWidthDef);
            // For example, a 3 px stroke gives a 1.5 px inset on each side.
            mHalfStrokeWidth = mStrokeWidth / 2f;
            ta.recycle();

            TypedArray attributes = context.obtainStyledAttributes(attrs, com.vivo.space.lib.R.styleable.SpaceViewStyle);
            if (attributes != null) {
                mRoundG2Enabled = attributes.getBoolean(com.vivo.space.lib.R.styleable.SpaceViewStyle_round_g2_enable, true);
                attributes.recycle();
            }
        }

        mContentRect = new RectF();
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are clipped to whatever the outline provider installed below supplies.
        setClipToOutline(true);
        // Children are drawn first so the border paints on top of them.
        super.dispatchDraw(canvas);
        if (mCornerRadius > 0) {
            // The save pairs with the restore below so this clip does not leak to later drawing.
            canvas.save();

            // For example, a 200 px wide view with 10 px side padding gives a clip from x 10 to x
            // 190, keeping the stroke out of the padding.
            mContentRect.set(mPaddingLeft, mPaddingTop, mMeasuredWidth - mPaddingRight, mMeasuredHeight - mPaddingBottom);
            canvas.clipRect(mContentRect);

            mStrokePaint.setColor(mStrokeColor);
            // Inset by half the stroke width so the border is drawn fully inside the content area
            mContentRect.set(mPaddingLeft + mHalfStrokeWidth, mPaddingTop + mHalfStrokeWidth, mMeasuredWidth - mPaddingRight - mHalfStrokeWidth, mMeasuredHeight - mPaddingBottom - mHalfStrokeWidth);
            if (TorviRiaUtils.isCardStyleEnabled(mRoundG2Enabled)) {
                // A false return means the G2 path drew nothing, so the standard rounded rectangle
                // is drawn instead.
                if (!G2CornerUtil.canvasDrawG2RoundRectF(canvas, mContentRect, mCornerRadius, mCornerRadius, mStrokePaint)) {
                    canvas.drawRoundRect(mContentRect, mCornerRadius, mCornerRadius, mStrokePaint);
                }
            } else {
                canvas.drawRoundRect(mContentRect, mCornerRadius, mCornerRadius, mStrokePaint);
            }
            canvas.restore();
        }

        // A new provider is set on every draw; its outline uses the same padded bounds and radius
        // as the border.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (TorviRiaUtils.isCardStyleEnabled(mRoundG2Enabled)) {
                    if (!G2CornerUtil.setOutLineG2RoundRect(outline, mPaddingLeft, mPaddingTop, mMeasuredWidth - mPaddingRight, mMeasuredHeight - mPaddingBottom, mCornerRadius, RoundLinearLayout.this)) {
                        outline.setRoundRect(mPaddingLeft, mPaddingTop,
                                mMeasuredWidth - mPaddingRight, mMeasuredHeight - mPaddingBottom, mCornerRadius);
                    }
                }else {
                    outline.setRoundRect(mPaddingLeft, mPaddingTop,
                            mMeasuredWidth - mPaddingRight, mMeasuredHeight - mPaddingBottom, mCornerRadius);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These cached values are what dispatchDraw reads on the next frame.
        mMeasuredHeight = getMeasuredHeight();
        mMeasuredWidth = getMeasuredWidth();

        mPaddingLeft = getPaddingLeft();
        mPaddingTop = getPaddingTop();
        mPaddingRight = getPaddingRight();
        mPaddingBottom = getPaddingBottom();
    }
}
