/*
 * Draws a vertical picker of strings, each followed by unit, in rows itemHeight pixels tall, and
 * moves the whole list by one pixel offset, scrollOffset. Dragging adds finger movement to
 * scrollOffset. On release, fling picks a row-aligned destination, clamps it to the first or last
 * item and starts the Scroller. computeScroll then copies the Scroller's positions back into
 * scrollOffset until it finishes. onDraw turns scrollOffset into currentIndex and a row shift,
 * then draws the same rows in five passes, each limited to one horizontal band with its own paint,
 * so the centre row is larger and bold.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.vivo.space.shop.R;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public class WheelView extends View {
    private static final String TAG = "WheelView";
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Display density, used to turn dp into pixels for defaultOffset, the measured width and the
     * lower divider's inset.
     */
    private final float density;
    private Paint linePaint;
    private Paint outerPaint;
    private Paint secondPaint;
    private Paint selectedPaint;
    private Paint extraPaint;
    private float outerTextSize;
    private float secondTextSize;
    private float selectedTextSize;
    private float selectedExtraTextSize;
    private int outerTextColor;
    private int secondTextColor;
    private int selectedTextColor;
    private int itemHeight;

    /**
     * Rows in the measured height. visibleCount >> 1 (2) rows sit above and below the selected
     * one, and drawItems paints visibleCount + 1 rows so a partly scrolled row is still covered.
     */
    private int visibleCount = 5;
    /**
     * Offset at which item 0 sits in the centre band; item n is centred when scrollOffset equals
     * defaultOffset - n * itemHeight.
     */
    private int defaultOffset;
    /**
     * Current scroll position in pixels; it grows as the finger moves down, which brings lower
     * indices toward the centre.
     */
    private int scrollOffset;

    /**
     * Holds one of the SCROLL_STATE_* values and is changed only through setScrollState.
     */
    private int scrollState = 0;
    /**
     * Gates computeScroll: set by fling and cleared when the state returns to idle.
     */
    private boolean isFlinging = false;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private float downY;
    private float lastY;

    private Resources resources;
    private String unit = "";
    private ArrayList<String> items;
    /**
     * Index of the centred item, recomputed from scrollOffset at the start of every onDraw and
     * read by drawItems.
     */
    private int currentIndex;
    private float extraSpacing = 20;

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resources = context.getResources();
        items = new ArrayList<>();
        density = getResources().getDisplayMetrics().density;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.vivoshop_WheelView);
        // Defaults to 0 when the attribute is absent; it must be non-zero, because onDraw and
        // fling divide by it.
        itemHeight = ta.getDimensionPixelSize(R.styleable.vivoshop_WheelView_itemHeight, 0);
        // Each colour and size below falls back to a library resource when the layout leaves the
        // attribute unset.
        outerTextColor = ta.getColor(R.styleable.vivoshop_WheelView_outerTextColor,
                resources.getColor(com.vivo.space.lib.R.color.color_c8c8c8));
        secondTextColor = ta.getColor(R.styleable.vivoshop_WheelView_secondTextColor,
                resources.getColor(com.vivo.space.lib.R.color.color_666666));
        selectedTextColor = ta.getColor(R.styleable.vivoshop_WheelView_selectedTextColor,
                resources.getColor(com.vivo.space.lib.R.color.black));
        outerTextSize = ta.getDimensionPixelSize(R.styleable.vivoshop_WheelView_outerTextSize,
                resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10));
        secondTextSize = ta.getDimensionPixelSize(R.styleable.vivoshop_WheelView_secondTextSize,
                resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13));
        selectedTextSize = ta.getDimensionPixelSize(R.styleable.vivoshop_WheelView_selectedTextSize,
                resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16));
        selectedExtraTextSize = ta.getDimensionPixelSize(R.styleable.vivoshop_WheelView_selectedExtraTextSize,
                resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13));
        ta.recycle();

        int lineColor = getResources().getColor(com.vivo.space.lib.R.color.color_eeeeee);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setTextAlign(Paint.Align.CENTER);

        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(outerTextColor);
        outerPaint.setTextSize(outerTextSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);

        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setColor(secondTextColor);
        secondPaint.setTextSize(secondTextSize);
        secondPaint.setTextAlign(Paint.Align.CENTER);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectedPaint.setTextSize(selectedTextSize);
        selectedPaint.setTextAlign(Paint.Align.CENTER);

        // Left-aligned, so extra text starts at the x it is drawn at instead of centring on it.
        extraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extraPaint.setColor(selectedTextColor);
        extraPaint.setTextSize(selectedExtraTextSize);
        extraPaint.setTextAlign(Paint.Align.LEFT);

        // A factor of 3 makes the settling scroll slow down sharply toward its end.
        scroller = new Scroller(context, new DecelerateInterpolator(3));
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Fades the top and bottom edges over half the visible height, e.g. 250 px when itemHeight
        // is 100.
        setFadingEdgeLength(itemHeight * visibleCount / 2);
        // 32 dp, e.g. 64 px at density 2. It is also the initial scrollOffset, so item 0 starts
        // centred.
        defaultOffset = (int) (density * 32);
        scrollOffset = defaultOffset;
    }

    /**
     * Draws visibleCount + 1 rows from startY downward, one itemHeight apart, covering indices
     * currentIndex - 2 to currentIndex + 3. It paints only rows whose baseline y falls within top
     * and bottom inclusive; onDraw calls it once per band with that band's paint. Indices outside
     * the list are skipped but still advance y, so each row keeps its slot near the ends of the
     * list.
     */
    private void drawItems(Canvas canvas, float top, float bottom,
                           float x, float startY, Paint paint, boolean withExtra) {
        int size = items.size();
        // An empty list draws nothing in any band.
        if (size <= 0) {
            return;
        }
        canvas.save();
        float y = startY;
        for (int i = 0; i < visibleCount + 1; i++) {
            // With currentIndex 4, i from 0 to 5 gives indices 2 through 7; the row at i = 2 is
            // the centred one.
            int index = currentIndex - (visibleCount >> 1) + i;
            if (index >= 0 && index < size) {
                if (y >= top && y <= bottom) {
                    String text = items.get(index);
                    text += unit;
                    // The selected band draws its text even when empty; the other bands skip empty
                    // strings.
                    if (withExtra) {
                        canvas.drawText(text, x, y, paint);
                        String s = null;
                        if (!TextUtils.isEmpty(s)) {
                            float sx = x + extraPaint.measureText(text) / 2 + extraSpacing;
                            canvas.drawText(s, sx,
                                    defaultOffset + itemHeight * (visibleCount >> 1), extraPaint);
                        }
                    } else if (!TextUtils.isEmpty(text)) {
                        canvas.drawText(text, x, y, paint);
                    }
                }
            }
            y += itemHeight;
        }
        canvas.restore();
    }

    /**
     * Both edges use a fixed 0.9 strength, so the fade does not vary with scroll position.
     */
    @Override
    protected final float getTopFadingEdgeStrength() {
        return 0.9f;
    }

    @Override
    protected final float getBottomFadingEdgeStrength() {
        return 0.9f;
    }

    /**
     * Turns a velocity in pixels per second into a scroll that ends on a row boundary. A fifth of
     * the velocity is the raw travel. The landing point is defaultOffset plus the travelled offset
     * from defaultOffset, truncated toward zero to a multiple of itemHeight. Example with
     * itemHeight 100, defaultOffset 64, scrollOffset -186 and velocity -1000: initialDy -200,
     * scrollY -450, distance -150, destination -336, which is item 4.
     */
    private void fling(int velocity) {
        isFlinging = true;
        int initialDy = velocity / 5;
        int scrollY = scrollOffset + initialDy - defaultOffset;
        int distance = initialDy - scrollY % itemHeight;
        int destination = scrollOffset + distance;

        // This is the same conversion as in onDraw. For -336 it gives 3 with shift -36; since -36
        // <= 64 - 100, the loop moves to position 4 with shift 64.
        int destinationPosition = -destination / itemHeight;
        int shift = destination % itemHeight;
        while (shift <= defaultOffset - itemHeight) {
            shift += itemHeight;
            destinationPosition++;
        }
        LogUtils.e(TAG, "fling destination Position is :" + destinationPosition + ", wrapWheel : false");
        // Targets at or past either end are replaced by the exact offset of the first or last
        // item, and distance is recomputed from the current offset.
        if (destinationPosition <= 0) {
            destinationPosition = 0;
            destination = defaultOffset;
            distance = destination - scrollOffset;
        } else if (destinationPosition >= items.size() - 1) {
            destinationPosition = items.size() - 1;
            destination = defaultOffset - itemHeight * (items.size() - 1);
            distance = destination - scrollOffset;
        }

        // At least one second, plus 100 ms per row beyond ten: 1500 px over 100 px rows takes 1500
        // ms.
        final int duration = Math.max(1000, Math.abs(distance) * 100 / itemHeight);
        // Scrolls only the y axis, starting from the current offset; computeScroll applies the
        // positions.
        scroller.startScroll(0, scrollOffset, 0, distance, duration);
        invalidate();

        if (destinationPosition >= 0 && destinationPosition < items.size()) {
            String newValue = items.get(destinationPosition);
        }
    }

    /**
     * Repeated states are ignored. Entering idle is what stops computeScroll from reading the
     * Scroller.
     */
    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            isFlinging = false;
        }
    }

    /**
     * Runs on each frame while a fling is active, copying the Scroller's y into scrollOffset and
     * redrawing; once the Scroller finishes, the state goes idle.
     */
    @Override
    public final void computeScroll() {
        if (!isFlinging) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division. The centre-aligned paints put each string's middle at this x.
        float halfCellWidth = getWidth() / 2;
        float paddingLeftF = 0;
        float xStartF = paddingLeftF + halfCellWidth;

        // First item index to draw and the vertical offset of its row
        int scrollCount = -scrollOffset / itemHeight;
        // Java's % keeps the sign of scrollOffset, so the loop below lifts shift into the range
        // (defaultOffset - itemHeight, defaultOffset] and counts a row each time. With itemHeight
        // 100 and defaultOffset 64, scrollOffset -36 first gives count 0 and shift -36, then count
        // 1 and shift 64.
        int shift = scrollOffset % itemHeight;
        while (shift <= defaultOffset - itemHeight) {
            shift += itemHeight;
            scrollCount++;
        }
        // Shared with drawItems, which numbers its rows relative to this index.
        currentIndex = scrollCount;

        linePaint.setStrokeWidth(1);
        // The lower divider is raised 5 dp above the selected band's bottom edge; the upper one
        // sits exactly on the band's top edge.
        canvas.drawLine(0, (getHeight() + itemHeight) / 2 - 5 * density,
                getWidth(), (getHeight() + itemHeight) / 2 - 5 * density, linePaint);
        canvas.drawLine(0, (getHeight() - itemHeight) / 2,
                getWidth(), (getHeight() - itemHeight) / 2, linePaint);

        // All five passes start from the same baseline and differ only in band and paint, so a row
        // switches paint as its baseline crosses a band edge. With height 500 and itemHeight 100,
        // the edges fall at 100, 200, 300 and 400. The outer bands extend defaultOffset past the
        // view so partly visible rows still draw.
        float offsetSetY = shift;
        drawItems(canvas, 0 - defaultOffset, (getHeight() - itemHeight * 3) / 2,
                xStartF, offsetSetY, outerPaint, false);
        drawItems(canvas, (getHeight() - itemHeight * 3) / 2, (getHeight() - itemHeight) / 2,
                xStartF, offsetSetY, secondPaint, false);

        drawItems(canvas, (getHeight() - itemHeight) / 2, (getHeight() + itemHeight) / 2,
                xStartF, offsetSetY, selectedPaint, true);

        drawItems(canvas, (getHeight() + itemHeight) / 2, (getHeight() + itemHeight * 3) / 2,
                xStartF, offsetSetY, secondPaint, false);
        drawItems(canvas, (getHeight() + itemHeight * 3) / 2, getHeight() + defaultOffset,
                xStartF, offsetSetY, outerPaint, false);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An AT_MOST width becomes 100 dp and an AT_MOST height becomes visibleCount rows; when
        // neither mode is AT_MOST, the size set by super.onMeasure stands.
        float mWidth = 100 * density;
        if (mWidthMode == MeasureSpec.AT_MOST && mHeightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) mWidth, itemHeight * visibleCount);
        } else if (mWidthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) mWidth, mHeightSize);
        } else if (mHeightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidthSize, itemHeight * visibleCount);
        }
    }

    /**
     * Consumes every event while the view is enabled. Moves within touchSlop only arm dragging.
     * Once dragging, each move adds its y change since the previous event to scrollOffset, so the
     * slop distance itself is never applied. Release either flings or snaps to a row.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // One tracker per gesture; it is recycled and nulled on ACTION_UP or ACTION_CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downY = event.getY();
                lastY = downY;
                // If we're in a fling, stop it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final float y = event.getY();
                // Until dragging starts, only the total distance from the down point is checked.
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    final int yDiff = (int) Math.abs(y - downY);
                    if (yDiff > touchSlop) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                } else {
                    final int dy = (int) (y - lastY);
                    scrollOffset = scrollOffset + dy;
                    invalidate();
                }
                // Updated on every move, so the first dragging move measures from the previous
                // event rather than from downY.
                lastY = y;
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Pixels per second, capped at maxFlingVelocity in either direction.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int yVel = (int) velocityTracker.getYVelocity();
                if (Math.abs(yVel) > minFlingVelocity) {
                    fling(yVel);
                } else {
                    // Off-grid offsets are settled by passing the remainder to fling as a small
                    // velocity. With itemHeight 100, an offset of -130 from defaultOffset gives
                    // remainder -30; fling(-30) adds -6 and lands at -100, item 1.
                    int newOffset = scrollOffset - defaultOffset;
                    int remainder = newOffset % itemHeight;
                    if (remainder != 0) {
                        fling(remainder);
                    }
                }
                // Set after fling, so the gesture always leaves the dragging state.
                setScrollState(SCROLL_STATE_SETTLING);
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture gets no velocity-based fling, only the same snap to a row.
                int remainder = (scrollOffset - defaultOffset) % itemHeight;
                if (remainder != 0) {
                    fling(remainder);
                }
                setScrollState(SCROLL_STATE_SETTLING);
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;
            default:
                break;
        }
        return true;
    }
}
