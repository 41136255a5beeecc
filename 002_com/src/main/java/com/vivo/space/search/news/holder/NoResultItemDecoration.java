/*
 * Fills the space to the right of a grid row near topIndex with a solid theme color, drawn under
 * the items in onDraw. Each draw re-reads the theme color, the span count from
 * SearchResultAdapterHelper and the last visible position from a GridLayoutManager. It then picks
 * one of two cases: the item just before topIndex is last visible and does not end a row, or
 * topIndex itself is last visible. Either way it fills from a child's right edge to the parent's
 * right edge over that child's height.
 */
package com.vivo.space.search.news.holder;

import com.vivo.space.lib.R;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.e;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;

import ho.SearchResultAdapterHelper;

public class NoResultItemDecoration extends RecyclerView.ItemDecoration {
    private final BaseApplication application;
    private final int darkColor;
    private final int lightColor;
    /**
     * Positions are shifted by this before the row-end test, so position p counts as column (p -
     * 2) mod spanCount.
     */
    private final int itemOffset;
    /**
     * Fixed at 1, so both cases compare against topIndex - 1; the span count read in onDraw is a
     * separate value.
     */
    private final int spanCount;
    private final Paint paint;
    private final Rect rect;
    /**
     * While this stays -1, no last visible position can fall in either case, so nothing is drawn.
     */
    private int topIndex;

    public NoResultItemDecoration() {
        this.topIndex = -1;
        this.paint = new Paint();
        this.rect = new Rect();
        this.itemOffset = 2;
        this.spanCount = 1;

        this.application = e.a();
        Resources resources = application.getResources();
        darkColor = resources.getColor(R.color.color_1e1e1e);
        lightColor = resources.getColor(R.color.color_ffffff);
        boolean isDark = ThemeUtils.isNightMode(application);
        paint.setColor(isDark ? darkColor : lightColor);
    }

    /**
     * Negative values are ignored, so once set the index cannot be cleared through here.
     */
    public final void setTopIndex(int topIndex) {
        if (topIndex >= 0) {
            this.topIndex = topIndex;
        }
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets stay as the base class sets them; only the position is logged.
        LogUtils.debug("NoResultItemDecoration", "getItemOffsets position: " + parent.getChildAdapterPosition(view));
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        Paint fillPaint = this.paint;
        fillPaint.setColor(!ThemeUtils.isNightMode(this.application) ? lightColor : darkColor);

        // The context must be an Activity, since this cast runs outside the try blocks.
        int spanCount = SearchResultAdapterHelper.getSpanCount((Activity) parent.getContext());
        int lastVisibleItemPosition = Integer.MIN_VALUE;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastVisibleItemPosition < 0) {
                lastVisibleItemPosition = Integer.MIN_VALUE;
            }
        }

        LogUtils.debug("NoResultItemDecoration", "lastVisibleItemPosition: " + lastVisibleItemPosition + " mLastChildIndex: " + topIndex);
        int i = topIndex;
        int j = this.spanCount;
        if (lastVisibleItemPosition == i - j) {
            // Skips items that already end a row; e.g. with span 2, last visible 5 gives (5-2)%2 =
            // 1 and is skipped, while 4 gives 0 and is filled. With span 1 the test always
            // matches, so nothing is filled.
            if ((lastVisibleItemPosition - itemOffset) % spanCount != spanCount - 1) {
                try {
                    int childCount = parent.getChildCount();
                    if (childCount > 0) {
                        View lastChildAt = parent.getChildAt(childCount - 1);
                        if (lastChildAt != null) {
                            this.rect.set(lastChildAt.getRight(), lastChildAt.getTop(), parent.getRight(), lastChildAt.getBottom());
                            Rect rect = this.rect;
                            // A zero-width or zero-height strip is not drawn.
                            if (rect.left == rect.right || rect.top == rect.bottom) {
                                return;
                            }
                            c.drawRect(this.rect, fillPaint);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("NoResultItemDecoration", "drawLastColorRect ", e);
                }
            }
        } else if (lastVisibleItemPosition > i - j && lastVisibleItemPosition <= i) {
            // Here index is 1, so index2 is childCount - 2, the second-to-last child; at least two
            // children are required.
            int index = j - (i - lastVisibleItemPosition);
            try {
                int childCount = parent.getChildCount();
                if (childCount > 1) {
                    int index2 = childCount - 1 - index;
                    View rightView = parent.getChildAt(index2);
                    LogUtils.debug("NoResultItemDecoration", "drawTopColorRect lastButOneIndex: " + index2);
                    if (rightView != null) {
                        this.rect.set(rightView.getRight(), rightView.getTop(), parent.getRight(), rightView.getBottom());
                        Rect rect = this.rect;
                        if (rect.left == rect.right || rect.top == rect.bottom) {
                            return;
                        }
                        c.drawRect(this.rect, fillPaint);
                    }
                }
            } catch (Exception e) {
                // Errors are logged and the frame goes on without the strip.
                LogUtils.errorWithThrowable("NoResultItemDecoration", "drawTopColorRect ", e);
            }
        }
    }
}
