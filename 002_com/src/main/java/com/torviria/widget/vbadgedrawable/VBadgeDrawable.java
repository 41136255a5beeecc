/*
 * Draws a small rounded badge that is either a dot or a pill with a number label, sized from its
 * own text and radii. Every setter stores a value in a field or paint and calls invalidateSelf.
 * text() turns the number into a label, which decides both the intrinsic size and what draw
 * paints. Bounds come from updateBadgeCoordinates or setBounds, and draw shows nothing until they
 * are non-empty. A number or radius change alters the intrinsic size, so updateBadgeCoordinates
 * must run again before the new size shows.
 */
package com.torviria.widget.vbadgedrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A badge: a dot, or a pill with a number (numbers past 99 show as "99+"), in a background
 * colour with an optional border, drawn at the top-end corner of the view it's attached to.
 */
public class VBadgeDrawable extends Drawable {
    public static final int MAX_NUMBER = 99;

    private final Context context;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts negative, so a new badge is a dot until setNumber gets zero or more.
     */
    private int number = -1;
    private float cornerRadius;
    private float dotRadius;
    private int horizontalOffset;
    private int verticalOffset;

    protected VBadgeDrawable(Context context) {
        this.context = context;
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Must run after context is assigned, because dp and the text size both read its display
        // metrics.
        applyDefaultStyle();
    }

    public static VBadgeDrawable create(Context context) {
        return new VBadgeDrawable(context);
    }

    /**
     * Converts by the current display density; at density 2, dp(8) is 16px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Red with white text, 3dp dots and 8dp-high number pills. */
    public void applyDefaultStyle() {
        backgroundPaint.setColor(0xFFFF2F2F);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics()));
        dotRadius = dp(3);
        cornerRadius = dp(8);
        invalidateSelf();
    }

    public final void r() {
        applyDefaultStyle();
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    public final void setColor(int color) {
        setBackgroundColor(color);
    }

    public final void q(int color) {
        setBackgroundColor(color);
    }

    public final void setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    public final void t(int color) {
        setBadgeTextColor(color);
    }

    public final void setBadgeBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidateSelf();
    }

    public final void setBadgeBorderColor(int color) {
        borderPaint.setColor(color);
        invalidateSelf();
    }

    public final void setBadgeRadius(float radius) {
        cornerRadius = radius;
        // Sets the dot and pill radii together, so the size differs between states only by the
        // text width.
        dotRadius = radius;
        invalidateSelf();
    }

    /** The number shown; -1 (or none set) shows a dot. */
    public void setNumber(int number) {
        this.number = number;
        invalidateSelf();
    }

    public final void y(int number) {
        setNumber(number);
    }

    public final int getNumber() {
        return number;
    }

    public final void setHorizontalOffset(int offset) {
        horizontalOffset = offset;
        invalidateSelf();
    }

    public final int j() {
        return horizontalOffset;
    }

    public final void setVerticalOffset(int offset) {
        verticalOffset = offset;
        invalidateSelf();
    }

    public final void w(int offset) {
        setVerticalOffset(offset);
    }

    private String text() {
        // Any negative number gives null, which means a dot; 5 gives "5" and 150 gives "99+".
        return number < 0 ? null : number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number);
    }

    @Override
    public int getIntrinsicWidth() {
        String text = text();
        if (text == null) {
            return (int) (dotRadius * 2);
        }
        // With cornerRadius 16px, a 10px-wide "5" gives max(32, 26) = 32, while a 30px-wide "99+"
        // gives max(32, 46) = 46. The int cast truncates fractions.
        return (int) Math.max(cornerRadius * 2, textPaint.measureText(text) + cornerRadius);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (text() == null ? dotRadius * 2 : cornerRadius * 2);
    }

    @Override
    public int getMinimumWidth() {
        return getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return getIntrinsicHeight();
    }

    /** Places the badge at the top-end corner of the anchor's bounds. */
    final void updateBadgeCoordinates(Rect anchorBounds, boolean rtl) {
        int w = getIntrinsicWidth();
        int h = getIntrinsicHeight();
        // With anchor left 0, right 100, w 46 and offset 4, LTR gives right 104, so the badge
        // sticks 4px past the right edge. RTL gives right 42, so it sticks 4px past the left edge.
        int right = rtl ? anchorBounds.left + w - horizontalOffset : anchorBounds.right + horizontalOffset;
        // A positive vertical offset lifts the badge above the anchor's top edge: top 20 and
        // offset 4 give 16.
        int top = anchorBounds.top - verticalOffset;
        setBounds(right - w, top, right, top + h);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        rect.set(b);
        // Half the height gives fully round ends, so a dot becomes a circle and a pill gets
        // semicircular caps.
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // A zero-width stroke paints a hairline on Android, so the border is skipped unless a
        // width was set.
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        String text = text();
        if (text != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs sit centred vertically.
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
