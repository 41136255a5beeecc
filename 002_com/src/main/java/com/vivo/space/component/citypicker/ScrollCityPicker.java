/*
 * Custom View that draws a vertical wheel of strings and picks one by dragging and flinging. All
 * position state lives in scrollOffset: drags change it directly, a release hands a snap target to
 * a Scroller, and computeScroll copies the Scroller's position back each frame until it finishes.
 * onDraw splits the offset into a first index and a baseline through computeItemPosition, then
 * paints the rows in five horizontal bands, using bigger paints toward the center. The selection
 * is chosen and reported when a fling starts, and each scroll-state change to a nonzero value
 * posts a PickerScrollEvent on the default EventBus.
 */
package com.vivo.space.component.citypicker;

import com.vivo.space.lib.R;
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
import android.widget.Scroller;

import cashier.credit.ImageSpanFactory;

import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import events.PickerScrollEvent;

public class ScrollCityPicker extends View {
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Set by onDraw and read by drawItems, which draws index firstVisibleIndex - 2 in the first
     * slot.
     */
    private int firstVisibleIndex;
    /**
     * Gates computeScroll; flingTo sets it and a return to state 0 clears it.
     */
    private boolean flinging;
    /**
     * Y of the previous event; drag distance is measured between consecutive moves, not from the
     * down point.
     */
    private float lastTouchY;
    /**
     * Null until a fling first reports a choice.
     */
    private String lastSelected = null;
    private float startOffset = 0.0f;
    private float endOffset = 0.0f;
    private OnCitySelectedListener onCitySelectedListener = null;
    /**
     * Five rows set the default measured height and the fading length, and drawItems walks one row
     * more than this.
     */
    private int visibleCount = 5;
    private int itemHeight = (int) (getResources().getDisplayMetrics().density * 43.0f);
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. linePaint draws the two dividers; the other three paint
     * far, near and center rows.
     */
    private Paint linePaint = new Paint(1);
    private Paint nearPaint = new Paint(1);
    private Paint normalPaint = new Paint(1);
    private Paint selectedPaint = new Paint(1);
    /**
     * unit and suffix are appended to every drawn row; suffix is null until resetSuffix.
     */
    private String unit = "";
    private String suffix;
    /**
     * 0 after a stop or when the Scroller ends, 1 once a drag passes the touch slop, 2 after
     * release.
     */
    private int scrollState = 0;
    /**
     * Pixel position of the wheel; a downward drag raises it. Item n rests at topPadding - n *
     * itemHeight.
     */
    private int scrollOffset;
    private int touchSlop = 0;
    private int minFlingVelocity = 0;
    private int maxFlingVelocity = 0;
    private Scroller scroller = null;
    private VelocityTracker velocityTracker = null;
    private float touchDownY = 0.0f;
    /**
     * Rows to draw; an empty list draws nothing and lets flingTo report nothing.
     */
    private ArrayList<String> items = new ArrayList<>();
    private int topPadding;

    public ScrollCityPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    // Splits a scroll offset into the first drawn item index and the baseline of that item.
    private int[] computeItemPosition(int offset) {
        int height = this.itemHeight;
        // Java division and remainder keep the dividend's sign. With itemHeight 43 and topPadding
        // 32, offset -100 gives position 2 and itemOffset -14; -14 is not above -11, so the loop
        // returns [3, 29].
        int position = -offset / height;
        int itemOffset = offset % height;
        while (true) {
            int padding = this.topPadding;
            int step = this.itemHeight;
            if (itemOffset > padding - step) {
                return new int[]{position, itemOffset};
            }
            itemOffset += step;
            position++;
        }
    }

    /**
     * Draws visibleCount + 1 consecutive rows, each at its own baseline, but only rows whose index
     * exists and whose baseline y lies in [top, bottom]. onDraw calls this once per band with the
     * same rows, so each row takes the paint of the band its baseline falls in.
     */
    private void drawItems(Canvas canvas, float top, float bottom, float x, float y, Paint paint) {
        ArrayList<String> arrayList = this.items;
        int size = arrayList.size();
        if (size <= 0) {
            return;
        }
        canvas.save();
        for (int i = 0; i < this.visibleCount + 1; i++) {
            int index = (this.firstVisibleIndex - 2) + i;
            if (index >= 0 && index < size && y >= top && y <= bottom) {
                canvas.drawText(arrayList.get(index) + this.unit + this.suffix, x, y, paint);
            }
            y += this.itemHeight;
        }
        canvas.restore();
    }

