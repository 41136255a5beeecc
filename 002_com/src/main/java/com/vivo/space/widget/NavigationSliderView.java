/*
 * Draws a horizontal slider indicator: a rounded track centred in the view, and a rounded thumb
 * whose position along the track comes from a progress value clamped to 0..1. The four size
 * setters change the geometry and request a new layout, while setProgress only triggers a redraw.
 * onMeasure asks for the track width plus horizontal padding and the taller bar plus vertical
 * padding, then honours the parent's exact and at-most limits. Colours switch between two fixed
 * pairs depending on night mode, which is checked on every draw.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Px;

import com.vivo.space.lib.utils.ThemeUtils;

public class NavigationSliderView extends View {
    private final Paint paint;
    private final RectF rect;
    private int trackWidth;
    private int trackHeight;
    private int thumbWidth;
    private int thumbHeight;
    private int cornerRadius;
    /**
     * Fraction of the free track length the thumb has covered, kept within 0..1 by setProgress.
     */
    private float progress = 0.0F;

    public NavigationSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setTrackHeight(@Px int height) {
        // Skips the relayout when the value is unchanged. All four size setters use this same
        // guard.
        if (this.trackHeight != height) {
            this.trackHeight = height;
            this.requestLayout();
        }

    }

    public final void setTrackWidth(@Px int width) {
        if (this.trackWidth != width) {
            this.trackWidth = width;
            this.requestLayout();
        }

    }

    public final void updateCornerRadius() {
        // Takes half of the taller bar, using integer division. For example, a track of 8 px and a
        // thumb of 12 px give 6 px.
        int radius = Math.max(this.trackHeight, this.thumbHeight) / 2;
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius;
            this.invalidate();
        }

    }

    public final void setProgress(float progress) {
        // Clamps before comparing, so 1.4 is stored as 1.0 and -0.2 as 0.0. Setting the value
        // already stored causes no redraw.
        progress = Math.max(0.0F, Math.min(1.0F, progress));
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidate();
        }

    }

    public final void setThumbHeight(@Px int height) {
        if (this.thumbHeight != height) {
            this.thumbHeight = height;
            this.requestLayout();
        }

    }

    public final void setThumbWidth(@Px int width) {
        if (this.thumbWidth != width) {
            this.thumbWidth = width;
            this.requestLayout();
        }

    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        boolean nightMode = ThemeUtils.isNightMode(this.getContext());
        // Fixed ARGB colour values are chosen by theme. Because the theme is read here, a
        // night-mode change shows on the next draw.
        int trackColor = nightMode ? 1728053247 : 1300267136;
        int thumbColor = nightMode ? -419430401 : -1728053248;
        int trackWidth = this.trackWidth;
        int thumbWidth = this.thumbWidth;
        // Centres the track horizontally and shifts it by the left padding. For example, width
        // 100, track 40 and padding 4 give left 34 and right 74.
        float trackLeft = (float)(width - trackWidth) / 2.0F + (float)this.getPaddingLeft();
        float top = (float)(height - this.trackHeight) / 2.0F + (float)this.getPaddingTop();
        float right = trackWidth + trackLeft;
        int barHeight = this.trackHeight;
        // Half of the bar height gives fully rounded ends. Integer division rounds odd heights
        // down, so 9 gives 4.
        int radius = barHeight / 2;
        Paint paint = this.paint;
        paint.setColor(trackColor);
        RectF rect = this.rect;
        rect.set(trackLeft, top, right, top + (float) barHeight);
        canvas.drawRoundRect(rect, (float)radius, (float)radius, paint);
        // the thumb moves along the free part of the track
        float thumbLeft = (float) (trackWidth - thumbWidth);
        thumbLeft = (float)this.progress * thumbLeft + trackLeft;
        right = thumbLeft + (float)thumbWidth;
        // The thumb is centred vertically on its own height, so a thumb taller than the track
        // sticks out equally above and below it.
        top = (float)(height - this.thumbHeight) / 2.0F + (float)this.getPaddingTop();
        barHeight = this.thumbHeight;
        radius = barHeight / 2;
        paint.setColor(thumbColor);
        rect.set(thumbLeft, top, right, top + (float) barHeight);
        canvas.drawRoundRect(rect, (float)radius, (float)radius, paint);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = this.trackWidth;
        int padding = this.getPaddingLeft();
        size += padding;
        padding = this.getPaddingRight();
        int desiredWidth = size + padding;
        // Desired height is the taller of track and thumb, plus top and bottom padding.
        int desiredHeight = Math.max(this.trackHeight, this.thumbHeight);
        int verticalPadding = this.getPaddingTop();
        desiredHeight += verticalPadding;
        verticalPadding = this.getPaddingBottom();
        desiredHeight += verticalPadding;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        size = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY takes the parent's size as is, and AT_MOST caps the desired size at the parent's
        // size. UNSPECIFIED keeps the desired size.
        if (widthMode == 1073741824) {
            desiredWidth = size;
        } else if (widthMode == -2147483648) {
            desiredWidth = Math.min(desiredWidth, size);
        }

        if (heightMode == 1073741824) {
            desiredHeight = heightSize;
        } else if (heightMode == -2147483648) {
            desiredHeight = Math.min(desiredHeight, heightSize);
        }

        this.setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public NavigationSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Flag 1 is ANTI_ALIAS_FLAG, which smooths the rounded edges. onDraw reuses this one Paint
        // and RectF instead of allocating on every draw.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        this.rect = new RectF();
        Resources resources = context.getResources();
        // Default sizes come from dimension resources, and the thumb starts out exactly as tall as
        // the track.
        this.trackWidth = resources.getDimensionPixelSize(2131165839);
        this.trackHeight = resources.getDimensionPixelSize(2131166091);
        this.thumbWidth = resources.getDimensionPixelSize(2131165702);
        this.thumbHeight = this.trackHeight;
        // Uses the same formula as updateCornerRadius, applied to the initial sizes.
        this.cornerRadius = Math.max(this.trackHeight, this.thumbHeight) / 2;
    }
}
