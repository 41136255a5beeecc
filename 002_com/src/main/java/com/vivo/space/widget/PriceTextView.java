/*
 * A custom view that draws a bitmap icon followed by a price string, with an optional bar across
 * the text. The constructor reads styled attributes, scales sizes when the font level is large,
 * decodes the icon and precomputes font metrics. onMeasure sizes a non-exact view to the icon slot
 * plus the text width, and to the taller of text and icon. onSizeChanged caches that size, and
 * onDraw lays out the icon, text and bar from it. setText, setIconRes and setTextColor update
 * state and redraw, and setText also re-measures.
 */
package com.vivo.space.widget;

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
import app.display.FontSizeUtil;

import com.vivo.space.R;

public class PriceTextView extends View {
    private static final String TAG = "PriceTextView";

    /**
     * Used only to draw the icon bitmap.
     */
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint();
    private Bitmap icon;
    /** the text of price */
    private String text = "";
    private RectF textBounds = new RectF();
    private RectF underlineRect = new RectF();
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    /**
     * Read once from textPaint after its size is set; later color changes don't affect it.
     */
    private Paint.FontMetrics fontMetrics;
    private Context context;

    private int iconHeight;
    /** width of the icon area in front of the text */
    private int textMargin;
    /** the padding between icon and bottom */
    private int bottomPadding;
    private int textSize;

    /**
     * When 1, the bar starts under the icon at leftPadding + iconOffset instead of right after the
     * icon slot.
     */
    private int layoutMode;
    /**
     * A value of 1 aligns the content to the left edge; any other value centers it horizontally.
     */
    private int alignMode = 0;
    private boolean underlined;
    private boolean bold;
    private int textColor;
    private float scale;
    /**
     * Extra width added to the text box after the icon slot; the text is centered in that box, so
     * half the gap lands before the text.
     */
    private int gap;

    private int iconOffset;
    private int underlineHeight;
    private int underlineGap;
    private int defaultColor;

    /**
     * Added to a box's vertical center to get a baseline that centers the ascent-to-descent span
     * of the glyphs.
     */
    private float baselineOffset;