    /**
     * delta is a release velocity or a snap remainder. The distance is rounded so the end offset
     * minus topPadding is a whole number of rows. With itemHeight 43 and topPadding 32, a delta of
     * -100 from offset 32 gives distance -86, end offset -54, which is item 2's rest position.
     */
    private void flingTo(int delta) {
        this.flinging = true;
        int currentOffset = this.scrollOffset;
        int distance = delta - (delta + currentOffset - this.topPadding) % this.itemHeight;
        int targetPosition = computeItemPosition(currentOffset + distance)[0];
        int selectedIndex = 0;
        ImageSpanFactory.logNumber(targetPosition, "fling   destination Postion is :", "     wrapWheel : false", "ScrollCityPicker");
        // Past the first row it clamps to item 0 at offset topPadding; past the last row it clamps
        // to the last item's rest offset.
        if (targetPosition <= 0) {
            distance = this.topPadding - this.scrollOffset;
        } else if (targetPosition < this.items.size() - 1) {
            selectedIndex = targetPosition;
        } else {
            selectedIndex = this.items.size() - 1;
            distance = (this.topPadding - ((this.items.size() - 1) * this.itemHeight)) - this.scrollOffset;
        }
        // Duration grows with distance but never falls below one second; 86 px at 43 px rows gives
        // 200, so 1000 ms is used.
        this.scroller.startScroll(0, this.scrollOffset, 0, distance, Math.max(1000, (Math.abs(distance) * 100) / this.itemHeight));
        invalidate();
        // An empty wheel has nothing to select. The selection is decided when the fling starts,
        // not when it ends.
        if (this.items.isEmpty()) {
            return;
        }
        String str = this.items.get(selectedIndex);
        // Reports only when the chosen string differs from the last report, so equal strings at
        // other positions stay silent; lastSelected changes only when a listener is set.
        if (this.onCitySelectedListener != null && !str.equals(this.lastSelected)) {
            LogUtils.debug("ScrollCityPicker", "onTimeChanged, desPos:" + selectedIndex + "    old:" + this.lastSelected + "   new:" + str);
            this.onCitySelectedListener.onSelected(str);
            this.lastSelected = str;
        }
    }

    /**
     * Acts only on a change. State 0 clears flinging, which stops computeScroll; any other state
     * posts an event, so a drag then release posts twice.
     */
    private void setScrollState(int state) {
        if (this.scrollState != state) {
            this.scrollState = state;
            if (state == 0) {
                this.flinging = false;
            } else {
                EventBus.getDefault().post(new PickerScrollEvent());
            }
        }
    }

    @Override // android.view.View
    public final void computeScroll() {
        if (!this.flinging) {
            return;
        }
        // While the Scroller runs, its current Y becomes scrollOffset and a redraw is requested;
        // once it finishes, the state returns to 0.
        if (this.scroller.computeScrollOffset()) {
            this.scrollOffset = this.scroller.getCurrY();
            invalidate();
            return;
        }
        setScrollState(0);
    }

    public final String getLastSelected() {
        return this.lastSelected;
    }

    public final void setItemHeight(int height) {
        this.itemHeight = height;
        // Each fade spans half the wheel; 36dp rows times 5 give 90dp.
        setFadingEdgeLength((this.itemHeight * this.visibleCount) / 2);
    }

    public final void setOnCitySelectedListener(OnCitySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }

    public final void setStartOffset(float offset) {
        this.startOffset = offset;
    }

    public final void setEndOffset(float offset) {
        this.endOffset = offset;
    }

    public final void resetSuffix() {
        this.suffix = "";
    }

    @Override // android.view.View
    protected final float getBottomFadingEdgeStrength() {
        // Both edges fade at 0.9 whenever fading edges are enabled for this view.
        return 0.9f;
    }

    @Override // android.view.View
    protected final float getTopFadingEdgeStrength() {
        return 0.9f;
    }

