/*
 * Pull-down container that lets the user drag a content view downward to uncover a hide layout
 * sitting above it. Touches are intercepted only when the scroll target, or its nested child list,
 * is already at its top; the drag moves the content with resistance, and on release one of three
 * things happens: a full-screen open when an offset provider is bound, a hover that posts refresh
 * events when none is bound, or a return to the peak. All moves go through offsetContent, which
 * keeps currentTop and the hide layout in step with the content's top. The dragging, animating,
 * opening, shaking and onlyClick flags decide which touches are handled while animations run, and
 * the static accessors at the end let the separate listener classes read and change this state.
 * autoShake plays a bounce once per bounce offset value and schedules a return to the peak two
 * seconds later.
 */
package com.vivo.space.topactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.recommend.EmptyTransitionListener;
import app.recommend.PullContainer;
import app.recommend.TopActivityUiBean;
import app.recommend.TransitionListener;

import com.vivo.space.R;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.floatingwindow.FloatingWindowManager;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.vpick.showpost.NestedChildRecyclerView;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.widget.recyclerview.NestedParentRecyclerView;

import org.greenrobot.eventbus.EventBus;
import app.obveto.NetConnectUtil;
import app.report4.AppReporter;
import shop.model.RecommendLoadEvent;
import shop.model.RecommendPageEvent;
import shop.model.RecommendRefreshEvent;
import com.vivo.space.lib.widget.ToastUtils;

import app.device.SystemInfoUtils;

/**
 * The content view is the first child that is not the hide layout, so the inflated layout is
 * expected to supply one such child.
 */
public class PullLayout extends ViewGroup implements PullContainer {

    private static final String TAG = "PullLayout";

    /**
     * Created and added in the constructor before any inflated children, so it is child 0 and
     * findContentView always skips it.
     */
    private HideLayout hideLayout;
    /**
     * Holds the bound offset provider; whether one is bound decides between the open path and the
     * hover path on release, and also whether autoShake runs.
     */
    private PullAnimatorFactory trigger = new PullAnimatorFactory();
    /**
     * Defaults to an empty listener so listener.onEnd() can be called before setListener, which
     * takes only non-null values.
     */
    private TransitionListener listener = new EmptyTransitionListener();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries the two-second restore scheduled by autoShake; it is cleared when a drag starts
     * during a shake, when a new shake starts, and on detach.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once and reused; old listeners are removed before each new run.
     */
    private ValueAnimator peakAnimator;
    private ValueAnimator hoverAnimator;

    private View scrollTarget;
    private View contentView;
    /**
     * Set from the measured height in onSizeChanged and used as the full-screen distance, together
     * with peakTop, by the open and close animations.
     */
    private int contentHeight;
    private int contentWidth;

    private float downX;
    private float downY;
    /**
     * Pull offset divided by maxPullDistance; it scales the duration of a smooth return to the
     * peak, so a longer pull springs back more slowly.
     */
    private float dragProgress;
    /**
     * Extra pixels added to the finger travel after a shake so a drag continues from the shaken
     * position; it is set to twice pullThreshold when a shake ends and reset to 0 after each
     * release and in restorePeak.
     */
    private int touchOffset = 0;

    /**
     * Content view's top as read back after the last offsetContent call; onLayout uses it so a
     * layout pass keeps the pulled position.
     */
    private int currentTop;

    private boolean dragging;
    private boolean animating;
    private boolean shaking;
    private boolean opening;
    /**
     * True while the peak animation runs; intercepted moves are then swallowed and onTouchEvent
     * falls back to the default handling.
     */
    private boolean onlyClick;
    // Content top recorded when the last open, shake or peak animation started.
    private int peakTop;
    /**
     * Kept so animateClose can end a running open without its listeners firing.
     */
    private AnimatorSet openAnimatorSet;

    public PullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Added before the inflated children exist, which is why it takes index 0.
        hideLayout = new HideLayout(context, null);
        addView(hideLayout, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        hideLayout.setPullLayout(this);
        // ViewGroups skip onDraw by default; this turns drawing back on for this layout.
        setWillNotDraw(false);
    }

