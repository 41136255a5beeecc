/*
 * Draws a two-price row directly on the canvas: a left icon followed by left text, then optionally
 * a right icon, right text and a thin bar across that right text. The constructor reads sizes,
 * colors, bold switches and both icon resources from XML attributes, and prepares one paint for
 * each text plus a shared paint for the bitmaps. setPriceText, setLeftTextColor and
 * setLeftDrawable change this state and invalidate. onSizeChanged records the view size, and
 * onDraw lays everything out left to right from the measured text widths. Nothing is drawn until
 * the text, the icon size, both bitmaps and a positive size are all present.
 */
package com.vivo.space.branotro.ui.widget.personalized;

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

import app.cashier.ErrorLogUtil;


public class BranotroDoublePriceTextView extends View {

    private String leftText = "";
    private String rightText = "";

    private Paint leftTextPaint;

    private Paint rightTextPaint;

    /**
     * Decoded once from a resource id. Its full pixel bounds are kept in rightSrcRect, so the
     * whole bitmap is scaled into destRect when drawn.
     */
    private Bitmap rightDrawable;

    /**
     * Replaced by setLeftDrawable. When this is null or recycled, onDraw draws nothing at all, not
     * even the right half.
     */
    private Bitmap leftDrawable;

    private Paint bgPaint;

    private int viewHeight;
    private int viewWidth;

    /**
     * Both icons are drawn at this same width and height. If either value is zero or negative,
     * onDraw returns before drawing anything.
     */
    private int drawableWidth;
    private int drawableHeight;
    private int rightTextColor;
    private boolean leftFontBold;
    private boolean rightFontBold;
    /**
     * Vertical offset of both icons: each icon rectangle runs from drawableMarginTop to
     * drawableMarginTop + drawableHeight.
     */
    private int drawableMarginTop;

    private int leftTextColor;

    private int defaultColor;

    /**
     * Set only from XML. When true, onDraw adds a bar over the right price, starting where
     * middleLineType decides.
     */
    private boolean middleLineEnabled;

    // 左右两段文字共用的绘制区域
    private RectF textRect = new RectF();
    private RectF lineRect = new RectF();
    private Rect rightSrcRect = new Rect();
    private Rect leftSrcRect = new Rect();
    /**
     * Reused for both icons on every onDraw, so drawing allocates no rectangles. The right icon
     * overwrites it only after the left icon has been drawn.
     */
    private Rect destRect = new Rect();

    private int rightTextSize;
    /**
     * Horizontal pixel gap between the end of the left text and the start of the right icon.
     */
    private int divider;

    /**
     * Added to a rectangle's vertical center to get a baseline that centers the glyphs. It is
     * computed once in the constructor, so it reflects only the text size and bold setting in
     * place there.
     */
    private float leftBaselineOffset;
    private float rightBaselineOffset;

    /**
     * A value of 1 starts the bar at the right icon; any other value starts it after the icon.
     */
    private int middleLineType;
    private int middleLineOffset;
    private int lineStrokeWidth;

