/*
 * Drives a bottom sheet inside a CoordinatorLayout. It sizes the sheet, lays it out at the top of
 * its current state, and moves it for direct drags (through DragHelper) and for nested scrolling
 * of a scrolling descendant. onMeasureChild sets the grid (floating) mode, insets, caps and
 * fitTopOffset. onLayoutChild then derives fitToContentsOffset, halfExpandedOffset and
 * collapsedOffset from them, so measure must come before layout. Release and stop-scroll handlers
 * and settleToState pick a target from those offsets and hand it to animateToState. State changes
 * reach BottomSheetCallbacks through setStateInternal, and a private forwarder turns them into
 * StateCallback calls; while the sheet moves, clipViewRoundSlide keeps its rounded outline on the
 * visible part.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.VisibleForTesting;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;

import com.torviria.core.utils.RefreshRateRequester;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VFeatureUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import app.grid.ResponsiveState;
import metrics.SheetMetrics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One instance serves one sheet. viewRef, viewDragHelper and every offset belong to the instance,
 * and the offsets mean something only after onMeasureChild and onLayoutChild have each run at
 * least once.
 */
public class VBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * State codes shared with callbacks and SavedState. EXPANDED, COLLAPSED, HALF_EXPANDED and
     * HIDDEN (HIDDEN only when hideable) are resting states that settleToState can target and that
     * setStateInternal records in lastSettledState. DRAGGING and SETTLING are transient, and a
     * restore turns them into COLLAPSED.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    /** getRoundMode: the top corners are rounded (a sheet on the bottom edge). */
    public static final int ROUND_MODE_TOP = 0;
    /** getRoundMode: all four corners are rounded (a floating sheet, in grid mode). */
    public static final int ROUND_MODE_ALL = 1;

    /**
     * Created on the first layout and cleared whenever the behavior is attached to or detached
     * from layout params, so every use checks it for null.
     */
    @Nullable
    DragHelper viewDragHelper;

    /**
     * Set on ACTION_DOWN when the touch hits neither the sheet nor the scrolling child, and on any
     * intercept while the sheet is not shown, not draggable or settling; cleared on UP or CANCEL.
     * While it is set, neither intercept nor onTouchEvent claims the gesture.
     */
    private boolean ignoreEvents;
    /**
     * Last dy handed to onNestedPreScroll. A positive value means the content was pushed up, and
     * its sign picks the branch in onStopNestedScroll. It is reset to 0 when a nested scroll
     * starts.
     */
    private int lastNestedScrollDy;
    /**
     * Becomes true once onNestedPreScroll has handled the current nested scroll;
     * onStopNestedScroll settles the sheet only while it is set, then clears it.
     */
    private boolean nestedScrolled;
    /**
     * Laid-out height of the sheet, capped at parentHeight. It doubles as the peek height when
     * peekHeightAuto is on, and updateMetrics compares reported heights against it.
     */
    private int childHeight;

    /**
     * CoordinatorLayout height from the last layout. It is also the hidden offset: a hidden sheet
     * has its top at the parent's bottom.
     */
    int parentHeight;

    /**
     * The sheet view, bound on the first layout. Many methods treat null here as "not laid out
     * yet" and only record or skip work.
     */
    @Nullable
    WeakReference<V> viewRef;

    /**
     * First view with nested scrolling enabled found depth first under the sheet, or one picked by
     * setNestedScrollingChild. The weak reference itself may hold null when no such view exists.
     */
    @Nullable
    WeakReference<View> nestedScrollingChildRef;

    /**
     * Collects the movements of one gesture; it is recycled and replaced on each ACTION_DOWN so
     * velocities never mix gestures.
     */
    @Nullable
    private VelocityTracker velocityTracker;

    /**
     * Pointer that went down on the scrolling child, else INVALID_POINTER_ID. tryCaptureView
     * compares against it, and onStopNestedScroll reads the velocity of this pointer.
     */
    int activePointerId;
    /**
     * Y of the last ACTION_DOWN in parent coordinates; moves are measured against it to see
     * whether they pass the touch slop.
     */
    private int initialY;
    /**
     * True from a DOWN on the scrolling child until UP or CANCEL; while set, tryCaptureView
     * refuses to capture so the content can scroll.
     */
    boolean touchingScrollingChild;

    /**
     * Window description from the host. Its windowMode and grid feed isSmallSheetLayout,
     * isCornerFlagSet and the choice of maxHeight; it may be null, and each use checks that first.
     */
    private ResponsiveState screenState;

    /**
     * Only serves to detect a change in setScreenWidthDp.
     */
    private int screenWidthDp;

    /**
     * Grid description given by setGridInfo; when present, a grid of four or more columns can make
     * isSmallSheetLayout choose the floating layout.
     */
    private ResponsiveState gridInfo;

    /**
     * Side inset of the sheet, also added to its bottom padding and to the style dimensions.
     * onMeasureChild sets 8dp on the non-grid isDomesticStyle17 path and 0 on the others.
     * resetCornerInset sets -1 and blocks the 8dp path, so the next measure writes 0.
     */
    private int cornerInset;

    // 小弹窗
    private boolean gridMode;

    /**
     * Told by the outline built in clipViewRoundSlide whether the sheet is currently drawn inset
     * from the edges, each time that outline is computed.
     */
    @Nullable
    private OnClipChangeListener clipListener;

    /**
     * Turned on by the first setPeekHeight call, which the constructor makes. While on, the peek
     * equals childHeight in calculateCollapsedOffset and shouldHide, and getPeekHeight reports -1.
     */
    private boolean peekHeightAuto;

    /**
     * The three offsets are sheet tops measured down from the parent's top, so a larger value
     * shows less of the sheet. fitToContentsOffset shows the whole sheet; collapsedOffset is never
     * above it.
     */
    int fitToContentsOffset;
    int halfExpandedOffset;
    int collapsedOffset;

    /**
     * Whether the sheet may leave the screen as STATE_HIDDEN. The constructor leaves it false;
     * while false, a drag is held between the expanded top and collapsedOffset plus a small
     * overscroll.
     */
    boolean hideable;

    /**
     * When set, a non-grid sheet gets cornerInset padding on both sides and cornerInset extra at
     * the bottom; a full-screen measure turns it off, and nothing turns it back on.
     */
    private boolean paddingEnabled = true;
    /**
     * Only the constructor assigns it, setting it true. While true, the expanded top is
     * fitToContentsOffset and collapsedOffset equals it.
     */
    private boolean fitToContents = true;
    /**
     * Gates the sliding outline in clipViewRoundSlide; also exposed through isClipEnabled.
     */
    private boolean clipEnabled = true;

    /**
     * When not -1, it replaces the computed fitTopOffset at the end of onMeasureChild.
     */
    private int fitOffsetOverride = -1;
    /**
     * When not -1, clipViewRoundSlide uses it instead of maxSheetHeight to find the top at which
     * the outline switches between inset and edge to edge.
     */
    private int peekOverride = -1;
    /**
     * Width cap in pixels chosen in the constructor from dimension resources or the screen width;
     * -1 would mean no cap.
     */
    private int maxWidth = -1;
    /**
     * Height cap, recomputed on every measure: maxHeightOverride when set, otherwise from the
     * display and screenState. getExpandedOffset also reads it while maxHeightFlag is set.
     */
    private int maxHeight = -1;
    /**
     * Set by setMaxHeight; -1 lets onMeasureChild derive maxHeight itself.
     */
    private int maxHeightOverride = -1;
    /**
     * When not -1, the sheet is measured at exactly this height, capped by the parent's size.
     * setFullScreen and every full-screen measure recompute it.
     */
    private int fixedHeight = -1;

    /**
     * One runnable reused for every settle animation: created on the first animated move, then
     * only retargeted. It keeps the view it was first created with.
     */
    private VBottomSheetBehavior<V>.SettleRunnable settleRunnable = null;

    /**
     * Fraction of the way from the expanded top to the half-expanded top at which a release still
     * counts as expanded. At 0.5, with tops 200 and 1000, the threshold is 600.
     */
    private float expandRatio = 0.5f;

    /**
     * Same idea between the half-expanded and collapsed tops: with 1000 and 1800 at 0.5, a top at
     * or below 1400 counts as collapsed.
     */
    private float collapseRatio = 0.5f;

    /**
     * Lets one setState(STATE_HIDDEN) through even while settling. That first hide clears it;
     * resetHideFlag(0) sets it again.
     */
    boolean skipHideCheck = true;

    /**
     * Touch-drag switch. When false the parent never intercepts for the sheet, and nested
     * pre-scroll only snaps the sheet at its limits.
     */
    private boolean draggable = true;

    /**
     * Whether the scrolling child could still scroll up when last checked. A downward pre-scroll
     * that starts with the sheet expanded at the expanded top leaves the sheet in place while this
     * is true.
     */
    boolean childCanScrollUp = false;

    /**
     * Set by setFullScreen; it changes the fixed height, the width cap in landscape, the padding
     * and the outline shape.
     */
    private boolean fullScreen = false;

    /**
     * Set by resetCornerInset; it keeps onMeasureChild off the path that gives the sheet an 8dp
     * corner inset.
     */
    private boolean cornerOverride = false;

    /**
     * Last value passed to setStateInternal, recorded even when the state did not change. A
     * programmatic hide slides with smoothSlideViewTo when it is DRAGGING and uses the timed hide
     * animation otherwise.
     */
    int lastSetState = STATE_HIDDEN;
    /**
     * Current state, COLLAPSED until told otherwise; setStateInternal is the normal way to change
     * it, because it also notifies callbacks.
     */
    int state = STATE_COLLAPSED;
    /**
     * Last resting state reached. A drag release toward another state flings at 6500, one back to
     * the same state flings at 0.
     */
    int lastSettledState = STATE_HIDDEN;

    /**
     * Views that, when a DOWN lands inside their on-screen bounds, mark the touch as inside a
     * child. Nested scrolling is then refused and the scrolling child is not tracked. Entries
     * whose view was collected are pruned on each DOWN.
     */
    @NonNull
    private final ArrayList<WeakReference<View>> childViewRefs = new ArrayList<>();

    /**
     * Result of the hit test on ACTION_DOWN; cleared on UP or CANCEL.
     */
    private boolean touchInsideChild = false;

    /**
     * Listeners called in registration order; addCallback ignores duplicates.
     */
    @NonNull
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();

    // 拖动灵敏度
    private float dragSensitivity = 1.0f;

    /**
     * Read by the constructor when it picks the corner radius from the system fillet level.
     */
    private boolean useSystemFillet = true;

    /**
     * When false, a non-grid layout pads the parent's bottom by navBarHeight so the sheet stays
     * above the bar.
     */
    private boolean navBarPadded = true;

    /**
     * Gap kept below the sheet in grid mode: bottomOffset when set, else edgePadding plus
     * navBarHeight; 0 outside grid mode. Offsets and outlines subtract it.
     */
    private int bottomInset = 0;
    /** The gap below a floating sheet that its dialog asks for (edge gap and bar), -1 for the measured one. */
    private int bottomOffset = -1;

    /**
     * Space kept above the sheet when its measured height would crowd the top of the parent.
     * onMeasureChild computes it, and it is the floor for fitToContentsOffset and
     * halfExpandedOffset.
     */
    private int fitTopOffset = 0;

    /**
     * Bottom gap last used for the inset outline; only clipViewRoundSlide writes it.
     */
    private int clipOffset = 0;

    // 状态栏高度
    private int statusBarTop = 0;

    /**
     * Navigation bar height from the root insets, read only when navBarVisible or navBarAtSide is
     * set. On the non-grid isDomesticStyle17 path, values under 90 px are treated as 0.
     */
    private int navBarHeight = 0;
    /**
     * Left and right navigation bar insets, read only when navBarAtSide is set; they become the
     * parent's side padding.
     */
    private int navLeftInset = 0;
    private int navRightInset = 0;

    private boolean pendingSettle = false;

    /**
     * True from the first nested pre-scroll of the tracked child until onStopNestedScroll. While
     * it holds, setStateInternal keeps DRAGGING rather than switching to EXPANDED or COLLAPSED.
     */
    private boolean nestedPreScrolling = false;

    /**
     * Read only by isSmallSheetLayout: with isFeatureOffice6_0, the floating layout needs it above
     * 524 and a screen taller than 360dp.
     */
    private int fixedHeightAlt = -1;

    /**
     * Chooses the overscroll room in clampViewPositionVertical. With it the sheet may go 35 or 350
     * px above the expanded top; without it, not at all.
     */
    private boolean useStandardStyle = true;

    /**
     * Height rule used when fixedHeight is -1: -1 measures from the layout params, 0 uses
     * defaultPeek, 1 uses maxSheetHeight, any other value uses maxHeight.
     */
    private int sizeMode = -1;

    /**
     * Set when a hide animation starts. setStateInternal clears it on any non-settling state, and
     * onShowFinished clears it too. While it is true, touches and nested scrolls are refused and
     * onViewPositionChanged leaves the outline alone.
     */
    private boolean settling = false;

    /**
     * When set, navBarHeight is read from the insets on each measure; otherwise it stays 0 unless
     * navBarAtSide is set.
     */
    private boolean navBarVisible = false;

    /**
     * When set, the bottom and side navigation bar insets are all read, and the bar height also
     * counts toward fitTopOffset together with the status bar.
     */
    private boolean navBarAtSide = false;

    /**
     * When false, the non-grid sheet gets no bottom padding at all.
     */
    private boolean paddingBottomEnabled = true;

    /**
     * Set by the two-argument constructor; the sizing, style and settings lookups read it.
     */
    private Context context;

    /**
     * Height used for sizeMode 0. onMeasureChild sets it to 150dp, plus navBarHeight and
     * cornerInset on the non-grid isDomesticStyle17 path.
     */
    private int defaultPeek = VPixelUtils.dp2Px(context, 150.0f);

    /**
     * Added to the scrolling child's view tree on each layout (removed first so it stays
     * registered once) and removed by removeScrollListener. It reports to callbacks whether the
     * child can still scroll up.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View nestedScrollView = null;
            if (nestedScrollingChildRef != null) {
                nestedScrollView = nestedScrollingChildRef.get();
            }
            if (nestedScrollView != null) {
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onCanScrollUp(nestedScrollView.canScrollVertically(-1));
                    callbacks.get(i).onCanScrollDown();
                }
            }
        }
    };

    /**
     * Bound to the looper of the thread that built the behavior; only used to release the raised
     * refresh rate after an animation.
     */
    private final Handler handler = new Handler();

    /**
     * Hooks that DragHelper calls while the sheet itself is dragged: capture rules, clamping with
     * resistance, outline updates, and the choice of resting state on release.
     */
    private final DragHelper.DragCallback dragCallback = new DragHelper.DragCallback() {
        private int initialTop;

        // Refuses a second capture during a drag, and any capture while the scrolling child owns
        // the touch. An expanded sheet is not captured by the scrolling child's pointer while that
        // child can still scroll up, so the content scrolls back first. Only the view in viewRef
        // is ever captured.
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            if (state == STATE_DRAGGING) {
                return false;
            }
            if (touchingScrollingChild) {
                return false;
            }
            if (state == STATE_EXPANDED
                    && activePointerId == pointerId) {
                View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                if (scroll != null && scroll.canScrollVertically(-1)) {
                    return false;
                }
            }
            initialTop = child.getTop();
            return viewRef != null && viewRef.get() == child;
        }

        // Returns the top the sheet may take for one drag step. DragHelper passes the proposed
        // top, so top - dy is where the sheet stands now. Above the expanded top the step is
        // damped; below collapsedOffset a non-hideable sheet meets growing resistance; a hideable
        // sheet may travel down to parentHeight.
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Damping: dy is divided by (distance from the expanded top)/4 + 5. Example: expanded
            // top 200, top 180, dy -20 gives 20/4+5 = 10, baseScroll -2 and a result of 198, so
            // the finger moves 20 px and the sheet 2.
            if (child.getTop() <= getExpandedOffset()) {
                // 1. 计算基本移动距离
                int baseScroll = dy / (Math.abs(getExpandedOffset() - top) / 4 + 5);
                int minExpandedOffset = getExpandedOffset() - (useStandardStyle ? 35 : 0);
                return MathUtils.clamp(top - dy + baseScroll, minExpandedOffset, hideable ? parentHeight : collapsedOffset);
            } else {
                // A non-hideable sheet at or below collapsedOffset moves at 30% of dy right at
                // that offset. The share falls linearly to nothing 350 px lower, where the sheet
                // stops following the finger.
                if (!hideable) {
                    if (child.getTop() >= collapsedOffset) {
                        float extraScroll = 0;
                        int distance = child.getTop() - collapsedOffset;

                        // Example: 175 px below collapsed with dy 10 gives (1 - 0.5) * 10 * 0.3 =
                        // 1.5, cut to 1 px of movement.
                        if (distance == 0) {
                            // 减速滚动
                            extraScroll = dy * 0.3f;
                        } else if (Math.abs(distance) < 350) {
                            // 渐进滚动
                            extraScroll = (1 - Math.abs(distance) / 350.0f) * dy * 0.3f;
                        }

                        int minScrollOffset = getExpandedOffset() - (useStandardStyle ? 350 : 0);
                        int maxScrollOffset = collapsedOffset + 350;
                        return MathUtils.clamp(top - dy + (int) extraScroll, minScrollOffset, maxScrollOffset);
                    } else {
                        // Between the expanded top and collapsedOffset the proposed top is used as
                        // is, held within 35 px beyond either end (no room above in the
                        // non-standard style).
                        int minScrollOffset = getExpandedOffset() - (useStandardStyle ? 35 : 0);
                        int maxScrollOffset = collapsedOffset + 35;
                        return MathUtils.clamp(top, minScrollOffset, maxScrollOffset);
                    }
                } else {
                    // A hideable sheet may go as far down as the parent's bottom, where it is
                    // fully hidden.
                    int minScrollOffset = getExpandedOffset() - (useStandardStyle ? 35 : 0);
                    return MathUtils.clamp(top, minScrollOffset, parentHeight);
                }
            }
        }

        // Reports the slide on every move. Above the expanded top, a non-grid sheet is stretched
        // so its bottom stays on the parent's bottom and no gap opens under it, while a grid sheet
        // keeps the outline of the expanded top. Lower down the outline follows the top, unless a
        // hide animation is running.
        @Override
        public void onViewPositionChanged(int top, @NonNull View view) {
            dispatchOnSlide(top);
            if (top < getExpandedOffset()) {
                if (gridMode) {
                    clipViewRoundSlide(getExpandedOffset(), view);
                } else {
                    view.layout(view.getLeft(), view.getTop(), view.getRight(), parentHeight);
                }
            } else if (!settling) {
                clipViewRoundSlide(top, view);
            }
        }

        // Chooses a resting state from the release velocity (negative yVel means upward) and the
        // position, then animates there as a drag release. With fitToContents, an upward release
        // expands. A downward release of a hideable sheet that shouldHide approves hides when the
        // fling is fast and mostly vertical or the sheet is low. A slow or mostly sideways release
        // goes to the nearer of expanded and collapsed; any other downward release collapses.
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xVel, float yVel) {
            int top;
            int targetState;

            // 向上滑动
            if (yVel < 0) {
                // fitToContents is true unless the constructor changes, so an upward release ends
                // at the fit top; the threshold branch applies only with fitToContents off.
                if (fitToContents) {
                    top = fitToContentsOffset;
                    targetState = STATE_EXPANDED;
                } else {
                    int currentTop = releasedChild.getTop();
                    // 根据位置决定目标状态
                    if (currentTop < computeExpandThreshold()) {
                        top = getExpandedOffset();
                        targetState = STATE_EXPANDED;
                    } else if (currentTop >= computeCollapseThreshold()) {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    } else {
                        top = halfExpandedOffset;
                        targetState = STATE_HALF_EXPANDED;
                    }
                }
            }
            // 向下滑动
            else {
                // Hiding needs both hideable and shouldHide, which is always true with forceHide
                // and never while the sheet is above collapsedOffset.
                if (hideable && shouldHide(releasedChild, yVel)) {
                    // 如果水平速度小于垂直速度且大于 500，直接隐藏
                    if (Math.abs(xVel) < Math.abs(yVel) && yVel > 500) {
                        top = parentHeight;
                        targetState = STATE_HIDDEN;
                    } else {
                        int currentTop = releasedChild.getTop();
                        // Example: expanded top 400 and parent 2000 give a midpoint of 1200; a
                        // release below that hides.
                        int midPoint = (getExpandedOffset() + parentHeight) / 2;

                        // 如果位置较低，直接隐藏
                        if (currentTop > midPoint) {
                            top = parentHeight;
                            targetState = STATE_HIDDEN;
                        } else {
                            if (fitToContents) {
                                top = fitToContentsOffset;
                                targetState = STATE_EXPANDED;
                            } else {
                                // 根据位置决定目标状态
                                if (releasedChild.getTop() < computeExpandThreshold()) {
                                    top = getExpandedOffset();
                                    targetState = STATE_EXPANDED;
                                } else if (releasedChild.getTop() >= computeCollapseThreshold()) {
                                    top = collapsedOffset;
                                    targetState = STATE_COLLAPSED;
                                } else {
                                    top = halfExpandedOffset;
                                    targetState = STATE_HALF_EXPANDED;
                                }
                            }
                        }
                    }
                } else if (Math.abs(yVel) < 50 || Math.abs(xVel) > Math.abs(yVel)) {
                    // Ties go to collapsed. With fitToContents the collapsed and fit tops are
                    // equal, so both choices rest at the same top.
                    int currentTop = releasedChild.getTop();
                    if (fitToContents) {
                        if (Math.abs(currentTop - fitToContentsOffset) < Math.abs(currentTop - collapsedOffset)) {
                            top = fitToContentsOffset;
                            targetState = STATE_EXPANDED;
                        } else {
                            top = collapsedOffset;
                            targetState = STATE_COLLAPSED;
                        }
                    } else {
                        if (currentTop < computeExpandThreshold()) {
                            top = getExpandedOffset();
                            targetState = STATE_EXPANDED;
                        } else if (currentTop >= computeCollapseThreshold()) {
                            top = collapsedOffset;
                            targetState = STATE_COLLAPSED;
                        } else {
                            top = halfExpandedOffset;
                            targetState = STATE_HALF_EXPANDED;
                        }
                    }
                } else {
                    // A fast, mostly vertical downward release that may not hide collapses.
                    if (fitToContents) {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    } else {
                        int currentTop = releasedChild.getTop();
                        if (currentTop < computeExpandThreshold()) {
                            top = getExpandedOffset();
                            targetState = STATE_EXPANDED;
                        } else if (currentTop >= computeCollapseThreshold()) {
                            top = collapsedOffset;
                            targetState = STATE_COLLAPSED;
                        } else {
                            top = halfExpandedOffset;
                            targetState = STATE_HALF_EXPANDED;
                        }
                    }
                }
            }

            // 执行状态变化
            animateToState(releasedChild, targetState, top, true);
        }
    };

    private int edgePadding;

    private int maxSheetHeight;

    private WindowManager windowManager;

    private boolean forceHide;

    // 圆角
    private int cornerRadius;

    private boolean maxHeightFlag;

    private float maxVelocity;

    /**
     * Throws IllegalArgumentException when the view is not a CoordinatorLayout child or carries
     * another behavior. The cast to the caller's V is unchecked.
     */
    @NonNull
    public static <V extends View> VBottomSheetBehavior<V> fromView(@NonNull V view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(behavior instanceof VBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with VBottomSheetBehavior behavior=" + behavior);
        }
        return (VBottomSheetBehavior<V>) behavior;
    }

    /**
     * The half-expanded top shows maxSheetHeight of the sheet, never above fitTopOffset. If that
     * would be at or above the fit top, the fit top is used instead. Example: parent 2000,
     * maxSheetHeight 1000, fit top 600 give 1000; in grid mode with bottomInset 40 it becomes 960.
     */
    private void calculateHalfExpandedOffset() {
        int halfOffset = Math.max(this.fitTopOffset, parentHeight - maxSheetHeight);
        if (halfOffset > fitToContentsOffset) {
            halfExpandedOffset = Math.max(this.fitTopOffset, parentHeight - maxSheetHeight);
            if (gridMode) {
                halfExpandedOffset = halfExpandedOffset - bottomInset;
            }
        } else {
            halfExpandedOffset = fitToContentsOffset;
        }
    }

    /**
     * True for four listed windowMode values, false when screenState is null. clipViewRoundSlide
     * then always draws the inset outline, and onMeasureChild caps the height at the display
     * height less 40dp.
     */
    static boolean isCornerFlagSet(VBottomSheetBehavior<?> behavior) {
        ResponsiveState screenState = behavior.screenState;
        if (screenState != null) {
            int status = screenState.windowMode;
            if (status == 256 || status == 8 || status == 4 || status == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: expanded top 200 and half-expanded top 1000 at ratio 0.5 give 600; tops above that
     * expand.
     */
    private int computeExpandThreshold() {
        int expandedEnd = getExpandedOffset();
        int expandedRange = halfExpandedOffset - expandedEnd;
        return (int) (expandedEnd + expandedRange * expandRatio);

    }

    /**
     * Example: half-expanded top 1000 and collapsed top 1800 at ratio 0.5 give 1400; tops at or
     * below that collapse.
     */
    private int computeCollapseThreshold() {
        int collapseStart = halfExpandedOffset;
        int collapseRange = collapsedOffset - collapseStart;
        return (int) (collapseStart + collapseRange * collapseRatio);
    }

    /**
     * Sets the resting outline after layout, with y capped at collapsedOffset. Outside grid mode
     * the outline is the sheet's measured height with cornerRadius corners. In grid mode the
     * rounded rectangle ends at parentHeight - y - bottomInset, so the floating sheet's lower
     * corners round above the gap. Example: 2000 - 800 - 40 = 1160.
     */
    final void applyOutline(final int y, View sheet) {
        if (sheet == null) {
            return;
        }
        final int finalY = Math.min(y, collapsedOffset);
        // A VCustomRoundRectLayout sheet is told to reduce its own radius in grid mode, or under
        // isDomesticStyle17 with a corner inset.
        boolean reduceRadius = gridMode || VRomVersionUtils.isDomesticStyle17(context) && cornerInset != 0;
        if (!gridMode) {
            sheet.setOutlineProvider(new SheetOutlineProvider(finalY, sheet, this));
        } else {
            final int radius = cornerRadius;
            sheet.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int top = 0;
                    // The radius is copied when the provider is built, so later changes to
                    // cornerRadius reach only later providers.
                    int bottom = parentHeight - finalY - bottomInset;
                    int left = 0;

                    outline.setRoundRect(left, top, width, bottom, radius);
                }
            });
        }
        if (sheet instanceof VCustomRoundRectLayout) {
            ((VCustomRoundRectLayout) sheet).setReduceRadius(reduceRadius);
        }
        sheet.setClipToOutline(true);
    }

    /**
     * Makes the outline follow a moving sheet, but only in grid mode or under isDomesticStyle17,
     * and only with clipEnabled; otherwise it just turns on clipping with the current provider.
     * top is capped at collapsedOffset, so dragging lower does not shrink the outline more.
     */
    final void clipViewRoundSlide(int top, View sheet) {
        if (sheet == null) {
            return;
        }
        VLogUtils.i("BottomSheetBehavior", "clipViewRoundSlide: top= " + top + screenState);
        if ((gridMode || VRomVersionUtils.isDomesticStyle17(context)) && clipEnabled) {
            if (top > collapsedOffset) {
                top = collapsedOffset;
            }

            if (sheet instanceof VCustomRoundRectLayout) {
                ((VCustomRoundRectLayout) sheet).setReduceRadius(true);
            }

            final float finalTop = top;
            sheet.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int width = view.getWidth();
                    int bottomHeight = 0;
                    boolean clipped = false;

                    final int edge = cornerInset;
                    // Top a sheet of the nominal height (peekOverride, else maxSheetHeight) would
                    // have above bottomInset; the branches below compare the real top with half of
                    // it.
                    float scaleHeight = VDeviceUtils.getScreenHeight(context)
                            - (peekOverride != -1 ? peekOverride : maxSheetHeight)
                            - bottomInset;
                    // The inset and edge-to-edge choices below apply only under isDomesticStyle17
                    // with a corner inset; the other cases take the plain inset rectangle in the
                    // last branch.
                    if (VRomVersionUtils.isDomesticStyle17(context) && cornerInset != 0) {
                        if (!fullScreen) {
                            // With one of the listed window modes the outline is always inset by
                            // cornerInset at the sides. Outside grid mode it also ends
                            // navBarHeight + cornerInset above the visible bottom.
                            if (isCornerFlagSet(VBottomSheetBehavior.this)) {
                                if (!gridMode) {
                                    bottomHeight = navBarHeight + cornerInset;
                                }
                                outline.setRoundRect(edge, 0, width - edge,
                                        (int) (parentHeight - finalTop - bottomInset - bottomHeight), cornerRadius);
                                clipped = true;
                            } else {
                                // Halved: a top below that half line (heightBottom > 0) gets the
                                // side inset and, outside grid mode, the bottom gap. Example:
                                // screen 2400, maxSheetHeight 1000, bottomInset 0 give 1400,
                                // halved to 700; top 900 is inset, top 600 is not.
                                scaleHeight = (int) (scaleHeight / 2.0F);
                                int heightBottom = (int) (finalTop - scaleHeight);
                                int startPos = 0;

                                if (heightBottom > 0) {
                                    startPos = edge;
                                    if (!gridMode) {
                                        bottomHeight = navBarHeight + cornerInset;
                                    }
                                }

                                // A high non-grid sheet is drawn full width with its bottom pushed
                                // cornerRadius below the parent, so the lower corners are never
                                // seen.
                                if (heightBottom <= 0 && !gridMode) {
                                    outline.setRoundRect(0, 0, width, parentHeight + cornerRadius, cornerRadius);
                                } else {
                                    outline.setRoundRect(startPos, 0, width - startPos,
                                            (int) (parentHeight - finalTop - bottomInset - bottomHeight), cornerRadius);
                                    clipOffset = bottomHeight;
                                    clipped = heightBottom > 0;
                                }
                            }
                        } else {
                            // Full screen: full width, bottom likewise pushed past the visible
                            // edge by cornerRadius.
                            outline.setRoundRect(0, 0, width,
                                    (int) (parentHeight - finalTop - bottomInset + cornerRadius), cornerRadius);
                        }

                        VLogUtils.i("BottomSheetBehavior", "clipViewRoundSlide: top=" + finalTop + ", scaleHeight=" + scaleHeight + ", bottomHeight=" + bottomHeight);
                    } else {
                        // Without the style inset, the rectangle is inset by cornerInset on each
                        // side and ends bottomInset above the parent's bottom.
                        outline.setRoundRect(edge, 0, width - edge, (int) (parentHeight - finalTop - bottomInset), cornerRadius);
                    }

                    // Runs on each outline query, so the listener may hear the same value many
                    // times.
                    if (clipListener != null) {
                        clipListener.onClipChanged(clipped);
                    }

                }
            });
        }
        // Clipping is turned on in every case, including when no new provider was set.
        sheet.setClipToOutline(true);
    }

    /**
     * Re-enables {@link #skipHideCheck} when the given value is 0.
     *
     * @param newState The new state.
     */
    final void resetHideFlag(int newState) {
        if (newState == 0) {
            skipHideCheck = true;
        }
    }

    /**
     * 判断是否是全屏模式
     * @return 是否是全屏模式
     */
    public final boolean isFullScreen() {
        return fullScreen;
    }

    @Px
    public final int getMaxSheetHeight() {
        return maxSheetHeight;
    }

    public final int getEdgeInset() {
        return cornerInset;
    }

    static Context getContext(VBottomSheetBehavior<?> behavior) {
        return behavior.context;
    }

    static int getEdgeInsetOf(VBottomSheetBehavior<?> behavior) {
        return behavior.cornerInset;
    }

    static boolean isClipEnabled(VBottomSheetBehavior<?> behavior) {
        return behavior.clipEnabled;
    }

    static int getCornerRadius(VBottomSheetBehavior<?> behavior) {
        return behavior.cornerRadius;
    }

    /**
     * 判断是否在动画中
     * @return 是否在动画中
     */
    public final boolean isSettling() {
        return settling;
    }

    /**
     * 判断是否使用小弹窗布局
     * @return 是否使用小弹窗布局
     */
    public final boolean isSmallSheetLayout() {
        // Decides the grid (floating) layout; the checks run in order and the first that applies
        // returns. A phone in landscape under isDomesticStyle17 floats unless full screen, and as
        // a side effect sets edgePadding to 8dp.
        if (!VDeviceUtils.isFoldSecondaryScreen(context) && !VDeviceUtils.isPad()
                && !VDisplayUtils.isScreenOrientationPortrait(context)
                && VRomVersionUtils.isDomesticStyle17(context)) {
            edgePadding = VPixelUtils.dp2Px(context, 8);
            return !fullScreen;
        }
        // In desktop mode the sheet floats only with a grid of four or more columns, or a layout
        // above 2, and a screen taller than 360dp.
        if (VDeviceUtils.isCustomDesktopMode(context)) {
            if (gridInfo != null && gridInfo.gridSystem.getColumnCount() >= 4
                    && VDeviceUtils.getScreenHeight(context) > VPixelUtils.dp2Px(context, 360)) {
                return true;
            } else if (screenState != null && screenState.gridSystem != null && screenState.gridSystem.getLayout() > 2
                    && VDeviceUtils.getScreenHeight(context) > VPixelUtils.dp2Px(context, 360)) {
                return true;
            } else {
                return false;
            }
        }
        // A fold window whose configuration mentions multi-landscape and that is narrower than 0.7
        // of its height never floats. Example: 600 by 1000 dp gives 0.6, so false.
        if (VDeviceUtils.isFold() && context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            String configurationStr = configuration.toString();
            float screenRatio = configuration.screenWidthDp * 1.0f / configuration.screenHeightDp;

            if (configurationStr.contains("multi-landscape") && screenRatio < 0.7f) {
                return false;
            }
        }
        // With isFeatureOffice6_0, fixedHeightAlt, then gridInfo, then the grid layout decide in
        // turn.
        if (fixedHeightAlt != -1 && VFeatureUtils.isFeatureOffice6_0()) {
            return fixedHeightAlt > 524 && VDeviceUtils.getScreenHeight(context) > VPixelUtils.dp2Px(context, 360);
        }

        if (gridInfo != null && VFeatureUtils.isFeatureOffice6_0()) {
            return gridInfo.gridSystem.getColumnCount() >= 4 && VDeviceUtils.getScreenHeight(context) > VPixelUtils.dp2Px(context, 360);
        }

        if (VFeatureUtils.isFeatureOffice6_0() && screenState != null && screenState.gridSystem != null
                && screenState.gridSystem.getLayout() > 2) {
            return true;
        }

        // Otherwise the device modes and window modes listed here float; no screenState means no
        // floating.
        if (screenState != null) {
            if (screenState.supportsDeviceMode(2) &&
                    (screenState.windowMode == 1 || screenState.windowMode == 2 || screenState.windowMode == 16 || screenState.windowMode == 32 || screenState.windowMode == 64)
            ) {
                return true;
            }
            if (screenState.supportsDeviceMode(8) &&
                    (screenState.windowMode == 1 || screenState.windowMode == 16)
            ) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Sets both fields directly: no callbacks and no movement. The next layout places the sheet at
     * collapsedOffset.
     */
    public final void forceCollapsed() {
        state = STATE_COLLAPSED;
        lastSettledState = STATE_COLLAPSED;
    }

    /**移除监听
     * @param callback
     */
    public final void removeCallback(@NonNull BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    /**移除监听
     */
    public final void removeScrollListener() {
        // Dropping the reference as well makes the next layout search the sheet again and register
        // the listener on what it finds.
        View nestedScorllView = null;
        if (nestedScrollingChildRef != null) {
            nestedScorllView = nestedScrollingChildRef.get();
        }
        if (nestedScorllView != null && nestedScorllView.getViewTreeObserver() != null) {
            nestedScorllView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        nestedScrollingChildRef = null;
    }

    public final void setPeekOverride(@Px int height) {
        peekOverride = height;
    }

    public final void setFixedHeightAlt(int height) {
        fixedHeightAlt = height;
    }

    public final void setNavBarAtSide(boolean navBarAtSide) {
        this.navBarAtSide = navBarAtSide;
    }

    /**
     * An edge-to-edge window reaches under the navigation bar, so the parent is padded by the
     * navigation bar height measured on layout.
     */
    public final void setEdgeToEdge(boolean edgeToEdge) {
        navBarPadded = !edgeToEdge;
    }

    public final void setFixedHeight(@Px int height) {
        fixedHeight = height;
    }

    public final void setSizeMode(int mode) {
        sizeMode = mode;
    }

    public final void setEdgePadding(@Px int edgePadding) {
        this.edgePadding = edgePadding;
    }

    public final void disableSystemFillet() {
        useSystemFillet = false;
    }

    public final void setFullScreen() {
        // Pad, or a fold's secondary screen without a docked side: 600dp plus bottomInset.
        // Otherwise the real screen height less 46dp. onMeasureChild recomputes this on each
        // measure.
        fullScreen = true;

        if (!VDeviceUtils.isPad() && (!VDeviceUtils.isFoldSecondaryScreen(context) || VDisplayUtils.getCurrentDockedSide(context) != -1)) {
            fixedHeight = VDeviceUtils.getScreenHeightReal(context) - VPixelUtils.dp2Px(context, 46);
        } else {
            fixedHeight = VPixelUtils.dp2Px(context, 600) + bottomInset;
        }

    }

    public final void setGridInfo(ResponsiveState gridInfo) {
        // gridInfo must not be null. gridMode set here lasts only until the next measure, where
        // isSmallSheetLayout decides it again.
        this.gridInfo = gridInfo;
        VLogUtils.i("BottomSheetBehavior", "GridOp" + gridInfo.gridSystem.getColumnCount());
        if (gridInfo.gridSystem.getColumnCount() >= 4) {
            gridMode = true;
        } else {
            gridMode = false;
        }
    }

    public final void resetCornerInset() {
        // cornerOverride keeps the 8dp corner branch of onMeasureChild from running again.
        cornerOverride = true;
        cornerInset = -1;
    }

    public final void setPaddingBottomEnabled(boolean paddingBottomEnabled) {
        this.paddingBottomEnabled = paddingBottomEnabled;
    }

    public final void setClipListener(@Nullable OnClipChangeListener listener) {
        clipListener = listener;
    }

    public final int getRoundMode() {
        return gridMode ? ROUND_MODE_ALL : ROUND_MODE_TOP;
    }

    /**
     * A new window width (Office 6.0 forwards it): the sheet is measured again, which decides
     * grid mode and the heights anew.
     */
    public final void setScreenWidthDp(int screenWidthDp) {
        if (this.screenWidthDp != screenWidthDp) {
            this.screenWidthDp = screenWidthDp;
            V child = viewRef != null ? viewRef.get() : null;
            if (child != null) {
                child.requestLayout();
            }
        }
    }

    /**
     * The dialog's enter animation has put the sheet in place: touches are taken again and the
     * outline follows the sheet where it stands.
     */
    public final void onShowFinished() {
        settling = false;
        V child = viewRef != null ? viewRef.get() : null;
        if (child != null) {
            clipViewRoundSlide(child.getTop(), child);
        }
    }

    /**
     * The sheet's layout reports its new size: a sheet at rest is laid out again so its offsets
     * follow the new height. A sheet being dragged or settling keeps going.
     */
    public final void updateMetrics(SheetMetrics metrics) {
        // A null report, or one that matches the laid-out height, needs no new layout.
        if (metrics == null || metrics.height == childHeight) {
            return;
        }
        V child = viewRef != null ? viewRef.get() : null;
        // A moving sheet is not laid out again; the next layout after it rests picks up the new
        // height.
        if (child != null && state != STATE_DRAGGING && state != STATE_SETTLING) {
            child.requestLayout();
        }
    }

    public final void setResponsiveState(@Nullable ResponsiveState screenState) {
        this.screenState = screenState;
    }

    public final void setNestedScrollingChild(View view) {
        // Stores the first nested-scrolling-enabled view under view (view itself, or none). The
        // scroll listener moves onto it at the next layout.
        View scrollingChild = findScrollingChild(view);
        nestedScrollingChildRef = new WeakReference<>(scrollingChild);
    }

    /**
     * Maps a requested resting state to its top, then animates there, or jumps when the global
     * animator duration scale is 0. HIDDEN needs hideable; any other value only logs a warning and
     * leaves the sheet alone.
     */
    final void settleToState(int state, @NonNull View child) {
        int top;
        if (state == STATE_COLLAPSED) {
            top = collapsedOffset;
        } else if (state == STATE_HALF_EXPANDED) {
            top = halfExpandedOffset;
            // With fitToContents, a half-expanded top at or above the fit top would show past the
            // content, so the request becomes EXPANDED at the fit top.
            if (fitToContents && top <= fitToContentsOffset) {
                // Skip to the expanded state if we would scroll past the height of the contents.
                state = STATE_EXPANDED;
                top = fitToContentsOffset;
            }
        } else if (state == STATE_EXPANDED) {
            top = getExpandedOffset();
        } else if (hideable && state == STATE_HIDDEN) {
            top = parentHeight;
        } else {
            VLogUtils.w(
                    "BottomSheetBehavior", "The bottom sheet may be in an invalid state. Ensure `hideable` is true when using `STATE_HIDDEN`.");
            return;
        }
        // The setting may be missing. Parsing null or malformed text throws, and the code then
        // animates.
        String animatorScale = Settings.Global.getString(context.getContentResolver(), "animator_duration_scale");
        boolean animate;
        try {
            animate = Float.parseFloat(animatorScale) != 0;
        } catch (Exception e) {
            animate = true;
        }
        if (animate) {
            animateToState(child, state, top, false);
        } else {
            // Jump path: moves and clips at once and sets the state field directly, so
            // lastSettledState and lastSetState are not updated. Callbacks hear the new state,
            // stopping early if the sheet has been collected.
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
            clipViewRoundSlide(top, child);
            this.state = state;
            for (int i = 0; i < callbacks.size(); i++) {
                if (viewRef.get() == null) {
                    return;
                }
                BottomSheetCallback cb = callbacks.get(i);
                cb.onStateChanged(state);
            }
        }
    }

    /**
     * Starts the move to top. isDraging true means a drag release; false means a programmatic or
     * nested-scroll move. On newer ROMs or SDK 35+ it first asks RefreshRateRequester for a higher
     * rate and releases it 650 ms later, only when the request returned an id other than -1.
     */
    final void animateToState(View child, int state, int top, boolean isDraging) {
        if (VRomVersionUtils.parseRomVersion(VRomVersionUtils.getCurrentRomVersion()) >= 15.0f && Build.VERSION.SDK_INT >= 35 || VRomVersionUtils.isGreaterThanVos6_0(context)) {
            final long fps = RefreshRateRequester.acquire("Animation", "VSheetStateChang for SystemAnimation",
                    -1, 0, 500,
                    0, 0, 0,
                    0, 600,
                    android.os.Process.myPid(), 0, 0, 0);
            VLogUtils.i("BottomSheetBehavior", "RefreshRateRequester result =" + fps);
            if (fps != -1L) {
                // Release the raised refresh rate once the animation is over
                Runnable releaser = new Runnable() {
                    @Override
                    public void run() {
                        RefreshRateRequester.release(fps);
                    }
                };
                handler.postDelayed(releaser, 650L);
            }
        }

        boolean startSettlingAnimation = false;
        // Nothing moves without a drag helper, that is before the first layout; the state is then
        // set at once below.
        if (viewDragHelper != null) {
            ArrayList<BottomSheetCallback> callbackCopy = callbacks;
            if (isDraging) {
                // Hide after a drag: the captured sheet settles to the parent's bottom, settling
                // blocks touches, and callbacks hear onHideStarted, which the forwarder turns into
                // onDismissRequested.
                if (state == STATE_HIDDEN) {
                    startSettlingAnimation = viewDragHelper.settleCapturedViewAt(child.getLeft(), top);
                    settling = true;
                    if (viewRef != null && viewRef.get() != null) {
                        if (!callbackCopy.isEmpty()) {
                            for (int i = 0; i < callbackCopy.size(); i++) {
                                callbackCopy.get(i).onHideStarted();
                            }
                        }
                    }
                } else if (state != lastSettledState) {
                    // A release above the expanded top (overscrolled) slides back smoothly with
                    // animation type 1; otherwise it flings toward the new state at 6500.
                    if (child.getTop() < getExpandedOffset()) {
                        viewDragHelper.setAnimationType(1);
                        startSettlingAnimation = viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top);
                    } else {
                        startSettlingAnimation = viewDragHelper.flingCapturedViewTo(child.getLeft(), top, 6500);
                    }
                } else {
                    // Returning to the same resting state flings with velocity 0.
                    startSettlingAnimation = viewDragHelper.flingCapturedViewTo(child.getLeft(), top, 0);
                }
            } else {
                if (state == STATE_HIDDEN) {
                    // A programmatic hide right after a drag slides smoothly; other hides use
                    // animation type 5 and a fixed duration.
                    if (lastSetState == STATE_DRAGGING) {
                        startSettlingAnimation = viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top);
                        settling = true;
                        if (viewRef != null && viewRef.get() != null) {
                            if (!callbackCopy.isEmpty()) {
                                for (int i = 0; i < callbackCopy.size(); i++) {
                                    callbackCopy.get(i).onHideStarted();
                                }
                            }
                        }
                    } else {
                        viewDragHelper.setAnimationType(5);
                        // Longer travel gets more time. Example: top 2000, sheet at 800,
                        // maxSheetHeight 1000: 1200 > 1000, so 300 ms.
                        if (Math.abs(top - child.getTop()) > maxSheetHeight) {
                            startSettlingAnimation = viewDragHelper.slideViewTo(child, child.getLeft(), top, 300);
                        } else {
                            startSettlingAnimation = viewDragHelper.slideViewTo(child, child.getLeft(), top, 250);
                        }
                        settling = true;
                        if (viewRef != null && viewRef.get() != null) {
                            if (!callbackCopy.isEmpty()) {
                                for (int i = 0; i < callbackCopy.size(); i++) {
                                    callbackCopy.get(i).onHideStarted();
                                }
                            }
                        }
                    }
                } else if (state == lastSettledState) {
                    // Programmatic moves to a resting state all settle the same way; a pending
                    // settle flag is consumed on the way.
                    startSettlingAnimation = viewDragHelper.settleViewTo(child, child.getLeft(), top);
                } else if (pendingSettle) {
                    startSettlingAnimation = viewDragHelper.settleViewTo(child, child.getLeft(), top);
                    pendingSettle = false;
                } else {
                    startSettlingAnimation = viewDragHelper.settleViewTo(child, child.getLeft(), top);
                }
            }
        }
        // When the helper started moving, the state becomes SETTLING and the runnable steps the
        // animation each frame until it ends and applies the target. Otherwise the target is set
        // at once.
        if (startSettlingAnimation) {
            setStateInternal(STATE_SETTLING);
            if (settleRunnable == null) {
                // If the singleton SettleRunnable instance has not been instantiated, create it.
                settleRunnable = new SettleRunnable(state, child, this);
            }
            // If the SettleRunnable has not been posted, post it with the correct state.
            if (!settleRunnable.posted) {
                settleRunnable.targetState = state;
                ViewCompat.postOnAnimation(child, settleRunnable);
                settleRunnable.posted = true;
            } else {
                // Otherwise, if the SettleRunnable has been posted, just update the target state.
                settleRunnable.targetState = state;
            }
        } else {
            setStateInternal(state);
        }
    }

    /**
     * With fitToContents the collapsed top equals the fit top. Otherwise it is parentHeight less
     * the peek, but not above the fit top. Example: parent 2000, peek 800, fit top 600 give 1200.
     */
    public final void calculateCollapsedOffset() {
        // The peek is the laid-out height under auto peek, else 0.
        int peek = peekHeightAuto ? childHeight : 0;

        if (fitToContents) {
            collapsedOffset = fitToContentsOffset;
        } else {
            collapsedOffset = Math.max(parentHeight - peek, fitToContentsOffset);
        }
    }

    /**
     * 触发滑动监听
     * @param top
     */
    final void dispatchOnSlide(int top) {
        // slideOffset is 0 at collapsedOffset, positive above it and negative below. Example:
        // parent 2000, collapsed and expanded tops both 800, top 1400: range 1200, offset -0.5.
        View bottomSheet = viewRef == null ? null : viewRef.get();
        if (bottomSheet == null || callbacks.isEmpty()) {
            return;
        }
        int range;
        // Above collapsed, the range is collapsed to expanded; when those tops are equal, or below
        // collapsed, it is collapsed to the parent's bottom.
        if (top <= collapsedOffset && collapsedOffset != getExpandedOffset()) {
            range = collapsedOffset - getExpandedOffset();
        } else {
            range = parentHeight - collapsedOffset;
        }
        // A zero range gives 0 instead of dividing by it; the NaN check is a second guard.
        float slideOffset = range == 0 ? 0.0F : (float) (collapsedOffset - top) / range;
        if (Float.isNaN(slideOffset)) {
            slideOffset = 0.0F;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onSlide(slideOffset);
        }
    }

    /**
     * 支持的嵌套滑动View
     * @param view
     * @return
     */
    @Nullable
    @VisibleForTesting
    final View findScrollingChild(View view) {
        // Pre-order depth-first search: the view itself wins, then each child subtree in index
        // order; null when none has nested scrolling enabled.
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    /**
     * 获取最大的展开位置
     * @return 展开位置
     */
    public final int getExpandedOffset() {
        // With fitToContents, the fit top. Otherwise the lowest of fitTopOffset, the fit top and,
        // while maxHeightFlag holds, parentHeight - maxHeight - bottomInset + fitTopOffset, so no
        // more than maxHeight is shown.
        return fitToContents
                ? fitToContentsOffset : Math.max(Math.max(fitTopOffset,
                maxHeightFlag ? parentHeight - maxHeight - bottomInset + fitTopOffset : 0),
                fitToContentsOffset);
    }

    /*
     * 获取收起后的高度
     * @return 收起后的高度, -1 代表自动获取
     */
    public final int getPeekHeight() {
        // -1 marks the auto peek; 0 appears only if setPeekHeight never ran.
        return peekHeightAuto ? -1 : 0;
    }

    /**
     * 展开收起状态
     * @return 展开收起状态
     */
    public final int getState() {
        return state;
    }

    /**
     * fitcontent模式
     * @return 是否是fitcontent模式
     */
    public final boolean isFitToContents() {
        return fitToContents;
    }

    /**
     * 是否可以隐藏
     * @return 是否可以隐藏
     */
    public final boolean isHideable() {
        return hideable;
    }

    public VBottomSheetBehavior() {
    }

    public VBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Construction reads the theme and resources once: side padding, style height, width cap,
        // corner radius and fling cap. fullScreen and useSystemFillet still hold their field
        // defaults at this point.
        this.context = context;

        context.getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size);

        // Padding kept around a floating sheet: 30dp on a pad, 12dp elsewhere.
        edgePadding = VPixelUtils.dp2Px(context, VDeviceUtils.isPad() ? 30 : 12);
        // Nominal sheet height: 380dp under isDomesticStyle17, else 370dp on a pad and 340dp
        // elsewhere; onMeasureChild may replace it.
        maxSheetHeight = VPixelUtils.dp2Px(context, VRomVersionUtils.isDomesticStyle17(context) ? 380 : VDeviceUtils.isPad() ? 370 : 340);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width cap from dimension resources for pad, domestic (overseas or not) and other builds;
        // the screen width is the cap only in the last branch.
        if (VDisplayUtils.isScreenOrientationPortrait(context) || VDeviceUtils.isPad()
                || VDeviceUtils.isFoldSecondaryScreen(context) || !VRomVersionUtils.isDomesticStyle17(context) || !fullScreen) {
            if (VDeviceUtils.isPad()) {
                maxWidth = context
                        .getResources()
                        .getDimensionPixelOffset(R.dimen.torviria_sheet_max_width_pad_rom14_0);
            } else if (VRomVersionUtils.isDomesticStyle(context)) {
                if (VRomVersionUtils.isOverSeas()) {
                    maxWidth = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_max_width_oversea_vos);
                } else {
                    maxWidth = context
                            .getResources()
                            .getDimensionPixelOffset(R.dimen.torviria_sheet_max_width_pad_rom14_0);
                }
            } else {
                maxWidth = context
                        .getResources()
                        .getDimensionPixelOffset(R.dimen.torviria_sheet_max_width_rom14_0);
            }
        } else {
            int screenWidth = VDeviceUtils.getScreenWidth(context);
            maxWidth = screenWidth;
        }
        maxHeightOverride = -1;

        // Turns on the auto peek; with no sheet bound yet, nothing is laid out.
        setPeekHeight(-1);
        setHideable(false);
        if (!fitToContents) {
            fitToContents = true;
            if (viewRef != null) {
                calculateCollapsedOffset();
            }
            setStateInternal(fitToContents && state == STATE_HALF_EXPANDED ? STATE_EXPANDED : state);
        }
        forceHide = false;
        draggable = true;

        if (viewRef != null) {
            calculateHalfExpandedOffset();
        }

        int cornerRadius = 0;
        // From merged ROM 15 the radius comes from style 103 of the fillet helper; earlier, a
        // dimension picked by the system fillet level, with level 1 as the default.
        if (VRomVersionUtils.getMergedRomVersion(context) >= 15.0f) {
            cornerRadius = VThemeIconUtils.getFilletByStyle(context, 103, useSystemFillet);
        } else {
            cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
            if (useSystemFillet && VRomVersionUtils.getMergedRomVersion(context) >= 14.0f) {
                int filletLevel = VThemeIconUtils.getSystemFilletLevel();
                switch (filletLevel) {
                    case 0:
                        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0);
                        break;
                    case 2:
                        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve2);
                        break;
                    case 3:
                        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve3);
                        break;
                    default:
                        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
                        break;
                }
            }
        }
        this.cornerRadius = cornerRadius;

        // Turns on the maxHeight limit in getExpandedOffset.
        maxHeightFlag = true;
        // Caps the velocity computed in onStopNestedScroll.
        maxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    @Override
    public final void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams layoutParams) {
        // Forgets the sheet and the drag helper so the next layout binds them again.
        super.onAttachedToLayoutParams(layoutParams);
        viewRef = null;
        viewDragHelper = null;
    }

    @Override
    public final void onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams();
        viewRef = null;
        viewDragHelper = null;
    }

    /**
     * Decides whether the parent takes the gesture from the sheet's children. A sheet that is not
     * shown, not draggable or settling never intercepts. ACTION_DOWN hit-tests the registered
     * child views and the scrolling child, then sets ignoreEvents when the touch misses both the
     * sheet and the scrolling child. After that DragHelper may intercept, or a vertical move
     * beyond touch slop that started on the sheet outside the scrolling child.
     */
    @Override
    public final boolean onInterceptTouchEvent(
            @NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        VLogUtils.i("BottomSheetBehavior", "onInterceptTouchEvent" + event.getAction());
        if (!child.isShown() || !draggable || settling) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchingScrollingChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                touchInsideChild = false;
                // Reset the ignore flag
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                initialY = (int) event.getY();

                View child2 = null;
                if (!childViewRefs.isEmpty()) {
                    for (Iterator<WeakReference<View>> iterator = childViewRefs.iterator(); iterator.hasNext();) {
                        WeakReference<View> ref = iterator.next();
                        View view = ref.get();
                        if (view == null) {
                            iterator.remove();
                            continue;
                        }
                        // Only visible, attached, non-empty views count. Their bounds are turned
                        // into parent coordinates by subtracting the parent's screen position, to
                        // match the event's coordinates.
                        if (view.getVisibility() == View.VISIBLE && view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0) {
                            int[] location = new int[2];
                            parent.getLocationOnScreen(location);
                            int parentLeft = location[0];
                            int parentTop = location[1];
                            location = new int[2];
                            view.getLocationOnScreen(location);
                            int viewLeft = location[0];
                            int viewTop = location[1];
                            int left = viewLeft - parentLeft;
                            int top = viewTop - parentTop;
                            Rect rect = new Rect(left, top, left + view.getWidth(), top + view.getHeight());

                            if (rect.contains(initialX, initialY)) {
                                child2 = view;
                                break;
                            }
                        }
                    }
                }
                touchInsideChild = child2 != null;

                View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
                // While a settle runs, the scrolling child is not tracked; a touch inside a
                // registered child never is.
                if (state != STATE_SETTLING) {
                    if (!touchInsideChild
                            && scroll != null
                            && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                        activePointerId = event.getPointerId(event.getActionIndex());
                        touchingScrollingChild = true;
                    }
                }

                // 底部透传
                boolean isPointInBottomSheet = parent.isPointInChildBounds(child, initialX, initialY);
                // In grid mode the bottomInset strip under the floating sheet counts as outside
                // it, so touches there pass through. Example: parent 2000 and bottomInset 40 put a
                // DOWN at y 1980 outside.
                if (isPointInBottomSheet && gridMode && bottomInset > 0) {
                    int minY = parentHeight - bottomInset;
                    if (initialY > minY) {
                        isPointInBottomSheet = false;
                    }
                }
                // Ignored only when the touch is neither on the scrolling child nor on the sheet.
                ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID && !isPointInBottomSheet;
                break;
        }
        if (!ignoreEvents
                && viewDragHelper != null
                && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        // We have to handle cases that the DragHelper does not capture the nested scrolling child.
        View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        return action == MotionEvent.ACTION_MOVE
                && scroll != null
                && !ignoreEvents
                && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && viewDragHelper != null
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    /**
     * Lets the parent lay out the sheet, recomputes the offsets from the new sizes, and moves the
     * sheet to the top of its state. The first call binds viewRef, an insets listener on API 29+,
     * and the drag helper. During a drag or settle the sheet goes back to its previous top so the
     * gesture continues. Callbacks then hear the slide offset and the scroll ability, and the
     * scroll listener is moved onto the scrolling child.
     */
    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // A fitting parent makes the sheet fit system windows too, so it receives the insets.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }

        if (viewRef == null) {
            parent.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min);
            if (Build.VERSION.SDK_INT >= 29) {
                ViewCompat.setOnApplyWindowInsetsListener(child, new WindowInsetsListener(child));
            }
            viewRef = new WeakReference<>(child);
            // An undecided accessibility setting becomes important, so the sheet is reachable.
            if (ViewCompat.getImportantForAccessibility(child) == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                ViewCompat.setImportantForAccessibility(child,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
        if (viewDragHelper == null) {
            viewDragHelper = DragHelper.create(parent, dragCallback);
            viewDragHelper.setSensitivity(dragSensitivity);
        }

        // Read before the parent's layout moves the sheet, so a drag or settle can be restored.
        int savedTop = child.getTop();
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection);
        parent.getWidth();
        parentHeight = parent.getHeight();
        childHeight = child.getHeight();

        // A sheet taller than the parent is treated as parent-high, so the offsets never go
        // negative for that reason.
        if (parentHeight - childHeight < 0) {
            // 将高度最大为可以展示出全部的弹窗高度
            if (maxHeightFlag) {
                childHeight = parentHeight;
            } else {
                childHeight = parentHeight;
            }
        }

        // Example: parent 2000, sheet 1200, bottomInset 40, fitTopOffset 0 give 760.
        fitToContentsOffset = Math.max(fitTopOffset, parentHeight - childHeight - bottomInset);
        // Both depend on fitToContentsOffset, so they must follow it.
        calculateHalfExpandedOffset();
        calculateCollapsedOffset();

        // True only when draggable and the collapsed top lies below the fit top, that is when the
        // sheet has room to move down without hiding.
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onDraggableChanged(draggable && fitToContentsOffset < collapsedOffset);
        }

        if (state == STATE_EXPANDED) {
            // offsetTopAndBottom shifts from where the parent placed the sheet; each resting state
            // also gets its outline.
            ViewCompat.offsetTopAndBottom(child, getExpandedOffset());
            applyOutline(getExpandedOffset(), child);
        } else if (state == STATE_HALF_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, halfExpandedOffset);
            applyOutline(halfExpandedOffset, child);
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, parentHeight);
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedOffset);
            // A collapsed layout also marks COLLAPSED as the last resting state.
            lastSettledState = STATE_COLLAPSED;
            applyOutline(collapsedOffset, child);
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            // Puts the sheet back at the top it had before the parent's layout.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
            // Overscrolled above the expanded top: a non-grid sheet is stretched to the parent's
            // bottom as during the drag.
            if (child.getTop() < getExpandedOffset()) {
                if (!gridMode) {
                    child.layout(child.getLeft(), child.getTop(), child.getRight(), parentHeight);
                }
            }
        }
        if (child.getVisibility() == View.VISIBLE) {
            // The translation is included so the reported offset matches where the sheet is drawn.
            dispatchOnSlide(child.getTop() + (int) child.getTranslationY());
        }
        // Searched once; removeScrollListener clears it to force a new search.
        if (nestedScrollingChildRef == null) {
            nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        }
        View nestedScorllView = nestedScrollingChildRef.get();
        for (int i = 0; i < callbacks.size(); i++) {
            if (nestedScorllView != null) {
                callbacks.get(i).onCanScrollDown();
            }
        }

        if (nestedScorllView != null) {
            ViewTreeObserver viewTreeObserver = nestedScorllView.getViewTreeObserver();
            // Removing first keeps repeated layouts from registering the listener twice.
            viewTreeObserver.removeOnScrollChangedListener(scrollListener);
            nestedScorllView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        return true;
    }

    /**
     * Reads insets, decides grid mode and style dimensions, pads the sheet and the parent, then
     * measures the sheet. Width is capped by maxWidth; height comes from fixedHeight, sizeMode or
     * maxHeight, with fitTopOffset kept above and bottomInset below. gridMode, bottomInset,
     * navBarHeight, fitTopOffset, maxHeight and cornerRadius set here are read by onLayoutChild
     * and the outline code. Returns true, so the parent does not measure the sheet itself.
     */
    @Override
    public final boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        // Inset values refresh only on API 30+ with root insets present; otherwise the previous
        // values stay.
        if (Build.VERSION.SDK_INT >= 30) {
            if (child.getRootWindowInsets() != null) {
                statusBarTop = child.getRootWindowInsets().getInsets(WindowInsets.Type.statusBars()).top;
                navBarHeight = 0;
                navLeftInset = 0;
                navRightInset = 0;
                if (navBarVisible) {
                    navBarHeight = child.getRootWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom;
                }
                if (navBarAtSide) {
                    navBarHeight = child.getRootWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom;
                    navLeftInset = child.getRootWindowInsets().getInsets(WindowInsets.Type.navigationBars()).left;
                    navRightInset = child.getRootWindowInsets().getInsets(WindowInsets.Type.navigationBars()).right;
                }

                DisplayMetrics metrics = new DisplayMetrics();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getRealMetrics(metrics);
                }
                // In desktop mode, when the screen height equals the real display height, a
                // taskbar height read from a global setting (0 when absent) is added to
                // navBarHeight.
                if (VDeviceUtils.isCustomDesktopMode(context)) {
                    if (screenState != null && VDeviceUtils.getScreenHeight(context) == metrics.heightPixels) { //处于真pc全屏形态，纠正navighation高度
                        int temValue = navBarHeight;
                        navBarHeight = Settings.Global.getInt(context.getContentResolver(), "vivo_pc_mode_taskbar_height", 0) + temValue;
                    }
                }
            }
        }

        // Grid mode is decided anew on each measure, replacing what setGridInfo set.
        gridMode = isSmallSheetLayout();

        // Non-grid isDomesticStyle17 without override: 8dp corner inset, a bar under 90 px
        // ignored, and the bar and inset added to the nominal and peek heights. Example: bar 120
        // and inset 24 make maxSheetHeight 380dp + 144 px.
        if (!gridMode && VRomVersionUtils.isDomesticStyle17(context) && !cornerOverride) {
            useStandardStyle = false;
            if (navBarHeight < 90) {
                navBarHeight = 0;
            }
            cornerInset = VPixelUtils.dp2Px(context, 8);
            maxSheetHeight = VPixelUtils.dp2Px(context, 380) + navBarHeight + cornerInset;
            defaultPeek = VPixelUtils.dp2Px(context, 150) + navBarHeight + cornerInset;
        } else if (VRomVersionUtils.isDomesticStyle17(context)) {
            useStandardStyle = false;
            defaultPeek = VPixelUtils.dp2Px(context, 150);
            maxSheetHeight = VPixelUtils.dp2Px(context, 380);
            cornerInset = VPixelUtils.dp2Px(context, 0);
        } else {
            useStandardStyle = true;
            cornerInset = VPixelUtils.dp2Px(context, 0);
        }
        VLogUtils.i("BottomSheetBehavior", "onMeasureChild" + gridMode);
        // Floating sheet: the corner inset, when positive, replaces edgePadding, and the gap below
        // is bottomOffset or edgePadding plus the bar. Example: 24 + 100 = 124 px. The sheet loses
        // its padding; the parent keeps only side bar insets.
        if (gridMode) {
            if (cornerInset > 0) {
                edgePadding = cornerInset;
            }
            bottomInset = bottomOffset >= 0 ? bottomOffset : edgePadding + navBarHeight;
            child.setPadding(0, 0, 0, 0);
            parent.setPadding(navLeftInset, 0, navRightInset, 0);
        } else {

            if (fullScreen) {
                paddingEnabled = false;
            }
            bottomInset = 0;

            boolean shouldPadding = paddingEnabled;
            // The bottom padding always covers the bar, plus the corner inset when padding is on.
            int bottomPadding = shouldPadding ? navBarHeight + cornerInset : navBarHeight;

            child.setPadding(shouldPadding ? cornerInset : 0, 0, shouldPadding ? cornerInset : 0, paddingBottomEnabled ? bottomPadding : 0);
            // The parent's bottom is padded by the bar only when the window is not edge to edge.
            parent.setPadding(navLeftInset, 0, navRightInset, navBarPadded ? 0 : navBarHeight);

        }

        // A VCustomRoundRectLayout sheet's own radius replaces the radius chosen at construction.
        if (child instanceof VCustomRoundRectLayout) {
            cornerRadius = ((VCustomRoundRectLayout) child).getCornerRadius();
        }

        // 设置子view的最大高度
        if (maxHeightOverride != -1) {
            // Order: the override; 75% of the longer real display side when screenState is null;
            // the isDomesticStyle17 rules; a wide window with four or more columns; else the
            // display height less 40dp, and less edgePadding in grid mode.
            maxHeight = maxHeightOverride;
        } else if (screenState == null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            // Example: a 1080 by 2400 display gives 1800.
            maxHeight = (int) (Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels) * 0.75f);
        } else {
            if (VRomVersionUtils.isDomesticStyle17(context)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                if (VDeviceUtils.isFoldSecondaryScreen(context) || VDeviceUtils.isPad()) {
                    if (VDisplayUtils.getCurrentDockedSide(context) == -1) {
                        maxHeight = VPixelUtils.dp2Px(context, 600) + bottomInset;
                    } else {
                        maxHeight = displayMetrics.heightPixels - VPixelUtils.dp2Px(context, 46);
                    }
                } else {
                    maxHeight = displayMetrics.heightPixels - VPixelUtils.dp2Px(context, 46);
                }
            } else if (screenState.windowWidth > VPixelUtils.dp2Px(context, 380) && screenState.gridSystem.getColumnCount() >= 4) {
                if (isCornerFlagSet(this)) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    maxHeight = displayMetrics.heightPixels - VPixelUtils.dp2Px(context, 40) - (gridMode ? edgePadding : 0);
                } else {
                    if (screenState.supportsDeviceMode(8) || screenState.supportsDeviceMode(2)) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                        maxHeight = (int) (displayMetrics.heightPixels * 0.75f);
                    } else {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                        maxHeight = (int) (Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels) * 0.75f);
                    }
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                maxHeight = displayMetrics.heightPixels - VPixelUtils.dp2Px(context, 40) - (gridMode ? edgePadding : 0);
            }
        }

        // Full screen: 600dp plus bottomInset on a pad or an undocked fold secondary screen, else
        // the real screen height less 46dp.
        if (fullScreen) {
            if (VDeviceUtils.isFoldSecondaryScreen(context) && VDisplayUtils.getCurrentDockedSide(context) == -1 || VDeviceUtils.isPad()) {
                fixedHeight = VPixelUtils.dp2Px(context, 600) + bottomInset;
            } else {
                fixedHeight = VDeviceUtils.getScreenHeightReal(context) - VPixelUtils.dp2Px(context, 46);
            }
        }

        // 如果是全屏模式使用屏幕的宽度
        int screenWidth = maxWidth;
        // Phone landscape full screen under isDomesticStyle17 uses the whole screen width instead
        // of maxWidth.
        if (!VDisplayUtils.isScreenOrientationPortrait(context) && !VDeviceUtils.isPad()
                && fullScreen && !VDeviceUtils.isFoldSecondaryScreen(context) && VRomVersionUtils.isDomesticStyle17(context)) {
            screenWidth = VDeviceUtils.getScreenWidth(context);
        }

        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // A copy, so reading margins never touches the sheet's own params.
        ViewGroup.MarginLayoutParams lp = layoutParams instanceof ViewGroup.MarginLayoutParams
                ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) layoutParams)
                : new ViewGroup.MarginLayoutParams(layoutParams);

        int horizontalMargin = lp.leftMargin + lp.rightMargin;
        int horizontalPadding = parent.getPaddingLeft() + parent.getPaddingRight();

        int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                horizontalPadding + horizontalMargin + widthUsed, lp.width);
        // The cap keeps the parent's mode. Example: AT_MOST 1200 with cap 900 becomes AT_MOST 900,
        // and a size of 0 becomes AT_MOST 900; EXACTLY 1200 becomes EXACTLY 900.
        if (screenWidth != -1) {
            int specMode = View.MeasureSpec.getMode(childWidthMeasureSpec);
            int specSize = View.MeasureSpec.getSize(childWidthMeasureSpec);
            if (specMode != View.MeasureSpec.EXACTLY) {
                childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        specSize == 0 ? screenWidth : Math.min(specSize, screenWidth), View.MeasureSpec.AT_MOST);
            } else {
                childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(specSize, screenWidth), View.MeasureSpec.EXACTLY);
            }
        }

        int verticalMargin = lp.topMargin + lp.bottomMargin;
        int verticalPadding = parent.getPaddingTop() + parent.getPaddingBottom();
        int totalVerticalPadding = verticalPadding + verticalMargin + heightUsed;

        int maxAllowedHeight = maxHeight;
        int childHeight = lp.height;

        int childHeightMeasureSpec;
        // A fixed height is exact, but never more than the parent's spec size; full screen
        // recomputes it here first.
        if (fixedHeight != -1) {
            if (fullScreen) {
                if (VDeviceUtils.isFoldSecondaryScreen(context) && VDisplayUtils.getCurrentDockedSide(context) == -1 || VDeviceUtils.isPad()) {
                    fixedHeight = VPixelUtils.dp2Px(context, 600) + bottomInset;
                } else {
                    fixedHeight = VDeviceUtils.getScreenHeight(context) - VPixelUtils.dp2Px(context, 46);
                }
            }
            childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    Math.min(fixedHeight, View.MeasureSpec.getSize(parentHeightMeasureSpec)),
                    View.MeasureSpec.EXACTLY);
        } else {
            // sizeMode -1 follows the layout params, then caps with maxHeight the same way as the
            // width.
            if (sizeMode == -1) {
                childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                        totalVerticalPadding, childHeight);
                if (maxAllowedHeight != -1) {
                    int specMode = View.MeasureSpec.getMode(childHeightMeasureSpec);
                    int specSize = View.MeasureSpec.getSize(childHeightMeasureSpec);
                    if (specMode != View.MeasureSpec.EXACTLY) {
                        childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                                specSize == 0 ? maxAllowedHeight : Math.min(specSize, maxAllowedHeight), View.MeasureSpec.AT_MOST);
                    } else {
                        childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(specSize, maxAllowedHeight), View.MeasureSpec.EXACTLY);
                    }
                }
            } else {
                int targetHeight;
                switch (sizeMode) {
                    case 0:
                        targetHeight = defaultPeek;
                        break;
                    case 1:
                        targetHeight = maxSheetHeight;
                        break;
                    default:
                        targetHeight = maxHeight;
                        break;
                }
                childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.min(targetHeight, View.MeasureSpec.getSize(parentHeightMeasureSpec)),
                        View.MeasureSpec.EXACTLY);
            }
        }

        int measuredHeight = View.MeasureSpec.getSize(childHeightMeasureSpec);
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);

        // fitTopOffset keeps a top margin (30dp without a status bar inset, else 8dp, plus the
        // status bar with a side bar) and is 0 when the sheet leaves more than that. Example:
        // available 2000, measured 1990, margin 90 px: 90 + 1990 >= 2000, so 90 - 10 = 80.
        if (statusBarTop == 0) {
            if (VPixelUtils.dp2Px(context, 30) + measuredHeight < availableHeight) {
                fitTopOffset = 0;
            } else {
                fitTopOffset = VPixelUtils.dp2Px(context, 30) - (availableHeight - measuredHeight);
            }
        } else if (navBarAtSide) {
            if (VPixelUtils.dp2Px(context, 8) + measuredHeight + statusBarTop < availableHeight) {
                fitTopOffset = 0;
            } else {
                fitTopOffset = VPixelUtils.dp2Px(context, 8) - (availableHeight - measuredHeight - statusBarTop);
            }
        } else {
            if (VPixelUtils.dp2Px(context, 8) + measuredHeight < availableHeight) {
                fitTopOffset = 0;
            } else {
                fitTopOffset = VPixelUtils.dp2Px(context, 8) - (availableHeight - measuredHeight);
            }
        }
        if (fitOffsetOverride != -1) {
            fitTopOffset = fitOffsetOverride;
        }
        // The height spec is shrunk by fitTopOffset and bottomInset, so the sheet fits between the
        // top margin and the gap below.
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec - fitTopOffset - bottomInset);
        return true;
    }

    /**
     * Flings from the scrolling child are consumed unless the sheet is expanded, where the
     * superclass decides; flings from other views and those before a child is known are not
     * consumed.
     */
    @Override
    public final boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        return nestedScrollingChildRef != null
                && target == nestedScrollingChildRef.get()
                && (state != STATE_EXPANDED
                || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
    }

    /**
     * Moves the sheet before its scrolling child scrolls; only touch scrolls of the tracked child
     * count. Upward dy raises the sheet and consumes the scroll until the expanded top, leaving
     * the rest to the child. Downward dy lowers the sheet only once the child is at its top,
     * stopping at collapsedOffset when not hideable.
     */
    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        View scrollingChild =
                nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
        if (target != scrollingChild) {
            return;
        }
        nestedPreScrolling = true;
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onCanScrollUp(target.canScrollVertically(-1));
            callbacks.get(i).onCanScrollDown();
        }
        int currentTop = child.getTop();
        int newTop = currentTop - dy;

        if (dy > 0) { // Upward scroll
            if (newTop < getExpandedOffset()) {
                // Example: top 300, expanded top 200, dy 150: newTop 150 passes the expanded top,
                // so 100 is consumed, the sheet stops at 200 and the child scrolls the other 50.
                consumed[1] = currentTop - getExpandedOffset();
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                // During a nested pre-scroll that is already dragging, setStateInternal ignores
                // this, so the state stays DRAGGING until the stop.
                setStateInternal(STATE_EXPANDED);
                childCanScrollUp = target.canScrollVertically(-1);
            } else if (!draggable) { // Is not draggable (scrolling disabled)
                return;
            } else {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        } else if (dy < 0) { // Downward scroll
            if (!target.canScrollVertically(-1)) {
                if (newTop > collapsedOffset && !hideable) {
                    consumed[1] = currentTop - collapsedOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_COLLAPSED);
                } else if (!draggable) { // Is not draggable (scrolling disabled)
                    return;
                } else {
                    // A sheet that reached the expanded top while its content could still scroll
                    // up stays put for this scroll.
                    if (currentTop == getExpandedOffset() && state == STATE_EXPANDED && childCanScrollUp) {
                        return;
                    }
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(STATE_DRAGGING);
                }
            }
        }
        // Handle slide and round clipping
        int currentChildTop = child.getTop();
        dispatchOnSlide(currentChildTop);
        // The slide and the outline are updated even when the sheet did not move.
        clipViewRoundSlide(currentChildTop, child);

        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    /**
     * Only the state is applied; a saved DRAGGING or SETTLING becomes COLLAPSED.
     */
    @Override
    public final void onRestoreInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull Parcelable state) {
        VBottomSheetBehavior.SavedState ss = (VBottomSheetBehavior.SavedState) state;
        super.onRestoreInstanceState(parent, child, ss.getSuperState());
        if (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) {
            // Prevent restored STATE_DRAGGING or STATE_SETTLING from dragging forever
            this.state = STATE_COLLAPSED;
            this.lastSettledState = STATE_COLLAPSED;
        } else {
            this.state = ss.state;
            this.lastSettledState = ss.state;
        }
    }

    @NonNull
    @Override
    public final Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        return new VBottomSheetBehavior.SavedState(super.onSaveInstanceState(parent, child), this);
    }

    /**
     * Resets the per-scroll tracking; refuses when the touch began inside a registered child or a
     * settle is running, and accepts only vertical scrolls.
     */
    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        if (touchInsideChild) {
            return false;
        }
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && !settling;
    }

    @Override
    public final void onNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed) {
    }

    /**
     * Ends a nested scroll: callbacks hear the child's scroll ability, then the sheet settles. A
     * sheet at the expanded top becomes EXPANDED without animating. Scrolls from another view, or
     * with no pre-scroll, leave the sheet where it is. Otherwise the direction of the last dy and
     * the position pick the resting state, as on a drag release.
     */
    @Override
    public final void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                   @NonNull V child, @NonNull View target, int type) {
        if (target == null) {
            return;
        }
        nestedPreScrolling = false;
        childCanScrollUp = target.canScrollVertically(-1);
        target.canScrollVertically(1);
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onCanScrollUp(childCanScrollUp);
            callbacks.get(i).onCanScrollDown();
        }
        int top;
        // This runs before the tracking checks, so any nested scroll stop can confirm the expanded
        // state.
        if (child.getTop() == getExpandedOffset()) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        // Skip hiding and settling logic if the nested scroll is not related to the scrolling child
        if (nestedScrollingChildRef == null
                || target != nestedScrollingChildRef.get()
                || !nestedScrolled) {
            return;
        }

        // Determine the target state and top position based on scroll direction
        int targetState;
        // A last push upward expands with fitToContents, else the thresholds decide.
        if (lastNestedScrollDy > 0) { // Scrolling up
            if (fitToContents) {
                top = fitToContentsOffset;
                targetState = STATE_EXPANDED;
            } else {
                int currentTop = child.getTop();
                if (currentTop < computeExpandThreshold()) {
                    top = getExpandedOffset();
                    targetState = STATE_EXPANDED;
                } else if (currentTop >= computeCollapseThreshold()) {
                    top = collapsedOffset;
                    targetState = STATE_COLLAPSED;
                } else {
                    top = halfExpandedOffset;
                    targetState = STATE_HALF_EXPANDED;
                }
            }
        } else { // Scrolling down
            // Velocity in px/s for the tracked pointer, capped at maxVelocity; 0 when no gesture
            // was tracked.
            if (hideable) {
                float yVelocity;
                if (velocityTracker == null) {
                    yVelocity = 0;
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    yVelocity = velocityTracker.getYVelocity(activePointerId);
                }

                if (shouldHide(child, yVelocity)) {
                    top = parentHeight;
                    targetState = STATE_HIDDEN;
                } else if (lastNestedScrollDy == 0) {
                    int currentTop = child.getTop();
                    if (fitToContents) {
                        if (Math.abs(currentTop - fitToContentsOffset) < Math.abs(currentTop - collapsedOffset)) {
                            top = fitToContentsOffset;
                            targetState = STATE_EXPANDED;
                        } else {
                            top = collapsedOffset;
                            targetState = STATE_COLLAPSED;
                        }
                    } else {
                        if (currentTop < computeExpandThreshold()) {
                            top = getExpandedOffset();
                            targetState = STATE_EXPANDED;
                        } else if (currentTop >= computeCollapseThreshold()) {
                            top = collapsedOffset;
                            targetState = STATE_COLLAPSED;
                        } else {
                            top = halfExpandedOffset;
                            targetState = STATE_HALF_EXPANDED;
                        }
                    }
                } else {
                    // A downward last step collapses with fitToContents.
                    if (fitToContents) {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    } else {
                        int currentTop = child.getTop();
                        if (currentTop < computeExpandThreshold()) {
                            top = getExpandedOffset();
                            targetState = STATE_EXPANDED;
                        } else if (currentTop >= computeCollapseThreshold()) {
                            top = collapsedOffset;
                            targetState = STATE_COLLAPSED;
                        } else {
                            top = halfExpandedOffset;
                            targetState = STATE_HALF_EXPANDED;
                        }
                    }
                }
            } else if (lastNestedScrollDy == 0) {
                int currentTop = child.getTop();
                if (fitToContents) {
                    if (Math.abs(currentTop - fitToContentsOffset) < Math.abs(currentTop - collapsedOffset)) {
                        top = fitToContentsOffset;
                        targetState = STATE_EXPANDED;
                    } else {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    }
                } else {
                    if (currentTop < computeExpandThreshold()) {
                        top = getExpandedOffset();
                        targetState = STATE_EXPANDED;
                    } else if (currentTop >= computeCollapseThreshold()) {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    } else {
                        top = halfExpandedOffset;
                        targetState = STATE_HALF_EXPANDED;
                    }
                }
            } else {
                if (fitToContents) {
                    top = collapsedOffset;
                    targetState = STATE_COLLAPSED;
                } else {
                    int currentTop = child.getTop();
                    if (currentTop < computeExpandThreshold()) {
                        top = getExpandedOffset();
                        targetState = STATE_EXPANDED;
                    } else if (currentTop >= computeCollapseThreshold()) {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    } else {
                        top = halfExpandedOffset;
                        targetState = STATE_HALF_EXPANDED;
                    }
                }
            }
        }

        // Animate the sheet to the target state and reset the scroll status
        animateToState(child, targetState, top, false);
        nestedScrolled = false;
    }

    /**
     * Feeds the gesture to DragHelper while draggable or mid-drag, and captures the sheet once a
     * move passes touch slop. Returns true unless the gesture is ignored, so the rest of it
     * arrives here.
     */
    @Override
    public final boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        VLogUtils.i("BottomSheetBehavior", "onTouchEvent" + event.getAction());

        if (!child.isShown() || settling) {
            return false;
        }
        int action = event.getActionMasked();
        // A new DOWN during a drag is taken without feeding the helper again.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (viewDragHelper != null && (draggable || state == STATE_DRAGGING)) {
            viewDragHelper.processTouchEvent(event);
        }
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        // The DragHelper tries to capture only the top-most View. We have to explicitly tell it
        // to capture the bottom sheet in case it's dragged behind the top-most View.
        if (viewDragHelper != null
                && (draggable || state == STATE_DRAGGING)
                && action == MotionEvent.ACTION_MOVE
                && !ignoreEvents) {
            if (Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
                viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
            }
        }
        return !ignoreEvents;
    }

    // touch事件标志位，是否拖拽
    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** Turns touch dragging off for good; the sheet still moves through setState. */
    public final void disableDragging() {
        setDraggable(false);
    }

    /** Whether the sheet is being dragged or is settling after a drag. */
    public final boolean isSliding() {
        return state == STATE_DRAGGING || state == STATE_SETTLING;
    }

    /** Shows or hides the sheet view itself, leaving its state as it is. */
    public final void setSheetVisibility(int visibility) {
        V sheet = viewRef != null ? viewRef.get() : null;
        if (sheet != null) {
            sheet.setVisibility(visibility);
        }
    }

    /**
     *  是否隐藏
     * @param hideable
     */
    public final void setHideable(boolean hideable) {
        // Turning hiding off while hidden brings the sheet back to collapsed.
        if (this.hideable != hideable) {
            this.hideable = hideable;
            if (!hideable && state == STATE_HIDDEN) {
                setState(STATE_COLLAPSED);
            }
        }
    }

    /**
     *
     * @param maxHeight
     */
    public final void setMaxHeight(@Px int maxHeight) {
        maxHeightOverride = maxHeight;
    }

    /** The gap kept below a floating sheet, in place of the edge padding and bar height measured. */
    public final void setBottomOffset(@Px int offset) {
        bottomOffset = offset;
    }

    /**
     * The first call turns on the auto peek (peek = childHeight); later calls change nothing. When
     * already laid out, collapsedOffset is recomputed and a collapsed sheet is laid out again.
     */
    public final void setPeekHeight(int peekHeight) {
        if (!peekHeightAuto) {
            peekHeightAuto = true;
            // Only animate if already laid out, ie. the peek height changed after inflation.
            if (this.viewRef != null) {
                calculateCollapsedOffset();
                if (this.state == STATE_COLLAPSED) {
                    View view = this.viewRef.get();
                    if (view != null) {
                        view.requestLayout();
                    }
                }
            }
        }
    }

    /**
     * 设置状态
     * @param state 状态
     */
    public final void setState(final int state) {
        // A hide during a settle is dropped unless skipHideCheck lets this one through.
        if (state == STATE_HIDDEN) {
            if (skipHideCheck) {
                skipHideCheck = false;
            } else if (this.state == STATE_SETTLING) {
                return;
            }
        }
        // Before layout only resting states are recorded, and the first layout places the sheet
        // there.
        if (viewRef == null) {
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED
                    || state == STATE_HALF_EXPANDED || (hideable && state == STATE_HIDDEN)) {
                this.state = state;
                lastSettledState = state;
            }
            return;
        }

        final V child = viewRef.get();
        if (child == null) {
            return;
        }
        ViewParent parent = child.getParent();
        // With a layout pending, the move waits for it so the offsets are fresh.
        if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
            child.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            settleToState(state, child);
                        }
                    });
        } else {
            settleToState(state, child);
        }
    }

    /**
     * EXPANDED and COLLAPSED are ignored while a nested pre-scroll drags, so reaching the expanded
     * top during it keeps the state at DRAGGING until a release or stop decides. Any other
     * non-settling state clears the settling flag. lastSetState is recorded even when the state is
     * unchanged, and the hide animation reads it.
     */
    final void setStateInternal(int state) {
        int previousState = this.state;
        if (nestedPreScrolling && previousState == STATE_DRAGGING && (state == STATE_EXPANDED || state == STATE_COLLAPSED)) {
            return;
        }
        if (state != STATE_SETTLING) {
            settling = false;
        }
        this.lastSetState = state;
        if (previousState == state) {
            return;
        }
        this.state = state;
        // Only resting states update lastSettledState; HIDDEN counts only when hideable.
        if (state == STATE_COLLAPSED || state == STATE_EXPANDED
                || state == STATE_HALF_EXPANDED || (hideable && state == STATE_HIDDEN)) {
            lastSettledState = state;
        }

        // Callbacks hear nothing until the sheet is bound and still alive.
        if (viewRef == null) {
            return;
        }
        View bottomSheet = viewRef.get();
        if (bottomSheet == null) {
            return;
        }

        for (int i = 0; i < callbacks.size(); i++) {
            BottomSheetCallback cb = callbacks.get(i);
            cb.onStateChanged(state);
        }
    }

    /**
     * 计算是否需要隐藏dialog
     * @param child
     * @param yvel
     * @return
     */
    final boolean shouldHide(@NonNull View child, float yvel) {
        // forceHide always hides, and a sheet above collapsedOffset never does. Otherwise the top
        // is projected 0.1 s ahead, and the sheet hides when that point is more than half a peek
        // from collapsedOffset. Example: collapsed 800, top 900, yvel 2000, peek 1200: 1100 is 300
        // away, 0.25, so no hide.
        if (this.forceHide) {
            return true;
        }
        if (child.getTop() < collapsedOffset) {
            // It should not hide, but collapse.
            return false;
        }

        final float newY = child.getTop() + yvel * 0.1f;
        final int peek = peekHeightAuto ? childHeight : 0;
        final float filteredSlide = Math.abs(newY - collapsedOffset) / (float) peek;

        if (filteredSlide > 0.5f) {
            return true;
        }
        return false;
    }

    /**
     * 添加触发监听
     * @param callback
     */
    public final void addCallback(@NonNull BottomSheetCallback callback) {
        // Adding the same callback twice keeps one entry.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Registers a dialog-level listener. The first one also registers the forwarder that turns the
     * sheet events into StateCallback calls.
     */
    public final void addCallback(@NonNull StateCallback callback) {
        // The forwarder is added on every call, but addCallback keeps it once.
        if (!stateCallbacks.contains(callback)) {
            stateCallbacks.add(callback);
        }
        addCallback(stateForwarder);
    }

    public final void removeCallback(@NonNull StateCallback callback) {
        stateCallbacks.remove(callback);
    }

    /**
     * Repeats the current state to every callback, once the sheet is bound.
     */
    final void notifyStateChanged() {
        if (viewRef == null) {
            return;
        }
        View bottomSheet = viewRef.get();
        if (bottomSheet == null) {
            return;
        }

        for (int i = 0; i < callbacks.size(); i++) {
            BottomSheetCallback cb = callbacks.get(i);
            cb.onStateChanged(state);
        }
    }

    /**
     * Only state is applied on restore. peekHeight is always saved as 0, and skipCollapsed carries
     * forceHide.
     */
    protected static class SavedState extends AbsSavedState {
        final int state;
        int peekHeight;
        boolean fitToContents;
        boolean hideable;
        boolean skipCollapsed;

        /**
         * Fields are read in the order writeToParcel writes them.
         */
        public SavedState(@NonNull Parcel source, ClassLoader loader) {
            super(source, loader);
            state = source.readInt();
            peekHeight = source.readInt();
            fitToContents = source.readInt() == 1;
            hideable = source.readInt() == 1;
            skipCollapsed = source.readInt() == 1;
        }

        public SavedState(Parcelable superState, @NonNull VBottomSheetBehavior<?> behavior) {
            super(superState);
            state = behavior.state;

            peekHeight = 0;

            fitToContents = behavior.fitToContents;
            hideable = behavior.hideable;
            skipCollapsed = behavior.forceHide;
        }

        @Override
        public final void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
            out.writeInt(peekHeight);
            out.writeInt(fitToContents ? 1 : 0);
            out.writeInt(hideable ? 1 : 0);
            out.writeInt(skipCollapsed ? 1 : 0);
        }

        /**
         * Both creator methods build from the parcel, the plain one with a null class loader.
         */
        public static final Creator<VBottomSheetBehavior.SavedState> CREATOR =
                new ClassLoaderCreator<VBottomSheetBehavior.SavedState>() {
                    @NonNull
                    @Override
                    public VBottomSheetBehavior.SavedState createFromParcel(@NonNull Parcel in, ClassLoader loader) {
                        return new VBottomSheetBehavior.SavedState(in, loader);
                    }

                    @Nullable
                    @Override
                    public VBottomSheetBehavior.SavedState createFromParcel(@NonNull Parcel in) {
                        return new VBottomSheetBehavior.SavedState(in, null);
                    }

                    @NonNull
                    @Override
                    public VBottomSheetBehavior.SavedState[] newArray(int size) {
                        return new VBottomSheetBehavior.SavedState[size];
                    }
                };
    }

    /**
     * Rounded rectangle as wide as the view and as high as its measured height when the provider
     * was built; the radius is read from the behavior at each outline query.
     */
    private static final class SheetOutlineProvider extends ViewOutlineProvider {
        private final int height;
        private final VBottomSheetBehavior<?> behavior;

        SheetOutlineProvider(int top, View view, VBottomSheetBehavior<?> behavior) {
            this.height = view.getMeasuredHeight();
            this.behavior = behavior;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            int width = view.getWidth();
            outline.setRoundRect(0, 0, width, this.height, behavior.cornerRadius);
        }
    }

    /**
     * Callback for bottom sheet events.
     */
    public abstract static class BottomSheetCallback {

        /**
         * Called when the bottom sheet changes its state.
         *
         * @param newState The new state.
         */
        public abstract void onStateChanged(int newState);

        /**
         * Called when the bottom sheet is being dragged.
         *
         * @param slideOffset The new offset of this bottom sheet within its range, from 0 to 1
         *                    when it is moving upward, and from 0 to -1 when it moving downward.
         */
        public abstract void onSlide(float slideOffset);

        /**
         * Called when a hide animation starts, before the sheet has left the screen.
         */
        public abstract void onHideStarted();

        /**
         * Called after layout with whether the sheet can currently be dragged.
         *
         * @param draggable whether the sheet can be dragged.
         */
        public abstract void onDraggableChanged(boolean draggable);

        /**
         * Whether the scrolling child can scroll further up, reported during scrolls and when a
         * nested scroll stops.
         */
        public abstract void onCanScrollUp(boolean canScrollUp);

        /**
         * Called at the same moments as onCanScrollUp; does nothing unless overridden.
         */
        public void onCanScrollDown() {
        }
    }

    /**
     * Advances the drag helper one frame per run and posts itself again until the move ends, then
     * applies targetState through setStateInternal.
     */
    private final class SettleRunnable implements Runnable {

        private final View view;
        final VBottomSheetBehavior behavior;

        int targetState;
        private boolean posted;

        SettleRunnable(int targetState, View view, VBottomSheetBehavior behavior) {
            this.behavior = behavior;
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling()) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                behavior.setStateInternal(targetState);
            }
            posted = false;
        }
    }

    /**
     * Sheet events as the dialogs follow them: state changes, a drag that starts, a hide that asks
     * the host to dismiss, and whether the divider (content scrolled) and the handle bar (sheet
     * draggable) show.
     */
    public abstract static class StateCallback {
        public abstract void onStateChanged(int newState);

        public abstract void onDismissRequested();

        public abstract void onDividerVisibilityChanged(boolean visible);

        public abstract void onHandleBarVisibilityChanged(boolean visible);

        public abstract void onSlideStart();
    }

    /**
     * Dialog-level listeners, served through stateForwarder.
     */
    private final ArrayList<StateCallback> stateCallbacks = new ArrayList<>();

    /**
     * Hands the sheet events to the StateCallbacks; a copy of the list is walked so a listener may
     * remove itself.
     */
    private final BottomSheetCallback stateForwarder = new BottomSheetCallback() {
        @Override
        public void onStateChanged(int newState) {
            for (StateCallback cb : new ArrayList<>(stateCallbacks)) {
                // A drag start also triggers onSlideStart, before the state change itself.
                if (newState == STATE_DRAGGING) {
                    cb.onSlideStart();
                }
                cb.onStateChanged(newState);
            }
        }

        @Override
        public void onSlide(float slideOffset) {
            // Slide offsets have no StateCallback counterpart.
        }

        @Override
        public void onHideStarted() {
            for (StateCallback cb : new ArrayList<>(stateCallbacks)) {
                cb.onDismissRequested();
            }
        }

        @Override
        public void onDraggableChanged(boolean draggable) {
            for (StateCallback cb : new ArrayList<>(stateCallbacks)) {
                cb.onHandleBarVisibilityChanged(draggable);
            }
        }

        @Override
        public void onCanScrollUp(boolean canScrollUp) {
            for (StateCallback cb : new ArrayList<>(stateCallbacks)) {
                cb.onDividerVisibilityChanged(canScrollUp);
            }
        }
    };

    /**
     * Told by the sliding outline whether the sheet is drawn inset from the edges.
     */
    public interface OnClipChangeListener {
        void onClipChanged(boolean clipped);
    }
}
