/*
 * A vertical wheel view that shows a list of city strings, lets the user drag or fling it, and
 * settles on one row. While dragging, touch events change scrollY directly. On release, flingTo
 * picks a snapped target, clamps it to the list, starts the Scroller and reports the target city
 * to the listener at once. computeScroll then copies Scroller positions into scrollY until the
 * animation ends, which puts the state back to idle. onDraw splits scrollY into a row index and a
 * pixel offset, then paints rows in five horizontal bands with far, near and center paints.
 */
package com.vivo.space.core.widget.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Scroller;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.lib.R;

import org.greenrobot.eventbus.EventBus;

import events.PickerScrollEvent;

import java.util.ArrayList;

public class ScrollCityPicker extends View {
    private CityChangeListener listener;
    private int farTextColor = 0xffc8c8c8;
    private Paint nearPaint;
    private Paint centerPaint;
    private Paint farPaint;
    private String selectedCity;
    private Paint selectedPaint;

    /**
     * Field initializers run after the View super constructor, so getResources() is already usable
     * here.
     */
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Vertical list offset in pixels: row i sits in the center band when scrollY equals
     * centerOffset - i * itemHeight, so larger indexes mean more negative values.
     */
    private int scrollY;
    private float downY;
    private float lastY;
    private int visibleCount = 5;
    private static final int sVELOCITY_UNITS = 1000;
    private String unit = "";
    private String suffix = "";
    private float xOffset = 0;
    private float xShift = 0;
    private int centerOffset;

    private int itemHeight;
    private float textSize, nearTextSize, centerTextSize, farTextSize;
    private Scroller scroller;
    private int touchSlop, minFlingVelocity, maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * onDraw recomputes this from scrollY on every frame, so writes from other methods only last
     * until the next draw.
     */
    private int currentIndex;

    private ArrayList<String> cities = new ArrayList<String>();

    private final static String TAG = "ScrollCityPicker";

    public ScrollCityPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ScrollCityPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int selectedTextColor = getResources().getColor(R.color.color_e0e0e0);
        int nearTextColor = getResources().getColor(R.color.color_999999);
        int centerTextColor = getResources().getColor(R.color.color_252525);

        int sp10 = getResources().getDimensionPixelSize(R.dimen.sp10);
        int sp14 = getResources().getDimensionPixelSize(R.dimen.sp14);
        int sp19 = getResources().getDimensionPixelSize(R.dimen.sp19);

        itemHeight = (int) (43 * density);
        textSize = 17 * density;
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setTextAlign(Paint.Align.CENTER);

        farTextSize = sp10;
        farPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        farPaint.setColor(farTextColor);
        farPaint.setTextSize(farTextSize);
        farPaint.setTextAlign(Paint.Align.CENTER);

        nearTextSize = sp14;
        nearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nearPaint.setColor(nearTextColor);
        nearPaint.setTextSize(nearTextSize);
        nearPaint.setTextAlign(Paint.Align.CENTER);

        centerTextSize = sp19;
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(centerTextColor);
        centerPaint.setTextSize(centerTextSize);
        centerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        centerPaint.setTextAlign(Paint.Align.CENTER);

