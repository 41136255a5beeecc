/*
 * Gives each ordinary list item an equal inset on every side and paints that inset as a coloured
 * frame. Header and footer positions of a WelfarePrimaryRecyclerView get no inset. setColorAndSize
 * must be called before anything is drawn, since it creates the paint and enables drawing. onDraw
 * works out the first visible position to decide whether the top child gets a border, and the
 * three draw flags adjust the top, first and last children.
 */
package com.vivo.space.forum.welfare;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WelfareDividerDecoration extends RecyclerView.ItemDecoration {
    private boolean mDrawEnabled = false;
    private Paint paint = null;
    private int dividerSize = 0;
    private boolean drawTopEdge = false;
    private boolean drawFirstItem = false;
    private boolean drawLastItem = false;
    /**
     * Never changed in this class, so the layout-1 branches are the ones that run; 0 would give
     * zero offsets and no drawing.
     */
    private int layoutType = 1;

    private void drawItemBorder(View view, Canvas canvas) {
        int l = view.getLeft();
        int t = view.getTop();
        int r = view.getRight();
        int b = view.getBottom();
        if (this.dividerSize > 0) {
            // Four bands of width dividerSize frame the view outside its bounds; with left 100,
            // top 50, right 200, bottom 150 and size 2, the top band spans (98, 48) to (202, 50)
            // and the left band spans (98, 48) to (100, 152).
            canvas.drawRect((float) (l - this.dividerSize), (float) (t - this.dividerSize), (float) (this.dividerSize + r), (float) t, this.paint);
            canvas.drawRect((float) (l - this.dividerSize), (float) b, (float) (this.dividerSize + r), (float) (this.dividerSize + b), this.paint);
            canvas.drawRect((float) (l - this.dividerSize), (float) (t - this.dividerSize), (float) l, (float) (this.dividerSize + b), this.paint);
            canvas.drawRect((float) r, (float) (t - this.dividerSize), (float) (this.dividerSize + r), (float) (this.dividerSize + b), this.paint);
        }
    }

    public final void setColorAndSize(int color, int size) {
        // This is the only place paint is created, so onDraw draws nothing until it is called.
        this.mDrawEnabled = true;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.dividerSize = size;
    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (this.layoutType == 1) {
            if (parent instanceof WelfarePrimaryRecyclerView ? ((WelfarePrimaryRecyclerView) parent).isFooterPosition(itemPosition) : false) {
                outRect.set(0, 0, 0, 0);
            } else if (parent instanceof WelfarePrimaryRecyclerView ? ((WelfarePrimaryRecyclerView) parent).isHeaderPosition(itemPosition) : false) {
                outRect.set(0, 0, 0, 0);
            } else {
                // Two neighbours each get dividerSize, so items sit 2 × dividerSize apart.
                outRect.set(this.dividerSize, this.dividerSize, this.dividerSize, this.dividerSize);
            }
        } else if (this.layoutType == 0) {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (this.layoutType == 1 && this.paint != null && this.mDrawEnabled && (parent instanceof WelfarePrimaryRecyclerView)) {
            int childCount = parent.getChildCount();
            if (childCount <= 0) {
                return;
            }
            WelfarePrimaryRecyclerView primaryRecyclerView = (WelfarePrimaryRecyclerView) parent;
            int firstPos = 0;
            // For a staggered grid, the first position is the smallest first completely visible
            // position over all spans; spans showing [3, 1] give 1.
            if (primaryRecyclerView.layoutManager instanceof LinearLayoutManager) {
                firstPos = ((LinearLayoutManager) primaryRecyclerView.layoutManager).findFirstVisibleItemPosition();
            } else if (primaryRecyclerView.layoutManager instanceof StaggeredGridLayoutManager) {
                int count = ((StaggeredGridLayoutManager) primaryRecyclerView.layoutManager).getSpanCount();
                int[] lastVisiblePositions = new int[count];
                ((StaggeredGridLayoutManager) primaryRecyclerView.layoutManager).findFirstCompletelyVisibleItemPositions(lastVisiblePositions);
                firstPos = lastVisiblePositions[0];
                for (int value : lastVisiblePositions) {
                    if (value < firstPos) {
                        firstPos = value;
                    }
                }
            }
            // lastPos is only found for a LinearLayoutManager; otherwise it stays 0, so any list
            // with a header skips its last child below unless drawLastItem is set.
            int lastPos = 0;
            if (primaryRecyclerView.layoutManager instanceof LinearLayoutManager) {
                lastPos = ((LinearLayoutManager) primaryRecyclerView.layoutManager).findLastVisibleItemPosition();
            }
            if (parent instanceof WelfarePrimaryRecyclerView ? primaryRecyclerView.isHeaderPosition(lastPos) : false) {
                if (!this.drawLastItem) {
                    childCount--;
                }
            }
            for (int i = 0; i < childCount; i++) {
                View v = parent.getChildAt(i);
                if (v != null) {
                    // The first child at position 0 gets a border when drawTopEdge is set, and
                    // another when that position is not a footer or drawFirstItem is set; every
                    // other child is always framed.
                    if (firstPos == 0 && i == 0) {
                        if (this.drawTopEdge) {
                            drawItemBorder(v, c);
                        }
                        // isFooterPos is true when position 0 is not a footer.
                        boolean isFooterPos;
                        if (parent instanceof WelfarePrimaryRecyclerView) {
                            isFooterPos = !primaryRecyclerView.isFooterPosition(firstPos);
                        } else {
                            isFooterPos = true;
                        }
                        if (isFooterPos || this.drawFirstItem) {
                            drawItemBorder(v, c);
                        }
                    } else {
                        drawItemBorder(v, c);
                    }
                }
            }
        }
    }

    public final void setDrawLastItem(boolean drawLastItemBorder) {
        // Setting this keeps the last child framed when the header check in onDraw would drop it.
        this.drawLastItem = drawLastItemBorder;
    }

    public final void setDrawFirstItem(boolean drawFirstItemBorder) {
        this.drawFirstItem = drawFirstItemBorder;
    }

    public final void setDrawTopEdge(boolean drawTopEdge) {
        this.drawTopEdge = drawTopEdge;
    }
}
