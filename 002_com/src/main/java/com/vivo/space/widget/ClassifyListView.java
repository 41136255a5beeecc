/*
 * A ListView for use inside an intercepting parent that hands vertical drags to the parent once
 * the list cannot scroll further that way. ScrollStateListener recomputes currentListStatus from
 * the first and last child on every scroll callback. dispatchTouchEvent stops the parent from
 * intercepting, and onTouchEvent lifts that block when a drag goes past the edge given by the
 * status. The list keeps its own scroll listener installed and forwards both callbacks to an
 * optional outer listener.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.vivo.ic.VLog;

public class ClassifyListView extends ListView {

    /**
     * TOP lets the parent take downward drags, BOTTOM lets it take upward drags, FULL lets it take
     * both, and MIDDLE lets it take neither.
     */
    static int STATUS_TOP = 1;//滚动到顶部
    static int STATUS_BOTTOM = 2;//滚动到底部
    static int STATUS_MIDDLE = 3;//滚动过程中
    static int STATUS_FULL = 4;//上下滑动都交给父视图

    /**
     * Stays TOP until the first scroll callback recomputes it.
     */
    int currentListStatus = STATUS_TOP;

    /**
     * Gets both scroll callbacks after the status is updated; null means no outer listener.
     */
    AbsListView.OnScrollListener outerScrollListener;
    /**
     * Y of the previous touch event; the next move is compared with it to tell the drag direction.
     */
    private float lastTouchY = 0;

    public ClassifyListView(Context context) {
        super(context);
        initView();
    }

    public ClassifyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ClassifyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void setOuterScrollListener(AbsListView.OnScrollListener l) {
        this.outerScrollListener = l;
    }

    /**
     * Adds an empty header view and installs the internal scroll listener. Calling
     * setOnScrollListener again would replace that listener, so outside code should use
     * setOuterScrollListener.
     */
    private void initView() {
        View v = new View(getContext());
        this.addHeaderView(v);
        this.setOnScrollListener(new ScrollStateListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        VLog.d("ClassifyListView", "dispatchTouchEvent = " + actionToString(ev.getAction()) + " mCurrentListStatus=" + currentListStatus);
        // The down position is also recorded here, so the direction baseline exists even if
        // onTouchEvent never sees the down.
        if (ev.getAction() == ev.ACTION_DOWN) {
            lastTouchY = ev.getY();
        }
        // Every event blocks parent interception again; onTouchEvent lifts the block only for a
        // drag past an edge.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        VLog.d("ClassifyListView", "onTouchEvent = " + actionToString(ev.getAction()) + " mCurrentListStatus=" + currentListStatus);
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                // A growing Y is a downward drag, which the list cannot follow at its top.
                // Example: with status TOP, last Y 100 and current Y 120, the gesture is handed to
                // the parent.
                if (currentY > lastTouchY) {
                    if (currentListStatus == STATUS_TOP || currentListStatus == STATUS_FULL) { //向下滑，在listview的top不拦截
                        // The event is turned into a cancel and given to the list first, so the
                        // list ends its own press and scroll handling. Returning false then tells
                        // the dispatcher the list no longer consumes the event.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }

                } else {
                    // An equal or smaller Y counts as an upward drag; it goes to the parent only
                    // at the bottom or when the whole list fits.
                    if (currentListStatus == STATUS_BOTTOM || currentListStatus == STATUS_FULL) { //向上滑，在listview的BOTTOM不拦截
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }

                // The baseline moves only when the list keeps the move; after a hand-off the old
                // value stays.
                lastTouchY = currentY;
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        //恢复状态后回到第一项
        setSelection(0);
    }

    /**
     * Names the four handled actions for the debug log; any other action is logged as its number.
     */
    private static String actionToString(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case MotionEvent.ACTION_MOVE:
                return "ACTION_MOVE";
            case MotionEvent.ACTION_UP:
                return "ACTION_UP";
            case MotionEvent.ACTION_CANCEL:
                return "ACTION_CANCEL";
        }
        return String.valueOf(action);
    }

    /**
     * Keeps currentListStatus in step with the scroll position and passes both callbacks on to the
     * outer listener.
     */
    static final class ScrollStateListener implements AbsListView.OnScrollListener {
        private final ClassifyListView listView;

        ScrollStateListener(ClassifyListView listView) {
            this.listView = listView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (listView.outerScrollListener != null) {
                listView.outerScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // With no children, both edges count as reached, so an empty list is FULL.
            View first = view.getChildAt(0);
            View last = view.getChildAt(view.getChildCount() - 1);
            // At top means position 0 is first and its top is not above the top padding; the empty
            // header is that position 0. At bottom means the last item is visible and its bottom
            // stays within the bottom padding. Example: if every item fits, both are true and all
            // vertical drags go to the parent.
            boolean atTop = first == null || (firstVisibleItem == 0 && first.getTop() >= view.getPaddingTop());
            boolean atBottom = last == null || (firstVisibleItem + visibleItemCount >= totalItemCount
                    && last.getBottom() <= view.getHeight() - view.getPaddingBottom());
            if (atTop && atBottom) {
                listView.currentListStatus = STATUS_FULL;
            } else if (atTop) {
                listView.currentListStatus = STATUS_TOP;
            } else if (atBottom) {
                listView.currentListStatus = STATUS_BOTTOM;
            } else {
                listView.currentListStatus = STATUS_MIDDLE;
            }
            if (listView.outerScrollListener != null) {
                listView.outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
