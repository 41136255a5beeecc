/*
 * Custom view that draws a three-part countdown as rounded boxes holding the strings in
 * timeDigits, with two-dot separators between the boxes. The constructor reads sizes and colors
 * from the CountDownTextView styleable attributes and fixes both paints. onSizeChanged lays out
 * the boxes and dot centers from the measured size. onDraw only paints those precomputed shapes
 * and texts, so the geometry follows the last size change.
 */
package com.vivo.space.ui.clusterfloor;

import com.vivo.space.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;


public class CountDownTextView extends View {
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint();
    private float textBaseline;
    private String[] timeDigits = {"00", "00", "00"};
    private RectF hourRect = new RectF();
    private RectF minuteRect = new RectF();
    private RectF secondRect = new RectF();
    private PointF firstDotTop = new PointF();
    private PointF firstDotBottom = new PointF();
    private PointF secondDotTop = new PointF();
    private PointF secondDotBottom = new PointF();
    private float horizontalPadding;
    private float cornerRadius;
    private float dotRadius;
    private float dotGap;
    private int bgColor;
    private int textColor;
    private float textSize;

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs every dimension and color stays 0, leaving transparent paints and a zero
        // text size.
        if( null != attrs ) {
            Resources resources = context.getResources();
            float defaultRadius = resources.getDimension(R.dimen.dp1);
            float defaultPadding = resources.getDimension(R.dimen.dp3);
            float defaultTextSize = resources.getDimension(R.dimen.dp8);
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView);
            // Indices follow the R.styleable.CountDownTextView order. Padding defaults to 0, and
            // the dot radius shares the corner-radius default.
            horizontalPadding = attributes.getDimension(1, 0);
            textSize = attributes.getDimension(6, defaultTextSize);
            cornerRadius = attributes.getDimension(0, defaultRadius);
            dotRadius = attributes.getDimension(2, defaultRadius);
            dotGap = attributes.getDimension(3, defaultPadding);
            // Absent attributes give white boxes and black text.
            bgColor = attributes.getColor(4, 0xffffffff);
            textColor = attributes.getColor(5, 0xff000000);
            attributes.recycle();
        }

        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(1.0f);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textPaint.setTypeface(typeface);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This is the distance from a box's vertical center down to the baseline that centers the
        // glyphs. For example, an ascent of -20 and a descent of 5 give (5+20)*0.5-5 = 7.5.
        textBaseline = (fontMetrics.descent - fontMetrics.ascent) * 0.5f - fontMetrics.descent;
    }


    @Override
    protected final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // The width minus two padding gaps is split into three equal boxes. For example, a width
        // of 100 and padding of 5 give 30-wide boxes at 0-30, 35-65 and 70-100.
        float availableWidth = getMeasuredWidth() - horizontalPadding *2;
        float digitWidth = availableWidth / 3.0f;
        float digitHeight = getMeasuredHeight();

        hourRect.set(0, 0, digitWidth, digitHeight);
        minuteRect.set(digitWidth + horizontalPadding,0, digitWidth * 2.0f + horizontalPadding,digitHeight);
        secondRect.set(digitWidth * 2.0f + horizontalPadding * 2.0f,0, digitWidth * 3.0f + horizontalPadding * 2.0f,digitHeight);

        // Dots sit vertically centered, dotGap apart, and midway between neighbouring box centers.
        // With a height of 20 and a gap of 3 they land at y 8.5 and 11.5, and with the boxes above
        // at x 32.5 and 67.5.
        float firstDotStartHeight = (hourRect.height() - dotGap) * 0.5f;
        float firstDotEndHeight = firstDotStartHeight + dotGap;
        float firstDotX = (hourRect.centerX() + minuteRect.centerX()) * 0.5f;
        float secondDotX = (minuteRect.centerX() + secondRect.centerX()) * 0.5f;

        firstDotTop.set(firstDotX, firstDotStartHeight);
        firstDotBottom.set(firstDotX, firstDotEndHeight);
        secondDotTop.set(secondDotX, firstDotStartHeight);
        secondDotBottom.set(secondDotX, firstDotEndHeight);
    }
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All three boxes share the corner radius and the background paint.
        float digitRoundRadius = cornerRadius;
        canvas.drawRoundRect(hourRect, digitRoundRadius, digitRoundRadius, bgPaint);
        canvas.drawRoundRect(minuteRect, digitRoundRadius, digitRoundRadius, bgPaint);
        canvas.drawRoundRect(secondRect, digitRoundRadius, digitRoundRadius, bgPaint);

        // drawCircle takes this value as the radius, so each dot's radius is dotRadius.
        float dotDiameter = dotRadius;
        canvas.drawCircle(firstDotTop.x, firstDotTop.y, dotDiameter, bgPaint);
        canvas.drawCircle(firstDotBottom.x, firstDotBottom.y, dotDiameter, bgPaint);
        canvas.drawCircle(secondDotTop.x, secondDotTop.y, dotDiameter, bgPaint);
        canvas.drawCircle(secondDotBottom.x, secondDotBottom.y, dotDiameter, bgPaint);

        String hourText = timeDigits[0];
        String minuteText = timeDigits[1];
        String secondText = timeDigits[2];
        // CENTER alignment centers each text horizontally, and adding textBaseline to the box's
        // centerY centers it vertically.
        canvas.drawText(hourText, hourRect.centerX(), hourRect.centerY() + textBaseline, textPaint);
        canvas.drawText(minuteText, minuteRect.centerX(), minuteRect.centerY() + textBaseline, textPaint);
        canvas.drawText(secondText, secondRect.centerX(), secondRect.centerY() + textBaseline, textPaint);
    }
}
