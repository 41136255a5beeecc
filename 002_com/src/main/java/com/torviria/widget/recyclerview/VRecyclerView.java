/*
 * Extends RecyclerView so that it can act as a grid container and a breakpoint listener. Grid
 * queries and settings go to a GridDelegate. Breakpoint changes rebuild the item spacing
 * decorations whenever the span sum changes. When enabled by attribute, a FastScroller is
 * installed when the view attaches. Touch handling records where each gesture starts. Under the
 * scrollClickable gate, lifting a finger while the list is still moving can trigger a synthetic
 * click on the child under it. The velocity for that check is read by reflection from
 * RecyclerView's internal scroller.
 */
package com.torviria.widget.recyclerview;

import app.grid.GridContainer;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.scrollbar.FastScroller;
import com.torviria.widget.scrollbar.FastScrollerBuilder;

import app.dalromex.GridRule;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

import java.lang.reflect.Field;
import java.util.HashSet;

/**
 * 普通视图容器控件
 */
public class VRecyclerView extends RecyclerView implements GridContainerDelegate, BreakPointListener {

    static {
        VPixelUtils.dp2Px(24.0F);
    }

    /**
     * Built in onAttachedToWindow only when fastScrollerEnabled is set, so it stays null
     * otherwise; setTranslationY checks for null before using it.
     */
    private FastScroller fastScroller;
    /**
     * Starts at -1 and is first set on ACTION_DOWN; later updates come from pointer-down events
     * and from move events whose tracked pointer has gone.
     */
    private int activePointerId;
    /**
     * Cached result of the reflective read of RecyclerView's mViewFlinger; while that read returns
     * null, it is retried on each extra-click attempt.
     */
    private Object viewFlinger;
    /**
     * Screen coordinates taken at ACTION_DOWN; performExClickIfNeed compares them with the lift
     * position against the touch slop.
     */
    private float downRawY;
    private float downRawX;
    /**
     * Field handle for the flinger's mOverScroller, looked up once and then reused.
     */
    private Field overScrollerField;
    private GridDelegate gridHelper;
    /**
     * True only when the bound rule's reference is "component" and its type equals this view's id;
     * while true, every layout posts a filterBreakPoint call.
     */
    private boolean isComponentRule;
    /**
     * Starts at 0, so the first breakpoint with a non-zero span sum rebuilds the decorations,
     * while a span sum of 0 leaves them alone.
     */
    private int lastSpanSum;
    /**
     * Running scroll offsets built from onScrolled deltas, with a baseline taken on the first
     * scroll after attach.
     */
    private int scrolledDx;
    private int scrolledDy;
    private boolean isFirstScroll;
    private boolean translationYEnabled;
    private boolean translationZEnabled;
    private Rect fastScrollerPadding;
    /**
     * Adapter position of the child under the finger at ACTION_DOWN, or -1 when no child was hit.
     */
    private int motionPosition;
    private boolean fastScrollerEnabled;
    private HashSet translationListeners;
    private boolean translationXEnabled;
    /**
     * Can only become true in the constructor, so it is fixed for the life of the view.
     */
    private boolean scrollClickable;

