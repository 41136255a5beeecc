/*
 * Lets the user pull the video pager up past its end to ask for more videos. onInterceptTouchEvent
 * watches each gesture and claims it once the finger moves up beyond the touch slop while the
 * first child cannot scroll down any further. onTouchEvent then moves that child, and on release
 * either starts a load through the hosting activity or just resets. The dragging flag and downY
 * are the state the two methods share.
 */
package com.vivo.space.forum.layout;

import com.vivo.space.lib.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.vivo.space.forum.activity.ForumVideoListActivity;
import com.vivo.space.forum.activity.LoadMoreHelper;

import app.forum.widget2.TranslateResetRunnable;

/**
 * Parent of the vertical video pager. On the last video an upward drag moves the pager up at half
 * the finger's travel; a release past the threshold asks ForumVideoListActivity for the next page
 * through LoadMoreHelper, which sets the load-more state here. The pager then slides back to 0.
 */
public class VideoListParentView extends FrameLayout {

    public enum LoadMoreState {
        LOAD_MORE_ING,
        LOAD_MORE_ENDLESS
    }

    private static final long RESET_DURATION = 200L;

    /**
     * Scaled for screen density by ViewConfiguration; an upward move must exceed it before the
     * pull starts, so small jitters still reach the pager.
     */
    private final int touchSlop;
    private final int loadMoreHeight;
    private final int maxPullDistance;
    private LoadMoreState loadMoreState;
    /**
     * Stays true from the claimed move until the release or cancel; while it is false,
     * onTouchEvent leaves events to FrameLayout.
     */
    private boolean dragging;
    private float downY;
    private float offset;

    public VideoListParentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoListParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadMoreHeight = context.getResources().getDimensionPixelSize(R.dimen.dp66);
        maxPullDistance = context.getResources().getDimensionPixelSize(R.dimen.dp100);
    }

    /** The view that follows the pull: the first child, else this view. */
    public final View getTranslationView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    public final void setLoadMoreState(LoadMoreState state) {
        loadMoreState = state;
    }

    public final LoadMoreState getLoadMoreState() {
        return loadMoreState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so the child still receives it and can scroll or take
                // taps normally.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only an upward drag on the last page, where the pager cannot scroll further.
                if (!dragging && downY - ev.getY() > touchSlop && !getTranslationView().canScrollVertically(1)) {
                    dragging = true;
                    // Restarting the baseline here makes the pull begin at zero instead of jumping
                    // by the slop already travelled.
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent, and the child is sent a
        // cancel.
        return dragging;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the travel, kept between -maxPullDistance and 0: a finger 180 px above
                // downY gives -90, and any position below downY gives 0, so the pager never moves
                // down.
                offset = Math.max(-maxPullDistance, Math.min(0f, (event.getY() - downY) * 0.5f));
                getTranslationView().setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
                // offset is negative, so its negation is the pulled distance: with offset -90 and
                // a threshold of 80 px the load starts, and with -70 it does not.
                if (-offset >= loadMoreHeight) {
                    ForumVideoListActivity activity = findActivity();
                    // Without a ForumVideoListActivity in the context chain nothing loads, but the
                    // view still resets.
                    if (activity != null) {
                        new LoadMoreHelper(activity).loadMore();
                    }
                }
                resetTranslation();
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetTranslation();
                return true;
            default:
                return true;
        }
    }

    private void resetTranslation() {
        // Clearing dragging sends later events back to FrameLayout until a new drag is claimed;
        // the posted runnable gets this view and RESET_DURATION.
        dragging = false;
        offset = 0f;
        post(new TranslateResetRunnable(this, RESET_DURATION));
    }

    private ForumVideoListActivity findActivity() {
        Context context = getContext();
        // The view's context may wrap the activity, so the chain is unwrapped; the loop ends with
        // null at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof ForumVideoListActivity) {
                return (ForumVideoListActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