    public BranotroDoublePriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BranotroDoublePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint();
        leftTextPaint = new Paint();
        rightTextPaint = new Paint();
        // Must be read before the attributes because it is the fallback color for both texts when
        // the XML sets none.
        defaultColor = context.getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc);

        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs,
                com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView);
            // -1 is the fallback when the attribute is absent; the try blocks below catch whatever
            // decoding that id leads to.
            int rightDrawableId =
                t.getResourceId(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawable, -1);
            int leftDrawableId =
                t.getResourceId(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableLeft, -1);

            drawableHeight =
                t.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableHeight, 0);
            drawableWidth =
                t.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableWidth, 0);
            // The fallbacks 12 and 10 are raw pixels, not scaled by screen density.
            rightTextSize =
                t.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextSize, 12);
            textMarginTop =
                t.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextMarginTop, 0);
            leftTextSize =
                t.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextSizeLeft, 10);
            drawableMarginTop =
                t.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDrawableMarginTop, 0);
            divider =
                t.getDimensionPixelSize(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewDivider, 0);
            rightTextColor =
                t.getColor(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextColor,
                    defaultColor);
            leftTextColor =
                t.getColor(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewTextColorLeft,
                    defaultColor);
            middleLineEnabled =
                t.getBoolean(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewMiddleLine,
                    false);
            rightFontBold =
                t.getBoolean(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewFontBold,
                    false);
            leftFontBold =
                t.getBoolean(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewFontBoldLeft,
                    false);
            middleLineType =
                t.getInt(com.vivo.space.branotro.R.styleable.space_branotro_DoublePriceTextView_space_branotro_doublePriceTextViewMiddleLineType,
                    0);

            // Recycled before decoding because every value needed from it has already been copied
            // into fields.
            t.recycle();
            // If decoding throws, or returns null so that getWidth throws, the exception is only
            // logged. rightDrawable may then stay null, and onDraw draws nothing.
            try {
                rightDrawable =
                    BitmapFactory.decodeResource(context.getResources(), rightDrawableId);
                rightSrcRect.set(0, 0, rightDrawable.getWidth(), rightDrawable.getHeight());
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "DoublePriceTextView");
            }
            try {
                leftDrawable =
                    BitmapFactory.decodeResource(context.getResources(), leftDrawableId);
                leftSrcRect.set(0, 0, leftDrawable.getWidth(), leftDrawable.getHeight());
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "DoublePriceTextView");
            }

        }

        // These come from fixed dimension resources rather than attributes: the bar's start inset
        // and the extra length added past the right text's end.
        middleLineOffset = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1_5);
        lineStrokeWidth = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.px1);
        defaultColor = context.getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc);

        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(1);

        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setStyle(Paint.Style.FILL);//设置填充
        leftTextPaint.setStrokeWidth(1);//设置画笔宽度
        // Center alignment makes drawText treat x as the middle of the string, which is why onDraw
        // passes the center of each text rectangle.
        leftTextPaint.setTextAlign(Paint.Align.CENTER);
        leftTextPaint.setTextSize(leftTextSize);
        leftTextPaint.setColor(leftTextColor);
        if (leftFontBold) {
            // setFlags overwrites the whole flag set, including the anti-alias flag set just
            // above, with this value instead of adding to it.
            leftTextPaint.setFlags(33);
        }
        Paint.FontMetrics fontMetrics = leftTextPaint.getFontMetrics();
        // Example: ascent -30 and descent 8 give (8 + 30) / 2 - 8 = 11, so a baseline 11 px below
        // the center puts the glyph box midway.
        leftBaselineOffset = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;

        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setStyle(Paint.Style.FILL);//设置填充
        rightTextPaint.setStrokeWidth(1);//设置画笔宽度
        rightTextPaint.setTextAlign(Paint.Align.CENTER);
        rightTextPaint.setTextSize(rightTextSize);
        rightTextPaint.setColor(rightTextColor);
        if (rightFontBold) {
            rightTextPaint.setFlags(33);
        }
        Paint.FontMetrics rightFontMetrics = rightTextPaint.getFontMetrics();
        rightBaselineOffset = (rightFontMetrics.descent - rightFontMetrics.ascent) / 2 - rightFontMetrics.descent;
    }

    public final void setLeftTextColor(int i) {
        leftTextColor = i;
        leftTextPaint.setColor(leftTextColor);
        invalidate();
    }

    /**
     * A null or empty left text makes the whole call a no-op, so the right text cannot change on
     * its own. The view invalidates only if either string differs; a null or empty right text is
     * stored and hides the right half.
     */
    public final void setPriceText(String leftText, String rightText) {
        if (!TextUtils.isEmpty(leftText)) {
            if (!TextUtils.equals(leftText, this.leftText) || !TextUtils.equals(rightText, this.rightText)) {
                this.leftText = leftText;
                this.rightText = rightText;
                invalidate();
            }
        }
    }

    /**
     * If decoding yields null, getWidth throws, the exception is logged and leftDrawable stays
     * null. onDraw then draws nothing until a valid resource is set. invalidate runs in every
     * case.
     */
    public final void setLeftDrawable(@DrawableRes int minus) {
        try {
            leftDrawable =
                BitmapFactory.decodeResource(getResources(), minus);
            leftSrcRect.set(0, 0, leftDrawable.getWidth(), leftDrawable.getHeight());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("ex: "), "DoublePriceTextView");
        }
        invalidate();
    }

    private int textMarginTop;
    private int leftTextSize;

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left text, the icon size, both bitmaps and a positive size are all required, so a
        // missing right icon also hides the left price.
        if (TextUtils.isEmpty(leftText) || drawableHeight <= 0 || drawableWidth <= 0) {
            return;
        }
        if (rightDrawable == null || rightDrawable.isRecycled()) {
            return;
        }
        if (leftDrawable == null || leftDrawable.isRecycled()) {
            return;
        }
        if (viewHeight <= 0 || viewWidth <= 0) {
            return;
        }
        float leftTextWidth = leftTextPaint.measureText(leftText);
        // The left icon occupies x from 0 to drawableWidth.
        destRect.set(0, drawableMarginTop, drawableWidth, drawableHeight + drawableMarginTop);
        canvas.drawBitmap(leftDrawable, leftSrcRect, destRect, bgPaint);


        // The rectangle spans the full view height, so centerY is viewHeight / 2, the reference
        // line for both baselines.
        textRect.set(drawableWidth, 0, drawableWidth + leftTextWidth, viewHeight);
        canvas.drawText(leftText, textRect.centerX(), textRect.centerY() + leftBaselineOffset, leftTextPaint);

        if (!TextUtils.isEmpty(rightText)) {
            float rightTextWidth = rightTextPaint.measureText(rightText);
            // Example: drawableWidth 20, a left text 50 px wide and divider 8 give left = 78. The
            // right icon then covers 78 to 98, and the right text starts at 98. The int cast drops
            // any fractional pixel.
            int left = (int) (drawableWidth + leftTextWidth + divider);
            destRect.set(left, drawableMarginTop, left + drawableWidth, drawableHeight + drawableMarginTop);
            canvas.drawBitmap(rightDrawable, rightSrcRect, destRect, bgPaint);

            textRect.set(left + drawableWidth, 0, left + drawableWidth + rightTextWidth, viewHeight);
            // Only the right text is pushed down by textMarginTop; the left text stays centered.
            canvas.drawText(rightText, textRect.centerX(), textRect.centerY() + textMarginTop + rightBaselineOffset, rightTextPaint);
            if (middleLineEnabled) {
                int lineLeft;
                // Using the numbers above, type 1 starts the bar at 78 + middleLineOffset, over
                // the icon; otherwise it starts at 98 + middleLineOffset.
                if (middleLineType == 1) {
                    lineLeft = left + middleLineOffset;
                } else {
                    lineLeft = left + drawableWidth + middleLineOffset;
                }
                // The bar's top is the right text's shifted center, which lies rightBaselineOffset
                // above its baseline, so the bar crosses the glyphs midway. It is 2 px tall and
                // ends lineStrokeWidth past the end of the text.
                float bottom = textRect.centerY() + textMarginTop + 2;
                lineRect.set(lineLeft, textRect.centerY() + textMarginTop, left + drawableWidth + rightTextWidth + lineStrokeWidth,
                    bottom);
                // Drawn with rightTextPaint, so the bar takes the right text's color.
                canvas.drawRect(lineRect, rightTextPaint);
            }
        }

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is stored rather than w and h. onDraw uses viewWidth only in its
        // positive check; horizontal positions come from text widths alone.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }
}
