/*
 * Draws a primary price and a secondary price on one line, each after its own bitmap icon. Options
 * include fake-bold text, a 2 px line across the secondary price, and three dots when the
 * secondary price is cut. The constructor reads sizes, colours and icons from attributes and
 * prepares the paints and baseline offsets. setPrices and onSizeChanged both call
 * updateDisplayText, which uses truncateSecondaryText to work out how much of the secondary price
 * fits the width. onDraw then lays the pieces out left to right from those results.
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

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.vivo.space.R;

import app.cashier.ErrorLogUtil;

import java.util.ArrayList;

/**
 * 展示主价格和副价格，两者前面各有一个图标。
 */
public class DoublePriceTextView extends View {

    /**
     * 图标的高度
     */
    private int iconHeight;
    /**
     * 图标的宽度
     */
    private int iconWidth;
    /**
     * 主价格文字
     */
    private String primaryText;
    /**
     * 副价格文字
     */
    private String secondaryText;
    /**
     * 间距
     */
    private int gap;
    /**
     * 副价格字体大小
     */
    private int secondaryTextSize;
    /**
     * 副价格文字竖直偏移
     */
    private int secondaryOffset;
    /**
     * 主价格字体大小
     */
    private int primaryTextSize;
    /**
     * 图标的竖直偏移
     */
    private int iconTopMargin;
    /**
     * 副价格颜色
     */
    private int secondaryColor;
    /**
     * 主价格颜色
     */
    private int primaryColor;
    /**
     * 是否绘制副价格的横线
     */
    private boolean showUnderline;
    /**
     * 副价格是否加粗
     */
    private boolean secondaryStrike;
    /**
     * 主价格是否加粗
     */
    private boolean primaryStrike;
    /**
     * 绘制图标的画笔
     */
    private final Paint bgPaint = new Paint();
    /**
     * 副价格画笔
     */
    private final Paint secondaryPaint = new Paint();
    /**
     * 主价格画笔
     */
    private final Paint primaryPaint = new Paint();
    /**
     * 副价格的baseline
     */
    private float secondaryBaseline;
    /**
     * 主价格的baseline
     */
    private float primaryBaseline;
    /**
     * 左边的图标
     */
    private Bitmap leftIcon;
    /**
     * 右边的图标
     */
    private Bitmap rightIcon;
    /**
     * 副价格与省略点、横线之间的小间距
     */
    private int smallGap;
    /**
     * 横线末端的额外长度
     */
    private int largeGap;
    /**
     * 当前控件高宽
     */
    private int viewHeight, viewWidth;
    /**
     * 横线起点的对齐方式
     */
    private int alignMode;
    /**
     * 默认字体颜色
     */
    private int defaultColor;
    /**
     * 右边icon图片的区域
     */
    private final Rect rightIconSrcRect = new Rect();
    /**
     * 左边icon图片的区域
     */
    private final Rect leftIconSrcRect = new Rect();
    /**
     * 图标的绘制目标区域
     */
    private final Rect iconDstRect = new Rect();
    /**
     * 价格的文本绘制区域
     */
    private final RectF textRect = new RectF();
    /**
     * 副价格横线的绘制区域
     */
    private final RectF lineRect = new RectF();
    /**
     * 是否有显示截断
     */
    private boolean isTruncated;
    /**
     * 截断后的显示文字
     */
    private String displayText = "";

    public DoublePriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoublePriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        primaryText = "";
        secondaryText = "";
        // Fallback colour for both prices when their attributes are unset, so it must be read
        // before the attributes.
        defaultColor = ContextCompat.getColor(context, 2131100173);

        // Without attributes, the icon sizes stay 0 and both icons stay null, so onDraw returns
        // before drawing anything.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DoublePriceTextView);
            int rightIconRes = ta.getResourceId(1,
                    -1);
            int leftIconRes = ta.getResourceId(3,
                    -1);
            iconHeight = ta.getDimensionPixelSize(2, 0);
            iconWidth = ta.getDimensionPixelSize(5, 0);
            // Text sizes are in pixels; the defaults of 12 and 10 are raw pixel values.
            secondaryTextSize = ta.getDimensionPixelSize(
                    14,
                    12);
            secondaryOffset = ta.getDimensionPixelSize(
                    13, 0);
            primaryTextSize = ta.getDimensionPixelSize(15,
                    10);
            iconTopMargin = ta.getDimensionPixelSize(
                    4, 0);
            gap = ta.getDimensionPixelSize(0, 0);
            secondaryColor = ta.getColor(11, defaultColor);
            primaryColor = ta.getColor(12, defaultColor);
            showUnderline = ta.getBoolean(9, false);
            secondaryStrike = ta.getBoolean(6, false);
            primaryStrike = ta.getBoolean(7,
                    false);
            alignMode = ta.getInt(10, 0);

            ta.recycle();

