package com.torviria.widget.vcoordinatorlayout.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.collapse.DebugConfig;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.vcoordinatorlayout.R;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.torviria.widget.vcoordinatorlayout.VCoordinatorLayout;

import java.util.Arrays;
import java.util.List;

/**
 * The behavior for a scrolling component that sits below Header.
 */
@SuppressLint("RestrictedApi")
public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {

    /**
     * Scratch rects reused on every layout pass so layoutChild allocates none; their contents only
     * mean something during that call.
     */
    protected final Rect childBounds = new Rect();
    protected final Rect layoutBounds = new Rect();
    /**
     * Set once from the vbehavior_overlapTop attribute in the attribute constructor; the no-arg
     * constructor leaves it 0, which turns the upward overlap off.
     */
    private int overlayTop;
    private VAppBarLayout headerLayout;

    public HeaderScrollingViewBehavior() {
    }

    /**
     * 默认的RV高度往上偏移高度
     */
    protected final int getOverlapPixelsForOffset(final View header) {
        // Ratio times overlayTop, clamped into [0, overlayTop]. For example, with overlayTop 40,
        // ratio 0.5 gives 20, ratio 1.3 gives 40 and a negative ratio gives 0. When overlayTop is
        // 0 the ratio is never consulted.
        return overlayTop == 0 ? 0 : MathUtils.clamp((int) (getOverlapRatioForOffset(header) * overlayTop), 0, overlayTop);
    }

    /**
     * Subclasses may override this to scale the overlap with header state; the default 1 applies
     * the full overlayTop.
     */
    public float getOverlapRatioForOffset(final View header) {
        return 1f;
    }

    public final int getOverlayTop() {
        return overlayTop;
    }

    /**
     * onMeasureChild adds this range to the available height so the child can still fill the
     * parent once the header has scrolled away. By default it is the header's measured height.
     */
    public int getScrollRange(View headerView) {
        return headerView.getMeasuredHeight();
    }


    /**
     * Only a VAppBarLayout result gets header-aware measuring and layout; anything else, including
     * null, falls back to plain CoordinatorLayout handling.
     */
    protected abstract View findFirstDependency(List<View> views);
    private VCoordinatorLayout coordinatorLayout;

    /**
     * Distance from the header's bottom to the child's laid-out top, as of the last layoutChild.
     * It is reset to 0 whenever no VAppBarLayout header is found.
     */
    private int verticalLayoutGap = 0;
    private int scrollDy = 0;

    protected final int getVerticalLayoutGap() {
        return verticalLayoutGap;
    }

    @Override
    protected final void layoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        final View header = findFirstDependency(parent.getDependencies(child));
        if (DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("header  = " + header + ";");
            sb.append("child  = " + child + ";");
            sb.append("child.isLayoutRequested  = " + child.isLayoutRequested() + ";");
            if (header != null) {
                sb.append("header.isLayoutRequested  = " + header.isLayoutRequested() + ";");
            }
            VLogUtils.d("HeaderScrollingViewBehavior", "layoutChild: sb = " + sb);
        }
        // Without a VAppBarLayout header, the child is laid out normally and the gap is cleared,
        // so the previous header's value does not linger.
        if(header instanceof VAppBarLayout){
            this.headerLayout = (VAppBarLayout) header;
        }else {
            parent.onLayoutChild(child, layoutDirection);
            verticalLayoutGap = 0;
            return;
        }
        final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The parent must be a VCoordinatorLayout; any other CoordinatorLayout makes this cast
        // throw ClassCastException.
        this.coordinatorLayout = (VCoordinatorLayout)parent;
        childBounds.left = parent.getPaddingLeft() + lp.leftMargin;
        childBounds.right = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
        // In below-bar mode the child's top follows the header's current Y, not its bottom, so the
        // child starts at the header's top edge and moves with it.
        if(coordinatorLayout == null ? false : coordinatorLayout.isTargetScrollViewBelowBarLayout()){
        if(VStringUtils.safeUnboxBoolean(VViewUtils.getTag(parent, R.id.torviria_vcoordinatorlayout_vsearchview_active_rom14_0, Boolean.FALSE), false)){
            childBounds.top = parent.getPaddingTop() + lp.topMargin + (int)header.getY();
            childBounds.bottom = parent.getHeight() + header.getBottom() - parent.getPaddingBottom() - lp.bottomMargin;
        }else {
            childBounds.top = parent.getPaddingTop() + lp.topMargin + (int)header.getY();
            childBounds.bottom = parent.getHeight() + header.getBottom() - parent.getPaddingBottom()  - lp.bottomMargin;
        }
        }else {
            // In the default mode the child starts right under the header.
            childBounds.top = header.getBottom() + lp.topMargin;
            // The bottom runs past the parent's height by the header's bottom. For example, a 2000
            // px parent with the header bottom at 300 and no padding or margins gives top 300 and
            // bottom 2300, so the child keeps the full 2000 px while the header is visible.
            childBounds.bottom = parent.getHeight() + header.getBottom() - parent.getPaddingBottom() - lp.bottomMargin;
        }

        final WindowInsetsCompat insets = parent.getLastWindowInsets();
        if (insets != null && ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            // If we're set to handle insets but this child isn't, then it has been measured as if there are
            // no insets. We need to lay it out to match horizontally.
            childBounds.left += insets.getSystemWindowInsetLeft();
            childBounds.right -= insets.getSystemWindowInsetRight();
        }
        // Gravity 0 means unset. It is replaced with start|top so the child is placed at the top,
        // on the start side of childBounds.
        int absoluteGravity = lp.gravity;
        if (absoluteGravity ==0){
            absoluteGravity = GravityCompat.START | Gravity.TOP;
        }
        final int childLeft;
        // This resolves START/END for layoutDirection and writes the child's measured-size rect,
        // placed inside childBounds, into layoutBounds.
        GravityCompat.apply(absoluteGravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                childBounds, layoutBounds, layoutDirection);
        // The child is shifted up by the overlap so its top slides under the header. For example,
        // layoutBounds.top 300 with an overlap of 40 lays the child out at 260.
        final int height = getOverlapPixelsForOffset(headerLayout);
        childLeft = layoutBounds.left;
        child.layout(childLeft, layoutBounds.top - height, layoutBounds.right, layoutBounds.bottom - height);
        // Measured from layoutBounds before the overlap shift, so the overlap is not included in
        // the gap.
        verticalLayoutGap = layoutBounds.top - this.headerLayout.getBottom();
        // On the next animation frame, if the header still reports a pending layout request, it is
        // asked again so that it gets its own layout pass.
        this.headerLayout.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                // This reads the field when the runnable runs, so it acts on whichever header the
                // latest measure or layout stored.
                if(headerLayout != null && headerLayout.isLayoutRequested()){
                    headerLayout.requestLayout();
                }
            }
        });
    }

    /**
     * 登记特例情况：
     * SearchView 下VCoordinatorLayout -> nestedscrollview -> child -> RV
     * 导致 VCoordinatorLayout -> nestedscrollview测量的Height模式为UNSPECIFIED，mtoolbar使用this.getScrollRange(header) + size会高度爆掉
     */
    @Override
    public final boolean onMeasureChild(final CoordinatorLayout parent, final View child, final int parentWidthMeasureSpec, final int widthUsed, final int parentHeightMeasureSpec, final int heightUsed) {
        // Same precondition as layoutChild: the parent must be a VCoordinatorLayout, or this cast
        // throws.
        this.coordinatorLayout = (VCoordinatorLayout)parent;
        final int childLpHeight = child.getLayoutParams().height;
        // Children with a fixed height are left to CoordinatorLayout's own measuring; returning
        // false tells it to do so.
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT
                && childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return false;
        }

        final View header = findFirstDependency(parent.getDependencies(child));
        if(header instanceof VAppBarLayout){
            this.headerLayout = (VAppBarLayout) header;
        }else {
            // No VAppBarLayout header means no adjustment, so default measuring applies.
            return false;
        }

        // We depend on the parent's height, so make sure that this base
        // onMeasureChild() has the correct height
        int availableHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
        // A size of 0 means the spec carries no usable height, as in the UNSPECIFIED case
        // described above; the parent's current height is used instead.
        if (availableHeight > 0) {
            // When the header fits system windows it extends into the top and bottom insets, so
            // those insets are added back to the available height.
            if (ViewCompat.getFitsSystemWindows(this.headerLayout)) {
                final WindowInsetsCompat insets = parent.getLastWindowInsets();
                if (insets != null) {
                    availableHeight += insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom();
                }
            }
        } else {
            availableHeight = parent.getHeight();
        }
        // total = available + scroll range; the default mode then subtracts the header's measured
        // height. With the default range these cancel: 2000 + 300 - 300 = 2000.
        int scrollRange1 = this.getScrollRange(this.headerLayout);
        int total = (availableHeight + scrollRange1);
        final int mPeekHeight = this.headerLayout.getMeasuredHeight();//mtoolbar的height
        if(this.coordinatorLayout != null ? this.coordinatorLayout.isTargetScrollViewBelowBarLayout() : false){
            // In below-bar mode the header's extra height offset is added instead of subtracting
            // its height, because the child starts at the header's top, not below it.
            total = this.headerLayout.getIncreaseHeightOffset(this.coordinatorLayout) + total;
            // Clipping on both the child and the target scroll view follows the coordinator's
            // isScrollViewClipChildren flag.
            VViewUtils.setClipChildrenClipToPadding(child, this.coordinatorLayout.isScrollViewClipChildren());
            VViewUtils.setClipChildrenClipToPadding(this.coordinatorLayout.getTargetScrollView(), this.coordinatorLayout.isScrollViewClipChildren());
        }else {
            total -= mPeekHeight;
        }
        if (DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("header  = " + VStringUtils.getObjectSimpleName(header) + ";");
            sb.append("child  = " + child + ";");
            sb.append("childHeight  = " + total + ";");
            sb.append("headerHeight  = " + mPeekHeight + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "onMeasureChild: sb = " + sb);
        }
            // MATCH_PARENT measures exactly to total; WRAP_CONTENT is capped at total. Returning
            // true reports that the child was measured here.
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                    MeasureSpec.makeMeasureSpec(total,
                            childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ?
                                    MeasureSpec.EXACTLY : MeasureSpec.AT_MOST), heightUsed);
            return true;
    }

    /**
     * @param coordinatorLayout    The CoordinatorLayout parent of the scrolling view to offset.
     * @param child    The child view to offset, here declared as the view this is applied to
     * @param target   The target view of the nested scroll
     * @param dx       Horizontal scroll distance in pixels
     * @param dy       Vertical scroll distance in pixels
     * @param consumed Output. Must be filled in by the implementation.
     * @param type     The type of input which cause this scroll event
     */
    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                        @NonNull View child,
                                        @NonNull View target,
                                        int dx,
                                        int dy,
                                        @NonNull int[] consumed,
                                        int type) {
        // The base class handles the scroll first. This override only adds logging, and being
        // final it keeps subclasses from changing nested-scroll handling. scrollDy is updated only
        // when DebugConfig is enabled, and it sums dy across every pre-scroll call.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if(DebugConfig.enabled) {
            scrollDy += dy;
            StringBuffer sb = new StringBuffer();
            sb.append("child  = " + child + ";");
            sb.append("target  = " + target + ";");
            sb.append("【topDelt  = " + (coordinatorLayout.getTop() - child.getTop()) + ";");
            sb.append("coorRect  = " + new Rect(coordinatorLayout.getLeft(), coordinatorLayout.getTop(), coordinatorLayout.getRight(), coordinatorLayout.getBottom()) + ";");
            sb.append("childRect  = " + new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()) + ";");
            sb.append("childRect2  = " + new Rect(child.getLeft(), child.getTop() + child.getPaddingTop(), child.getRight(), child.getBottom()) + ";");
            sb.append("childPaddingRect  = " + new Rect(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom()) + ";");
            sb.append("heightDelt1  = " + (coordinatorLayout.getHeight() - child.getHeight()) + ";");
            sb.append("heightDelt1  = " + (coordinatorLayout.getHeight() - child.getHeight()) + ";");
            sb.append("heightDelt2  = " + (coordinatorLayout.getHeight() - (child.getHeight() - child.getPaddingTop())) + ";");
            sb.append("mAppBarLayout.height  = " + (headerLayout != null ? (headerLayout.getHeight() + "") : "null") + "】;");
            sb.append("dx  = " + dx + ";");
            sb.append("dy  = " + dy + ";");
            sb.append("scrollDy  = " + scrollDy + ";");
            sb.append("consumed  = " + Arrays.toString(consumed) + ";");
            sb.append("type  = " + type + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "2 onNestedPreScroll: sb = " + sb);
        }
    }

    /**
     * @param coordinatorLayout          The CoordinatorLayout parent of the scrolling view to offset.
     * @param child                      The child view to offset.
     * @param target                     The target view of the nested scrolling event.
     * @param dxConsumed                 Horizontal scroll distance in pixels already consumed by target
     * @param dyConsumed                 Vertical scroll distance in pixels already consumed by target
     * @param dxUnconsumed               Horizontal scroll distance in pixels not consumed by target
     * @param dyUnconsumed               Vertical scroll distance in pixels not consumed by target
     * @param type                       The type of input which cause this scroll event
     * @param dxyConsumed Output. Must be filled in by the implementation.
     */
    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type,
                               @NonNull int[] dxyConsumed) {
        // Nested-scroll handling is entirely the base class's; only debug logging is added.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, dxyConsumed);
        if(DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("child  = " + child + ";");
            sb.append("target  = " + target + ";");
            sb.append("【topDelt  = " + (coordinatorLayout.getTop() - child.getTop()) + ";");
            sb.append("coorRect  = " + new Rect(coordinatorLayout.getLeft(), coordinatorLayout.getTop(), coordinatorLayout.getRight(), coordinatorLayout.getBottom()) + ";");
            sb.append("childRect  = " + new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()) + ";");
            sb.append("childRect2  = " + new Rect(child.getLeft(), child.getTop() + child.getPaddingTop(), child.getRight(), child.getBottom()) + ";");
            sb.append("childPaddingRect  = " + new Rect(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom()) + ";");
            sb.append("heightDelt1  = " + (coordinatorLayout.getHeight() - child.getHeight()) + ";");
            sb.append("heightDelt2  = " + (coordinatorLayout.getHeight() - (child.getHeight() - child.getPaddingTop())) + ";");
            sb.append("mAppBarLayout.height  = " + (headerLayout != null ? (headerLayout.getHeight() + "") : "null") + "】;");
            sb.append("dxConsumed  = " + dxConsumed + ";");
            sb.append("dyConsumed  = " + dyConsumed + ";");
            sb.append("dxUnconsumed  = " + dxUnconsumed + ";");
            sb.append("dyUnconsumed  = " + dyUnconsumed + ";");
            sb.append("type  = " + type + ";");
            sb.append("consumed  = " + Arrays.toString(dxyConsumed) + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "3  onNestedScroll: sb = " + sb);
        }
    }

    /**
     * @param coordinatorLayout    The CoordinatorLayout parent of the scrolling view to offset.
     * @param child                The child view to offset, here declared as the view this is applied to
     * @param directTargetChild    The ancestor of the scrolling view and direct child of the layout
     * @param target               The target view of the nested scroll
     * @param nestedScrollAxes     The nested scroll axes of the gesture, see View#SCROLL_AXIS_* flags
     * @param type                 The type of input which cause this scroll event
     */
    @Override
    public final void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout,@NonNull View child,@NonNull View directTargetChild, @NonNull View target,int nestedScrollAxes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        if(DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("child  = " + child + ";");
            sb.append("directTargetChild  = " + directTargetChild + ";");
            sb.append("target  = " + target + ";");
            sb.append("【topDelt  = " + (coordinatorLayout.getTop() - child.getTop()) + ";");
            sb.append("heightDelt1  = " + (coordinatorLayout.getHeight() - child.getHeight()) + ";");
            sb.append("heightDelt2  = " + (coordinatorLayout.getHeight() - (child.getHeight() - child.getPaddingTop())) + ";");
            sb.append("mAppBarLayout.height  = " + (headerLayout != null ? (headerLayout.getHeight() + "") : "null") + "】;");
            sb.append("axes  = " + nestedScrollAxes + ";");
            sb.append("type  = " + type + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "1 onNestedScrollAccepted: sb = " + sb);
        }
    }

    /**
     * @param coordinatorLayout           The CoordinatorLayout parent of the scrolling view to offset.
     * @param child                       The child view to offset, here declared as the view this is applied to
     * @param directTargetChild           The ancestor of the scrolling view and direct child of the layout
     * @param target                      The target view of the nested scroll
     * @param nestedScrollAxes            The nested scroll axes of the gesture, see View#SCROLL_AXIS_* flags
     * @param type                        The type of input which cause this scroll event
     * @return true if the Behavior wants to accept the nested scroll
     */
    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // The base decision is returned unchanged; the logging has no effect on it.
        final boolean acceptedScroll = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        if(DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("child  = " + child + ";");
            sb.append("directTargetChild  = " + directTargetChild + ";");
            sb.append("target  = " + target + ";");
            sb.append("【topDelt  = " + (coordinatorLayout.getTop() - child.getTop()) + ";");
            sb.append("heightDelt1  = " + (coordinatorLayout.getHeight() - child.getHeight()) + ";");
            sb.append("heightDelt2  = " + (coordinatorLayout.getHeight() - (child.getHeight() - child.getPaddingTop())) + ";");
            sb.append("mAppBarLayout.height  = " + (headerLayout != null ? (headerLayout.getHeight() + "") : "null") + "】;");
            sb.append("axes  = " + nestedScrollAxes + ";");
            sb.append("type  = " + type + ";");
            sb.append("acceptedScroll  = " + acceptedScroll + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "0 onStartNestedScroll: sb = " + sb);
        }
        return acceptedScroll;
    }

    /**
     * This method is called after all processing has completed
     * @param coordinatorLayout           The CoordinatorLayout parent of the scrolling view to offset.
     * @param child                       The child view to offset, here declared as the view this is applied to
     * @param target                      The target view of the nested scroll
     * @param type                        The type of input which cause this scroll event
     */
    @Override
    public final void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        if(DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("child  = " + child + ";");
            sb.append("target  = " + target + ";");
            sb.append("type  = " + type + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "6 onStopNestedScroll: sb = " + sb);
        }
    }

    /**
     * @param coordinatorLayout           The CoordinatorLayout parent of the scrolling view to offset.
     * @param child                       The child view to offset, here declared as the view this is applied to
     * @param target                      The target view of the nested scroll
     * @param velocityX                   Horizontal velocity in pixels per second
     * @param velocityY                   Vertical velocity in pixels per second
     * @return true if the Behavior consumed the fling
     */
    @Override
    public final boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull View child,
                                    @NonNull View target,
                                    float velocityX,
                                    float velocityY) {
        // The base result is passed through, so pre-fling consumption is decided by the base class
        // alone.
        final boolean hadConsumed = super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        if(DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("child  = " + child + ";");
            sb.append("target  = " + target + ";");
            sb.append("velocityX  = " + velocityX + ";");
            sb.append("velocityY  = " + velocityY + ";");
            sb.append("hadConsumed  = " + hadConsumed + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "4 onNestedPreFling: sb = " + sb);
        }
        return hadConsumed;
    }

    /**
     * @param coordinatorLayout           The CoordinatorLayout parent of the scrolling view to offset.
     * @param child                       The child view to offset
     * @param target                      The target view of the nested scroll
     * @param velocityX                   Horizontal velocity in pixels per second
     * @param velocityY                   Vertical velocity in pixels per second
     * @param consumed                    Whether any scrolling consumed this fling
     * @return always false
     */
    @Override
    public final boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
                                 @NonNull View child,
                                 @NonNull View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {
        final boolean hadConsumed = super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        if(DebugConfig.enabled) {
            StringBuffer sb = new StringBuffer();
            sb.append("child  = " + child + ";");
            sb.append("target  = " + target + ";");
            sb.append("velocityX  = " + velocityX + ";");
            sb.append("velocityY  = " + velocityY + ";");
            sb.append("consumed  = " + consumed + ";");
            sb.append("hadConsumed  = " + hadConsumed + ";");
            VLogUtils.d("HeaderScrollingViewBehavior", "5 onNestedFling: sb = " + sb);
        }
        // Always false whatever the base returned, so this behavior never reports the fling as
        // consumed.
        return false;
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The overlap defaults to 0, which disables the upward shift; the TypedArray is recycled
        // once the value is read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VScrollingViewBehavior_Layout);
        // 获取自定义属性值，并设置默认值
        overlayTop = a.getDimensionPixelSize(R.styleable.VScrollingViewBehavior_Layout_vbehavior_overlapTop, 0);
        // 回收TypedArray
        a.recycle();
    }

}
