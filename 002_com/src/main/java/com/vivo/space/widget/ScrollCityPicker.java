/*
 * Draws a vertical wheel of strings that the user drags or flings to pick one. All geometry hangs
 * on yOffset, which equals yBase when item 0 is centred and falls by itemHeight per later item;
 * calculateIndexAndOffset turns it into the centred index and the baseline of the row two above,
 * and onDraw paints six rows through five bands with their own paints. onTouchEvent moves yOffset
 * while dragging and on release calls fling, which snaps and clamps the target, starts the
 * Scroller and updates selectedItem; computeScroll then copies the Scroller's y into yOffset each
 * frame until it ends.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.vivo.ic.VLog;
import com.vivo.space.R;

import java.util.ArrayList;

public class ScrollCityPicker extends View {
    private Paint selectedPaint;
    private Paint normalPaint;
    private Paint farPaint;
    private Paint nearPaint;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private PickerChangeListener listener;
    private int visibleCount;
    private String prefix;
    private String suffix;
    private float selectedTextSize;
    private float normalTextSize;
    private float farTextSize;
    private float nearTextSize;
    private int selectedColor;
    private int normalColor;
    private int farColor;
    private int nearColor;
    /**
     * Recomputed from yOffset on every onDraw, so a value set elsewhere lasts only until the next
     * draw.
     */
    private int selectedIndex;
    /**
     * 0 is idle, 1 is dragging once the finger has passed touchSlop, 2 is released; only state 1
     * lets moves shift yOffset, and entering 0 clears flinging.
     */
    private int scrollState;
    /**
     * Starts false and no code in this class sets it true; when true, indices wrap round the list
     * in calculateIndexAndOffset and drawItems, and fling skips its end clamp.
     */
    private boolean wrapWheel;
    /**
     * Gates computeScroll: while false, Scroller progress is not copied into yOffset.
     */
    private boolean flinging;
    private String selectedItem;
    private int itemHeight;
    /**
     * yBase is the yOffset at which item 0 is centred; yOffset is the live scroll position, moved
     * by drags and by the Scroller.
     */
    private int yBase;
    private int yOffset;
    private float yDown;
    private float yLast;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private final float density;

    /**
     * Both only shift the horizontal text centre in onDraw, xOffset added and yGravityOffset
     * subtracted.
     */
    private float xOffset = 0;
    private float yGravityOffset = 0;

    private ArrayList items = new ArrayList<>();

    public ScrollCityPicker(Context context) {
        this(context, null);
    }

    public ScrollCityPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScrollCityPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        selectedColor = 0xFF000000;
        normalColor = 0xffc8c8c8;
        farColor = 0xffaaaaaa;
        nearColor = 0xff777777;

        // The selected, near and far colours are replaced from resources; normalColor keeps its
        // literal value.
        selectedColor = getResources().getColor(R.color.lib_scrollnumberpicker_selected);
        nearColor = getResources().getColor(R.color.lib_scrollnumberpicker_near);
        farColor = getResources().getColor(R.color.lib_scrollnumberpicker_far);
       
        
        visibleCount = 5;
        prefix = "";
        suffix = "";
        scrollState = 0;
        wrapWheel = false;
        flinging = false;

        density = getResources().getDisplayMetrics().density;

        normalTextSize = getResources().getDimensionPixelSize(R.dimen.lib_scrollnumberpicker_normal_textsize);
        nearTextSize = getResources().getDimensionPixelSize(R.dimen.lib_scrollnumberpicker_near_textsize);
        farTextSize = getResources().getDimensionPixelSize(R.dimen.lib_scrollnumberpicker_far_textsize);

        // Row height and selected text size are fixed in dp, 129 px and 51 px at density 3, while
        // the other three text sizes come from dimension resources.
        itemHeight = (int)(43 * density);
        selectedTextSize = 17 * density;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; all four paints centre text on x, so onDraw passes the
        // column's middle.
        selectedPaint = new Paint(1);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTextSize(selectedTextSize);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        
        normalPaint = new Paint(1);
        normalPaint.setColor(normalColor);
        normalPaint.setTextSize(normalTextSize);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        
        nearPaint = new Paint(1);
        nearPaint.setColor(nearColor);
        nearPaint.setTextSize(nearTextSize);
        nearPaint.setTextAlign(Paint.Align.CENTER);
        
        farPaint = new Paint(1);
        farPaint.setColor(farColor);
        farPaint.setTextSize(farTextSize);
        farPaint.setTextAlign(Paint.Align.CENTER);
        

        // A deceleration factor of 3 makes flings slow down sharply toward their end.
        scroller = new Scroller(context, new DecelerateInterpolator(3));

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        updateFadingEdge();

        // With item 0 centred its baseline sits two rows below yBase: at density 1, yBase 32 and
        // itemHeight 43 put it at 118, inside the middle band (86 to 129) of a 215 px view.
        yBase = (int)(32 * density);
        yOffset = yBase;
    }

    /**
     * Null until setSelectedItem, resetToFirst or a fling sets it; a fling sets it as soon as it
     * starts, before the wheel stops.
     */
    public final String getSelectedItem() {
        return selectedItem;
    }

    public final void setHorizontalOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * The value is subtracted from the horizontal text centre in onDraw; it does not move text
     * vertically.
     */
    public final void setVerticalOffset(float yOffset) {
        this.yGravityOffset = yOffset;
    }


    /**
     * yOffset and yBase stay as they are, so the index onDraw derives from them can change;
     * setSelectedItem is needed afterwards to keep the same item centred.
     */
    public final void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        updateFadingEdge();
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
        if(this.suffix != null && !this.suffix.equals("")) {
            normalPaint.setTextAlign(Paint.Align.CENTER);
            nearPaint.setTextAlign(Paint.Align.CENTER);
            selectedPaint.setTextAlign(Paint.Align.CENTER);
            farPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Null is ignored; otherwise the entries are copied into the picker's own list. Selection and
     * yOffset are kept, and fewer than five items force wrapWheel off.
     */
    public final void setItems(ArrayList list) {
        if(list == null) {
            return;
        }
        items.clear();
        items.addAll(list);
        visibleCount = 5;
        if(items.size() < visibleCount) {
            wrapWheel = false;
        }
        updateFadingEdge();
        invalidate();
    }

    /**
     * Centres the first entry equal to selected, e.g. index 3 gives yOffset = yBase - 3 *
     * itemHeight. No match leaves everything unchanged, selected must not be null, and the
     * listener is not told.
     */
    public final void setSelectedItem(String selected) {
        for(int i = 0; i < items.size(); i++) {
            if(selected.equals(items.get(i))) {
                selectedIndex = i;
                selectedItem = (String)items.get(i);
                yOffset = yBase - i * itemHeight;
                invalidate();
                break;
            }
        }
    }

    /**
     * Items must be non-empty, since item 0 is read; like setSelectedItem it does not notify the
     * listener.
     */
    public final void resetToFirst() {
        selectedIndex = 0;
        selectedItem = (String)items.get(0);
        yOffset = yBase;
        invalidate();
    }

    /**
     * Only stops computeScroll copying the Scroller's position; the Scroller is not aborted, and
     * the next fling sets flinging again.
     */
    public final void stopFlinging() {
        flinging = false;
        invalidate();
    }

    public final void setListener(PickerChangeListener listener) {
        this.listener = listener;
    }

    private void fling(int velocity) {
        if(items.isEmpty()) {
            return;
        }
        flinging = true;

        // snap the scroll distance to a whole item
        int lyOffset = velocity - (yOffset + velocity - yBase) % itemHeight;
        // At density 1 from yOffset 32 with velocity -100: (32 - 100 - 32) % 43 is -14, so
        // lyOffset is -86 and the target -54 is item 2. Java's % keeps the dividend's sign, so the
        // snapped target lies between the raw target and item 0's position.
        int[] posArray = calculateIndexAndOffset(yOffset + lyOffset);
        int desPos = posArray[0];
        VLog.d("ScrollNumberPicker", "fling   destination Postion is :" + 
                desPos + "     wrapWheel : "+wrapWheel);
        // Without wrapping, a target at or past either end is pulled to item 0 or the last item;
        // with 10 items a target index of 14 scrolls to yBase - 9 * itemHeight.
        if(!wrapWheel) {
            if(desPos <= 0) {
                lyOffset = yBase - yOffset;
                desPos = 0;
            } else if(desPos >= items.size() - 1) {
                desPos = items.size() - 1;
                lyOffset = yBase - (items.size() - 1) * itemHeight - yOffset;
            }
        }
        // Duration is 100 ms per item travelled with a 1000 ms floor, so flings of up to ten items
        // take one second and a 20-item fling takes two.
        scroller.startScroll(0, yOffset, 0, lyOffset, Math.max(1000, Math.abs(lyOffset) * 100 / itemHeight));
        invalidate();

        String oldPos = selectedItem;
        String newPos = (String)items.get(desPos);
        // The listener fires only on a change. selectedItem is always updated.
        if(listener != null && !newPos.equals(oldPos)) {
            VLog.d("ScrollNumberPicker",
                    "onTimeChanged, desPos:" + desPos + "    old:" + oldPos + "   new:" + newPos);
            listener.onValueChanged(desPos);
        }
        selectedItem = newPos;
    }

    /**
     * Repeated states are ignored; only a change into 0 clears flinging, which ends
     * computeScroll's updates.
     */
    private void setScrollState(int newState) {
        if(scrollState == newState) {
            return;
        }
        scrollState = newState;
        if(scrollState == 0) {
            flinging = false;
        }
    }

    @Override
    public void computeScroll() {
        if(!flinging) {
            return;
        }
        // computeScrollOffset advances the Scroller; invalidate brings another draw and so another
        // computeScroll, giving one step per frame until the Scroller reports done.
        if(scroller.computeScrollOffset()) {
            yOffset = scroller.getCurrY();
            invalidate();
        } else {
            setScrollState(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if(velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            // 0 is ACTION_DOWN: it records the start point and stops any running scroll where it
            // is, leaving yOffset mid-item until the release snaps it.
            case 0:
                yLast = yDown = event.getY();
                if(!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setScrollState(0);
                }
                break;
            // 1 and 3 are ACTION_UP and ACTION_CANCEL. Velocity is in pixels per second, capped at
            // the system maximum; a fast release flings using that velocity as the travel in
            // pixels, a slow one only snaps.
            case 1:
            case 3:
                VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int yVelocity = (int)velocityTracker.getYVelocity();
                if(Math.abs(yVelocity) > minFlingVelocity) {
                    fling(yVelocity);
                } else {
                    // Slow release at density 1 from yOffset 12 (20 px up): dPos -20 makes fling
                    // target 32, back to item 0; from yOffset 2 (30 px) dPos -30 targets -11, item
                    // 1. Passing about half a row moves on.
                    int dPos = (yOffset - yBase) % itemHeight;
                    if(dPos != 0) {
                        fling(dPos);
                    }
                }
                // State 2 is left either when computeScroll sees a fling finish or when a
                // touch-down aborts a running scroll.
                setScrollState(2);
                velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            // 2 is ACTION_MOVE. The move that crosses touchSlop only switches to dragging; yLast
            // is updated on every move, so the slop distance is never applied to yOffset.
            case 2:
                float moveY = event.getY();
                if(scrollState != 1) {
                    int dy = (int)Math.abs(moveY - yDown);
                    if(dy > touchSlop) {
                        setScrollState(1);
                    }
                } else {
                    int yStep = (int)(moveY - yLast);
                    yOffset += yStep;
                    invalidate();
                }
                yLast = moveY;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division, done before the float offsets are applied.
        final float x = getWidth() / 2 + xOffset - yGravityOffset;
        int[] posRet = calculateIndexAndOffset(yOffset);
        selectedIndex = posRet[0];
        int yOffsetInItem = posRet[1];

        selectedPaint.setStrokeWidth(1);
        // Two divider lines bound the middle band, the lower one raised by 5 dp: in a 215 px view
        // at density 1 they sit at 124 and 86.
        canvas.drawLine(0, (getHeight() + itemHeight) / 2 - 5 * density, getWidth(), (getHeight() + itemHeight) / 2 - 5 * density, selectedPaint);
        canvas.drawLine(0, (getHeight() - itemHeight) / 2, getWidth(), (getHeight() - itemHeight) / 2, selectedPaint);
        // Five horizontal bands each draw only the baselines inside them with their own paint. The
        // middle band uses selectedPaint.
        drawItems(canvas, 0 - yBase, (getHeight() - 3 * itemHeight) / 2, x, yOffsetInItem, normalPaint);
        drawItems(canvas, (getHeight() - 3 * itemHeight) / 2, (getHeight() - itemHeight) / 2, x, yOffsetInItem, nearPaint);
        drawItems(canvas, (getHeight() - itemHeight) / 2, (getHeight() + itemHeight) / 2, x, yOffsetInItem, selectedPaint);
        drawItems(canvas, (getHeight() + itemHeight) / 2, (getHeight() + 3 * itemHeight) / 2, x, yOffsetInItem, nearPaint);
        drawItems(canvas, (getHeight() + 3 * itemHeight) / 2, getHeight() + yBase, x, yOffsetInItem, normalPaint);
    }

    private int[] calculateIndexAndOffset(int yOffset) {
        // Integer / and % truncate toward zero, so the loop lifts rest above yBase - itemHeight.
        // At density 1, yOffset -11 starts as index 0, rest -11 and ends as 1 and 32; yOffset 75
        // gives index -1, rest 32.
        int index = -yOffset / itemHeight;
        int rest = yOffset % itemHeight;
        while (true) {
            if(rest <= yBase - itemHeight) {
                rest += itemHeight;
                index ++;
            } else {
                break;
            }
        }
        if(!wrapWheel) {
            return new int[] {
                    index, rest
            };
        }
        // Wrapping folds the index into 0 to size - 1, e.g. -1 in a 12-item list becomes 11.
        while (index < 0) {
            index += items.size();
        }
        while (index >= items.size()) {
            index -= items.size();
            if(index == 0 && items.size() == 0) {
                break;
            }
        }
        return new int[] {
                index, rest
        };
    }

    /**
     * Walks rows from selectedIndex - 2 at baselines yRest, yRest + itemHeight and so on, painting
     * only rows that exist in the list and whose baseline lies in [minYPos, maxYPos]; both ends
     * count, so a baseline exactly on a shared band edge is drawn by both neighbouring bands.
     */
    private void drawItems(Canvas canvas, float minYPos, float maxYPos, float x, float yRest, Paint paint) {
        int listSize = items.size();
        if(listSize <= 0) {
            return;
        }
        canvas.save();
        // visibleCount + 1 rows cover the five visible ones plus the row partly scrolled into
        // view.
        for(int i = 0; i < visibleCount + 1; i++) {
            int index = selectedIndex - 2 + i;
            if(wrapWheel) {
                index = (index + listSize) % listSize;
            }
            if(index >= 0 && index < listSize && yRest >= minYPos && yRest <= maxYPos) {
                // Both prefix and suffix are appended after the item text.
                String text = (String)items.get(index) + prefix + suffix;
                canvas.drawText(text, x, yRest, paint);
            }
            yRest += itemHeight;
        }
        canvas.restore();
    }

    private void updateFadingEdge() {
        // Half the default wheel height, 43 * 5 / 2 = 107 px at density 1; called whenever
        // itemHeight or visibleCount may have changed.
        setFadingEdgeLength((itemHeight * visibleCount) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only AT_MOST sides are overridden: width becomes 100 dp and height visibleCount rows,
        // 300 by 645 px at density 3; EXACTLY and UNSPECIFIED keep the sizes super.onMeasure set.
        if(widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int)(100 * density), itemHeight * visibleCount);
        } else if(widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int)(100 * density), heightSize);
        } else if(heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, itemHeight * visibleCount);
        }
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Both fading edges use a fixed 90 percent strength, whatever the scroll position.
        return 0.9F;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.9F;
    }

    /**
     * Told the new position each time the picker settles on another item.
     */
    public interface PickerChangeListener {
        /**
         * position is the index in the items list, sent when a fling or snap starts toward a
         * different item, before the wheel stops; setSelectedItem and resetToFirst don't call it.
         */
        void onValueChanged(int position);
    }
}
