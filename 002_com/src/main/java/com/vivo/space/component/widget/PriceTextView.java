/*
 * Draws a small bitmap followed by a single line of text, with an optional horizontal strike line,
 * all painted directly on the canvas instead of using child views. The constructor reads sizes,
 * colours and flags from XML attributes, decodes the bitmap and prepares both paints along with a
 * baseline offset from the font metrics. onMeasure sizes the view to fit the text plus the bitmap
 * when the parent does not fix a dimension, and onSizeChanged caches the measured size. onDraw
 * reads that cached size, so it draws nothing until a size has been assigned.
 */
package com.vivo.space.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;


import app.cashier.ErrorLogUtil;

/**
 * 带小图标的文字控件，控件内绘制文字
 */
public class PriceTextView extends View {
    /**
     * Paints the bitmap; its white fill colour does not tint a drawn bitmap.
     */
    private Paint bitmapPaint = new Paint();
    /**
     * Shared by the text and the strike line, so both get the same colour.
     */
    private Paint textPaint = new Paint();
    //默认提示内容
    private String text = "";
    private RectF textRect = new RectF();
    private RectF middleLineRect = new RectF();
    //获取图片的所有区域
    private Rect bitmapSrcRect = new Rect();
    private Rect bitmapDstRect = new Rect();
    /**
     * Taken once in the constructor after the text size is set, and reused by onDraw and
     * onMeasure.
     */
    private Paint.FontMetrics fontMetrics;
    /**
     * Equals (descent - ascent) / 2 - descent, so adding it to a vertical centre gives the
     * baseline that centres the glyph box; with ascent -10 and descent 4 this is 14 / 2 - 4 = 3.
     */
    private float textBaselineOffset;
    private Bitmap drawable;
    private int drawableVerticalMargin;
    /**
     * viewHeight and viewWidth come from onSizeChanged and stay 0 until the first layout, which
     * keeps onDraw from drawing.
     */
    private int viewHeight;
    private int viewWidth;
    //图片和文字之间的距离,默认图片和文字不间隔
    private int divider;
    //字体大小
    private int textSize;
    private int drawableWidth;
    private int drawableHeight;
    //默认字体颜色
    private int defaultTextColor;
    //字是否加粗
    private boolean fontBold;
    //字体颜色
    private int textColor;

    /**
     * The three middle-line sizes are read from fixed dimension resources, not from XML
     * attributes.
     */
    private int middleLineOffset;
    private int middleLinePadding;
    private int middleLineThickness;
    //	是否有中划线
    private boolean hasMiddleLine;
    //	中划线类型，1 为从图片左侧开始，其他为从文字开始
    private int middleLineType;

