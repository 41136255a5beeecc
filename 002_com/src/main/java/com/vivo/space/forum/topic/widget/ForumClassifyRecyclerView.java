/*
 * Vertical list inside a parent that scrolls: it blocks the parent from intercepting each touch it
 * receives, then hands a drag back only in the directions its status allows. Status 1 releases
 * downward drags, 2 releases upward drags once the last item shows and no footer is attached, 4
 * allows both, and any other value neither. setListStatus changes the status from outside, and the
 * allowsInterceptAt methods report the same rules.
 */
package com.vivo.space.forum.topic.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.LogUtils;

/**
 * ForumClassifyRecyclerView
 * <p>
 * 自定义可内层上下刷新的RecycleView
 */
public class ForumClassifyRecyclerView extends HeaderAndFooterRecyclerView implements BlankDetectBean {
    /**
     * Created in the constructor; its item count and last visible position drive the bottom check.
     */
    private LinearLayoutManager mRecyclerLayoutManager;

    /**
     * Starts at 1, so by default a downward drag is handed to the parent.
     */
    private int currentListStatus = 1; // 列表状态
    /**
     * 前一次触摸点 y坐标
     */
    private float lastTouchY = 0f;

    public ForumClassifyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ForumClassifyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mRecyclerLayoutManager);
        setOnScrollListener(new CountdownTimerTask(this));
    }

    /**
     * Static and package-private, so code in this package can change the status.
     */
    static void setListStatus(ForumClassifyRecyclerView view, int status) {
        view.currentListStatus = status;
    }

    @Override
    public boolean canScrollDown() {
        return ViewCompat.canScrollVertically(this, 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.d("ForumClassifyRecyclerView", "强制外界不允许外层拦截 = " + (ev.getAction() == MotionEvent.ACTION_DOWN ? "ACTION_DOWN" : ev.getAction() == MotionEvent.ACTION_MOVE ? "ACTION_MOVE" : ev.getAction() == MotionEvent.ACTION_UP ? "ACTION_UP" : ev.getAction() == MotionEvent.ACTION_CANCEL ? "ACTION_CANCEL" : String.valueOf(ev.getAction())) + " mCurrentListStatus=" + currentListStatus + "  " + getParent());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
        }
        // Sent on each dispatched event, DOWN included, so the parent cannot take the gesture
        // unless onTouchEvent lifts the block.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean canScrollUp() {
        return ViewCompat.canScrollVertically(this, -1);
    }

    @Override
    public boolean allowsInterceptAtBottom() {
        return currentListStatus == 2 || currentListStatus == 4;
    }

    @Override
    public boolean allowsInterceptAtTop() {
        return currentListStatus == 1 || currentListStatus == 4;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return parcelable;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Any restored scroll position is replaced by the top of the list.
        scrollToPosition(0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d("ForumClassifyRecyclerView", "onTouchEvent = " + (event.getAction() == MotionEvent.ACTION_DOWN ? "ACTION_DOWN" : event.getAction() == MotionEvent.ACTION_MOVE ? "ACTION_MOVE" : event.getAction() == MotionEvent.ACTION_UP ? "ACTION_UP" : event.getAction() == MotionEvent.ACTION_CANCEL ? "ACTION_CANCEL" : String.valueOf(event.getAction())) + " mCurrentListStatus=" + currentListStatus);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentTouchY = event.getY();
                // A growing Y means the finger moves down the screen.
                if (currentTouchY > lastTouchY) {
                    /* 下拉允许外层拦截 */
                    if (currentListStatus == 1 || currentListStatus == 4) {
                        // The event itself is rewritten to CANCEL before the list sees it, so the
                        // list drops its own drag; interception is then allowed again so the
                        // parent can claim the following events.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(event);
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else {
                    /* 列表滑动到最底部的状态，上滑允许外层拦截 */
                    if (currentListStatus == 2 || currentListStatus == 4) {
                        int totalCount = mRecyclerLayoutManager != null ? mRecyclerLayoutManager.getItemCount() : 0;
                        int lastVisibleItemPosition = mRecyclerLayoutManager != null ? mRecyclerLayoutManager.findLastVisibleItemPosition() : 0;
                        // Bottom means the last adapter position is visible and no footer is
                        // attached; with an empty adapter both sides are -1, so the check passes.
                        if (totalCount - 1 == lastVisibleItemPosition && getFooterViewsCount() == 0) {
                            event.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(event);
                            LogUtils.d("ForumClassifyRecyclerView", "允许外层拦截 : mCurrentListStatus = " + currentListStatus);
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    }
                }
                // Updated only when the list keeps the move; a handed-off move leaves the earlier
                // Y in place.
                lastTouchY = currentTouchY;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
