/*
 * ListView that keeps the parent from intercepting touches, except at an edge. When the list is at
 * its top or bottom edge and the drag goes past it, the list gives the gesture back to the parent.
 * On every event, dispatchTouchEvent asks the parent not to intercept. On a MOVE past the edge
 * given by listStatus, onTouchEvent cancels the list's own gesture, lets the parent intercept and
 * returns false. listStatus and the external scroll listener are open to same-package code through
 * static accessors. A ClassifyListScrollListener is installed in both constructors.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.vivo.space.lib.utils.AppLogger;

import scroll.ExternalScrollListener;

public class ClassifyListView extends ListView implements ScrollStatusProvider {
    // 1: at top, 2: at bottom, 4: at top and bottom
    private int listStatus = 1;
    /**
     * Stored by setScrollListener and read in this class only through getScrollListener.
     */
    private ExternalScrollListener scrollListener;
    /**
     * Y of the last touch the list kept. It is set on DOWN in both dispatchTouchEvent and
     * onTouchEvent, and moved on each MOVE that is not handed to the parent.
     */
    private float lastTouchY = 0;

    public ClassifyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A blank header view takes ListView position 0, so adapter items start at position 1.
        addHeaderView(new View(getContext()));
        setOnScrollListener(new ClassifyListScrollListener(this));
    }

    public ClassifyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addHeaderView(new View(getContext()));
        setOnScrollListener(new ClassifyListScrollListener(this));
    }

    static int getListStatus(ClassifyListView view) {
        return view.listStatus;
    }

    static AbsListView.OnScrollListener getScrollListener(ClassifyListView view) {
        return view.scrollListener;
    }

    static void setListStatus(ClassifyListView view, int status) {
        view.listStatus = status;
    }

    @Override
    public boolean isBottomStatus() {
        // Status 4 counts as both top and bottom. Any other value, such as 3, counts as neither.
        return (listStatus == 2) || (listStatus == 4);
    }

    @Override
    public boolean isTopStatus() {
        return (listStatus == 1) || (listStatus == 4);
    }

    @Override
    public boolean canScrollUp() {
        return ViewCompat.canScrollVertically(this, -1);
    }

    @Override
    public boolean canScrollDown() {
        return ViewCompat.canScrollVertically(this, 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This block only builds a debug log line. The handling starts below.
        StringBuilder str = new StringBuilder("onTouchEvent = ");
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                str.append("ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                str.append("ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                str.append("ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                str.append("ACTION_CANCEL");
                break;
            default:
                str.append(ev.getAction());
        }
        str.append(" mCurrentListStatus=").append(listStatus);
        AppLogger.d("ClassifyListView", str.toString());

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = ev.getY();
            }
                break;
            case MotionEvent.ACTION_MOVE: {
                float newTouchY = ev.getY();
                // A finger moving down pulls toward the top. For example, with lastTouchY 100, a
                // new y of 120 and status 1, the event becomes CANCEL and control passes to the
                // parent. A move with no change in y takes the upward branch.
                if (newTouchY > lastTouchY) {
                    // 向下滚动
                    if(listStatus == 1 || listStatus == 4) {
                        // 强制让出事件
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        // The event is changed in place to CANCEL and passed to super, so the list
                        // ends its own scroll before the parent takes over.
                        super.onTouchEvent(ev);

                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else {
                    // 向上滚动
                    if(listStatus == 2 || listStatus == 4) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                // Skipped on hand-off, so the next comparison uses the last point the list kept.
                lastTouchY = newTouchY;
            }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        StringBuilder str = new StringBuilder("dispatchTouchEvent = ");
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                str.append("ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                str.append("ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                str.append("ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                str.append("ACTION_CANCEL");
                break;
            default:
                str.append(ev.getAction());
        }
        str.append(" mCurrentListStatus=").append(listStatus);
        AppLogger.d("ClassifyListView", str.toString());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
        }
        // Made again on every event. The clear from onTouchEvent therefore lasts only until the
        // next event reaches the parent, which may intercept it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        // After the saved state is restored, the list jumps back to its first row, so a restored
        // scroll position is not kept.
        setSelection(0);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public void setScrollListener(ExternalScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
