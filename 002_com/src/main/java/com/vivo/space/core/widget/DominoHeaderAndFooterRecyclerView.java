/*
 * RecyclerView with headers and footers that answers a DominoScrollLayout interceptor query. It
 * considers vertical movement only: shouldInterceptScroll passes distanceY to isAtEdgeForDelta,
 * which decides whether the list is at a scroll edge.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class DominoHeaderAndFooterRecyclerView extends HeaderAndFooterRecyclerView implements DominoScrollLayout.ScrollInterceptor {

    public DominoHeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DominoHeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean shouldInterceptScroll(float distanceX, float distanceY) {
        return isAtEdgeForDelta(distanceY);
    }

    /**
     * 判断RecyclerView是否处于边界
     *
     * @param deltaY 滑动距离
     */
    public final boolean isAtEdgeForDelta(float deltaY) {
        // A hidden list that is being moved counts as at the edge.
        if (getVisibility() != View.VISIBLE && deltaY != 0) {
            return true;
        }
        // A first header with a nonzero height means the list is not treated as at the edge,
        // whatever the direction.
        if (!getHeaderViews().isEmpty() && getHeaderViews().get(0).getHeight() != 0) {
            return false;
        }
        // Layout managers that are not a LinearLayoutManager or one of its subclasses, such as
        // GridLayoutManager, are reported at the edge.
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // Once the checks above pass, any negative delta counts as at the edge.
        if (deltaY < 0) {
            return true;
        }
        // A positive delta reaches the edge only when item 0 is visible and its view's top is at
        // or below the list top. A zero delta on a visible list ends up false.
        if (firstVisiblePosition == 0) {
            View child = getChildAt(0);
            if(child != null) {
                if(deltaY > 0 && child.getTop() >= 0
                        || (deltaY < 0 && child.getTop() <= 0) ) {
                    // 说明第一个可见项是列表中的第一个项
                    return true;
                }
            }

        }
        // 未到达边界，交给RecyclerView自身处理
        return false;
    }

}