            // If an icon cannot be loaded, the exception is only logged. The icon field can then
            // be null, which makes onDraw skip drawing.
            try {
                rightIcon = BitmapFactory.decodeResource(context.getResources(), rightIconRes);
                rightIconSrcRect.set(0, 0, rightIcon.getWidth(), rightIcon.getHeight());
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "DoublePriceTextView");
            }
            try {
                leftIcon = BitmapFactory.decodeResource(context.getResources(), leftIconRes);
                leftIconSrcRect.set(0, 0, leftIcon.getWidth(), leftIcon.getHeight());
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "DoublePriceTextView");
            }
        }

        smallGap = context.getResources().getDimensionPixelOffset(2131165657);
        largeGap = context.getResources().getDimensionPixelOffset(2131168918);
        defaultColor = ContextCompat.getColor(
                context, 2131100173);

        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(1.0f);

        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.FILL);
        primaryPaint.setStrokeWidth(1.0f);
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        primaryPaint.setTextSize(primaryTextSize);
        primaryPaint.setColor(primaryColor);
        // setFlags replaces all of the paint's flags, so anti-aliasing is passed again alongside
        // fake bold.
        if (primaryStrike) {
            primaryPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        Paint.FontMetrics primaryFontMetrics = primaryPaint.getFontMetrics();
        // Offset from the text box's vertical centre to a baseline that centres the glyphs. With
        // ascent -28 and descent 8, it is 36 / 2 - 8 = 10, so the baseline sits 10 px below the
        // centre.
        primaryBaseline = (primaryFontMetrics.descent
                - primaryFontMetrics.ascent) / 2.0f
                - primaryFontMetrics.descent;

        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setStrokeWidth(1.0f);
        secondaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setTextSize(secondaryTextSize);
        secondaryPaint.setColor(secondaryColor);
        if (secondaryStrike) {
            secondaryPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        Paint.FontMetrics secondaryFontMetrics = secondaryPaint.getFontMetrics();
        secondaryBaseline = (secondaryFontMetrics.descent
                - secondaryFontMetrics.ascent) / 2.0f
                - secondaryFontMetrics.descent;

    }

    /**
     * Recomputes displayText and isTruncated from the current texts and width. With no secondary
     * price, or no width yet, it resets both.
     */
    private void updateDisplayText() {
        if (TextUtils.isEmpty(secondaryText) || viewWidth <= 0) {
            isTruncated = false;
            displayText = "";
            return;
        }

        float primaryWidth = primaryPaint.measureText(primaryText);
        float textWidth = secondaryPaint.measureText(secondaryText);
        float dotWidth = secondaryPaint.measureText(".");

        // Space taken before and around the secondary text: the primary text, both icons, the gap,
        // and room for smallGap, three dots and largeGap, even when no dots will be drawn. For
        // example, primary 80, icons 20 each, gap 10, smallGap 4, dot 5 and largeGap 6 give 155,
        // which leaves 145 of a 300 px view.
        float usedWidth = primaryWidth + iconWidth + gap + iconWidth + smallGap +
                3 * dotWidth + largeGap;

        float secondaryRemainWidth = viewWidth - usedWidth;
        if (secondaryRemainWidth < 0) {
            secondaryRemainWidth = 0;
        }

        // Text wider than the remaining space by more than 0.01 px is cut. In the example, a 160
        // px secondary price is cut to fit 145 px.
        if (textWidth > secondaryRemainWidth + 0.01f) {
            isTruncated = true;
            displayText = truncateSecondaryText(secondaryText, secondaryRemainWidth);
        } else {
            isTruncated = false;
            displayText = secondaryText;
        }
    }

    /**
     * 设置主价格颜色
     */
    public final void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        primaryPaint.setColor(this.primaryColor);
        invalidate();
    }

    /**
     * 设置主副价格
     *
     * @param primary 主价格
     * @param second  副价格
     */
    public final void setPrices(String primary, String second) {
        // An empty primary price is ignored and the old prices stay. The secondary price may be
        // empty or null, which leaves out the whole secondary part.
        if (TextUtils.isEmpty(primary)) {
            return;
        }
        // Unchanged prices skip the re-measure and the redraw.
        if (TextUtils.equals(primary, primaryText)
                && TextUtils.equals(second, secondaryText)) {
            return;
        }

        primaryText = primary;
        secondaryText = second;

        updateDisplayText();
        invalidate();
    }

    /**
     * 设置左边的图标resource
     */
    public final void setLeftIconResource(@DrawableRes int resId) {
        // Only the left icon can be replaced after construction. On failure, the error is logged
        // and the view is still invalidated.
        try {
            leftIcon = BitmapFactory.decodeResource(getResources(), resId);
            leftIconSrcRect.set(0, 0, leftIcon.getWidth(), leftIcon.getHeight());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("ex: "), "DoublePriceTextView");
        }
        invalidate();

    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws only when there is a primary price, both icon dimensions are positive, both icons
        // are loaded and not recycled, and the view has a laid-out size.
        if (TextUtils.isEmpty(primaryText)
                || iconHeight <= 0 || iconWidth <= 0
                || rightIcon == null || rightIcon.isRecycled()
                || leftIcon == null || leftIcon.isRecycled()
                || viewHeight <= 0 || viewWidth <= 0) {
            return;
        }

        // The primary text box starts right after the left icon and is exactly this wide.
        float rightWidth = primaryPaint.measureText(primaryText);

        //1绘制主价格图标
        int left = 0;
        int right = iconWidth;
        // Both icons take iconTopMargin as their top edge, so their height on the line does not
        // depend on text size.
        int top = iconTopMargin;
        int bottom = iconTopMargin + iconHeight;
        iconDstRect.set(left, top, right, bottom);
        //绘制图片
        canvas.drawBitmap(leftIcon, leftIconSrcRect,
                iconDstRect, bgPaint);

        //2绘制主价格
        textRect.set(left + iconWidth, 0, left + iconWidth + rightWidth,
                viewHeight);
        // The paints are centre-aligned, so text is drawn at the box's horizontal centre, with the
        // baseline offset added to the box's vertical centre.
        canvas.drawText(primaryText, textRect.centerX(),
                textRect.centerY() + primaryBaseline, primaryPaint);

        if (!TextUtils.isEmpty(secondaryText)) {
            //3绘制副价格图标
            left = (int) (textRect.right + gap);
            right = left + iconWidth;
            iconDstRect.set(left, iconTopMargin, right, iconTopMargin + iconHeight);
            //绘制图片
            canvas.drawBitmap(rightIcon, rightIconSrcRect,
                    iconDstRect, bgPaint);

            //5绘制副价格
            String drawSecondaryText = isTruncated
                    ? displayText
                    : secondaryText;
            // The width comes from the text actually drawn, so the dots and the line follow the
            // cut text.
            float secondaryWidth = isTruncated
                    ? secondaryPaint.measureText(drawSecondaryText)
                    : secondaryPaint.measureText(secondaryText);

            //7三个小点
            float dotWidth = secondaryPaint.measureText(".");
            float ellipsisWidth = isTruncated
                    ? 3 * dotWidth
                    : 0;
            // textRect is reused for the secondary text, which starts right after its icon.
            textRect.set(left + iconWidth, 0, left + iconWidth + secondaryWidth,
                    viewHeight);
            canvas.drawText(drawSecondaryText,
                    textRect.centerX(), textRect.centerY() + secondaryOffset + secondaryBaseline,
                    secondaryPaint);
            // The dots are drawn one at a time: the first sits smallGap after the text box, and
            // each next one is dotWidth further on.
            if (isTruncated) {
                canvas.drawText(".",
                        textRect.right + smallGap,
                        textRect.centerY() + secondaryOffset + secondaryBaseline,
                        secondaryPaint);
                canvas.drawText(".",
                        textRect.right + smallGap + dotWidth,
                        textRect.centerY() + secondaryOffset + secondaryBaseline,
                        secondaryPaint);
                canvas.drawText(".",
                        textRect.right + smallGap + 2 * dotWidth,
                        textRect.centerY() + secondaryOffset + secondaryBaseline,
                        secondaryPaint);
            }

            //6副价格横线
            if (showUnderline) {
                // alignMode 1 starts the line smallGap into the secondary icon; any other value
                // starts it smallGap after the icon.
                int lineLeftPadding = alignMode == 1 ? left + smallGap : right + smallGap;
                // The line is 2 px tall, its top at secondaryOffset below the text box's centre.
                // It runs largeGap past the end of the dots, or past the text when nothing was
                // cut.
                lineRect.set(lineLeftPadding,
                        textRect.centerY() + secondaryOffset,
                        isTruncated
                                ? textRect.right + smallGap + ellipsisWidth + largeGap
                                : textRect.right + largeGap,
                        textRect.centerY() + secondaryOffset + 2.0f);
                canvas.drawRect(lineRect, secondaryPaint);
            }
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The size is taken from the measured dimensions. The text is then refitted, because the
        // room for the secondary price depends on the width.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        updateDisplayText();
    }

    /**
     * Returns the longest prefix whose summed per-character widths fit secondaryRemainWidth. Empty
     * text or no space gives an empty string.
     */
    private String truncateSecondaryText(String text, float secondaryRemainWidth) {
        if (TextUtils.isEmpty(text) || secondaryRemainWidth <= 0f) {
            return "";
        }

        if (secondaryPaint.measureText(text) <= secondaryRemainWidth) {
            return text;
        }

        int len = text.length();
        ArrayList<Float> widths = new ArrayList<>(len);
        int i = 0;
        while (i < len) {
            widths.add(secondaryPaint.measureText(text, i, i + 1));
            i++;
        }

        int count = 0;
        // Stops at the first character that does not fit. With 30 px characters and 145 px free,
        // four characters fit (120 px), and the fifth would need 30 px of the 25 px left.
        for (i = 0; i < len; i++) {
            if (secondaryRemainWidth < widths.get(i)) {
                break;
            }
            secondaryRemainWidth -= widths.get(i);
            count++;
        }
        return text.substring(0, count);
    }
}
