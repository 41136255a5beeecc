/*
 * Fills the space to the right of the last grid cells near topIndex with a solid theme color,
 * drawn under the items in onDraw. Each draw re-reads the theme color, uses two columns when the
 * screen is wider than 2488 px and one otherwise, and reads the last visible position from a
 * GridLayoutManager. If that position is exactly topIndex - 3 and does not end a row, the strip
 * starts at the last child. If it lies in the three positions after that, the strip starts at a
 * child counted back from the end.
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

public class ProductResultItemDecoration extends RecyclerView.ItemDecoration {
    private final BaseApplication application;
    private final int darkColor;
    private final int lightColor;
    /**
     * How many positions before topIndex the first case looks; it also bounds the second case.
     */
    private final int itemOffset;
    private final Paint paint;
    private final Rect rect;
    /**
     * While this stays -1, neither case can match, because the last visible position is either
     * non-negative or MIN_VALUE.
     */
    private int topIndex;

    public ProductResultItemDecoration() {
        this.topIndex = -1;
        this.paint = new Paint();
        this.rect = new Rect();
        this.itemOffset = 3;

        this.application = e.a();
        Resources resources = application.getResources();
        darkColor = resources.getColor(R.color.color_1e1e1e);
        lightColor = resources.getColor(R.color.color_ffffff);
        boolean isDark = ThemeUtils.isNightMode(application);
        paint.setColor(isDark ? darkColor : lightColor);

    }

    /**
     * Negative values are ignored.
     */
    public final void setTopIndex(int topIndex) {
        if (topIndex >= 0) {
            this.topIndex = topIndex;
        }
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        LogUtils.debug("ProductResultItemDecoration", "getItemOffsets position: " + parent.getChildAdapterPosition(view));
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        Paint fillPaint = this.paint;
        fillPaint.setColor(!ThemeUtils.isNightMode(this.application) ? lightColor : darkColor);

        // The context must be an Activity, since this cast runs outside the try blocks.
        boolean is2489Screen = com.vivo.space.lib.utils.ScreenUtils.getScreenWidth((Activity) parent.getContext()) > 2488;
        int spanCount = is2489Screen ? 2 : 1;
        int lastVisibleItemPosition = Integer.MIN_VALUE;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (lastVisibleItemPosition < 0) {
                lastVisibleItemPosition = Integer.MIN_VALUE;
            }
        }

        LogUtils.debug("ProductResultItemDecoration", "lastVisibleItemPosition: " + lastVisibleItemPosition + " mLastChildIndex: " + topIndex);
        int currentIndex = topIndex - itemOffset;
        if (lastVisibleItemPosition == currentIndex) {
            // Row-end test without any shift; e.g. with two columns and topIndex 10, position 7
            // ends a row and is skipped, while topIndex 11 gives 8, which is filled. With one
            // column the test always matches, so nothing is filled.
            if (lastVisibleItemPosition % spanCount != spanCount - 1) {
                try {
                    int childCount = parent.getChildCount();
                    if (childCount > 0) {
                        View lastChildAt = parent.getChildAt(childCount - 1);
                        if (lastChildAt != null) {
                            this.rect.set(lastChildAt.getRight(), lastChildAt.getTop(), parent.getRight(), lastChildAt.getBottom());
                            Rect rect = this.rect;
                            // Empty strips are not drawn.
                            if (rect.left == rect.right || rect.top == rect.bottom) {
                                return;
                            }
                            c.drawRect(this.rect, fillPaint);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ProductResultItemDecoration", "drawLastColorRect ", e);
                }
            }
        } else if (lastVisibleItemPosition > currentIndex && lastVisibleItemPosition <= topIndex) {
            // Maps how far the last visible position is past topIndex - 3 to a child counted from
            // the end; e.g. topIndex 10 and last visible 9 give index 2, so index2 is childCount -
            // 3.
            int index = itemOffset - (topIndex - lastVisibleItemPosition);
            try {
                int childCount = parent.getChildCount();
                // Only two children are required; an index2 outside the children makes getChildAt
                // return null, which the check below skips.
                if (childCount > 1) {
                    int index2 = childCount - 1 - index;
                    View rightView = parent.getChildAt(index2);
                    LogUtils.debug("ProductResultItemDecoration", "drawTopColorRect lastButOneIndex: " + index2);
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
                // Errors are logged and the frame is drawn without the strip.
                LogUtils.errorWithThrowable("ProductResultItemDecoration", "drawTopColorRect ", e);
            }
        }
    }
}
