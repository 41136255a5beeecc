/*
 * Implements a collapsible header: a vertical blur-capable linear layout that a CoordinatorLayout
 * moves up and down by a top/bottom offset. The nested Behavior turns nested scrolls, flings,
 * drags and expand/collapse requests into that offset, snaps it to child edges when a gesture
 * ends, and can animate it with a linear or spring animation. Requests to expand or collapse are
 * stored as a pendingAction bit set and applied on the next layout pass by Behavior.onLayoutChild.
 * Scroll ranges come from the children's scroll flags and are cached until the next measure or
 * layout. Responsive device and window state decides a forced state that can lock the header
 * collapsed. Offset changes reach listeners in three phases: start, change and end.
 */
package com.torviria.widget.vcoordinatorlayout;

import app.grid.ResponsiveCalculate;
import app.grid.ResponsiveState;

import breakpoint.BreakPoint;

import spring.ObjectHolder;
import spring.SpringAnimation2;
import spring.SpringConfig;

import app.selnoto.AnimatorCache;

import app.collapse.DebugConfig;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.math.MathUtils;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.core.utils.VWeakReferenceHandler;
import com.torviria.widget.vcoordinatorlayout.behavior.VAppBarLayoutBehavior;
import com.torviria.widget.vcoordinatorlayout.behavior.VScrollingViewBehavior;
import com.torviria.widget.vcoordinatorlayout.info.VAppbarLayoutSavedState;
import com.torviria.widget.vcoordinatorlayout.resources.HeaderBehavior;
import com.torviria.widget.vcoordinatorlayout.resources.StateListAnimatorHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class VAppBarLayout extends VBlurLinearLayout implements CoordinatorLayout.AttachedBehavior, View.OnLayoutChangeListener, VWeakReferenceHandler.IHandlerMessage {

    /**
     * Current lifted state; changed only through setLifted, which refreshes the drawable state so
     * onCreateDrawableState can publish it.
     */
    private boolean lifted;
    private boolean liftOnScroll;
    /**
     * Weak cache of the view found through liftOnScrollTargetViewId; canScrollLiftTarget fills it
     * lazily and onDetachedFromWindow clears it.
     */
    private WeakReference<View> liftOnScrollTargetRef;
    /**
     * Set to -1 when the attribute is absent; then canScrollLiftTarget skips the id lookup and
     * checks the view it is given.
     */
    private int liftOnScrollTargetViewId;
    /**
     * Recomputed in onLayout: true when liftOnScroll is on or some child has flag bit 1 together
     * with bit 2 or 8; it turns the liftable and collapsible drawable states on.
     */
    private boolean hasScrollableChild;
    /**
     * Recomputed in onLayout from the children's interpolators; when true the Behavior maps each
     * requested offset through interpolateOffset.
     */
    private boolean hasScrollInterpolator;
    /**
     * Set by onStopNestedScroll to whether the target list is at its top; refreshLandCollapsing
     * reads it to choose between expanding at once and waiting for the list's next layout change.
     */
    private boolean expandEnabled;
    /**
     * Starts at -1 and is set to 0 or 1 by refreshLandCollapsing; hasForcedState treats only
     * positive values as a locked collapse.
     */
    private int forcedState;
    // Whether the layout was given its own background; then the collapsing toolbar leaves it alone.
    private boolean customBackground;

    private static final String TAG = "VAppBarLayout";
    private static final int defStyleRes;

    static {
        defStyleRes = R.style.Torviria_VCoordinatorLayout_VAppBarLayout;
    }

    /**
     * Integer.MIN_VALUE marks "nothing dispatched yet", so the first dispatchOffsetChanged always
     * notifies listeners even when the offset is 0.
     */
    private int currentOffset = Integer.MIN_VALUE;
    /**
     * These three caches use -1 for "stale"; onMeasure and onLayout reset them and the matching
     * getters recompute them on demand.
     */
    private int totalScrollRange = -1;
    private int downPreScrollRange = -1;
    private int downNestedScrollRange = -1;
    /**
     * Cached by findCoordinatorLayout once a VCoordinatorLayout ancestor is found; stays null if
     * only a plain CoordinatorLayout is found.
     */
    private VCoordinatorLayout coordinatorLayout;

    /**
     * Filled lazily by isExpandedOrCollapsedIdle from the layout params, so it is null until that
     * method first runs.
     */
    private VAppBarLayoutBehavior behavior;
    private ArrayList<OnOffsetChangedListener> listeners;
    /**
     * Reused four-slot buffer for the custom drawable states, allocated on the first
     * onCreateDrawableState call.
     */
    private int[] extraDrawableState;
    private VCollapsingToolbarLayout collapsingToolbarLayout;
    private boolean snapEnabled;
    private boolean vos5StyleEnabled;

    /**
     * Set when refreshLandCollapsing forced a collapse; the next unlocked refresh uses it to
     * restore expansion once and then clears it.
     */
    private boolean landCollapsingActive;

    /**
     * When the attribute turns this off, refreshLandCollapsing returns at once and forcedState
     * keeps its value.
     */
    private boolean useLandCollapsingWhenLand = true;
    private int collapsingToolbarLayoutId = -1;
    /**
     * While true the Behavior ignores nested scrolls, flings and drags and blocks header drags; it
     * is changed through message 101 or directly when cleared.
     */
    private boolean keepExpandedCollapsedState = false;
    private ResponsiveState responsiveInfo;

    /**
     * Integer.MAX_VALUE never matches a real device type, orientation, window status or class
     * mode, so the first refreshLandCollapsing always treats the state as changed.
     */
    private static final int DEFAULT_VALUE_DEVICE_TYPE = Integer.MAX_VALUE;
    private static final int DEFAULT_VALUE_ORIENTATION = Integer.MAX_VALUE;
    private static final int DEFAULT_VALUE_WINDOW_STATUS = Integer.MAX_VALUE;
    private static final int DEFAULT_VALUE_NEW_CLASS_MODE = Integer.MAX_VALUE;
    private static final int DEFAULT_VALUE_NEW_CLASS_MODE2 = Integer.MAX_VALUE;

    private int lastDeviceType;
    private int lastOrientation;
    private int lastWindowStatus;
    /**
     * Last seen class modes: slot 0 for the screen class mode and slot 1 for the window class
     * mode, which is the one the change check compares.
     */
    private int[] responsiveValues;
    private BreakPoint windowSizeInfo = null;
    /**
     * Screen size level from the last breakpoint; with no breakpoint, refreshLandCollapsing
     * unlocks when it is 4 or more, and the default 2 leads to a lock.
     */
    private int lastScreenLevel;

    /**
     * Handler that returns message 101 to processMessage, which applies the
     * keep-expanded/collapsed flag on a later turn of the message loop.
     */
    private VWeakReferenceHandler handler;

    {
        expandEnabled = true;
        forcedState = -1;
        snapEnabled = true;
        // Runs before any constructor body, so the handler exists by the time the constructor may
        // call updateExpandedState.
        handler = VWeakReferenceHandler.get(true, true, this);
        landCollapsingActive = false;
        lastOrientation = DEFAULT_VALUE_ORIENTATION;
        lastDeviceType = DEFAULT_VALUE_DEVICE_TYPE;
        lastWindowStatus = DEFAULT_VALUE_WINDOW_STATUS;
        responsiveValues = new int[]{DEFAULT_VALUE_NEW_CLASS_MODE, DEFAULT_VALUE_NEW_CLASS_MODE2};
        lastScreenLevel = 2;
    }

    /**
     * 窗口断点信息变化时调用
     * @param windowSizeBreakPoint 断点信息
     */
    public final void setWindowSizeInfo(BreakPoint windowSizeBreakPoint) {
        // Null breakpoints are ignored, and the stored breakpoint is left as it was.
        if (windowSizeBreakPoint == null) {
            return;
        }
        int screenLevel = windowSizeBreakPoint.getScreenSize().getSizeLevel();
        windowSizeInfo = windowSizeBreakPoint;
        // A refresh is forced when the coordinator sets a non-negative collapse screen level or
        // the size level changed; even then it only happens for window status 256, though
        // lastScreenLevel is updated either way.
        if (findCoordinatorLayout().getCollapseScreenLevel() >= 0 || lastScreenLevel != screenLevel) {
            lastScreenLevel = screenLevel;
            if (responsiveInfo.windowStatus != 256) {
                return;
            }
            refreshLandCollapsing(true);
        }
    }

    /**
     * Bit set read and cleared by Behavior.onLayoutChild: 0x1 or 0x2 chooses expanded or
     * collapsed, 0x4 asks for animation, 0x8 lets the request override a restored state, and 0x10,
     * 0x20 or 0x40 records the source.
     */
    private int pendingAction = PENDING_ACTION_NONE;

    private static final int PENDING_ACTION_NONE = 0x0;
    private static final int PENDING_ACTION_EXPANDED = 0x1;

    private static final int PENDING_ACTION_COLLAPSED = 0x2;

    private static final int PENDING_ACTION_ANIMATE_ENABLED = 0x4;

    private Drawable statusBarForeground;

    /**
     * Its top edge is used as the top inset by getTopInset, onMeasure, onLayout, draw and the
     * status bar foreground bounds.
     */
    Rect systemInsets = new Rect();

    private static final int PENDING_ACTION_FORCE = 0x8;
    private static final int PENDING_ACTION_FROM_CLASS_MODE = 0x10;

    private static final int PENDING_ACTION_FROM_CAN_SCROLL_VERTICALLY = 0x20;

    private static final int PENDING_ACTION_FROM_SCROLL_BACK = 0x40;

    /**
     * Start comes from onStartNestedScroll, change from dispatchOffsetChanged, and end from
     * applyExpandState and onStopNestedScroll; onOffsetChanged is the only method a listener must
     * implement.
     */
    public interface OnOffsetChangedListener {

        default void onOffsetChangedEnd() { }

        default void onOffsetChangedStart() { }

        void onOffsetChanged(int verticalOffset, VAppBarLayout appBarLayout);
    }

    public interface ScrollRangeItem {}

    /**
     * Behavior stores the header's offset and moves it in response to CoordinatorLayout's
     * nested-scroll, fling and drag callbacks, snapping when a gesture ends.
     */
    public static class Behavior<T extends VAppBarLayout> extends HeaderBehavior {
        /**
         * Difference between the requested offset and the offset actually applied after
         * interpolation, so the scrolling sibling can follow the uninterpolated value.
         */
        private int offsetDelta;
        /**
         * State restored by onRestoreInstanceState; the next onLayoutChild applies it once and
         * then clears it.
         */
        private VAppbarLayoutSavedState savedState;
        /**
         * Reused spring configuration whose value runs from 0 to 1; cancelOffsetAnimation returns
         * it to AnimatorCache.
         */
        private SpringConfig springForce;
        private ObjectHolder springAnimation;
        /**
         * Nested-scroll target from the last finished gesture; canDragView uses it to allow header
         * drags only while that list is at its top.
         */
        private WeakReference<View> lastNestedScrollTarget;
        /**
         * Type of the current nested scroll, recorded at start; onStopNestedScroll snaps only when
         * the gesture started as touch or the stopping pass is non-touch.
         */
        private int nestedScrollType = ViewCompat.TYPE_NON_TOUCH;
        /**
         * Used only with the vos5 style: true when the last nested scroll left negative vertical
         * distance unconsumed.
         */
        boolean upDragged = false;
        /**
         * vos5 style: once true, negative unconsumed scroll in onNestedScroll may expand the
         * header; it is set 60 ms after such a stop and cleared when the header is fully collapsed
         * and the scroll goes up.
         */
        boolean dragExpanded = false;

        /**
         * vos5 style: set by fling callbacks; the next stop after an up-drag clears it and skips
         * the snap.
         */
        private boolean isFlingActive = false;

        /**
         * Makes updateNestedScrollState run its vos5 step only once per pre-scroll pass;
         * onNestedPreScroll clears it first.
         */
        private boolean snapPending = false;

        /**
         * Integer.MIN_VALUE means no direction yet; otherwise 1 or -1 from the first touch scroll,
         * and snapToChildIfNeeded and applyExpandState reset it.
         */
        private int snapDirection = Integer.MIN_VALUE;

        public Behavior() {}

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        protected final boolean isOffsetAnimationRunning() {
            // True only while an animation holder exists and reports that it is running.
            return springAnimation != null && springAnimation.isRunning();
        }

        @Override
        public final int setHeaderTopBottomOffset(CoordinatorLayout parent, View view, int newOffset, int minOffset, int maxOffset) {
            // Casts the generic view to T so HeaderBehavior's offset calls reach the typed
            // overload below.
            return setHeaderTopBottomOffset(parent, (T) (VAppBarLayout) view, newOffset, minOffset, maxOffset);
        }

        public final int setHeaderTopBottomOffset(CoordinatorLayout parent, T appBarLayout, int newOffset, int minOffset, int maxOffset) {
            // Works on the offset the scrolling sibling sees, that is, the applied offset plus
            // offsetDelta.
            int top = getTopBottomOffsetForScrollingSibling();
            int consumed = 0;
            // Moves only when minOffset is non-zero and the current offset lies in range; callers
            // that must move unconditionally pass Integer.MIN_VALUE and Integer.MAX_VALUE, which
            // makes the clamp a no-op.
            if (minOffset != 0 && top >= minOffset && top <= maxOffset) {
                newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
                if (top != newOffset) {
                    int interpolatedOffset = appBarLayout.hasScrollInterpolator() ? this.interpolateOffset(appBarLayout, newOffset) : newOffset;
                    boolean offsetChanged = this.setTopAndBottomOffset(interpolatedOffset);
                    // Returns consumed as the distance travelled: for example top -20 and
                    // newOffset -50 with range -100 to 0 consume 30, and a move back down gives a
                    // negative value.
                    consumed = top - newOffset;
                    this.offsetDelta = newOffset - interpolatedOffset;

                    int i;
                    VAppBarLayout.LayoutParams lp;
                    VAppBarLayout.ScrollEffect scrollEffect;
                    // Scroll effects run only when the applied offset really changed, and only for
                    // children with flag bit 1.
                    if (offsetChanged) {
                        for (i = 0; i < appBarLayout.getChildCount(); ++i) {
                            View child = appBarLayout.getChildAt(i);
                            lp = (VAppBarLayout.LayoutParams) child.getLayoutParams();
                            scrollEffect = lp.getScrollEffect();
                            if (scrollEffect != null && (lp.scrollFlags & 1) != 0) {
                                scrollEffect.applyScrollEffect(appBarLayout, child, (float) this.getTopAndBottomOffset());
                            }
                        }
                    }

                    // With an interpolator the applied offset can stay put while offsetDelta
                    // changes, so dependents are told directly to reposition the sibling.
                    if (!offsetChanged && appBarLayout.hasScrollInterpolator()) {
                        parent.dispatchDependentViewsChanged(appBarLayout);
                    }

                    appBarLayout.dispatchOffsetChanged(getTopAndBottomOffset());

                    // Direction is -1 when the offset decreases (the header collapses) and 1
                    // otherwise, which decides which flags updateLiftedState looks at.
                    updateLiftedState(parent, appBarLayout, newOffset, newOffset < top ? -1 : 1, false);
                }
            } else {
                this.offsetDelta = 0;
            }
            // Accessibility actions are rebuilt on every call, including when the offset was
            // outside the range and did not move.
            this.updateAccessibilityActions(parent, appBarLayout);
            return consumed;
        }

        private int interpolateOffset(T layout, int offset) {
            // Uses the first child whose top-to-bottom span contains the absolute offset. Example:
            // child at top 0 with a scrollable height of 200 and offset -50 gives progress 0.25;
            // if the interpolator returns 0.5 the result is -100.
            int absOffset = Math.abs(offset);

            for (int i = 0; i < layout.getChildCount(); ++i) {
                View child = layout.getChildAt(i);
                VAppBarLayout.LayoutParams childLp = (VAppBarLayout.LayoutParams) child.getLayoutParams();
                if (absOffset >= child.getTop() && absOffset <= child.getBottom()) {
                    Interpolator interpolator = childLp.getScrollInterpolator();
                    if (interpolator != null) {
                        int childScrollableHeight = 0;
                        int flags = childLp.scrollFlags;
                        // The scrollable height counts only children with flag bit 1, minus the
                        // minimum height when bit 2 is also set.
                        if ((flags & 1) != 0) {
                            childScrollableHeight += child.getHeight() + childLp.topMargin + childLp.bottomMargin;
                            if ((flags & 2) != 0) {
                                childScrollableHeight -= ViewCompat.getMinimumHeight(child);
                            }
                        }

                        if (child.getFitsSystemWindows()) {
                            // A child that fits system windows gives up the top inset, because
                            // that part never scrolls away.
                            childScrollableHeight -= layout.getTopInset();
                        }

                        if (childScrollableHeight > 0) {
                            int offsetForView = absOffset - child.getTop();
                            int interpolatedDiff = Math.round((float) childScrollableHeight * interpolator.getInterpolation((float) offsetForView / (float) childScrollableHeight));
                            return Integer.signum(offset) * (child.getTop() + interpolatedDiff);
                        }
                    }
                    // The search stops at the first matching child even when it has no
                    // interpolator or no scrollable height, and the offset is returned unchanged.
                    break;
                }
            }

            return offset;
        }

        private void animateOffsetTo(CoordinatorLayout parent, VAppBarLayout child, int offset, int expandState) {
            // An offset in the range -totalScrollRange to 0 animates linearly over 0.4 s; outside
            // that range duration stays -1 and a spring is used.
            int topAndBottomOffset = getTopAndBottomOffset();
            float duration = -1.0F;
            if (topAndBottomOffset <= 0 && getTopAndBottomOffset() >= -child.getTotalScrollRange()) {
                duration = 0.4F;
            }
            if (DebugConfig.detailLogEnabled) {
                StringBuffer sb = new StringBuffer();
                sb.append("-animateOffsetTo-" + (new Exception()).getStackTrace()[1].getMethodName() + ";");
                sb.append(";child  = " + VStringUtils.getObjectSimpleName(child) + ";");
                sb.append("upDragByTwiceExpanded  = " + upDragged + ";");
                sb.append("dragExpanded  = " + dragExpanded + ";");
                sb.append("isActiveFlingByTwiceExpanded  = " + isFlingActive + ";");
                sb.append("durationSec  = " + duration + ";");
                sb.append("velocity  = " + 0.0 + ";");
                sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ";currentOffset = " + child.getCurrentOffset() + ";】");
                sb.append("->animateOffsetTo: offset = " + offset + ";");
                VLogUtils.d(TAG, "Behavior-animateOffsetTo：" + "sb" + sb, null);
            }
            // When the header is pulled down past 0 (overscroll), any animation is cancelled; only
            // a collapse request with state 1 then continues, handed to a FlingRunnable posted 20
            // ms later.
            if (getTopAndBottomOffset() > 0) { // 下拉
                cancelOffsetAnimation();
                if (offset < 0 && expandState == 1) {
                    parent.postDelayed(new FlingRunnable(this, parent, child, offset, duration, expandState), 20L);
                }
                return;
            }
            startOffsetAnimation(parent, (T) child, offset, duration, expandState);
        }

        final void startOffsetAnimation(final CoordinatorLayout parent, final T child, final int offset, final float durationSec, final int expandState) {
            // The running animation is cancelled before the start offset is read, so the new
            // animation starts from where the old one stopped.
            cancelOffsetAnimation();
            final int startOffset = getTopBottomOffsetForScrollingSibling();
            // If the target is already reached, no animation starts but the expand state and end
            // callback are still applied.
            if (startOffset == offset) {
                applyExpandState(expandState, child);
                return;
            }
            if (springForce == null) {
                springForce = new SpringConfig(0);
            } else {
                springForce.setValue(0.0f);
            }
            springAnimation = AnimatorCache.obtain(springForce);
            // A positive duration gives a constant-speed run with coarse steps; otherwise a spring
            // with a very fine visible-change threshold so it settles smoothly.
            if (durationSec > 0) { // 匀速
                springAnimation.setValueAndDuration(1.0f, durationSec);
                springAnimation.useLinearMode();
                springAnimation.setMinimumVisibleChange(0.01f);
            } else {
                springAnimation.useSpringMode();
                springAnimation.setMinimumVisibleChange(0.00001f);
            }
            ObjectHolder animation = springAnimation;
            animation.addUpdateListener(new SpringAnimation2.OnFrameUpdateListener() {
                @Override
                public final void onUpdate(float value) {
                    // Maps the animated value to an offset: for example start 0, target -300 and
                    // value 0.5 give -150.
                    int newOffset = Math.round(startOffset - (startOffset - offset) * value);
                    setHeaderTopBottomOffset(parent, child, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
                }
            });
            animation.addEndListener(new SpringAnimation2.OnAnimationEndListener() {
                @Override
                public final void onAnimationEnd(SpringAnimation2 springAnimation, boolean canceled) {
                    applyExpandState(expandState, child);
                }
            });
            animation.start();
        }

        private void cancelOffsetAnimation() {
            boolean debug = DebugConfig.detailLogEnabled;
            if (debug) {
                String.valueOf(springForce == null ? "null" : springForce.getValue());
                isOffsetAnimationRunning();
            }
            // The spring config goes back to AnimatorCache before the running holder is cancelled.
            if (springForce != null) {
                AnimatorCache.release(springForce);
            }
            if (isOffsetAnimationRunning()) {
                springAnimation.cancel();
            }
            if (debug) {
                String.valueOf(springForce == null ? "null" : springForce.getValue());
                isOffsetAnimationRunning();
            }
        }

        /**
         * 滑动手势持续期间跟踪滑动方向
         */
        private void updateNestedScrollState(T child, int dyUnconsumed, int type) {
            // Only the first touch event of a gesture sets the direction: unconsumed or pre-scroll
            // distance of 0 or more counts as 1, negative as -1.
            if (snapDirection == Integer.MIN_VALUE && type == ViewCompat.TYPE_TOUCH) {
                snapDirection = dyUnconsumed >= 0 ? 1 : -1;
            }
            if (snapPending) {
                return;
            }
            // With the vos5 style, reaching the fully collapsed offset while scrolling up ends the
            // dragExpanded phase.
            if (child.isVos5StyleEnabled()) {
                snapPending = true;
                if (dragExpanded && (Math.abs(getTopAndBottomOffset()) == child.getTotalScrollRange()) && dyUnconsumed >= 0) {
                    dragExpanded = false;
                }
            }
        }

        private void snapToChildIfNeeded(CoordinatorLayout coordinatorLayout, T abl) {
            VCoordinatorLayout vcl = (VCoordinatorLayout) coordinatorLayout;
            // Finds the child under the current offset; if none, snapping is skipped but state -1
            // is still applied so the end callback fires.
            int offset = getTopBottomOffsetForScrollingSibling();
            int offsetChildIndex = getChildIndexOnOffset(vcl, abl, offset);
            if (offsetChildIndex < 0) {
                applyExpandState(-1, abl);
                return;
            }
            View offsetChild = abl.getChildAt(offsetChildIndex);
            VAppBarLayout.LayoutParams lp = (VAppBarLayout.LayoutParams) offsetChild.getLayoutParams();
            int flags = lp.scrollFlags;
            // Only children for which hasFlag reports 17 are snapped; others leave the header
            // where the gesture left it.
            if (!VStringUtils.hasFlag(flags, 17)) {
                return;
            }
            // snapTop and snapBottom are the offsets at which the child's top or bottom edge meets
            // the top of the layout, after the inset.
            int snapTop = -(offsetChild.getTop() - abl.getTopInset());
            int snapBottom = -(offsetChild.getBottom() - abl.getTopInset());
            // For the last child the top padding is added to snapBottom, so padding above the
            // children does not become snap distance.
            if (offsetChildIndex == abl.getChildCount() - 1) {
                snapBottom += abl.getPaddingTop();
            }
            // With bit 2 the collapsed snap stops at the child's minimum height; otherwise, when
            // hasFlag reports 5, the seam at the minimum height splits the snap and the offset
            // picks the nearer side.
            if (VStringUtils.hasFlag(flags, 2)) {
                snapBottom += ViewCompat.getMinimumHeight(offsetChild);
            } else if (VStringUtils.hasFlag(flags, 5)) {
                int seam = ViewCompat.getMinimumHeight(offsetChild) + snapBottom;
                if (offset < seam) {
                    snapTop = seam;
                } else {
                    snapBottom = seam;
                }
            }

            if (VStringUtils.hasFlag(flags, 32)) {
                snapTop += lp.topMargin;
                snapBottom -= lp.bottomMargin;
            }
            int newOffset;
            // The collapse threshold is one third of the range: with a range of 300 it is -100. A
            // known direction of 0 or more collapses past -100; otherwise the offset must reach
            // -200.
            if (offset <= 0) {
                int collapsedOffset = abl.getTotalScrollRange() * -1;
                int threshold = (int) (collapsedOffset * 0.33333334F);
                if (snapDirection != Integer.MIN_VALUE && snapDirection >= 0 ? offset < threshold : offset <= collapsedOffset - threshold) {
                    newOffset = snapBottom;
                } else {
                    newOffset = snapTop;
                }
            } else {
                // A header pulled down past 0 always snaps to the child's top.
                newOffset = snapTop;
            }
            snapDirection = Integer.MIN_VALUE;
            int snapPosition;
            // By default snapping follows the target list: snapBottom unless the header is
            // unlocked and one of the list cases below applies.
            View target = vcl.getTargetScrollView();
            if (target != null) {
                snapPosition = snapBottom;
                if (DebugConfig.detailLogEnabled) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("child  = " + VStringUtils.getObjectSimpleName(target) + "-" + getViewCacheTag(target) + ";");
                    sb.append("offset  = " + offset + ";");
                    sb.append("snapBottom  = " + snapBottom + ";");
                    sb.append("snapTop  = " + snapTop + ";");
                    sb.append("newOffset  = " + newOffset + ";");
                    sb.append("isMustKeepAppbarStateByVToolbar  = " + false + ";");
                    sb.append("isMustKeepAppBarStateByDeviceState  = " + abl.hasForcedState() + ";");
                    sb.append("fingerDown-1 手指向下滑动 = " + target.canScrollVertically(-1) + ";");
                    sb.append("fingerUp+1 手指向上滑动 = " + target.canScrollVertically(1) + ";");
                    VLogUtils.d(TAG, "Behavior-snapToChildIfNeededByNestScroll: sb = " + sb);
                }
                if (!abl.isCollapsingToolbarLocked()) {
                    boolean fingerDown = target.canScrollVertically(-1);
                    boolean fingerUp = target.canScrollVertically(1);

                    // A list that cannot scroll either way follows the coordinator's snap-to-top
                    // setting; a list at its top, or one that can still scroll down, uses the
                    // threshold result.
                    if (!fingerDown && !fingerUp) {
                        snapPosition = vcl.isSnapToTopWhenNotScrollable() ? snapTop : newOffset;
                    } else if (!fingerDown || fingerUp) {
                        snapPosition = newOffset;
                    }
                    // only able to scroll back up: keep snapping to the bottom
                }
            } else {
                snapPosition = newOffset;
            }
            // Clamping keeps the snap inside the collapsed-to-expanded range, so an overscrolled
            // header ends at 0.
            final int finalSnapPosition = MathUtils.clamp(snapPosition, -abl.getTotalScrollRange(), 0);
            // An animation already running while the list sits at its top is left alone instead of
            // being restarted.
            if (target != null && !target.canScrollVertically(-1) && isOffsetAnimationRunning()) {
                VLogUtils.d(TAG, "Behavior-snapToChildIfNeededByNestScroll: scrollTopBack isRunning return");
                return;
            }

            animateOffsetTo(coordinatorLayout, abl, finalSnapPosition, -1);
        }

        private int getChildIndexOnOffset(VCoordinatorLayout vcl, T abl, int offset) {
            // Returns the first child whose span, widened upward by the coordinator's downward
            // overscroll, isInAB reports as containing -offset; -1 when none does.
            for (int i = 0, count = abl.getChildCount(); i < count; i++) {
                View child = abl.getChildAt(i);
                int top = child.getTop() - abl.getTopInset();
                int bottom = child.getBottom() - abl.getTopInset();
                VAppBarLayout.LayoutParams lp = (VAppBarLayout.LayoutParams) child.getLayoutParams();
                // With hasFlag 32 the margins count as part of the child's span.
                if (VStringUtils.hasFlag(lp.scrollFlags, 32)) {
                    top -= lp.topMargin;
                    bottom += lp.bottomMargin;
                }
                if (DebugConfig.detailLogEnabled) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("child  = " + VStringUtils.getObjectSimpleName(child) + ";");
                    sb.append("offset  = " + offset + ";");
                    sb.append("top  = " + top + ";");
                    sb.append("bottom  = " + bottom + ";");
                    VLogUtils.d(TAG, "Behavior-getChildIndexOnOffset: sb = " + sb);
                }
                if (VStringUtils.isNumInAB(-offset, top - vcl.getOverScrollOffsetDown(), bottom)) {
                    return i;
                }
            }
            return -1;
        }

        private void applyExpandState(int action, T appBarLayout) {
            // Action 1 asks for the keep flag through the handler, 0 clears it at once, and any
            // other value leaves it as it is; the direction reset and end callback happen every
            // time.
            snapDirection = Integer.MIN_VALUE;
            if (action == 1) {
                appBarLayout.setKeepExpandedCollapsedDelayed(true);
            } else if (action == 0) {
                appBarLayout.setKeepExpandedCollapsedDelayed(false);
            }
            appBarLayout.dispatchOffsetChangedEnd();
        }

        private void updateAccessibilityActions(CoordinatorLayout coordinatorLayout, T child) {
            // Both scroll actions are removed first, so an action that no longer applies does not
            // stay on the coordinator.
            ViewCompat.removeAccessibilityAction(coordinatorLayout, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD.getId());
            ViewCompat.removeAccessibilityAction(coordinatorLayout, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.getId());
            View scrollingView = findScrollingChild(coordinatorLayout);
            // Actions are added only when there is a scrolling child, a non-zero range and a
            // VScrollingViewBehavior on that child.
            if (scrollingView != null && child.getTotalScrollRange() != 0) {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) scrollingView.getLayoutParams();
                CoordinatorLayout.Behavior scrollingBehavior = lp.getBehavior();
                if (!(scrollingBehavior instanceof VScrollingViewBehavior)) {
                    return;
                }
                // Forward is offered while the header is not fully collapsed and the sibling can
                // still scroll down.
                if (getTopBottomOffsetForScrollingSibling() != -child.getTotalScrollRange() && scrollingView.canScrollVertically(1)) {
                    ViewCompat.replaceAccessibilityAction(coordinatorLayout, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD, null, new ExpandCommand(child, false));
                }

                // Backward scrolls the sibling by the negated down pre-scroll range while it can
                // scroll up, and expands the header once it is at its top.
                if (getTopBottomOffsetForScrollingSibling() != 0) {
                    if (scrollingView.canScrollVertically(-1)) {
                        int delta = -child.getDownPreScrollRange();
                        if (delta != 0) {
                            ViewCompat.replaceAccessibilityAction(coordinatorLayout, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD, null, new ScrollCommand(this, coordinatorLayout, child, scrollingView, delta));
                        }
                    } else {
                        ViewCompat.replaceAccessibilityAction(coordinatorLayout, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD, null, new ExpandCommand(child, true));
                    }
                }
            }
        }

        private static View findScrollingChild(CoordinatorLayout coordinatorLayout) {
            // Returns the first direct child of the coordinator that is a NestedScrollingChild,
            // ListView or ScrollView, or null.
            for (int i = 0, z = coordinatorLayout.getChildCount(); i < z; ++i) {
                View child = coordinatorLayout.getChildAt(i);
                if (child instanceof NestedScrollingChild || child instanceof ListView || child instanceof ScrollView) {
                    return child;
                }
            }
            return null;
        }

        private static void updateLiftedState(CoordinatorLayout coordinatorLayout, VAppBarLayout abl, int offset, int direction, boolean force) {
            // Lifting is decided by the child whose span contains the absolute offset; with no
            // such child the header is not lifted.
            int absOffset = Math.abs(offset);
            View lastChild = null;
            for (int i = 0, z = abl.getChildCount(); i < z; ++i) {
                View child = abl.getChildAt(i);
                if (absOffset >= child.getTop() && absOffset <= child.getBottom()) {
                    lastChild = child;
                    break;
                }
            }
            boolean lifted = false;
            View expandedChild = lastChild;
            if (expandedChild != null) {
                int flags = ((VAppBarLayout.LayoutParams) expandedChild.getLayoutParams()).scrollFlags;
                if ((flags & 1) != 0) {
                    int minHeight = ViewCompat.getMinimumHeight(expandedChild);
                    // A child with bit 1 lifts when -offset reaches its bottom minus its minimum
                    // height and the inset: bottom 300, minimum 100 and inset 0 lift at -200;
                    // moving down needs bit 4 or 8, any direction needs bit 2.
                    if (direction > 0 && (flags & 12) != 0) {
                        lifted = -offset >= expandedChild.getBottom() - minHeight - abl.getTopInset();
                    } else if ((flags & 2) != 0) {
                        lifted = -offset >= expandedChild.getBottom() - minHeight - abl.getTopInset();
                    }
                }
            }

            // With liftOnScroll the scroll position of the lift target decides, not the offset.
            boolean changed = abl.setLifted(abl.isLiftOnScroll() ? abl.canScrollLiftTarget(findScrollingChild(coordinatorLayout)) : lifted);
            // A forced update or an overlapping dependent makes the drawables jump straight to the
            // new state instead of animating it.
            if (force) {
                abl.jumpDrawablesToCurrentState();
            } else if (changed) {
                List<View> dependencies = coordinatorLayout.getDependents(abl);
                int i = 0;

                for (int z = dependencies.size(); i < z; ++i) {
                    View dependency = (View) dependencies.get(i);
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = lp.getBehavior();
                    if (behavior instanceof VScrollingViewBehavior) {
                        if (((VScrollingViewBehavior) behavior).getOverlayTop() != 0) {
                            abl.jumpDrawablesToCurrentState();
                        }
                        break;
                    }
                }
            }

        }

        private static String getViewCacheTag(View view) {
            // Builds a tag string used only in debug logs; null views give null.
            if (view == null) return null;
            return "" + VViewUtils.getTag(view, VResUtils.getIdentifier(view.getContext(), "view_cache_test_tag", "id"));
        }

        @Override
        public final boolean onLayoutChild(CoordinatorLayout parent, View view, int layoutDirection) {
            VAppBarLayout abl = (VAppBarLayout) view;
            // The parent lays the header out first, then the stored offset is applied on top of
            // that position.
            super.onLayoutChild(parent, abl, layoutDirection);
            int pendingAction = abl.getPendingState();
            // A restored state beats a pending request unless the request carries the force bit.
            if (savedState != null && !VStringUtils.hasFlag(pendingAction, PENDING_ACTION_FORCE)) {
                if (savedState.fullyScrolled) {
                    setHeaderTopBottomOffset(parent, (T) abl, -abl.getTotalScrollRange(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                } else {
                    // Restores a partial offset from the first visible child: bottom 300, height
                    // 300 and 40 percent shown give -300 + 120 = -180.
                    View child = abl.getChildAt(savedState.firstVisibleChildIndex);
                    int offset = -child.getBottom();
                    if (savedState.firstVisibleChildAtMinimumHeight) {
                        offset += ViewCompat.getMinimumHeight(child) + abl.getTopInset();
                    } else {
                        offset += Math.round((float) child.getHeight() * savedState.firstVisibleChildPercentageShown);
                    }

                    this.setHeaderTopBottomOffset(parent, (T) abl, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
                }

                applyExpandState(savedState.keepExpandedCollapsedState ? 1 : 0, (T) abl);
            } else if (pendingAction != 0) {
                final boolean animate = VStringUtils.hasFlag(pendingAction, PENDING_ACTION_ANIMATE_ENABLED);
                int state;
                // The request's source picks the expand state: class-mode requests keep it (1),
                // can-scroll requests release it (0), others leave it (-1).
                if (VStringUtils.hasFlag(pendingAction, PENDING_ACTION_FROM_CLASS_MODE)) {
                    state = 1;
                } else if (VStringUtils.hasFlag(pendingAction, PENDING_ACTION_FROM_CAN_SCROLL_VERTICALLY)) {
                    state = 0;
                } else {
                    state = -1;
                }
                // The collapsed bit is tested before the expanded bit; updateExpandedState never
                // sets both.
                if (VStringUtils.hasFlag(pendingAction, PENDING_ACTION_COLLAPSED)) {
                    int offset = -abl.getTotalScrollRange();
                    if (animate) {
                        animateOffsetTo(parent, abl, offset, state);
                    } else {
                        setHeaderTopBottomOffset(parent, (T) abl, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        applyExpandState(state, (T) abl);
                    }
                } else if (VStringUtils.hasFlag(pendingAction, PENDING_ACTION_EXPANDED)) {
                    if (animate) {
                        animateOffsetTo(parent, abl, 0, state);
                    } else {
                        setHeaderTopBottomOffset(parent, (T) abl, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        applyExpandState(state, (T) abl);
                    }
                }
            }

            // The pending request and saved state are used once, and the offset is clamped between
            // the collapsed offset and the coordinator's downward overscroll limit.
            abl.resetPendingState();
            savedState = null;
            setTopAndBottomOffset(MathUtils.clamp(getTopAndBottomOffset(), -abl.getTotalScrollRange(), ((VCoordinatorLayout) parent).getOverScrollOffsetDown()));
            updateLiftedState(parent, abl, getTopAndBottomOffset(), 0, true);
            abl.dispatchOffsetChanged(getTopAndBottomOffset());
            this.updateAccessibilityActions(parent, (T) abl);
            return true;
        }

        @Override
        public final boolean onMeasureChild(CoordinatorLayout parent, View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            VAppBarLayout abl = (VAppBarLayout) view;
            // A wrap_content header is measured with an unspecified height, so it may grow taller
            // than the coordinator.
            if (((CoordinatorLayout.LayoutParams) abl.getLayoutParams()).height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // wrap_content: measure with unspecified height
                parent.onMeasureChild(abl, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightUsed);
                return true;
            }
            return super.onMeasureChild(parent, abl, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            return onStartNestedScroll(parent, (T) (VAppBarLayout) child, directTargetChild, target, nestedScrollAxes, type);
        }

        public boolean onStartNestedScroll(CoordinatorLayout parent, T child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            boolean started;
            // Only vertical nested scrolls are accepted.
            if (VStringUtils.hasFlag(nestedScrollAxes, 2)) {
                started = true;
                if (!child.isLiftOnScroll()) {
                    boolean hasScrollRange = child.getTotalScrollRange() != 0;
                    int[] marginTopBottom = VViewUtils.getMarginTopBottom(directTargetChild);
                    // Without liftOnScroll the header also needs a non-zero range and enough
                    // height that header and target fill the parent: a parent of 1000 and a target
                    // of 700 need a header of at least 300.
                    boolean tallEnough = child.getHeight() >= parent.getHeight() - (directTargetChild.getHeight() + marginTopBottom[0] + marginTopBottom[1]);
                    if (!hasScrollRange || !tallEnough) {
                        started = false;
                    }
                }
            } else {
                started = false;
            }

            if (DebugConfig.detailLogEnabled) {
                StringBuffer sb = new StringBuffer();
                sb.append("nestedScrollAxes " + nestedScrollAxes + ";");
                sb.append("type " + type + ";");
                sb.append("child  = " + VStringUtils.getObjectSimpleName(child) + "-" + VResUtils.getIdResEntryNameByValue(child) + ";");
                sb.append("directTargetChild  = " + VStringUtils.getObjectSimpleName(directTargetChild) + ";");
                sb.append("target  = " + VStringUtils.getObjectSimpleName(target) + "-" + VResUtils.getIdResEntryNameByValue(target) + "-" + getViewCacheTag(target) + ";");
                sb.append("started  = " + started + ";");
                sb.append("dragExpandedByTwiceExpanded  = " + dragExpanded + ";");
                sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ";currentOffset = " + child.getCurrentOffset() + ";】");
                VLogUtils.v(TAG, "Behavior-onStartNestedScroll: " + "sb-0- = " + sb);
            }

            // A new gesture cancels a running offset animation so the finger takes over.
            if (started && springForce != null) {
                cancelOffsetAnimation();
            }
            // Clearing the last target makes canDragView allow drags until this gesture stops.
            lastNestedScrollTarget = null;
            nestedScrollType = type;
            if (child.isVos5StyleEnabled()) {
                snapPending = false;
            }
            // Listeners get the start callback even when the scroll is refused.
            child.dispatchOffsetChangedStart(started);
            return started;
        }

        @Override
        public final void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View view, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            VAppBarLayout child = (VAppBarLayout) view;
            super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
            if (DebugConfig.detailLogEnabled) {
                StringBuffer sb = new StringBuffer();
                sb.append("type " + type + ";");
                sb.append("child  = " + VStringUtils.getObjectSimpleName(child) + "-" + VResUtils.getIdResEntryNameByValue(child) + ";");
                sb.append("directTargetChild  = " + VStringUtils.getObjectSimpleName(directTargetChild) + ";");
                sb.append("target  = " + VStringUtils.getObjectSimpleName(target) + "-" + VResUtils.getIdResEntryNameByValue(target) + "-" + getViewCacheTag(target) + ";");
                sb.append("dragExpandedByTwiceExpanded  = " + dragExpanded + ";");
                sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ";currentOffset = " + child.getCurrentOffset() + ";】");
                VLogUtils.v(TAG, "Behavior-onNestedScrollAccepted: " + "sb-1- = " + sb);
            }
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
            onNestedPreScroll(coordinatorLayout, (T) (VAppBarLayout) child, target, dx, dy, consumed, type);
        }

        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dx, int dy, int[] consumed, int type) {
            // Nothing is consumed while the keep flag is set, so the target scrolls as if the
            // header were fixed.
            if (child.isKeepExpandedCollapsed()) {
                // 保持展开/收起状态时，不处理分发的事件
                return;
            }
            VCoordinatorLayout vcl = (VCoordinatorLayout) coordinatorLayout;
            View scrollTarget = vcl.getTargetScrollView();
            StringBuffer sb = new StringBuffer();
            boolean debug = DebugConfig.detailLogEnabled;
            if (debug) {
                sb.append("type " + type + ";");
                sb.append("child  = " + VStringUtils.getObjectSimpleName(child) + ";");
                sb.append("target  = " + VStringUtils.getObjectSimpleName(target) + "-" + getViewCacheTag(target) + ";");

                sb.append("dragExpanded  = " + dragExpanded + ";");
                sb.append(";【isExpanded-pre = " + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ";】");
                sb.append(";【consumed-pre：dy = " + dy + ",consumed = " + Arrays.toString(consumed) + "）;】");
            }
            int min = 0;
            // Clearing snapPending first lets updateNestedScrollState run its vos5 step on every
            // pre-scroll pass.
            snapPending = false;
            updateNestedScrollState(child, dy, type);
            int max;
            if (dy != 0) {
                int overScrollOffset;
                if (dy < 0) {
                    // We're scrolling down
                    min = -child.getTotalScrollRange();
                    // While the list can still scroll up, the header only expands within the down
                    // pre-scroll range: a range of 300 and a pre-scroll range of 100 allow offsets
                    // from -300 to -200.
                    if (scrollTarget == null || scrollTarget.canScrollVertically(-1)) {
                        max = child.getDownPreScrollRange() + min;
                        overScrollOffset = 0;
                    } else {
                        // Once the list is at its top (or there is no target) the header may
                        // expand fully and be overscrolled down.
                        overScrollOffset = vcl.getOverScrollOffsetDown();
                        max = 0;
                    }
                } else {
                    // We're scrolling up
                    min = -child.getTotalScrollRange();
                    // Scrolling up collapses toward the full range; overscroll is passed only
                    // while the header is already pulled down past 0.
                    if (getTopAndBottomOffset() <= 0) {
                        max = 0;
                        overScrollOffset = 0;
                    } else {
                        overScrollOffset = vcl.getOverScrollOffsetDown();
                        max = 0;
                    }
                }
                // Equal bounds, such as a header with no scroll range, consume nothing.
                if (min != max) {
                    consumed[1] = scrollHeaderBy(coordinatorLayout, child, dy, min, max, overScrollOffset);
                }
            } else {
                max = 0;
            }

            if (child.isLiftOnScroll()) {
                child.setLifted(child.canScrollLiftTarget(target));
            }

            if (debug) {
                sb.append(";【isExpanded-aft = (" + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ")】;");
                sb.append(";【consumed-aft：dy = " + dy + ",consumed = " + Arrays.toString(consumed) + ")】;");
                sb.append("minOffset-maxOffset  = (" + min + " , " + max + ");");
                if (consumed[1] != 0) {
                    VLogUtils.w(TAG, "Behavior-consumed-onNestedPreScroll: " + "sb-2- = " + sb);
                } else {
                    VLogUtils.d(TAG, "Behavior-unconsumed-onNestedPreScroll: " + "sb-2- = " + sb);
                }
            }

        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
            onNestedScroll(coordinatorLayout, (T) (VAppBarLayout) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
            // upDragged is recorded before the keep check, so it follows the gesture even while
            // the header is held.
            if (child.isVos5StyleEnabled()) {
                if (dyUnconsumed < 0) {
                    upDragged = true;
                } else {
                    upDragged = false;
                }
            }
            if (child.isKeepExpandedCollapsed()) {
                // 保持展开/收起状态时，不处理分发的事件
                return;
            }
            updateNestedScrollState(child, dyUnconsumed, type);

            VCoordinatorLayout vcl = (VCoordinatorLayout) coordinatorLayout;
            View scrollTarget = vcl.getTargetScrollView();

            StringBuffer sb = new StringBuffer();
            boolean debug = DebugConfig.detailLogEnabled;
            if (debug) {
                sb.append("type = " + type + ";");
                sb.append("child  = " + VStringUtils.getObjectSimpleName(child) + ";");
                sb.append("target  = " + VStringUtils.getObjectSimpleName(target) + "-" + getViewCacheTag(target) + ";");
                sb.append("dragExpanded  = " + dragExpanded + ";");
                sb.append("upDragByTwiceExpanded  = " + upDragged + ";");
                sb.append("【consumed-pre = （dyConsumed，dyUnconsumed，consumed）  = (" + dyConsumed + ", " + dyUnconsumed + ", " + Arrays.toString(consumed) + ");");
                sb.append(";【isExpanded-pre = " + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ";】");
            }

            // Unconsumed scroll moves the header within the down nested range, from its negative
            // value to 0.
            int min = -child.getDownNestedScrollRange();
            if (dyUnconsumed < 0) {
                // Negative unconsumed distance means the list hit its top; the vos5 style waits
                // for dragExpanded before expanding.
                if (!child.isVos5StyleEnabled() || dragExpanded) {
                    consumed[1] = scrollHeaderBy(coordinatorLayout, child, dyUnconsumed, min, 0, scrollTarget != null && (!scrollTarget.canScrollVertically(-1)) ? vcl.getOverScrollOffsetDown() : 0);
                }
            } else if (vcl.isCollapseOnOverScrollEnabled()) {
                consumed[1] = scrollHeaderBy(coordinatorLayout, child, dyUnconsumed, min, 0, vcl.getOverScrollOffsetDown());
            }
            // Accessibility actions are refreshed when nothing was left over, because only then
            // has the list moved.
            if (dyUnconsumed == 0) {
                updateAccessibilityActions(coordinatorLayout, child);
            }
            if (debug) {
                sb.append(";【consumed-aft = consumed  = " + Arrays.toString(consumed) + ";】");
                sb.append(";【isExpanded-aft = " + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ";】");
                sb.append("minOffset-maxOffset  = (" + min + " , 0;");
                if (consumed[1] != 0) {
                    VLogUtils.d(TAG, "Behavior-consumed-onNestedScroll: " + "sb-3- = " + sb);
                } else {
                    VLogUtils.d(TAG, "Behavior-unconsumed-onNestedScroll: " + "sb-3- = " + sb);
                }
            }
        }

        @Override
        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
            onStopNestedScroll(coordinatorLayout, (T) (VAppBarLayout) child, target, type);
        }

        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target, int type) {
            VCoordinatorLayout vcl = (VCoordinatorLayout) coordinatorLayout;
            if (DebugConfig.detailLogEnabled) {
                StringBuffer sb = new StringBuffer();
                sb.append("child  = " + VStringUtils.getObjectSimpleName(child) + ";");
                sb.append("target  = " + VStringUtils.getObjectSimpleName(target) + "-" + getViewCacheTag(target) + ";");
                sb.append("type " + type + ";");
                sb.append("dragExpanded  = " + dragExpanded + ";");
                sb.append("isActiveFlingByTwiceExpanded  = " + isFlingActive + ";");
                sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + child.getTotalScrollRange() + ";currentOffset = " + child.getCurrentOffset() + ";】");
                VLogUtils.d(TAG, "Behavior-onStopNestedScroll: " + "sb-7- = " + sb);
            }
            // The vos5 up-drag schedules dragExpanded 60 ms later; a fling already active is
            // cleared and returns early, skipping snap and end callback.
            if (child.isVos5StyleEnabled() && upDragged) {
                child.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        dragExpanded = true;
                    }
                }, 60L);
                if (isFlingActive) {
                    isFlingActive = false;
                    return;
                }
            }
            View targetChild = vcl.getTargetScrollView();
            if (targetChild != null) {
                // expandEnabled follows whether the target list sits at its top when the scroll
                // stops.
                child.setExpandEnabled(!targetChild.canScrollVertically(-1));
            }
            if (child.isKeepExpandedCollapsed()) {
                // 保持展开/收起状态时，不处理分发的事件
                return;
            }
            // Snapping runs after a touch gesture, or when a non-touch (fling) pass stops, and
            // only if snapping is enabled.
            vcl.onNestedScrollFinished();
            if ((nestedScrollType == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH) && child.isSnapEnabled()) {
                snapToChildIfNeeded(coordinatorLayout, child);
                if (child.isLiftOnScroll()) {
                    child.setLifted(child.canScrollLiftTarget(target));
                }
            }

            // The stopped target is remembered weakly so canDragView can check it later without
            // holding the view.
            lastNestedScrollTarget = new WeakReference<>(target);
            child.dispatchOffsetChangedEnd();
        }

        @Override
        public final boolean shouldBlockDrag(View child) {
            return ((VAppBarLayout) child).isKeepExpandedCollapsed();
        }

        @Override
        public final boolean canDragView(View view) {
            // With no remembered target drags are allowed; a cleared reference or a hidden or
            // scrolled list blocks them.
            Reference<View> lastScrollRef = this.lastNestedScrollTarget;
            if (lastScrollRef != null) {
                View scrollView = (View) lastScrollRef.get();
                // 列表没有滑动，且childView可见
                return scrollView != null && scrollView.isShown() && !scrollView.canScrollVertically(-1);
            } else {
                return true;
            }
        }

        @Override
        public final int getMaxDragOffset(View view) {
            // Drags may expand the header by the down nested range.
            return -((VAppBarLayout) view).getDownNestedScrollRange();
        }

        @Override
        public final int getScrollRangeForDragFling(View view) {
            return ((VAppBarLayout) view).getTotalScrollRange();
        }

        @Override
        public final int getTopBottomOffsetForScrollingSibling() {
            // Adds offsetDelta so siblings follow the requested offset, not the interpolated one.
            return getTopAndBottomOffset() + offsetDelta;
        }

        public final int getOffsetDelta() {
            return offsetDelta;
        }

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
            return onNestedPreFling(coordinatorLayout, (T) (VAppBarLayout) child, target, velocityX, velocityY);
        }

        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull T abl, @NonNull View target, float velocityX, float velocityY) {
            // Flings are ignored while the keep flag is set, so the header does not move.
            if (abl.isKeepExpandedCollapsed()) {
                // 保持展开/收起状态时，不处理分发的事件
                return false;
            }
            if (DebugConfig.detailLogEnabled) {
                StringBuffer sb = new StringBuffer();
                sb.append("child  = " + VStringUtils.getObjectSimpleName(abl) + ";");
                sb.append("target  = " + VStringUtils.getObjectSimpleName(target) + "-" + getViewCacheTag(target) + ";");

                sb.append("dragExpanded  = " + dragExpanded + ";");
                sb.append("velocityY  = " + velocityY + ";");
                sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + abl.getTotalScrollRange() + ";】");
                VLogUtils.d(TAG, "Behavior-onNestedPreFling: " + "sb-4- = " + sb);
            }
            // The vos5 style notes the fling so the following stop skips its snap.
            if (abl.isVos5StyleEnabled()) {
                isFlingActive = true;
            }
            return super.onNestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
        }

        @Override
        public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
            return onNestedFling(coordinatorLayout, (T) (VAppBarLayout) child, target, velocityX, velocityY, consumed);
        }

        public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull T abl, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
            if (abl.isKeepExpandedCollapsed()) {
                // 保持展开/收起状态时，不处理分发的事件
                return false;
            }
            if (DebugConfig.detailLogEnabled) {
                StringBuffer sb = new StringBuffer();
                sb.append("child  = " + VStringUtils.getObjectSimpleName(abl) + ";");
                sb.append("target  = " + VStringUtils.getObjectSimpleName(target) + "-" + getViewCacheTag(target) + ";");

                sb.append("consumed  = " + consumed + ";");
                sb.append("dragExpanded  = " + dragExpanded + ";");
                sb.append("velocityY  = " + velocityY + ";");
                sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + abl.getTotalScrollRange() + ";】");
                VLogUtils.d(TAG, "Behavior-onNestedFling: " + "sb-5- = " + sb);
            }
            if (abl.isVos5StyleEnabled()) {
                isFlingActive = true;
            }
            return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
        }

        @Override
        public final void onFlingFinished(CoordinatorLayout coordinatorLayout, View view) {
            VAppBarLayout abl = (VAppBarLayout) view;
            if (DebugConfig.detailLogEnabled) {
                StringBuffer sb = new StringBuffer();
                sb.append("child  = " + VStringUtils.getObjectSimpleName(abl) + ";");
                sb.append("dragExpanded  = " + dragExpanded + ";");
                sb.append("isActiveFlingByTwiceExpanded  = " + isFlingActive + ";");
                sb.append(";【isExpanded = " + getTopAndBottomOffset() + "," + abl.getTotalScrollRange() + ";currentOffset = " + abl.getCurrentOffset() + ";】");
                VLogUtils.d(TAG, "Behavior-onFlingFinished: " + "sb-6- = " + sb);
            }
            // After a fling the header snaps to a child edge unless the keep flag is set.
            if (abl.isKeepExpandedCollapsed()) {
                // 保持展开/收起状态时，不处理分发的事件
                return;
            }
            snapToChildIfNeeded(coordinatorLayout, (T) abl);
            if (abl.isLiftOnScroll()) {
                abl.setLifted(abl.canScrollLiftTarget(findScrollingChild(coordinatorLayout)));
            }
        }

        @Override
        public final Parcelable onSaveInstanceState(CoordinatorLayout parent, View view) {
            VAppBarLayout abl = (VAppBarLayout) view;
            Parcelable superState = super.onSaveInstanceState(parent, abl);
            // The saved child is the first one spanning the top edge after the offset: offset -180
            // on a child from 0 to 300 saves index 0 and 40 percent shown.
            int offset = getTopAndBottomOffset();

            for (int i = 0, count = abl.getChildCount(); i < count; ++i) {
                View child = abl.getChildAt(i);
                int visBottom = child.getBottom() + offset;
                if (child.getTop() + offset <= 0 && visBottom >= 0) {
                    VAppbarLayoutSavedState ss = new VAppbarLayoutSavedState(superState);
                    ss.fullyScrolled = -getTopAndBottomOffset() >= abl.getTotalScrollRange();
                    ss.firstVisibleChildIndex = i;
                    ss.firstVisibleChildAtMinimumHeight = visBottom == ViewCompat.getMinimumHeight(child) + abl.getTopInset();
                    ss.firstVisibleChildPercentageShown = (float) visBottom / (float) child.getHeight();
                    ss.keepExpandedCollapsedState = abl.isKeepExpandedCollapsed();
                    return ss;
                }
            }

            // With no child at the top edge, for example when there are no children, only the
            // parent's state is saved.
            return superState;
        }

        @Override
        public final void onRestoreInstanceState(CoordinatorLayout parent, View view, Parcelable state) {
            VAppBarLayout abl = (VAppBarLayout) view;
            // Only this layout's saved state is kept for the next layout; any other state clears
            // it.
            if (state instanceof VAppbarLayoutSavedState) {
                savedState = (VAppbarLayoutSavedState) state;
                super.onRestoreInstanceState(parent, abl, savedState.getSuperState());
            } else {
                super.onRestoreInstanceState(parent, abl, state);
                savedState = null;
            }

        }

    }

    private void updateExpandedState(int source, boolean expanded, boolean animate, boolean force) {
        // Expanding while locked only requests the keep flag; no pending action and no layout are
        // started.
        if (expanded && isCollapsingToolbarLocked()) {
            setKeepExpandedCollapsedDelayed(true);
            return;
        }

        pendingAction = (expanded ? PENDING_ACTION_EXPANDED : PENDING_ACTION_COLLAPSED);
        if (animate) {
            pendingAction |= PENDING_ACTION_ANIMATE_ENABLED;
        }
        if (force) {
            pendingAction |= PENDING_ACTION_FORCE;
        }

        // Source 0 marks a can-scroll request, 1 a class-mode request, and any other value a
        // scroll-back request; setExpandedWithSource(1, false) builds 0x2 | 0x4 | 0x8 | 0x10 =
        // 0x1E.
        if (source == 0) {
            pendingAction |= PENDING_ACTION_FROM_CAN_SCROLL_VERTICALLY;
        } else if (source == 1) {
            pendingAction |= PENDING_ACTION_FROM_CLASS_MODE;
        } else {
            pendingAction |= PENDING_ACTION_FROM_SCROLL_BACK;
        }
        // The request takes effect in Behavior.onLayoutChild during the layout this triggers.
        requestLayout();
    }

    private void setKeepExpandedCollapsedState(boolean keepExpandedCollapsedState) {
        // Changes are logged with a caller stack frame so unexpected callers can be traced.
        if (this.keepExpandedCollapsedState != keepExpandedCollapsedState) {
            VLogUtils.i(TAG, "setKeepStateAppbarExpandedCollapsed : " + this.keepExpandedCollapsedState + " , " + "to : " + keepExpandedCollapsedState + " , " + new Exception().getStackTrace()[3]);
        }
        this.keepExpandedCollapsedState = keepExpandedCollapsedState;
    }

    public VAppBarLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VAppBarLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        VLogUtils.i(TAG, "VAppBarLayout: vtoolbar_6.1.0.2-Mon PM 2026-01-26 19:37:45.112 CST +0800");
        Context context2 = getContext();
        VRomVersionUtils.getMergedRomVersion(context2);
        responsiveInfo = ResponsiveCalculate.resolveResponsiveState(getContext());
        Context romContext = getContext();
        // The vos5 style is decided once here from the ROM checks and never changes after.
        vos5StyleEnabled = VRomVersionUtils.isOverSeas() && !VRomVersionUtils.isDomesticStyle16(romContext) && VRomVersionUtils.isGreaterThanVos5_0(romContext);
        super.setOrientation(VERTICAL);
        // The default background outline is replaced by the view bounds, so elevation shadows
        // follow the layout's rectangle.
        if (getOutlineProvider() == ViewOutlineProvider.BACKGROUND) {
            setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        int defStyleRes = VAppBarLayout.defStyleRes;
        StateListAnimatorHelper.applyStateListAnimator(this, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context2.obtainStyledAttributes(attrs, R.styleable.VAppBarLayout, defStyleAttr, defStyleRes);
        ViewCompat.setBackground(this, a.getDrawable(R.styleable.VAppBarLayout_android_background));
        customBackground = a.hasValue(R.styleable.VAppBarLayout_android_background);
        boolean liftable = getBackground() instanceof ColorDrawable;
        // The vexpanded attribute becomes a non-animated, non-forced pending request with source
        // -1.
        if (a.hasValue(R.styleable.VAppBarLayout_vexpanded)) {
            updateExpandedState(-1, a.getBoolean(R.styleable.VAppBarLayout_vexpanded, false), false, false);
        }

        if (a.hasValue(R.styleable.VAppBarLayout_velevation)) {
            float elevation = (float) a.getDimensionPixelSize(R.styleable.VAppBarLayout_velevation, 0);
            StateListAnimator sla = new StateListAnimator();
            // State sets are tried in order: enabled, liftable and not lifted gives elevation 0;
            // enabled otherwise gives the full elevation; any other state gives 0 without
            // animation.
            sla.addState(new int[]{android.R.attr.state_enabled, R.attr.vstate_liftable, -R.attr.vstate_lifted}, ObjectAnimator.ofFloat(this, "elevation", new float[]{0.0F}).setDuration(150L));
            sla.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(this, "elevation", new float[]{elevation}).setDuration(150L));
            sla.addState(new int[0], ObjectAnimator.ofFloat(this, "elevation", new float[]{0.0F}).setDuration(0L));
            setStateListAnimator(sla);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            if (a.hasValue(R.styleable.VAppBarLayout_android_keyboardNavigationCluster)) {
                setKeyboardNavigationCluster(a.getBoolean(R.styleable.VAppBarLayout_android_keyboardNavigationCluster, false));
            }

            if (a.hasValue(R.styleable.VAppBarLayout_android_touchscreenBlocksFocus)) {
                setTouchscreenBlocksFocus(a.getBoolean(R.styleable.VAppBarLayout_android_touchscreenBlocksFocus, false));
            }
        }
        liftOnScroll = a.getBoolean(R.styleable.VAppBarLayout_vliftOnScroll, false);

        liftOnScrollTargetViewId = a.getResourceId(R.styleable.VAppBarLayout_vliftOnScrollTargetViewId, -1);
        collapsingToolbarLayoutId = a.getResourceId(R.styleable.VAppBarLayout_vcollapsingToolbarLayoutId, -1);
        useLandCollapsingWhenLand = a.getBoolean(R.styleable.VAppBarLayout_isUseLandCollapsingWhenOrientationLand, true);
        a.getResourceId(R.styleable.VAppBarLayout_vVSearchViewId, -1);
        a.getResourceId(R.styleable.VAppBarLayout_vVDividerId, -1);
        // At construction statusBarForeground is still null, so any foreground given in the
        // attribute replaces it here.
        Drawable d = a.getDrawable(R.styleable.VAppBarLayout_vstatusBarForeground);
        if (statusBarForeground != d) {
            if (statusBarForeground != null) {
                statusBarForeground.setCallback(null);
            }

            // The drawable is mutated so state changes do not affect other users of the same
            // resource.
            statusBarForeground = d != null ? d.mutate() : null;
            if (statusBarForeground != null) {
                if (statusBarForeground.isStateful()) {
                    statusBarForeground.setState(getDrawableState());
                }

                DrawableCompat.setLayoutDirection(statusBarForeground, ViewCompat.getLayoutDirection(this));
                statusBarForeground.setVisible(getVisibility() == View.VISIBLE, false);
                statusBarForeground.setCallback(this);
            }

            // Drawing is enabled only when a foreground and a non-zero top inset both exist.
            updateWillNotDraw(this);
            ViewCompat.postInvalidateOnAnimation(this);
        }

        a.recycle();
        ViewCompat.setOnApplyWindowInsetsListener(this, new AppBarInsetsListener(this));
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.2");
    }

    protected static VAppBarLayout.LayoutParams toAppBarLayoutParams(ViewGroup.LayoutParams p) {
        // The most specific type is checked first, since LinearLayout.LayoutParams is itself a
        // MarginLayoutParams.
        if (p instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams from = (LinearLayout.LayoutParams) p;
            return new VAppBarLayout.LayoutParams(from);
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams from = (ViewGroup.MarginLayoutParams) p;
            return new VAppBarLayout.LayoutParams(from);
        } else {
            return new VAppBarLayout.LayoutParams(p);
        }
    }

    public final VCoordinatorLayout findCoordinatorLayout() {
        // Looks at up to three ancestors; a plain CoordinatorLayout stops the search without
        // caching it, and nothing found leaves the cached value as it was.
        if (coordinatorLayout != null) {
            return coordinatorLayout;
        }
        // 向上最多查找三层父布局
        ViewParent parent = getParent();
        int depth = 0;
        while (true) {
            boolean isCL = parent instanceof CoordinatorLayout;
            boolean isVCL = parent instanceof VCoordinatorLayout;
            if (isCL) {
                if (isVCL) {
                    coordinatorLayout = (VCoordinatorLayout) parent;
                }
                return coordinatorLayout;
            }
            parent = parent.getParent();
            depth++;
            if (depth > 2) {
                return coordinatorLayout;
            }
        }
    }

    final boolean hasScrollInterpolator() {
        return hasScrollInterpolator;
    }

    /**
     * 偏移在收起或展开位置附近，且没有偏移动画在运行
     */
    public final boolean isExpandedOrCollapsedIdle() {
        // Idle means no offset animation is running and the offset is within 10 px of either end:
        // with a range of 300, -295 counts as collapsed.
        boolean nearCollapsed = Math.abs((float) currentOffset - -getTotalScrollRange()) <= Math.abs(10.0F);
        boolean nearExpanded = Math.abs(currentOffset - 0.0F) <= Math.abs(10.0F);
        VAppBarLayoutBehavior behavior = this.behavior;
        // The behavior is taken from the coordinator layout params on first use and cached.
        if (behavior == null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior lpBehavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
                if (lpBehavior instanceof HeaderBehavior) {
                    behavior = (VAppBarLayoutBehavior) lpBehavior;
                    this.behavior = behavior;
                } else {
                    behavior = null;
                }
            } else {
                behavior = null;
            }
        }
        return (behavior == null || !behavior.isOffsetAnimationRunning()) && (nearCollapsed || nearExpanded);
    }

    public final boolean setLifted(boolean lifted) {
        // Returns whether the state changed; callers use that to decide whether drawables must
        // jump or redraw.
        if (this.lifted == lifted) {
            return false;
        } else {
            this.lifted = lifted;
            refreshDrawableState();
            if (liftOnScroll) {
                getBackground();
            }

            return true;
        }
    }

    public final void setLiftOnScroll(boolean liftOnScroll) {
        this.liftOnScroll = liftOnScroll;
    }

    public final boolean isLiftOnScroll() {
        return liftOnScroll;
    }

    public final boolean isCustomBackground() {
        return customBackground;
    }

    public final boolean canScrollLiftTarget(View directTargetChild) {
        View target = null;
        // The id lookup tries inside the given view, then in the parent, and caches the view
        // weakly once found.
        if (liftOnScrollTargetRef == null) {
            if (liftOnScrollTargetViewId != -1) {
                target = directTargetChild != null ? directTargetChild.findViewById(liftOnScrollTargetViewId) : null;
                if (target == null && getParent() instanceof ViewGroup) {
                    target = ((ViewGroup) getParent()).findViewById(liftOnScrollTargetViewId);
                }

                if (target != null) {
                    liftOnScrollTargetRef = new WeakReference<>(target);
                }
            }
        }

        if (liftOnScrollTargetRef != null) {
            target = (View) liftOnScrollTargetRef.get();
        }

        // Without a configured id, or when the cached view is gone, the given view itself is
        // checked.
        if (target == null) {
            target = directTargetChild;
        }

        // The target counts as scrolled when it can scroll up or has a positive scrollY; a null
        // target never lifts.
        return target != null && (target.canScrollVertically(-1) || target.getScrollY() > 0);
    }

    @Override
    public final void setOrientation(int orientation) {
        // Any orientation but VERTICAL throws, because all offset math assumes children stacked
        // top to bottom.
        if (orientation != VERTICAL) {
            throw new IllegalArgumentException("AppBarLayout is always vertical and does not support horizontal orientation");
        } else {
            super.setOrientation(orientation);
        }
    }

    public final void setExpandEnabled(boolean expandEnabled) {
        if (this.expandEnabled == expandEnabled) {
            return;
        }
        this.expandEnabled = expandEnabled;
    }

    public final void setExpandedWithState(boolean expanded, boolean animate) {
        // Programmatic requests are forced, so they win over a restored state, with source -1.
        updateExpandedState(-1, expanded, animate, true);
    }

    public final void setExpandedWithSource(int source, boolean expanded) {
        // Always animated and forced; the source decides the expand state applied afterwards.
        updateExpandedState(source, expanded, true, true);
    }

    public final void setKeepExpandedCollapsedDelayed(boolean keep) {
        if (DebugConfig.detailLogEnabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("keepExpandedCollapsedState  = " + keep + ";");
            sb.append("needDelay  = false;isFoceSet  = true;");
            VLogUtils.e(TAG, "setKeepStateAppbarExpandedCollapsed: " + "sb = " + sb, new Exception());
        }
        // Clearing cancels any queued message 101 and applies at once; setting is posted with zero
        // delay, so a later clear in the same turn wins.
        if (!keep) {
            handler.removeMessages(101);
            setKeepExpandedCollapsedState(false);
        } else {
            handler.sendMsgObjDelay(101, Boolean.TRUE, true, 0L);
        }
    }

    @Deprecated
    public final boolean isKeepExpandedCollapsed() {
        return keepExpandedCollapsedState;
    }

    public final void refreshLandCollapsing(boolean force) {
        VLogUtils.i(TAG, "refreshLandCollapsing: forceRefresh = " + force);
        // Nothing happens when land collapsing is disabled or no responsive state exists.
        if (!useLandCollapsingWhenLand) {
            return;
        }
        ResponsiveState responsiveInfo = this.responsiveInfo;
        if (responsiveInfo == null) {
            return;
        }
        // 更新控件布局状态
        int rotation = responsiveInfo.rotation;
        // Rotations 0 and 2 count as orientation 1, others as 2.
        int orientation = (rotation == 0 || rotation == 2) ? 1 : 2;
        int deviceType = responsiveInfo.deviceType;
        boolean sameDeviceType = lastDeviceType == deviceType;
        boolean sameOrientation = lastOrientation == orientation;
        int windowStatus = responsiveInfo.windowStatus;
        boolean sameWindowStatus = lastWindowStatus == windowStatus;
        int[] classModes = this.responsiveValues;
        // Without force the refresh runs only if device type, orientation or window status
        // changed, or, for device type 2, the window class mode changed.
        if (!force
                && sameDeviceType
                && sameOrientation
                && sameWindowStatus
                && (deviceType != 2 || classModes[1] == responsiveInfo.windowClassMode)) {
            return;
        }
        lastDeviceType = deviceType;
        lastOrientation = orientation;
        lastWindowStatus = windowStatus;
        classModes[0] = responsiveInfo.screenClassMode;
        classModes[1] = responsiveInfo.windowClassMode;
        VLogUtils.i(TAG, "getResponsiveState.mDeviceType == " + this.responsiveInfo.deviceType + "，getWindowStatus == " + this.responsiveInfo.windowStatus);
        ResponsiveState currentInfo = this.responsiveInfo;
        int currentWindowStatus = currentInfo.windowStatus;
        // For window status 256 a breakpoint and a non-negative collapse level compare the window
        // height level: level 3 with height level 2 locks; level 0 leaves the state unchanged.
        if (currentWindowStatus == 256) {
            int collapseLevel = findCoordinatorLayout().getCollapseScreenLevel();
            BreakPoint sizeInfo = windowSizeInfo;
            if (sizeInfo != null && collapseLevel >= 0) {
                // 配置小于0的时候，不参与计算
                if (collapseLevel != 0) {
                    forcedState = sizeInfo.getWindowSize().getHeightLevel() >= collapseLevel ? 0 : 1;
                }
            } else if (lastScreenLevel >= 4) {
                forcedState = 0;
            } else {
                forcedState = 1;
            }
        } else {
            int currentDeviceType = currentInfo.deviceType;
            // Device type 2 always unlocks; types other than 2, 4 and 8 lock only in landscape
            // orientation or a land window status.
            if (currentDeviceType == 2) {
                forcedState = 0;
            } else if (currentDeviceType != 8 && currentDeviceType != 4) {
                if (lastOrientation != 2 && !ResponsiveCalculate.isLandWindowStatus(currentWindowStatus)) {
                    forcedState = 0;
                } else {
                    forcedState = 1;
                }
            } else {
                // 小窗/分屏
                boolean landscape = currentDeviceType == 4 && (lastOrientation == 2 || ResponsiveCalculate.isLandWindowStatus(currentWindowStatus));
                // Device type 8 locks when the last window status is 8, 4 or 2; otherwise only a
                // landscape device type 4 locks.
                if (this.responsiveInfo.deviceType == 8
                        && (lastWindowStatus == 8 || lastWindowStatus == 4 || lastWindowStatus == 2)) {
                    forcedState = 1;
                } else if (!landscape) {
                    forcedState = 0;
                } else {
                    forcedState = 1;
                }
            }
        }
        // A lock clears the keep flag and collapses at once with the class-mode source, so
        // onLayoutChild sets the keep flag again after the collapse.
        if (isCollapsingToolbarLocked()) {
            setKeepExpandedCollapsedDelayed(false);
            updateExpandedState(1, false, false, true);
            landCollapsingActive = true;
        } else {
            // An unlocked refresh acts only after a previous lock: it expands with the can-scroll
            // source, or waits for the list's next layout change when expansion is disabled.
            if (!landCollapsingActive) {
                return;
            }
            setKeepExpandedCollapsedDelayed(false);
            boolean expandEnabled = this.expandEnabled;
            if (expandEnabled) {
                updateExpandedState(0, expandEnabled, false, true);
            } else {
                VCoordinatorLayout coordinatorLayout = findCoordinatorLayout();
                VViewUtils.addOnLayoutChangeListener(coordinatorLayout == null ? null : coordinatorLayout.getTargetScrollView(), this);
            }
            landCollapsingActive = false;
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The responsive state is resolved again before the non-forced refresh, so the change
        // check compares new values with the last ones.
        responsiveInfo = ResponsiveCalculate.resolveResponsiveState(getContext());
        refreshLandCollapsing(false);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshLandCollapsing(false);
    }

    @Override
    protected final boolean verifyDrawable(@NonNull Drawable who) {
        // The status bar foreground is accepted here, so its invalidations reach this view.
        return super.verifyDrawable(who) || who == statusBarForeground;
    }

    @Override
    protected final void drawableStateChanged() {
        super.drawableStateChanged();
        int[] state = getDrawableState();
        Drawable statusBarForeground = this.statusBarForeground;
        // The foreground follows this view's drawable state, including the custom lifted and
        // liftable states.
        if (statusBarForeground != null && statusBarForeground.isStateful() && statusBarForeground.setState(state)) {
            invalidateDrawable(statusBarForeground);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // The foreground is drawn over the children and shifted by the negated offset, so it stays
        // at the top of the screen: offset -120 draws it 120 px down.
        if (statusBarForeground != null && systemInsets.top > 0) {
            int saveCount = canvas.save();
            canvas.translate(0.0F, -currentOffset);
            statusBarForeground.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public final CoordinatorLayout.Behavior<VAppBarLayout> getBehavior() {
        // A new Behavior is created on every call, so state held in one instance is not shared.
        return new Behavior<>();
    }

    public static class LayoutParams extends VBlurLinearLayout.LayoutParams {

        /**
         * Bit field read by the Behavior and the range getters; bit 1 marks a child that scrolls.
         */
        int scrollFlags;
        private Interpolator scrollInterpolator;
        private TranslateClipScrollEffect scrollEffect;

        boolean followAppbarLayoutBg;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Code-created params default to flag bit 1, but the XML constructor below overwrites
            // it with 0 when the attribute is absent.
            scrollFlags = 1;
            followAppbarLayoutBg = true;

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.VAppBarLayout_Layout);
            scrollFlags = a.getInt(R.styleable.VAppBarLayout_Layout_vlayout_scrollFlags, 0);
            // Effect value 1 selects TranslateClipScrollEffect; every other value means no effect.
            switch (a.getInt(R.styleable.VAppBarLayout_Layout_vlayout_scrollEffect, 0)) {
                default:
                    scrollEffect = null;
                    break;
                case 1:
                    scrollEffect = new TranslateClipScrollEffect();
                    break;
            }
            if (a.hasValue(R.styleable.VAppBarLayout_Layout_vlayout_scrollInterpolator)) {
                int res = a.getResourceId(R.styleable.VAppBarLayout_Layout_vlayout_scrollInterpolator, 0);
                scrollInterpolator = AnimationUtils.loadInterpolator(c, res);
            }
            followAppbarLayoutBg = a.getBoolean(R.styleable.VAppBarLayout_Layout_vlayout_followAppbarLayoutBg, true);
            a.getBoolean(R.styleable.VAppBarLayout_Layout_vlayout_followAppbarLayoutBlur, true);
            a.recycle();
        }

        public LayoutParams() {
            super(-1, -2);
            scrollFlags = 1;
            followAppbarLayoutBg = true;
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
            scrollFlags = 1;
            followAppbarLayoutBg = true;
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
            scrollFlags = 1;
            followAppbarLayoutBg = true;
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
            scrollFlags = 1;
            followAppbarLayoutBg = true;
        }

        public final ScrollEffect getScrollEffect() {
            return scrollEffect;
        }

        public final Interpolator getScrollInterpolator() {
            return scrollInterpolator;
        }
    }

    public abstract static class ScrollEffect {
        public abstract void applyScrollEffect(VAppBarLayout appBarLayout, View child, float offset);
    }

    /**
     * Keeps a child pinned as the header scrolls past it, with a slight parallax, and clips off
     * the part that scrolled away.
     */
    public static final class TranslateClipScrollEffect extends ScrollEffect {
        private final Rect drawingRect = new Rect();
        private final Rect clipRect = new Rect();

        @Override
        public final void applyScrollEffect(VAppBarLayout tabs, View targetChild, float offset) {
            // The child's rectangle is moved into this layout's coordinates and then shifted up by
            // the inset.
            Rect drawingRect = this.drawingRect;
            targetChild.getDrawingRect(drawingRect);
            tabs.offsetDescendantRectToMyCoords(targetChild, drawingRect);
            drawingRect.offset(0, -tabs.getTopInset());
            float relativeOffset = (float) drawingRect.top - Math.abs(offset);
            // The effect starts once the offset passes the child's top: top 100, height 200 and
            // offset -150 give relative offset -50, fraction 0.75 and translation 50 - 60 x 0.4375
            // = 23.75.
            if (relativeOffset <= 0.0F) {
                float fraction = 1.0F - MathUtils.clamp(Math.abs(relativeOffset / (float) drawingRect.height()), 0.0F, 1.0F);
                float translationY = -relativeOffset - (float) drawingRect.height() * 0.3F * (1.0F - fraction * fraction);
                targetChild.setTranslationY(translationY);
                Rect clipRect = this.clipRect;
                targetChild.getDrawingRect(clipRect);
                // The clip moves up by the whole pixels of the translation, so only the part not
                // yet scrolled away stays visible.
                clipRect.offset(0, (int) (-translationY));
                ViewCompat.setClipBounds(targetChild, clipRect);
            } else {
                // Above the threshold the clip and translation are removed, so the child looks
                // untouched.
                ViewCompat.setClipBounds(targetChild, null);
                targetChild.setTranslationY(0.0F);
            }
        }
    }

    @Override
    protected final LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new VAppBarLayout.LayoutParams();
    }

    @Override
    public final LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new VAppBarLayout.LayoutParams(this.getContext(), attrs);
    }

    @Override
    protected final LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return toAppBarLayoutParams(p);
    }

    @Override
    protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass, so other params are converted through
        // generateLayoutParams.
        return p instanceof VAppBarLayout.LayoutParams;
    }

    @Override
    public final VBlurLinearLayout.LayoutParams generateBlurLayoutParams(AttributeSet attrs) {
        return new VAppBarLayout.LayoutParams(getContext(), attrs);
    }

    final void dispatchOffsetChangedEnd() {
        if (VLogUtils.sIsDebugOn) {
            StringBuffer sb = new StringBuffer();
            sb.append("currentOffset  = " + currentOffset + ";");
            if (DebugConfig.detailLogEnabled) {
                Throwable e = new Exception();
                sb.append("1  = " + e.getStackTrace()[1] + ";");
                sb.append("2  = " + e.getStackTrace()[2] + ";");
                sb.append("3  = " + e.getStackTrace()[3] + ";");
                sb.append("3  = " + e.getStackTrace()[4] + ";");
            }
            VLogUtils.w(TAG, "invokeOnOffsetChangedEnd:" + "sb = " + sb);
        }

        // Listeners are read by index, and null entries are skipped.
        for (int i = 0, z = VCollectionUtils.size(listeners); i < z; i++) {
            final VAppBarLayout.OnOffsetChangedListener listener = VCollectionUtils.getItem(listeners, i);
            if (listener != null) {
                listener.onOffsetChangedEnd();
            }
        }
    }

    final void dispatchOffsetChangedStart(boolean started) {
        if (VLogUtils.sIsDebugOn) {
            StringBuffer sb = new StringBuffer();
            sb.append("currentOffset  = " + currentOffset + ";");
            if (DebugConfig.detailLogEnabled) {
                Throwable e = new Exception();
                sb.append("1  = " + e.getStackTrace()[1] + ";");
                sb.append("2  = " + e.getStackTrace()[2] + ";");
                sb.append("3  = " + e.getStackTrace()[3] + ";");
                sb.append("3  = " + e.getStackTrace()[4] + ";");
            }
            VLogUtils.v(TAG, "invokeOnOffsetChangedStart:" + "sb = " + sb);
        }

        for (int i = 0, z = VCollectionUtils.size(listeners); i < z; i++) {
            final VAppBarLayout.OnOffsetChangedListener listener = VCollectionUtils.getItem(listeners, i);
            if (listener != null) {
                listener.onOffsetChangedStart();
            }
        }
    }

    public final void dispatchOffsetChanged(int offset) {
        if (VLogUtils.sIsDebugOn) {
            StringBuffer sb = new StringBuffer();
            sb.append("currentOffset  = " + currentOffset + ";");
            sb.append("offset  = " + offset + ";");
            if (DebugConfig.detailLogEnabled) {
                Throwable e = new Exception();
                sb.append("1  = " + e.getStackTrace()[1] + ";");
                sb.append("2  = " + e.getStackTrace()[2] + ";");
                sb.append("3  = " + e.getStackTrace()[3] + ";");
                sb.append("3  = " + e.getStackTrace()[4] + ";");
                sb.append("3  = " + e.getStackTrace()[5] + ";");
            }
            VLogUtils.d(TAG, "invokeOnOffsetChanged: " + "sb = " + sb);
        }

        // When the offset did not change since the last dispatch, listeners are not called.
        if (currentOffset != Integer.MIN_VALUE && currentOffset == offset) {
            currentOffset = offset;
            for (int i = 0, z = VCollectionUtils.size(listeners); i < z; i++) {
                final VAppBarLayout.OnOffsetChangedListener listener = VCollectionUtils.getItem(listeners, i);
            }
            return;
        }

        currentOffset = offset;
        // An offset change redraws only when drawing is on, because only the status bar foreground
        // depends on it.
        if (!willNotDraw()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        for (int i = 0, z = VCollectionUtils.size(listeners); i < z; i++) {
            final VAppBarLayout.OnOffsetChangedListener listener = VCollectionUtils.getItem(listeners, i);
            if (listener != null) {
                listener.onOffsetChanged(offset, this);
            }
        }
    }

    public final int getCurrentOffset() {
        return currentOffset;
    }

    public final void addOnOffsetChangedListener(VAppBarLayout.OnOffsetChangedListener listener) {
        // The list is created on first add; null and duplicate listeners are ignored.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeOnOffsetChangedListener(VAppBarLayout.OnOffsetChangedListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        boolean fitsSystemWindows = getFitsSystemWindows();
        // With fitsSystemWindows and a visible first child that does not fit itself, every child
        // moves down by the top inset.
        if (fitsSystemWindows && getChildCount() > 0) {
            View firstChild = getChildAt(0);
            if (firstChild.getVisibility() != GONE && !firstChild.getFitsSystemWindows()) {
                int insetTop = systemInsets.top;
                int z = getChildCount() - 1;

                for (int i = z; i >= 0; --i) {
                    View child = getChildAt(i);
                    ViewCompat.offsetTopAndBottom(child, insetTop);
                }
            }
        }
        // Layout can change child sizes and flags, so the range caches are reset here and
        // recomputed on the next read.
        totalScrollRange = -1;
        downPreScrollRange = -1;
        downNestedScrollRange = -1;
        hasScrollInterpolator = false;
        for (int i = 0, z = getChildCount(); i < z; ++i) {
            View child = getChildAt(i);
            VAppBarLayout.LayoutParams childLp = (VAppBarLayout.LayoutParams) child.getLayoutParams();
            Interpolator interpolator = childLp.getScrollInterpolator();
            if (interpolator != null) {
                hasScrollInterpolator = true;
                break;
            }
        }
        if (statusBarForeground != null) {
            // The foreground covers the full width and exactly the top inset.
            statusBarForeground.setBounds(0, 0, getWidth(), systemInsets.top);
        }

        boolean hasChildWithInterpolator = liftOnScroll;
        if (!hasChildWithInterpolator) {
            for (int i = 0, z = getChildCount(); i < z; ++i) {
                int flags = ((VAppBarLayout.LayoutParams) getChildAt(i).getLayoutParams()).scrollFlags;
                // Mask 10 tests bits 2 and 8; with bit 1 they make the layout liftable even
                // without liftOnScroll.
                if ((flags & 1) == 1 && (flags & 10) != 0) {
                    hasChildWithInterpolator = true;
                    break;
                }
            }
        }
        if (hasScrollableChild != hasChildWithInterpolator) {
            hasScrollableChild = hasChildWithInterpolator;
            refreshDrawableState();
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // In a non-exact height mode the top inset is added to the height, capped by the spec size
        // in AT_MOST: 200 plus 60 under a limit of 240 gives 240.
        if (mode != MeasureSpec.EXACTLY && getFitsSystemWindows() && getChildCount() > 0) {
            View firstChild = getChildAt(0);
            if (firstChild.getVisibility() != GONE && !firstChild.getFitsSystemWindows()) {
                int height = this.getMeasuredHeight();
                if (mode == MeasureSpec.AT_MOST) {
                    height = MathUtils.clamp(this.getMeasuredHeight() + this.systemInsets.top, 0, MeasureSpec.getSize(heightMeasureSpec));
                } else if (mode == MeasureSpec.UNSPECIFIED) {
                    height += this.systemInsets.top;
                }

                this.setMeasuredDimension(this.getMeasuredWidth(), height);
            }
        }

        totalScrollRange = -1;
        downPreScrollRange = -1;
        downNestedScrollRange = -1;
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        boolean visible = visibility == VISIBLE;
        if (statusBarForeground != null) {
            statusBarForeground.setVisible(visible, false);
        }
    }

    /**
     * @return 容器从展开到收起的偏移距离
     */
    public final int getTotalScrollRange() {
        // The value is cached until the next measure or layout.
        if (totalScrollRange != -1) {
            return totalScrollRange;
        }

        int range = 0;

        int i = 0;
        int z = getChildCount();
        for (; i < z; ++i) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight();
            int flags = lp.scrollFlags;
            // Children count from the first one while bit 1 is set, and the sum stops after a
            // child with bit 2, less its minimum height: 200 plus 150 minus 56 gives 294.
            if ((flags & 1) == 0) {
                break;
            }
            range += childHeight + lp.topMargin + lp.bottomMargin;
            // Only a first child that fits system windows gives up the top inset.
            if (i == 0 && child.getFitsSystemWindows()) {
                range -= getTopInset();
            }
            if ((flags & 2) != 0) {
                range -= ViewCompat.getMinimumHeight(child);
                break; // 包含到最小化高度为止
            }
        }

        // A negative sum becomes 0, so a layout with no scrolling children reports a range of 0.
        totalScrollRange = Math.max(0, range);
        if (VLogUtils.sIsDebugOn) {
            StringBuffer sb = new StringBuffer();
            sb.append("currentOffset  = " + currentOffset + ";");
            if (DebugConfig.detailLogEnabled) {
                Throwable e = new Exception();
                sb.append("1  = " + e.getStackTrace()[1] + ";");
                sb.append("2  = " + e.getStackTrace()[2] + ";");
                sb.append("3  = " + e.getStackTrace()[3] + ";");
                sb.append("3  = " + e.getStackTrace()[4] + ";");
            }
            VLogUtils.d(TAG, "invokeonTotalScrollRange: " + "sb = " + sb);
        }

        for (int j = 0, size = VCollectionUtils.size((Collection) null); j < size; j++) {
            VAppBarLayout.ScrollRangeItem item = (VAppBarLayout.ScrollRangeItem) VCollectionUtils.getItem((List) null, j);
        }
        return totalScrollRange;
    }

    /**
     * 向下嵌套滑动时可滚动的范围
     */
    final int getDownNestedScrollRange() {
        // The same sum as the total range, but without removing the top inset.
        if (downNestedScrollRange != -1) {
            return downNestedScrollRange;
        }
        int range = 0;

        for (int i = 0, z = getChildCount(); i < z; ++i) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight();
            int childScrollableSpace = childHeight + lp.topMargin + lp.bottomMargin;
            int flags = lp.scrollFlags;
            if ((flags & 1) == 0) {
                break;
            }
            range += childScrollableSpace;
            if ((flags & 2) != 0) {
                range -= ViewCompat.getMinimumHeight(child);
                break; // 包含到最小化高度为止
            }
        }
        downNestedScrollRange = Math.max(0, range);
        if (VLogUtils.sIsDebugOn) {
            StringBuffer sb = new StringBuffer();
            sb.append("currentOffset  = " + currentOffset + ";");
            if (DebugConfig.detailLogEnabled) {
                Throwable e = new Exception();
                sb.append("1  = " + e.getStackTrace()[1] + ";");
                sb.append("2  = " + e.getStackTrace()[2] + ";");
                sb.append("3  = " + e.getStackTrace()[3] + ";");
                sb.append("3  = " + e.getStackTrace()[4] + ";");
            }
            VLogUtils.d(TAG, "invokeonDownNestedScrollRange: " + "sb = " + sb);
        }

        for (int j = 0, size = VCollectionUtils.size((Collection) null); j < size; j++) {
            VAppBarLayout.ScrollRangeItem item = (VAppBarLayout.ScrollRangeItem) VCollectionUtils.getItem((List) null, j);
        }
        return downNestedScrollRange;
    }

    /**
     * 向下预滑动时可滚动的范围，从最后一个子项向前累计
     */
    public final int getDownPreScrollRange() {
        // Children are summed from the last one backward; only those for which hasFlag reports 5
        // count.
        if (downPreScrollRange != -1) {
            return downPreScrollRange;
        }
        int range = 0;
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight();
            int flags = lp.scrollFlags;
            if (VStringUtils.hasFlag(flags, 5)) {
                int topScrollBottomMargin = lp.topMargin + lp.bottomMargin;
                int childRange;
                // Bit 8 adds the minimum height, bit 2 the height above the minimum, and neither
                // the full height, with margins in each case.
                if ((flags & 8) != 0) {
                    childRange = ViewCompat.getMinimumHeight(child) + topScrollBottomMargin;
                } else if ((flags & 2) != 0) {
                    childRange = childHeight - ViewCompat.getMinimumHeight(child) + topScrollBottomMargin;
                } else {
                    childRange = childHeight + topScrollBottomMargin;
                }
                // A first child that fits system windows is capped at its height minus the top
                // inset.
                if (i == 0 && child.getFitsSystemWindows()) {
                    childRange = Math.min(childRange, childHeight - getTopInset());
                }
                range += childRange;
            } else if (range > 0) {
                break; // 存在不可滚动间隔
            }
        }

        downPreScrollRange = Math.max(0, range);
        if (VLogUtils.sIsDebugOn) {
            StringBuffer sb = new StringBuffer();
            sb.append("currentOffset  = " + currentOffset + ";");
            if (DebugConfig.detailLogEnabled) {
                Throwable e = new Exception();
                sb.append("1  = " + e.getStackTrace()[1] + ";");
                sb.append("2  = " + e.getStackTrace()[2] + ";");
                sb.append("3  = " + e.getStackTrace()[3] + ";");
                sb.append("3  = " + e.getStackTrace()[4] + ";");
            }
            VLogUtils.d(TAG, "invokeonDownPreScrollRange: " + "sb = " + sb);
        }

        for (int j = 0, size = VCollectionUtils.size((Collection) null); j < size; j++) {
            VAppBarLayout.ScrollRangeItem item = (VAppBarLayout.ScrollRangeItem) VCollectionUtils.getItem((List) null, j);
        }
        return downPreScrollRange;
    }

    final int getPendingState() {
        return pendingAction;
    }

    final void resetPendingState() {
        pendingAction = PENDING_ACTION_NONE;
    }

    final int getTopInset() {
        return systemInsets.top;
    }

    @Override
    protected final int[] onCreateDrawableState(int extraSpace) {
        if (extraDrawableState == null) {
            extraDrawableState = new int[4];
        }
        int[] extraState = extraDrawableState;
        // Room for the four custom states is asked of the parent before they are merged.
        int[] drawableState = super.onCreateDrawableState(extraSpace + extraState.length);
        boolean liftable = this.hasScrollableChild;
        // Lifted and collapsed are set only when the layout is liftable; otherwise their negated
        // forms are used.
        extraState[0] = !liftable ? -R.attr.vstate_liftable : R.attr.vstate_liftable;
        extraState[1] = liftable && lifted ? R.attr.vstate_lifted : -R.attr.vstate_lifted;
        extraState[2] = !liftable ? -R.attr.vstate_collapsible : R.attr.vstate_collapsible;
        extraState[3] = liftable && lifted ? R.attr.vstate_collapsed : -R.attr.vstate_collapsed;
        return View.mergeDrawableStates(drawableState, extraState);
    }

    static void updateWillNotDraw(VAppBarLayout ablayout) {
        // Drawing is skipped unless a status bar foreground and a top inset exist.
        ablayout.setWillNotDraw(!(ablayout.statusBarForeground != null && ablayout.systemInsets.top > 0));
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The cached lift target is released on detach, so the next canScrollLiftTarget resolves
        // it again.
        if (liftOnScrollTargetRef != null) {
            liftOnScrollTargetRef.clear();
        }

        liftOnScrollTargetRef = null;
    }

    public final boolean isSnapEnabled() {
        return snapEnabled;
    }

    public final boolean isVos5StyleEnabled() {
        return vos5StyleEnabled;
    }

    public final boolean isCollapsingToolbarLocked() {
        return hasForcedState();
    }

    public final boolean hasForcedState() {
        // Only positive values lock: -1 (never set) and 0 both count as unlocked.
        return forcedState >= 0 && forcedState != 0;
    }

    public final boolean isExpandEnabled() {
        return expandEnabled;
    }

    @Override
    public final void processMessage(Message msg) {
        // Message 101 applies the keep flag posted by setKeepExpandedCollapsedDelayed; a missing
        // boolean is read as false.
        if (msg.what == 101) {
            setKeepExpandedCollapsedState(VStringUtils.safeUnboxBoolean(msg.obj, false));
        }
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself first, so it handles one layout change per registration.
        v.removeOnLayoutChangeListener(this);
        VCoordinatorLayout vcl = findCoordinatorLayout();
        // Changes from a view that is no longer the target, or while locked, are ignored.
        if (v != (vcl == null ? null : vcl.getTargetScrollView())) {
            return;
        }
        if (isCollapsingToolbarLocked()) {
            return;
        }
        vcl = findCoordinatorLayout();
        // The header should be expanded when the target cannot scroll up; nothing happens if being
        // near 0 already matches that.
        boolean currentState = !VViewUtils.canScrollVertically(vcl == null ? null : vcl.getTargetScrollView(), -1, false);
        boolean unchanged = Math.abs(currentOffset - 0.0f) <= Math.abs(10.0f) == currentState;
        if (unchanged) {
            return;
        }
        // Example: offset -300 with the list at its top expands the header with the can-scroll
        // source.
        updateExpandedState(0, currentState, false, true);
    }

    public final int getIncreaseHeightOffset(VCoordinatorLayout parent) {
        // When the coordinator's tag holds a non-zero value, it returns how much of the range is
        // still shown: cached range 300 and offset -100 give -200.
        return VStringUtils.safeUnboxInteger(VViewUtils.getTag(parent, R.id.torviria_vcoordinatorlayout_increase_height_compat_id), 0) == 0 ? 0 : -(totalScrollRange + currentOffset);
    }

    public final VCollapsingToolbarLayout getCollapsingToolbarLayout() {
        if (collapsingToolbarLayout == null) {
            // Found by its configured id first, then as the first direct child of that type, and
            // cached once found.
            View collapsingLayoutView = collapsingToolbarLayoutId != -1 ? findViewById(collapsingToolbarLayoutId) : null;
            if (collapsingLayoutView == null) {
                for (int i = 0, count = getChildCount(); i < count; ++i) {
                    View child = getChildAt(i);
                    if (child instanceof VCollapsingToolbarLayout) {
                        collapsingLayoutView = child;
                        break;
                    }
                }
            }
            if (collapsingLayoutView instanceof VCollapsingToolbarLayout) {
                collapsingToolbarLayout = (VCollapsingToolbarLayout) collapsingLayoutView;
            }
        }
        return collapsingToolbarLayout;
    }
}
