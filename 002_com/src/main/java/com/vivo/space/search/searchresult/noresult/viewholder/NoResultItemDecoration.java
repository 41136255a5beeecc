/*
 * Fills the empty space to the right of the last, partly filled product row with the card
 * background colour, which is chosen from night mode on each draw. It relies on
 * SearchTabNoResultManager.setProductList for the last adapter index. It counts two header rows
 * and one footer row, and takes the column count from calculateSpanCount, so the parent needs an
 * Activity context. Item offsets are left as the base class sets them.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.noresult.SearchTabNoResultManager;

/**
 * 列表item分割线
 * 外层UI颜色根据夜间模式刷新
 */
public class NoResultItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter index of the last row, the footer; it stays -1 until a non-negative index is set.
     */
    private int lastPosition = -1;

    /**
     * Fixed numbers of rows before and after the products, used to find a product's column and to
     * locate the footer.
     */
    private final int headerCount = 2;
    private final int footerCount = 1;
    private final BaseApplication application;
    private final int darkColor;
    private final int lightColor;
    private final Paint paint = new Paint();
    private final Rect rect = new Rect();

    public NoResultItemDecoration() {
        // Both colours are read once here; onDraw picks between them on every draw, so a
        // night-mode switch takes effect without a new decoration.
        application = AppContext.getApplication();
        Resources resources = application.getResources();
        darkColor = resources.getColor(R.color.color_1e1e1e);
        lightColor = resources.getColor(R.color.color_ffffff);
        paint.setColor(LibExtendHelper.isContextNightMode(application) ? darkColor : lightColor);
    }

    /**
     * 设置最后一个item的index
     * @param position 最后一个item的index
     */
    public void setLastPosition(int position) {
        // Negative values, such as -1 from an empty list, are ignored and the previous index
        // stays.
        if (position >= 0) {
            this.lastPosition = position;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The position is only logged; outRect keeps whatever the base class set.
        int position = parent.getChildAdapterPosition(view);
        LogUtils.debug("NoResultItemDecoration", "getItemOffsets position: " + position);
    }

    /**
     * 在最后一行末尾的空白处绘制背景色矩形
     * @param canvas canvas
     * @param parent RecyclerView
     * @param state state
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int color = LibExtendHelper.isContextNightMode(application) ? darkColor : lightColor;
        paint.setColor(color);

        int spanCount = SearchTabNoResultManager.calculateSpanCount((Activity) parent.getContext());
        // MIN_VALUE stays when there is no grid manager or nothing is visible. Because
        // lastPosition is at least -1, that value matches neither branch below, so nothing is
        // drawn.
        int lastVisiblePosition = Integer.MIN_VALUE;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            lastVisiblePosition = lastPosition >= 0 ? lastPosition : lastVisiblePosition;
        }
        LogUtils.debug("NoResultItemDecoration", "lastVisibleItemPosition: "
                + lastVisiblePosition + " mLastChildIndex: " + lastPosition);
        // Case where the last visible row is the last product, just before the footer. Example
        // with 2 columns and the product at index 8: (8 - 2) % 2 = 0, not 1, so its line has a gap
        // and the rect is drawn.
        if (lastVisiblePosition == lastPosition - footerCount) {
            // Example with 3 columns and the product at index 7: (7 - 2) % 3 = 2 = spanCount - 1,
            // so the line is full and nothing is drawn.
            if ((lastVisiblePosition - headerCount) % spanCount == spanCount - 1) {
                return;
            }
            drawLastColorRect(canvas, parent);

        } else if (lastVisiblePosition > lastPosition - footerCount &&
                lastVisiblePosition <= lastPosition) {
            // Case where the footer is visible. With one footer, lastVisiblePosition equals
            // lastPosition and skip becomes 1 - 0 = 1, so the rect goes beside the second-to-last
            // attached child.
            drawTopColorRect(canvas, parent, footerCount - (lastPosition - lastVisiblePosition));
        }
    }

    private void drawLastColorRect(Canvas canvas, RecyclerView parent) {
        try {
            int childCount = parent.getChildCount();
            if (childCount > 0) {
                View child = parent.getChildAt(childCount - 1);
                if (child != null) {
                    // The shared rect runs from the child's right edge to the parent's right edge
                    // over the child's height, and is reused rather than allocated on each draw;
                    // empty widths or heights are skipped.
                    rect.set(child.getRight(), child.getTop(), parent.getRight(), child.getBottom());
                    if (rect.left != rect.right && rect.top != rect.bottom) {
                        canvas.drawRect(rect, paint);
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.errorWithThrowable("NoResultItemDecoration", "drawLastColorRect ", e);
        }
    }

    private void drawTopColorRect(Canvas canvas, RecyclerView parent, int skip) {
        try {
            int childCount = parent.getChildCount();
            // Needs at least two attached children, because the target child is counted back from
            // the last one by skip.
            if (childCount > 1) {
                int lastButOneIndex = childCount - 1 - skip;
                View child = parent.getChildAt(lastButOneIndex);
                LogUtils.debug("NoResultItemDecoration", "drawTopColorRect lastButOneIndex: "
                        + lastButOneIndex);
                if (child != null) {
                    rect.set(child.getRight(), child.getTop(), parent.getRight(), child.getBottom());
                    if (rect.left != rect.right && rect.top != rect.bottom) {
                        canvas.drawRect(rect, paint);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("NoResultItemDecoration", "drawTopColorRect ", e);
        }
    }

}
