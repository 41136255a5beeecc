/*
 * RecyclerView built on a LinearLayoutManager that works like ClassifyListView and claims touches
 * from its parent. At an edge, given by listStatus, it gives a drag back to the parent. It also
 * offers ListView-style position helpers that read the layout manager it creates.
 * dispatchTouchEvent asks the parent not to intercept on every event. On a MOVE past an edge,
 * onTouchEvent cancels the view's own gesture and lets the parent intercept. An upward hand-off
 * also needs the last item visible and no footer views. A ClassifyRecyclerScrollListener is
 * installed at construction, and listStatus can be written by same-package code through
 * setListStatus.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.utils.AppLogger;

public class ClassifyRecylcerView extends HeaderAndFooterRecyclerView implements ScrollStatusProvider {

    /**
     * A status value other than 1, 2 and 4, for which neither isTopStatus nor isBottomStatus
     * holds.
     */
    public static final int STATUS_NONE = 0;

    // 1: at top, 2: at bottom, 4: at top and bottom
    private int listStatus = 1;

    /**
     * The helpers below read this field, not getLayoutManager(), so they keep using the manager
     * created in the constructor.
     */
    private LinearLayoutManager layoutManager;

    private float lastTouchY = 0;

    public ClassifyRecylcerView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ClassifyRecylcerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context);
	    setLayoutManager(layoutManager);
		setOnScrollListener(new ClassifyRecyclerScrollListener(this));
    }

    static void setListStatus(ClassifyRecylcerView view, int status) {
        view.listStatus = status;
    }

    /**
     * Returns the first visible adapter position. LinearLayoutManager gives
     * RecyclerView.NO_POSITION (-1) when nothing is laid out.
     */
    public int getFirstVisiblePosition() {
        if (layoutManager != null) {
            return layoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    public int getLastVisiblePosition() {
        if (layoutManager != null) {
            return layoutManager.findLastVisibleItemPosition();
        }
        return 0;
    }

    public View getViewByPosition(int pos) {
        if (layoutManager != null) {
            return layoutManager.findViewByPosition(pos);
        }
        return null;
    }

    /**
     * The count comes from the layout manager's view of the attached adapter.
     */
    public int getItemCount() {
        if (layoutManager != null) {
            return layoutManager.getItemCount();
        }
        return 0;
    }

    @Override
    public boolean isBottomStatus() {
        return (listStatus == 2) || (listStatus == 4);
    }

    @Override
    public boolean isTopStatus() {
        // Status 4 counts as both top and bottom. The value 3 set by setStatusThree counts as
        // neither.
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
                if (newTouchY > lastTouchY) {
                    // 向下滚动
                    if (listStatus == 1 || listStatus == 4) {
                        // 强制让出事件
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        // The event is changed in place to CANCEL and passed to super, so the view
                        // ends its own scroll before the parent takes over.
                        super.onTouchEvent(ev);

                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else {
                    // 向上滚动
                    if (listStatus == 2 || listStatus == 4) {
                        // Hand-off on an upward drag also needs the last item visible. For
                        // example, with 20 items, last position 19 hands off and 18 does not. With
                        // no items, the count minus 1 and NO_POSITION are both -1, so the test
                        // passes.
                        if (getItemCount() - 1 == getLastVisiblePosition()) {
                            // Any footer view keeps the drag inside this view, even at the bottom.
                            if (getFooterViewCount() == 0) {
                                ev.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(ev);
                                AppLogger.d("ClassifyListView", "允许外层拦截 : mCurrentListStatus = " + listStatus);
                                getParent().requestDisallowInterceptTouchEvent(false);
                                return false;
                            }
                        }
                    }
                }
                // Skipped on hand-off, so the next comparison uses the last point the view kept.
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
        StringBuilder str = new StringBuilder("强制外界不允许外层拦截 = ");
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
        str.append(" mCurrentListStatus=").append(listStatus).append("  ").append(getParent());
        AppLogger.d("ClassifyListView", str.toString());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
        }
        // Made again on every event. The clear from onTouchEvent therefore lasts only until the
        // next event reaches the parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        // After the saved state is restored, the view scrolls back to the first item, so a
        // restored position is not kept.
        scrollToPosition(0);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Status 3 matches no edge test, so neither drag direction is handed to the parent until the
     * status changes again.
     */
    public void setStatusThree(){
        listStatus = 3;
    }
}
