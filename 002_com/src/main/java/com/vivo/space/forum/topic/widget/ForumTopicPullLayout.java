package com.vivo.space.forum.topic.widget;

import com.vivo.space.lib.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import app.state.CounterState;

/**
 * Holds one page of the topic classes. Pulling down past the top of the list asks for the previous
 * class, pulling up past the bottom for the next: the children follow the finger at half the
 * distance, and a release past refreshHeight posts a finished CounterState with count -1 or 1,
 * which ForumTopicClassifyFragment turns into a page change. The children then slide back to 0.
 */
public class ForumTopicPullLayout extends FrameLayout {
    /** Pull model of a middle page: both directions. */
    private static final int PULL_MODEL_BOTH = 0;
    /** Pull model of the last page: no pull up to a next page. */
    private static final int PULL_MODEL_LAST = 1;
    /** Pull model of the first page: no pull down to a previous page. */
    private static final int PULL_MODEL_FIRST = 2;
    private static final long RESET_DURATION = 200L;

    private final int touchSlop;
    private final int refreshHeight;
    private final int maxPullDistance;
    private int pullModel = PULL_MODEL_BOTH;
    private boolean pullEnabled = true;
    private boolean dragging;
    private float downY;
    /** -1 while pulling down to the previous page, 1 while pulling up to the next, 0 otherwise. */
    private int direction;
    private float offset;

    public ForumTopicPullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumTopicPullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = context.getResources().getDimensionPixelSize(R.dimen.dp66);
        maxPullDistance = context.getResources().getDimensionPixelSize(R.dimen.dp342);
    }

    /**
     * Sets the pull model from the page's "pull_mode" argument: 2 for the first page, 1 for the
     * last, 0 otherwise.
     */
    public final void l(int model) {
        pullModel = model;
    }

    /**
     * Enables or disables pulling; a pull in progress is ended and the children are put back.
     */
    public final void j(boolean enabled) {
        pullEnabled = enabled;
        if (!enabled && dragging) {
            finishPull(false);
        }
    }

    private boolean childrenCanScroll(int scrollDirection) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(scrollDirection)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop toward an edge the list has
     * reached and the pull model allows.
     */
    private boolean tryStartDrag(float y) {
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && pullModel != PULL_MODEL_FIRST && !childrenCanScroll(-1)) {
            direction = -1;
        } else if (dy < 0 && pullModel != PULL_MODEL_LAST && !childrenCanScroll(1)) {
            direction = 1;
        } else {
            return false;
        }
        dragging = true;
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    direction = 0;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !tryStartDrag(event.getY())) {
                    return true;
                }
                // Half the finger's travel, only toward the edge that started the drag.
                float distance = (event.getY() - downY) * 0.5f;
                if (direction < 0) {
                    distance = Math.max(0f, Math.min(distance, maxPullDistance));
                } else {
                    distance = Math.min(0f, Math.max(distance, -maxPullDistance));
                }
                setContentOffset(distance);
                return true;
            case MotionEvent.ACTION_UP:
                finishPull(dragging && Math.abs(offset) >= refreshHeight);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishPull(false);
                return true;
            default:
                return true;
        }
    }

    private void setContentOffset(float distance) {
        offset = distance;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(distance);
        }
    }

    /**
     * Ends the drag, posts the page change when the pull went far enough and slides the children
     * back.
     */
    private void finishPull(boolean changePage) {
        if (changePage && direction != 0) {
            CounterState state = new CounterState();
            state.setCount(direction);
            state.markFinished();
            EventBus.getDefault().post(state);
        }
        dragging = false;
        direction = 0;
        offset = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationY(0f).setDuration(RESET_DURATION).start();
        }
    }
}
