/*
 * Draws two prices on one line: a left bitmap and the left text, then, after a gap, a right bitmap
 * and the right text, which can be struck through by a thin bar. The constructor reads sizes,
 * colors, bold flags and two drawable resources from XML, decodes the bitmaps and precomputes the
 * baseline offsets. onSizeChanged caches the view size, and setPrices and setLeftDrawable change
 * the content and trigger onDraw, which lays everything out from left to right on each pass.
 * Nothing is drawn until both bitmaps exist, both drawable dimensions are positive, the size is
 * known and leftText is non-empty.
 */
package com.vivo.space.core.widget;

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

import androidx.annotation.DrawableRes;


import logging.ErrorLogger;

public class DoublePriceTextView extends View {
    /**
     * Bitmap drawn before the right text, while drawableLeft is drawn before the left text. Both
     * are scaled into the same drawableWidth by drawableHeight box.
     */
    private Bitmap drawable;
    private Bitmap drawableLeft;
    private int drawableWidth;
    private int drawableHeight;
    /**
     * 布局文字大小
     */
    private int textSize;
    private int textSizeLeft;
    private boolean middleLine;
    private boolean fontBold;
    private boolean fontBoldLeft;
    private int textColor;
    private int textColorLeft;
    /**
     * Horizontal gap in pixels between the end of the left text and the right bitmap.
     */
    private int divider;
    /**
     * Extra downward shift applied to the right text and its strike bar.
     */
    private int textMarginTop;
    private int drawableMarginTop;
    /**
     * 中划线类型，1从右侧图片左边开始，其他值从右侧图片右边开始
     */
    private int middleLineType;
    /**
     * Gap between the start of the strike bar and the bitmap edge it starts from.
     */
    private int spacing;
    private int lineThickness;

    private int defaultColor;

    private Paint bgPaint;
    private Paint rightPaint;
    private Paint leftPaint;

    /**
     * Offsets from a center Y to the baseline for each paint. They are computed once in the
     * constructor from the font metrics, so changing a paint's text size later would leave them
     * stale.
     */
    private float leftTextBaseline;
    private float rightTextBaseline;

    private String leftText = "";

    private String rightText = "";

    /**
     * Reused within one onDraw, first for the left text and then for the right text.
     */
    private RectF leftTextRect = new RectF();

    private RectF lineRect = new RectF();

    /**
     * Source rectangles covering each whole bitmap, used to scale it into destRect.
     */
    private Rect drawableRect = new Rect();
    private Rect leftDrawableRect = new Rect();
    private Rect destRect = new Rect();

    /**
     * Cached in onSizeChanged. Both are zero before the first size change, which makes onDraw draw
     * nothing.
     */
    private int measuredHeight;
    private int measuredWidth;

