/*
 * A custom view that draws a bitmap followed by a price string on one row, with an optional
 * horizontal line across them. The constructor reads the bitmap, sizes, colour, boldness, line
 * options and gravity from XML attributes and fixes the font metrics once. onMeasure shrinks
 * non-exact specs to fit the text and bitmap, and onSizeChanged caches the resulting size. onDraw
 * paints only when there is text, the drawable sizes are positive, the bitmap is live and the
 * cached size is non-zero. setText ignores empty strings.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import app.im2.StringBuilderFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.core.R;

import logging.ErrorLog;

public class PriceTextView extends View
{
    private int drawableHeight;
    private int drawableWidth;
    private int textSize;
    private boolean middleLine;
    private boolean fontBold;
    private int middleLineType;
    private int divider;
    private String priceText;
    private Bitmap bitmap;
    private Paint bitmapPaint;
    private Paint textPaint;
    private RectF textRect;
    private RectF middleLineRect;
    private Rect srcRect;
    private Rect dstRect;
    private Paint.FontMetrics fontMetrics;
    private int dp1_5Offset;
    private int middleLineThickness;
    private int middleLinePadding;
    private float baselineOffset;
    private int textColor;
    private int defaultTextColor;
    private int gravity;
    private Context context;
    private int measuredHeight;
    private int measuredWidth;

    public PriceTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PriceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Gravity stays 0, which centres the content, when there are no attributes.
        gravity = 0;
        bitmapPaint = new Paint();
        textPaint = new Paint();
        priceText = "";
        textRect = new RectF();
        middleLineRect = new RectF();
        srcRect = new Rect();
        dstRect = new Rect();
        this.context = context;
        defaultTextColor = context.getResources().getColor(com.vivo.space.lib.R.color.color_c2c5cc);
        if (attributeSet != null) {
        	TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PriceTextView);
            // The resource id is -1 when unset; any exception during decoding, including from a
            // null result, is reported, and a null bitmap then makes onDraw draw nothing.
            int resId = typedArray.getResourceId(R.styleable.PriceTextView_priceTextViewDrawable, -1);
            drawableHeight = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_priceTextViewDrawableHeight, 0);
            drawableWidth = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_priceTextViewDrawableWidth, 0);
            // The default of 12 is raw pixels, because getDimensionPixelSize does not scale its
            // default.
            textSize = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_priceTextViewTextSize, 12);
            divider = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_priceTextViewDivider, 0);
            textColor = typedArray.getColor(R.styleable.PriceTextView_priceTextViewTextColor, defaultTextColor);
            middleLine = typedArray.getBoolean(R.styleable.PriceTextView_priceTextViewMiddleLine, false);
            fontBold = typedArray.getBoolean(R.styleable.PriceTextView_priceTextViewFontBold, false);
            middleLineType = typedArray.getInt(R.styleable.PriceTextView_priceTextViewMiddleLineType, 0);
            gravity = typedArray.getInt(R.styleable.PriceTextView_priceTextViewGravity, 0);
            typedArray.recycle();
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            } catch (Exception e) {
                ErrorLog.report(e, StringBuilderFactory.create(""), "PriceTextView");
            }
        }
        dp1_5Offset = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1_5);
        middleLineThickness = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.sp1);
        middleLinePadding = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.px1);
        bitmapPaint.setColor(-1);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setStrokeWidth(1.0F);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1.0F);
        textPaint.setColor(textColor);
        // Bold is applied before the metrics are read, so baselineOffset reflects the final font.
        if (fontBold) {
            // anti-alias + fake bold
            textPaint.setFlags(33);
        }
        textPaint.setTextSize((float)textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = textPaint.getFontMetrics();
        // Adding this offset to a box's centre y puts the glyphs' vertical middle on that centre;
        // for example, ascent -28 and descent 8 give 36/2 - 8 = 10.
        baselineOffset = (fontMetrics.descent - fontMetrics.ascent) / 2.0F - fontMetrics.descent;
    }

    public final void setDrawableResource(int resId) {
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } catch (Exception e) {
            ErrorLog.report(e, StringBuilderFactory.create(""), "PriceTextView");
        }

        invalidate();
    }

    public final void setText(String priceText) {
        // Null or empty text is ignored, so the previous text stays; layout is requested because
        // the measured width depends on the text.
        if (!TextUtils.isEmpty(priceText)) {
            this.priceText = priceText;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Only the paint changes; the textColor field keeps the value from the attributes.
     */
    public final void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(priceText) && drawableHeight > 0 && drawableWidth > 0 && bitmap != null && !bitmap.isRecycled() && measuredHeight > 0 && measuredWidth > 0) {
            float priceTextLength = textPaint.measureText(priceText) * 1.0F;
            // realLength is the width left over; for example, width 100, text 50 and drawable 20
            // leave 30, so left is 15 and the content is centred, while gravity 1 pins it at 0.
            float realLength = (float) measuredWidth - priceTextLength - (float) drawableWidth;
            int left = 0;
            if (gravity != 1) {
                left = (int) (realLength / 2.0F);
            }

            int right = left + drawableWidth;
            // The bitmap's bottom sits on the font's text height, so the top can go negative when
            // drawableHeight is larger than that height.
            int bottom = (int) (fontMetrics.descent - fontMetrics.leading - fontMetrics.ascent);
            int top = bottom - drawableHeight;
            dstRect.set(left, top, right, bottom);
            canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
            // The text is centred in a box spanning divider plus text width, so it starts half the
            // divider to the right of the bitmap.
            textRect.set((float) right, 0.0F, (float) (divider + right) + priceTextLength, (float) measuredHeight);
            canvas.drawText(priceText, textRect.centerX(), textRect.centerY() + baselineOffset, textPaint);
            if (middleLine) {
                // Type 1 starts the line at the bitmap's left so it also crosses the image;
                // otherwise it starts at the text area.
                int startX = middleLineType == 1 ? left : right + divider;
                startX += dp1_5Offset;
                // The line runs from the vertical centre down by one thickness and uses textPaint,
                // so it takes the text colour.
                middleLineRect.set((float) startX, textRect.centerY(), (float) (right + divider) + priceTextLength + (float) middleLinePadding, (float) textRect.centerY() + (float) middleLineThickness);
                canvas.drawRect(middleLineRect, textPaint);
            }
        }

    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mw = 0;
        // 1073741824 is MeasureSpec.EXACTLY; for other modes the width becomes text plus drawable,
        // rounded, so 57.3 + 20 gives 77. The divider is not included.
        if (widthMode != 1073741824 && !TextUtils.isEmpty(priceText)) {
            if (!TextUtils.isEmpty(priceText)) {
                mw = (int)(textPaint.measureText(priceText) * 1.0F + (float)drawableWidth + 0.5F);
            }

            if (mw > drawableWidth) {
                // -2147483648 is MeasureSpec.AT_MOST, so the parent can still shrink the view
                // below mw.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mw, -2147483648);
            }
        }

        if (heightMode != 1073741824 && !TextUtils.isEmpty(priceText) && fontMetrics != null) {
            // The height is the larger of the font's top-to-bottom span and the drawable height.
            int mh = Math.max((int)((fontMetrics.bottom - fontMetrics.top) * 1.0F + 0.5F), drawableHeight);
            if (mh > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mh, -2147483648);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw relies on these cached values and draws nothing until a size change has set them.
        measuredHeight = this.getMeasuredHeight();
        measuredWidth = this.getMeasuredWidth();
    }
}