    //控件内容位置，1 为居左，其他为居中
    private int gravity = 0;

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultTextColor = context.getResources().
                getColor(com.vivo.space.lib.R.color.color_c2c5cc);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.vivo.space.component.R.styleable.space_component_PriceTextView);
            // A missing attribute gives -1, which the decode step below cannot turn into a bitmap.
            final int drawable = typedArray.getResourceId(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewDrawable, -1);

            drawableHeight = typedArray.getDimensionPixelSize(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewDrawableHeight, 0);
            drawableWidth = typedArray.getDimensionPixelSize(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewDrawableWidth, 0);
            // Unlike the other sizes, the vertical margin defaults to 1 px and the text size
            // defaults to 12 px.
            drawableVerticalMargin = typedArray.getDimensionPixelSize(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewDrawableVerticalMargin, 1);
            textSize = typedArray.getDimensionPixelSize(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewTextSize, 12);
            divider = typedArray.getDimensionPixelSize(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewDivider, 0);
            textColor = typedArray.getColor(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewTextColor, defaultTextColor);
            hasMiddleLine = typedArray.getBoolean(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewMiddleLine, false);
            fontBold = typedArray.getBoolean(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewFontBold, false);
            middleLineType = typedArray.getInt(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewMiddleLineType, 0);
            gravity = typedArray.getInt(com.vivo.space.component.R.styleable.
                    space_component_PriceTextView_space_component_priceTextViewGravity, 0);
            // The recycled TypedArray must not be read again, so every attribute is copied out
            // before this call.
            typedArray.recycle();
            try {
                // If decoding fails or yields no bitmap, the resulting exception is caught and
                // logged, drawable stays null, and onDraw returns without drawing.
                this.drawable = BitmapFactory.decodeResource(context.getResources(), drawable);
                bitmapSrcRect.set(0, 0, this.drawable.getWidth(), this.drawable.getHeight());
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "PriceTextView");
            }
        }

        middleLineOffset = context.getResources().
                getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1_5);
        middleLineThickness = context.getResources().
                getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp1);
        middleLinePadding = context.getResources().
                getDimensionPixelOffset(com.vivo.space.lib.R.dimen.px1);

        //设置画笔
        bitmapPaint.setColor(Color.WHITE);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setStrokeWidth(1);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(textColor);
        if (fontBold) {
            // Setting flags replaces the whole set, so anti-aliasing is passed again together with
            // fake bold.
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        }
        textPaint.setTextSize(textSize);
        // With centre alignment, the x passed to drawText is the middle of the text, not its left
        // edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = textPaint.getFontMetrics();
        textBaselineOffset = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final String text = this.text;
        // All seven checks must pass before anything is drawn: missing text, bitmap or bitmap
        // size, or a view with no size yet, produces an empty view.
        if (TextUtils.isEmpty(text)
                || drawableHeight <= 0
                || drawableWidth <= 0
                || drawable == null
                || drawable.isRecycled()
                || viewHeight <= 0
                || viewWidth <= 0) {
            return;
        }

        final Paint textPaint = this.textPaint;

        final float textMeasureWidth = textPaint.measureText(text);

        float offsetX = viewWidth - textMeasureWidth - drawableWidth;
        // Gravity 1 pins the bitmap to the left edge; otherwise bitmap and text together are
        // centred, e.g. width 100, text 60, bitmap 20 gives offsetX 20 and left 10, right 30.
        final int left = gravity == 1 ? 0 : (int) (offsetX / 2f);
        final int right = left + drawableWidth;

        final int bottom;
        // A bitmap at least as tall as the view is placed from the top (top 0); otherwise its
        // bottom sits at the text line height minus the margin, e.g. ascent -10, descent 4,
        // leading 0, margin 1 gives bottom 13 and, for height 8, top 5.
        if (drawableHeight >= viewHeight) {
            bottom = drawableHeight;
        } else {
            bottom = (int) (fontMetrics.descent - fontMetrics.leading - fontMetrics.ascent - drawableVerticalMargin);
        }
        final int top = bottom - drawableHeight;

        Rect bitmapDstRect = this.bitmapDstRect;
        bitmapDstRect.set(left, top, right, bottom);

        final Bitmap drawable = this.drawable;
        final Paint bitmapPaint = this.bitmapPaint;
        canvas.drawBitmap(drawable, bitmapSrcRect, bitmapDstRect, bitmapPaint);

        RectF textRect = this.textRect;
        // The text box spans divider plus text width after the bitmap, and the text is centred
        // inside it, so half the divider ends up as the gap; with right 30, divider 4 and text 60
        // the box is 30 to 94, centre 62, and the text covers 32 to 92.
        textRect.set(right, 0, right + divider + textMeasureWidth, viewHeight);
        float x = textRect.centerX();
        float y = textRect.centerY() + textBaselineOffset;
        canvas.drawText(text, x, y, textPaint);

        if (hasMiddleLine) {
            final int start;
            // Type 1 starts the line inside the bitmap, middleLineOffset from its left edge; any
            // other value starts it at the bitmap's right edge.
            if (middleLineType == 1) {
                start = left + middleLineOffset;
            } else {
                start = right;
            }
            RectF middleLineRect = this.middleLineRect;
            // The line reaches middleLinePadding past the end of the text box and runs downward
            // from the vertical centre by middleLineThickness.
            middleLineRect.set(start, textRect.centerY(), right + divider + textMeasureWidth
                    + middleLinePadding, textRect.centerY() + middleLineThickness);
            canvas.drawRect(middleLineRect, textPaint);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final String text = this.text;
        // This only applies when the parent does not fix the width; an EXACTLY spec is passed on
        // unchanged.
        if (widthMode != MeasureSpec.EXACTLY && !TextUtils.isEmpty(text)) {
            //宽度最小值为图片尺寸
            int width = 0;
            if (!TextUtils.isEmpty(text)) {
                // The width is the text width plus the bitmap width, rounded to the nearest pixel;
                // the divider is not added.
                width = (int) (textPaint.measureText(text) + drawableWidth + 0.5f);
            }
            // Only a width larger than the bitmap alone replaces the spec, and View's default
            // measuring then takes that AT_MOST size as the width.
            if (width > drawableWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            }
        }

        if (heightMode != MeasureSpec.EXACTLY && !TextUtils.isEmpty(text)) {
            //高度最小值为图片尺寸
            int height = 0;
            if (fontMetrics != null) {
                // Uses the full font box from top to bottom, rounded, but never less than the
                // bitmap height.
                height = Math.max((int) (fontMetrics.bottom - fontMetrics.top + 0.5f), drawableHeight);
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reads the measured size rather than w and h; onDraw depends on these cached values.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }
}