    public DoublePriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoublePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultColor = context.getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc);
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.vivo.space.core.R.styleable.DoublePriceTextView);
            // -1 is the fallback when the XML gives no drawable.
            int widget = typedArray.getResourceId(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewDrawable, -1);
            int widgetLeft = typedArray.getResourceId(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewDrawableLeft, -1);
            drawableHeight = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewDrawableHeight, 0);
            drawableWidth = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewDrawableWidth, 0);
            // The fallback text sizes of 12 and 10 are raw pixels, not scaled dimensions.
            textSize = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewTextSize, 12);
            textMarginTop = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewTextMarginTop, 0);
            textSizeLeft = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewTextSizeLeft, 10);
            drawableMarginTop = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewDrawableMarginTop, 0);
            divider = typedArray.getDimensionPixelSize(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewDivider, 0);
            textColor = typedArray.getColor(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewTextColor, defaultColor);
            textColorLeft = typedArray.getColor(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewTextColorLeft, defaultColor);
            middleLine = typedArray.getBoolean(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewMiddleLine, false);
            fontBold = typedArray.getBoolean(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewFontBold, false);
            fontBoldLeft = typedArray.getBoolean(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewFontBoldLeft, false);
            middleLineType = typedArray.getInt(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewMiddleLineType, 0);
            typedArray.getInt(com.vivo.space.core.R.styleable.DoublePriceTextView_doublePriceTextViewGravity, 0);
            typedArray.recycle();

            // If the bitmap can't be decoded, the exception is caught and logged. A null bitmap
            // then makes onDraw return early.
            try {
                drawable = BitmapFactory.decodeResource(context.getResources(), widget);
                drawableRect.set(0, 0, drawable.getWidth(), drawable.getHeight());
            } catch (Exception e) {
                ErrorLogger.log(e, android.security.keymaster.a_2.a(""), "DoublePriceTextView");
            }

            try {
                drawableLeft = BitmapFactory.decodeResource(context.getResources(), widgetLeft);
                leftDrawableRect.set(0, 0, drawableLeft.getWidth(), drawableLeft.getHeight());
            } catch (Exception e) {
                ErrorLogger.log(e, android.security.keymaster.a_2.a(""), "DoublePriceTextView");
            }
        }
        spacing = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1_5);
        lineThickness = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.px1);

        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(1);

        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setStrokeWidth(1);
        leftPaint.setTextAlign(Paint.Align.CENTER);
        leftPaint.setTextSize(textSizeLeft);
        leftPaint.setColor(textColorLeft);
        if (fontBoldLeft) {
            // setFlags replaces the whole flag set, so anti-aliasing is listed again next to fake
            // bold.
            leftPaint.setFlags(Paint.ANTI_ALIAS_FLAG |
                    Paint.FAKE_BOLD_TEXT_FLAG);
        }

        Paint.FontMetrics fontMetricsLeft = leftPaint.getFontMetrics();
        // This uses the same centering offset as the right paint: half the ascent-to-descent
        // height minus the descent.
        leftTextBaseline = (fontMetricsLeft.descent - fontMetricsLeft.ascent)/2-fontMetricsLeft.descent;

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setStyle(Paint.Style.FILL);
        rightPaint.setStrokeWidth(1);
        rightPaint.setTextAlign(Paint.Align.CENTER);
        rightPaint.setTextSize(textSize);
        rightPaint.setColor(textColor);
        if (fontBold) {
            rightPaint.setFlags(Paint.ANTI_ALIAS_FLAG |
                    Paint.FAKE_BOLD_TEXT_FLAG);
        }

        Paint.FontMetrics fontMetrics = rightPaint.getFontMetrics();
        rightTextBaseline = (fontMetrics.descent - fontMetrics.ascent)/2-fontMetrics.descent;

    }

    public final void setPrices(String leftText, String rightText) {
        // An empty left text is ignored and the previous prices stay. A null or empty right text
        // is accepted and hides the right half.
        if (TextUtils.isEmpty(leftText)) {
            return;
        }
        // Redraws only when either text changed. TextUtils.equals treats two nulls as equal.
        if(!TextUtils.equals(leftText, this.leftText) || !TextUtils.equals(rightText, this.rightText)){
            this.leftText = leftText;
            this.rightText = rightText;
            invalidate();
        }
    }

    /**
     * Replaces the left bitmap and requests a redraw in every case, even when decoding fails and
     * the exception is only logged.
     */
    public final void setLeftDrawable(@DrawableRes int resId) {
        try {
            drawableLeft = BitmapFactory.decodeResource(getResources(), resId);
            leftDrawableRect.set(0, 0, drawableLeft.getWidth(), drawableLeft.getHeight());
        } catch (Exception e) {
            ErrorLogger.log(e, android.security.keymaster.a_2.a(""), "DoublePriceTextView");
        }
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(TextUtils.isEmpty(leftText) || drawableHeight <= 0 || drawableWidth <= 0 || drawable == null || drawable.isRecycled()
                || drawableLeft == null || drawableLeft.isRecycled() || measuredHeight <= 0
                || measuredWidth <= 0){
            return;
        }

        // Worked layout: a drawableWidth of 20, a left text width of 30, a divider of 4 and a
        // right text width of 40 place the left bitmap at 0-20, the left text at 20-50, the right
        // bitmap at 54-74 and the right text at 74-114.
        float textWidthLeft = leftPaint.measureText(leftText);
        int bgLeft = 0;
        int bgWidth = drawableWidth;
        int bgTop = drawableMarginTop;
        int bgHeight = bgTop + drawableHeight;
        // destRect takes right and bottom coordinates, so bgWidth and bgHeight hold edges here,
        // not sizes.
        destRect.set(bgLeft, bgTop, bgWidth, bgHeight);
        canvas.drawBitmap(drawableLeft, leftDrawableRect, destRect, bgPaint);

        // The text rect spans the full view height, so its center Y is the vertical middle of the
        // view.
        leftTextRect.set(bgWidth, 0, bgWidth + textWidthLeft, measuredHeight);
        canvas.drawText(leftText, leftTextRect.centerX(),
                leftTextRect.centerY() + leftTextBaseline, leftPaint);

        // With no right text, only the left bitmap and the left text are drawn.
        if(TextUtils.isEmpty(rightText))
        {
            return;
        }

        float textWidth = rightPaint.measureText(rightText);
        bgLeft = (int)(leftTextRect.right + divider);
        bgWidth = bgLeft + drawableWidth;
        bgTop = drawableMarginTop;
        bgHeight = bgTop + drawableHeight;
        destRect.set(bgLeft, bgTop, bgWidth, bgHeight);
        canvas.drawBitmap(drawable, drawableRect, destRect, bgPaint);

        // From here leftTextRect holds the right text's box.
        leftTextRect.set(bgWidth, 0, bgWidth + textWidth, measuredHeight);
        canvas.drawText(rightText, leftTextRect.centerX(),
                leftTextRect.centerY() + textMarginTop + rightTextBaseline, rightPaint);

        // The bar is 2 px tall and drawn with the right text's paint and color. Type 1 starts it
        // at the right bitmap's left edge plus spacing (54 plus spacing in the example), and any
        // other type starts it at the bitmap's right edge (74 plus spacing). It ends lineThickness
        // past the end of the text.
        if (middleLine) {
            int left = 0;
            if (middleLineType == 1) {
                left = bgLeft + spacing;
            } else {
                left = bgWidth + spacing;
            }
            float top = leftTextRect.centerY() + textMarginTop;
            float right = leftTextRect.right + lineThickness;
            float bottom = top + 2;
            lineRect.set(left, top, right, bottom);
            canvas.drawRect(lineRect, rightPaint);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Uses the measured size rather than the w and h arguments.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }
}
