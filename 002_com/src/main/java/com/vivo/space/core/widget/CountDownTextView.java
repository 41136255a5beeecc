/*
 * Countdown view that draws hours, minutes and seconds in three rounded boxes, with a pair of dots
 * in each gap like a digital clock. The constructor reads sizes and colors from XML and prepares
 * one paint for the shapes and one for the text. onSizeChanged splits the width into the three
 * boxes and places the four dots. setRemainingTime turns milliseconds into the three strings and
 * requests a redraw, and onDraw paints the boxes, the dots and the strings from that shared state.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;


import java.util.Locale;

public class CountDownTextView extends View {

    private int squareColor;
    private int textColor;
    private float textSize;
    private float dividerSize;
    private float cornerRadius;
    private float pointerRadius;
    private float pointerSpace;

    private Paint squarePaint;
    private Paint textPaint;
    /**
     * Strings for hours, minutes and seconds in that order, drawn into the left, middle and right
     * boxes.
     */
    private String[] timeTexts;

    /**
     * Box rectangles, filled in onSizeChanged from the view width, the view height and
     * dividerSize.
     */
    private RectF leftBox = new RectF();
    private RectF middleBox = new RectF();
    private RectF rightBox = new RectF();

    /**
     * Centers of the two dot pairs, one pair in each gap between boxes.
     */
    private PointF dotTopLeft = new PointF();
    private PointF dotBottomLeft = new PointF();
    private PointF dotTopRight = new PointF();
    private PointF dotBottomRight = new PointF();

    /**
     * Amount added to a box's center Y to get the text baseline, so the glyphs sit vertically
     * centered in the box.
     */
    private float textBaselineOffset;

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        squarePaint = new Paint();
        textPaint = new Paint();
        timeTexts = new String[]{"00", "00", "00"};

        // With no attributes every size stays 0 and both colors stay 0, which is fully
        // transparent.
        if(attrs != null){
            Resources resources = context.getResources();
            // Fallback dimensions, used when the XML omits the corner radius, the dot radius, the
            // dot spacing or the text size.
            float defaultSmallRadius = resources.getDimension(com.vivo.space.lib.R.dimen.dp1);
            float defaultMiddleSpace = resources.getDimension(com.vivo.space.lib.R.dimen.dp3);
            float defaultTextSize = resources.getDimension(com.vivo.space.lib.R.dimen.dp8);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.vivo.space.core.R.styleable.CountDownTextView);
            dividerSize = typedArray.getDimension(com.vivo.space.core.R.styleable.CountDownTextView_countDownDividerSize, 0);
            textSize = typedArray.getDimension(com.vivo.space.core.R.styleable.CountDownTextView_countDownTextSize, defaultTextSize);
            cornerRadius = typedArray.getDimension(com.vivo.space.core.R.styleable.CountDownTextView_countDownCornerRadius, defaultSmallRadius);
            pointerRadius = typedArray.getDimension(com.vivo.space.core.R.styleable.CountDownTextView_countDownPointerRadius, defaultSmallRadius);
            pointerSpace = typedArray.getDimension(com.vivo.space.core.R.styleable.CountDownTextView_countDownPointerSpace, defaultMiddleSpace);
            squareColor = typedArray.getColor(com.vivo.space.core.R.styleable.CountDownTextView_countDownSquareColor, Color.WHITE);
            textColor = typedArray.getColor(com.vivo.space.core.R.styleable.CountDownTextView_countDownTextColor, Color.BLACK);
            // A TypedArray must be recycled once its values have been read.
            typedArray.recycle();
        }

        squarePaint.setColor(squareColor);
        squarePaint.setAntiAlias(true);
        squarePaint.setStyle(Paint.Style.FILL);
        squarePaint.setStrokeWidth(1);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The offset is half the ascent-to-descent height minus the descent. With ascent -10 and
        // descent 3 it is 6.5 - 3 = 3.5, so the glyph box spans from 6.5 above the center Y to 6.5
        // below it.
        textBaselineOffset = (fontMetrics.descent - fontMetrics.ascent)/2-fontMetrics.descent;
    }

    /**
     * Updates the paint used for the digits. No invalidate is issued, so the new color shows at
     * the next redraw.
     */
    public final void setTextColor(int color) {
        if (textPaint != null) {
            textColor = color;
            textPaint.setColor(color);
        }
    }

    public final void setRemainingTime(long remainingTime){
        // Negative input is treated as zero.
        remainingTime = Math.max(remainingTime,  0);
        // Whole days are folded into hours, so hours can exceed 23. For example, 90,061,000 ms
        // (one day, one hour, one minute and one second) gives 25 hours, 1 minute and 1 second.
        int hours = (int)(remainingTime/(86400*1000))*24+ (int)(remainingTime%(86400*1000)/(3600*1000));
        int minutes = (int)(remainingTime%(3600*1000)/(60*1000));
        int seconds = (int)(remainingTime%(60*1000)/1000);

        String hoursString = String.format(Locale.CHINA, "", hours);
        String minutesString = String.format(Locale.CHINA,  "", minutes);
        String secondsString = String.format(Locale.CHINA,  "", seconds);

        timeTexts[0] = hoursString;
        timeTexts[1] = minutesString;
        timeTexts[2] = secondsString;

        // Schedules onDraw so the new strings are painted.
        invalidate();
    }
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The boxes and the dots share squarePaint, so they always have the same color.
        canvas.drawRoundRect(leftBox, cornerRadius, cornerRadius, squarePaint);
        canvas.drawRoundRect(middleBox, cornerRadius, cornerRadius, squarePaint);
        canvas.drawRoundRect(rightBox, cornerRadius, cornerRadius, squarePaint);
        canvas.drawCircle(dotTopLeft.x, dotTopLeft.y, pointerRadius, squarePaint);
        canvas.drawCircle(dotBottomLeft.x, dotBottomLeft.y, pointerRadius, squarePaint);
        canvas.drawCircle(dotTopRight.x, dotTopRight.y, pointerRadius, squarePaint);
        canvas.drawCircle(dotBottomRight.x, dotBottomRight.y, pointerRadius, squarePaint);

        // Align.CENTER centers each string horizontally on its box's center X.
        canvas.drawText(timeTexts[0], leftBox.centerX(), leftBox.centerY() + textBaselineOffset, textPaint);
        canvas.drawText(timeTexts[1], middleBox.centerX(), middleBox.centerY() + textBaselineOffset, textPaint);
        canvas.drawText(timeTexts[2], rightBox.centerX(), rightBox.centerY() + textBaselineOffset, textPaint);

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The divider size is the gap between neighbouring boxes, and the remaining measured width
        // is split equally among the three boxes.
        float padding = dividerSize;
        float width = (getMeasuredWidth() - padding*2)/3;
        float height = getMeasuredHeight();
        // Example: a width of 100, a divider of 5 and a height of 20 give boxes spanning 0-30,
        // 35-65 and 70-100.
        leftBox.set(0, 0, width, height);
        middleBox.set(width + padding, 0, width * 2 + padding, height);
        rightBox.set(width * 2 + padding * 2, 0, width * 3 + padding * 2, height);

        // The two dots of a pair sit pointerSpace apart, centered on the box height. A height of
        // 20 and a spacing of 6 put the dot centers at y 7 and y 13.
        float upPointerY = (leftBox.height() - pointerSpace)/2;
        float bottomPointerY = upPointerY + pointerSpace;
        // Each dot's X is halfway between neighbouring box centers, which is the middle of the
        // gap. In the example this is (15+50)/2 = 32.5 and (50+85)/2 = 67.5.
        float padding1 = (leftBox.centerX() + middleBox.centerX())/2;
        float padding2 = (middleBox.centerX() + rightBox.centerX())/2;
        dotTopLeft.set(padding1, upPointerY);
        dotBottomLeft.set(padding1, bottomPointerY);
        dotTopRight.set(padding2, upPointerY);
        dotBottomRight.set(padding2, bottomPointerY);
    }
}
