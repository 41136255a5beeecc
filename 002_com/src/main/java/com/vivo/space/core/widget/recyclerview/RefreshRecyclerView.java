/*
 * RecyclerView with pull-to-refresh: onTouchEvent turns vertical drags into calls on a
 * RefreshHeader, and a release the header accepts fires the OnRefreshListener once, until
 * refreshComplete is called. A default header is created in the constructor and handed to the
 * adapter in setAdapter, which accepts only SupportRefreshAdapter implementations. The header
 * reacts only while its view is attached to a parent. A header set through setRefreshHeader
 * reaches the adapter only if it is set before setAdapter.
 */
package com.vivo.space.core.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.session.SessionRefreshHeader;

import com.vivo.space.core.widget.RefreshHeader;
import com.vivo.space.core.widget.SupportRefreshAdapter;

import refresh.OnRefreshListener;

public class RefreshRecyclerView extends HeaderAndFooterRecyclerView {
    /**
     * Divides finger movement so the header moves slower than the finger: a 13 px drag moves it 10
     * px.
     */
    private static final float DRAG_SPEED = 1.3f;
    private boolean refreshing = false;
    private RefreshHeader refreshHeader;
    /**
     * -1 means no reference point, so the first event after a reset uses its own raw Y as the
     * start.
     */
    private float lastY = -1;
    /**
     * Sum of the damped deltas since the last ACTION_DOWN, passed to the header with each move.
     */
    private float dragDistance;
    private OnRefreshListener refreshListener;

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new VivoRefreshHeader(getContext(), null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (lastY == -1) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                dragDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = (event.getRawY() - lastY) / DRAG_SPEED;
                lastY = event.getRawY();
                dragDistance += deltaY;
                if (refreshHeader.getHeaderView().getParent() != null && !refreshing) {
                    refreshHeader.onMove(deltaY, dragDistance);
                    // While the header shows any height, the move is consumed here and not passed
                    // to super, so the list does not scroll during the pull.
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            // ACTION_UP, ACTION_CANCEL and any other action end the gesture; a refresh starts only
            // when onRelease returns true and a listener is set.
            default:
                lastY = -1; // reset
                if (refreshHeader.getHeaderView().getParent() != null && !refreshing) {
                    if (refreshHeader.onRelease() && refreshListener != null) {
                        // Set before the callback so that later drags leave the header alone until
                        // refreshComplete clears it.
                        refreshing = true;
                        refreshListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void refreshComplete() {
        // Does nothing unless a refresh was started, so extra calls have no effect.
        if (refreshing) {
            refreshing = false;
            refreshHeader.refreshComplete();
        }
    }

    @Override
    public final void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // The header is handed over before super.setAdapter, so the adapter already holds it when
        // RecyclerView first queries the adapter.
        if (adapter instanceof SupportRefreshAdapter) {
            SupportRefreshAdapter myAdapter = (SupportRefreshAdapter) adapter;
            myAdapter.setRefreshHeader(refreshHeader);
            super.setAdapter(adapter);
        } else {
            throw new IllegalArgumentException("if u use RefreshRecyclerView ,please make your adapter implements ISupportRefreshAdapter");
        }
    }

    public final RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public final void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void setRefreshHeader(SessionRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    /**
     * Empty marker placed in an adapter's item list to stand for the header row.
     */
    public static final class RefreshHeaderItem {
    }
}