        // The strong decelerate factor makes snap and fling animations slow sharply near their
        // end.
        scroller = new Scroller(context, new DecelerateInterpolator(3f));
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        updateFadingEdgeLength();
        centerOffset = (int) (32 * density);
        // Start with row 0 in the center band.
        scrollY = centerOffset;
    }

    private void updateFadingEdgeLength() {
        // Fades half the visible rows at each edge, e.g. 43 px rows times 5 rows / 2 = 107 px.
        setFadingEdgeLength(itemHeight * visibleCount / 2);
    }

    public final String getSelectedCity() {
        return selectedCity;
    }

    /**
     * Needs at least one city, since get(0) throws on an empty list; the listener is not told
     * about the change.
     */
    public final void reset() {
        currentIndex = 0;
        selectedCity = cities.get(0);
        scrollY = centerOffset;
        invalidate();
    }

    public final void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        updateFadingEdgeLength();
    }

    /**
     * Copies the given entries and keeps the current scroll position, so a shorter list can leave
     * scrollY past its last row until the next fling clamps it; null input is ignored.
     */
    public final void setCities(ArrayList<String> citiesList) {
        if (citiesList == null) {
            return;
        }
        cities.clear();
        cities.addAll(citiesList);
        visibleCount = 5;
        int len = cities.size();
        updateFadingEdgeLength();
        invalidate();
    }

    /**
     * The first equal entry wins; if there is no match nothing changes, and a null city throws on
     * equals. The listener is not notified.
     */
    public final void selectCity(String city) {
        for (int i = 0; i < cities.size(); i++) {
            if (city.equals(cities.get(i))) {
                currentIndex = i;
                selectedCity = cities.get(i);
                scrollY = -i * itemHeight + centerOffset;
                invalidate();
                break;
            }
        }
    }

    /**
     * computeScroll returns early once isScrolling is false, so scrollY stays wherever it is.
     */
    public final void stopScrolling() {
        isScrolling = false;
        invalidate();
    }

    public final void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public final void setXShift(float xShift) {
        this.xShift = xShift;
    }

    public final void clearSuffix() {
        this.suffix = "";
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.9f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.9f;
    }

    /**
     * Only setScrollState changes this, and it is a no-op when the state does not change.
     */
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Only flingTo sets this; computeScroll reads Scroller positions only while it is true.
     */
    private boolean isScrolling = false;

    // Splits a scroll position into the index of the top item and its drawing offset
    private int[] splitScrollOffset(int scrollY) {
        // With itemHeight 43 and centerOffset 32: scrollY 32 gives index 0, offset 32; scrollY -54
        // gives index 1 and remainder -11, which the loop lifts to offset 32 and index 2. Java
        // division and remainder truncate toward zero, which is why the loop is needed.
        int index = -scrollY / itemHeight;
        int offset = scrollY % itemHeight;
        while (offset <= centerOffset - itemHeight) {
            offset += itemHeight;
            index++;
        }
        return new int[]{index, offset};
    }

    @Override
    public void computeScroll() {
        if (!isScrolling) {
            return;
        }

        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();

        } else {
            // Scroller finished, so going idle clears isScrolling and stops further polling.
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);

        }
    }

    public final void setOnCityChangedListener(CityChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Draws only the rows whose baseline y lies inside [topLine, bottomLine], both ends included,
     * so each band call paints its share of the same row sequence.
     */
    private void drawItems(Canvas canvas, float topLine, float bottomLine, float x, float y, Paint paint) {
        int alias = 1;
        int size = cities.size();
        if (size <= 0) {
            return;
        }
        canvas.save();
        // Six slots starting two rows above currentIndex at y, each one itemHeight lower, so the
        // center row lands two rows below curPos.
        for (int i = 0; i < visibleCount + alias; i++) {
            int index = (currentIndex - 2 + i);
            if (index >= 0 && index < size) {
                if (y >= topLine && y <= bottomLine) {
                    canvas.drawText(cities.get(index) + unit + suffix, x, y, paint);
                }
            }
            y += itemHeight;
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The horizontal text center is moved by xOffset and back by xShift; getWidth() / 2 is
        // integer division.
        float x = getWidth() / 2 + xOffset - xShift;
        int[] result = splitScrollOffset(scrollY);
        currentIndex = result[0];//cur city index
        int curPos = result[1];//cur city center y pos
        selectedPaint.setStrokeWidth(1);
        // Two divider lines mark the center row band, each set 3 dp inside its edge.
        canvas.drawLine(0, (getHeight() + itemHeight) / 2 - 3 * density, getWidth(), (getHeight() + itemHeight) / 2 - 3
                *
                density, selectedPaint);
        canvas.drawLine(0, (getHeight() - itemHeight) / 2 + 3 * density, getWidth(), (getHeight() - itemHeight) / 2 + 3
                *
                density, selectedPaint);

        // With height 215 and rows of 43: far above 64, near 64 to 86, center 86 to 129, near 129
        // to 150, far below; the outer bands reach centerOffset beyond the view.
        drawItems(canvas, 0 - centerOffset, (getHeight() - 3 * itemHeight) / 2, x, curPos, farPaint); // 3 far
        drawItems(canvas, (getHeight() - 3 * itemHeight) / 2, (getHeight() - itemHeight) / 2, x, curPos, nearPaint); // 2 near
        drawItems(canvas, (getHeight() - itemHeight) / 2, (getHeight() + itemHeight) / 2, x, curPos, centerPaint); // 1 center
        drawItems(canvas, (getHeight() + itemHeight) / 2, (getHeight() + 3 * itemHeight) / 2, x, curPos, nearPaint); // 2 near
        drawItems(canvas, (getHeight() + 3 * itemHeight) / 2, getHeight() + centerOffset, x, curPos, farPaint); // 3 far
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only AT_MOST dimensions are replaced, by 100 dp wide or visibleCount rows tall; EXACTLY
        // specs keep the size super measured.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) (100 * density), itemHeight * visibleCount);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) (100 * density), heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, itemHeight * visibleCount);
        }
    }

    private void setScrollState(int scrollState) {
        if (this.scrollState == scrollState) {
            return;
        }
        this.scrollState = scrollState;

        // Entering any non-idle state posts a PickerScrollEvent on the default EventBus; going
        // idle only clears isScrolling.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                isScrolling = false;
                break;
            default:
                EventBus.getDefault().post(new PickerScrollEvent());
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                // A touch that lands during an animation stops it where it is and drops back to
                // idle.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Until the finger passes touchSlop, movement only updates lastY, so the list does
                // not jump by the slop distance.
                if (scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    int deltaY = (int) Math.abs(y - downY);
                    if (deltaY > touchSlop) {
                        setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    }
                } else {
                    int diff = (int) (y - lastY);
                    // Moving the finger down increases scrollY and brings lower-index rows toward
                    // the center.
                    scrollY += diff;
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity is in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(sVELOCITY_UNITS, maxFlingVelocity);

                final int initVelocity = (int) velocityTracker.getYVelocity();

                if (Math.abs(initVelocity) > minFlingVelocity) {// fling
                    // The velocity value is passed straight through as a pixel distance before
                    // snapping.
                    flingTo(initVelocity);
                } else { // scroll to center
                    // Snap example with rows of 43 and centerOffset 32: scrollY 2 gives lastPos
                    // -30, and flingTo then lands on -11 (row 1); scrollY 12 gives -20 and lands
                    // back on 32 (row 0), so the cut-off is about half a row.
                    int y2 = scrollY - centerOffset;
                    int lastPos = y2 % itemHeight;
                    // When already aligned, no scroll starts, but the state below still becomes
                    // FLING.
                    if (lastPos != 0) {
                        flingTo(lastPos);
                    }
                }
                setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                velocityTracker.recycle();
                this.velocityTracker = null;
                break;
        }

        return true;
    }

    /**
     * The target city is reported when the fling starts, not when it ends.
     */
    private void flingTo(int offset) {
        isScrolling = true;
        int cur = scrollY + offset;
        int lastPos = cur - centerOffset;
        // The remainder takes the sign of lastPos, so subtracting it rounds the target toward
        // centerOffset onto the row grid.
        int m = lastPos % itemHeight;
        int to = cur - m;
        int[] result = splitScrollOffset(to);
        int postion = result[0];
        int scrollEndY;
        int scrollOffset;
        AppLogger.log(TAG, "fling   destination Postion is :" + postion + "     wrapWheel : false");
        // The target is clamped to the list; for an empty list size - 1 is -1, but the first
        // branch catches it and scrolls to row 0.
        if (postion <= 0) {
            postion = 0;
            scrollEndY = centerOffset;
            scrollOffset = scrollEndY - scrollY;
        } else if (postion >= cities.size() - 1) {
            postion = cities.size() - 1;
            scrollEndY = centerOffset - (cities.size() - 1) * itemHeight;
            scrollOffset = scrollEndY - scrollY;
        } else {
            scrollEndY = cur - m;
            scrollOffset = scrollEndY - scrollY;
        }
        // The duration is 100 ms per row crossed with a floor of one second, e.g. 20 rows gives
        // 2000 ms.
        scroller.startScroll(0, scrollY, 0, scrollOffset, Math.max(1000, Math.abs(scrollOffset) * 100 / itemHeight));
        invalidate();
        if (cities.isEmpty()) {
            return;
        }
        String city = cities.get(postion);

        // selectedCity is only updated when a listener is set and the city differs, so without a
        // listener it keeps its old value.
        if (listener != null && !city.equals(selectedCity)) {
            AppLogger.log(TAG, "onTimeChanged, desPos:" + postion + "    old:" + selectedCity + "   new:" + city);
            listener.onCityChanged(city);
            selectedCity = city;
        }
    }

    public interface CityChangeListener {
        void onCityChanged(String city);
    }
}
