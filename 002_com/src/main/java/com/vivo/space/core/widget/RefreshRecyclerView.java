/*
 * Adds pull-to-refresh to a header-and-footer list. The adapter must be a SupportRefreshAdapter,
 * and it receives the refresh header when it is set. onTouchEvent passes damped vertical drags to
 * the header while the header is attached and no refresh is running; on release it asks the header
 * whether to refresh, and a yes sets refreshing and calls the listener. finishRefresh clears that
 * flag, and no pull reaches the header until it is called.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import refresh.OnRefreshListener;

public class RefreshRecyclerView extends HeaderAndFooterRecyclerView {
    /**
     * -1 means no position is tracked yet; a gesture whose first event is not a DOWN then starts
     * from its own position, so its first delta is 0.
     */
    private float lastRawY = -1;
    private boolean refreshing = false;
    private float totalDy;
    private OnRefreshListener refreshListener;

    /**
     * Field initialisers run after the superclass constructor, so getContext() is available here.
     */
    private RefreshHeader refreshHeader = new VivoRefreshHeader(getContext(), null);

    public RefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // The header is handed over only here, so a header set later with setRefreshHeader is not
        // passed to an already set adapter.
        if (!(adapter instanceof SupportRefreshAdapter)) {
            throw new IllegalArgumentException("if u use RefreshRecyclerView ,please make your adapter implements ISupportRefreshAdapter");
        }
        ((SupportRefreshAdapter) adapter).setRefreshHeader(refreshHeader);
        super.setAdapter(adapter);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (lastRawY == -1) {
            lastRawY = event.getRawY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                totalDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                // Finger movement is divided by 1.3 to damp the pull: a 13px move moves the header
                // 10px.
                float deltaY = (event.getRawY() - lastRawY) / 1.3f;
                lastRawY = event.getRawY();
                totalDy += deltaY;
                if (refreshHeader.getHeaderView().getParent() != null && !refreshing) {
                    refreshHeader.onMove(deltaY, totalDy);
                    // 头部已被拉出时不再交给列表滚动处理
                    if (refreshHeader.getVisibleHeight() > 0) {
                        // Returning without calling super keeps the list from scrolling while the
                        // header is pulled out.
                        return false;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            // Every action other than DOWN and MOVE, including CANCEL and pointer events, is
            // handled as a release.
            default:
                lastRawY = -1;

                if (refreshHeader.getHeaderView().getParent() != null && !refreshing) {
                    boolean needRefresh = refreshHeader.onRelease();
                    if (needRefresh) {
                        if (refreshListener != null) {
                            // refreshing is set only when a listener exists, so without a listener
                            // a release that asks for a refresh leaves the view ready for the next
                            // pull.
                            refreshing = true;
                            refreshListener.onRefresh();
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public final RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public final void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void setRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    /**
     * Does nothing unless a refresh was started by a release, so extra calls are harmless.
     */
    public final void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            refreshHeader.refreshComplete();
        }
    }

    public static final class Placeholder {
    }
}
