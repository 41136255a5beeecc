/*
 * Horizontal pager that lays its child pages side by side and moves between them by touch. The
 * intercept and touch handlers decide when a horizontal drag starts. During a drag, onTouchEvent
 * only moves targetScrollX, and computeScroll eases the real scroll position toward it on each
 * frame. On release, scrollToPage picks a page from the release velocity and starts the Scroller;
 * computeScroll copies the Scroller's position until it finishes and then commits targetPage into
 * currentPage. An optional PageWeightProvider scales each page's width, so page offsets are sums
 * of per-page widths. Pages come in through addPage, which wraps each view in an
 * AdvertisingScreenView.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.vivo.ic.VLog;

public class TouchScreeView extends ViewGroup {
    private static String TAG = "TouchScreeView";

    // Constants
    private static final float DECAY_CONSTANT =
            (float)( (16 / 1000d) / Math.log(0.75));

    // Private fields
    private PageChangeHelper pageChangeHelper;
    private Scroller scroller; // Drives the settle animation between pages
    private VelocityTracker velocityTracker;
    /**
     * Cleared after the first onMeasure, so the jump to the initial page happens only once for
     * this view.
     */
    private boolean needsInitialScroll = true;
    private boolean interceptDisabled; // When set, touch events are never intercepted
    // Configurables
    private boolean fastScroll = false;
    private PageWeightProvider pageWeights; // Optional per-page width factors
    /**
     * Counts addPage calls minus successful removePage calls; scrollToPage and removePage use it
     * alongside getChildCount.
     */
    private int pageCount = 0;
    private int defaultPage = 0;
    /**
     * A value below zero makes onMeasure fall back to defaultPage for the first scroll.
     */
    private int initialIndex = -1;
    /**
     * Committed page index: -1 until the first measure and -1 again after removePage empties the
     * pager.
     */
    private int currentPage = -1;
    /**
     * -2 means no settle is pending; scrollToPage sets a page here and computeScroll commits it
     * into currentPage once the Scroller finishes.
     */
    private int targetPage = -2;
    /**
     * Added in scrollToPage only when the release velocity is zero.
     */
    private int scrollDuration = 200; // Extra duration for non-fling scrolls
    private int maxFlingVelocity; // ViewConfiguration
    /**
     * A move must exceed this many pixels on an axis before onInterceptTouchEvent counts it as
     * movement on that axis.
     */
    private int touchSlop;
    private int activePointerId = -1; // Id of the pointer being tracked
    private int dragState = 0; // 0-not dragging, 1-dragging in progress
    /**
     * Scroll position the finger asks for; while dragging, computeScroll eases getScrollX toward
     * it.
     */
    private float targetScrollX;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Seconds from System.nanoTime, refreshed whenever the target or the scroll changes;
     * computeScroll sizes each easing step by the time since this value.
     */
    private float lastScrollTime;

    // Methods
    public TouchScreeView(Context context) { this(context, null, -1); }
    public TouchScreeView(Context context, AttributeSet attrs) { this(context, attrs, -1); }
    /**
     * The other constructors pass through here; the view starts with no pages and with currentPage
     * at -1 until the first measure.
     */
    public TouchScreeView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        Context ctx = getContext();
        pageChangeHelper = new PageChangeHelper();

        // Initialize to decelerating scroll animation
        this.scroller = new Scroller(ctx, new DecelerateInterpolator());

        // Initialize ViewConfiguration properties
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // The slop is a fixed pixel count, and only the fling velocity cap comes from
        // ViewConfiguration.
        touchSlop = 6;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    // Lays the pages out side by side
    @Override
    protected void onLayout(boolean ignoredUnused, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;

        // curX is the left edge of the next page; GONE children take no space.
        int curX = 0;
        int layoutWidth = w;
        int childCount = getChildCount();
        for (int x = 0; x < childCount; x++) {
            final View child = getChildAt(x);
            if (child.getVisibility() != View.GONE) {

                // Layout width comes from the weights, the advance from the measured width
                int wf = child.getMeasuredWidth();
                // Without weights every page spans the full width w; with weights, page x spans w
                // times its weight. For example, w 1080 and weight 0.8 give 864.
                if (pageWeights != null) layoutWidth = (int)(w * pageWeights.getPageWeight(x)); // x = id

                child.layout(curX, 0, curX + layoutWidth, h);
                // The advance uses the measured width, which onMeasure derived from the same
                // weight, so pages normally sit edge to edge.
                curX += wf;
            }
        }
    }
    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);

        int wpad = View.MeasureSpec.getSize(wSpec); // Returns size only; MeasureSpec a packed, immutable int with (size, mode)

        // Measure each child before onLayout is called by Android Framework
        int childCount = getChildCount();
        for (int z = 0; z < childCount; z++) {
            // With weights, each child is measured at the parent width times its weight; without
            // them, every child gets the full parent width as an exact spec.
            if (pageWeights != null) wpad = (int)((float)View.MeasureSpec.getSize(wSpec) * pageWeights.getPageWeight(z));

            View child = getChildAt(z);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(wpad, View.MeasureSpec.EXACTLY),
                    hSpec);
        }

        // On the first measure, scroll to the initial page
        if (this.needsInitialScroll){
            if (this.initialIndex < 0) this.initialIndex = defaultPage;

            this.currentPage = this.initialIndex;
            this.setHorizontalScrollBarEnabled(false);
            // wpad still holds the width computed for the last child in the loop, so the start
            // offset is that width times currentPage. The horizontal scroll bar is off during this
            // jump and turned back on after it.
            scrollTo(wpad * currentPage, 0);
            this.setHorizontalScrollBarEnabled(true);

            this.needsInitialScroll = false;
        }
    }

    // setWeightProvider, for determining how much to resize a pages width
    public final void setWeightProvider(PageWeightProvider provider) { pageWeights = provider; }
    public final void setInterceptDisabled(boolean disabled) { interceptDisabled = disabled; }

    // onInterceptTouchEvent and onTouchEvent are used to regulate with parent's ScrollView
    // Chose H, V events via slop may have a little deadzone in both x/y
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This method returns false at once, so no drag can start from interception.
        if (this.interceptDisabled) return false;

        // Step 1: Tell Parent's ScrollView to use our method
        ViewParent pv = getParent(); // i.e., ScrollView
        // The gesture is claimed from the parent up front; a move that is clearly vertical hands
        // it back further down.
        if (pv != null) pv.requestDisallowInterceptTouchEvent(true);

        // Already dragging: keep intercepting moves
        final int action = event.getAction();
        // Once dragging, moves go straight to onTouchEvent without running the slop test again.
        if (action == MotionEvent.ACTION_MOVE && dragState != 0) return true;

        // Step 2, if the velocityTracker is null, then create it. This tracker is used to pool MotionEvents to determine speed, acceleration, etc.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();

        // Step 3, add this event to our velocity and move on to the next step
        velocityTracker.addMovement(event);

        // ACTION_MASK strips the pointer index from the action
        int eventActionMasked = action & MotionEvent.ACTION_MASK;
        switch (eventActionMasked) {
            // Step 4, we have ACTION_DOWN, ACTION_UP, ACTION_MOVE events to process
            case MotionEvent.ACTION_DOWN: {
                // We begin by finding whether the scroller is still animating.
                //  a. If so, we set dragState = 1 and will prevent clicks from the user.
                //  b. If not, dragState is 0 and we will allow events to pass-thru.
                final float x = event.getX();
                final float y = event.getY();
                lastTouchX = x; lastTouchY = y;

                activePointerId = event.getPointerId(0);

                // Are we currently flinging?
                dragState = scroller.isFinished() ? 0 : 1;
            } break;

            // Step 5 - we're lifting our finger / releasing the phone, etc. The drag is over..
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The gesture ended before a drag started here. The tracker is released, and the
                // next event creates a new one.
                dragState = 0;
                activePointerId = -1;
                velocityTracker.recycle();
                velocityTracker = null;
            } break;

            // Step 6 - decide from the move delta whether a horizontal drag starts
            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex returns -1 when the tracked id is missing from this event, and
                // reading coordinates at that index throws; the catches log the index and skip the
                // event.
                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float x;
                final float y;
                try{
                    x = event.getX(pointerIndex); // Returns the X coord of the specified pointer, expecting index
                    y = event.getY(pointerIndex); // Returns the Y coord of the specified pointer, expecting index
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                    VLog.e(TAG,"pointerIndex is "+pointerIndex);
                    break;
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                    VLog.e(TAG,"pointerIndex is "+pointerIndex);
                    break;
                }

                int xDiff = (int)Math.abs(x - lastTouchX);
                int yDiff = (int)Math.abs(y - lastTouchY);

                boolean xMoved = xDiff > touchSlop;
                boolean yMoved = yDiff > touchSlop;

                // A drag starts only when horizontal movement passes the slop and is at least as
                // large as the vertical movement; with dx 10, dy 4 and slop 6, a drag starts.
                // targetScrollX starts at the current position, so easing begins with no gap.
                if (xMoved && xDiff >= yDiff) {
                    if (pv != null) pv.requestDisallowInterceptTouchEvent(true);

                    dragState = 1;
                    lastTouchX = x; lastTouchY = y;
                    targetScrollX = getScrollX();
                    lastScrollTime = System.nanoTime() / 1000000000.0f;
                }
                // A move that passes the slop and is mostly vertical lets the parent intercept
                // again, so an enclosing scrolling parent can take it.
                if (yMoved && yDiff > xDiff && pv != null) pv.requestDisallowInterceptTouchEvent(false);
            } break;
            default: break;
        }
        // Returning true makes the framework send the rest of the gesture to onTouchEvent.
        return dragState != 0;
    }
    /**
     * Width of page id: the view width, or that width times the page's weight when a provider is
     * set.
     */
    private int getPageWidth(int id) { return pageWeights != null ? (int)(getWidth() * pageWeights.getPageWeight(id)) : getWidth(); }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int eventActionMasked;
        int pointerIndex;
        int newPointerIndex;

        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        eventActionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        switch (eventActionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // Keeps ancestors from taking the gesture and stops any settle in flight, so the
                // finger takes over at the current position.
                requestDisallowInterceptTouchEvent(true);
                if (!scroller.isFinished()) scroller.abortAnimation();
                lastTouchX = event.getX();
                activePointerId = event.getPointerId(0); // The event based on the ID of the primary pointer

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragState == 1) {
                    final int pi = event.findPointerIndex(activePointerId);
                    final float x;
                    try {
                        x = event.getX(pi);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        VLog.e(TAG,"pointerIndex is "+pi);
                        break;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        VLog.e(TAG,"pointerIndex is "+pi);
                        break;
                    }

                    // deltaX is positive when the finger moves left, which scrolls toward later
                    // pages.
                    float deltaX = lastTouchX - x;
                    lastTouchX = x;

                    if (deltaX < 0) {
                        if (targetScrollX > 0) {
                            // Moving right lowers the target but never below 0: at target 30 with
                            // deltaX -50, only -30 is added.
                            targetScrollX += Math.max(-targetScrollX, deltaX);

                            lastScrollTime = System.nanoTime() / 1000000000.0f;
                            invalidate();
                        }
                        break;
                    } else if (deltaX > 0) {
                        // availableToScroll is how far the target can go before the last page's
                        // left edge reaches the view's left edge. Last right 3000, last width 1000
                        // and target 1800 give 200, so a deltaX of 300 is cut to 200.
                        float availableToScroll = getChildAt(getChildCount() - 1).getRight()
                                - targetScrollX
                                - getPageWidth(getChildCount()-1);
                        if (availableToScroll > 0) {
                            targetScrollX += Math.min(availableToScroll, deltaX);

                            lastScrollTime = System.nanoTime() / 1000000000.0f;
                            invalidate();
                        }
                        break;
                    } else {
                        awakenScrollBars();
                        break;
                    }
                } else {
                    // Without a drag in progress, the move is consumed and nothing scrolls.
                    return true;
                }
            }
            case MotionEvent.ACTION_UP: {
                if (dragState == 1) {
                    VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second and capped at the configured maximum; a
                    // positive value means the finger moved right.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                    final int initialVelocity = (int)velocityTracker.getXVelocity(activePointerId);
                    int w = getPageWidth(getPageIndexAt(getScrollX()));
                    // wCenter is the page nearest the scroll position, measured with the width of
                    // the page under it: w 1000 and scrollX 1400 give (1400 + 500) / 1000 = 1.
                    int wCenter = (getScrollX() + (w / 2));
                    wCenter /= w;

                    float wCurrentPagePos = ((float)getScrollX()) / ((float)w);
                    // pageOffset is currentPage + 1 when the position lies past the nearest page;
                    // pageOffset2 is currentPage - 1 when it lies short of it.
                    int pageOffset = wCurrentPagePos > (float)wCenter ? currentPage+1 : currentPage;
                    int pageOffset2 = wCurrentPagePos < (float)wCenter ? currentPage-1 : currentPage;

                    // Slow releases snap to the nearest page
                    final int VELOCITY_MIN = 100;
                    // With scrollX 1400, w 1000 and currentPage 1, a rightward fling goes to
                    // min(1, 1) = 1 and a leftward one to max(1, 2) = 2. A release slower than 100
                    // px/s snaps to 1.
                    if (initialVelocity > VELOCITY_MIN && currentPage >= 0) {
                        scrollToPage(Math.min(wCenter, pageOffset2), initialVelocity);
                    } else if (initialVelocity < -VELOCITY_MIN && currentPage < getChildCount())
                    {
                        scrollToPage(Math.max(wCenter, pageOffset), initialVelocity);
                    } else {
                        scrollToPage(wCenter, 0);
                    }
                }
                // Reset in every case so the next gesture starts from idle.
                dragState = 0;
                activePointerId = -1;

                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (dragState == 1) {
                    // Scroll to center active page
                    int pageWidth = getPageWidth(this.currentPage);
                    // Cancel settles on the page nearest the scroll position, measured with the
                    // current page's width, and uses no velocity.
                    scrollToPage((getScrollX()+(pageWidth/2))/pageWidth, 0);
                }
                dragState = 0;
                activePointerId = -1;
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer is packed into the action bits.
                pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Tracking moves to the other of the first two pointers. The tracker is
                    // cleared so the fling velocity comes only from the new pointer.
                    newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    try{
                        lastTouchX = event.getX(newPointerIndex);
                        lastTouchY = event.getY(newPointerIndex);
                    }catch(ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                        VLog.e(TAG,"newPointerIndex is "+newPointerIndex);
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                        VLog.e(TAG,"pointerIndex is "+newPointerIndex);
                    }
                    activePointerId = event.getPointerId(newPointerIndex);
                    if (velocityTracker != null) velocityTracker.clear();
                }
                break;
            }
        }

        // Every event is consumed so this view keeps receiving the gesture.
        return true;
    }
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
    // 0-indexed current page, -1 when there are no pages
    public final int getCurrentPage() { return currentPage; }
    public final void addPage(View vw) { addPage(vw, false); }
    /**
     * Each view is wrapped in a clickable AdvertisingScreenView, and the wrapper becomes the child
     * page. centerHorizontally only switches the wrapper to vertical orientation. pageCount rises
     * by one per call.
     */
    public final void addPage(View vw, boolean centerHorizontally) {
        AdvertisingScreenView pageView = new AdvertisingScreenView(getContext());
        pageView.setClickable(true);
        if(centerHorizontally)
            pageView.setOrientation(LinearLayout.VERTICAL);

        pageView.addView(vw);
        addView(pageView);
        pageCount++;

        invalidate();
    }
    public final void scrollToPage(int page) { scrollToPage(page, 0); }
    /**
     * Clamps page to the child range, then animates from the current scroll to that page's offset.
     * The duration is 100 times the page distance divided by 5, plus 300, plus scrollDuration when
     * there is no velocity. One page at rest gives 20 + 300 + 200 = 520 ms.
     */
    private void scrollToPage(int page, int v) {
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int dx;

        targetPage = page;

        View fv = getFocusedChild();
        if (fv != null && page != currentPage) {
            // Focus is cleared only when it sits in the page being left.
            if (fv == getChildAt(currentPage)) fv.clearFocus();
        }

        int columnDistance = Math.max(1, Math.abs(page - currentPage));
        // For the last page, the target is the content's right edge minus the view width, so the
        // last page ends flush with the right side.
        if (page == pageCount - 1) {
            // Last page
            if (v < 0)
                dx = getPageOffset(pageCount) - getScrollX() - getMeasuredWidth();
            else
                dx = getPageOffset(pageCount) - getScrollX() - getMeasuredWidth();
        } else {
            // Any other page starts at the summed widths of the pages before it.
            dx = getPageOffset(page) - getScrollX();
        }
        int duration = (int)((float)(columnDistance * 100) / 5.0f);

        if (!scroller.isFinished()) scroller.abortAnimation();

        int _v = Math.abs(v);
        if (_v > 0) {
            // With velocity, the added time shrinks as speed grows: one page at 2500 px/s adds 300
            // + (20 / 1) * 0.4 = 308, giving 328 ms.
            duration += (300.0f + ((float)duration / (_v / 2500.0f)) * 0.4f);
        } else {
            duration += 300;
        }

        if (_v == 0)
            duration += scrollDuration;

        pageChangeHelper.onScrollStart();

        // fastScroll replaces any computed duration with 200 ms.
        if (this.fastScroll) duration = 200;

        awakenScrollBars(duration);
        scroller.startScroll(getScrollX(), 0, dx, 0, duration);
        // The weight provider is told the page count and the selected page after the scroll
        // starts.
        if (page >= 0 && page < getChildCount())
        {
            if (pageWeights != null)
                pageWeights.onPageSelected(pageCount, page);
        } else if (page >= getChildCount()) {
            if (pageWeights != null)
                pageWeights.onPageSelected(pageCount, 0);
        } else if (page < 0) {
            if (pageWeights != null)
                pageWeights.onPageSelected(pageCount, getChildCount());
        }
        // The invalidate leads to computeScroll, which drives the Scroller frame by frame.
        invalidate();
    }

    public final void removePage(int pageId) {
        if (getChildCount() == 0) return;

        // Ignore ids outside the added pages
        if (pageId < 0 || pageId >= pageCount) {
            return;
        }

        if (!scroller.isFinished()) scroller.abortAnimation();
        // Clearing the pending target keeps computeScroll from overwriting the page chosen below.
        this.targetPage = -2;

        AdvertisingScreenView targetView = (AdvertisingScreenView)getChildAt(pageId);
        if (targetView == null) return;

        removeView(targetView);
        pageCount--;

        if (pageCount == 0){
            currentPage = -1;
            return;
        }

        // Scroll to nearest page
        int targetPage = currentPage;
        // Removing a page before the current one shifts the index down: with current 3, removing
        // page 1 leaves current 2. Removing the current page keeps the index, which then points at
        // the page that followed it.
        if (pageId == currentPage) {
            targetPage = currentPage;
        }else if (pageId < currentPage) {
            targetPage = currentPage - 1;
        }

        if (targetPage < 0) targetPage = 0;
        if (targetPage >= pageCount) targetPage = pageCount - 1;

        currentPage = targetPage;
        // Jumps to the page's offset without animation.
        setScrollX(getPageOffset(currentPage));
        postInvalidate();
    }

    public final View getPageView(int index){
        AdvertisingScreenView pageView = (AdvertisingScreenView) getChildAt(index);
        if (pageView == null) {
            return null;
        }
        // Returns the view that was passed to addPage, which is the first child of its wrapper.
        return pageView.getChildAt(0);
    }

    @Override
    public void scrollTo(int newScrollX, int newScrollY) {
        // Keeps targetScrollX and lastScrollTime in step with any direct scroll, so drag easing
        // does not pull back toward an old target.
        super.scrollTo(newScrollX, newScrollY);

        targetScrollX = newScrollX;
        lastScrollTime = System.nanoTime() / 1000000000.0f;
    }
    @Override
    public void computeScroll() {
        // Settle animation still running
        if (scroller.computeScrollOffset()) {
            // While the Scroller runs, its position is copied and the drag target follows, so no
            // easing gap remains afterward.
            setScrollX(scroller.getCurrX());
            targetScrollX = getScrollX();
            lastScrollTime = System.nanoTime() / 1000000000.0f;
            setScrollY(scroller.getCurrY());
        }
        // Settle animation finished, commit the target page
        else if (targetPage != -2) {
            // On the first frame after the Scroller ends, the page is committed, clamped to the
            // child range, and the -2 marker is restored.
            currentPage = Math.max(0, Math.min(targetPage, getChildCount() - 1));
            targetPage = -2;
            return;
        }
        // Left/Right dragging pages
        else if (dragState == 1) {
            final float now = System.nanoTime() / 1000000000.0f;
            // scale is exp(elapsed / DECAY_CONSTANT). Because the constant is built from 0.016 and
            // ln 0.75, an elapsed time of 16 ms gives exactly 0.75, so that frame covers 75% of
            // the remaining gap.
            final float scale = (float)Math.exp((now - lastScrollTime) / DECAY_CONSTANT);

            float diff = targetScrollX - getScrollX();
            // Moves toward later pages stop once the scroll reaches the content width minus the
            // view width.
            if (getScrollX() >= (getPageOffset(getChildCount()) - getMeasuredWidth()) && diff > 0) {
                return;
            }
            super.scrollTo(getScrollX() + (int)(scale * diff), getScrollY());

            lastScrollTime = now;

            // Keep following the finger until settled
            if (diff > 1 || diff < -1) {
                // Another frame is requested only while the gap exceeds one pixel.
                postInvalidate();
            }
            return;
        }
        else {
            return;
        }
        // Only the Scroller branch reaches this line, and it requests the next animation frame.
        postInvalidate();
    }
    /**
     * Left edge of page idx, found by summing the widths of all pages before it, so
     * getPageOffset(0) is 0.
     */
    private int getPageOffset(int idx) {
        int offset = 0;
        for (int i = 0; i < idx; ++i) {
            offset += getPageWidth(i);
        }
        return offset;
    }
    /**
     * Returns the page whose span holds offset. With widths of 1000, offset 2500 stops at i 3 and
     * returns 2; an offset exactly on a boundary, such as 2000, returns the page that ends there,
     * 1.
     */
    private int getPageIndexAt(int offset) {
        offset = Math.abs(offset);
        int idx = 0;
        int i = 1;
        while (getPageOffset(i) < offset) {
            ++i;
        }
        idx = i-1;
        return idx;
    }
    /**
     * Empties every wrapper, removes the wrappers, resets the scroll to 0 and resets the paging
     * state, leaving currentPage at 0.
     */
    public final void removeAllPages() {
        if (getChildCount() == 0) return;

        if (!scroller.isFinished()) scroller.abortAnimation();
        setScrollX(0);

        for (int i = 0; i < getChildCount(); ++i) {
            ((AdvertisingScreenView)getChildAt(i)).removeAllViews();
        }
        removeAllViews();

        currentPage = 0;
        pageCount = 0;
        targetPage = -2;
        dragState = 0;
        invalidate();
    }
}