    @Override // android.view.View
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center x of the text, moved by the offsets CityPicker sets.
        float width = ((getWidth() / 2) + this.startOffset) - this.endOffset;
        int[] itemPosition = computeItemPosition(this.scrollOffset);
        this.firstVisibleIndex = itemPosition[0];
        int itemOffset = itemPosition[1];
        this.linePaint.setStrokeWidth(1.0f);
        float height = (getHeight() + this.itemHeight) / 2;
        float lineInset = this.density * 3.0f;
        // The two dividers sit one row apart around the vertical center, each moved 3dp inward.
        canvas.drawLine(0.0f, height - lineInset, getWidth(), ((getHeight() + this.itemHeight) / 2) - lineInset, this.linePaint);
        canvas.drawLine(0.0f, lineInset + ((getHeight() - this.itemHeight) / 2), getWidth(), lineInset + ((getHeight() - this.itemHeight) / 2), this.linePaint);
        // With height 180 and itemHeight 36 the bands are [-32, 36], [36, 72], [72, 108], [108,
        // 144] and [144, 212]; at rest item 0 has its baseline at 32 + 2 * 36 = 104, in the center
        // band.
        drawItems(canvas, 0 - this.topPadding, (getHeight() - (this.itemHeight * 3)) / 2, width, itemOffset, this.normalPaint);
        drawItems(canvas, (getHeight() - (this.itemHeight * 3)) / 2, (getHeight() - this.itemHeight) / 2, width, itemOffset, this.nearPaint);
        drawItems(canvas, (getHeight() - this.itemHeight) / 2, (getHeight() + this.itemHeight) / 2, width, itemOffset, this.selectedPaint);
        drawItems(canvas, (getHeight() + this.itemHeight) / 2, ((getHeight() + (this.itemHeight * 3)) / 2) - 0, width, itemOffset, this.nearPaint);
        drawItems(canvas, ((getHeight() + (this.itemHeight * 3)) / 2) - 0, getHeight() + this.topPadding, width, itemOffset, this.normalPaint);
    }

    @Override // android.view.View
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST: an AT_MOST width becomes 100dp, an AT_MOST
        // height becomes itemHeight * visibleCount, and other modes keep super's result.
        if (mode == Integer.MIN_VALUE && mode2 == Integer.MIN_VALUE) {
            setMeasuredDimension((int) (this.density * 100.0f), this.itemHeight * this.visibleCount);
        } else if (mode == Integer.MIN_VALUE) {
            setMeasuredDimension((int) (this.density * 100.0f), size2);
        } else if (mode2 == Integer.MIN_VALUE) {
            setMeasuredDimension(size, this.itemHeight * this.visibleCount);
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        // Action codes: 0 down, 1 up, 2 move, 3 cancel.
        switch (motionEvent.getActionMasked()) {
            case 0:
                float downY = motionEvent.getY();
                this.lastTouchY = downY;
                this.touchDownY = downY;
                // A touch during a fling stops it where it is and returns to state 0.
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                    setScrollState(0);
                    break;
                }
                break;
            case 1:
            case 3:
                VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity in px per second, capped at the system maximum; a fast release passes
                // it to flingTo as the pixel delta.
                velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                int yVelocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(yVelocity) > this.minFlingVelocity) {
                    flingTo(yVelocity);
                } else {
                    // Snaps to the nearest row: with itemHeight 43, a remainder of 10 moves back
                    // 10 px, while a remainder of 30 moves forward 13 px to the next row.
                    int remainder = (this.scrollOffset - this.topPadding) % this.itemHeight;
                    if (remainder != 0) {
                        flingTo(remainder);
                    }
                }
                setScrollState(2);
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            case 2:
                float moveY = motionEvent.getY();
                if (this.scrollState != 1) {
                    // The first move past the touch slop only enters the drag state; the wheel
                    // starts moving on later moves.
                    if ((((int) Math.abs(moveY - this.touchDownY)) <= this.touchSlop ? 0 : 1) != 0) {
                        setScrollState(1);
                    }
                } else {
                    this.scrollOffset += (int) (moveY - this.lastTouchY);
                    invalidate();
                }
                this.lastTouchY = moveY;
                break;
        }
        // Every event is consumed while the view is enabled.
        return true;
    }

    public ScrollCityPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int color = getResources().getColor(R.color.color_e0e0e0);
        int color2 = getResources().getColor(R.color.color_999999);
        int color3 = getResources().getColor(R.color.color_252525);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sp10);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.sp14);
        int dimensionPixelSize3 = getResources().getDimensionPixelSize(R.dimen.sp19);
        this.linePaint.setColor(color);
        this.linePaint.setTextSize(17.0f * this.density);
        this.linePaint.setTextAlign(Paint.Align.CENTER);
        this.normalPaint.setColor(-3618616);
        this.normalPaint.setTextSize(dimensionPixelSize);
        this.normalPaint.setTextAlign(Paint.Align.CENTER);
        this.nearPaint.setColor(color2);
        this.nearPaint.setTextSize(dimensionPixelSize2);
        this.nearPaint.setTextAlign(Paint.Align.CENTER);
        this.selectedPaint.setColor(color3);
        this.selectedPaint.setTextSize(dimensionPixelSize3);
        this.selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.selectedPaint.setTextAlign(Paint.Align.CENTER);
        // A decelerate factor of 3 gives the snap a strong ease-out.
        this.scroller = new Scroller(context, new DecelerateInterpolator(3.0f));
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        setFadingEdgeLength((this.itemHeight * this.visibleCount) / 2);
        this.topPadding = (int) (this.density * 32.0f);
        // Starting at topPadding places item 0 in the center band.
        this.scrollOffset = this.topPadding;
    }

    /**
     * Called from flingTo with the string chosen when a fling begins.
     */
    public interface OnCitySelectedListener {
        void onSelected(String str);
    }
}
