package com.vivo.sybenix.nestedScroll.nestedrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import callback.LoadMoreFooter;
import callback.PullCallback;
import callback.RefreshHeader;

import com.vivo.playersdk.player.custom.ParametersBundleCreator;
import com.vivo.sybenix.R;

import java.util.ArrayList;

import app.sybenix.SybeNixLog;
import app.scroll.rebound.ReboundOverScroller;
import app.util3.ViewUtils;

/**
 * Accepts one to three children, whose roles onFinishInflate assigns by position and type; as a
 * parent it uses mParentHelper, and mChildHelper forwards scrolls and flings to its own
 * nested-scrolling ancestors.
 */
public class NestedScrollRefreshLoadMoreLayout extends LinearLayout implements NestedScrollingParent {

    private static final String TAG = "NestedScrollRefreshLoadMoreLayout";

    /**
     * Target the scroller animates toward when the header or footer is to be hidden again and the
     * content returned to its layout position.
     */
    public static final int INITIAL_OFFSET = 0;

    /**
     * 下拉刷新时 header 的布局.
     */
    protected View mRefreshHeader;

    /**
     * 需要滑动的内容view.
     */
    protected View mContentView;

    /**
     * 上拉加载时 footer 的布局.
     */
    protected View mLoadMoreFooter;

    /**
     * 上一次的偏移距离.
     */
    protected float mLastMoveDistance = 0.0f;

    /**
     * 记录移动的偏移距离，下拉为正值.
     */
    protected float mMoveDistance;

    /**
     * ReboundOverScroller.
     */
    private ReboundOverScroller mScroller;

    /**
     * 竖直方向刷新的最大滑动距离.
     */
    private int mTopMaxOffset;

    /**
     * 竖直方向加载更多的最大滑动距离.
     */
    private int mBottomMaxOffset;

    /**
     * 水平方向加载更多的最大滑动距离.
     */
    private int mLeftMaxOffset;

    /**
     * 水平方向刷新的最大滑动距离.
     */
    private int mRightMaxOffset;

    /**
     * 滚动方向.
     */
    private int mScrollDirection = -1;



    /**
     * NestedScrolling开关.
     */
    private boolean mNestedScrollingEnabled = false;

    /**
     * 是否处于 overScrolling 状态.
     */
    private boolean mIsOverScrolling = false;

    /**
     * touch事件开关.
     */
    private boolean mTouchEnabled = true;

    /**
     * 是否请求父控件不拦截触摸事件.
     */
    private boolean mDisallowInterceptEnabled = false;

    /**
     * NestedScrolling 父控件 helper.
     */
    private final NestedScrollingParentHelper mParentHelper;

    /**
     * ChildHelper.
     */
    private final NestedScrollingChildHelper mChildHelper;

    /**
     * 需要同步请求不拦截事件的父 View 列表.
     */
    private final ArrayList mNestedParents = new ArrayList<>();

    /**
     * Rv父控件的偏移信息.
     */
    protected int[] mParentOffsetInWindow = new int[2];
    /**
     * Out-array for mChildHelper.dispatchNestedPreScroll, index 0 for x and 1 for y; it is reused
     * on every pre-scroll instead of being allocated per event.
     */
    protected int[] mParentScrollConsumed = new int[2];

    /**
     * 上一次 MOVE 时相对按下位置的偏移值.
     */
    private float mLastDeltaX;
    /**
     * The touch path takes the difference between this and the current total delta since DOWN as
     * the step for one MOVE event.
     */
    private float mLastDeltaY;

    /**
     * scroller 上一次的位置.
     */
    private int mLastScrollHorizontal;
    /**
     * computeScroll subtracts this from the scroller's current Y to get the per-frame step;
     * onNestedPreFling resets it to 0 because each fling starts at position 0.
     */
    private int mLastScrollVertical;

    /**
     * 是否可以刷新和加载更多.
     */
    private boolean mCanRefreshVertical = true;
    /**
     * With mCanRefreshVertical, this decides in onFinishInflate whether mBottomMaxOffset gets the
     * screen height or 0, and canLoadMore reads it for vertical layouts.
     */
    private boolean mCanLoadMoreVertical = true;

    /**
     * Horizontal counterparts of the flags above; onFinishInflate turns them into mRightMaxOffset
     * and mLeftMaxOffset, and canRefresh and canLoadMore read them when the layout is horizontal.
     */
    private boolean mCanRefreshHorizontal = true;
    private boolean mCanLoadMoreHorizontal = true;

    /**
     * 记录手指第一次接触 Rv 时的X\Y.
     */
    private float mDownRawX = 0.0f;
    /**
     * Raw screen coordinates, so deltas measured against them are not shifted by translations this
     * layout applies to its children.
     */
    private float mDownRawY = 0.0f;

    /**
     * 是否超过最小滑动距离.
     */
    private boolean mMovedBeyondSlop = false;

    /**
     * 滑动次数，计算是否超过最小滑动距离.
     */
    private int mMoveCount = 0;

    /**
     * Set on DOWN and cleared on the first MOVE, so the first-move setup in dispatchTouchEvent
     * runs once per gesture.
     */
    private boolean mPendingDownTouch = false;

    /**
     * True from the first MOVE until UP or CANCEL; onNestedPreScroll offers forward scrolls to
     * ancestors only while this is true and nested scrolling is enabled.
     */
    private boolean mTouchMoving = false;

    /**
     * 下拉刷新开关.
     */
    private boolean mRefreshEnabled = false;


    /**
     * 上拉加载开关.
     */
    private boolean mLoadMoreEnabled = false;


    /**
     * 下拉刷新 Header 的高度.
     */
    private float mRefreshHeaderLength = 0.0f;

    /**
     * 上拉记载 Footer 的高度.
     */
    private float mLoadMoreFooterLength = 0.0f;

    /**
     * 下拉刷新 Header 的最大距离.
     */
    private float mRefreshHeaderMaxOffset = 0.0f;

    /**
     * 上拉加载 Footer 的最大距离.
     */
    private float mLoadMoreFooterMaxOffset = 0.0f;

    /**
     * 加载更多回调开关.
     */
    private boolean mLoadMoreCallbackEnabled = true;

    /**
     * 阻尼除数.
     */
    private float mDampingDivisor = 2.0f;

    /**
     * 下拉刷新 header origin 坐标.
     */
    private float mRefreshHeaderOrigin;

    /**
     * 上拉加载 footer origin 坐标.
     */
    private float mLoadMoreFooterOrigin;

    /**
     * ContentView 的长度.
     * 垂直方向：高
     * 水平方向：宽
     */
    private int mContentViewLength;

    /**
     * footer渐隐渐显支持.
     */
    private boolean mFooterAlphaEnabled = true;

    /**
     * When true, transHeader and onFlingOver fade the header with updateHeaderAlpha from its raw
     * offset.
     */
    private boolean mHeaderAlphaEnabled = true;

    /**
     * 滑动距离乘数，直接影响内容view的滑动速度.
     */
    private float mScrollFactor = -1.0f;

    /**
     * 越界回弹时的速度乘数.
     */
    private float mOverScrollVelocityRatio = 1.0f;

    /**
     * 拖动的速度控制系数.
     */
    private float mSpringCoefficient = 2.5f;

    /**
     * 拖动距离比例的指数.
     */
    private float mDistanceExponent = 1.0f;

    /**
     * 阻尼带来减速的比例尺.
     */
    private float mDampingScale = 1.0f;

    /**
     * 阻尼带来滑动减速的指数.
     */
    private float mDampingExponent = 1.2f;

    /**
     * Set by onTouchEvent when DOWN lands outside the first child; while set, dispatchTouchEvent
     * feeds raw moves to onScroll itself, and on UP it calls onStopNestedScroll and clears the
     * flag.
     */
    boolean mTouchInParent = false;

    /**
     * 偏移未复原时是否禁止同向 pre fling.
     */
    private boolean mPreFlingBlocking = true;

    /**
     * 刷新的回调对象.
     */
    private RefreshCallbackAdapter mRefreshCallback = new RefreshCallbackAdapter() {

        // Forwards every move while refreshing is possible and the header implements PullCallback,
        // whatever the current status.
        @Override
        public final void onMove(int offset,
                boolean constant, boolean fling, boolean fromScroll) {
            if (canRefresh() && mRefreshHeader instanceof PullCallback) {
                ((PullCallback) mRefreshHeader).onMove(offset, constant, fling, fromScroll);
            }
        }

        @Override
        public final void onComplete() {
            // Like onMove, not tied to a status; computeScroll calls it once the header is back at
            // its layout origin after an animation.
            if (canRefresh() && mRefreshHeader instanceof PullCallback) {
                ((PullCallback) mRefreshHeader).onComplete();
            }
        }

        @Override
        public final void onPrepare() {
            // Only in the default status, so it fires at the start of a pull; onScroll and
            // overScroll call it before the status leaves default.
            if (canRefresh() && mRefreshHeader instanceof PullCallback
                    && StatusUtils.isStatusDefault(mStatus)) {
                ((PullCallback) mRefreshHeader).onPrepare();
            }
        }

        @Override
        public final void onRefresh() {
            // Requires the status to be REFRESHING already, so callers set the status first, as
            // onStopNestedScroll does; the header must implement RefreshHeader here rather than
            // PullCallback.
            if (canRefresh() && mStatus == STATUS.STATUS_REFRESHING) {
                if (mRefreshHeader instanceof RefreshHeader) {
                    ((RefreshHeader) mRefreshHeader).onRefresh();
                }
            }
        }

        @Override
        public final void onRelease() {
            // Only a release from RELEASE_TO_REFRESH reaches the header; letting go of a shorter
            // pull calls nothing.
            if (canRefresh() && mRefreshHeader instanceof PullCallback
                    && mStatus == STATUS.STATUS_RELEASE_TO_REFRESH) {
                ((PullCallback) mRefreshHeader).onRelease();
            }
        }

        @Override
        public final void onReset() {
            // Requires the default status, so onNestedPreScroll sets STATUS_DEFAULT before calling
            // this when the header closes.
            if (canRefresh() && mRefreshHeader instanceof PullCallback
                    && StatusUtils.isStatusDefault(mStatus)) {
                ((PullCallback) mRefreshHeader).onReset();
            }
        }
    };