    public VRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrolledDx = 0;
        scrolledDy = 0;
        isFirstScroll = true;
        translationListeners = new HashSet();
        translationXEnabled = true;
        translationYEnabled = true;
        translationZEnabled = true;
        new PathInterpolator(0.2F, 0.9F, 0.1F, 1.0F);
        fastScrollerEnabled = false;
        scrollClickable = false;
        // Remains an all-zero rect when the view is created without attributes, and it is passed
        // as-is to the scroller builder.
        fastScrollerPadding = new Rect();
        activePointerId = -1;
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.2.1");
        VGlobalThemeUtils.isApplyGlobalTheme(context);
        // Receives the same attrs and defStyleAttr as the view, plus a fixed grid style as
        // fallback.
        gridHelper = new GridDelegate(this, context, attrs, defStyleAttr, R.style.GridLayout);
        // Without XML attributes, the fast scroller and the extra click both stay off.
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.VRecyclerView, defStyleAttr, 0);
            fastScrollerEnabled = typedArray.getBoolean(R.styleable.VRecyclerView_vVFastScrollerEnable, false);
            // Start and end are stored straight into left and right, with no layout-direction
            // mirroring at this point.
            fastScrollerPadding.left = typedArray.getDimensionPixelSize(R.styleable.VRecyclerView_vVFastScrollerPaddingStart, 0);
            fastScrollerPadding.top = typedArray.getDimensionPixelSize(R.styleable.VRecyclerView_vVFastScrollerPaddingTop, 0);
            fastScrollerPadding.right = typedArray.getDimensionPixelSize(R.styleable.VRecyclerView_vVFastScrollerPaddingEnd, 0);
            fastScrollerPadding.bottom = typedArray.getDimensionPixelSize(R.styleable.VRecyclerView_vVFastScrollerPaddingBottom, 0);
            // Requires both VRomVersionUtils.isDomesticStyle16 and API 34 or newer. Only then is
            // the attribute read, defaulting to true; in every other case the flag is false
            // whatever the XML says.
            scrollClickable = VRomVersionUtils.isDomesticStyle16(this.getContext()) && Build.VERSION.SDK_INT > 33 ? typedArray.getBoolean(R.styleable.VRecyclerView_vScrollClickable, true) : false;
            typedArray.getBoolean(R.styleable.VRecyclerView_vStatusBarScrollTopBack, true);
            // The TypedArray must be recycled once all values are read; reading after this would
            // fail.
            typedArray.recycle();
        }
    }

    /**
     * Type codes come from the setters: 1 for X, 2 for Y, 3 for Z. Any other code is ignored.
     */
    private void notifyTranslationListeners(float value, int type) {
        if (type == 1 || type == 2 || type == 3) {
            HashSet listeners = translationListeners;
            if (listeners != null && !listeners.isEmpty()) {
                for (TranslationListener listener : (HashSet<TranslationListener>) listeners) {
                    // TranslationListener 未定义回调，这里只遍历不分发
                }
            }
        }
    }

    @Override
    public boolean isEnabledInner() {
        return gridHelper.isEnabledInner();
    }

    @Override
    public final void bindGridRule(GridRule gridRule) {
        // Registering this view as a listener is what routes the rule's breakpoint updates into
        // onBreakPointChange; the rule is then handed to the delegate.
        gridRule.addListener(this);
        gridHelper.bindGridRule(gridRule);
        isComponentRule = TextUtils.equals(gridRule.getReference(), "component") && gridRule.getType() == this.getId();
    }

    @Override
    public final void setCardMode(boolean cardMode) {
        gridHelper.setCardMode(cardMode);
    }

    @Override
    public final boolean isSplitScreen() {
        return gridHelper.isSplitScreen();
    }

    @Override
    public final boolean isFullWidth() {
        return gridHelper.isFullWidth();
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public final GridContainer getGridContainer() {
        return gridHelper;
    }

    @Override
    public final void setSplitScreen(boolean splitScreen) {
        gridHelper.setSplitScreen(splitScreen);
    }

    public final void resetGridRule() {
        gridHelper.resetIndent();
    }

    /**
     * Maps to the delegate's setCardStyle, which is a different call from setCardMode above.
     */
    public final void setGridVisible(boolean gridVisible) {
        gridHelper.setCardStyle(gridVisible);
    }

    /**
     * Maps to enableFullColumn on the delegate.
     */
    public final void updateGridRule() {
        gridHelper.enableFullColumn();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fastScrollerEnabled) {
            fastScrollerEnabled = true;
            FastScroller scroller = fastScroller;
            // Builds a scroller only if none exists, so detaching and reattaching keeps the first
            // instance and its padding.
            if ((scroller == null ? null : scroller) == null) {
                FastScrollerBuilder builder = new FastScrollerBuilder(this);
                builder.setPadding(fastScrollerPadding);
                builder.useMd2Style();
                fastScroller = builder.build();
            }

            // The platform scrollbar is turned off so that only the fast scroller's thumb is
            // drawn.
            setVerticalScrollBarEnabled(false);
        }

        // Re-arms the baseline step in onScrolled for the next scroll after attach.
        isFirstScroll = true;
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
        VLogUtils.d("VRecyclerView", "onBreakPointChange : " + breakPoint.toString());
        // Grid space and margins arrive in dp and are converted to pixels before use.
        int gridSpace = VPixelUtils.dp2Px(breakPoint.getGridInfo().getGridSpace());
        int gridMargins = VPixelUtils.dp2Px(breakPoint.getGridInfo().getGridMargins());
        int spanSum = breakPoint.getGridInfo().getSpanSum();
        int span = (int) breakPoint.getSpanInfo().getSpan();
        int childSpan = 0;
        VLogUtils.d("VRecyclerView", "onBreakPointChange gridSpace:" + gridSpace + ", gridMargins:" + gridMargins + ", span:" + span + ", spanSum:" + spanSum + ", childSpan:" + childSpan);
        // Decorations are rebuilt only when the span sum changes; a breakpoint with the same span
        // sum changes nothing here.
        if (lastSpanSum != spanSum) {
            VGridSpacingItemDecoration decoration;
            if (super.getLayoutManager() instanceof GridLayoutManager) {
                // Removes every decoration on the view, including any a caller added, before
                // adding the new spacing one.
                while (getItemDecorationCount() > 0) {
                    removeItemDecorationAt(0);
                }

                // For GridLayoutManager, the column count comes from the breakpoint's span and the
                // spacing is the full grid space.
                decoration = new VGridSpacingItemDecoration(span, gridSpace);
                addItemDecoration(decoration);
            } else if (super.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // childSpan is 0 at this point, so the column count is the manager's own span
                // count. The spacing is half the grid space by integer division, so a 17 px grid
                // space gives 8 px.
                int columns = childSpan > 0 ? spanSum / childSpan : ((StaggeredGridLayoutManager) super.getLayoutManager()).getSpanCount();
                int halfSpace = gridSpace / 2;

                while (getItemDecorationCount() > 0) {
                    removeItemDecorationAt(0);
                }

                decoration = new VGridSpacingItemDecoration(columns, halfSpace);
                addItemDecoration(decoration);
            }

            // Updated even when the layout manager is neither grid type, so no rebuild happens
            // later until the span sum changes again.
            lastSpanSum = spanSum;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        gridHelper.onConfigurationChanged(newConfig);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isComponentRule) {
            // Posting defers filterBreakPoint until after the current layout pass has finished.
            this.post(new Runnable() {
                @Override
                public final void run() {
                    VLogUtils.d("VRecyclerView", "onLayout filterBreakPoint");
                    VRecyclerView.this.filterBreakPoint(-2, null, null, null);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        GridDelegate helper = gridHelper;
        // When the delegate is not formatting, it is given the measured width as its window width.
        if (!helper.isFormattingEnabled()) {
            helper.setWindowWidth(this.getMeasuredWidth());
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The baseline is taken only on the first scroll after attach, and only while both
        // counters are still zero.
        boolean needReset = scrolledDy == 0 && scrolledDx == 0 && isFirstScroll;
        if (needReset) {
            // The scroll offset already includes this event's delta, so the delta is subtracted
            // first and added back below. For example, an offset of 300 after dy 20 gives a
            // baseline of 280 and a total of 300.
            scrolledDx = computeHorizontalScrollOffset() - dx;
            scrolledDy = computeVerticalScrollOffset() - dy;
            isFirstScroll = false;
            Log.d("VRecyclerView", "onScrolled isFirstScroll mScrolledDx:" + scrolledDx + ", mScrolledDy:" + scrolledDy);
        }

        scrolledDx += dx;
        scrolledDy += dy;
        // Totals within one pixel of zero snap to 0 to absorb rounding drift.
        if (scrolledDx >= -1 && scrolledDx <= 1) {
            scrolledDx = 0;
        }

        if (scrolledDy >= -1 && scrolledDy <= 1) {
            scrolledDy = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Raw action codes are 0 down, 1 up, 2 move and 5 pointer down; every event still goes to
        // RecyclerView afterwards.
        switch (action) {
            case 0:
                int x = (int) event.getX();
                int y = (int) event.getY();
                View childView = findChildViewUnder(x, y);
                if (childView != null) {
                    motionPosition = getChildAdapterPosition(childView);
                } else {
                    motionPosition = -1;
                }

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                activePointerId = event.getPointerId(0);
                break;
            case 1:
                // The extra click is tried only when the lift happens while the list is not idle,
                // which is when RecyclerView would take the tap as a scroll stop.
                if (scrollClickable && getScrollState() != 0) {
                    this.performExClickIfNeed(event);
                }
                break;
            case 2:
                // If the tracked pointer is no longer in the event, tracking falls back to the
                // first pointer.
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    activePointerId = event.getPointerId(0);
                }
                break;
            case 5:
                activePointerId = event.getPointerId(event.getActionIndex());
        }

        return super.onTouchEvent(event);
    }

    // 滑动中抬手时，若手指几乎未移动且速度很小，则对手指下带点击监听的子视图补发点击
    private void performExClickIfNeed(MotionEvent event) {
        // Any exception, including reflection or cast failures, is caught and logged, so a failed
        // attempt never breaks touch handling.
        try {
            int position = motionPosition;
            VLogUtils.d("VRecyclerView", "performExClickIfNeed, motionPosition=" + position);
            // Finds no view for position -1 or for items that scrolled off screen, and the click
            // is then skipped.
            View itemView = super.getLayoutManager().findViewByPosition(position);
            int touchSlop = ViewConfiguration.getTouchSlop();
            float dx = Math.abs(event.getRawX() - downRawX);
            float dy = Math.abs(event.getRawY() - downRawY);
            int pointerIndex = event.findPointerIndex(event.getActionIndex());
            if (pointerIndex == -1) {
                pointerIndex = 0;
            }
            // Dispatch-location getters need API 34, which the scrollClickable gate already
            // guarantees.
            float dispatchX = event.getXDispatchLocation(pointerIndex);
            float dispatchY = event.getYDispatchLocation(pointerIndex);

            // 通过反射读取 RecyclerView 内部 ViewFlinger 的 OverScroller，以获取当前滑动速度
            if (viewFlinger == null) {
                viewFlinger = VReflectionUtils.getDeclaredFieldValue(this, "mViewFlinger");
            }
            Object flinger = viewFlinger;
            Object scrollerObject;
            if (flinger != null) {
                if (overScrollerField == null) {
                    overScrollerField = VReflectionUtils.getDeclaredField(flinger, "mOverScroller");
                }
                Field field = overScrollerField;
                if (field != null) {
                    field.setAccessible(true);
                    try {
                        // If the field cannot be read, the scroller stays null and no click is
                        // made.
                        scrollerObject = overScrollerField.get(viewFlinger);
                    } catch (Exception e) {
                        scrollerObject = null;
                    }
                } else {
                    scrollerObject = null;
                }
            } else {
                scrollerObject = null;
            }
            OverScroller overScroller = (OverScroller) scrollerObject;

            if (itemView != null && overScroller != null) {
                float currVelocity = overScroller.getCurrVelocity();
                VLogUtils.d("VRecyclerView", "mCurrentVelocity:" + currVelocity);
                float slop = touchSlop;
                // The finger must have moved no more than the touch slop on each axis, and the
                // scroller's current velocity must be at most 160 pixels per second. For example,
                // a 5 px drift at 120 px/s passes, while a 500 px/s fling does not.
                if (dx <= slop && dy <= slop && currVelocity <= 160.0F) {
                    float touchX = event.getX();
                    // Excludes touches that land in the horizontal padding.
                    boolean inList = touchX > getPaddingLeft() && touchX < getWidth() - getPaddingRight();
                    // hasExplicitFocusable needs API 26. Items that hold an explicitly focusable
                    // view get no synthetic click.
                    if (Build.VERSION.SDK_INT >= 26 && inList && !itemView.hasExplicitFocusable()) {
                        View clickView = null;
                        View hitView = findChildViewUnder((int) event.getX(), (int) event.getY());
                        // Starts from the dispatch coordinates, which are converted into each
                        // deeper view's local space as the search goes down.
                        float[] localPoint = {dispatchX, dispatchY};
                        if (hitView != null) {
                            transformPointToViewLocal(localPoint, hitView);
                            View current = hitView;
                            // At each level, the search takes the first visible, enabled child
                            // that contains the point and remembers the deepest one that has click
                            // listeners. It stops when no child contains the point or when a leaf
                            // view is reached.
                            while (current instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) current;
                                int childCount = group.getChildCount();
                                boolean found = false;
                                for (int i = 0; i < childCount; i++) {
                                    View child = group.getChildAt(i);
                                    if (child != null && child.getVisibility() == View.VISIBLE && child.isEnabled()
                                            && isTransformedTouchPointInView(localPoint[0], localPoint[1], child, null)) {
                                        transformPointToViewLocal(localPoint, child);
                                        found = true;
                                        current = child;
                                        break;
                                    }
                                }
                                if (!found) {
                                    break;
                                }
                                if (current.hasOnClickListeners()) {
                                    clickView = current;
                                }
                            }
                            // Falls back to the item view itself, whether or not it has a
                            // listener.
                            if (clickView == null || !clickView.hasOnClickListeners()) {
                                clickView = hitView;
                            }
                        }
                        VLogUtils.d("VRecyclerView", "performExClickIfNeed click inList:" + inList + ", childView:" + clickView);
                        if (clickView != null) {
                            // The pressed state is held around performClick so that
                            // press-dependent feedback sees a tap.
                            clickView.setPressed(true);
                            clickView.performClick();
                            clickView.setPressed(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            VLogUtils.d("VRecyclerView", "performExClickIfNeed failed.");
        }
    }

    @Override
    public final void setTranslationX(float translationX) {
        // All three translation flags are set to true in the constructor and are never changed in
        // this class; listeners are notified even when the translation is skipped.
        if (translationXEnabled) {
            super.setTranslationX(translationX);
        }

        notifyTranslationListeners(translationX, 1);
    }

    @Override
    public final void setTranslationY(float translationY) {
        if (translationYEnabled) {
            super.setTranslationY(translationY);
        }

        if (fastScrollerEnabled) {
            FastScroller scroller = fastScroller;
            if (scroller != null) {
                // The vertical translation value is passed on to the fast scroller's
                // applyFlingVelocity.
                scroller.applyFlingVelocity(translationY);
            }
        }

        notifyTranslationListeners(translationY, 2);
    }

    @Override
    public final void setTranslationZ(float translationZ) {
        if (translationZEnabled) {
            super.setTranslationZ(translationZ);
        }

        notifyTranslationListeners(translationZ, 3);
    }

    /**
     * Declares no methods, so any listener added carries no callbacks.
     */
    public interface TranslationListener {
    }
}
