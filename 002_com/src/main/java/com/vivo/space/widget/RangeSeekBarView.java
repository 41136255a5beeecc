package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim bar of the video editor, laid over the thumbnail strip: two handles mark the start and the
 * end of the part kept from the visible window of 15000 ms. Values are milliseconds from the
 * window's left edge. While a handle is dragged the listener gets action 0 with the new values,
 * and action 1 when the finger lifts.
 */
public final class RangeSeekBarView extends View {

    public interface RangeSeekListener {
        void onRangeSeekBarValuesChanged(int action, long min, long max);
    }

    /** The window the activity lays over the strip's visible width. */
    private static final long WINDOW_MS = 15000L;

    private long absoluteMin;
    private long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    private float thumbWidth;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /** -1 none, 0 the start handle, 1 the end handle. */
    private int pressedThumb = -1;
    private RangeSeekListener listener;

    public RangeSeekBarView(Context context) {
        super(context);
    }

    /** The whole window is selectable and starts selected. */
    public void initRange() {
        absoluteMin = 0L;
        absoluteMax = WINDOW_MS;
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
    }

    public void initThumbs() {
        thumbWidth = 12 * getResources().getDisplayMetrics().density;
    }

    /** White handles and frame; the parts left out are shaded. */
    public void initPaints() {
        thumbPaint.setColor(Color.WHITE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    /** The area the handles move in: the view's size less half a handle at either end. */
    public void initBounds() {
        bounds.set(thumbWidth / 2f, 0f, Math.max(thumbWidth / 2f, getWidth() - thumbWidth / 2f), getHeight());
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekListener listener) {
        this.listener = listener;
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBounds();
    }

    private float valueToX(long value) {
        if (absoluteMax <= absoluteMin) {
            return bounds.left;
        }
        return bounds.left + (value - absoluteMin) * bounds.width() / (absoluteMax - absoluteMin);
    }

    private long xToValue(float x) {
        if (bounds.width() <= 0f) {
            return absoluteMin;
        }
        float clamped = Math.max(bounds.left, Math.min(bounds.right, x));
        return absoluteMin + (long) ((clamped - bounds.left) * (absoluteMax - absoluteMin) / bounds.width());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawRect(0f, 0f, minX, getHeight(), shadePaint);
        canvas.drawRect(maxX, 0f, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(minX, 0f, maxX, getHeight(), framePaint);
        canvas.drawRect(minX - thumbWidth / 2f, 0f, minX + thumbWidth / 2f, getHeight(), thumbPaint);
        canvas.drawRect(maxX - thumbWidth / 2f, 0f, maxX + thumbWidth / 2f, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float minX = valueToX(selectedMin);
                float maxX = valueToX(selectedMax);
                if (Math.abs(x - minX) <= thumbWidth && Math.abs(x - minX) <= Math.abs(x - maxX)
                        && !(selectedMin == selectedMax && selectedMin <= absoluteMin)) {
                    pressedThumb = 0;
                } else if (Math.abs(x - maxX) <= thumbWidth) {
                    pressedThumb = 1;
                } else {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb < 0) {
                    return false;
                }
                long value = xToValue(event.getX());
                // The handles may meet but not pass each other.
                if (pressedThumb == 0) {
                    selectedMin = Math.min(value, selectedMax);
                } else {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(0, selectedMin, selectedMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb < 0) {
                    return false;
                }
                pressedThumb = -1;
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(1, selectedMin, selectedMax);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