    /**
     * 上拉加载更多的回调对象.
     */
    private LoadMoreCallbackAdapter mLoadMoreCallback = new LoadMoreCallbackAdapter() {

        @Override
        public final void onLoadMore() {
            // Reaches the footer only in LOADING_MORE status and only when the footer implements
            // LoadMoreFooter.
            if (canLoadMore() && mStatus == STATUS.STATUS_LOADING_MORE
                    && mLoadMoreFooter instanceof LoadMoreFooter) {
                ((LoadMoreFooter) mLoadMoreFooter).onLoadMore();
            }
        }

        @Override
        public final void onMove(int offset,
                boolean constant, boolean fling, boolean fromScroll) {
            // Passes every footer move on while load more is possible, in any status.
            if (canLoadMore() && mLoadMoreFooter instanceof PullCallback) {
                ((PullCallback) mLoadMoreFooter).onMove(offset, constant, fling, fromScroll);
            }
        }

        @Override
        public final void onComplete() {
            // computeScroll calls this once the footer has returned to its origin after an
            // animation that ended on the load-more side.
            if (canLoadMore() && mLoadMoreFooter instanceof PullCallback) {
                ((PullCallback) mLoadMoreFooter).onComplete();
            }
        }

        @Override
        public final void onPrepare() {
            // Default status only, so it fires as a load-more pull starts, before onScroll or
            // overScroll change the status.
            if (canLoadMore() && mLoadMoreFooter instanceof PullCallback
                    && StatusUtils.isStatusDefault(mStatus)) {
                ((PullCallback) mLoadMoreFooter).onPrepare();
            }
        }

        @Override
        public final void onRelease() {
            // Only a release from RELEASE_TO_LOAD_MORE is reported to the footer.
            if (canLoadMore() && mLoadMoreFooter instanceof PullCallback
                    && mStatus == STATUS.STATUS_RELEASE_TO_LOAD_MORE) {
                ((PullCallback) mLoadMoreFooter).onRelease();
            }
        }

        @Override
        public final void onReset() {
            // Needs the default status; onNestedPreScroll resets the status before calling this
            // when the footer closes.
            if (canLoadMore() && mLoadMoreFooter instanceof PullCallback
                    && StatusUtils.isStatusDefault(mStatus)) {
                ((PullCallback) mLoadMoreFooter).onReset();
            }
        }
    };

    /**
     * 当前刷新的状态.
     */
    private int mStatus = STATUS.STATUS_DEFAULT;