    /**
     * Cached in onSizeChanged; it is 0 until the first layout, which keeps onDraw from drawing.
     */
    private int viewHeight;
    private int viewWidth;

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        defaultColor = context.getResources().getColor(R.color.commodity_main_color);
        // With no attributes, iconHeight, textMargin and textSize stay 0 and icon stays null, so
        // onDraw draws nothing.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
            int iconResId = typedArray.getResourceId(R.styleable.PriceTextView_iconSrc, -1);
            iconHeight = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_iconHeight, 0);
            textMargin = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_textMargin, 0);
            // Defaults are 1 px for bottomPadding, 12 px for textSize and 0 for scale, which means
            // no scaling.
            bottomPadding = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_paddingBottom, 1);
            textSize = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_textSize, 12);
            scale = typedArray.getFloat(R.styleable.PriceTextView_dimensionScale, 0.0f);
            gap = typedArray.getDimensionPixelSize(R.styleable.PriceTextView_gap, 0);
            textColor = typedArray.getColor(R.styleable.PriceTextView_textColor, defaultColor);
            underlined = typedArray.getBoolean(R.styleable.PriceTextView_underline, false);
            bold = typedArray.getBoolean(R.styleable.PriceTextView_bold, false);
            layoutMode = typedArray.getInt(R.styleable.PriceTextView_layoutMode, 0);
            alignMode = typedArray.getInt(R.styleable.PriceTextView_textAlign, 0);

            // Only the icon height, the icon slot width and the text size are scaled; gap and
            // bottomPadding are not. Example: textSize 12 with scale 1.2 gives (int) 14.4 = 14.
            if (scale > (float) 0 && FontSizeUtil.isLargeFontLevel(context)) {
                iconHeight = (int) (iconHeight * scale);
                textMargin = (int) (textMargin * scale);
                textSize = (int) (textSize * scale);
            }
            typedArray.recycle();

            // A missing resource or a null decode result ends in an exception that is logged here;
            // icon is then null, and onDraw skips drawing.
            try {
                icon = BitmapFactory.decodeResource(context.getResources(), iconResId);
                srcRect.set(0, 0, icon.getWidth(), icon.getHeight());
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder().append("ex: "), TAG);
            }

        }
        iconOffset = context.getResources().getDimensionPixelOffset(R.dimen.productitem_price_iconoffet_default);
        underlineHeight = context.getResources().getDimensionPixelOffset(R.dimen.productitem_price_underline_height_default);
        underlineGap = context.getResources().getDimensionPixelOffset(R.dimen.productitem_price_underline_to_left_default);

        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(1);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(textColor);
        if (bold) {
            // setFlags replaces all flags, so anti-alias is set again together with fake bold.
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        }
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        fontMetrics = textPaint.getFontMetrics();
        // Example: ascent -10 and descent 3 give 6.5 - 3 = 3.5, so the glyphs span from centerY -
        // 6.5 to centerY + 6.5.
        baselineOffset = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }

    public void setIconRes(int resId) {
        // On failure, either the previous bitmap and its srcRect are kept, or icon becomes null
        // and nothing is drawn.
        try {
            icon = BitmapFactory.decodeResource(context.getResources(), resId);
            srcRect.set(0,0, icon.getWidth(), icon.getHeight());
        }catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder().append("ex: "), TAG);
        }
        invalidate();
    }

    public void setText(String rawText) {
        // Null or empty input is ignored, and the previous text stays.
        if (TextUtils.isEmpty(rawText)) {
            return;
        }
        text = rawText;
        // Re-measures because the wrap-content width depends on the text.
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        // The bar is drawn with textPaint, so it changes color too; the textColor field is not
        // updated.
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // If any required piece is missing, drawing is skipped entirely, including the text.
        if (TextUtils.isEmpty(text) || iconHeight <= 0 || textMargin <= 0 || icon == null || icon.isRecycled()) {
            return;
        }
        if (viewHeight <= 0 || viewWidth <= 0) {
            return;
        }

        // 水平居中
        int leftPadding;
        // Example: viewWidth 200, textWidth 100 and textMargin 20 give extraSpace 80; when
        // centered, leftPadding is 40 and rightPadding 60, so the icon fills x 40 to 60 and the
        // text box starts at 60.
        float textWidth = textPaint.measureText(text);
        float extraSpace = (float) viewWidth - textWidth - textMargin;
        if (alignMode == 1) {
            leftPadding = 0;
        }else{
            leftPadding = (int) (extraSpace / 2);
        }
        int rightPadding = leftPadding + textMargin;
        // 垂直底
        int bottom;
        // An icon at least as tall as the view is pinned to the top, with top 0. Otherwise its
        // bottom sits at descent - leading - ascent - bottomPadding, measured from the view's top.
        if (iconHeight >= viewHeight) {
            bottom = iconHeight;
        } else {
            bottom = (int) (fontMetrics.descent - fontMetrics.leading - fontMetrics.ascent - bottomPadding);
        }
        int top = bottom - iconHeight;
        // The icon is stretched into a rect textMargin wide and iconHeight tall, with srcRect
        // covering the whole bitmap.
        dstRect.set(leftPadding, top, rightPadding, bottom);
        canvas.drawBitmap(icon, srcRect, dstRect, bgPaint);

        // The text box spans the full view height, so the text ends up vertically centered in the
        // view.
        textBounds.set(rightPadding, 0, rightPadding + gap + textWidth, viewHeight);
        float baseline = textBounds.centerY() + baselineOffset;
        canvas.drawText(text, textBounds.centerX(), baseline, textPaint);

        if (underlined) {
            int left = rightPadding;
            if (layoutMode == 1) {
                left = leftPadding + iconOffset;
            }
            // The top edge sits at the box's vertical center, so the bar crosses the middle of the
            // text and runs underlineGap past the box's right end.
            underlineRect.set(left, textBounds.centerY(), rightPadding + gap + textWidth + underlineGap, textBounds.centerY() + underlineHeight);
            canvas.drawRect(underlineRect, textPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int newMeasureWidth = 0;
        // Width rounds to the nearest pixel, e.g. textMargin 20 plus text width 55.6 gives (int)
        // 76.1 = 76; gap is not included, and the spec is replaced only when the text has positive
        // width.
        if (widthMode != MeasureSpec.EXACTLY && !TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(text)) {
                newMeasureWidth = (int) (textMargin + textPaint.measureText(text) + 0.5f);
            }

            if (newMeasureWidth > textMargin) {
                // View's default onMeasure takes the spec size for AT_MOST, so this value becomes
                // the measured width.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(newMeasureWidth, MeasureSpec.AT_MOST);
            }
        }
        int newMeasureHeight = 0;
        if(heightMode != MeasureSpec.EXACTLY && !TextUtils.isEmpty(text)) {
            if (fontMetrics != null) {
                // Height is the full top-to-bottom font extent or the icon height, whichever is
                // larger.
                newMeasureHeight = Math.max((int) (fontMetrics.bottom - fontMetrics.top + 0.5f), iconHeight);
            }
            if (newMeasureHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newMeasureHeight, MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stores the size that onDraw lays out against.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }
}