    public final void setListener(@NonNull TransitionListener listener) {
        this.listener = listener;
    }

    public final void setHideVisibility(int visibility) {
        if (null != hideLayout) {
            hideLayout.setVisibility(visibility);
        }
    }

    public final void setScrollTarget(View scrollTarget) {
        this.scrollTarget = scrollTarget;
    }

    public final void autoShake() {
        // Pulling, and so the shake, is switched off whenever isFullLayoutIntercepted holds.
        if (isFullLayoutIntercepted()) {
            return;
        }

        if (dragging || animating) return;
        if (!trigger.hasOffsetProvider()) return;
        if (null == contentView) return;

        // The bounce offset, as a string, serves as the shake's id; if it matches the stored id
        // the shake already played for this value and is skipped.
        String id = String.valueOf(trigger.getBounceOffset());
        String lId = CachePreferences.getInstance().getString(
                "com.vivo.space.spkey.TOP_ACTIVITY_SHAKE_ACTIITY_ID", "");
        if (!TextUtils.isEmpty(id) && TextUtils.equals(id, lId)) return;

        // The id is stored before the animation starts, so a second call returns at the comparison
        // above even while this shake is still running.
        if (trigger.hasOffsetProvider()) {
            String sId = String.valueOf(trigger.getBounceOffset());
            CachePreferences.getInstance().putString("com.vivo.space.spkey.TOP_ACTIVITY_SHAKE_ACTIITY_ID", sId);
        }

        trigger.createBounceAnimator(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();

                if (null == contentView) {
                    return;
                }

                if (value instanceof Integer) {
                    // offsetContent takes a relative move, so the absolute animated top is turned
                    // into a delta: a value of 120 with the content top at 100 moves it by 20.
                    int offset = (int) value - contentView.getTop();
                    offsetContent(offset);
                    hideLayout.onPullProgress(currentTop);
                }
            }
        }, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The label is animated only when the hide layout is visible and attached to a
                // window.
                if (hideLayout != null
                        && hideLayout.isShown()
                        && hideLayout.isAttachedToWindow()) {
                    hideLayout.animateLabel();
                }
            }
        }, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting animating blocks a new shake and makes onTouchEvent ignore touches;
                // setting shaking lets an upward drag be intercepted and keeps touchOffset in the
                // release offset.
                animating = true;
                LogUtils.debug(TAG, "shake  onAnimationStart mIsAnimation = true");
                shaking = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null == contentView) {
                    return;
                }

                animating = false;
                LogUtils.debug(TAG, "shake  onAnimationEnd mIsAnimation = false");
                peakTop = contentView.getTop();
                dragProgress = peakTop / PullLayoutDimens.maxPullDistance;
                // A later drag halves finger travel plus touchOffset, so with no finger movement
                // it starts at (0 + 2 * pullThreshold) * 0.5 = pullThreshold, the shaken position,
                // instead of jumping back to 0.
                touchOffset = PullLayoutDimens.pullThreshold * 2;
            }
        }).start();


        // Any earlier pending restore is dropped before scheduling the new one; a drag that starts
        // during the shake cancels it as well.
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restorePeak();
                shaking = false;
            }
        }, 2000);

        AppReporter.getInstance().reportTopActivityPullDown("auto");
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending restores and handler callbacks are dropped so that no animation starts on a
        // detached view.
        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        findContentView();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        if (isFullLayoutIntercepted()) {
            LogUtils.error(TAG, "onInterceptTouchEvent interceptFullLayout");
            return false;
        }

        if (scrollTarget == null) {
            LogUtils.error(TAG, "onInterceptTouchEvent mScollTarget == null");
            return false;
        }

        // Check scroll state of scroll target, including a nested child list.
        boolean canScrollVertically;
        if (ViewCompat.canScrollVertically(scrollTarget, -1)) {
            canScrollVertically = true;
        } else if (scrollTarget instanceof NestedParentRecyclerView
                && ((NestedParentRecyclerView) scrollTarget).hasChildRecyclerView()) {
            NestedChildRecyclerView childRecyclerView =
                    ((NestedParentRecyclerView) scrollTarget).getChildRecyclerView();
            canScrollVertically = childRecyclerView != null
                    && ViewCompat.canScrollVertically(childRecyclerView, -1);
        } else {
            canScrollVertically = false;
        }

        boolean enabled = isEnabled();
        int action = event.getActionMasked();
        LogUtils.debug(TAG, "onInterceptTouchEvent"
                + " enabled: " + enabled
                + " canScrollVertically: " + canScrollVertically
                + " mOpening: " + opening + " action: " + action
        );

        // The event goes to the scroll target when it can still scroll up, when a full-screen open
        // is in progress, or when a down or move starts inside the top padding.
        if (!enabled || canScrollVertically || opening || !isLegalPosition(event)) {
            LogUtils.error(TAG, "!enabled || canScrollVertically || mOpening || !isLegalPosition(event)");
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A zero offset moves nothing, but it resyncs currentTop and the hide layout with
                // the content's actual top before a new gesture.
                offsetContent(0);
                dragging = false;
                LogUtils.debug(TAG, "onInterceptTouchEvent MotionEvent.ACTION_DOWN " +
                        " mIsDragging = false");
                downY = event.getY();
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float hOffset = event.getX() - downX;
                float vOffset = event.getY() - downY;

                // A drag begins when vertical travel beats horizontal and goes down past
                // touchSlop, or up past it during a shake; with a slop of 16, a move of 5 across
                // and 30 down starts a drag.
                if (Math.abs(vOffset) > Math.abs(hOffset)
                        && (vOffset > PullLayoutDimens.touchSlop
                        || (vOffset < 0 && Math.abs(vOffset) > PullLayoutDimens.touchSlop && shaking))) {
                    dragging = true;
                    LogUtils.debug(TAG, "onInterceptTouchEvent MotionEvent.ACTION_MOVE" +
                            "  mIsDragging = true");
                    if (shaking) {
                        // The user has taken over, so the two-second automatic return to the peak
                        // is cancelled.
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                } else if (onlyClick) {
                    // While the peak animation runs, non-drag moves are taken from the children;
                    // onTouchEvent then passes them to the default handler because dragging is
                    // false.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                LogUtils.debug(TAG, "onInterceptTouchEvent MotionEvent.ACTION_CANCEL " +
                        " mIsDragging = false");
                shaking = false;
                break;
            default:
                break;
        }
        // Once dragging is true the rest of the gesture is routed to onTouchEvent.
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Only drags intercepted here are handled, and none while an animation or an open is in
        // progress.
        if (!dragging || animating || opening) {
            LogUtils.error(TAG, "onTouchEvent " +
                    " !mIsDragging" + !dragging
                    + "mIsAnimation" + animating
                    + "mOpening" + opening
            );
            return super.onTouchEvent(event);
        }
        if (onlyClick) {
            LogUtils.error(TAG, "onTouchEvent mOnlyClick" + onlyClick);
            return super.onTouchEvent(event);
        }

        int action = event.getActionMasked();
        float offset;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel, plus touchOffset after a shake, gives the pull offset.
                offset = (event.getY() - downY + touchOffset) * 0.5f;
                dragProgress = offset / PullLayoutDimens.maxPullDistance;
                // A net upward drag leaves the content where it is.
                if (dragProgress < 0) {
                    return false;
                }
                // Follows the finger up to the max distance, then eases out over twice that range.
                float maxDistance = PullLayoutDimens.maxPullDistance;
                float progress = Math.min(1.0f, Math.abs(dragProgress));
                double overPull = Math.max(0.0f,
                        Math.min(Math.abs(offset) - maxDistance, maxDistance * 2.0f) / maxDistance) / 4.0f;
                // With maxDistance 200 and offset 300: progress is 1 and overPull is 100 / 200 / 4
                // = 0.125, giving 200 + (0.125 - 0.015625) * 200 = 221. overPull is capped at 0.5,
                // so the content never goes past 1.25 times maxDistance, which is 250 here.
                int translation = (int) (maxDistance * progress
                        + (float) (overPull - Math.pow(overPull, 2.0)) * 2.0f * maxDistance / 2.0f);
                // Turns the absolute target top into a relative move for offsetContent; adding 0.5
                // before the cast rounds to the nearest pixel.
                offsetContent((int) (translation - currentTop + 0.5f));
                hideLayout.onPullProgress(currentTop);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // touchOffset counts only if the drag began during a shake, matching the move
                // handling that follows the shake position.
                if (shaking) {
                    offset = event.getY() - downY + touchOffset;
                } else {
                    offset = event.getY() - downY;
                }
                offset = offset * 0.5f; // Increase resistance.
                dragging = false;
                LogUtils.debug(TAG, "onTouchEvent MotionEvent.ACTION_CANCEL " +
                        " mIsDragging = false");
                shaking = false;
                // Three outcomes: past hoverOffset with a provider bound the layout opens, past
                // pullThreshold without one it hovers and refreshes, and otherwise it goes back to
                // the peak.
                if (offset > PullLayoutDimens.hoverOffset && trigger.hasOffsetProvider()) {
                    // Open to full screen.
                    LogUtils.debug(TAG, "setFullScreen");
                    // animateClose later reverses the open with the same contentHeight - peakTop
                    // distance, so this value must hold until the close.
                    peakTop = currentTop;
                    if (!opening && !animating) {
                        findContentView();
                        if (null != contentView) {
                            // The rest of the height, for example 2000 - 250 = 1750, pushes the
                            // content down until its top reaches the bottom of this layout.
                            int translationY = contentHeight - peakTop;
                            AnimatorListenerAdapter fullAnimatorListener = new OpenAnimatorListener(this);
                            View contentView = PullLayout.this.contentView;
                            View closeBrn = hideLayout;

                            contentView.clearAnimation();
                            closeBrn.clearAnimation();


                            ObjectAnimator objectAnimator = ObjectAnimator.ofObject(contentView,
                                    "translationY",
                                    new FloatEvaluator(),
                                    Integer.valueOf(0),
                                    Integer.valueOf(translationY));
                            objectAnimator.setInterpolator(new DecelerateInterpolator());
                            objectAnimator.setDuration(600);

                            ObjectAnimator objectAnimatorClose = ObjectAnimator.ofObject(closeBrn,
                                    "translationY",
                                    new FloatEvaluator(),
                                    Integer.valueOf(0),
                                    Integer.valueOf(translationY));
                            objectAnimatorClose.setInterpolator(new DecelerateInterpolator());
                            objectAnimatorClose.setDuration(600);
                            // The open listener is attached only to the hide layout's animator, so
                            // it fires once for the pair.
                            objectAnimatorClose.addListener(fullAnimatorListener);

                            AnimatorSet animatorSetWithListener = new AnimatorSet();
                            animatorSetWithListener.play(objectAnimator).with(objectAnimatorClose);
                            // Kept so animateClose can end this set before it finishes.
                            openAnimatorSet = animatorSetWithListener;
                            animatorSetWithListener.start();
                        }
                    }
                } else if (offset > PullLayoutDimens.pullThreshold && !trigger.hasOffsetProvider()) {
                    // Hover and refresh the recommend page.
                    LogUtils.debug(TAG, "animateToHover");
                    int from = currentTop;
                    int to = from - PullLayoutDimens.pullThreshold;
                    // The animator is reused: old listeners are removed before end() so that they
                    // do not fire for the ending run.
                    if (hoverAnimator == null) {
                        hoverAnimator = ValueAnimator.ofFloat(0, 100);
                        hoverAnimator.setInterpolator(new DecelerateInterpolator(2));
                    } else {
                        hoverAnimator.removeAllUpdateListeners();
                        hoverAnimator.removeAllListeners();
                        hoverAnimator.end();
                    }

                    PullUpdateListener listener = new PullUpdateListener(this, from, to);
                    hoverAnimator.addUpdateListener(listener);
                    hoverAnimator.addListener(new HoverAnimatorListener(this));

                    // The duration grows with |to| up to pullPadding and is capped at 300 ms; for
                    // example, |to| = 60 with pullPadding 120 gives 150 ms.
                    long duration = Math.abs((long) (
                            Math.min(1, Math.abs(to) * 1.0f / PullLayoutDimens.pullPadding) * 300));
                    hoverAnimator.setDuration(duration);
                    hoverAnimator.start();

                    // A toast is shown only when no network data is loaded for the current page
                    // and the device has no network; the refresh events are posted either way.
                    if (!RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()
                            && NetConnectUtil.isNoNetwork(getContext())) {
                        ToastUtils.makeText(getContext(), R.string.space_lib_neterror_toast_1, 0).show();
                    }
                    LogUtils.debug(TAG, "tryRefreshRecommendInterface");

                    EventBus.getDefault().post(new RecommendPageEvent());
                    EventBus.getDefault().post(new RecommendRefreshEvent());
                    EventBus.getDefault().post(new RecommendLoadEvent());
                } else {
                    LogUtils.debug(TAG, "animateToPeak");
                    animatePeak(true);
                }
                // The shake carry-over is used for one release only.
                touchOffset = 0;
                AppReporter.getInstance().reportTopActivityPullDown("manual");
                break;
            default:
                // Other actions in an active drag, such as extra pointers, are consumed.
                return true;
        }
        return false;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content and hide layout are both sized to this layout's full size, and the content
        // takes exactly this height in onLayout.
        contentHeight = getMeasuredHeight();
        contentWidth = getMeasuredWidth();
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        findContentView();
        if (null == contentView) {
            return;
        }
        // Placing the content at currentTop keeps the pulled position through later layout passes.
        contentView.layout(0, currentTop,
                contentWidth, currentTop + contentHeight);
        int hideLayoutHeight = hideLayout.getMeasuredHeight();
        // The hide layout's bottom stays at pullThreshold until the content's top passes it, and
        // after that it sits right above the content.
        if (currentTop <= PullLayoutDimens.pullThreshold) {
            hideLayout.layout(0, (PullLayoutDimens.pullThreshold
                    - hideLayoutHeight), contentWidth, PullLayoutDimens.pullThreshold);
        } else {
            hideLayout.layout(0, currentTop - hideLayoutHeight,
                    contentWidth, currentTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findContentView();
        if (null == contentView) {
            return;
        }
        // Both children are measured to exactly this layout's size, whatever their own layout
        // params say.
        int inWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        int inHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                MeasureSpec.EXACTLY);
        contentView.measure(inWidthSpec, inHeightSpec);
        hideLayout.measure(inWidthSpec, inHeightSpec);
    }

    /**
     * 关闭
     *
     * @param duration 时长
     */
    public final void animateClose(int duration) {
        // Nothing can be closed before the content view has been found.
        if (null == contentView) {
            return;
        }

        // This mirrors the open animation, running from contentHeight - peakTop back to 0.
        int translationY = contentHeight - peakTop;
        // The open listeners are stripped before end() so a close that interrupts an open does not
        // run the open-end logic.
        if (openAnimatorSet != null && openAnimatorSet.isRunning()) {
            openAnimatorSet.removeAllListeners();
            for (Animator child : openAnimatorSet.getChildAnimations()) {
                child.removeAllListeners();
            }
            openAnimatorSet.end();
        }

        AnimatorListenerAdapter closeAnimatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                LogUtils.debug(TAG, "closeAnimator  onAnimationStart mIsAnimation = true");
                hideLayout.setExposed(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the close ends, opening is cleared so touches are accepted again, and the
                // content then springs from its current top back to the peak.
                animating = false;
                LogUtils.debug(TAG, "closeAnimator  onAnimationEnd mIsAnimation = false");
                opening = false;
                LogUtils.debug(TAG, "closeAnimator  onAnimationEnd mOpening = false");
                hideLayout.setLabelVisible(true);
                animatePeak(true);
                listener.onEnd();
                if (trigger.hasOffsetProvider()) {
                    FloatingWindowManager.Companion.getInstance().setAlpha(1.0f);
                }
            }
        };

        View contentView = this.contentView;
        View closeBrn = hideLayout;

        contentView.clearAnimation();
        closeBrn.clearAnimation();

        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(contentView,
                "translationY",
                new FloatEvaluator(),
                Integer.valueOf(translationY),
                Integer.valueOf(0));
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(duration);

        ObjectAnimator objectAnimatorClose = ObjectAnimator.ofObject(closeBrn,
                "translationY",
                new FloatEvaluator(),
                Integer.valueOf(translationY),
                Integer.valueOf(0));
        objectAnimatorClose.setInterpolator(new LinearInterpolator());
        objectAnimatorClose.setDuration(duration);
        objectAnimatorClose.addListener(closeAnimatorListener);

        AnimatorSet closeAnimatorSet = new AnimatorSet();
        closeAnimatorSet.play(objectAnimator).with(objectAnimatorClose);
        closeAnimatorSet.start();
    }

    public final void quickClose() {
        // While an animation flag is set nothing happens; otherwise the layout closes in 50 ms.
        if (animating) {
            return;
        }
        animateClose(50);
    }

    public final void bindData3(TopActivityUiBean bean) {
        // Binding a bean as the offset provider switches releases to the open path and allows
        // autoShake to run.
        trigger.setOffsetProvider(bean);
        hideLayout.setInfo(bean);
        LogUtils.debug(TAG, "bindData() = " + bean);
    }

    public final void closeAndReset() {
        // Closes over 200 ms and cancels the hide layout's delayed callbacks.
        animateClose(200);
        hideLayout.cancelDelayedCallbacks();
    }

    private void offsetContent(int offset) {
        if (null == contentView) {
            return;
        }

        // The content moves by the relative offset; the hide layout is then placed from the new
        // top.
        contentView.offsetTopAndBottom(offset);
        // Past pullThreshold the hide layout's bottom follows the content top: with a threshold of
        // 100, currentTop 150, offset 20 and hide bottom 150, it moves by 20 to 170.
        if (currentTop + offset > PullLayoutDimens.pullThreshold) {
            int closeBrnMT = hideLayout.getBottom();
            int offS = currentTop + offset - closeBrnMT;
            hideLayout.offsetTopAndBottom(offS);
        } else {
            int moveOT = PullLayoutDimens.pullThreshold - hideLayout.getBottom();
            // At or below the threshold the hide layout is only pulled back up: a bottom at 120
            // with a threshold of 100 moves by -20, and a bottom already at or above the threshold
            // stays put.
            if (moveOT < 0) {
                hideLayout.offsetTopAndBottom(moveOT);
            }
        }

        // currentTop is read back from the view, not summed, so it always matches the content's
        // real top.
        currentTop = contentView.getTop();
    }

    public final boolean isOpening() {
        return opening;
    }

    private void animatePeak(boolean smooth) {
        // Animates the content's top from its current value down to 0, and records that start as
        // peakTop.
        final int startOffset = peakTop = currentTop;
        float distance = dragProgress;
        if (null == peakAnimator) {
            peakAnimator = ValueAnimator.ofFloat(0, 100);
            peakAnimator.setInterpolator(new DecelerateInterpolator(2));
        } else {
            peakAnimator.removeAllListeners();
            peakAnimator.removeAllUpdateListeners();
            peakAnimator.end();
        }
        peakAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                if (null != value && value instanceof Float) {
                    float cur = (Float) value;
                    // The animated value goes from 0 to 100 and is mapped to a top from
                    // startOffset down to 0; with startOffset 200 and a value of 25 the target top
                    // is 150.
                    float ra = (1 - cur / 100) * startOffset;
                    int offset = (int) ra - contentView.getTop();
                    offsetContent(offset);
                    hideLayout.onPullProgress(currentTop);
                }
            }
        });

        peakAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // onlyClick is set for the whole animation, so a new drag cannot start until it
                // ends.
                animating = true;
                LogUtils.debug(TAG, "mPeakAnimator  onAnimationStart mIsAnimation = true");
                onlyClick = true;
                LogUtils.debug(TAG, "mPeakAnimator  onAnimationStart mIsAnimation = true");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                LogUtils.debug(TAG, "mPeakAnimator  onAnimationEnd mIsAnimation = false");
                onlyClick = false;
                LogUtils.debug(TAG, "mPeakAnimator  onAnimationEnd mOnlyClick = false");
                // Resyncs currentTop after the last frame.
                currentTop = contentView.getTop();
            }
        });

        // A smooth return scales with the pull, for example 800 * 0.5 = 400 ms for a half pull,
        // and can run past 800 ms after an overpull; a non-smooth one always takes 800 ms.
        long duration = smooth ? (long) (800 * Math.abs(distance)) : 800;
        peakAnimator.setDuration(duration);
        peakAnimator.start();
    }

    public final void restorePeak() {
        // It runs only while attached, since the two-second post from autoShake can arrive after
        // the view has gone.
        if (isAttachedToWindow()) {
            findContentView();
            // touchOffset is cleared so the next drag no longer adds the shake offset.
            touchOffset = 0;
            animatePeak(false);
        }
    }

    /**
     * Find content view.
     */
    private void findContentView() {
        // The result is cached, and the search runs again on later calls until a content child
        // exists.
        if (contentView != null || getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != hideLayout) {
                contentView = child;
                break;
            }
        }
    }

    // Down and move events above the top pull area are ignored.
    private boolean isLegalPosition(MotionEvent event) {
        int action = event.getActionMasked();
        float y = event.getY();
        // Up and cancel are always allowed so a gesture can finish; because a rejected down
        // returns before the switch in onInterceptTouchEvent, downX and downY are not updated by
        // it.
        return (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_DOWN)
                || !(y < PullLayoutDimens.pullPadding);
    }

    private static boolean isFullLayoutIntercepted() {
        // Pulling is switched off only when the current page's network data has loaded and one of
        // these holds: the down-refresh setting is zero or unset, a floor mark is set, or the
        // device is a tablet.
        return RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()
                && (CachePreferences.getInstance().getInt("com.vivo.space.spkey.REC_PAGE_DOWN_REFRESH", 0) <= 0
                || RecommendFloorInfoUtils.getInstance().getRecFloorMark() != 0
                || SystemInfoUtils.isTabletDevice());
    }

    /*
     * Accessors for the animation listeners (OpenAnimatorListener, HoverAnimatorListener,
     * PullUpdateListener).
     */
    static View getContentView(PullLayout layout) {
        return layout.contentView;
    }

    static void setCurrentTop(PullLayout layout, int top) {
        // Only the field is written and no view moves, so the value should match the content's
        // actual top.
        layout.currentTop = top;
    }

    /**
     * The listener classes use these setters to gate touch handling in the same way the inner
     * listeners here do.
     */
    static void setAnimating(PullLayout layout, boolean animating) {
        layout.animating = animating;
    }

    static void setOnlyClick(PullLayout layout, boolean onlyClick) {
        layout.onlyClick = onlyClick;
    }

    static void setTouchOffset(PullLayout layout, int touchOffset) {
        layout.touchOffset = touchOffset;
    }

    static void setOpening(PullLayout layout, boolean opening) {
        layout.opening = opening;
    }

    static TransitionListener getListener(PullLayout layout) {
        return layout.listener;
    }

    static PullAnimatorFactory getTrigger(PullLayout layout) {
        return layout.trigger;
    }

    static HideLayout getHideLayout(PullLayout layout) {
        return layout.hideLayout;
    }

    static Handler getMainHandler(PullLayout layout) {
        return layout.mainHandler;
    }

    static void findContentFromLayout(PullLayout layout) {
        layout.findContentView();
    }

    static void animatePeakFromLayout(PullLayout layout) {
        // Always uses the fixed 800 ms return, as restorePeak does.
        layout.animatePeak(false);
    }

    static void offsetContentBy(PullLayout layout, int offset) {
        // Goes through offsetContent so the hide layout and currentTop stay in step with the
        // content.
        layout.offsetContent(offset);
    }

    /**
     * The hide layout follows the content's new top, as during the peak animation.
     */
    static void syncHideLayout(PullLayout layout) {
        layout.hideLayout.onPullProgress(layout.currentTop);
    }
}