    /**
     * Delegates with defStyle 0, so attribute parsing and helper setup live only in the
     * three-argument constructor.
     */
    public NestedScrollRefreshLoadMoreLayout(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mScroller is null until onFinishInflate creates it, and only an unfinished animation is
     * aborted.
     */
    protected final void stopScroller() {
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * Driven by the view system after invalidate: while the scroller advances, its absolute
     * position is turned into a per-frame step, and the branch taken depends on whether a bounce
     * is already running.
     */
    @Override
    public final void computeScroll() {
        if (mScroller != null && !mScroller.isFinished()
                && mScroller.computeScrollOffset()) {
            int offset;
            if (isVertical()) {
                int freshScrollVertical = mScroller.getCurrY();
                // Per-frame step, for example a previous Y of 120 and a current Y of 150 give 30.
                offset = freshScrollVertical - mLastScrollVertical;
                mLastScrollVertical = freshScrollVertical;

                // A fling moving toward the top (negative step) with no load-more offset, once the
                // content can no longer scroll up, has hit the top edge and switches to a bounce;
                // the mIsOverScrolling check makes this happen once per fling.
                if (!mIsOverScrolling && offset < 0 && mMoveDistance >= 0
                        && !ViewUtils.canScrollUp(mContentView)) {
                    overScroll(offset, SCROLL_ORIENTATION.VERTICAL_UP);
                } else if (!mIsOverScrolling && offset > 0 && mMoveDistance <= 0
                        && !ViewUtils.canScrollDown(mContentView)) { // 防止mMoveDistance不为0的时候反复触发
                    // Mirror case for the bottom edge, where a positive step with no refresh
                    // offset reaches content that can no longer scroll down.
                    overScroll(offset, SCROLL_ORIENTATION.VERTICAL_DOWN);
                } else if (mIsOverScrolling) {
                    // During a bounce the scroller started at 0, so its absolute position is
                    // itself the offset from rest and is passed on rather than the step.
                    if (isHeaderMoved()) {
                        transHeader(freshScrollVertical);
                    } else if (isFooterMoved()) {
                        transFooter(freshScrollVertical);
                    }

                    // onFlingOver also moves the content and may switch the status to loading
                    // more.
                    onFlingOver(freshScrollVertical);
                }
            } else {
                // Horizontal mirror of the vertical branch, using X positions and left and right
                // edges.
                int freshScrollHorizontal = mScroller.getCurrX();
                offset = freshScrollHorizontal - mLastScrollHorizontal;
                mLastScrollHorizontal = freshScrollHorizontal;

                if (!mIsOverScrolling && offset < 0 && mMoveDistance >= 0
                        && !ViewUtils.canScrollLeft(mContentView)) {
                    overScroll(offset, SCROLL_ORIENTATION.HORIZONTAL_LEFT);
                } else if (!mIsOverScrolling && offset > 0 && mMoveDistance <= 0
                        && !ViewUtils.canScrollRight(mContentView)) {
                    overScroll(offset, SCROLL_ORIENTATION.HORIZONTAL_RIGHT);
                } else if (mIsOverScrolling) {
                    if (isHeaderMoved()) {
                        transHeader(freshScrollHorizontal);
                    } else if (isFooterMoved()) {
                        transFooter(freshScrollHorizontal);
                    }

                    onFlingOver(freshScrollHorizontal);
                }
            }

            // Requests another frame, so computeScroll keeps running until the scroller finishes.
            invalidate();
        } else {
            ParametersBundleCreator.appendAndLog(new StringBuilder("computeScroll finish! moveDistance: ")
                    .append(mMoveDistance).append(", lastMoveDistance: "), TAG, mLastMoveDistance);
            // Reached when the scroller has finished; completion is reported only if the finished
            // animation was a bounce or spring back started here.
            if (mIsOverScrolling) {
                // getY is top plus translation and the origin is the top stored in onLayout, so
                // equality means the header's translation is back to 0; mLastMoveDistance > 0
                // limits this to a return from the refresh side.
                if ((isVertical() && canRefresh() && mRefreshHeader.getY()
                            == mRefreshHeaderOrigin
                        || !isVertical() && canRefresh() && mRefreshHeader.getX()
                            == mRefreshHeaderOrigin)
                        && mLastMoveDistance > 0) {
                    // Header回到初始位置时回调
                    mRefreshCallback.onComplete();
                }

                // Footer counterpart, which also needs mLoadMoreCallbackEnabled and a last move on
                // the negative side.
                if ((isVertical() && canLoadMore() && mLoadMoreFooter.getY()
                        == mLoadMoreFooterOrigin
                        || !isVertical() && canLoadMore() && mLoadMoreFooter.getX()
                            == mLoadMoreFooterOrigin)
                        && mLoadMoreCallbackEnabled
                        && mLastMoveDistance < 0) {
                    // Footer回到初始位置时回调
                    mLoadMoreCallback.onComplete();
                }
            }

            // Cleared so the next fling can trigger overScroll at an edge again.
            mIsOverScrolling = false;
        }
    }

    /**
     * Records gesture state for each event and then always dispatches normally, unless touch is
     * disabled.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled) {
            // Swallows the whole event stream, so no child receives touches while mTouchEnabled is
            // false.
            return true;
        }

        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPendingDownTouch = true;
                mMoveCount = 0;
                mMovedBeyondSlop = false;
                // -1 matches no SCROLL_ORIENTATION value, so onFlingOver moves neither header nor
                // footer until overScroll records a direction.
                mScrollDirection = -1;
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mLastDeltaX = 0;
                mLastDeltaY = 0;
                // 松手时回拉得很慢，这时候再次 DOWN 状态置为默认，若不这样，下次 MOVE 会进入超过最小滑动距离
                if (mMoveDistance == 0 && !StatusUtils.isStatusDefault(mStatus)) {
                    // A slow return can leave a non-default status at zero distance, and resetting
                    // it here keeps the next MOVE from being treated as past the slop.
                    setStatus(STATUS.STATUS_DEFAULT);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // First MOVE of the gesture: stop any running bounce so the finger takes over from
                // the current offset.
                if (mPendingDownTouch) {
                    // 记录一些状态量
                    mTouchMoving = true;
                    // With this cleared, the finished-scroller branch of computeScroll reports no
                    // completion for the interrupted animation.
                    mIsOverScrolling = false;
                    // 尝试暂停动画移动
                    stopScroller();
                    mPendingDownTouch = false;
                }

                // Total movement since DOWN in raw coordinates.
                float deltaX = ev.getRawX() - mDownRawX;
                float deltaY = ev.getRawY() - mDownRawY;
                if (mTouchInParent) {
                    if (isVertical()) {
                        // The step uses the same sign as nested-scroll dy: the finger moving down
                        // from 20 to 30 px gives -10, which mScrollFactor of -1 turns into 10 px
                        // of pull toward refresh before damping.
                        onScroll(mLastDeltaY - deltaY);
                    } else {
                        onScroll(mLastDeltaX - deltaX);
                    }
                }

                // Saved after onScroll, which needed the previous totals to compute its step.
                mLastDeltaX = deltaX;
                mLastDeltaY = deltaY;
                // Until the slop count is passed, ancestors are asked not to intercept when the
                // gesture runs mainly along this layout's axis; the decision is recomputed on each
                // early MOVE.
                if (!mMovedBeyondSlop && mDisallowInterceptEnabled) {
                    if (isVertical()) {
                        // vertical
                        getParent().requestDisallowInterceptTouchEvent(Math.abs(deltaX)
                                < Math.abs(deltaY));
                        // The same request goes to every view listed in mNestedParents.
                        requestDisallowParents(Math.abs(deltaX) < Math.abs(deltaY));
                    } else {
                        // horizontal
                        getParent().requestDisallowInterceptTouchEvent(Math.abs(deltaX)
                                >= Math.abs(deltaY));
                        requestDisallowParents(Math.abs(deltaX) >= Math.abs(deltaY));
                    }
                }

                // The slop is approximated by event count: from the third MOVE on, the
                // interception request is no longer updated.
                mMoveCount++;
                if (mMoveCount > 2) { // 滑动过两个距离认为超过最小滑动距离
                    mMovedBeyondSlop = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMoving = false;
                // Returns the right to intercept to the direct parent and to the listed parents.
                if (mDisallowInterceptEnabled) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    requestDisallowParents(false);
                }
                // Release callbacks fire only for a view that is off its origin, both gated by
                // mLoadMoreCallbackEnabled; the adapters also require the matching release status.
                if (isHeaderMoved() && mLoadMoreCallbackEnabled) {
                    mRefreshCallback.onRelease();
                }
                if (isFooterMoved() && mLoadMoreCallbackEnabled) {
                    mLoadMoreCallback.onRelease();
                }
                // A gesture that started outside the child gets no nested-scroll stop from a
                // child, so the spring back is started here.
                if (mTouchInParent) {
                    onStopNestedScroll(mContentView);
                    mTouchInParent = false;
                }
                break;
            default:
                break;
        }
        // The event always continues to children through the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据偏移移动 footer, 并回调拖动状态.
     *
     * @param offset 偏移距离.
     */
    private void transFooter(float offset) {
        // Positive offsets belong to the header and are ignored, as is any offset larger than the
        // axis limit.
        if (!canLoadMore() || offset > 0) {
            return;
        }

        if (isVertical()) {
            // The limit is the larger of the two vertical max offsets, which onFinishInflate sets
            // to the screen height or 0.
            if (Math.abs(offset) > Math.max(mTopMaxOffset, mBottomMaxOffset)) {
                return;
            }
        } else {
            if (Math.abs(offset) > Math.max(mLeftMaxOffset, mRightMaxOffset)) {
                return;
            }
        }

        if (mFooterAlphaEnabled) { // 设置渐隐渐显
            updateFooterAlpha(offset);
        }

        // mLoadMoreFooterMaxOffset is zero or negative, normally minus the footer length.
        float maxOffset = mLoadMoreFooterMaxOffset;
        LoadMoreCallbackAdapter footerCallback = mLoadMoreCallback;
        boolean cb = mLoadMoreCallbackEnabled;
        // Not yet past the footer's full size, so the footer follows 1:1; for example with a max
        // of -100, an offset of -40 translates it by -40.
        if (offset > maxOffset) {
            if (isVertical()) { // 竖屏直接修改Y值
                mLoadMoreFooter.setTranslationY(offset);
            } else {
                mLoadMoreFooter.setTranslationX(offset); // 横屏修改X值
            }

            if (cb) {
                // The second argument is false on this 1:1 branch and true on the damped branch
                // below.
                footerCallback.onMove((int) offset,
                        false, false, true);
            }
        } else {
            // Past the full size the move is damped, for example (-100 + -160) / 2 = -130 for an
            // offset of -160 with a divisor of 2.
            float dividedOffset = dampDistance(offset);
            if (isVertical()) { // 竖屏直接修改Y值
                mLoadMoreFooter.setTranslationY(dividedOffset);
            } else {
                mLoadMoreFooter.setTranslationX(dividedOffset); // 横屏修改X值
            }

            if (cb) {
                footerCallback.onMove((int) dividedOffset,
                        true, false, true);
            }
        }
    }

    /**
     * 通过公式换算阻尼.
     *
     * @param distance 原始距离.
     * @return 阻尼换算后的距离.
     * @see NestedScrollRefreshLoadMoreLayout#mDampingDivisor
     */
    private float dampDistance(float distance) {
        // Zero stays zero, so a reset to 0 is not moved to half the max offset.
        if (distance == 0) {
            return distance;
        }

        // Positive distances use the header max and negative ones the footer max; with max 200 and
        // distance 300 the result is (200 + 300) / 2 = 250, and at distance 200 it is exactly 200,
        // so a divisor of 2 keeps the curve continuous at the threshold.
        float originMaxDistance = distance > 0 ? mRefreshHeaderMaxOffset : mLoadMoreFooterMaxOffset;
        return (originMaxDistance + distance) / mDampingDivisor;
    }

    /**
     * 根据偏移移动 header, 并回调拖动状态.
     *
     * @param offset 偏移距离.
     */
    private void transHeader(float offset) {
        // Negative offsets belong to the footer and are ignored, as is any offset beyond the axis
        // limit.
        if (!canRefresh() || offset < 0) {
            return;
        }
        if (isVertical()) {
            if (Math.abs(offset) > Math.max(mTopMaxOffset, mBottomMaxOffset)) {
                return;
            }
        } else {
            if (Math.abs(offset) > Math.max(mLeftMaxOffset, mRightMaxOffset)) {
                return;
            }
        }

        // Alpha is computed from the raw offset, before any damping.
        if (mHeaderAlphaEnabled) { // 设置渐隐渐显
            updateHeaderAlpha(offset);
        }

        float maxOffset = mRefreshHeaderMaxOffset;
        RefreshCallbackAdapter headerCallback = mRefreshCallback;
        // Below the header max the header follows 1:1; at or past it the offset is damped, for
        // example 300 with max 200 becomes 250.
        if (offset < maxOffset) {
            headerCallback.onMove((int) offset,
                    false, false, true);
        } else {
            offset = dampDistance(offset); // 阻尼
            headerCallback.onMove((int) offset,
                    true, false, true);
        }

        // The translation is applied after the callback, using the damped value when damping
        // applied.
        if (isVertical()) { // 竖屏直接修改Y值
            mRefreshHeader.setTranslationY(offset);
        } else {
            mRefreshHeader.setTranslationX(offset); // 横屏修改X值
        }
    }

    /**
     * 更新footer的渐变.
     * @param offset 拖动距离
     */
    private void updateFooterAlpha(final float offset) {
        // At zero offset the footer is fully transparent; the alpha is set only when it differs,
        // avoiding a redundant set.
        if (offset == 0) {
            if (mLoadMoreFooter.getAlpha() != 0.0f) {
                mLoadMoreFooter.setAlpha(0.0f);
            }
            SybeNixLog.verbose(TAG, "footer alpha: " + 0);
            return;
        }

        // Only negative offsets are handled; positive ones leave the footer alpha unchanged.
        if (offset < 0) {
            float footerMaxOffset = mLoadMoreFooterMaxOffset;
            // Further out than the footer max, which is negative, the footer is fully opaque.
            if (offset < footerMaxOffset) {
                if (mLoadMoreFooter.getAlpha() != 1.0f) {
                    mLoadMoreFooter.setAlpha(1.0f); // alpha 1
                }
                return;
            }
            // Both values are negative, so the ratio is a positive fraction: -25 over a max of
            // -100 gives alpha 0.25.
            float percent = offset / footerMaxOffset;
            percent = percent < 0.0f ? 0.0f : percent;
            percent = percent > 1.0f ? 1.0f : percent;
            mLoadMoreFooter.setAlpha(percent);
            SybeNixLog.verbose(TAG, "footer alpha: " + percent);
        }
    }

    /**
     * 更新header的渐变.
     * @param offset 拖动距离
     */
    private void updateHeaderAlpha(final float offset) {
        // At zero the header is fully transparent; positive offsets fade it in toward the header
        // max.
        if (offset == 0) {
            if (mRefreshHeader.getAlpha() != 0.0f) {
                mRefreshHeader.setAlpha(0.0f);
            }
            SybeNixLog.verbose(TAG, "header alpha: " + 0);
            return;
        }

        if (offset > 0) {
            float refreshHeaderMaxOffset = mRefreshHeaderMaxOffset;
            // Beyond the header max the header stays fully opaque.
            if (offset > refreshHeaderMaxOffset) {
                if (mRefreshHeader.getAlpha() != 1.0f) {
                    mRefreshHeader.setAlpha(1.0f); // alpha 1
                }
                return;
            }
            // For example offset 50 with a header max of 200 gives alpha 0.25, then it is clamped
            // to the range 0 to 1.
            float percent = offset / refreshHeaderMaxOffset;
            percent = percent < 0 ? 0 : percent;
            percent = percent > 1.0f ? 1.0f : percent;
            mRefreshHeader.setAlpha(percent);
            SybeNixLog.verbose(TAG, "header alpha: " + percent);
        }

    }

    /**
     * <div>
     * 根据滑动偏移更新状态并移动 header、footer 和内容view.
     * </div>
     *
     * @param deltaY 偏移值
     */
    private void onScroll(final float deltaY) {
        // A zero step changes nothing and triggers no status change.
        if (deltaY == 0) {
            return;
        }

        float distance = mMoveDistance;
        // The limit is chosen from the direction of the step: vertically a positive step uses
        // mBottomMaxOffset and a negative one mTopMaxOffset, with the left and right limits in
        // horizontal mode.
        float maxOffset = isVertical() ? deltaY > 0 ? mBottomMaxOffset : mTopMaxOffset
                : deltaY > 0 ? mLeftMaxOffset : mRightMaxOffset;
        float delta = deltaY;
        // Damping grows with how far the view is already pulled: scale * (1 + p)^exp + coefficient
        // * p^distanceExp with p = |mMoveDistance| / limit. With defaults at rest p is 0 and
        // damping is 1; with a limit of 2000 and a distance of 400, p is 0.2, 1.2^1.2 is about
        // 1.245, plus 0.5 gives about 1.745, so a step of 30 becomes 17. A zero limit skips
        // damping.
        if (maxOffset != 0) {
            final float proportion = Math.abs(mMoveDistance) / maxOffset;
            float damping = mDampingScale * (float) Math.pow((1 + proportion), mDampingExponent)
                    + mSpringCoefficient * (float) Math.pow(proportion, mDistanceExponent);
            // Truncation to int drops steps smaller than the damping factor, so a 1 px step at
            // damping 1.7 moves nothing.
            delta = (int) (deltaY / damping);
        }

        // mScrollFactor of -1 flips the sign: a step of -12 from rest gives newDistance 12, a pull
        // toward refresh.
        float newDistance = delta * mScrollFactor + distance;

        // From the default status the sign of newDistance picks the side, and onPrepare is called
        // while the status is still default so the adapter's status check passes.
        if (StatusUtils.isStatusDefault(mStatus)) { // 只有默认状态才需要回调
            if (canRefresh() && newDistance > 0.0f) {
                SybeNixLog.verbose(TAG, "distance > 0 onScroll mStatus:" + mStatus
                                + ", case of isStatusDefault will call mRefreshCallback.onPrepare()");
                mRefreshCallback.onPrepare();
                setStatus(STATUS.STATUS_SWIPING_TO_REFRESH); // 此处设置下拉刷新状态
            } else if (canLoadMore() && newDistance < 0.0f) {
                SybeNixLog.verbose(TAG, "distance < 0 onScroll mStatus:" + mStatus
                        + ", case of isStatusDefault will call mLoadMoreCallback.onPrepare()");
                if (mLoadMoreCallbackEnabled) {
                    mLoadMoreCallback.onPrepare();
                }
                setStatus(STATUS.STATUS_SWIPING_TO_LOAD_MORE); // 此处设置上拉加载状态
            }
        }

        // Negative status values are the refresh states and positive ones the load-more states;
        // any refresh-side status other than RELEASE_TO_REFRESH is re-derived here from
        // newDistance.
        if (canRefresh() && mStatus < 0) {
            if (mStatus != STATUS.STATUS_RELEASE_TO_REFRESH) { // 如果不是松开刷新状态
                // Reaching the header max offset arms a refresh on release.
                if (newDistance >= mRefreshHeaderMaxOffset) {
                    SybeNixLog.verbose(TAG, "onScroll mStatus:"
                            + mStatus + "--> STATUS.STATUS_RELEASE_TO_REFRESH");
                    setStatus(STATUS.STATUS_RELEASE_TO_REFRESH); // 手动松开刷新
                } else {
                    SybeNixLog.verbose(TAG, "onScroll mStatus:"
                            + mStatus + "--> STATUS.STATUS_SWIPING_TO_REFRESH");
                    setStatus(STATUS.STATUS_SWIPING_TO_REFRESH); // 移动距离没有足够
                }
            }
            // The header follows newDistance whether or not the status changed.
            transHeader(newDistance);
        } else if (canLoadMore() && mStatus > 0) {
            if (mStatus != STATUS.STATUS_RELEASE_TO_LOAD_MORE) { // 如果不是松开加载状态
                // The footer max is negative, so reaching or passing it, for example -130 against
                // -120, arms load more on release.
                if (newDistance <= mLoadMoreFooterMaxOffset) {
                    SybeNixLog.verbose(TAG, "onScroll mStatus:"
                            + mStatus + "--> STATUS.STATUS_RELEASE_TO_LOAD_MORE");
                    setStatus(STATUS.STATUS_RELEASE_TO_LOAD_MORE); // 手动松开加载
                } else {
                    SybeNixLog.verbose(TAG, "onScroll mStatus:"
                            + mStatus + "--> STATUS.STATUS_SWIPING_TO_LOAD_MORE");
                    setStatus(STATUS.STATUS_SWIPING_TO_LOAD_MORE); // 移动距离没有足够
                }
            }
            transFooter(newDistance);
        }

        // The content is moved in every case; transContent itself may refuse the offset.
        transContent(newDistance);
    }

    /**
     * <div>
     * 抛动越界时根据偏移移动 header 或 footer, 最后移动内容view.
     * </div>
     *
     * @param offset scroller 的实时偏移值.
     */
    private void onFlingOver(final float offset) {
        // The direction recorded by overScroll picks the side: top or left edge bounces move the
        // header, bottom or right ones the footer.
        int orientation = mScrollDirection;
        if (orientation != SCROLL_ORIENTATION.VERTICAL_UP
                && orientation != SCROLL_ORIENTATION.HORIZONTAL_LEFT) {
            // The footer is handled only for a bottom or right bounce with a non-positive offset
            // within the axis limit.
            if ((orientation == SCROLL_ORIENTATION.VERTICAL_DOWN
                    || orientation == SCROLL_ORIENTATION.HORIZONTAL_RIGHT)
                    && canLoadMore()
                    && !(offset > 0)
                    && !(isVertical() ? Math.abs(offset) > Math.max(mTopMaxOffset,
                                mBottomMaxOffset)
                                : Math.abs(offset) > Math
                                        .max(mLeftMaxOffset, mRightMaxOffset))) {
                if (mFooterAlphaEnabled) { // 渐隐渐显
                    updateFooterAlpha(offset);
                }

                float maxOffset = mLoadMoreFooterMaxOffset;
                LoadMoreCallbackAdapter loadMoreCallback = mLoadMoreCallback;
                boolean cb = mLoadMoreCallbackEnabled;
                // While the footer is not yet fully out it follows the scroller 1:1 and reports
                // the move as part of a fling.
                if (offset > maxOffset) {
                    if (isVertical()) { // 竖屏直接修改Y值
                        mLoadMoreFooter.setTranslationY(offset);
                    } else {
                        mLoadMoreFooter.setTranslationX(offset); // 横屏修改X值
                    }

                    if (cb) {
                        SybeNixLog.verbose(TAG, "transFooterByFling(): onMove distance = " + offset);
                        loadMoreCallback.onMove((int) offset,
                                false, true, true);
                    }
                } else if (StatusUtils.isStatusDefault(mStatus)) {
                    // 当整体在做抛动画时, 将上拉加载更多footer停留在全部可见位置
                    float distance = dampDistance(offset); // 阻尼动画
                    if (isVertical()) { // 竖屏直接修改Y值
                        mLoadMoreFooter.setTranslationY(distance);
                    } else {
                        mLoadMoreFooter.setTranslationX(distance); // 横屏修改X值
                    }

                    // Once the bounce passes the footer's full size in the default status, loading
                    // starts directly without a release status; later frames see a non-default
                    // status and skip this branch, so this happens once per fling.
                    setStatus(STATUS.STATUS_LOADING_MORE);
                    if (cb) {
                        SybeNixLog.verbose(TAG, "transFooterByFling(): onLoadMore");
                        loadMoreCallback.onMove((int) distance, true,
                                true, true);
                        loadMoreCallback.onLoadMore();
                    }
                }
            }
        } else if (canRefresh()
                && !(offset < 0)
                && !(isVertical()
                    ? Math.abs(offset) > Math.max(mTopMaxOffset, mBottomMaxOffset)
                    : Math.abs(offset)
                            > Math.max(mLeftMaxOffset, mRightMaxOffset))) {
            // Header branch for top or left bounces: non-negative offsets within the limit only.
            if (mHeaderAlphaEnabled) {
                // 更新渐变
                updateHeaderAlpha(offset);
            }

            float distance; // 阻尼计算后最终需要移动的距离
            float maxOffset = mRefreshHeaderMaxOffset;
            RefreshCallbackAdapter headerCallback = mRefreshCallback;
            // Same 1:1 and damped split as transHeader with the fling flag set; no status is
            // changed here, so a fling into the top edge never starts a refresh.
            if (offset < maxOffset) {
                headerCallback.onMove((int) offset,
                        false, true, true);
                distance = offset;
            } else {
                distance = dampDistance(offset); // 阻尼动画
                headerCallback.onMove((int) distance, true,
                        true, true);
            }
            if (isVertical()) { // 竖屏拖动修改Y值
                mRefreshHeader.setTranslationY(distance);
            } else {
                mRefreshHeader.setTranslationX(distance); // 横屏修改X值
            }
        }

        // The content follows the raw scroller offset, not the damped header or footer value.
        transContent(offset);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Aborts any running fling or bounce when the view leaves the window.
        stopScroller();
    }

    @Override
    protected final void onFinishInflate() {
        // Assigns the header, content and footer roles from the inflated children; a wrongly typed
        // header or footer is dropped, which switches that side off through canRefresh or
        // canLoadMore.
        super.onFinishInflate();
        int vcount = getChildCount();
        if (vcount <= 0) {
            throw new RuntimeException("NestedScrollRefreshLoadMoreLayout至少包含1个子view!");
        }

        if (vcount > 3) {
            throw new RuntimeException("NestedScrollRefreshLoadMoreLayout最多支持3个子View!");
        }

        // A single child is taken as the content, with neither refresh nor load more.
        if (vcount == 1) { // 不需要刷新view
            mContentView = getChildAt(0);
        } else if (vcount == 2) {
            View firstChild = getChildAt(0);
            // With two children a leading RefreshHeader makes the pair header and content;
            // otherwise it is content and footer, and the footer is dropped unless it implements
            // LoadMoreFooter.
            if (firstChild instanceof RefreshHeader) {
                mRefreshHeader = firstChild;
                mContentView = getChildAt(1);
            } else {
                mContentView = firstChild;
                mLoadMoreFooter = getChildAt(1);
                if (!(mLoadMoreFooter instanceof LoadMoreFooter)) {
                    mLoadMoreFooter = null;
                }
            }
        } else {
            // With three children the order is fixed as header, content and footer.
            mRefreshHeader = getChildAt(0);
            mContentView = getChildAt(1);
            mLoadMoreFooter = getChildAt(2);
            if (!(mRefreshHeader instanceof RefreshHeader)) {
                mRefreshHeader = null;
            }
            if (!(mLoadMoreFooter instanceof LoadMoreFooter)) {
                mLoadMoreFooter = null;
            }
        }

        // check
        if (mContentView == null
                || mContentView instanceof PullCallback
                || mContentView instanceof RefreshHeader
                || mContentView instanceof LoadMoreFooter) {
            // The content must not itself be a header, footer or pull callback view.
            throw new RuntimeException(
                    "NestedScrollRefreshLoadMoreLayout必须包含一个可滑动view");
        } else if (mRefreshHeader == null || !(mRefreshHeader instanceof RefreshHeader)) {
            SybeNixLog.verbose(TAG, "refresh header is null, refresh disabled!");
        }

        if (mLoadMoreFooter == null || !(mLoadMoreFooter instanceof LoadMoreFooter)) {
            SybeNixLog.verbose(TAG, "load more header is null, load more disabled!");
        }

        if (mContentView != null) {
            // Scroll changes of the content go to a LoadMoreScrollChangeListener bound to this
            // layout.
            mContentView.setOnScrollChangeListener(new LoadMoreScrollChangeListener(this));
        }

        if (mScroller == null) {
            // The scroller is created once and finished straight away, so computeScroll does
            // nothing until a fling or spring back starts it.
            mScroller = new ReboundOverScroller(this.getContext(), null);
            mScroller.finish();
        }

        // Each direction's limit is the full screen height or width, or 0 when that direction is
        // disabled; a 0 limit makes onScroll skip damping.
        int heightPixels = ViewUtils.screenHeight(this.getContext());
        int widthPixels = ViewUtils.screenWidth(this.getContext());
        // 竖直方向最大滑动距离是屏幕高度
        mTopMaxOffset = mCanRefreshVertical ? heightPixels : 0;
        mBottomMaxOffset = mCanLoadMoreVertical ? heightPixels : 0;
        // 水平方向最大滑动距离是屏幕宽度
        mLeftMaxOffset = mCanLoadMoreHorizontal ? widthPixels : 0;
        mRightMaxOffset = mCanRefreshHorizontal ? widthPixels : 0;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // LinearLayout lays out first, then every child is placed again: the header just outside
        // the leading edge, the content at the padding, and the footer just past the trailing
        // edge.
        super.onLayout(changed, left, top, right, bottom);

        // measuredLength 不包括view layout_margin 属性
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        View child;
        MarginLayoutParams lp;
        if (mRefreshHeader != null) {
            child = mRefreshHeader;

            // 获取下拉刷新头部的高度
            if (isVertical()) {
                // The header's size along the scroll axis.
                mRefreshHeaderLength = child.getMeasuredHeight();
            } else {
                mRefreshHeaderLength = child.getMeasuredWidth();
            }
            ParametersBundleCreator.appendAndLog(new StringBuilder("mRefreshHeaderLength: "), TAG,
                    mRefreshHeaderLength);

            // The header max offset is at least the header length: a configured 0 with a 150 px
            // header becomes 150, while a larger configured value is kept.
            if (mRefreshHeaderMaxOffset < mRefreshHeaderLength) {
                mRefreshHeaderMaxOffset = mRefreshHeaderLength;
            }
            lp = (MarginLayoutParams) child.getLayoutParams();
            // header 布局在内容区域之外的初始位置
            int rlt; // refresh header layout top
            int rll; // refresh header layout left

            if (isVertical()) {
                rll = paddingLeft + lp.leftMargin;
                // The leading edge is pulled back by the header length, so with no padding or
                // margin a 150 px header gets top -150 and is hidden until translated by its
                // length.
                rlt = (int) (paddingTop + lp.topMargin - mRefreshHeaderLength);
            } else {
                rll = (int) (paddingLeft + lp.leftMargin - mRefreshHeaderLength);
                rlt = paddingTop + lp.topMargin;
            }

            int rlr = rll + child.getMeasuredWidth(); // refresh header layout right
            int rlb = rlt + child.getMeasuredHeight(); // refresh header layout bottom
            if (isVertical()) {
                // Stored so isHeaderMoved and computeScroll can compare getY or getX with it; they
                // match exactly when the translation is 0.
                mRefreshHeaderOrigin = rlt; // hold 初始 layout_top 值
            } else {
                mRefreshHeaderOrigin = rll;
            }
            // This overrides the position LinearLayout gave the child.
            child.layout(rll, rlt, rlr, rlb);
        }

        if (mContentView != null) {
            child = mContentView;
            if (isVertical()) {
                // The content's size along the scroll axis is kept in mContentViewLength.
                mContentViewLength = child.getMeasuredHeight(); // hold content view 高度
            } else {
                mContentViewLength = child.getMeasuredWidth();
            }
            SybeNixLog.verbose(TAG, "mContentViewLength: " + mContentViewLength);
            lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = paddingLeft + lp.leftMargin; // content view layout left
            int ct = paddingTop + lp.topMargin; // content view layout top
            int cr = cl + child.getMeasuredWidth(); // content view layout right
            int cb = ct + child.getMeasuredHeight(); // content view layout bottom
            child.layout(cl, ct, cr, cb);
            // Moves the content to the end of the child list, so it is drawn over the header and
            // footer and child indices change after layout.
            mContentView.bringToFront();
        }

        if (mLoadMoreFooter != null) {
            child = mLoadMoreFooter;

            // 获取上拉加载更多footer的高度
            if (isVertical()) {
                mLoadMoreFooterLength = child.getMeasuredHeight();
            } else {
                mLoadMoreFooterLength = child.getMeasuredWidth();
            }
            ParametersBundleCreator.appendAndLog(new StringBuilder("mLoadMoreFooterLength: "), TAG,
                    mLoadMoreFooterLength);

            // The footer max is negative and is pushed to at least minus the footer length: a
            // configured -50 with a 120 px footer becomes -120, while -200 is kept.
            if (mLoadMoreFooterMaxOffset > -mLoadMoreFooterLength) {
                mLoadMoreFooterMaxOffset = -mLoadMoreFooterLength;
            }
            lp = (MarginLayoutParams) child.getLayoutParams();

            int flb; // footer layout bottom
            int flr; // footer layout right
            int flt; // footer layout top
            int fll; // footer layout left
            if (isVertical()) {
                // The footer's bottom is the content's bottom edge plus the footer length: with a
                // height of 1000, no padding or margins and a 120 px footer, it spans 1000 to
                // 1120, just out of view.
                flb = (int) (measuredHeight - paddingBottom - lp.bottomMargin
                        + mLoadMoreFooterLength);
                flr = measuredWidth - paddingRight - lp.rightMargin;
                fll = flr - child.getMeasuredWidth();
                flt = flb - child.getMeasuredHeight();
            } else {
                flb = measuredHeight - paddingBottom - lp.bottomMargin;
                flr = (int) (measuredWidth - paddingRight - lp.rightMargin
                        + mLoadMoreFooterLength);
                fll = flr - child.getMeasuredWidth();
                flt = flb - child.getMeasuredHeight();
            }

            if (isVertical()) {
                // The resting top or left of the footer, compared against getY or getX by
                // isFooterMoved and computeScroll.
                mLoadMoreFooterOrigin = flt; // hold 初始 layout_top 值
            } else {
                mLoadMoreFooterOrigin = fll;
            }
            child.layout(fll, flt, flr, flb);
        }

        ParametersBundleCreator.appendAndLog(new StringBuilder("header length: ")
                        .append(mRefreshHeaderLength).append(", header max offset: ")
                        .append(mRefreshHeaderMaxOffset).append(" --- footer length: ")
                        .append(mLoadMoreFooterLength).append(", footer max offset: "),
                TAG, mLoadMoreFooterMaxOffset);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After LinearLayout measures, each child is measured again against the full spec with no
        // space used, so the header and footer do not shrink the content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int vcount = getChildCount();
        SybeNixLog.verbose(TAG, "onMeasure child count: " + vcount);
        for (int i = 0; i < vcount; i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * 将 fling 分发给 NestedScrolling 父控件.
     */
    @Override
    public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings left over from the child go straight to this layout's own nested-scrolling
        // ancestors.
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    /**
     * 在子view fling 之前启动 scroller 的 fling,
     * 之后由{@link NestedScrollRefreshLoadMoreLayout#computeScroll()}定时调用
     * {@link NestedScrollRefreshLoadMoreLayout#overScroll(int, int)}.
     *
     * @param target 子view.
     * @param velocityX Rv.NestedCallback 回调X.
     * @param velocityY Rv.NestedCallback 回调Y.
     * @return 已经处理返回<code>true</code>, 否则返回false.
     */
    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        ParametersBundleCreator.appendAndLog(new StringBuilder("onNestedPreFling, velocityX = ")
                .append(velocityX).append(", velocityY = ").append(velocityY)
                .append(", moveDistance = "), TAG, mMoveDistance);
        // A fling is run on the scroller when an offset exists, or when the side it heads toward
        // is enabled; vertically a negative velocity needs mCanRefreshVertical and a positive one
        // mCanLoadMoreVertical, and a zero velocity passes both.
        if (mMoveDistance != 0
                || (isVertical() ? (mCanRefreshVertical || !(velocityY < 0))
                        && (mCanLoadMoreVertical || !(velocityY > 0))
                        : (mCanLoadMoreHorizontal || !(velocityX < 0))
                                && (mCanRefreshHorizontal || !(velocityX > 0)))) {
            // While a bounce runs the fling is reported as consumed, so neither the child nor the
            // ancestors receive it.
            if (mIsOverScrolling) {
                SybeNixLog.verbose(TAG, "PreFling forbidden, Is over scrolling!");
                return true;
            }

            // 与偏移同向的 fling
            boolean overScroll = isVertical() ? velocityY > 0 && mMoveDistance > 0
                    || velocityY < 0 && mMoveDistance < 0
                    : velocityX > 0 && mMoveDistance > 0
                            || velocityX < 0 && mMoveDistance < 0;
            if (overScroll) {
                // A fling whose velocity has the same sign as the current offset is consumed when
                // blocking is on; otherwise any running animation is stopped and the fling starts
                // fresh.
                if (mPreFlingBlocking) {
                    SybeNixLog.verbose(TAG, "PreFling forbidden!");
                    return true;
                } else {
                    stopScroller();
                }
            }

            if (isVertical()) {
                // The fling starts at 0 with a practically unlimited range; it only measures
                // progress, and computeScroll finds the edges through canScrollUp and
                // canScrollDown.
                mLastScrollVertical = 0;
                mScroller.fling(0, 0, (int) velocityY, 0, 0,
                        Integer.MIN_VALUE, Integer.MAX_VALUE);
            } else {
                mLastScrollHorizontal = 0;
                mScroller.fling(0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
                        0, 0);
            }
            invalidate();
        }

        // The ancestors are offered the fling as well, and their answer is returned.
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * 子view在偏移之前回调.
     * 已有偏移时,先由本布局消费滑动距离来收回 header 或 footer,
     * 剩余的距离再分发给 NestedScrolling 父控件.
     *
     * @param target 因为一般子view只有一个,所以只需要当成Rv处理.
     * @param dx Rv.NestedCallback 回调X.
     * @param dy Rv.NestedCallback 回调Y.
     * @param consumed 消费距离
     */
    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Before the child scrolls, any header or footer offset is closed first; only what is left
        // goes to the ancestors, and whatever the child receives then moves the content.
        ParametersBundleCreator.appendAndLog(new StringBuilder("onNestedPreScroll: ").append(dx)
                .append(", ").append(dy).append(", moveDistance: "), TAG, mMoveDistance);
        if (isVertical()) {
            // Scrolling back by more than the header offset closes it completely: with an offset
            // of 40 and dy 100, 40 is consumed, header and content return to 0, and the remaining
            // 60 is offered to the ancestors.
            if (dy > 0 && mMoveDistance > 0 && dy > mMoveDistance) {
                float closedDistance = mMoveDistance;
                consumed[1] += mMoveDistance;
                if (canRefresh()) {
                    transHeader(0); // resetHeader
                    setStatus(STATUS.STATUS_DEFAULT);
                    mRefreshCallback.onReset(); // resetOnRefreshCallback
                }
                transContent(0);

                if (mChildHelper.dispatchNestedPreScroll(dx, (int) (dy - closedDistance),
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                    consumed[1] += mParentScrollConsumed[1];
                }
            } else if (dy > 0 && mMoveDistance > 0 && dy <= mMoveDistance) {
                // Scrolling back within the offset is consumed completely: an offset of 40 and dy
                // 15 leave 25, in the swiping status when 25 does not exceed the header max.
                consumed[1] += dy;
                if (canRefresh()) {
                    transHeader(mMoveDistance - dy);
                    float tempDistance = mMoveDistance - dy;
                    // Only strictly more than the header max keeps the release status; reaching 0
                    // restores the default status and reports a reset.
                    if (tempDistance > mRefreshHeaderMaxOffset) {
                        setStatus(STATUS.STATUS_RELEASE_TO_REFRESH);
                    } else if (tempDistance > 0) {
                        setStatus(STATUS.STATUS_SWIPING_TO_REFRESH);
                    } else {
                        setStatus(STATUS.STATUS_DEFAULT);
                        mRefreshCallback.onReset();
                    }
                }
                // The content moves to the same reduced distance as the header.
                transContent(mMoveDistance - dy);

                // Y was consumed entirely here, so only x is offered to the ancestors.
                if (mChildHelper.dispatchNestedPreScroll(dx, 0,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                }
            } else if (dy < 0 && mMoveDistance < 0 && dy < mMoveDistance) {
                float closedDistance = mMoveDistance;
                consumed[1] += mMoveDistance;
                if (canLoadMore()) {
                    transFooter(0); // resetFooter
                    setStatus(STATUS.STATUS_DEFAULT);
                    if (mLoadMoreCallbackEnabled) {
                        mLoadMoreCallback.onReset(); // resetOnLoadMoreCallback
                    }
                }
                transContent(0);

                if (mChildHelper.dispatchNestedPreScroll(dx, (int) (dy - closedDistance),
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                    consumed[1] += mParentScrollConsumed[1];
                }
            } else if (dy < 0 && mMoveDistance < 0 && dy >= mMoveDistance) {
                // Partial close of the footer: an offset of -40 and dy -15 leave -25, which is
                // below zero but above the footer max, so the status becomes swiping to load more.
                consumed[1] += dy;
                if (canLoadMore()) {
                    transFooter(mMoveDistance - dy);
                    float tempDistance = mMoveDistance - dy;
                    if (tempDistance < mLoadMoreFooterMaxOffset) {
                        setStatus(STATUS.STATUS_RELEASE_TO_LOAD_MORE);
                    } else if (tempDistance < 0) {
                        setStatus(STATUS.STATUS_SWIPING_TO_LOAD_MORE);
                    } else {
                        setStatus(STATUS.STATUS_DEFAULT);
                        if (mLoadMoreCallbackEnabled) {
                            mLoadMoreCallback.onReset();
                        }
                    }
                }

                transContent(mMoveDistance - dy);

                if (mChildHelper.dispatchNestedPreScroll(dx, 0,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                }
            } else if (mNestedScrollingEnabled && mTouchMoving && dy > 0) {
                // this for nested
                if (mChildHelper.dispatchNestedPreScroll(dx, dy,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                    consumed[1] += mParentScrollConsumed[1];
                }
            }
        } else {
            // Horizontal mirror using dx, with dy passed on unchanged to the ancestors.
            if (dx > 0 && mMoveDistance > 0 && dx > mMoveDistance) {
                float closedDistance = mMoveDistance;
                consumed[0] += mMoveDistance;
                if (canRefresh()) {
                    transHeader(0); // resetHeader
                    setStatus(STATUS.STATUS_DEFAULT);
                    mRefreshCallback.onReset(); // resetOnRefreshCallback
                }
                transContent(0);

                if (mChildHelper.dispatchNestedPreScroll((int) (dx - closedDistance), dy,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                    consumed[1] += mParentScrollConsumed[1];
                }
            } else if (dx > 0 && mMoveDistance > 0 && dx <= mMoveDistance) {
                consumed[0] += dx;
                if (canRefresh()) {
                    transHeader(mMoveDistance - dx);
                    float tempDistance = mMoveDistance - dx;
                    if (tempDistance > mRefreshHeaderMaxOffset) {
                        setStatus(STATUS.STATUS_RELEASE_TO_REFRESH);
                    } else if (tempDistance > 0) {
                        setStatus(STATUS.STATUS_SWIPING_TO_REFRESH);
                    } else {
                        setStatus(STATUS.STATUS_DEFAULT);
                        mRefreshCallback.onReset();
                    }
                }
                transContent(mMoveDistance - dx);

                if (mChildHelper.dispatchNestedPreScroll(0, dy,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[1] += mParentScrollConsumed[1];
                }
            } else if (dx < 0 && mMoveDistance < 0 && dx < mMoveDistance) {
                float closedDistance = mMoveDistance;
                consumed[0] += mMoveDistance;
                if (canLoadMore()) {
                    transFooter(0); // resetFooter
                    setStatus(STATUS.STATUS_DEFAULT);
                    if (mLoadMoreCallbackEnabled) {
                        mLoadMoreCallback.onReset(); // resetOnLoadMoreCallback
                    }
                }
                transContent(0);

                if (mChildHelper.dispatchNestedPreScroll((int) (dx - closedDistance), dy,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                    consumed[1] += mParentScrollConsumed[1];
                }
            } else if (dx < 0 && mMoveDistance < 0 && dx >= mMoveDistance) {
                consumed[0] += dx;
                if (canLoadMore()) {
                    transFooter(mMoveDistance - dx);
                    float tempDistance = mMoveDistance - dx;
                    if (tempDistance < mLoadMoreFooterMaxOffset) {
                        setStatus(STATUS.STATUS_RELEASE_TO_LOAD_MORE);
                    } else if (tempDistance < 0) {
                        setStatus(STATUS.STATUS_SWIPING_TO_LOAD_MORE);
                    } else {
                        setStatus(STATUS.STATUS_DEFAULT);
                        if (mLoadMoreCallbackEnabled) {
                            mLoadMoreCallback.onReset();
                        }
                    }
                }

                transContent(mMoveDistance - dx);

                if (mChildHelper.dispatchNestedPreScroll(0, dy,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[1] += mParentScrollConsumed[1];
                }
            } else if (mNestedScrollingEnabled && mTouchMoving && dx > 0) {
                // this for nested
                if (mChildHelper.dispatchNestedPreScroll(dx, dy,
                        mParentScrollConsumed, mParentOffsetInWindow)) {
                    consumed[0] += mParentScrollConsumed[0];
                    consumed[1] += mParentScrollConsumed[1];
                }
            }
        }
    }

    /**
     * <div>
     * 子view滑动后回调, 先分发给父控件,
     * 再由{@link NestedScrollRefreshLoadMoreLayout#onScroll(float)}
     * 根据未消费的距离计算{@link NestedScrollRefreshLoadMoreLayout#mMoveDistance}值.
     * </div>
     *
     * @param target Rv.NestedCallback.
     * @param dxConsumed Rv.NestedCallback.消费X.
     * @param dyConsumed Rv.NestedCallback. 消费Y.
     * @param dxUnconsumed Rv.NestedCallback.未消费X.
     * @param dyUnconsumed Rv.NestedCallback. 未消费Y.
     */
    @Override
    public final void onNestedScroll(View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        ParametersBundleCreator.appendAndLog(new StringBuilder("onNestedScroll, Consumed = ")
                .append(dxConsumed).append(", ").append(dyConsumed)
                .append(", Unconsumed = ").append(dxUnconsumed).append(", ")
                .append(dyUnconsumed).append(", moveDistance: "), TAG, this.mMoveDistance);
        // Leftover scroll is first offered to the ancestors; any movement they make in the window
        // is written into mParentOffsetInWindow.
        boolean scrolled = mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, this.mParentOffsetInWindow);

        SybeNixLog.verbose(TAG, "scrolled: " + scrolled + ", "
                + "mParentOffsetInWindow: " + this.mParentOffsetInWindow[0]
                + ", " + this.mParentOffsetInWindow[1]);

        // When no ancestor scrolled, the direct parent is asked not to intercept, so this layout
        // keeps the gesture for its pull.
        if (!scrolled) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        if (isVertical()) {
            // Unconsumed scroll plus the ancestor's window shift drives the pull; at the top with
            // dyUnconsumed -20 and no ancestor move, onScroll receives -20.
            onScroll(dyUnconsumed + this.mParentOffsetInWindow[1]);
        } else {
            onScroll(dxUnconsumed + this.mParentOffsetInWindow[0]);
        }
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes) {
        // Records the nested scroll, then starts its own with the ancestors, masking the axes to
        // the vertical bit.
        this.mParentHelper.onNestedScrollAccepted(child, target, axes);
        this.mChildHelper.startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * 是否接受子view的 NestedScrolling.
     *
     * @param child 父类布局.
     * @param target 子类布局.
     * @param axes 配置NestedScrolling开启的行为.
     * @return 接受Nested信息返回<code>true</code>.
     */
    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes) {
        if (isVertical()) {
            // Accepts only nested scrolls along the axis that matches this layout's orientation.
            return ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
        }
        return ((axes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0);
    }

    /**
     * 停止嵌套滑动时根据当前状态回弹.
     *
     * @param target 因为一般子view只有一个,所以只需要当成Rv处理.
     */
    @Override
    public final void onStopNestedScroll(View target) {
        SybeNixLog.verbose(TAG, "onStopNestedScroll mMoveDistance: "
                + mMoveDistance + ", Status: " + StatusUtils.statusToString(mStatus));
        // On release, an offset is animated according to the status: to the header or footer max
        // when a release was armed, kept while refreshing or loading, otherwise back to 0.
        this.mParentHelper.onStopNestedScroll(target);
        if (mMoveDistance != 0) { // 只有距离发生改变才需要回跳
            // Makes computeScroll treat scroller positions as offsets and report completion when
            // the animation ends.
            mIsOverScrolling = true;
            float maxTarget;
            if (isVertical()) {
                // An armed refresh animates to the header max, keeping the header fully shown,
                // then enters REFRESHING before onRefresh, which requires that status.
                if (canRefresh() && mStatus == STATUS.STATUS_RELEASE_TO_REFRESH) {
                    mScroller.startCubicBackY((int) mMoveDistance,
                            (int) mRefreshHeaderMaxOffset, 0);
                    setStatus(STATUS.STATUS_REFRESHING); // 设置一个正在刷新的状态
                    mRefreshCallback.onRefresh();
                } else if (canLoadMore()
                        && mStatus == STATUS.STATUS_RELEASE_TO_LOAD_MORE) {
                    // An armed load more animates to the footer max, enters LOADING_MORE, then
                    // calls onLoadMore when callbacks are enabled.
                    mScroller.startCubicBackY((int) mMoveDistance,
                            (int) mLoadMoreFooterMaxOffset, 0);
                    setStatus(STATUS.STATUS_LOADING_MORE); // 设置一个正在加载的状态
                    if (mLoadMoreCallbackEnabled) {
                        mLoadMoreCallback.onLoadMore();
                    }
                } else {
                    maxTarget = canLoadMore() ? -mLoadMoreFooterLength : mRefreshHeaderLength;
                    // While refreshing or loading, the offset is left as it is.
                    if (mStatus == STATUS.STATUS_REFRESHING
                            || mStatus == STATUS.STATUS_LOADING_MORE) {
                        // 正在刷新或加载时不回弹
                    } else {
                        // Any other status animates straight back to the initial offset.
                        mScroller.startCubicBackY((int) mMoveDistance, INITIAL_OFFSET,
                                0); // 直接复原
                    }
                }
            } else {
                if (canRefresh() && mStatus == STATUS.STATUS_RELEASE_TO_REFRESH) {
                    // Horizontal layouts use a spring back along X instead of the cubic Y return.
                    mScroller.startSpringbackX((int) mMoveDistance,
                            (int) mRefreshHeaderMaxOffset);
                    setStatus(STATUS.STATUS_REFRESHING); // 设置一个正在刷新的状态
                    mRefreshCallback.onRefresh();
                } else if (canLoadMore()
                        && mStatus == STATUS.STATUS_RELEASE_TO_LOAD_MORE) {
                    mScroller.startSpringbackX((int) mMoveDistance,
                            (int) mLoadMoreFooterMaxOffset);
                    setStatus(STATUS.STATUS_LOADING_MORE); // 设置一个正在加载的状态
                    if (mLoadMoreCallbackEnabled) {
                        mLoadMoreCallback.onLoadMore();
                    }
                } else {
                    maxTarget = canLoadMore() ? -mLoadMoreFooterLength : mRefreshHeaderLength;
                    if (mStatus == STATUS.STATUS_REFRESHING
                            || mStatus == STATUS.STATUS_LOADING_MORE) {
                        // 正在刷新或加载时不回弹
                    } else {
                        mScroller.startSpringbackX((int) mMoveDistance, INITIAL_OFFSET); // 直接复原
                    }

                }
            }
            // Schedules the next animation frame so computeScroll drives the animation.
            postInvalidateOnAnimation();
        }
        // The layout's own nested scroll with the ancestors ends in every case.
        this.mChildHelper.stopNestedScroll(); // 停止Nested Scroll
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Reached only when no child handled the event: a DOWN outside the first child's bounds,
        // adjusted by scrollY, or with no children at all, marks the touch as this layout's own.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int y = (int) event.getY();
            int x = (int) event.getX();
            if (getChildCount() > 0) {
                int scrollYTop = getScrollY();
                final View child = getChildAt(0);
                if (y < child.getTop() - scrollYTop
                        || y >= child.getBottom() - scrollYTop
                        || x < child.getLeft() || x >= child.getRight()) {
                    SybeNixLog.verbose(TAG, "touch in parent");
                    mTouchInParent = true;
                }
            } else {
                SybeNixLog.verbose(TAG, "touch in parent");
                mTouchInParent = true;
            }
        }

        // Returning the flag claims the rest of the gesture; it is cleared on UP or CANCEL in
        // dispatchTouchEvent, not here.
        return mTouchInParent;
    }

    /**
     * 是否能加载更多.
     * 必须开启了上拉加载, 有加载更多的view且当前方向允许加载更多.
     *
     * @return 可加载更多返回<code>true</code>.
     */
    public final boolean canLoadMore() {
        // All three conditions must hold, and most footer accesses in this class check this before
        // touching mLoadMoreFooter.
        return isVertical() ? mLoadMoreEnabled && mLoadMoreFooter != null
                && mCanLoadMoreVertical
                : mLoadMoreEnabled && mLoadMoreFooter != null && mCanLoadMoreHorizontal;
    }

    /**
     * 是否能刷新.
     * 必须开启了下拉刷新, 有下拉刷新的view且当前方向允许刷新.
     *
     * @return 可刷新返回<code>true</code>.
     */
    public final boolean canRefresh() {
        // Same conditions for the header side; code that uses mRefreshHeader is mostly behind this
        // check.
        return isVertical() ? mRefreshEnabled && mRefreshHeader != null
                && mCanRefreshVertical
                : mRefreshEnabled && mRefreshHeader != null && mCanRefreshHorizontal;
    }

    /**
     * 刷新和加载更多的状态值.
     */
    private static final class STATUS {

        /**
         * 刷新默认状态.
         */
        private static final int STATUS_DEFAULT = 0;

        /**
         * 下拉刷新状态.
         */
        private static final int STATUS_SWIPING_TO_REFRESH = -1;

        /**
         * 释放刷新.
         */
        private static final int STATUS_RELEASE_TO_REFRESH = -2;

        /**
         * 正在刷新状态.
         */
        private static final int STATUS_REFRESHING = -3;

        /**
         * 刷新返回状态.
         */
        private static final int STATUS_REFRESH_RETURNING = -4;

        /**
         * 上拉加载时的状态.
         */
        private static final int STATUS_SWIPING_TO_LOAD_MORE = 1;

        /**
         * 释放加载.
         */
        private static final int STATUS_RELEASE_TO_LOAD_MORE = 2;

        /**
         * 正在加载的状态.
         */
        private static final int STATUS_LOADING_MORE = 3;

        /**
         * 加载返回状态.
         */
        private static final int STATUS_LOAD_MORE_RETURNING = 4;

        /**
         * Holds constants only; the private constructor blocks instances.
         */
        private STATUS() {
            /* cannot be instantiated */
        }
    }

    /**
     * {@link NestedScrollRefreshLoadMoreLayout#mStatus}的状态工具类.
     */
    public static final class StatusUtils {

        /**
         * 默认状态.
         *
         * @param status {@link NestedScrollRefreshLoadMoreLayout#mStatus}值.
         * @return 若为默认状态返回<code>true</code>
         */
        public static boolean isStatusDefault(int status) {
            // Only STATUS_DEFAULT (0) counts as default; every swiping, release, refreshing or
            // loading value is non-default.
            return status == STATUS.STATUS_DEFAULT;
        }

        /**
         * 状态值转换成字符串.
         *
         * @param status {@link NestedScrollRefreshLoadMoreLayout#mStatus}值.
         * @return 具体的状态描述字符.
         */
        public static String statusToString(int status) {
            // Used in log lines; any value outside the nine constants maps to status_illegal!.
            switch (status) {
                case STATUS.STATUS_DEFAULT:
                    return "status_default";
                case STATUS.STATUS_SWIPING_TO_REFRESH:
                    return "status_swiping_to_refresh";
                case STATUS.STATUS_RELEASE_TO_REFRESH:
                    return "status_release_to_refresh";
                case STATUS.STATUS_REFRESHING:
                    return "status_refreshing";
                case STATUS.STATUS_REFRESH_RETURNING:
                    return "status_refresh_returning";
                case STATUS.STATUS_SWIPING_TO_LOAD_MORE:
                    return "status_swiping_to_load_more";
                case STATUS.STATUS_RELEASE_TO_LOAD_MORE:
                    return "status_release_to_load_more";
                case STATUS.STATUS_LOADING_MORE:
                    return "status_loading_more";
                case STATUS.STATUS_LOAD_MORE_RETURNING:
                    return "status_load_more_returning";
                default:
                    return "status_illegal!";
            }
        }
    }

    /**
     * <div>
     * 上拉加载更多过程中的回调 adapter.
     * </div>
     *
     * @see PullCallback
     * @see LoadMoreFooter
     */
    abstract static class LoadMoreCallbackAdapter implements PullCallback, LoadMoreFooter {

    }

    /**
     * <div>
     * 下拉刷新过程中的回调 adapter.
     * </div>
     *
     * @see PullCallback
     * @see RefreshHeader
     */
    abstract static class RefreshCallbackAdapter implements PullCallback, RefreshHeader {

    }

    /**
     * 设置Status.
     *
     * @param status 状态赋值.
     */
    protected final void setStatus(int status) {
        // Logs the transition and stores the value without any check or callback, so callers
        // invoke the matching callbacks themselves.
        SybeNixLog.verbose(TAG, "setStatus from:"
                + StatusUtils.statusToString(mStatus) + " to:"
                + StatusUtils.statusToString(status));
        this.mStatus = status;
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, @Nullable AttributeSet attrs,
            int defStyle) {
        // Only the attributes present are visited through getIndex, so an unset attribute keeps
        // its field default.
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NestedScrollRefreshLoadMoreLayout,
                    defStyle, 0);

        int indexCount = a.getIndexCount();
        try {
            for (int i = 0; i < indexCount; i++) {
                int index = a.getIndex(i);
                if (index == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_nested_scrolling_enable) {
                    this.mNestedScrollingEnabled = a.getBoolean(index, false);
                } else if (index == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_disallow_intercept_enable) {
                    this.mDisallowInterceptEnabled = a.getBoolean(index, false);
                } else if (index == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_touch_enable) {
                    this.mTouchEnabled = a.getBoolean(index, true);
                } else if (index == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_refresh_enabled) {
                    this.mRefreshEnabled = a.getBoolean(index, false);
                } else if (index == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_refresh_header_max_offset) {
                    // The header max is always stored as a positive distance, whatever sign is
                    // given.
                    float maxOffset = a.getDimension(index, 0.0f);
                    if (maxOffset < 0) {
                        mRefreshHeaderMaxOffset = -maxOffset;
                    } else {
                        mRefreshHeaderMaxOffset = maxOffset;
                    }
                } else if (index == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_load_more_enabled) {
                    this.mLoadMoreEnabled = a.getBoolean(index, false);
                } else if (index == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_max_offset) {
                    // The footer max is always stored as a negative distance, matching the
                    // negative load-more side of mMoveDistance.
                    float maxOffset = a.getDimension(index, 0.0f);
                    if (maxOffset > 0) {
                        mLoadMoreFooterMaxOffset = -maxOffset;
                    } else {
                        mLoadMoreFooterMaxOffset = maxOffset;
                    }
                }
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        mParentHelper = new NestedScrollingParentHelper(this);
        mChildHelper = new NestedScrollingChildHelper(this);
        // This view is marked as nested-scrolling enabled, while the child helper that talks to
        // ancestors follows the rl_nested_scrolling_enable attribute.
        setNestedScrollingEnabled(true);
        mChildHelper.setNestedScrollingEnabled(mNestedScrollingEnabled);

        // 加载更多
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (canLoadMore()) {
                    float value = (float) animation.getAnimatedValue();
                    float alpha = 1.0f - value;
                    alpha = alpha < 0.0f ? 0.0f : alpha;
                    alpha = alpha > 1.0f ? 1.0f : alpha;
                    if (mFooterAlphaEnabled) {
                        mLoadMoreFooter.setAlpha(alpha); // footer渐隐重置
                    }

                    if (alpha < 0.2f) { // alpha 接近0时改变坐标
                        if (isVertical()) {
                            mContentView.scrollBy(0, (int) -mMoveDistance);
                            mContentView.setTranslationY(0);
                        } else {
                            mContentView.scrollBy((int) -mMoveDistance, 0);
                            mContentView.setTranslationX(0);
                        }

                        mLastMoveDistance = mMoveDistance;
                        mMoveDistance = 0;
                    }
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (canLoadMore()) {
                    if (isVertical()) {
                        mLoadMoreFooter.setTranslationY(0); // 竖屏恢复Y值
                    } else {
                        mLoadMoreFooter.setTranslationX(0); // 横屏恢复X值
                    }
                }
            }
        });
    }

    /**
     * Edge directions that overScroll records in mScrollDirection; the -1 set on DOWN matches none
     * of them.
     */
    private static final class SCROLL_ORIENTATION {

        private SCROLL_ORIENTATION() {
        }

        /**
         * 竖直方向.
         */
        private static final int VERTICAL_UP = 0;

        private static final int VERTICAL_DOWN = 1;

        /**
         * 水平方向.
         */
        private static final int HORIZONTAL_LEFT = 2;

        private static final int HORIZONTAL_RIGHT = 3;

    }

    private void overScroll(int deltaY, final int orientation) {
        // Called once when a fling reaches an edge: it records the direction and replaces the
        // fling with a bounce that starts at 0 with the current velocity, scaled by
        // mOverScrollVelocityRatio and negated.
        this.mIsOverScrolling = true;
        this.mScrollDirection = orientation;
        float offset = deltaY;
        LoadMoreCallbackAdapter loadMoreCallback = mLoadMoreCallback;
        RefreshCallbackAdapter refreshCallback = mRefreshCallback;
        boolean cb = mLoadMoreCallbackEnabled;
        float ratio = mOverScrollVelocityRatio;
        if (isVertical()) {
            int velocityY = (int) (mScroller.getCurrVelocityY() * ratio);
            SybeNixLog.verbose(TAG, "overScroll offset= " +
                    offset + " velocity= " + velocityY + ", orientation= " + orientation);
            // At the top edge the header is prepared and the bounce targets the initial offset, so
            // a fling alone does not hold the header open.
            if (orientation == SCROLL_ORIENTATION.VERTICAL_UP) {
                refreshCallback.onPrepare();
                mScroller.startBounceBackY(0, INITIAL_OFFSET, -velocityY);
            } else if (orientation == SCROLL_ORIENTATION.VERTICAL_DOWN) {
                if (canLoadMore()) {
                    if (cb) {
                        loadMoreCallback.onPrepare();
                    }

                    // At the bottom edge with load more possible, the footer max offset is the
                    // bounce target instead of the initial offset; without load more the bounce
                    // returns to 0.
                    mScroller.startBounceBackY(0, (int) mLoadMoreFooterMaxOffset, -velocityY);
                } else {
                    mScroller.startBounceBackY(0, INITIAL_OFFSET, -velocityY);
                }
            }
        } else {
            int velocityX = (int) (mScroller.getCurrVelocityX() * ratio);
            SybeNixLog.verbose(TAG, "overScroll offset= " +
                    offset + " velocity= " + velocityX + ", orientation= " + orientation);

            // Horizontal mirror: the left edge prepares the header, the right edge targets the
            // footer max when load more is possible.
            if (orientation == SCROLL_ORIENTATION.HORIZONTAL_LEFT) {
                refreshCallback.onPrepare();
                mScroller.startBounceBackX(0, INITIAL_OFFSET, -velocityX);
            } else if (orientation == SCROLL_ORIENTATION.HORIZONTAL_RIGHT) {
                if (canLoadMore()) {
                    if (cb) {
                        loadMoreCallback.onPrepare();
                    }

                    mScroller.startBounceBackX(0, (int) mLoadMoreFooterMaxOffset, -velocityX);
                } else {
                    mScroller.startBounceBackX(0, INITIAL_OFFSET, -velocityX);
                }
            }
        }
        // Schedules the next frame so computeScroll picks up the bounce.
        postInvalidateOnAnimation();
    }

    /**
     * footer 是否离开初始位置.
     */
    private boolean isFooterMoved() {
        if (isVertical()) {
            // getY includes the translation, so any non-zero translation reads as moved.
            return canLoadMore() && mLoadMoreFooter.getY() != mLoadMoreFooterOrigin;
        } else {
            return canLoadMore() && mLoadMoreFooter.getX() != mLoadMoreFooterOrigin;
        }
    }

    private boolean isHeaderMoved() {
        if (isVertical()) {
            return canRefresh() && mRefreshHeader.getY() != mRefreshHeaderOrigin;
        } else {
            return canRefresh() && mRefreshHeader.getX() != mRefreshHeaderOrigin;
        }
    }

    /**
     * 是否是竖向.
     *
     * @return orientation值等于{@link LinearLayout#VERTICAL}
     */
    protected final boolean isVertical() {
        // All axis choices in this class go through this single check of the LinearLayout
        // orientation.
        return getOrientation() == LinearLayout.VERTICAL;
    }

    private void transContent(final float offset) {
        // Offsets toward refresh are refused when refresh is disabled on either axis, and offsets
        // toward load more when load more is disabled on either axis.
        if (!mCanRefreshHorizontal || !mCanRefreshVertical) {
            if (offset > 0) {
                return;
            }
        }

        if (!mCanLoadMoreHorizontal || !mCanLoadMoreVertical) {
            if (offset < 0) {
                return;
            }
        }

        if (isVertical()) {
            // Offsets beyond the axis limit are refused too; a refused offset leaves mMoveDistance
            // and the content where they were.
            if (Math.abs(offset) > Math.max(mTopMaxOffset, mBottomMaxOffset)) {
                return;
            }
        } else {
            if (Math.abs(offset) > Math.max(mLeftMaxOffset, mRightMaxOffset)) {
                return;
            }
        }

        SybeNixLog.verbose(TAG, "transContent:" + offset);

        // The previous distance is kept so computeScroll can tell which side the content returned
        // from and fire the matching completion callback.
        mLastMoveDistance = this.mMoveDistance;
        mMoveDistance = offset;

        if (mContentView != null) {
            if (isVertical()) {
                // Only the translation changes; the content's layout position stays where onLayout
                // put it.
                mContentView.setTranslationY(mMoveDistance); // 显示设置translation
            } else {
                mContentView.setTranslationX(mMoveDistance);
            }
        }
    }

    private void requestDisallowParents(boolean disallowIntercept) {
        // Each listed parent gets the same request; null entries are skipped.
        for (Object object : this.mNestedParents) {
            ViewParent parent = (ViewParent) object;
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        }
    }
}
